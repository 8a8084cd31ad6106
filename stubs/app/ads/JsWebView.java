// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.webkit.WebView;

/**
 * Web view that shows an ad page with script enabled.
 */
public class JsWebView extends WebView {
    public final AdEnvironment host;
    public boolean softwareLayer;

    public JsWebView(AdEnvironment host, AdConfig adSize) {
        super(host.contextProvider.get());
        this.host = host;
        getSettings().setJavaScriptEnabled(true);
    }

    /** Loads the current page again. */
    public void reloadContent() {
        reload();
    }
}
