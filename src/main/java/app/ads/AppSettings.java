/*
 * Holds display flags, colors and on-screen element positions in one lazily created shared
 * instance, and moves them between that instance and SharedPreferences. load copies each known key
 * into its field, may reload the background through FlipFrameCache, and always ends by asking
 * ControlBarRenderer to update its gradient. save runs the renderer's layout first, then persists
 * only the position fields plus the setup flag. saveTheme persists the static theme package on its
 * own. applyDisplayOptions copies five flags from a DisplayOptions object into the instance
 * without persisting them.
 */
package app.ads;

import android.content.SharedPreferences;

public final class AppSettings {
    /**
     * Static, so it can be written by saveTheme without an instance; load overwrites it from the
     * "theme_package" key.
     */
    public static String themePackage = "";
    /**
     * Static; load compares it with the stored "background_image" value to decide whether
     * FlipFrameCache must reload the background.
     */
    public static String backgroundImage = "";
    /**
     * Created on first use by either getInstance overload or by applyDisplayOptions; the private
     * constructor keeps creation inside this class.
     */
    static AppSettings instance = null;
    public int screenDensity;
    public DisplayOptions[] displayOptions;
    public SharedPreferences preferences = null;
    public boolean active = false;
    public int screenWidth = 0;
    public int screenHeight = 0;
    final int maxPercent = 100;
    public int selectedIndex = -1;
    public boolean setupOnceDone = false;
    public boolean doubleTap = true;
    public boolean moveHomescreen = false;
    public boolean showSeconds = true;
    /**
     * load reads every field from here through randTagTop, and save writes all of them except
     * caseBgBaseX; fields with no stored key keep these initial values.
     */
    public int caseBgBaseX = 80;
    public int caseBgX = -1;
    public int caseBgY = -1;
    public int sep0Left = 0;
    public int sep0Top = 0;
    public int sep1Left = 0;
    public int sep1Top = 0;
    public int hourLeft = 0;
    public int hour01Left = 0;
    public int hourTop = 0;
    public int minLeft = 0;
    public int min01Left = 0;
    public int minTop = 0;
    public int secTop = 0;
    public int secLeft = 0;
    public int sec01Left = 0;
    public int wtagLeft = 0;
    public int wtagTop = 0;
    public int tagLeft = 0;
    public int tagTop = 0;
    public int monLeft = 0;
    public int monTop = 0;
    public int randWtagTop = 0;
    public int randTagTop = 0;
    boolean changed = false;
    public boolean mode12h = true;
    public boolean forceFlip = false;
    public boolean dragMode = false;
    public boolean transparency = false;
    public boolean touchHome = false;
    public String launchClass = "";
    public String launchPackage = "";
    public boolean scaleBackground = true;
    public int homescreenCount = 5;
    public int gradientMode = 1;
    public int backgroundColor = -14540254;
    public int backgroundColor2 = -11184811;
    public int animationSpeed = 40;
    int animationAcceleration = 0;
    public boolean blinking = true;
    public boolean showSeparator = false;
    public boolean showDate = true;
    public int flipDelay = 750;
    public boolean showCase = true;
    public boolean drawBorder = false;
    public boolean showOldLauncher = false;

    private AppSettings() {
    }

