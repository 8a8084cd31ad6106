/*
 * Gathers Android resource ids from the generated app.ads.R class into five nested holder classes,
 * one each for menus, layouts, view ids, drawables and strings. Each constant copies the R field
 * of the same name, so code can write ResourceIds2.ViewIds.ad_view where it would otherwise write
 * R.id.ad_view. Most fields get their value at the declaration. A group of StringIds fields is
 * declared blank and filled in by a static initializer, so their values exist only once StringIds
 * has been initialized. The nested classes share no state and depend only on R being generated for
 * package app.ads.
 */
package app.ads;

/**
 * Declared final so no subclass can be made; every value lives in a nested class and is reached by
 * its static name, without creating any instance of this class.
 */
public final class ResourceIds2 {
	
	
	
	/**
	 * Menu item ids such as menu_calendar and menu_12h come from R.id rather than R.menu, so they
	 * sit in ViewIds and not here.
	 */
	public final static class MenuIds {
		/**
		 * The right-hand side must name an existing R.menu field, so renaming or deleting the menu
		 * resource turns into a compile error here rather than a wrong id at run time.
		 */
		public static final int menu_clock 			= app.ads.R.menu.menu_clock;

	
	

	}

	/**
	 * Layout resource ids copied from R.layout under the same names; a new layout file is
	 * reachable through this class only once a matching line is added.
	 */
	public final static class LayoutIds {
		/**
		 * Like every entry below, this only forwards the R.layout value, and the name on the left
		 * is kept equal to the resource name on the right.
		 */
		public static final int styledlauncher		= app.ads.R.layout.styledlauncher;

		// other layout id's
		public static final int main			 	= app.ads.R.layout.main;
		public static final int info_main		 	= app.ads.R.layout.info_main;
		public static final int layout_applist	 	= app.ads.R.layout.layout_applist;
		public static final int layout_appoverview 	= app.ads.R.layout.layout_appoverview;
		public static final int layout_info_app 	= app.ads.R.layout.layout_info_app;
		public static final int layout_style 		= app.ads.R.layout.layout_style;
		public static final int layout_stylelist 	= app.ads.R.layout.layout_stylelist;
		public static final int layout_themelist 	= app.ads.R.layout.layout_themelist;
		public static final int layout_themes 		= app.ads.R.layout.layout_themes;


		/**
		 * These are R.layout values for whole layout files, whereas names such as
		 * color_picker_view and old_color_panel further down are R.id values for single views, and
		 * the two kinds must not be swapped.
		 */
		public static final int dialog_color_picker = app.ads.R.layout.dialog_color_picker;
		public static final int widget_configuration = app.ads.R.layout.widget_configuration;
	}

	/**
	 * View ids copied from R.id. Android gives each distinct id name one value in R.id no matter
	 * which layout or menu declares it, so one constant here can match views in several layouts.
	 */
	public final static class ViewIds {

		// ad view id's
		public static final int ad_view 			= app.ads.R.id.ad_view;
		/**
		 * Each btn_launcher_ id below has a drawable in DrawableIds with the same suffix, for
		 * example btn_launcher_clock and x_launcher_clock; one is an R.id and the other an
		 * R.drawable, so they are not interchangeable.
		 */
		public static final int launcher_ad_view 	= app.ads.R.id.launcher_ad_view;
		public static final int btn_launcher_fullscreen 	= app.ads.R.id.btn_launcher_fullscreen;
		public static final int btn_launcher_calendar 	= app.ads.R.id.btn_launcher_calendar;
		public static final int btn_launcher_clock 		= app.ads.R.id.btn_launcher_clock;
		public static final int btn_launcher_custom 	= app.ads.R.id.btn_launcher_custom;
		public static final int btn_launcher_refresh	= app.ads.R.id.btn_launcher_refresh;
		public static final int btn_launcher_info 		= app.ads.R.id.btn_launcher_info;
		public static final int btn_launcher_settings 	= app.ads.R.id.btn_launcher_settings;
		/**
		 * This is the id of a container view inside a layout, not a layout resource, so it belongs
		 * with R.id and is not valid where a LayoutIds value is expected.
		 */
		public static final int launcher_bg_layout 	= app.ads.R.id.launcher_bg_layout;

