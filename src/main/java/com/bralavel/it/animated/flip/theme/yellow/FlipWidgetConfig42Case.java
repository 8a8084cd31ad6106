/*
 * Runs the shared set-up on construction and supplies the URI scheme and the preferences name that
 * the base configuration screen uses for this provider; saveConfig is left empty.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import app.ads.FlipClockSetup;
import app.ads.WidgetConfigActivity;

/**
 * Configuration screen of FlipWidgetProvider42Case; it writes the preferences and schedules the
 * updates under that provider's name and scheme.
 */
public class FlipWidgetConfig42Case extends WidgetConfigActivity {

    public FlipWidgetConfig42Case() {
        FlipClockSetup.init();
    }

    @Override
    public void saveConfig() {
    }

    @Override
    public String getUriScheme() { return "flip42CASEURI_YELLOW"; }

    @Override
    public String getPrefsName() { return "flipWidget42Case_YELLOW"; }
}
