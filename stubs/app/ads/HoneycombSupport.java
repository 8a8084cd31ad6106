// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import java.util.Map;

/** Classes used from API 11 on. */
public final class HoneycombSupport {
    private HoneycombSupport() {
    }

    public static class HoneycombWebViewClient extends AdWebViewClient {
        public HoneycombWebViewClient(ClickEvent context, Map<String, UrlHandler> adResponses,
                boolean interceptIntents, boolean customSchemeEnabled) {
            super(context, adResponses, interceptIntents, customSchemeEnabled);
        }
    }
}
