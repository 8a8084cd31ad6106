/*
 * A plain mutable holder for a display level and five on/off flags.
 */
package app.ads;

public final class DisplayOptions {

    public int level = 0;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean clickable = true;
    public boolean animated = false;
    public boolean recycled = false;

    /**
     * Argument order is level, enabled, clickable, animated, visible, recycled, which differs from
     * the field order, so positional callers must follow this list.
     */
    public DisplayOptions(final int level, final boolean enabled,
            final boolean clickable, final boolean animated,
            final boolean visible,
                    final boolean recycled) {
        this.level = level;
        this.animated = animated;
        this.visible = visible;
        this.enabled = enabled;
        this.clickable = clickable;
        this.recycled = recycled;
    }

}
