// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Carries out a message: "intent" views its u URL; other actions are only logged.
 */
public final class GmsgDispatcher {
    private GmsgDispatcher() {
    }

    public static void dispatch(ClickEvent event, GmsgMessage message) {
        String url = message.params == null ? null : message.params.get("u");
        if (!"intent".equals(message.action) || url == null) {
            AdLog.logWarn();
            return;
        }
        Context context = event.environment.contextProvider.get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
