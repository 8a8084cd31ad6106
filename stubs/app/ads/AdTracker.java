// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which adapter last answered for each ad unit.
 */
public final class AdTracker {
    private static final Map<String, String> lastAdapter = new HashMap<String, String>();

    private AdTracker() {
    }

    public static synchronized void track(Object adapter, String adUnitId) {
        lastAdapter.put(adUnitId, adapter == null ? null : adapter.getClass().getName());
    }
}
