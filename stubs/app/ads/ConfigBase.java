// Stand-in for the ad SDK (not the real SDK): only the members the app calls, no network.
package app.ads;

/**
 * Base of the SDK's settings groups; each group holds its values as named ConfigEntry/ConfigOption
 * fields.
 */
public abstract class ConfigBase {
}
