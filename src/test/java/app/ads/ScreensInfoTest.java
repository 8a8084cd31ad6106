/*
 * Exercises the InfoMain screen under Robolectric: the list of known apps, the dialog about
 * disabling ads, and the ad banner container. Each test resets shared support state and installs a
 * chosen number of the OTHERS packages. It then opens the activity as visible and idles the main
 * looper, so the list and dialog are ready. How many listed apps are installed decides the dialog
 * text and the banner. One or two installed shows a dialog and one AdView, five shows neither, and
 * the pro package hides the container entirely.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavel.it.lib.activity.InfoMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 9: the info screen, its app list, the how-to-disable dialog and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ScreensInfoTest {

	// This app itself is one of the listed apps and always installed; these are four more.
	static final String[] OTHERS = {"com.bralavel.it.games.memory", "com.bralavel.it.animated.flip.theme.pink",
			"com.bralavel.it.animated.fliplite", "com.bralavel.it.clocksuite.retroflip"};

	@Before
	public void setUp() {
		// Starts every test from ScreensTestSupport's reset state, so installs made in one test do
		// not change counts in the next.
		ScreensTestSupport.reset();
	}

	private static InfoMain open(int others) {
		// Installs the first `others` entries of OTHERS in order; open(1), for example, installs
		// only OTHERS[0].
		for (int i = 0; i < others; i++) ScreensTestSupport.install(OTHERS[i]);
		// visible() attaches the window, so the list's rows are laid out and their heights can be
		// measured.
		InfoMain a = Robolectric.buildActivity(InfoMain.class).setup().visible().get();
		// Idling runs whatever the activity posted during setup before the test inspects the
		// screen.
		ShadowLooper.idleMainLooper();
		return a;
	}

	private static LinearLayout container(InfoMain a) {
		return a.findViewById(ResourceIds2.ViewIds.ad_view);
	}

	@Test
	public void listShowsEveryAppWithBadgeAndInstalledLabel() {
		InfoMain a = open(1);
		ListView list = a.findViewById(ResourceIds2.ViewIds.info_appliste);
		// The list has one row per KnownApps entry, installed or not.
		assertEquals(KnownApps.apps.size(), list.getCount());
		// the list is sized to all its rows, so every row is laid out inside the scroll view
		assertEquals(list.getCount(), list.getChildCount());
		int rowsHeight = 0;
		for (int i = 0; i < list.getChildCount(); i++) rowsHeight += list.getChildAt(i).getHeight();
		// The expected height is the sum of the row heights plus one divider between each pair of
		// rows. For example, three 100 px rows with 2 px dividers give 300 + 2 * 2 = 304.
		assertEquals(rowsHeight + list.getDividerHeight() * (list.getCount() - 1), list.getLayoutParams().height);

		int installed = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			AppEntry e = (AppEntry) list.getItemAtPosition(i);
			assertEquals(e.name, ((TextView) row.findViewById(ResourceIds2.ViewIds.info_app_name)).getText().toString());
			assertEquals(e.iconId, shadowOf(((ImageView) row.findViewById(ResourceIds2.ViewIds.info_app_image)).getDrawable()).getCreatedFromResId());
			assertEquals(e.free ? ResourceIds2.DrawableIds.xfree_vertical : ResourceIds2.DrawableIds.xpro_vertical,
					shadowOf(((ImageView) row.findViewById(ResourceIds2.ViewIds.info_pro_free)).getDrawable()).getCreatedFromResId());
			// Only this app and OTHERS[0], the one package open(1) added, count as installed.
			boolean inst = e.packageName.equals(AdManager.appPackage) || e.packageName.equals(OTHERS[0]);
			assertEquals(inst, e.installed);
			assertEquals(inst ? View.VISIBLE : View.GONE, row.findViewById(ResourceIds2.ViewIds.info_app_installed).getVisibility());
			assertEquals(inst ? View.GONE : View.VISIBLE, row.findViewById(ResourceIds2.ViewIds.info_app_notinstalled).getVisibility());
			if (inst) installed++;
		}
		assertEquals(2, installed);

		// a row opens that app's store page, Rate opens this app's
		String pkg = ((AppEntry) list.getItemAtPosition(3)).packageName;
		// Clicking row 3 must open that row's package in the store, while Rate must open this
		// app's own package.
		shadowOf(list).performItemClick(3);
		assertEquals("market://details?id=" + pkg, shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(ResourceIds2.ViewIds.info_btn_rate).performClick();
		assertEquals("market://details?id=" + AdManager.appPackage, shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void fewerThanFiveShowsDialogForThatCountAndBanner() {
		InfoMain a = open(1);
		// With two listed apps installed, the dialog shows the second title and text.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.how_to_disable_ads2), shadowOf(d).getTitle().toString());
		assertEquals(a.getString(R.string.how_to_disable_ads_text2), shadowOf(d).getMessage().toString());
		// The positive button starts a store search; idling lets the click's work finish before
		// the started intent is read.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market://search?q=pub%3ASampleStudio", search.getDataString());

		// The banner container stays visible and holds exactly one AdView.
		assertEquals(View.VISIBLE, container(a).getVisibility());
		assertEquals(1, container(a).getChildCount());
		assertTrue(container(a).getChildAt(0) instanceof AdView);
	}

	@Test
	public void onlyThisAppInstalledCountsOne() {
		InfoMain a = open(0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// With only this app installed, the count is one and the dialog shows the first text,
		// while the banner still appears.
		assertEquals(a.getString(R.string.how_to_disable_ads_text1), shadowOf(d).getMessage().toString());
		assertEquals(1, container(a).getChildCount());
	}

	@Test
	public void fiveInstalledShowsNoDialogAndNoBanner() {
		InfoMain a = open(4);
		// With all five installed there is no dialog at all, and the container is left empty.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, container(a).getChildCount());
	}

	@Test
	public void proPackageHidesContainerAndDialog() {
		// Installed before the screen opens, so the pro package is present when the activity is
		// created. The container is then hidden, not just left empty.
		ScreensTestSupport.install(AdManager.proPackage);
		InfoMain a = open(0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, container(a).getVisibility());
		assertEquals(0, container(a).getChildCount());
	}
}
