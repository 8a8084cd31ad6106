/*
 * Feeds the theme list from KnownApps.styles, with one freshly inflated row per position. Each
 * getView asks the PackageManager whether the theme's package is installed. A theme counts as
 * active when it is installed and its package equals AppSettings.themePackage, or the app's own
 * package when no theme is set. Both flags are written into the shared ThemeItem before they are
 * shown as text and icon visibility.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * This is the ListAdapter of the theme list: one row per entry of KnownApps.styles.
 *
 */
public final class ThemeListAdapter extends BaseAdapter {

	private final int layoutId;
	private final LayoutInflater inflater;
	/**
	 * Queried on every getView call to decide the installed state.
	 */
	private final PackageManager packageManager;

	public ThemeListAdapter(final ThemeListActivity context, final int layoutId, final PackageManager pm) {
		super();
		this.layoutId = layoutId;
		this.packageManager = pm;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return KnownApps.styles.size();
	}

	@Override
	public final Object getItem(final int position) {
		return KnownApps.styles.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return (long) position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final ThemeItem item = KnownApps.styles.get(position);
		// A new row is inflated on every call and convertView is ignored, so no recycled view
		// carries over a previous theme's state.
		final View row = inflater.inflate(layoutId, null);

		((TextView) row.findViewById(ThemeListActivity.titleId)).setText(item.titleId);
		// previewId, sortOrder and flags hold the three preview drawables.
		((ImageView) row.findViewById(ThemeListActivity.preview1Id)).setImageResource(item.previewId);
		((ImageView) row.findViewById(ThemeListActivity.preview2Id)).setImageResource(item.sortOrder);
		((ImageView) row.findViewById(ThemeListActivity.preview3Id)).setImageResource(item.flags);

		// The state is written into the shared ThemeItem, which the list click reads.
		try {
			// getApplicationInfo signals a missing package by throwing, which the catch below
			// turns into not installed.
			item.installed = packageManager.getApplicationInfo(item.packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			item.installed = false;
		}
		// Without a chosen theme the app draws from its own package.
		final String activePackage = TextUtils.isEmpty(AppSettings.themePackage) ? AdManager.appPackage : AppSettings.themePackage;
		// With no theme chosen, only the entry whose package is AdManager.appPackage shows as
		// active, and only when that package is installed.
		item.active = item.installed && item.packageName.equals(activePackage);

		((TextView) row.findViewById(ThemeListActivity.installedTextId))
			.setText(item.installed ? R.string.theme_installed : R.string.theme_notinstalled);
		// INVISIBLE keeps the icon's space, so the row layout does not shift.
		row.findViewById(ThemeListActivity.installedIconId).setVisibility(item.installed ? View.VISIBLE : View.INVISIBLE);
		((TextView) row.findViewById(ThemeListActivity.activeTextId))
			.setText(item.active ? R.string.theme_active : R.string.theme_inactive);
		row.findViewById(ThemeListActivity.activatedIconId).setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);
		return row;
	}

}
