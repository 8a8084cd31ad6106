/*
 * Test helpers shared by the screen tests. reset runs the program's own setup and then puts the
 * static settings back to a known start. install registers a package with the Robolectric package
 * manager, so screens that look up apps find it. Each test's set-up calls reset first, then
 * install.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the screens tests: the program's own init and package installs. */
final class ScreensTestSupport {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the setup the widget and wallpaper run first, and clears what earlier tests left. */
	static void reset() {
		FlipClockSetup.init();
		AdManager.proVersion = false;
		LauncherActivity.settingsHidden = true;
		LauncherActivity.customPackage = "";
		LauncherActivity.customClass = "";
		AppSettings.themePackage = "";
		ResourceManager.getInstance().overrideResources = null;
	}

	/** Installs a package, with the given activity classes. */
	static void install(String pkg, String... activities) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		// The array is sized from the varargs, so a call with no activity names installs the
		// package with an empty activities array rather than null.
		pi.activities = new ActivityInfo[activities.length];
		for (int i = 0; i < activities.length; i++) {
			ActivityInfo ai = new ActivityInfo();
			ai.packageName = pkg;
			ai.name = activities[i];
			ai.applicationInfo = pi.applicationInfo;
			pi.activities[i] = ai;
		}
		shadowOf(context().getPackageManager()).installPackage(pi);
	}
}
