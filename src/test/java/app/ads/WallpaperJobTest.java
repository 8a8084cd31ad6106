/*
 * Robolectric tests of the live wallpaper engine, driven through the calls a wallpaper host makes.
 * startEngine builds the service and an engine, fills in what attach() would give it, then sends
 * the surface and visibility callbacks in order. Holder hands out a new RecordingCanvas on each
 * lockCanvas, so each frame's drawBitmap and drawPaint calls can be searched by resource id,
 * position or shader. frame() advances the main looper by one redraw delay. setUp clears the
 * singletons, which otherwise survive from test to test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.android.internal.view.BaseSurfaceHolder;
import com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperService;
import com.bralavel.it.animated.flip.theme.yellow.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The live wallpaper's engine, driven the way the wallpaper host drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WallpaperJobTest {

    /** One drawBitmap / drawPaint call on the engine's canvas. */
    static final class Draw {
        /**
         * Bitmap draws have a null shader; paint draws record resId 0 and a zero position.
         */
        final int resId; final float x, y; final Shader shader;
        Draw(int resId, float x, float y, Shader shader) { this.resId = resId; this.x = x; this.y = y; this.shader = shader; }
    }

    /** Canvas over a bitmap that records what is drawn on it. */
    static final class RecordingCanvas extends Canvas {
        final List<Draw> draws = new ArrayList<>();
        RecordingCanvas(Bitmap bitmap) { super(bitmap); }
        @Override public void drawBitmap(Bitmap b, float x, float y, Paint p) {
            // The bitmap is identified by the resource it was decoded from. The super call still
            // paints the screen bitmap.
            draws.add(new Draw(shadowOf(b).getCreatedFromResId(), x, y, null));
            super.drawBitmap(b, x, y, p);
        }
        @Override public void drawPaint(Paint p) {
            draws.add(new Draw(0, 0, 0, p.getShader()));
            super.drawPaint(p);
        }
        /**
         * Returns the first draw of that resource, or null if it was not drawn.
         */
        Draw of(int resId) {
            for (Draw d : draws) if (d.resId == resId) return d;
            return null;
        }
    }

    /** The surface the host hands the engine: each lockCanvas is a new frame over the screen bitmap. */
    static final class Holder extends BaseSurfaceHolder {
        /**
         * 480x800 matches the config qualifiers at mdpi and the size sent in onSurfaceChanged.
         */
        final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        final List<RecordingCanvas> frames = new ArrayList<>();
        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean on) {}
        /**
         * Every lock makes a new canvas over the same bitmap, so frames keeps a history and last()
         * is the newest. last() throws if nothing has been drawn.
         */
        @Override public Canvas lockCanvas() { RecordingCanvas c = new RecordingCanvas(screen); frames.add(c); return c; }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
        RecordingCanvas last() { return frames.get(frames.size() - 1); }
    }

    Context app;
    SharedPreferences prefs;
    FlipWallpaperService service;
    WallpaperService.Engine engine;
    Holder holder = new Holder();

    /**
     * Clears the singletons so the next getInstance builds fresh from the preferences. Fields this
     * package cannot reach are set through reflection.
     */
    static void resetStatics() {
        AppSettings.instance = null;
        AppSettings.themePackage = "";
        AppSettings.backgroundImage = "";
        ControlBarRenderer.instance = null;
        ReflectionHelpers.setStaticField(FlipFrameCache.class, "instance", null);
        ReflectionHelpers.setStaticField(FrameState.class, "instance", null);
        ReflectionHelpers.setStaticField(ResourceManager.class, "instance", null);
    }

    @Before
    public void setUp() {
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        // 24-hour clock (the frames follow the wall clock: System.currentTimeMillis is not faked)
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // The wallpaper's preference file, the same name the screen tests read.
        prefs = app.getSharedPreferences("flipWallpaper_YELLOW", Context.MODE_PRIVATE);
    }

    /** Starts the service and its engine with the calls the host makes, in its order. */
    void startEngine() throws Exception {
        service = Robolectric.buildService(FlipWallpaperService.class).create().get();
        engine = service.onCreateEngine();
        // What attach() gives the engine: its connection (not a preview) and its surface.
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        Object connection = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapper);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", connection);
        // The holder is set before the callbacks, so the engine's getSurfaceHolder returns this
        // recording surface.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", holder);
        // Order of a real start: create, surface created, surface sized to 480x800, then visible.
        // frame() then drives the redraws.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
    }

    /** Lets the engine's redraw loop run one frame delay. */
    static void frame() {
        // Idles by animationSpeed ms, the engine's delay between redraws. AppSettings is read each
        // time, so a changed speed is followed.
        ShadowLooper.idleMainLooper(AppSettings.getInstance().animationSpeed, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void engineDrawsTheCurrentTimeInTheCaseAndFlipsTowardAMovedTarget() throws Exception {
        startEngine();
        FrameState st = FrameState.getInstance();
        // At most 200 frames run, until hour, minute and second all sit on their targets.
        for (int i = 0; i < 200 && !(st.hourPos == st.hourOffset && st.minutePos == st.minuteOffset && st.secondPos == st.secondOffset); i++) {
            frame();
        }
        Calendar now = new GregorianCalendar();
        // The expected time is taken from the engine's own last update rather than read afresh, so
        // the test cannot cross into a new second after the engine drew.
        now.setTimeInMillis(FlipFrameCache.getInstance().lastUpdateMillis);
        int base = AdManager.baseDelay;
        int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        // Each position is the time value times baseDelay; for example, hour 14 gives hourPos 14 *
        // base.
        assertEquals(hour * base, st.hourPos);
        assertEquals(minute * base, st.minutePos);
        assertEquals(now.get(Calendar.SECOND) * base, st.secondPos);

        // case 320x150 centred on 480, top at 30 - 3; digits at their offsets inside it
        RecordingCanvas last = holder.last();
        assertDrawn(last, R.drawable.x_bg_real_320, 80, 27);
        // Hours, minutes and seconds use three different image tables, each placed at its own
        // offset inside the case at (80, 27).
        assertDrawn(last, KnownApps.altFlatImageIds[hour * base], 80 + 22, 27 + 23);
        assertDrawn(last, KnownApps.imageIds[minute * base], 80 + 126, 27 + 22);
        assertDrawn(last, KnownApps.flatImageIds[st.secondPos], 80 + 238, 27 + 46);

        // the seconds' target moves on: the field flips one frame per redraw, not in one jump
        int from = st.secondPos;
        // The wall clock is real, so the loop sleeps 40 ms per try, up to 60 tries (about 2.4 s),
        // until the seconds target moves.
        for (int i = 0; i < 60 && st.secondOffset == from; i++) {
            Thread.sleep(40);
            frame();
        }
        int frames = KnownApps.frameCount;
        // The target jumps by base frames while the position moves on by one, both wrapping at
        // frameCount. For example, from = frameCount - base gives a target of 0.
        assertEquals((from + base) % frames, st.secondOffset);
        assertEquals((from + 1) % frames, st.secondPos);
        assertDrawn(holder.last(), KnownApps.flatImageIds[(from + 1) % frames], 80 + 238, 27 + 46);
        // base - 1 more frames bring the position from one step past the start onto the target.
        for (int i = 0; i < base - 1; i++) {
            frame();
        }
        assertEquals((from + base) % frames, st.secondPos);
    }

    static void assertDrawn(RecordingCanvas canvas, int resId, int x, int y) {
        // A clear failure when the card was never drawn, before the position check.
        assertNotNull("not drawn: " + resId, canvas.of(resId));
        // one card can stand twice, as the seconds and the day of the month share their frames
        for (Draw d : canvas.draws) {
            if (d.resId == resId && d.x == x && d.y == y) return;
        }
        fail("not drawn at " + x + "," + y + ": " + resId);
    }

    @Test
    public void dragInDragModeMovesTheClockAndSavesItsPlace() throws Exception {
        prefs.edit().putBoolean("mode_drag", true).commit();
        startEngine();
        frame();

        // The down lands inside the case (x 80 to 400, y 27 to 177). The drag moves 20 right and
        // 30 down in total, so the case goes from (80, 27) to (100, 57).
        touch(MotionEvent.ACTION_DOWN, 240, 102);
        touch(MotionEvent.ACTION_MOVE, 250, 120);
        touch(MotionEvent.ACTION_MOVE, 260, 132);
        touch(MotionEvent.ACTION_UP, 260, 132);

        assertEquals(100, prefs.getInt("case_bg_x", -1));
        assertEquals(57, prefs.getInt("case_bg_y", -1));
        frame();
        assertDrawn(holder.last(), R.drawable.x_bg_real_320, 100, 57);

        // a drag starting outside the clock moves nothing
        touch(MotionEvent.ACTION_DOWN, 10, 700);
        touch(MotionEvent.ACTION_MOVE, 60, 600);
        touch(MotionEvent.ACTION_UP, 60, 600);
        assertEquals(100, prefs.getInt("case_bg_x", -1));
    }

    @Test
    public void doubleTapOnTheClockWithinTheWindowOpensTheShortcutMenu() throws Exception {
        startEngine();
        frame();
        // a tap on the date row below the case is inside the clock too
        touch(MotionEvent.ACTION_UP, 240, 27 + 150 + 40);
        assertNull(shadowOf(service).getNextStartedActivity());

        // The sleep is longer than the 750 ms window, so the next tap only opens a new window.
        Thread.sleep(800);
        touch(MotionEvent.ACTION_UP, 240, 102);
        assertNull("taps further apart than the double-tap window (750 ms)", shadowOf(service).getNextStartedActivity());

        touch(MotionEvent.ACTION_UP, 10, 700);
        touch(MotionEvent.ACTION_UP, 240, 102);
        assertNull("a tap outside the clock restarts the window", shadowOf(service).getNextStartedActivity());

        // A second tap inside the clock within the window opens LauncherActivity, even at a
        // different point than the first tap.
        touch(MotionEvent.ACTION_UP, 250, 110);
        Intent started = shadowOf(service).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newBackgroundColourChangesThePaintedGradient() throws Exception {
        startEngine();
        frame();
        // With no colour stored, the gradient's first colour is the engine's default.
        assertEquals(Color.pack(-14540254), gradientColours(holder.last())[0]);

        prefs.edit().putInt("color_bg", 0xFF112233).commit();
        // The commit alone makes the next frame paint the new colour first, followed by the
        // gradient's second colour.
        frame();
        long[] colours = gradientColours(holder.last());
        assertEquals(Color.pack(0xFF112233), colours[0]);
        assertEquals(Color.pack(-11184811), colours[1]);
    }

    static long[] gradientColours(RecordingCanvas canvas) {
        for (Draw d : canvas.draws) {
            // Gives the colours of the first shader painted, read from the shader's private field
            // through reflection. Throws if no frame painted one.
            if (d.shader != null) return ReflectionHelpers.getField(d.shader, "mColorLongs");
        }
        throw new AssertionError("no gradient painted");
    }
}
