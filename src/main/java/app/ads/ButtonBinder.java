/*
 * Lets the user pick a launchable app from a dialog and stores the choice in one of two places.
 * showPicker builds the dialog and hands the picked label, package, class and icon to a
 * PickListener. The listener from bind writes LauncherActivity's static customPackage and
 * customClass and updates the button and the widget preview, while the listener from
 * showLaunchPicker commits launch_class and launch_package to the settings file. saveState and
 * restoreState move that static pair to and from per-widget keys; the pair holds one widget's
 * choice at a time, so it must be restored for a widget before it is saved under that widget's id.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Chooses the app a click opens: per widget through the configuration screen's touch button
 * (LauncherActivity.customPackage/customClass, saved per widget id), and for the wallpaper through
 * the settings row launch_class (launch_class/launch_package in the settings file).
 */
public final class ButtonBinder {

	/** Called with the app picked from the list. */
	interface PickListener {
		void picked(String label, String packageName, String className, Drawable icon);
	}

	/** The touch button opens the app list; the app picked is the one the widget click launches. */
	public static void bind(final Activity activity, final Button button, final int widgetId,
			final Context appContext) {
		// widgetId is not used by the click handler; the pick goes into the static fields, which
		// saveState later writes under a widget's keys.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPicker(activity, appContext, new PickListener() {
					public void picked(String label, String packageName, String className, Drawable icon) {
						LauncherActivity.customPackage = packageName;
						LauncherActivity.customClass = className;
						button.setText(label);
						// The preview image exists only once WidgetRenderer has one; when it is
						// null, only the button label changes.
						ImageView image = WidgetRenderer.getInstance().appImage;
						if (image != null) {
							image.setImageDrawable(icon);
						}
					}
				});
			}
		});
	}

	public static void saveState(SharedPreferences.Editor editor, int widgetId) {
		// The keys embed the widget id, so id 7 gives CustomPackage-7 and CustomClass-7 and each
		// widget keeps its own target; the caller commits the editor.
		editor.putString(String.format("CustomPackage-%d", widgetId), LauncherActivity.customPackage);
		editor.putString(String.format("CustomClass-%d", widgetId), LauncherActivity.customClass);
	}

	public static void restoreState(int widgetId, SharedPreferences prefs) {
		// A widget that was never configured gets empty strings rather than null, so readers must
		// treat an empty package as no custom app.
		LauncherActivity.customPackage = prefs.getString(String.format("CustomPackage-%d", widgetId), "");
		LauncherActivity.customClass = prefs.getString(String.format("CustomClass-%d", widgetId), "");
	}

	/** Stores the app picked as launch_class and launch_package in the settings file. */
	public static void showLaunchPicker(final Activity activity, final Context appContext) {
		showPicker(activity, appContext, new PickListener() {
			public void picked(String label, String packageName, String className, Drawable icon) {
				SharedPreferences.Editor ed = appContext.getSharedPreferences(AdManager.prefsName, Context.MODE_PRIVATE).edit();
				ed.putString("launch_class", className);
				ed.putString("launch_package", packageName);
				// commit writes synchronously, so the choice is stored by the time the dialog
				// closes.
				ed.commit();
			}
		});
	}

	/** A dialog listing the launchable apps, rows layout_appoverview inside layout_applist. */
	static void showPicker(final Activity activity, Context appContext, final PickListener listener) {
		final PackageManager pm = appContext.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only activities that answer the main launcher intent are listed.
		final List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
		// The list is sorted in place by display label, so the adapter and the click handler both
		// index the same sorted list.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));

		View content = activity.getLayoutInflater().inflate(R.layout.layout_applist, null);
		ListView list = (ListView) content.findViewById(android.R.id.list);
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.app_choose_title).setView(content).create();
		list.setAdapter(new BaseAdapter() {
			public int getCount() { return apps.size(); }
			public Object getItem(int position) { return apps.get(position); }
			public long getItemId(int position) { return position; }
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled rows are reused with only their icon and label rewritten; loadIcon and
				// loadLabel run again on every bind.
				View row = convertView != null ? convertView
						: activity.getLayoutInflater().inflate(R.layout.layout_appoverview, parent, false);
				ResolveInfo ri = apps.get(position);
				((ImageView) row.findViewById(R.id.custom_appoverview_icon)).setImageDrawable(ri.loadIcon(pm));
				((TextView) row.findViewById(R.id.custom_appoverview_titel)).setText(ri.loadLabel(pm));
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ResolveInfo ri = apps.get(position);
				// loadLabel returns a CharSequence, so it is turned into a String; the listener
				// runs before the dialog is dismissed.
				listener.picked(String.valueOf(ri.loadLabel(pm)), ri.activityInfo.packageName,
						ri.activityInfo.name, ri.loadIcon(pm));
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
