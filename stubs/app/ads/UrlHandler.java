// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.webkit.WebView;

import java.util.HashMap;

/** Handles one kind of message sent by an ad page. */
public interface UrlHandler {
    void handle(ClickEvent event, HashMap<String, String> params, WebView view);
}
