// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.net.Uri;
import android.os.Build;

import java.util.HashMap;

public final class AdUtilities {
    public static int sdkVersion = Build.VERSION.SDK_INT;

    private AdUtilities() {
    }

    /**
     * The query parameters of a message URL by name (the last value wins); null for a URI that has
     * none to read (null or opaque).
     */
    public static HashMap<String, String> parseParams(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * True for plain web addresses (http/https), which the web view may load itself.
     */
    public static boolean isSimpleUrl(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
