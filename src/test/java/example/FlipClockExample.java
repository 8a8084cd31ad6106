/*
 * Runs the app end to end under Robolectric and prints what it shows instead of asserting it. The
 * widget is configured with animation off and updated once, its tap is followed into the shortcut
 * menu, and the live wallpaper engine is attached to an in-memory Screen and left to draw for two
 * seconds. Each step needs the one before it: the update needs the saved configuration, and the
 * tap uses the view that update drew. The wallpaper's card bitmaps are read from the
 * FlipFrameCache singleton after the engine has run. Resource ids are printed as entry names
 * through name.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.FlipFrameCache;
import app.ads.LauncherActivity;
import com.android.internal.view.BaseSurfaceHolder;
import com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperService;
import com.bralavel.it.animated.flip.theme.yellow.FlipWidgetConfig42Case;
import com.bralavel.it.animated.flip.theme.yellow.FlipWidgetProvider42Case;
import com.bralavel.it.animated.flip.theme.yellow.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric, playing the host's part and no more, and prints what the
 * widget, the shortcut menu and the live wallpaper show. Run: mvn -q test -Dtest=FlipClockExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class FlipClockExample {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        // The home screen places the widget and opens its configuration screen.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(FlipWidgetProvider42Case.class, R.layout.widget42_case);
        Activity config = Robolectric.buildActivity(FlipWidgetConfig42Case.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ((CheckBox) config.findViewById(R.id.check_no_animation)).setChecked(true);
        config.findViewById(R.id.save_button).performClick();
        // RESULT_OK is reported only because an id was passed; without one, Save ends cancelled.
        System.out.println("Widget " + id + " configured, result "
                + (shadowOf(config).getResultCode() == Activity.RESULT_OK ? "OK" : "cancelled"));

        // The host delivers the widget's update.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, FlipWidgetProvider42Case.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
        // Runs the queued broadcast, so the provider has applied its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = widgets.getViewFor(id);
        System.out.println("Widget shows:");
        int[] slots = { R.id.ziffer_stunde, R.id.ziffer_minute, R.id.ziffer_sekunde, R.id.ziffer_wtag,
                R.id.ziffer_tag, R.id.ziffer_monat };
        for (int slot : slots) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) widget.findViewById(slot)).getDrawable();
            // An empty slot prints "-" and never reaches name, since 0 is no resource and
            // getResourceEntryName would throw for it.
            System.out.println("  " + name(slot) + ": " + (shown == null ? "-" : name(shadowOf(shown.getBitmap()).getCreatedFromResId())));
        }

        // A tap on the widget opens the shortcut menu.
        widget.findViewById(R.id.layout_main42case).performClick();
        // Takes the intent the tap started and starts the same activity with it, so the menu sees
        // the tap's extras.
        Intent tap = shadowOf(app).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(LauncherActivity.class, tap).setup().get();
        System.out.println("Shortcut menu (" + tap.getComponent().getShortClassName() + ") shows:");
        ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.launcher_bg_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View b = buttons.getChildAt(i);
            // Buttons are TextViews too, and only visible ones are printed, so hidden menu entries
            // are skipped.
            if (b instanceof TextView && b.getVisibility() == View.VISIBLE) {
                System.out.println("  [" + ((TextView) b).getText() + "]");
            }
        }

        // The wallpaper host starts the service, attaches an engine to its surface and shows it.
        WallpaperService.Engine engine = Robolectric.buildService(FlipWallpaperService.class).create().get().onCreateEngine();
        Screen screen = new Screen();
        Class<?> connection = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        // allocateInstance makes an IWallpaperEngineWrapper without running any constructor, so
        // all its fields are null or zero, and the object is placed in the engine's
        // mIWallpaperEngine field.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", u.getClass().getMethod("allocateInstance", Class.class).invoke(u, connection));
        // Replacing mSurfaceHolder makes the engine's getSurfaceHolder return Screen, so its
        // drawing lands in Screen's bitmap.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", screen);
        // Same order as a host: create, surface created, surface sized to 480x800 to match
        // Screen's bitmap, then visible.
        engine.onCreate(screen);
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // Advances the main looper's clock by two seconds and runs the redraws posted within that
        // span.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The cache is a singleton that the engine drew from, so its bitmaps show the cards on
        // screen at the end.
        FlipFrameCache frame = FlipFrameCache.getInstance();
        System.out.println("Wallpaper drew " + screen.frames + " frame(s); its cards show:");
        System.out.println("  hour: " + name(shadowOf(frame.hourBitmap).getCreatedFromResId()));
        System.out.println("  minute: " + name(shadowOf(frame.minuteBitmap).getCreatedFromResId()));
        System.out.println("  second: " + name(shadowOf(frame.secondBitmap).getCreatedFromResId()));
        // %08X prints the ARGB int as eight hex digits, alpha first.
        System.out.printf("  the case's colour at its corner: #%08X%n", screen.bitmap.getPixel(85, 35));
    }

    String name(int resId) {
        return app.getResources().getResourceEntryName(resId);
    }

    /** The surface the wallpaper host hands the engine. */
    static final class Screen extends BaseSurfaceHolder {
        /**
         * Every frame is drawn into this one bitmap, so after the run it holds the last frame.
         */
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        int frames;
        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        /**
         * Returning true lets the engine lock the canvas.
         */
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean on) {}
        /**
         * Each lock counts as one drawn frame, and unlockCanvasAndPost does nothing, so nothing is
         * copied or cleared between frames.
         */
        @Override public Canvas lockCanvas() { frames++; return new Canvas(bitmap); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
    }
}
