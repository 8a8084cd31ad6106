// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

import android.os.Build;

/**
 * Rendering settings of the ad web views.
 */
public final class RenderConfig extends ConfigBase {
    public final ConfigEntry<Values> renderConfigRef = new ConfigEntry<Values>("render", new Values());

    public static final class Values extends ConfigBase {
        /** Below this API level ad web views render in software. */
        public final ConfigOption<Integer> minHardwareApi =
                new ConfigOption<Integer>("minHardwareApi", Build.VERSION_CODES.HONEYCOMB);
    }
}
