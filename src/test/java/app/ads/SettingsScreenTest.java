/*
 * Robolectric tests of the wallpaper settings screen, one per row or behaviour. setUp runs the
 * program's init, clears the settings file named by AdManager.prefsName and marks the changelog of
 * this version as seen, so no dialog opens unless a test asks for one. Each test opens the screen
 * through open() and clicks rows through click() the way the preference list does. It then checks
 * the stored preferences, the AppSettings singleton, dialogs, toasts and started intents. Both
 * helpers idle the main looper, so work posted by the screen has run before the asserts.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperSettings;
import com.bralavel.it.lib.activity.InfoMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: every row of the wallpaper settings screen and what it does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	/**
	 * Kept so a test can drive the activity through later lifecycle steps, such as pause, resume
	 * or destroy, after open().
	 */
	private ActivityController<FlipWallpaperSettings> controller;

	@Before
	public void setUp() {
		FlipClockSetup.init();
		AdManager.proVersion = false;
		// This static outlives a single test, so it is cleared here to let the changelog check run
		// again.
		ClockHelper.alreadyShown = false;
		AppSettings.themePackage = "";
		AppSettings.backgroundImage = "";
		// commit rather than apply, so the file is empty before the screen reads it.
		context().getSharedPreferences(AdManager.prefsName, 0).edit().clear().commit();
		// the changelog of this version counts as seen unless a test says otherwise
		defaultPrefs().edit().putString("changelog_version", "1.0").commit();
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private static SharedPreferences defaultPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	private static SharedPreferences settings() {
		return context().getSharedPreferences(AdManager.prefsName, 0);
	}

	private FlipWallpaperSettings open() {
		// setup() takes the activity through create, start, resume and visible. Idling afterwards
		// runs posted work, such as the changelog dialog.
		controller = Robolectric.buildActivity(FlipWallpaperSettings.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Clicks the row as the list does: Preference.performClick on the screen. */
	private static void click(FlipWallpaperSettings a, String key) {
		Preference p = a.getPreferenceScreen().findPreference(key);
		// Passing the key as the message makes a missing row fail by naming it, rather than with a
		// NullPointerException on the next line.
		assertNotNull(key, p);
		// performClick with the screen is the path the list uses. It runs the row's click listener
		// and its own click handling, such as toggling a checkbox.
		p.performClick(a.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void aChangeReloadsTheSettingsAndTheWallpaperFrames() {
		FlipWallpaperSettings a = open();
		// Both flags are set false first, so the asserts below show that the click itself set
		// them.
		AppSettings.getInstance().dragMode = false;
		FlipFrameCache.getInstance().dirty = false;
		click(a, "mode_drag");
		assertTrue(settings().getBoolean("mode_drag", false));
		assertTrue(AppSettings.getInstance().dragMode);
		assertTrue(FlipFrameCache.getInstance().dirty);

		// a list row stores a string load parses
		settings().edit().putString("animation_speed", "80").commit();
		// Only the commit happens here, with no click, so a stored change alone makes AppSettings
		// reload and parse "80" into the int 80.
		assertEquals(80, AppSettings.getInstance().animationSpeed);
		settings().edit().putString("animation_speed", "40").commit();
	}

	@Test
	public void openingTheScreenKeepsTheSystemClockModeAndTheStylesDateUntilTicked() throws Exception {
		// a phone on a 24-hour clock, the wallpaper started first in a new process, nothing stored
		WallpaperJobTest wallpaper = new WallpaperJobTest();
		wallpaper.setUp();
		// Clearing the flag makes the engine's start run FlipClockSetup.init again, as it would in
		// a new process.
		ReflectionHelpers.setStaticField(FlipClockSetup.class, "initialized", false);
		wallpaper.startEngine();
		AppSettings s = AppSettings.getInstance();
		// Saved so the test can show that opening the settings screen leaves the style's date
		// choice as the wallpaper set it.
		boolean showDate = s.showDate;
		assertFalse(s.mode12h);

		open();
		// The screen is taken through destroy, so neither opening nor closing it may write
		// mode_12h. With no stored key, the wallpaper keeps following the system clock setting.
		controller.pause().stop().destroy();
		assertFalse(s.mode12h);
		assertEquals(showDate, s.showDate);
		assertFalse(settings().contains("mode_12h"));

		// ticking the box switches the wallpaper to the 12-hour frames
		click(open(), "mode_12h");
		assertTrue(s.mode12h);
		FrameState st = FrameState.getInstance();
		// At most 200 frames run until the hour flip reaches its target. One more frame then draws
		// the settled state, and that frame must hold the large image ResourceManager gives for
		// the settled hour position.
		for (int i = 0; i < 200 && st.hourPos != st.hourOffset; i++) {
			WallpaperJobTest.frame();
		}
		WallpaperJobTest.frame();
		assertNotNull(wallpaper.holder.last().of(ResourceManager.getInstance().getLargeImageId(st.hourPos, false)));
	}

	@Test
	public void colourRowOpensThePickerAndStoresTheColourPicked() {
		FlipWallpaperSettings a = open();
		click(a, "color_bg");
		// The colour row shows a ColorPickerDialog; the cast fails if any other dialog is the
		// latest.
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ColorPickerView picker = dialog.picker;
		// nothing stored yet: the picker starts at black
		assertEquals(0xFF000000, picker.getColor());

		// The picker is given an exact 430x400 size and laid out, because where a touch lands
		// depends on the view's size. An unlaid view has zero size.
		picker.measure(View.MeasureSpec.makeMeasureSpec(430, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		picker.layout(0, 0, 430, 400);
		float density = a.getResources().getDisplayMetrics().density;
		// The hue bar sits 15 dp in from the right edge. The dp are converted to pixels, for
		// example 430 - 15 = 415 at density 1.
		float hueBarX = 430 - 15 * density;
		// middle of the hue bar: cyan; then drag the square out past its top right corner
		touch(picker, MotionEvent.ACTION_DOWN, hueBarX, 200);
		touch(picker, MotionEvent.ACTION_UP, hueBarX, 200);
		touch(picker, MotionEvent.ACTION_DOWN, 20, 20);
		// The drag ends far past the right edge and above the top. The asserted result,
		// 0xFF00FFFF, shows the square's point is held at its top right corner.
		touch(picker, MotionEvent.ACTION_MOVE, 2000, -50);
		touch(picker, MotionEvent.ACTION_UP, 2000, -50);

		// The positive button stores the colour and updates AppSettings; idling lets any posted
		// reload run first.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFF00FFFF, settings().getInt("color_bg", 0));
		assertEquals(0xFF00FFFF, AppSettings.getInstance().backgroundColor);
	}

	@Test
	public void colourPickerStartsAtTheStoredColourAndCancelKeepsIt() {
		// Stored before the screen opens, so the picker must start at this value rather than
		// black.
		settings().edit().putInt("color_bg2", 0xFF0000FF).commit();
		FlipWallpaperSettings a = open();
		click(a, "color_bg2");
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(0xFF0000FF, dialog.picker.getColor());
		// The picker is changed and then cancelled, so the stored value must stay unchanged.
		dialog.picker.setColor(0xFFFF0000);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFF0000FF, settings().getInt("color_bg2", 0));
	}

	private static void touch(View v, int action, float x, float y) {
		// Both the down time and the event time are now. The assert requires the view to consume
		// the event: a down that is not consumed would leave the following moves and the up
		// undelivered.
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		assertTrue(v.dispatchTouchEvent(e));
		e.recycle();
	}

	@Test
	public void changelogOpensByItselfOncePerNewVersionAndOnRequest() throws Exception {
		// With no stored version, this open counts as the first start of the version, so the
		// changelog should open on its own.
		defaultPrefs().edit().remove("changelog_version").commit();
		FlipWallpaperSettings a = open();
		AlertDialog auto = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(auto);
		assertTrue(auto.isShowing());
		assertEquals(a.getString(R.string.changelog_title), shadowOf(auto).getTitle().toString());
		assertEquals(changelogText(), shadowOf(auto).getMessage().toString());

		// a second resume while it is open does not open another
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(auto == ShadowAlertDialog.getLatestAlertDialog());
		auto.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing stores the current version, "1.0", the same value setUp writes to mark it as
		// seen.
		assertEquals("1.0", defaultPrefs().getString("changelog_version", null));

		// next start of the same version: no dialog
		ClockHelper.alreadyShown = false;
		FlipWallpaperSettings b = open();
		assertTrue(auto == ShadowAlertDialog.getLatestAlertDialog());

		// The help row shows the changelog on request, even though this version is already marked
		// as seen.
		click(b, "help_changelog");
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(auto == full);
		assertTrue(full.isShowing());
		assertEquals(b.getString(R.string.changelog_full_title), shadowOf(full).getTitle().toString());
		assertEquals(changelogText(), shadowOf(full).getMessage().toString());
	}

	private static String changelogText() throws Exception {
		java.io.InputStream in = context().getResources().openRawResource(R.raw.changelog);
		// The whole resource is read in one call sized by available(). When the stream is empty,
		// read returns -1, and Math.max keeps the string length at 0.
		byte[] b = new byte[in.available()];
		int n = in.read(b);
		in.close();
		return new String(b, 0, Math.max(n, 0), "UTF-8");
	}

	@Test
	public void helpRowsOpenTipsAndSendTheFeedbackMail() {
		FlipWallpaperSettings a = open();
		click(a, "help_tips");
		// getNextStartedActivity hands out each recorded intent once, so every click is followed
		// by its own read.
		Intent tips = started(a);
		assertEquals(InfoMain.class.getName(), tips.getComponent().getClassName());
		// The flag is required because the intent carries FLAG_ACTIVITY_NEW_TASK.
		assertTrue((tips.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		click(a, "help_feedback");
		Intent mail = started(a);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Only the start of the subject is fixed; the text after AdManager.feedbackSubject is not
		// checked.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(AdManager.feedbackSubject));
	}

	@Test
	public void launchClassPicksAnInstalledAppAndStoresClassAndPackage() {
		// A launcher activity is registered for MAIN with the LAUNCHER category, so the app picker
		// lists it under the label "Notes".
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "org.example.notes";
		ri.activityInfo.name = "org.example.notes.NotesActivity";
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = "org.example.notes";
		ri.nonLocalizedLabel = "Notes";
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);

		FlipWallpaperSettings a = open();
		click(a, "launch_class");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		ListView list = (ListView) shadowOf(picker).getView().findViewById(android.R.id.list);
		int pos = -1;
		// The row is found by its package, so the test does not depend on the list's order or on
		// what else it lists.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ResolveInfo) list.getAdapter().getItem(i)).activityInfo.packageName.equals("org.example.notes")) {
				pos = i;
			}
		}
		assertTrue(pos >= 0);
		View row = list.getAdapter().getView(pos, null, list);
		assertEquals("Notes", ((android.widget.TextView) row.findViewById(R.id.custom_appoverview_titel)).getText().toString());

		// Clicking the row closes the picker and stores both the class and the package, on disk
		// and in AppSettings. It also shows the class as the row's summary.
		list.performItemClick(row, pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals("org.example.notes.NotesActivity", settings().getString("launch_class", null));
		assertEquals("org.example.notes", settings().getString("launch_package", null));
		assertEquals("org.example.notes.NotesActivity", AppSettings.getInstance().launchClass);
		assertEquals("org.example.notes", AppSettings.getInstance().launchPackage);
		assertEquals("org.example.notes.NotesActivity",
				a.getPreferenceScreen().findPreference("launch_class").getSummary().toString());
	}

	@Test
	public void resetPositionResetsThePlaceAndSavesIt() {
		// Stored values the reset must change; pos_hour_top is left unstored.
		settings().edit().putInt("case_bg_x", 120).putInt("pos_sep1_top", 33).commit();
		// the screen is the running wallpaper's settings: its frames are reloaded
		Robolectric.buildService(com.bralavel.it.animated.flip.theme.yellow.FlipWallpaperService.class).create();
		FlipWallpaperSettings a = open();
		AppSettings s = AppSettings.getInstance();
		// The in-memory values are set to match the stored ones, with hourTop at 40.
		s.caseBgX = 120;
		s.hourTop = 40;
		s.sep1Top = 33;
		click(a, "reset_position");
		assertEquals("Reset position: done", ShadowToast.getTextOfLatestToast());
		assertTrue(s.caseBgX != 120);
		// The getInt defaults equal the old values. Since caseBgX is asserted to differ from 120,
		// a key that was never written fails. For hourTop, a missing key passes only if it stayed
		// at 40.
		assertEquals(s.caseBgX, settings().getInt("case_bg_x", 120));
		assertEquals(s.hourTop, settings().getInt("pos_hour_top", 40));
		assertEquals(s.sep1Top, settings().getInt("pos_sep1_top", 33));
		assertTrue(s.sep1Top != 33);
		// The reset also marks the one-time setup as done.
		assertTrue(settings().getBoolean("setup_once_done", false));
		// the reload after the save keeps the base place apart from the saved case place
		assertEquals(80, s.caseBgBaseX);
	}

	@Test
	public void themeRowOpensTheThemeListOnlyWithTheProPackage() {
		// a stored theme that is not in the styles list is shown by its package name
		settings().edit().putString("theme_package", "org.example.gone").commit();
		FlipWallpaperSettings a = open();
		assertEquals("org.example.gone", a.getPreferenceScreen().findPreference("theme_package").getSummary().toString());
		click(a, "theme_package");
		// Without the pro package, no activity starts and a toast explains why.
		assertNull(started(a));
		assertEquals("PRO VERSION NOT FOUND.", ShadowToast.getTextOfLatestToast());

		// The pro package is installed into the same open screen, so the check happens on each
		// click, not when the screen opens.
		android.content.pm.PackageInfo pro = new android.content.pm.PackageInfo();
		pro.packageName = AdManager.proPackage;
		pro.applicationInfo = new ApplicationInfo();
		pro.applicationInfo.packageName = AdManager.proPackage;
		shadowOf(context().getPackageManager()).installPackage(pro);
		click(a, "theme_package");
		assertEquals(ThemeListActivity.class.getName(), started(a).getComponent().getClassName());
	}

	@Test
	public void styleRowOpensTheStyleList() {
		FlipWallpaperSettings a = open();
		click(a, "settings_style");
		assertEquals(StyleListActivity.class.getName(), started(a).getComponent().getClassName());
	}

	/** Answers the MediaStore DATA column for any image URI. */
	public static class ImageProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { "/sdcard/DCIM" + uri.getPath() + ".png" });
			return c;
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void backgroundImagePicksAnImageAndStoresItsPath() {
		// Registered under the authority used by the result URI below, so the screen's query for
		// the picked image reaches this provider.
		Robolectric.setupContentProvider(ImageProvider.class, "settings.test.images");
		FlipWallpaperSettings a = open();
		click(a, "background_image");
		// Picking opens a toast that starts with this prefix and a pick intent for images under
		// request code 1. The screen's result handler receives that same code back.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Select Image - "));
		org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(1, pick.requestCode);

		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://settings.test.images/beach")));
		shadowOf(Looper.getMainLooper()).idle();
		// The path comes from the provider's DATA column and is stored both in preferences and in
		// the static field.
		assertEquals("/sdcard/DCIM/beach.png", settings().getString("background_image", null));
		assertEquals("/sdcard/DCIM/beach.png", AppSettings.backgroundImage);
		// the file cannot be decoded, so the gradient stays on
		assertEquals("1", settings().getString("draw_gradient_mode", null));

		// a cancelled pick keeps the stored path
		click(a, "background_image");
		pick = shadowOf(a).getNextStartedActivityForResult();
		// A cancelled result carries null data and must leave the stored path alone.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals("/sdcard/DCIM/beach.png", settings().getString("background_image", null));

		// an image whose path cannot be read stores an empty path
		click(a, "background_image");
		pick = shadowOf(a).getNextStartedActivityForResult();
		// No provider answers this authority, so the path cannot be read. An empty path is stored
		// and the error toast is shown.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://settings.test.nowhere/x")));
		assertEquals("", settings().getString("background_image", null));
		assertEquals("Can not set background due to errors while reading file.", ShadowToast.getTextOfLatestToast());
	}
}
