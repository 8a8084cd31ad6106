/*
 * Runs the shared set-up in the constructor, so the preferences name is set before the base
 * settings screen opens its preferences.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import app.ads.FlipClockSetup;
import app.ads.SettingsActivity;

/**
 * The wallpaper settings screen of this build: xml/live_settings over the preferences file
 * AdManager.prefsName names, which FlipClockSetup.init() sets.
 */
public class FlipWallpaperSettings extends SettingsActivity {

    public FlipWallpaperSettings() {
        FlipClockSetup.init();
    }
}
