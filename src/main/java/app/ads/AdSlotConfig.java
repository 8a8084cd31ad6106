/*
 * Groups an ad slot's named settings: the environment it was built with, a loader and a
 * native-scroll flag that defaults to false.
 */
package app.ads;

public final class AdSlotConfig extends ConfigBase {

    public AdSlotConfig(AdEnvironment state) {
        slotState = new ConfigEntry<AdEnvironment>("slotState", state);
        // AdLoader receives this while adLoader is still unset, but disableNativeScroll is already
        // initialized because field initializers run before the constructor body.
        adLoader =
                new ConfigOption<AdLoader>("adLoader", new AdLoader(this));
    }

    public final ConfigEntry<AdEnvironment> slotState;

    public final ConfigOption<AdLoader> adLoader;

    public final ConfigOption<Boolean> disableNativeScroll =
            new ConfigOption<Boolean>("disableNativeScroll", false);

}
