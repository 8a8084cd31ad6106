/*
 * Robolectric tests of the theme list screen and the style list screen. Each test builds the
 * activity, idles the main looper so the list fills, and checks every row against the
 * KnownApps.styles entry or a fixed image table. It then clicks rows and checks the dialog shown,
 * the intent started, the stored preferences and whether the screen finishes. setUp resets the
 * shared statics and installs the pink theme package, so exactly this app and that theme count as
 * installed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 10: the theme list and the style list. */
@RunWith(RobolectricTestRunner.class)
public class ScreensThemeStyleTest {

	/**
	 * setUp installs this package so that row 2 of the theme list is an installed theme that is
	 * not active.
	 */
	static final String PINK = "com.bralavel.it.animated.fliplib.theme.pink";

	@Before
	public void setUp() {
		ScreensTestSupport.reset();
		ScreensTestSupport.install(PINK);
	}

	/**
	 * Reads the resource id that a row's ImageView drawable was created from, through the
	 * Robolectric drawable shadow. The row must hold an ImageView with that id and a drawable, or
	 * the cast or the shadow call throws.
	 */
	private static int resId(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void themeListShowsThemesAndActivatesOrInstalls() throws Exception {
		ThemeListActivity a = Robolectric.buildActivity(ThemeListActivity.class).setup().visible().get();
		// Idling runs the work the screen posted while starting, so the adapter is full before the
		// count is read.
		ShadowLooper.idleMainLooper();
		ListView list = a.getListView();
		assertEquals(5, list.getCount());
		String[] titles = new String[5];
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ThemeItem t = KnownApps.styles.get(i);
			titles[i] = ((TextView) row.findViewById(ResourceIds.ViewIds.theme_title)).getText().toString();
			assertEquals(a.getString(t.titleId), titles[i]);
			assertEquals(t.previewId, resId(row, ResourceIds.ViewIds.theme_preview1));
			assertEquals(t.sortOrder, resId(row, ResourceIds.ViewIds.theme_preview2));
			assertEquals(t.flags, resId(row, ResourceIds.ViewIds.theme_preview3));
			boolean installed = i == 0 || i == 2; // this app (standard black) and pink
			assertEquals(installed, t.installed);
			assertEquals(a.getString(installed ? R.string.theme_installed : R.string.theme_notinstalled),
					((TextView) row.findViewById(ResourceIds.ViewIds.theme_txt_installed)).getText().toString());
			assertEquals(i == 0, t.active);
			assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(ResourceIds.ViewIds.theme_icon_activated).getVisibility());
		}
		assertEquals(a.getString(R.string.theme_pink), titles[2]);
		assertEquals(R.drawable.theme_x1_pink_1, KnownApps.styles.get(2).previewId);

		// the active theme does nothing
		shadowOf(list).performItemClick(0);
		// No dialog has been shown yet in this test, so a null latest dialog proves that clicking
		// the active row opened none.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// a theme not installed asks, then opens its store page
		shadowOf(list).performItemClick(1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.theme_standard_white), shadowOf(d).getTitle().toString());
		// Confirming starts a view intent for the theme's store page, which the shadow records
		// instead of launching.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.bralavel.it.animated.fliplib.theme.white",
				shadowOf(a).getNextStartedActivity().getDataString());
		// Going to the store keeps the list open; only activating a theme finishes the screen.
		assertFalse(a.isFinishing());

		// an installed, inactive theme asks, then becomes the active one
		shadowOf(list).performItemClick(2);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.question_theme_activate), shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Activation touches three places: the static theme package, the theme_package key in the
		// wallpaper's preference file, and the resources ResourceManager draws from. Those
		// resources must be the same object the package manager returns for the pink package.
		assertEquals(PINK, AppSettings.themePackage);
		assertEquals(PINK, a.getSharedPreferences("flipWallpaper_YELLOW", Context.MODE_PRIVATE).getString("theme_package", null));
		assertSame(ScreensTestSupport.context().getPackageManager().getResourcesForApplication(PINK) , ResourceManager.getInstance().overrideResources);
		assertTrue(a.isFinishing());
	}

	@Test
	public void styleListAppliesAndSavesTheChosenStyle() {
		StyleListActivity a = Robolectric.buildActivity(StyleListActivity.class).setup().visible().get();
		ShadowLooper.idleMainLooper();
		ListView list = a.getListView();
		// The expected images are in list order, which is not the numeric order of the drawable
		// names.
		int[] images = {R.drawable.xstyle1, R.drawable.xstyle5, R.drawable.xstyle6, R.drawable.xstyle2, R.drawable.xstyle3, R.drawable.xstyle4};
		assertEquals(6, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh with a null convertView, so no recycled view can hide a
			// wrong image.
			assertEquals(images[i], resId(list.getAdapter().getView(i, null, list), ResourceIds2.ViewIds.style_image));
		}

		// xstyle4: enabled false, clickable, animated and visible true, recycled false
		shadowOf(list).performItemClick(5);
		// Clicking a style writes its flags into the wallpaper's preference file. Each getBoolean
		// default is the opposite of the expected value, so a key that was never written fails.
		SharedPreferences p = a.getSharedPreferences("flipWallpaper_YELLOW", Context.MODE_PRIVATE);
		assertFalse(p.getBoolean("show_seconds", true));
		assertTrue(p.getBoolean("draw_border", false));
		assertTrue(p.getBoolean("show_separator", false));
		assertFalse(p.getBoolean("show_case", true));
		assertTrue(p.getBoolean("show_date", false));
		// The in-memory settings are reloaded too, not only the stored keys.
		assertFalse(AppSettings.getInstance().showSeconds);
		assertTrue(a.isFinishing());
	}
}
