// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a URL in a viewer activity. */
public final class UrlOpenTask implements Runnable {
    private final String url;
    private final Context context;

    public UrlOpenTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
