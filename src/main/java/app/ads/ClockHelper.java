/*
 * Builds the changelog dialog and tracks whether the installed version's changelog has been seen.
 * The constructor reads the last seen version from the default preferences and the installed
 * versionName, both falling back to an empty string. createDialog builds the dialog, and its
 * dismiss listener writes the installed version back, so lastVersion equals currentVersion after
 * any close. The static alreadyShown flag limits the automatic opening to once per process.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The changelog dialog of the settings screen and the widget configuration screen. The version
 * whose changelog was last seen is kept in the default preferences; while it differs from the
 * installed version, the screens open the dialog by themselves once.
 */
public class ClockHelper {

	static final String VERSION_KEY = "changelog_version";

	/**
	 * Set when the dialog that opens by itself is created, so it opens once per process.
	 */
	public static boolean alreadyShown = false;

	/** Version whose changelog was last seen ("" before the first start) and installed version. */
	public String lastVersion;
	public String currentVersion;

	private final Activity activity;
	private final SharedPreferences prefs;

	public ClockHelper(Activity activity) {
		this.activity = activity;
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// With an empty default, a first start compares as unseen against any non-empty installed
		// version.
		lastVersion = prefs.getString(VERSION_KEY, "");
		try {
			currentVersion = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			currentVersion = null;
		}
		// A failed lookup and a package without a versionName both end here, so currentVersion is
		// never null.
		if (currentVersion == null) {
			currentVersion = "";
		}
	}

	/**
	 * full is true when the user asked for the changelog, false when it opens by itself on a new
	 * version. Closing the dialog in any way records the installed version as seen.
	 */
	public Dialog createDialog(boolean full) {
		if (!full) {
			// Only the automatic opening sets the flag; asking for the full changelog can repeat
			// any number of times.
			alreadyShown = true;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(full ? R.string.changelog_full_title : R.string.changelog_title);
		builder.setMessage(readChangelog());
		builder.setPositiveButton(R.string.changelog_ok_button, null);
		builder.setNeutralButton(R.string.changelog_rate, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					// The store page is opened through a market URI built from
					// AdManager.appPackage; when no app handles it, the exception is swallowed and
					// the dialog simply closes.
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + AdManager.appPackage)));
				} catch (Exception e) {
					// no market app
				}
			}
		});
		builder.setNegativeButton(R.string.changelog_feedback, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DialogUtils.sendFeedbackEmail(activity);
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// This runs after every close, whether from a button or from back, because each
				// one ends in dismiss; commit writes at once.
				prefs.edit().putString(VERSION_KEY, currentVersion).commit();
				lastVersion = currentVersion;
			}
		});
		return dialog;
	}

	/** The text of R.raw.changelog (AdManager.changelogId), "" when it cannot be read. */
	private String readChangelog() {
		try {
			InputStream in = activity.getResources().openRawResource(AdManager.changelogId);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// read returns -1 at the end of the stream; a zero count also stops the loop.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				// All bytes are gathered before decoding, so multi-byte UTF-8 characters split
				// across 4096-byte reads still decode correctly.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, including a missing resource, yields an empty message rather than an
			// error.
			return "";
		}
	}
}
