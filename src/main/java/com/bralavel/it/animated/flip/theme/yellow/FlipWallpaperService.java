/*
 * Runs the shared set-up when the service is constructed and hands the base engine this package's
 * own resources, so the frames come from this theme.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import android.content.res.Resources;

import app.ads.BaseWallpaperService;
import app.ads.FlipClockSetup;

/**
 * The live wallpaper of this theme: the engine in BaseWallpaperService draws with this package's
 * resources.
 */
public class FlipWallpaperService extends BaseWallpaperService {

    public FlipWallpaperService() {
        FlipClockSetup.init();
    }

    @Override
    public Resources provideResources() {
        return getResources();
    }
}
