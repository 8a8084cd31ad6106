// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Recognises message URLs: path style gmsg://mobileads.google.com/<path>?..., and scheme style
 * admob://<host>?... (launch, closecanvas, log).
 */
public class WebUtils {
    public static final Factory factory = new Factory();

    public static final class Factory {
        public WebUtils create() {
            return new WebUtils();
        }
    }

    public boolean isGmsgPath(Uri uri) {
        return "gmsg".equals(uri.getScheme()) && "mobileads.google.com".equals(uri.getHost());
    }

    public boolean isGmsgScheme(Uri uri) {
        return "admob".equals(uri.getScheme());
    }

    /** Hands an event with its JSON data to the page's script. */
    public void sendEvent(WebView view, String event, String json) {
        view.loadUrl("javascript:AFMA_ReceiveMessage('" + event + "', " + json + ");");
    }
}
