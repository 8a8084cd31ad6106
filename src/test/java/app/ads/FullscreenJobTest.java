/*
 * Opens the fullscreen clock and calendar activities under Robolectric and checks the drawn frames
 * against the wall-clock time the frame cache last used. Each test first resets shared statics
 * through WallpaperJobTest and forces 24-hour format, so hour positions are the hour of day times
 * the base delay. openAndDraw draws the content view into a RecordingCanvas again and again,
 * advancing the main looper 40 ms per pass, until the flip positions reach their offsets. The
 * assertions then take the expected image ids from KnownApps tables by index and ask the canvas
 * whether each one was drawn.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bralavel.it.animated.flip.theme.yellow.FlipCalendarActivity;
import com.bralavel.it.animated.flip.theme.yellow.FlipClockActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The shortcut menu's Fullscreen and Calendar targets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class FullscreenJobTest {

    @Before
    public void setUp() {
        // Resets shared statics first, so frame positions left by earlier tests do not carry over
        // into this one.
        WallpaperJobTest.resetStatics();
        Context app = RuntimeEnvironment.getApplication();
        // Forcing 24-hour format makes the hour position HOUR_OF_DAY times the base delay, for 0
        // to 23.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    /** Opens the activity and lets its view redraw until the flips have settled; returns the last frame. */
    static WallpaperJobTest.RecordingCanvas openAndDraw(Class<? extends FlipClockActivity> type) {
        FlipClockActivity activity = Robolectric.buildActivity(type).setup().get();
        // The activity must request a fullscreen window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first child of the content frame is the view that draws the flips.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        WallpaperJobTest.RecordingCanvas canvas = null;
        FrameState st = FrameState.getInstance();
        // At most 200 passes of 40 ms each, about eight seconds of looper time.
        for (int i = 0; i < 200; i++) {
            // Each pass draws onto a fresh 480 by 800 bitmap that matches the configured screen,
            // so the returned canvas holds only the last frame.
            canvas = new WallpaperJobTest.RecordingCanvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
            view.draw(canvas);
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            // At least 41 passes always run before the loop can stop, so the flips have moved.
            // After that, the loop ends once every position equals its offset.
            if (i >= 40 && st.hourPos == st.hourOffset && st.minutePos == st.minuteOffset && st.secondPos == st.secondOffset) {
                break;
            }
        }
        return canvas;
    }

    /** The time the frames were last set from (the wall clock). */
    static Calendar shown() {
        // Built from lastUpdateMillis rather than the current time, so a minute that rolls over
        // during drawing cannot break the comparison.
        Calendar time = new GregorianCalendar();
        time.setTimeInMillis(FlipFrameCache.getInstance().lastUpdateMillis);
        return time;
    }

    @Test
    public void fullscreenClockDrawsTheTime() {
        // no wallpaper has run: the view loads the frames itself, and nothing fails on the way
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures stderr while the activity opens, so any printed exception fails the check
        // below. The finally block restores the stream even if opening throws.
        System.setErr(new PrintStream(printed, true));
        WallpaperJobTest.RecordingCanvas canvas;
        try {
            canvas = openAndDraw(FlipClockActivity.class);
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
        int base = AdManager.baseDelay;
        FrameState st = FrameState.getInstance();
        // For example, at 14:xx with base delay d the hour position is 14 * d, and that index of
        // altFlatImageIds must have been drawn.
        assertEquals(shown().get(Calendar.HOUR_OF_DAY) * base, st.hourPos);
        assertNotNull(canvas.of(KnownApps.altFlatImageIds[st.hourPos]));
        assertEquals(shown().get(Calendar.MINUTE) * base, st.minutePos);
        assertNotNull(canvas.of(KnownApps.imageIds[st.minutePos]));
        // For seconds, the test checks only that the position settled on its offset, not which
        // second is shown.
        assertEquals(FrameState.getInstance().secondOffset, FrameState.getInstance().secondPos);
        assertNotNull(canvas.of(KnownApps.flatImageIds[FrameState.getInstance().secondPos]));
    }

    @Test
    public void calendarDrawsTodaysDateCardsEvenWhenTheStyleHidesTheDate() {
        // Hides the date in the wallpaper's preferences before opening, so the test can show that
        // the calendar ignores that choice.
        RuntimeEnvironment.getApplication().getSharedPreferences("flipWallpaper_YELLOW", Context.MODE_PRIVATE)
                .edit().putBoolean("show_date", false).commit();
        WallpaperJobTest.RecordingCanvas canvas = openAndDraw(FlipCalendarActivity.class);
        int base = AdManager.baseDelay;
        Calendar today = shown();
        // weekday cards run Monday first; months count from 0
        int weekday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertNotNull(canvas.of(KnownApps.weekdayImageIds[weekday * base]));
        // DAY_OF_MONTH starts at 1, so the first of the month uses index 1 * base.
        assertNotNull(canvas.of(KnownApps.flatImageIds[today.get(Calendar.DAY_OF_MONTH) * base]));
        assertNotNull(canvas.of(KnownApps.monthImageIds[today.get(Calendar.MONTH) * base]));
        // the wallpaper's own choice is left as it was
        assertFalse(AppSettings.getInstance().showDate);
    }
}
