/*
 * Sorts app entries alphabetically by name, ignoring letter case, for the info screen list.
 */
package app.ads;

import java.util.Comparator;

/**
 * Orders the info screen's app list by name.
 */
public final class AppComparator implements Comparator<AppEntry> {

	@Override
	public int compare(final AppEntry a, final AppEntry b) {
		return a.name.compareToIgnoreCase(b.name);
	}
}