		// other id's
		public static final int info_scrollview 	= app.ads.R.id.info_scrollview;
		/**
		 * The right-hand names must match the android:id values declared in the layout XML
		 * exactly, because R.id gains a field only for ids that some resource declares.
		 */
		public static final int info_appliste 		= app.ads.R.id.info_appliste;
		public static final int info_btn_ok 		= app.ads.R.id.info_btn_ok;
		public static final int info_btn_rate 		= app.ads.R.id.info_btn_rate;
		public static final int info_btn_feedback 	= app.ads.R.id.info_btn_feedback;
		public static final int info_pro_free 		= app.ads.R.id.info_pro_free;
		public static final int info_app_image 		= app.ads.R.id.info_app_image;
		public static final int info_app_name 		= app.ads.R.id.info_app_name;
		public static final int info_app_notinstalled = app.ads.R.id.info_app_notinstalled;
		public static final int info_app_installed 	= app.ads.R.id.info_app_installed;

		/**
		 * Names are used exactly as R declares them; changing the left-hand name only changes how
		 * callers refer to the constant, not which view it finds.
		 */
		public static final int custom_appoverview_icon 	= app.ads.R.id.custom_appoverview_icon;
		public static final int custom_appoverview_titel 	= app.ads.R.id.custom_appoverview_titel;

		/**
		 * One picker view and two colour panels, so code working with the color picker dialog can
		 * reach all three by id.
		 */
		public static final int color_picker_view 	= app.ads.R.id.color_picker_view;
		public static final int old_color_panel	 	= app.ads.R.id.old_color_panel;
		public static final int new_color_panel	 	= app.ads.R.id.new_color_panel;

		/**
		 * Three preview ids numbered 1 to 3 follow, each a separate R.id field; adding a fourth
		 * preview needs both a new android:id in the layout and a new line here.
		 */
		public static final int style_image 		= app.ads.R.id.style_image;
		public static final int theme_title 		= app.ads.R.id.theme_title;
		public static final int theme_preview1 		= app.ads.R.id.theme_preview1;
		public static final int theme_preview2 		= app.ads.R.id.theme_preview2;
		public static final int theme_preview3 		= app.ads.R.id.theme_preview3;
		/**
		 * Same name as StringIds.theme_install, but this one is an R.id value and the other an
		 * R.string value, so the two constants hold different ids; qualify with the nested class
		 * name whenever both could be meant.
		 */
		public static final int theme_install 	= app.ads.R.id.theme_install;
		public static final int theme_icon_installed 	= app.ads.R.id.theme_icon_installed;
		public static final int theme_txt_installed 	= app.ads.R.id.theme_txt_installed;
		public static final int theme_icon_activated 	= app.ads.R.id.theme_icon_activated;
		public static final int theme_txt_active 		= app.ads.R.id.theme_txt_active;

		/**
		 * touch_button and save_button are ordinary view ids; nothing in this class links them to
		 * a layout, and R.id alone decides their values.
		 */
		public static final int touch_button 		= app.ads.R.id.touch_button;
		public static final int save_button 		= app.ads.R.id.save_button;
		/**
		 * These menu_ entries are single item ids from R.id, while MenuIds.menu_clock names a
		 * whole menu resource from R.menu; comparing a selected item against menu_clock would
		 * compare values of different kinds.
		 */
		public static final int menu_calendar 			= app.ads.R.id.menu_calendar;
		public static final int menu_12h 			= app.ads.R.id.menu_12h;
		public static final int menu_reset 			= app.ads.R.id.menu_reset;
		public static final int menu_info	 		= app.ads.R.id.menu_info;

		/**
		 * Only two date orders have radio button ids here, r_dmy and r_mdy, although StringIds
		 * also holds labels for the ymd and ydm orders.
		 */
		public static final int radiobuttons_dateformat = app.ads.R.id.radiobuttons_dateformat;
		public static final int r_dmy 					= app.ads.R.id.r_dmy;
		public static final int r_mdy 					= app.ads.R.id.r_mdy;
		/**
		 * Checkbox ids; their checked state is not stored here, only the ids used to find the
		 * views.
		 */
		public static final int check_no_animation 		= app.ads.R.id.check_no_animation;
		public static final int check_12	 			= app.ads.R.id.check_12;

