/*
 * Widget provider for one flip-clock layout. It supplies its layout, click target, digit slot ids,
 * preferences name and URI scheme to the shared base class.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import app.ads.FlipClockSetup;
import app.ads.WidgetProviderBase;

public class FlipWidgetProvider42Case extends WidgetProviderBase {

    /**
     * Runs the shared clock setup each time an instance is created.
     */
    public FlipWidgetProvider42Case() {
        FlipClockSetup.init();
    }

    @Override
    public final int getLayoutId() { return R.layout.widget42_case; }

    @Override
    public final int clickViewId() { return R.id.layout_main42case; }

    /**
     * Index 0 and indices 7 to 9 are 0. The other entries map slots to the hour, minute, second,
     * weekday, day and month views.
     */
    public static int[] digitIds = new int[]{ 0, R.id.ziffer_stunde, R.id.ziffer_minute, R.id.ziffer_sekunde, R.id.ziffer_wtag, R.id.ziffer_tag, R.id.ziffer_monat, 0, 0, 0 };
    @Override
    public final int[] getSlotIds() { return digitIds; }

    @Override
    public final String prefsName() { return "flipWidget42Case_YELLOW"; }

    @Override
    public final String widgetScheme() { return "flip42CASEURI_YELLOW"; }

    /**
     * isActive always returns false. setActive writes the static flag that isReady returns, so the
     * state is shared by every instance.
     */
    @Override
    public final boolean isActive() { return false; }

    public static boolean flipped = false;
    @Override
    public final boolean isReady() { return flipped; }
    @Override
    public final void setActive(boolean active) { flipped = active; }

}
