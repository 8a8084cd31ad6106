/*
 * Tests each button of LauncherActivity's shortcut menu under Robolectric: which activity or
 * intent it starts, whether the menu then finishes, and when optional buttons appear. Each case
 * opens a fresh activity because the buttons are set up from static state and installed packages
 * when the activity is created. click performs a click and returns the next started intent, or
 * null if the click started nothing. Two tests set engine and cache statics directly to check that
 * refresh acts on them. One runs in widget mode, the other after the wallpaper service has been
 * created.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavel.it.animated.flip.theme.yellow.FlipCalendarActivity;
import com.bralavel.it.animated.flip.theme.yellow.FlipClockActivity;
import com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperService;
import com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperSettings;
import com.bralavel.it.lib.activity.InfoMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Issue 8: the shortcut menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensLauncherTest {

	@Before
	public void setUp() {
		// Starts every test from ScreensTestSupport's reset state, so statics and installs from
		// earlier tests do not leak in.
		ScreensTestSupport.reset();
	}

	private static LauncherActivity open() {
		// setup() drives the activity through create, start and resume, so every button is
		// configured before a click.
		return Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	private static Intent click(LauncherActivity a, int id) {
		a.findViewById(id).performClick();
		// Consumes the next started intent, or returns null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void fullscreenAndCalendarStartTheirActivitiesAndClose() {
		LauncherActivity a = open();
		assertEquals(FlipClockActivity.class.getName(), click(a, R.id.btn_launcher_fullscreen).getComponent().getClassName());
		// After starting its target, the menu finishes itself.
		assertTrue(a.isFinishing());
		a = open();
		assertEquals(FlipCalendarActivity.class.getName(), click(a, R.id.btn_launcher_calendar).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aWidgetTapInAFreshProcessSetsTheAppUpFirst() {
		// what the process holds before any of the app's own starts ran
		ReflectionHelpers.setStaticField(FlipClockSetup.class, "initialized", false);
		// Together with the cleared initialized flag, these values model a process where no setup
		// has run. Opening the menu must set them up itself, turning proVersion off and showing
		// the ad view.
		AdManager.proVersion = true;
		AdManager.clockActivityClass = null;
		LauncherActivity a = open();
		assertFalse(AdManager.proVersion);
		assertEquals(View.VISIBLE, a.findViewById(R.id.launcher_ad_view).getVisibility());
		assertEquals(FlipClockActivity.class.getName(), click(a, R.id.btn_launcher_fullscreen).getComponent().getClassName());
	}

	@Test
	public void clockStartsLastInstalledKnownClockAppAndStaysOpenWithNone() {
		LauncherActivity a = open();
		// With no clock app installed, nothing starts and the menu stays open.
		assertNull(click(a, R.id.btn_launcher_clock));
		assertFalse(a.isFinishing());

		ScreensTestSupport.install("com.android.alarmclock", "com.android.alarmclock.AlarmClock");
		// Both clock packages are installed; the one installed second is the one launched.
		ScreensTestSupport.install("com.android.deskclock", "com.android.deskclock.AlarmClock");
		a = open();
		Intent started = click(a, R.id.btn_launcher_clock);
		assertEquals(new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"), started.getComponent());
		assertTrue(a.isFinishing());
	}

	@Test
	public void settingsShownOnlyAfterWallpaperServiceStarted() {
		LauncherActivity a = open();
		// The settings button stays hidden until the wallpaper service has been created in this
		// process.
		assertEquals(View.GONE, a.findViewById(R.id.btn_launcher_settings).getVisibility());

		Robolectric.buildService(FlipWallpaperService.class).create();
		a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_launcher_settings).getVisibility());
		assertEquals(FlipWallpaperSettings.class.getName(), click(a, R.id.btn_launcher_settings).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void customShownOnlyWhenPackageAndClassSet() {
		// A package alone is not enough; the button appears only once customClass is also set.
		LauncherActivity.customPackage = "org.example.app";
		LauncherActivity a = open();
		assertEquals(View.GONE, a.findViewById(R.id.btn_launcher_custom).getVisibility());

		LauncherActivity.customClass = "org.example.app.Main";
		a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_launcher_custom).getVisibility());
		assertEquals(new ComponentName("org.example.app", "org.example.app.Main"), click(a, R.id.btn_launcher_custom).getComponent());
		assertTrue(a.isFinishing());
	}

	@Test
	public void refreshInWidgetModeMakesEveryCardRedraw() {
		TimeEngine e = TimeEngine.getInstance();
		// every slot shows its target frame: the next update would draw nothing
		e.prevMonthFrame = e.monthFrame = 3;
		e.prevSecondFrame = e.secondFrame = 4;
		e.prevSecondTens = e.secondTens = 5;
		e.prevDayPart = e.dayPart = 6;
		// Set beforehand so the test can see refresh clear it.
		WidgetProviderBase.needsRefresh = true;

		LauncherActivity a = open();
		a.findViewById(R.id.btn_launcher_refresh).performClick();

		// Refresh must make every slot differ from its previous frame, which forces each card to
		// redraw.
		assertTrue(e.prevMonthFrame != e.monthFrame && e.prevSecondFrame != e.secondFrame
				&& e.prevSecondTens != e.secondTens && e.prevDayPart != e.dayPart);
		assertFalse(WidgetProviderBase.needsRefresh);
		assertTrue(a.isFinishing());
	}

	@Test
	public void refreshInWallpaperModeReloadsThemeAndFrames() {
		// Installs a theme package and gives it this app's resources, so theme loading finds the
		// names it looks up.
		ScreensTestSupport.install("com.bralavel.it.animated.fliplib.theme.pink");
		// the theme package holds the same resource names as this app
		ShadowPackageManager.resources.put("com.bralavel.it.animated.fliplib.theme.pink", ScreensTestSupport.context().getResources());
		// Creating the service makes refresh take the wallpaper path.
		Robolectric.buildService(FlipWallpaperService.class).create();
		AppSettings.themePackage = "com.bralavel.it.animated.fliplib.theme.pink";
		FlipFrameCache cache = FlipFrameCache.getInstance();
		// needsReload, hourPos and hourBitmap get values that refresh should overwrite, so each
		// assertion below shows a change.
		cache.needsReload = false;
		FrameState.getInstance().hourPos = 7;
		cache.hourBitmap = null;

		LauncherActivity a = open();
		a.findViewById(R.id.btn_launcher_refresh).performClick();

		// Refresh loaded the theme's resources, reset the hour position to 0, rebuilt the hour
		// bitmap and flagged the cache for reload.
		assertNotNull(ResourceManager.getInstance().overrideResources);
		assertEquals(0, FrameState.getInstance().hourPos);
		assertNotNull(cache.hourBitmap);
		assertTrue(cache.needsReload);
		assertTrue(a.isFinishing());
	}

	@Test
	public void infoShowsCountOrPromotionAndBackgroundCloses() {
		// The menu picks the promotion by coin flip: open it until both variants were seen.
		ScreensTestSupport.install("com.bralavel.it.games.memory");
		boolean sawCount = false, sawPromo = false;
		// Up to 40 openings; with a fair coin, the chance of never seeing one of the two variants
		// is about 2 in 10^12.
		for (int i = 0; i < 40 && !(sawCount && sawPromo); i++) {
			LauncherActivity a = open();
			TextView info = a.findViewById(R.id.btn_launcher_info);
			Intent started = click(a, R.id.btn_launcher_info);
			// The promotion is recognised by its text prefix; it opens a store page instead of the
			// info screen.
			if (info.getText().toString().startsWith("Retro")) {
				sawPromo = true;
				assertEquals("market://details?id=com.bralavel.it.clocksuite.retroflip", started.getDataString());
			} else {
				sawCount = true;
				// this app itself and the memory game are the two listed apps installed
				assertEquals("2/5 apps. Wanna get more", info.getText().toString());
				assertEquals(InfoMain.class.getName(), started.getComponent().getClassName());
				assertTrue(a.isFinishing());
			}
		}
		assertTrue(sawCount && sawPromo);

		LauncherActivity a = open();
		// The menu's ad container holds exactly one child.
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.launcher_ad_view)).getChildCount());
		// Tapping the background closes the menu.
		a.findViewById(R.id.launcher_bg_layout).performClick();
		assertTrue(a.isFinishing());
	}
}