		/**
		 * A view id, unrelated to the info_app_image id above apart from the shared suffix; each
		 * has its own R.id field and value.
		 */
		public static final int app_image 			= app.ads.R.id.app_image;
	}

	/**
	 * Drawable ids copied from R.drawable; each line stands for one drawable resource of that
	 * exact name.
	 */
	public final static class DrawableIds {
		/**
		 * xclockstyler and xclockstyler_free further down are separate drawables with separate
		 * ids, as are xpro_vertical and xfree_vertical.
		 */
		public static final int xclockstyler 		= app.ads.R.drawable.xclockstyler;
		public static final int x_launcher_retro	= app.ads.R.drawable.x_launcher_retro;

		/**
		 * One icon for each of the seven btn_launcher_ ids in ViewIds, though listed in a
		 * different order, with settings before info; x_launcher_retro above has no matching
		 * button id.
		 */
		public static final int x_launcher_fullscreen = app.ads.R.drawable.x_launcher_fullscreen;
		public static final int x_launcher_calendar = app.ads.R.drawable.x_launcher_calendar;
		public static final int x_launcher_clock 	= app.ads.R.drawable.x_launcher_clock;
		public static final int x_launcher_custom 	= app.ads.R.drawable.x_launcher_custom;
		public static final int x_launcher_refresh 	= app.ads.R.drawable.x_launcher_refresh;
		public static final int x_launcher_settings = app.ads.R.drawable.x_launcher_settings;
		public static final int x_launcher_info 	= app.ads.R.drawable.x_launcher_info;

		/**
		 * Colour variants of one icon shape; choosing a colour means choosing one of these
		 * constants, since the colour is part of the resource name and not a parameter.
		 */
		public static final int x_icon_roll_black 	= app.ads.R.drawable.x_icon_roll_black;
		public static final int x_icon_roll_blue 	= app.ads.R.drawable.x_icon_roll_blue;
		public static final int x_icon_roll_gold 	= app.ads.R.drawable.x_icon_roll_gold;
		public static final int x_icon_roll_green 	= app.ads.R.drawable.x_icon_roll_green;
		public static final int x_icon_roll_pink 	= app.ads.R.drawable.x_icon_roll_pink;

		public static final int x_icon_roll_yellow 	= app.ads.R.drawable.x_icon_roll_yellow;
		public static final int x_icon_roll_white 	= app.ads.R.drawable.x_icon_roll_white;
		/**
		 * A separate resource from x_icon_roll_black above, with its own R.drawable field; the two
		 * names differ by one letter and must not be merged without checking which one callers
		 * use.
		 */
		public static final int x_icon_rolll_black	= app.ads.R.drawable.x_icon_rolll_black;
		public static final int x_icon_flip_white 	= app.ads.R.drawable.x_icon_flip_white;
		/**
		 * x_icon_flip_white2 is a second white flip icon with its own id, distinct from
		 * x_icon_flip_white.
		 */
		public static final int x_icon_flip_white2 	= app.ads.R.drawable.x_icon_flip_white2;

		public static final int x_icon_flip_pink 	= app.ads.R.drawable.x_icon_flip_pink;
		public static final int x_icon_flip_yellow 	= app.ads.R.drawable.x_icon_flip_yellow;
		public static final int x_icon_flip_black 	= app.ads.R.drawable.x_icon_flip_black;

		/**
		 * Listed apart from the other roll icons but read from R.drawable the same way.
		 */
		public static final int x_icon_roll_red 	= app.ads.R.drawable.x_icon_roll_red;

		/**
		 * Each xroll_ colour has an x_icon_roll_ counterpart above, eight in all: black, blue,
		 * gold, green, pink, red, white and yellow.
		 */
		public static final int xroll_black 		= app.ads.R.drawable.xroll_black;
		public static final int xroll_blue 			= app.ads.R.drawable.xroll_blue;

		public static final int xroll_gold 			= app.ads.R.drawable.xroll_gold;

		public static final int xroll_green = app.ads.R.drawable.xroll_green;

		public static final int xroll_pink 			= app.ads.R.drawable.xroll_pink;

		public static final int xroll_red 			= app.ads.R.drawable.xroll_red;

		public static final int xroll_white 		= app.ads.R.drawable.xroll_white;

		public static final int xroll_yellow 		= app.ads.R.drawable.xroll_yellow;

