/*
 * Draws the flip clock full-screen by borrowing the wallpaper's shared singletons. The constructor
 * loads frames and settings as the wallpaper engine does. Each onDraw saves the wallpaper's
 * offset, alpha and layout anchors, forces the values this view needs, updates time and frames,
 * and lays out and draws the control bar. The finally block then restores everything, so the
 * running wallpaper is not left in this view's state, and the view redraws itself at the
 * wallpaper's animation delay.
 */
package com.bralavel.it.animated.flip.theme.yellow;

import android.content.Context;
import android.graphics.Canvas;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;

import app.ads.AdManager;
import app.ads.AppSettings;
import app.ads.ControlBarRenderer;
import app.ads.FlipFrameCache;
import app.ads.ResourceManager;

/**
 * Full-screen view of the flip clock, drawn like the wallpaper through FlipFrameCache and
 * ControlBarRenderer. In date mode it shows only the date cards (weekday, day, month): the case
 * layout with the date row is laid out and the canvas clipped to that row.
 */
public class FlipClockView extends View {
    final boolean dateOnly;

    public FlipClockView(Context context, boolean dateOnly) {
        super(context);
        this.dateOnly = dateOnly;

        // The same set-up as the wallpaper service and engine.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ResourceManager.setScale(metrics.density);
        // The bar height is 30 scaled by density, which is 90 px at density 3.
        AppSettings settings = AppSettings.getInstance(metrics.widthPixels, metrics.heightPixels, (int) (30 * ResourceManager.getScale()));
        settings.mode12h = !DateFormat.is24HourFormat(context);
        // load lays the bar out over the frames: they are loaded first, as the engine does.
        FlipFrameCache.getInstance().loadBitmaps(context.getResources());
        settings.load(context.getSharedPreferences(AdManager.prefsName, Context.MODE_PRIVATE), context.getCacheDir().getAbsolutePath());
        // A screen wider than it is tall selects the compact control bar.
        ControlBarRenderer.getInstance().compact = metrics.widthPixels > metrics.heightPixels;

        // The frames are loaded a second time with date mode's flags forced and the cache
        // unpaused, and then the flags go back to the user's values.
        boolean[] flags = force(settings);
        FlipFrameCache.getInstance().paused = false;
        FlipFrameCache.getInstance().loadBitmaps(context.getResources());
        restore(settings, flags);
    }

    /** In date mode the case, seconds and date are switched on while this view works. */
    private boolean[] force(AppSettings settings) {
        // The three flags are saved in the order restore reads them back: case, seconds, date.
        boolean[] flags = { settings.showCase, settings.showSeconds, settings.showDate };
        if (dateOnly) {
            settings.showCase = settings.showSeconds = settings.showDate = true;
        }
        return flags;
    }

    private void restore(AppSettings settings, boolean[] flags) {
        settings.showCase = flags[0];
        settings.showSeconds = flags[1];
        settings.showDate = flags[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppSettings settings = AppSettings.getInstance();
        ControlBarRenderer controlBar = ControlBarRenderer.getInstance();
        FlipFrameCache frameCache = FlipFrameCache.getInstance();

        // The wallpaper's anchors, homescreen offset and alpha are kept for it.
        int caseBgX = settings.caseBgX, caseBgY = settings.caseBgY, hourLeft = settings.hourLeft, hourTop = settings.hourTop;
        int offsetX = controlBar.offsetX, alpha = controlBar.alpha;
        boolean[] flags = force(settings);
        controlBar.offsetX = 0;
        controlBar.alpha = 255;
        try {
            frameCache.updateTime(false);
            frameCache.updateFrames();
            // Layout runs with the forced flags, which can move the anchors saved above; the
            // finally block puts them back.
            controlBar.layout(false);

            if (settings.gradientMode > 0) {
                canvas.drawPaint(controlBar.gradientPaint);
            } else {
                canvas.drawColor(settings.backgroundColor);
            }

            if (dateOnly) {
                // The date row, centred on the screen.
                int left = settings.wtagLeft;
                int top = Math.min(settings.randTagTop, settings.randWtagTop);
                // The row spans from the weekday card's left edge to the right edge of the month
                // card, which uses the weekday/month bitmap; top and bottom take whichever card
                // reaches further.
                int right = settings.monLeft + frameCache.weekdayMonthCardBitmap.getWidth();
                int bottom = Math.max(settings.randTagTop + frameCache.dateCardBitmap.getHeight(), settings.randWtagTop + frameCache.weekdayMonthCardBitmap.getHeight());
                // The translation centres the row: a screen width of 1080 and a row from 100 to
                // 700 give (1080 - 600) / 2 - 100 = 140.
                canvas.translate((settings.screenWidth - (right - left)) / 2 - left, (settings.screenHeight - (bottom - top)) / 2 - top);
                canvas.clipRect(left, top, right, bottom);
            }
            controlBar.draw(canvas);
        } finally {
            // This runs even when drawing throws, so the wallpaper never keeps this view's offset
            // 0 and alpha 255.
            controlBar.offsetX = offsetX;
            controlBar.alpha = alpha;
            if (dateOnly) {
                // Only date mode changed the flags and anchors, so only then are they restored and
                // layout rerun to match the wallpaper's own settings again.
                restore(settings, flags);
                settings.caseBgX = caseBgX;
                settings.caseBgY = caseBgY;
                settings.hourLeft = hourLeft;
                settings.hourTop = hourTop;
                controlBar.layout(false);
            }
        }

        // Redraw at the wallpaper's frame delay.
        postInvalidateDelayed(settings.animationSpeed);
    }
}
