// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/**
 * A named, fixed setting value.
 */
public class ConfigEntry<T> {
    protected T value;

    public ConfigEntry(String name, T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