		/**
		 * The pro and free vertical images are two separate resources, so code that picks one must
		 * refer to each constant by name.
		 */
		public static final int xpro_vertical 		= app.ads.R.drawable.xpro_vertical;
		public static final int xfree_vertical 		= app.ads.R.drawable.xfree_vertical;
		public static final int xclockstyler_free 		= app.ads.R.drawable.xclockstyler_free;


		/**
		 * Five xflip_ drawables; the flip icon set above has x_icon_flip_white2 where this set has
		 * xflip_whiteemb, so the two lists do not pair fully by name.
		 */
		public static final int xflip_black 		= app.ads.R.drawable.xflip_black;
		public static final int xflip_pink 			= app.ads.R.drawable.xflip_pink;
		public static final int xflip_whiteemb 		= app.ads.R.drawable.xflip_whiteemb;
		public static final int xflip_white 		= app.ads.R.drawable.xflip_white;
		public static final int xflip_yellow 		= app.ads.R.drawable.xflip_yellow;

		/**
		 * Menu icons for use next to the R.id menu entries in ViewIds; the icon ids here and the
		 * item ids there are unrelated numbers.
		 */
		public static final int ic_menu_switch_clock= app.ads.R.drawable.ic_menu_switch_clock;

		public static final int ic_menu_recent_history = app.ads.R.drawable.ic_menu_recent_history;
		public static final int ic_menu_info_details = app.ads.R.drawable.ic_menu_info_details;
		public static final int ic_menu_refresh 	= app.ads.R.drawable.ic_menu_refresh;

		/**
		 * Because the two variants have separate ids, using the portrait one needs an explicit
		 * choice between these constants; a resource qualifier folder would instead share one id.
		 */
		public static final int xbg_points              = app.ads.R.drawable.xbg_points;
		public static final int xbg_points_portrait      = app.ads.R.drawable.xbg_points_portrait;

		/**
		 * An R.drawable value even though its name mentions a text view; it is applied as a
		 * drawable, not looked up as a view.
		 */
		public static final int selected_textview      = app.ads.R.drawable.selected_textview;

		/**
		 * xmemory and xretro_black are plain drawable ids with no counterpart in the colour sets
		 * above.
		 */
		public static final int xmemory 		= app.ads.R.drawable.xmemory;

		public static final int xretro_black 		= app.ads.R.drawable.xretro_black;
	}

	/**
	 * String ids from R.string. Fields from theme_active onward, and a few scattered after, are
	 * blank finals filled in by the static block at the end of this class instead of at their
	 * declaration.
	 */
	public final static class StringIds {
		/**
		 * Three related labels sharing the onlypro prefix, each its own R.string entry.
		 */
		public static final int onlypro 					= app.ads.R.string.onlypro;
		public static final int onlypro_active 				= app.ads.R.string.onlypro_active;
		public static final int onlypro_inactive 			= app.ads.R.string.onlypro_inactive;

		public static final int last_changes2 				= app.ads.R.string.last_changes2;
		public static final int info 						= app.ads.R.string.info;
		public static final int usage 						= app.ads.R.string.usage;

		/**
		 * Each of these forwards one R.string value; the text itself lives in the string resources
		 * and can differ per locale while the id stays the same.
		 */
		public static final int app_name = app.ads.R.string.app_name;
		public static final int go_pro = app.ads.R.string.go_pro;
		public static final int infomain_title = app.ads.R.string.infomain_title;
		public static final int infomain_how 				= app.ads.R.string.infomain_how;
		public static final int infomain_what 				= app.ads.R.string.infomain_what;
		public static final int infomain_apps 				= app.ads.R.string.infomain_apps;
		public static final int go_market 					= app.ads.R.string.go_market;
		public static final int go_ok 						= app.ads.R.string.go_ok;

		/**
		 * Five theme names, matching the five xflip_ drawables in count and colour words; any
		 * pairing between them happens in the code that reads them, not here.
		 */
		public static final int theme_standard_black 		= app.ads.R.string.theme_standard_black;
		public static final int theme_standard_white 		= app.ads.R.string.theme_standard_white;
		public static final int theme_pink 					= app.ads.R.string.theme_pink;
		public static final int theme_yellow 				= app.ads.R.string.theme_yellow;
		public static final int theme_whiteembossed 		= app.ads.R.string.theme_whiteembossed;

