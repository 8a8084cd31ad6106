/*
 * Handles a URL event by reloading the WebView's content when it is a JsWebView, and logs an error
 * for any other view.
 */
package app.ads;

import android.webkit.WebView;

import java.util.HashMap;

public final class WebViewReloader implements UrlHandler{
	@Override
	public final void handle(ClickEvent clickevent, HashMap<String, String> stringHashMap, WebView webview) {
        if (webview instanceof JsWebView)
        {
            JsWebView jswebview = (JsWebView)webview;
            jswebview.reloadContent();
        } else
        {
            Logger.logError();
        }
	}
}
