/*
 * Holds one listed app's display name, icon resource, package and free flag, all fixed at
 * construction; only the installed flag changes afterwards.
 */
package app.ads;

/**
 * One app of the list shown on the info screen.
 */
public final class AppEntry {

	public final String name;
	public final int iconId;
	public final String packageName;
	public final boolean free;
	/**
	 * Set by AppListAdapter each time the row is drawn.
	 */
	public boolean installed = false;

	public AppEntry(final String name, final int iconId, final String packageName, final boolean free) {
		this.name = name;
		this.iconId = iconId;
		this.packageName = packageName;
		this.free = free;
	}
}