		public static final int header_last_changes 		= app.ads.R.string.header_last_changes;
		public static final int header_options 				= app.ads.R.string.header_options;

		/**
		 * dateformat_mdy, _dmy, _ymd and _ydm are four separate order labels; hour12 and mode_12h
		 * further down are two separate strings with separate ids.
		 */
		public static final int dateformat 					= app.ads.R.string.dateformat;
		public static final int dateformat_info 			= app.ads.R.string.dateformat_info;
		public static final int dateformat_mdy = app.ads.R.string.dateformat_mdy;
		public static final int dateformat_dmy = app.ads.R.string.dateformat_dmy;
		public static final int dateformat_ymd = app.ads.R.string.dateformat_ymd;
		public static final int dateformat_ydm = app.ads.R.string.dateformat_ydm;
		public static final int hour12 = app.ads.R.string.hour12;

		public static final int help_apps = app.ads.R.string.help_apps;
		public static final int app_choose_title = app.ads.R.string.app_choose_title;
		public static final int app_choose = app.ads.R.string.app_choose;
		public static final int app_list = app.ads.R.string.app_list;
		public static final int header_info = app.ads.R.string.header_info;
		public static final int info_touch = app.ads.R.string.info_touch;
		public static final int info_performance = app.ads.R.string.info_performance;
		public static final int header_problems = app.ads.R.string.header_problems;
		public static final int problem_single = app.ads.R.string.problem_single;
		public static final int problem_taskkiller = app.ads.R.string.problem_taskkiller;
		public static final int problem_remove = app.ads.R.string.problem_remove;
		public static final int problem_restart = app.ads.R.string.problem_restart;
		public static final int save_config = app.ads.R.string.save_config;

		/**
		 * Setting titles and their _desc companions come as separate ids, so a title and its
		 * description are fetched with two calls.
		 */
		public static final int settings_general = app.ads.R.string.settings_general;
		public static final int settings_drag = app.ads.R.string.settings_drag;
		public static final int mode_drag = app.ads.R.string.mode_drag;
		public static final int mode_drag_desc = app.ads.R.string.mode_drag_desc;
		public static final int mode_12h = app.ads.R.string.mode_12h;
		public static final int mode_acc = app.ads.R.string.mode_acc;
		public static final int mode_blink = app.ads.R.string.mode_blink;
		public static final int help_changelog = app.ads.R.string.help_changelog;
		public static final int help_feedback = app.ads.R.string.help_feedback;
		public static final int help_feedback_desc = app.ads.R.string.help_feedback_desc;
		public static final int help_tips = app.ads.R.string.help_tips;
		public static final int help_tips_desc = app.ads.R.string.help_tips_desc;
		public static final int settings_gradient = app.ads.R.string.settings_gradient;

		/**
		 * Two background colour labels for the gradient settings, numbered 1 and 2.
		 */
		public static final int draw_gradient_mode = app.ads.R.string.draw_gradient_mode;
		public static final int color_bg1 = app.ads.R.string.color_bg1;
		public static final int color_bg2 = app.ads.R.string.color_bg2;

		public static final int reset_position = app.ads.R.string.reset_position;
		public static final int reset_position_desc = app.ads.R.string.reset_position_desc;
		public static final int settings_animation = app.ads.R.string.settings_animation;
		public static final int animation_speed = app.ads.R.string.animation_speed;
		public static final int animation_acceleration = app.ads.R.string.animation_acceleration;

		public static final int header_tips = app.ads.R.string.header_tips;

		public static final int launch_desc = app.ads.R.string.launch_desc;
		public static final int launch = app.ads.R.string.launch;

