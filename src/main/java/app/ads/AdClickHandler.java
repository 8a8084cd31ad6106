/*
 * Takes the click URL from the "u" parameter, which is required, and opens it on a background
 * thread. When the event carries a session and the URL host matches a fixed domain suffix, the
 * handler first stores an ID from the URL path on that session. An optional resolver from the
 * environment may rewrite the URL first.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Locale;

public final class AdClickHandler implements UrlHandler {
    @Override
    public final void handle(ClickEvent event, HashMap<String, String> params, WebView webView) {
        String urlParam = params.get("u");
        if (urlParam == null) {
            Logger.logWarn();
            return;
        }
        AdSession session = event.session;
        if (session != null) {
            Uri uri = Uri.parse(urlParam);
            String host = uri.getHost();
            if (host != null && host.toLowerCase(Locale.US).endsWith(".admob.com")) {
                String path = uri.getPath();
                String[] segments = path != null ? path.split("/") : null;
                // The leading slash makes segments[0] empty, so a path "/a/b/c" gives "b/c". With
                // fewer than four segments the result is null, and null still overwrites
                // session.sessionId.
                String sessionId = segments != null && segments.length >= 4 ? segments[2] + "/" + segments[3] : null;
                Logger.logVerbose();
                session.sessionId = sessionId;
            }
        }
        AdEnvironment environment = event.environment;
        Context context = environment.contextProvider.get();
        Uri clickUri = Uri.parse(urlParam);
        try {
            UriResolver resolver = environment.uriResolverProvider.get();
            if (resolver != null && resolver.canResolve(clickUri)) {
                clickUri = resolver.resolve(clickUri, context);
            }
        } catch (CipherException e) {
            Logger.logWarn();
        }
        new Thread(new UrlOpenTask(clickUri.toString(), context)).start();
    }
}
