/*
 * Opens a title-less, full-screen window whose only content is a FlipClockView, set up by
 * dateOnly, which subclasses override.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.ads.FlipClockSetup;

/**
 * Full-screen live flip clock (the Fullscreen button of the shortcut menu).
 */
public class FlipClockActivity extends Activity {

    /** Whether the view shows only the date cards. */
    protected boolean dateOnly() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared set-up runs before the view is built, because the view's constructor loads
        // settings and frames.
        FlipClockSetup.init();

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(new FlipClockView(this, dateOnly()));
    }
}