		/**
		 * Four status messages for a local service; they are plain string ids and hold no service
		 * state.
		 */
		public static final int local_service_started = app.ads.R.string.local_service_started;
		public static final int local_service_stopped = app.ads.R.string.local_service_stopped;
		public static final int local_service_connected = app.ads.R.string.local_service_connected;
		public static final int local_service_disconnected = app.ads.R.string.local_service_disconnected;
		public static final int settings_theme = app.ads.R.string.settings_theme;
		public static final int theme_package = app.ads.R.string.theme_package;
		public static final int theme_package_desc = app.ads.R.string.theme_package_desc;
		public static final int theme_download = app.ads.R.string.theme_download;
		public static final int background_image = app.ads.R.string.background_image;
		public static final int background_image_desc = app.ads.R.string.background_image_desc;
		public static final int design_mode = app.ads.R.string.design_mode;
		public static final int launch_aniflipclock = app.ads.R.string.launch_aniflipclock;
		public static final int launch_configure = app.ads.R.string.launch_configure;
		public static final int launch_configured_app = app.ads.R.string.launch_configured_app;
		public static final int launch_reset_clock = app.ads.R.string.launch_reset_clock;
		public static final int standard = app.ads.R.string.standard;
		public static final int no = app.ads.R.string.no;
		/**
		 * Same name as ViewIds.theme_install but an R.string value, so the two constants differ;
		 * importing both nested classes' members at once would make the bare name ambiguous.
		 */
		public static final int theme_install = app.ads.R.string.theme_install;
		public static final int theme_activate = app.ads.R.string.theme_activate;
		/**
		 * Blank final: declared without a value and assigned exactly once in the static block
		 * below. Java rejects the class if any blank final is left unassigned or assigned twice,
		 * so each new field of this form needs a matching line there. Unlike the inline copies,
		 * these are never compile-time constants, so they cannot serve as switch case labels.
		 */
		public static final int theme_active;
		public static final int theme_inactive;
		public static final int theme_installed;
		public static final int theme_notinstalled;
		public static final int question_theme_install;
		public static final int question_theme_activate;
		public static final int double_tap = app.ads.R.string.double_tap;
		public static final int double_tap_desc = app.ads.R.string.double_tap_desc;
		public static final int full_version = app.ads.R.string.full_version;
		public static final int themes = app.ads.R.string.themes;
		public static final int launch_aniflipcalendar = app.ads.R.string.launch_aniflipcalendar;
		public static final int memory_app = app.ads.R.string.memory_app;
		public static final int show_separator = app.ads.R.string.show_separator;
		public static final int show_separator_desc = app.ads.R.string.show_separator_desc;
		public static final int mode_force_flip = app.ads.R.string.mode_force_flip;
		public static final int mode_force_flip_desc = app.ads.R.string.mode_force_flip_desc;
		public static final int draw_border = app.ads.R.string.draw_border;
		public static final int draw_border_desc = app.ads.R.string.draw_border_desc;
		public static final int mode_transparency = app.ads.R.string.mode_transparency;
		public static final int mode_transparency_desc = app.ads.R.string.mode_transparency_desc;
		public static final int mode_touch_home = app.ads.R.string.mode_touch_home;
		public static final int mode_touch_home_desc = app.ads.R.string.mode_touch_home_desc;
		public static final int changelog_full_title = app.ads.R.string.changelog_full_title;
		/**
		 * Filled in by the static block, while changelog_full_title just above is assigned inline;
		 * both end up holding their R.string value once StringIds is initialized.
		 */
		public static final int changelog_title;
		public static final int show_seconds = app.ads.R.string.show_seconds;
		public static final int show_seconds_desc = app.ads.R.string.show_seconds_desc;
		public static final int move_homescreen = app.ads.R.string.move_homescreen;
		public static final int move_homescreen_desc = app.ads.R.string.move_homescreen_desc;
		public static final int style = app.ads.R.string.style;
		public static final int style_desc = app.ads.R.string.style_desc;
		public static final int show_date = app.ads.R.string.show_date;
		public static final int scale_bg = app.ads.R.string.scale_bg;
		public static final int scale_bg_desc = app.ads.R.string.scale_bg_desc;
		public static final int settings_customization = app.ads.R.string.settings_customization;
		public static final int homescreen_count = app.ads.R.string.homescreen_count;
		public static final int empty = app.ads.R.string.empty;
		public static final int mode_stdbg = app.ads.R.string.mode_stdbg;
		/**
		 * changelog_ok_button is blank and set in the static block, whereas changelog_rate and
		 * changelog_feedback just below are set inline.
		 */
		public static final int changelog_ok_button;
		public static final int changelog_rate = app.ads.R.string.changelog_rate;
		public static final int changelog_feedback = app.ads.R.string.changelog_feedback;
		/**
		 * Each of these options comes as a title and a _desc pair, all assigned in the static
		 * block.
		 */
		public static final int smoother_animation;
		public static final int smoother_animation_desc;
		public static final int smooth_minute;
		public static final int smooth_minute_desc;
		public static final int infomain_constant;
		public static final int live_zoom;
		public static final int live_zoom_desc;
		public static final int live_zoom_percent;
		/**
		 * Seven launcher labels, matching the seven btn_launcher_ view ids and the seven
		 * x_launcher_ button icons in number.
		 */
		public static final int launcher_fullscreen_clock;
		public static final int launcher_fullscreen_calendar;
		public static final int launcher_system_clock;
		public static final int launcher_custom_app;
		public static final int launcher_refresh;
		public static final int launcher_informations;
		public static final int launcher_settings;
		/**
		 * Five title and text pairs numbered 0 to 4; each index has one heading and one _text
		 * entry, all assigned in the static block.
		 */
		public static final int how_to_disable_ads0;
		public static final int how_to_disable_ads_text0;
		public static final int how_to_disable_ads1;
		public static final int how_to_disable_ads_text1;
		public static final int how_to_disable_ads2;
		public static final int how_to_disable_ads_text2;
		public static final int how_to_disable_ads3;
		public static final int how_to_disable_ads_text3;
		public static final int how_to_disable_ads4;
		public static final int how_to_disable_ads_text4;
		/**
		 * Two reply labels, both blank and assigned at the end of the static block.
		 */
		public static final int lets_go;
		public static final int not_yet;

