/*
 * Shows the live-settings preference screen, stored in the preferences file named by
 * AdManager.prefsName, and keeps each summary styled to match its stored value. onCreate binds the
 * screen to that file and registers click handling for a fixed set of keys. Each preference change
 * goes through onSharedPreferenceChanged, which reloads AppSettings, resolves the theme package's
 * resources, handles background-image side effects, restyles summaries and resets FlipFrameCache
 * frames. Clicks open a colour picker, help dialogs, theme or style lists, a launch picker, or the
 * system image picker. The picked image comes back through onActivityResult with request code 1.
 * The change listener is registered in onCreate and onResume and removed in onPause and onDestroy,
 * and AppSettings.changed is true only between onResume and onPause.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.widget.ImageView;
import android.widget.Toast;

import com.bralavel.it.animated.flip.theme.yellow.R;
import com.bralavel.it.lib.activity.InfoMain;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

/**
 * Abstract preference screen whose preferences are stored in the file named by
 * AdManager.prefsName. It listens both for preference changes and for clicks on the keyed entries
 * wired up in onCreate.
 */
public abstract class SettingsActivity extends PreferenceActivity
		implements OnSharedPreferenceChangeListener, OnPreferenceClickListener 
{
	static boolean debugMode = false;
	
	Random random = new Random();
	/**
	 * Built at the end of onCreate; onResume and the changelog click dereference it, so those rely
	 * on onCreate having finished.
	 */
	private ClockHelper helpDialogs = null;
	public static ImageView backgroundView = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// The file name has to be set before addPreferencesFromResource so the inflated
		// preferences read and write that file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(AdManager.prefsName);
		int resId = R.xml.live_settings;
		addPreferencesFromResource(resId);
		
		getPreferenceManager().getSharedPreferences().
				registerOnSharedPreferenceChangeListener(this);
		// Set up a listener whenever a key changes
		
		try {
			// findPreference returns null for a key the XML does not define, so
			// setOnPreferenceClickListener throws a NullPointerException, which this catch
			// swallows; each key has its own try so one absent key doesn't stop the rest.
			Preference bgPref = getPreferenceScreen().findPreference("color_bg");
			bgPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference bgPref = getPreferenceScreen().findPreference("color_bg2");
			bgPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference helpPref = getPreferenceScreen().findPreference("help_changelog");
			helpPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference helpPref = getPreferenceScreen().findPreference("help_feedback");
			helpPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference helpPref = getPreferenceScreen().findPreference("help_apps");
			helpPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference helpPref = getPreferenceScreen().findPreference("help_tips");
			helpPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference helpPref = getPreferenceScreen().findPreference("launch_class");
			helpPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference resetPref = getPreferenceScreen().findPreference("reset_position");
			resetPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference settingsPref = getPreferenceScreen().findPreference("theme_package");
			settingsPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		try {
			Preference settingsPref = getPreferenceScreen().findPreference("settings_style");
			settingsPref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}

		try {
			Preference pref = getPreferenceScreen().findPreference("background_image");
			pref.setOnPreferenceClickListener(this);
		} catch (Exception e) {
			// preference not in this screen
		}
		
		refreshSummaries();
		FlipFrameCache.getInstance().updateTime(false);
		// The dialog helper is created after the summaries are refreshed; no earlier line in
		// onCreate uses it.
		helpDialogs = new ClockHelper(SettingsActivity.this);
	}
	
	/**
	 * Set up the popup dialog, only the first time or if the version has changed (ie.
	 * new features to report)
	 */

    protected void onResume() {
        super.onResume();
        refreshSummaries();
        // The dialog is shown automatically only when ClockHelper has not yet shown it and the
        // stored last version differs from the current one; the changelog preference can still
        // open it on demand.
        boolean shouldDisplay = (!ClockHelper.alreadyShown && !helpDialogs.lastVersion
                .equals(helpDialogs.currentVersion));
        if (shouldDisplay) {
            helpDialogs.createDialog(false).show();
        }
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Raised while the screen is in front and cleared again in onPause and onDestroy.
        AppSettings.getInstance().changed = true;
    }

	/**
	 * Only keys that have a stored value are visited. The two colour keys fall back to AppSettings
	 * colours when nothing is stored for them, so their swatches appear even before the user ever
	 * picks a colour.
	 */
	private void refreshSummaries() {
		SharedPreferences sharedPrefs = getPreferenceScreen()
				.getSharedPreferences();

		Map<String, ?> map = sharedPrefs.getAll();
		boolean bgColorChanged = false;
		boolean bg2ColorChanged = false;

		for (Entry<String, ?> entry : map.entrySet()) {
			Preference p = findPreference(entry.getKey());
			// Type is tested before key name, so a key whose preference is a ListPreference or
			// CheckBoxPreference never reaches the key-specific branches below.
			if (p instanceof ListPreference) {
				setListSummary(p);
			} else if (p instanceof CheckBoxPreference) {
				setDragModeSummary(p);
			} else if ("launch_class".equals(entry.getKey())) {
				setHighlightSummary(p, (String) entry.getValue());
			} else if ("theme_package".equals(entry.getKey())) {
				String packageName = (String) entry.getValue();
				int themeId = themeIdOf(packageName);
				// A package missing from the styles list is shown by its name.
				String stylename = themeId != 0 ? getString(themeId) : packageName;
				setHighlightSummary(p, stylename);
			} else if ("background_image".equals(entry.getKey())) {
				setHighlightSummary(p, (String) entry.getValue());
			} else if (entry.getKey().equals("color_bg")) {
				bgColorChanged = true;
				setColorEntrySummary(p, entry);
			} else if (entry.getKey().equals("color_bg2")) {
				bg2ColorChanged = true;
				setColorEntrySummary(p, entry);
			}
		}
		
		if (!bgColorChanged) {
			setColorSummary(findPreference("color_bg"), 
					AppSettings.getInstance().backgroundColor);
		}
		
		if (!bg2ColorChanged) {
			setColorSummary(findPreference("color_bg2"), 
					AppSettings.getInstance().backgroundColor2);
		}
	}
	
	/**
	 * Returns the title string resource of the first KnownApps.styles entry whose packageName
	 * equals the given one, or 0 when none matches.
	 */
	private static int themeIdOf(String packageName) {
		// Linear scan that returns the first match, so a package listed twice resolves to the
		// earlier entry's title.
		for (ThemeItem item : KnownApps.styles) {
			if (packageName.equals(item.packageName)) {
				return item.titleId;
			}
		}
		
		return 0;
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Every change reloads all of AppSettings from the file, not just the changed key, before
		// any of the branches below use it.
		AppSettings.getInstance().load(sharedPreferences, 
			getApplicationContext().getCacheDir().getAbsolutePath());

		KnownApps resources = ResourceManager.getInstance();
		String packageName = AppSettings.themePackage;
		Resources r;
		PackageManager pckMgr = getPackageManager();
		try {
			AppSettings.themePackage = packageName;
			// If the package cannot be resolved, the catch clears overrideResources; the inScaled
			// change is applied only on success.
			r = pckMgr.getResourcesForApplication(packageName);
			resources.overrideResources = r;
			KnownApps.fullOptions.inScaled = false;
		} catch (Exception e) {
			resources.overrideResources = null;
		}

		// Toggling the border also clears the saved clock position and offsets through
		// resetPosition.
		if ("draw_border".equals(key)) {
			resetPosition(sharedPreferences);
		} 
		
		// Either key reloads the background image. A loaded bitmap forces gradient mode -1, and a
		// failed or empty load forces mode 1. The commit can call this listener again with key
		// draw_gradient_mode; that key matches neither branch, so it does not recurse further.
		if ("background_image".equals(key) || "scale_bg".equals(key)) {
			FlipFrameCache.getInstance().loadBackground(
					getApplicationContext().getCacheDir().getAbsolutePath(), 
					true);
			if (FlipFrameCache.getInstance().backgroundBitmap != null) {
				Editor ed = sharedPreferences.edit();
				ed.putString("draw_gradient_mode", "-1");
				AppSettings.getInstance().gradientMode = -1;
				ed.commit();
			} else {
				Editor ed = sharedPreferences.edit();
				ed.putString("draw_gradient_mode", "1");
				AppSettings.getInstance().gradientMode = 1;
				ed.commit();
			}
		}
		refreshSummaries();
		// Runs last, after AppSettings, theme resources and the background have all been updated.
		FlipFrameCache.getInstance().resetFrames();
	}
	
	public boolean onPreferenceClick(Preference preference) {
		final android.content.SharedPreferences sharedPreferences = getPreferenceManager()
				.getSharedPreferences();
		// Any key containing "color" opens the picker, which covers color_bg and color_bg2.
		if (preference.getKey().contains("color")) {
			final String key = preference.getKey();
			// A missing key reads as 0xFFFFFFFF (non-zero), so the second read returns its default
			// 0xFF000000 and the picker opens on black. A stored non-zero colour is read back
			// unchanged, and a stored 0 is also shown as opaque black.
			int color = sharedPreferences.getInt(key, 0xFFFFFFFF);
			if (color != 0) {
				color = sharedPreferences.getInt(key, 0xFF000000);
			} else {
				color = 0xFF000000;
			}
			
			final ColorPickerDialog colorDialog = new ColorPickerDialog(this, color);
			colorDialog.picker.setAlphaSliderVisible(false);
			
			colorDialog.setButton("Ok", new DialogInterface.OnClickListener(){
				public final void onClick(DialogInterface dialogInterface, final int which) {
					final android.content.SharedPreferences.Editor ed = sharedPreferences.edit();
					// The alpha slider is hidden, so the picker's alpha value is written together
					// with hue, saturation and value as one packed ARGB int.
					ed.putInt(key, Color.HSVToColor(
							colorDialog.picker.alpha, 
							new float[]{
								colorDialog.picker.hue,
								colorDialog.picker.saturation,
								colorDialog.picker.value}));
					ed.commit();
					// Runs the reload path directly. While the listener is registered, the commit
					// above triggers it as well.
					onSharedPreferenceChanged(sharedPreferences, key);
				}});
			
			colorDialog.setButton2("Cancel", new DialogInterface.OnClickListener(){
				public final void onClick(DialogInterface dialoginterface, final int i) {}});
			
			colorDialog.show();
		} else if (preference.getKey().equals("help_changelog")) {
			helpDialogs.createDialog(true).show();
		} else if (preference.getKey().equals("help_tips")) {
			Intent site = new Intent(
					getApplicationContext(), InfoMain.class);
			site.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			site.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(site);
		} else if (preference.getKey().equals("help_feedback")) {
			DialogUtils.sendFeedbackEmail(this);
		} else if (preference.getKey().equals("launch_class")) {
			ButtonBinder.showLaunchPicker(this, getApplicationContext());
		} else if (preference.getKey().equals("reset_position")) {
			resetPosition(sharedPreferences);
		} else if (preference.getKey().equals("theme_package")) {
			// Without the pro package, only a toast is shown; no theme list opens.
			if (AdManager.isProInstalled(getApplicationContext())) {	
				Context c = getApplicationContext();

				Intent site = new Intent(
						c,
						ThemeListActivity.class);
				site.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				site.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				site.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivityForResult(site, 0);
			} else {
				DialogUtils.showToast(this, "PRO VERSION NOT FOUND.");
			}
		} else if (preference.getKey().equals("settings_style")) {
			Context c = getApplicationContext();

			Intent site = new Intent(
					c,
					StyleListActivity.class);
			site.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			site.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			site.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivityForResult(site, 0);
		} else if (preference.getKey().equals("help_apps")) {
			// The market URI is tried first; if no activity handles it, the web store page is
			// opened, and a failure there is ignored.
			try {
				Uri uri = Uri.parse("market://search?q=pub%3AExampleDev");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
				Uri uri = Uri
						.parse("http://play.google.com/store/apps/developer?id=ExampleDev");
				final Intent loadNotes = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(loadNotes);
				} catch (Exception e1) {
				}
			}
		} else if (preference.getKey().equals("background_image")) {
			Display display = getWindowManager().getDefaultDisplay(); 
		    int width = display.getWidth();
		    int height = display.getHeight();
		    
			Toast.makeText(getBaseContext(), 
					"Select Image - "+width+" x "+height, 
					Toast.LENGTH_LONG).show();
			// The stored image path is cleared here in memory before the picker opens; if the pick
			// is cancelled, onActivityResult writes nothing, so it stays empty.
			AppSettings.backgroundImage = "";
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
			// Only this branch reports the click as handled; every other key returns false after
			// its action.
			return true;
		}
		
		return false;
	}

	/**
	 * Case background coordinates go to -1 and the hour and separator offsets go to 0; frames are
	 * rebuilt before the values are saved to the given preferences.
	 */
	private void resetPosition(final SharedPreferences sharedPreferences) {
		AppSettings.getInstance().caseBgX = -1;
		AppSettings.getInstance().caseBgY = -1;
		AppSettings.getInstance().hourLeft = 0;
		AppSettings.getInstance().hourTop = 0;
		AppSettings.getInstance().sep0Left = 0;
		AppSettings.getInstance().sep0Top = 0;
		AppSettings.getInstance().sep1Left = 0;
		AppSettings.getInstance().sep1Top = 0;
		FlipFrameCache.getInstance().reloadFrames();
		AppSettings.getInstance().save(sharedPreferences);
		DialogUtils.showToast(this, "Reset position: done");
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Request code 1 is the image pick started from the background_image click; the theme and
		// style lists use 0 and are not handled here.
		if (reqCode == 1 && resultCode == RESULT_OK) {
			Uri selectedImageURI = data.getData();
			SharedPreferences cfg = 
				getSharedPreferences(AdManager.prefsName, MODE_PRIVATE);
			Editor ed = cfg.edit();
			// Storing the path as background_image makes it available to the background-image
			// branch of onSharedPreferenceChanged whenever that listener is registered.
			AppSettings.backgroundImage = getPathFromUri(selectedImageURI);
			ed.putString("background_image", AppSettings.backgroundImage);
			ed.commit();
		}
	}
	
	private String getPathFromUri(Uri selectedImageURI) {
		try {
			// Resolves a content URI to a file path through the media DATA column. Any failure,
			// including an empty cursor where moveToFirst fails, shows a toast and returns "", and
			// that empty string is then stored.
			Cursor cursor = managedQuery(selectedImageURI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception e) {
			DialogUtils.showToast(this, 
					"Can not set background due to errors while reading file.");
			return "";
		}
	}

	/**
	 * A colour of 0 leaves the existing summary untouched. Any other colour becomes a run of
	 * spaces with that colour as background, which renders as a swatch bar.
	 */
	private static void setColorSummary(Preference p, int color) {
		if (color != 0) {
			Spannable colorSummary = new SpannableString("                                                             ");
			BackgroundColorSpan bcs = new BackgroundColorSpan(color);
			colorSummary.setSpan(bcs, 0, colorSummary.length(), 0);
			p.setSummary(colorSummary);
		}
	}
	
	/**
	 * The stored value is parsed from its string form; a value that isn't an integer throws, and
	 * the exception is caught, leaving the summary unchanged.
	 */
	private static void setColorEntrySummary(Preference p, Entry<String, ?> entry) {
		try {
			int color = Integer.valueOf(String.valueOf(entry.getValue()));
			setColorSummary(p, color);
		} catch (Exception x) {
			if (AdManager.adsDisabledFlag)
				new StringBuilder().append("error:").append(x.getMessage()).append(" ").append(x.fillInStackTrace()).toString();
		}
	}

	/**
	 * Shows the text in green bold.
	 */
	private static void setHighlightSummary(Preference p, String ss) {
		SpannableString spannableString = new SpannableString(ss);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				Color.GREEN);
		spannableString.setSpan(foregroundColorSpan, 0,
				spannableString.length(), 0);
		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
				0, spannableString.length(), 0);
		p.setSummary(spannableString);
	}

	/**
	 * Only mode_drag is restyled: red while AppSettings.dragMode is true, and otherwise plain
	 * text, which drops any earlier colour span.
	 */
	private static void setDragModeSummary(Preference p) {
		CheckBoxPreference lp = (CheckBoxPreference) p;
		if ("mode_drag".equals(lp.getKey())) {
			Spannable replaceSummary = new SpannableString(lp.getSummary());
			if (AppSettings.getInstance().dragMode) {
				replaceSummary.setSpan(new ForegroundColorSpan(0xFFFF0000), 0,
						replaceSummary.length(), 0);
				p.setSummary(replaceSummary);
			} else {
				p.setSummary(new String(lp.getSummary().toString()));
			}
		}
	}

	/**
	 * Shows the selected entry's label in yellow bold; when the stored value matches no entry,
	 * getEntry is null and the summary is left as it was.
	 */
	private static void setListSummary(Preference p) {
		ListPreference lp = (ListPreference) p;
		if (lp != null) {
			if (lp.getEntry() != null) {
				CharSequence s = lp.getEntry();
				if (s != null) {
					Spannable replaceSummary = new SpannableString(lp.getEntry());
					replaceSummary.setSpan(
							new ForegroundColorSpan(0xFFFFFF00), 0,
							replaceSummary.length(), 0);
					replaceSummary.setSpan(new StyleSpan(
							android.graphics.Typeface.BOLD), 0,
							replaceSummary.length(), 0);
					lp.setSummary(replaceSummary);
				}
			}
		}
	}
	
	/**
	 * Unregister the listener whenever a key changes
	 */
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
            .unregisterOnSharedPreferenceChangeListener(this);
        AppSettings.getInstance().changed = false;
    }
    
    protected void onDestroy() {
    	// Also unregisters here. onDestroy follows onPause, so the listener is normally already
    	// removed by this point.
    	getPreferenceManager().getSharedPreferences().
    		unregisterOnSharedPreferenceChangeListener(this);
    	AppSettings.getInstance().changed = false;
    	super.onDestroy();
    }
}
