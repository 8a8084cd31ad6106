// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/**
 * A named setting that starts at a default and can be changed.
 */
public class ConfigOption<T> extends ConfigEntry<T> {
    public ConfigOption(String name, T defaultValue) {
        super(name, defaultValue);
    }

    public void set(T value) {
        this.value = value;
    }
}