		/**
		 * Declared last but assigned first in the static block; the order there has no effect,
		 * because each assignment reads only its own R.string field.
		 */
		public static final int no_animation;
		
		static {
			// Runs once, when StringIds is first initialized, such as on the first read of one of
			// its blank fields. R is written without a package here and resolves to app.ads.R,
			// since this class is in package app.ads and imports nothing, the same R that the
			// inline fields name in full.
			no_animation = R.string.no_animation;
			how_to_disable_ads_text4 = R.string.how_to_disable_ads_text4;
			how_to_disable_ads4 = R.string.how_to_disable_ads4;
			how_to_disable_ads_text3 = R.string.how_to_disable_ads_text3;
			how_to_disable_ads3 = R.string.how_to_disable_ads3;
			how_to_disable_ads_text2 = R.string.how_to_disable_ads_text2;
			how_to_disable_ads2 = R.string.how_to_disable_ads2;
			how_to_disable_ads_text1 = R.string.how_to_disable_ads_text1;
			how_to_disable_ads1 = R.string.how_to_disable_ads1;
			how_to_disable_ads_text0 = R.string.how_to_disable_ads_text0;
			how_to_disable_ads0 = R.string.how_to_disable_ads0;
			launcher_settings = R.string.launcher_settings;
			launcher_informations = R.string.launcher_informations;
			launcher_refresh = R.string.launcher_refresh;
			launcher_custom_app = R.string.launcher_custom_app;
			launcher_system_clock = R.string.launcher_system_clock;
			launcher_fullscreen_calendar = R.string.launcher_fullscreen_calendar;
			launcher_fullscreen_clock = R.string.launcher_fullscreen_clock;
			live_zoom_percent = R.string.live_zoom_percent;
			live_zoom_desc = R.string.live_zoom_desc;
			live_zoom = R.string.live_zoom;
			infomain_constant = R.string.infomain_constant;
			smooth_minute_desc = R.string.smooth_minute_desc;
			smooth_minute = R.string.smooth_minute;
			smoother_animation_desc = R.string.smoother_animation_desc;
			smoother_animation = R.string.smoother_animation;
			changelog_ok_button = R.string.changelog_ok_button;
			changelog_title = R.string.changelog_title;
			// Theme question and state labels; every blank theme field declared above gets exactly
			// one assignment in this group.
			question_theme_install = R.string.question_theme_install;
			question_theme_activate = R.string.question_theme_activate;
			theme_notinstalled = R.string.theme_notinstalled;
			theme_installed = R.string.theme_installed;
			theme_inactive = R.string.theme_inactive;
			theme_active = R.string.theme_active;
			// The last two assignments; with these, every blank final in StringIds has been given
			// its value and the class finishes initializing.
			lets_go = R.string.lets_go;
			not_yet = R.string.not_yet;
		}
		
	}

}
