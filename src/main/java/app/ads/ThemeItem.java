/*
 * Mutable record for one entry in the theme list: its title and preview resource ids, sort order,
 * flags, package name and state flags.
 */
package app.ads;

/**
 * Represents a theme
 */
public final class ThemeItem {
    /**
     * Stores titleId, previewId, sortOrder, flags, packageName and removed, and sets enabled,
     * visible and deletable to true. installed and active stay at their false field defaults here.
     */
    public ThemeItem(final int titleId, final int previewId, final int sortOrder,
            final int flags, final String packageName,
            final boolean installed, final boolean active, final boolean removable,
            final boolean removed) {
        this.titleId = titleId;
        this.packageName = packageName;
        this.previewId = previewId;
        this.sortOrder = sortOrder;
        this.flags = flags;
        this.enabled = true;
        this.visible = true;
        this.deletable = true;
        this.removed = removed;
    }
    public int titleId = 0;
    public int     previewId = 0;
    public int       sortOrder = 0;
    public int       flags = 0;
    public String    packageName = "";
    public boolean   installed = false;
    public boolean   active = false;
    public boolean   enabled = false;
    public boolean   visible = true;
    public boolean   deletable = false;
    public boolean   removed = false;
}