    /**
     * Overwrites the screen metrics on every call, even when the instance already exists, so the
     * latest caller's width, height and density win.
     */
    public static AppSettings getInstance(int width, int height, int density) {
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.screenWidth = width;
        instance.screenHeight = height;
        instance.screenDensity = density;
        return instance;
    }
    /**
     * Leaves the screen metrics untouched; they stay zero until the three-argument overload has
     * run.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
    public final void load(SharedPreferences preference, String str){
    	// Without new preferences the previously stored ones are reused
    	if(preference == null && this.preferences == null){}
    	else{
	    	// A non-null argument replaces the stored preferences; otherwise the stored ones are
	    	// kept, and the outer check ensures at least one of the two is non-null here.
	    	SharedPreferences sharedPreferences = (preference != null || this.preferences == null) ? preference : this.preferences;
	    	this.preferences = sharedPreferences;
	        // Each read passes the current field as its default, so a key missing from the
	        // preferences leaves that field unchanged.
	        this.setupOnceDone = this.preferences.getBoolean("setup_once_done", this.setupOnceDone);
	        themePackage = this.preferences.getString("theme_package", themePackage);
	        this.mode12h = this.preferences.getBoolean("mode_12h", this.mode12h);
	        this.forceFlip = this.preferences.getBoolean("mode_force_flip", this.forceFlip);
	        this.dragMode = this.preferences.getBoolean("mode_drag", this.dragMode);
	        this.transparency = this.preferences.getBoolean("mode_transparency", this.transparency);
	        this.touchHome = this.preferences.getBoolean("mode_touch_home", this.touchHome);
	        this.doubleTap = this.preferences.getBoolean("double_tap", this.doubleTap);
	        this.launchClass = this.preferences.getString("launch_class", this.launchClass);
	        this.launchPackage = this.preferences.getString("launch_package", this.launchPackage);
	        this.caseBgBaseX = this.preferences.getInt("case_bg_base_x", this.caseBgBaseX);
	        this.caseBgX = this.preferences.getInt("case_bg_x", this.caseBgX);
	        this.caseBgY = this.preferences.getInt("case_bg_y", this.caseBgY);
	        this.sep0Left = this.preferences.getInt("pos_sep0_left", this.sep0Left);
	        this.sep0Top = this.preferences.getInt("pos_sep0_top", this.sep0Top);
	        this.sep1Left = this.preferences.getInt("pos_sep1_left", this.sep1Left);
	        this.sep1Top = this.preferences.getInt("pos_sep1_top", this.sep1Top);
	        this.hourLeft = this.preferences.getInt("pos_hour_left", this.hourLeft);
	        this.hour01Left = this.preferences.getInt("pos_hour01_left", this.hour01Left);
	        this.hourTop = this.preferences.getInt("pos_hour_top", this.hourTop);
	        this.minLeft = this.preferences.getInt("pos_min_left", this.minLeft);
	        this.min01Left = this.preferences.getInt("pos_min01_left", this.min01Left);
	        this.minTop = this.preferences.getInt("pos_min_top", this.minTop);
	        this.secLeft = this.preferences.getInt("pos_sec_left", this.secLeft);
	        this.sec01Left = this.preferences.getInt("pos_sec01_left", this.sec01Left);
	        this.secTop = this.preferences.getInt("pos_sec_top", this.secTop);
	        this.randWtagTop = this.preferences.getInt("pos_rand_wtag_top", this.randWtagTop);
	        this.randTagTop = this.preferences.getInt("pos_rand_tag_top", this.randTagTop);
	        this.wtagLeft = this.preferences.getInt("pos_wtag_left", this.wtagLeft);
	        this.wtagTop = this.preferences.getInt("pos_wtag_top", this.wtagTop);
	        this.tagLeft = this.preferences.getInt("pos_tag_left", this.tagLeft);
	        this.tagTop = this.preferences.getInt("pos_tag_top", this.tagTop);
	        this.monLeft = this.preferences.getInt("pos_mon_left", this.monLeft);
	        this.monTop = this.preferences.getInt("pos_mon_top", this.monTop);
	        // These four settings are stored as strings and parsed with Integer.valueOf, with the
	        // current value as the default text, so a missing key returns the same number (40
	        // becomes "40", then 40). A non-numeric stored string throws NumberFormatException,
	        // which stops load with the earlier fields already updated and updateGradient never
	        // reached.
	        this.gradientMode = Integer.valueOf(this.preferences.getString("draw_gradient_mode", String.valueOf(this.gradientMode))).intValue();
	        this.animationSpeed = Integer.valueOf(this.preferences.getString("animation_speed", String.valueOf(this.animationSpeed))).intValue();
	        this.animationAcceleration = Integer.valueOf(this.preferences.getString("animation_acceleration", String.valueOf(this.animationAcceleration))).intValue();
	        this.blinking = this.preferences.getBoolean("mode_blinking", this.blinking);
	        this.showSeparator = this.preferences.getBoolean("show_separator", this.showSeparator);
	        this.showSeconds = this.preferences.getBoolean("show_seconds", this.showSeconds);
	        this.drawBorder = this.preferences.getBoolean("draw_border", this.drawBorder);
	        this.showCase = this.preferences.getBoolean("show_case", this.showCase);
	        this.showDate = this.preferences.getBoolean("show_date", this.showDate);
	        this.showOldLauncher = this.preferences.getBoolean("show_oldlauncher", this.showOldLauncher);
	    	this.moveHomescreen = this.preferences.getBoolean("move_homescreen", this.moveHomescreen);
	        this.scaleBackground = this.preferences.getBoolean("scale_bg", this.scaleBackground);
	        this.homescreenCount = Integer.valueOf(this.preferences.getString("homescreen_count", String.valueOf(this.homescreenCount))).intValue();
	    	this.backgroundColor = this.preferences.getInt("color_bg", this.backgroundColor);
	        this.backgroundColor2 = this.preferences.getInt("color_bg2", this.backgroundColor2);
	        // Reload the background only when the stored image changed
	        if (backgroundImage == null || !backgroundImage.equals(this.preferences.getString("background_image", backgroundImage))) {
	            backgroundImage = this.preferences.getString("background_image", backgroundImage);
	            FlipFrameCache.getInstance().loadBackground(str, false);
	        }
    	}
    	// Runs even when no preferences were available, so a load with nothing to read still
    	// refreshes the renderer's gradient.
    	ControlBarRenderer.getInstance().updateGradient();
    }
    public final void save(SharedPreferences preference) {
        // The layout runs before the editor is created and before any field is read into it.
        ControlBarRenderer.getInstance().layout(false);
        android.content.SharedPreferences.Editor edit = preference.edit();
        // Only the position fields are written here; flags, colors and caseBgBaseX are left as
        // they are in storage.
        edit.putInt("case_bg_x", this.caseBgX);
        edit.putInt("case_bg_y", this.caseBgY);
        edit.putInt("pos_hour_left", this.hourLeft);
        edit.putInt("pos_hour01_left", this.hour01Left);
        edit.putInt("pos_hour_top", this.hourTop);
        edit.putInt("pos_min_left", this.minLeft);
        edit.putInt("pos_min01_left", this.min01Left);
        edit.putInt("pos_min_top", this.minTop);
        edit.putInt("pos_sec_left", this.secLeft);
        edit.putInt("pos_sec01_left", this.sec01Left);
        edit.putInt("pos_sec_top", this.secTop);
        edit.putInt("pos_rand_tag_top", this.randTagTop);
        edit.putInt("pos_rand_wtag_top", this.randWtagTop);
        edit.putInt("pos_wtag_left", this.wtagLeft);
        edit.putInt("pos_wtag_top", this.wtagTop);
        edit.putInt("pos_tag_left", this.tagLeft);
        edit.putInt("pos_tag_top", this.tagTop);
        edit.putInt("pos_mon_left", this.monLeft);
        edit.putInt("pos_mon_top", this.monTop);
        edit.putInt("pos_sep0_left", this.sep0Left);
        edit.putInt("pos_sep0_top", this.sep0Top);
        edit.putInt("pos_sep1_left", this.sep1Left);
        edit.putInt("pos_sep1_top", this.sep1Top);
        // Stored as true whatever the setupOnceDone field holds; the field itself changes only on
        // a later load.
        edit.putBoolean("setup_once_done", true);
        // commit writes synchronously, and its boolean result is discarded.
        edit.commit();
    }
    public static void saveTheme(SharedPreferences preference) {
        android.content.SharedPreferences.Editor edit = preference.edit();
        edit.putString("theme_package", themePackage);
        edit.commit();
    }
    /**
     * Maps enabled to showSeconds, animated to drawBorder, clickable to showSeparator, visible to
     * showDate and recycled to showCase, creating the instance if needed. Nothing is saved, so a
     * later load from preferences that hold these keys overwrites the values. A null argument
     * throws NullPointerException at the first read.
     */
    public static void applyDisplayOptions(DisplayOptions displayOptions) {
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.showSeconds = displayOptions.enabled;
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.drawBorder = displayOptions.animated;
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.showSeparator = displayOptions.clickable;
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.showDate = displayOptions.visible;
        if (instance == null) {
            instance = new AppSettings();
        }
        instance.showCase = displayOptions.recycled;
    }
}
