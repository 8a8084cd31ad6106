// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import java.util.HashMap;

/**
 * Named request parameters.
 */
public class ParameterSet {
    protected final HashMap<String, Object> parameters = new HashMap<String, Object>();

    public ParameterSet reset() {
        parameters.clear();
        return this;
    }

    public ParameterSet set(String key, Object value) {
        parameters.put(key, value);
        return this;
    }
}
