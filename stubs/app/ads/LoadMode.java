// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler sets by message path.
 */
public final class LoadMode {
    /** The standard handlers of ad pages. */
    public static final Map<String, UrlHandler> standard;

    static {
        HashMap<String, UrlHandler> map = new HashMap<String, UrlHandler>();
        map.put("/open", new AdClickHandler());
        map.put("/resize", new ResizeHandler());
        map.put("/invalidRequest", new InvalidRequestHandler());
        map.put("/transform", new TransformBridge());
        map.put("/reload", new WebViewReloader());
        standard = Collections.unmodifiableMap(map);
    }

    private LoadMode() {
    }
}
