// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.content.Context;
import android.net.Uri;

/** Rewrites click URLs before they are opened. */
public interface UriResolver {
    boolean canResolve(Uri uri);

    Uri resolve(Uri uri, Context context) throws CipherException;
}
