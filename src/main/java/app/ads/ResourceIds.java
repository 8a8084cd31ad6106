/*
 * Gathers integer resource ids as literal constants in three nested holders, Strings, Drawables
 * and ViewIds, so that other code can name a string, image or view by a field instead of a number.
 * Nothing here is computed: each value is a static final int literal. Java copies such a
 * compile-time constant into every class that reads it, so after a value changes every reader must
 * be recompiled. Each value must equal the id the resource build gives the matching item, because
 * a stale number points at a different resource or at none.
 */
package app.ads;

/**
 * A field name shared by two holders names two different ids: Strings.theme_install is 2131165262
 * and ViewIds.theme_install is 2131361870. Callers must therefore qualify by holder.
 */
public final class ResourceIds {
	/**
	 * Declaration order does not follow value order, and the section comments do not match value
	 * ranges. app_name is 2131165186, while usage and info, declared after it, are 2131165184 and
	 * 2131165185. Code that treats these ids as a sorted or contiguous list must check the actual
	 * numbers.
	 */
	public static final class Strings {
		// Standard-Strings
		public static final int app_name = 2131165186;
		public static final int usage = 2131165184;
		public static final int info = 2131165185;
		public static final int go_pro = 2131165187;
		public static final int infomain_title = 2131165188;
		public static final int infomain_how = 2131165190;
		public static final int infomain_what = 2131165189;
		public static final int infomain_apps = 2131165191;
		public static final int go_market = 2131165192;
		public static final int go_ok = 2131165193;
		/**
		 * The five theme names run consecutively from 2131165194 to 2131165198 in declaration
		 * order, so theme_standard_black + 4 equals theme_whiteembossed.
		 */
		public static final int theme_standard_black = 2131165194;
		public static final int theme_standard_white = 2131165195;
		public static final int theme_pink = 2131165196;
		public static final int theme_yellow = 2131165197;
		public static final int theme_whiteembossed = 2131165198;
		/**
		 * last_changes2 holds 2131165272, which lies between double_tap_desc (2131165271) and
		 * full_version (2131165273), both declared in later sections.
		 */
		public static final int last_changes2 = 2131165272;
		/**
		 * The six date-format ids are consecutive in the order declared, from 2131165202 for
		 * dateformat to 2131165207 for dateformat_ydm.
		 */
		public static final int dateformat = 2131165202;
		public static final int dateformat_info = 2131165203;
		public static final int dateformat_mdy = 2131165204;
		public static final int dateformat_dmy = 2131165205;
		public static final int dateformat_ymd = 2131165206;
		public static final int dateformat_ydm = 2131165207;
		public static final int app_list = 2131165208;
		public static final int app_choose_title = 2131165209;
		public static final int app_choose = 2131165210;
		public static final int help_apps = 2131165211;
		public static final int header_info = 2131165212;
		public static final int info_touch = 2131165213;
		public static final int info_performance = 2131165214;
		public static final int header_problems = 2131165215;
		public static final int problem_single = 2131165216;
		public static final int problem_taskkiller = 2131165217;
		public static final int problem_remove = 2131165218;
		public static final int problem_restart = 2131165219;
		public static final int save_config = 2131165220;
		public static final int settings_general = 2131165221;
		public static final int settings_drag = 2131165222;
		/**
		 * mode_12h, mode_acc and mode_blink take 2131165223 to 2131165225. hour12, declared far
		 * below, is 2131165201, right after header_options.
		 */
		public static final int mode_12h = 2131165223;
		public static final int mode_acc = 2131165224;
		public static final int mode_blink = 2131165225;
		public static final int settings_gradient = 2131165231;
		public static final int mode_stdbg = 2131165301;
    	public static final int draw_gradient_mode = 2131165232;
    	public static final int settings_customization = 2131165296;
    	/**
    	 * Most title and description pairs differ by one, for example help_tips 2131165227 and
    	 * help_tips_desc 2131165228. help_changelog (2131165226) and help_changelog_desc
    	 * (2131165336) do not, nor do help_apps (2131165211) and help_apps_desc (2131165340). A
    	 * description id therefore cannot be derived by adding 1 to its title.
    	 */
    	public static final int help_changelog = 2131165226;
    	public static final int help_changelog_desc = 2131165336;
    	public static final int changelog_title = 2131165288;
    	public static final int changelog_full_title = 2131165287;
    	public static final int changelog_feedback = 2131165302;
    	public static final int changelog_rate = 2131165303;
    	public static final int changelog_ok_button = 2131165304;
        public static final int help_tips = 2131165227;
        public static final int help_tips_desc = 2131165228;
		public static final int help_feedback = 2131165229;
		public static final int help_feedback_desc = 2131165230;
		public static final int help_apps_desc = 2131165340;
		public static final int header_last_changes = 2131165199;
		public static final int header_options = 2131165200;
		public static final int header_tips = 2131165244;
		/**
		 * settings_animation (2131165239), animation_speed (2131165240) and animation_acceleration
		 * (2131165241) are consecutive values. reset_position and its desc, 2131165237 and
		 * 2131165238, are declared between them.
		 */
		public static final int settings_animation = 2131165239;
		public static final int reset_position = 2131165237;
		public static final int reset_position_desc = 2131165238;
		public static final int animation_speed = 2131165240;
		public static final int animation_acceleration = 2131165241;
		public static final int mode_drag = 2131165235;
        public static final int mode_drag_desc = 2131165236;
        public static final int empty = 2131165300;
        public static final int homescreen_count = 2131165299;
        public static final int infomain_constant = 2131165312;
        public static final int live_zoom = 2131165313;
        public static final int live_zoom_desc = 2131165314;
        public static final int live_zoom_percent = 2131165315;
        /**
         * The seven launcher strings run from 2131165316 to 2131165322 in the order declared.
         */
        public static final int launcher_fullscreen_clock = 2131165316;
        public static final int launcher_fullscreen_calendar = 2131165317;
        public static final int launcher_system_clock = 2131165318;
        public static final int launcher_custom_app = 2131165319;
        public static final int launcher_refresh = 2131165320;
        public static final int launcher_informations = 2131165321;
        public static final int launcher_settings = 2131165322;
        public static final int hour12 = 2131165201;
        /**
         * The disable-ads entries interleave, with each title followed by its text.
         * how_to_disable_adsN is 2131165323 + 2N and how_to_disable_ads_textN is 2131165324 + 2N.
         * For N = 3 that gives 2131165329 and 2131165330, matching the fields.
         */
        public static final int how_to_disable_ads0 = 2131165323;
        public static final int how_to_disable_ads1 = 2131165325;
        public static final int how_to_disable_ads2 = 2131165327;
        public static final int how_to_disable_ads3 = 2131165329;
        public static final int how_to_disable_ads4 = 2131165331;
        public static final int how_to_disable_ads_text0 = 2131165324;
        public static final int how_to_disable_ads_text1 = 2131165326;
        public static final int how_to_disable_ads_text2 = 2131165328;
        public static final int how_to_disable_ads_text3 = 2131165330;
        public static final int how_to_disable_ads_text4 = 2131165332;
        public static final int lets_go = 2131165333;
        public static final int not_yet = 2131165334;
        public static final int no_animation = 2131165335;
        public static final int live_description = 2131165337;
        public static final int live_settings = 2131165338;
        public static final int rolling_settings = 2131165339;
        
    	// customized Strings
		public static final int local_service_started = 2131165245;
		/**
		 * Together with local_service_started, the four local_service strings are consecutive,
		 * from 2131165245 to 2131165248. settings_theme, declared in the Theme-Management section,
		 * holds 2131165249 right after them.
		 */
		public static final int local_service_stopped = 2131165246;
		public static final int local_service_connected = 2131165247;
		public static final int local_service_disconnected = 2131165248;
		public static final int theme_package = 2131165250;
		public static final int theme_package_desc = 2131165251;
		public static final int design_mode = 2131165253;
		public static final int background_image = 2131165254;
		public static final int background_image_desc = 2131165255;
		public static final int theme_download = 2131165252;
		public static final int launch_aniflipcalendar = 2131165276;
		public static final int show_separator = 2131165277;
		public static final int show_separator_desc = 2131165278;
		/**
		 * From show_separator through mode_touch_home, each title and its desc are adjacent
		 * values, such as mode_force_flip 2131165279 and mode_force_flip_desc 2131165280.
		 */
		public static final int mode_force_flip = 2131165279;
		public static final int mode_force_flip_desc = 2131165280;
        public static final int draw_border = 2131165281;
        public static final int draw_border_desc = 2131165282;
        public static final int mode_transparency = 2131165283;
        public static final int mode_transparency_desc = 2131165284;
        public static final int mode_touch_home = 2131165285;
        public static final int mode_touch_home_desc = 2131165286;
        public static final int double_tap = 2131165270;
        public static final int double_tap_desc = 2131165271;
    	public static final int show_seconds = 2131165289;
        public static final int show_seconds_desc = 2131165290;
        public static final int move_homescreen = 2131165291;
        public static final int move_homescreen_desc = 2131165292;
        public static final int style = 2131165293;
        public static final int style_desc = 2131165294;
        public static final int scale_bg = 2131165297;
        public static final int scale_bg_desc = 2131165298;
        public static final int show_date = 2131165295;
        public static final int smoother_animation = 2131165308;
        public static final int smoother_animation_desc = 2131165309;
        public static final int smooth_minute = 2131165310;
        public static final int smooth_minute_desc = 2131165311;
        /**
         * onlypro, declared after these two, is 2131165305. The active and inactive variants
         * follow it at 2131165306 and 2131165307.
         */
        public static final int onlypro_active = 2131165306;
        public static final int onlypro_inactive = 2131165307;
        public static final int onlypro = 2131165305;

		// Theme-Management
		public static final int settings_theme = 2131165249;
		public static final int launch = 2131165242;
		public static final int launch_desc = 2131165243;
		/**
		 * launch_aniflipclock through question_theme_activate form one run of 14 consecutive
		 * values, from 2131165256 to 2131165269.
		 */
		public static final int launch_aniflipclock = 2131165256;
		public static final int launch_configure = 2131165257;
		public static final int launch_configured_app = 2131165258;
		public static final int launch_reset_clock = 2131165259;
		public static final int standard = 2131165260;
		public static final int no = 2131165261;
		public static final int theme_install = 2131165262;
		public static final int theme_activate = 2131165263;
		public static final int theme_inactive = 2131165264;
		public static final int theme_active = 2131165265;
		public static final int theme_installed = 2131165266;
		public static final int theme_notinstalled = 2131165267;
		public static final int question_theme_install = 2131165268;
		public static final int question_theme_activate = 2131165269;
		/**
		 * color_bg1 and color_bg2 (2131165233, 2131165234) fall between draw_gradient_mode
		 * (2131165232) and mode_drag (2131165235), both from the first section.
		 */
		public static final int color_bg1 = 2131165233;
		public static final int color_bg2 = 2131165234;
		public static final int full_version = 2131165273;
		public static final int themes = 2131165274;
		public static final int memory_app = 2131165275;
	}
	/**
	 * Values fall in two bands: 2130837507 to 2130837515 for the bg_ entries, and from 2130838098
	 * upward for the rest. Within a family the values rise with the alphabetical order of the
	 * names rather than with declaration order. For example, x_launcher_clock (2130838840) and
	 * x_launcher_custom (2130838841) sit below x_launcher_fullscreen (2130838842), although
	 * fullscreen is declared first.
	 */
	public static final class Drawables {
		// Standard-Drawables
		public static final int xpro_vertical = 2130838864;
		/**
		 * The four xgray_bg ids run from 2130838859 for xgray_bg_leer to 2130838862 for
		 * xgray_bg_stunde. Declaration order (leer, sekunden, minuten, stunde) differs from value
		 * order (leer, minuten, sekunden, stunde).
		 */
		public static final int xgray_bg_leer = 2130838859;
		public static final int xgray_bg_sekunden = 2130838861;
		public static final int xgray_bg_minuten = 2130838860;
		public static final int xgray_bg_stunde = 2130838862;
		/**
		 * The x_icon_flip family spans 2130838825 (black) to 2130838829 (yellow).
		 * x_icon_flip_black is declared last but holds the lowest value.
		 */
		public static final int x_icon_flip_pink = 2130838826;
		public static final int x_icon_flip_white = 2130838827;
		public static final int x_icon_flip_white2 = 2130838828;
		public static final int x_icon_flip_yellow = 2130838829;
		public static final int x_icon_flip_black = 2130838825;
		/**
		 * xstyle1 to xstyle6 are consecutive, 2130838874 to 2130838879, so xstyle1 + k - 1 gives
		 * xstyleK for k from 1 to 6.
		 */
		public static final int xstyle1 = 2130838874;
		public static final int xstyle2 = 2130838875;
		public static final int xstyle3 = 2130838876;
		public static final int xstyle4 = 2130838877;
		public static final int xstyle5 = 2130838878;
		public static final int xstyle6 = 2130838879;
		/**
		 * The x_icon_roll values run from 2130838830 to 2130838838, with x_icon_roll_white at
		 * 2130838836 declared in the customized section. x_icon_rolll_black is its own id,
		 * 2130838838, not the same as x_icon_roll_black at 2130838830.
		 */
		public static final int x_icon_roll_pink = 2130838834;
		public static final int x_icon_roll_black = 2130838830;
		public static final int x_icon_roll_blue = 2130838831;
		public static final int x_icon_roll_gold = 2130838832;
		public static final int x_icon_roll_green = 2130838833;
		public static final int x_icon_roll_red = 2130838835;
		public static final int x_icon_roll_yellow = 2130838837;
		public static final int x_icon_rolll_black = 2130838838;
		public static final int x_launcher_calendar = 2130838839;
		public static final int x_launcher_fullscreen = 2130838842;
		public static final int x_launcher_clock = 2130838840;
		public static final int x_launcher_custom = 2130838841;
		public static final int x_launcher_refresh = 2130838844;
		public static final int x_launcher_info = 2130838843;
		public static final int x_launcher_retro = 2130838845;
		public static final int x_launcher_settings = 2130838846;
		/**
		 * The nine bg_ ids are the only ones in the lower band and run consecutively from
		 * 2130837507 to 2130837515.
		 */
		public static final int bg_klein_monat = 2130837507;
		public static final int bg_klein_sekunde = 2130837508;
		public static final int bg_klein_tag = 2130837509;
		public static final int bg_klein_wtag = 2130837510;
		public static final int bg_leer = 2130837511;
		public static final int bg_leer_klein = 2130837512;
		public static final int bg_minute = 2130837513;
		public static final int bg_sekunde = 2130837514;
		public static final int bg_stunde = 2130837515;
		
		// customized drawables
		public static final int selected_textview = 2130838758;
		/**
		 * selected_textview and the four separator_lite ids occupy 2130838758 to 2130838762
		 * consecutively.
		 */
		public static final int separator_lite_narrow_off = 2130838759;
		public static final int separator_lite_narrow_on = 2130838760;
		public static final int separator_lite_small_narrow_on = 2130838761;
		public static final int separator_lite_small_off = 2130838762;
        public static final int x_border_separator = 2130838823;
        public static final int x_border_separator_am = 2130838824;
        public static final int x_icon_roll_white = 2130838836;
        public static final int x_bg_real = 2130838820;
        public static final int x_bg_real_320 = 2130838821;
        public static final int xbg_leer_datum = 2130838847;
        public static final int xbg_leer_datum_klein = 2130838848;
        public static final int xbg_points = 2130838849;
        public static final int xbg_points_portrait = 2130838850;
        public static final int xclockstyler = 2130838851;
        public static final int xclockstyler_free = 2130838852;
        /**
         * xflip_black to xflip_yellow are 2130838853 to 2130838857. The eight xroll colours
         * likewise form an unbroken run, 2130838866 to 2130838873.
         */
        public static final int xflip_black = 2130838853;
        public static final int xflip_pink = 2130838854;
        public static final int xflip_white = 2130838855;
        public static final int xflip_whiteemb = 2130838856;
        public static final int xflip_yellow = 2130838857;
        public static final int xfree_vertical = 2130838858;
        public static final int xmemory = 2130838863;
        public static final int xretro_black = 2130838865;
        public static final int xroll_black = 2130838866;
        public static final int xroll_blue = 2130838867;
        public static final int xroll_gold = 2130838868;
        public static final int xroll_green = 2130838869;
        public static final int xroll_pink = 2130838870;
        public static final int xroll_red = 2130838871;
        public static final int xroll_white = 2130838872;
        public static final int xroll_yellow = 2130838873;
        public static final int xxx_logo = 2130838887;
        public static final int xxx_ziffer_leer = 2130838888;
    
        // Theme-Management
        public static final int theme_std_black_1 = 2130838805;
		/**
		 * The theme preview ids are 15 consecutive values from 2130838805 to 2130838819, three per
		 * theme in the order std_black, std_white, x0_whiteembossed, x1_pink, x2_yellow. Preview n
		 * of theme t, counting t from 0, is theme_std_black_1 + 3t + n - 1. For t = 3 and n = 2
		 * that gives 2130838815, which is theme_x1_pink_2.
		 */
		public static final int theme_std_black_2 = 2130838806;
		public static final int theme_std_black_3 = 2130838807;
		public static final int theme_std_white_1 = 2130838808;
		public static final int theme_std_white_2 = 2130838809;
		public static final int theme_std_white_3 = 2130838810;
		public static final int theme_x0_whiteembossed_1 = 2130838811;
		public static final int theme_x0_whiteembossed_2 = 2130838812;
		public static final int theme_x0_whiteembossed_3 = 2130838813;
		public static final int theme_x1_pink_1 = 2130838814;
		public static final int theme_x1_pink_2 = 2130838815;
		public static final int theme_x1_pink_3 = 2130838816;
		public static final int theme_x2_yellow_1 = 2130838817;
		public static final int theme_x2_yellow_2 = 2130838818;
		public static final int theme_x2_yellow_3 = 2130838819;
        /**
         * x_bg_real_480 (2130838822) completes a run with x_bg_real (2130838820) and x_bg_real_320
         * (2130838821), though it is declared in another section.
         */
        public static final int x_bg_real_480 = 2130838822;
		/**
		 * The six ic_ ids are consecutive, 2130838098 to 2130838103, and lie far below the other
		 * entries of the upper band.
		 */
		public static final int ic_dialog_info = 2130838098;
		public static final int ic_dialog_time = 2130838099;
		public static final int ic_menu_info_details = 2130838100;
		public static final int ic_menu_recent_history = 2130838101;
		public static final int ic_menu_refresh = 2130838102;
		public static final int ic_menu_switch_clock = 2130838103;
	}
	
	/**
	 * An id from this holder passed to AdManager.showAd is resolved with findViewById and cast to
	 * LinearLayout. It must therefore name a LinearLayout in that activity's layout, or showAd
	 * ends on the caught exception.
	 */
	public static final class ViewIds {
		/**
		 * ad_view (2131361799) and launcher_ad_view (2131361883) are different ids, so the one
		 * handed to showAd must be the one present in that activity's layout.
		 */
		public static final int ad_view = 2131361799;
		/**
		 * ziffer_monat0 to ziffer_monat41 are 42 consecutive values, 2131361814 to 2131361855.
		 * ziffer_monat0 + i therefore equals ziffer_monatI for i from 0 to 41; for example,
		 * ziffer_monat0 + 17 = 2131361831 = ziffer_monat17.
		 */
		public static final int ziffer_monat0 = 2131361814;
		public static final int ziffer_monat1 = 2131361815;
		public static final int ziffer_monat2 = 2131361816;
		public static final int ziffer_monat3 = 2131361817;
		public static final int ziffer_monat4 = 2131361818;
		public static final int ziffer_monat5 = 2131361819;
		public static final int ziffer_monat6 = 2131361820;
		public static final int ziffer_monat7 = 2131361821;
		public static final int ziffer_monat8 = 2131361822;
		public static final int ziffer_monat9 = 2131361823;
		public static final int ziffer_monat10 = 2131361824;
		public static final int ziffer_monat11 = 2131361825;
		public static final int ziffer_monat12 = 2131361826;
		public static final int ziffer_monat13 = 2131361827;
		public static final int ziffer_monat14 = 2131361828;
		public static final int ziffer_monat15 = 2131361829;
		public static final int ziffer_monat16 = 2131361830;
		public static final int ziffer_monat17 = 2131361831;
		public static final int ziffer_monat18 = 2131361832;
		public static final int ziffer_monat19 = 2131361833;
		public static final int ziffer_monat20 = 2131361834;
		public static final int ziffer_monat21 = 2131361835;
		public static final int ziffer_monat22 = 2131361836;
		public static final int ziffer_monat23 = 2131361837;
		public static final int ziffer_monat24 = 2131361838;
		public static final int ziffer_monat25 = 2131361839;
		public static final int ziffer_monat26 = 2131361840;
		public static final int ziffer_monat27 = 2131361841;
		public static final int ziffer_monat28 = 2131361842;
		public static final int ziffer_monat29 = 2131361843;
		public static final int ziffer_monat30 = 2131361844;
		public static final int ziffer_monat31 = 2131361845;
		public static final int ziffer_monat32 = 2131361846;
		public static final int ziffer_monat33 = 2131361847;
		public static final int ziffer_monat34 = 2131361848;
		public static final int ziffer_monat35 = 2131361849;
		public static final int ziffer_monat36 = 2131361850;
		public static final int ziffer_monat37 = 2131361851;
		public static final int ziffer_monat38 = 2131361852;
		public static final int ziffer_monat39 = 2131361853;
		public static final int ziffer_monat40 = 2131361854;
		public static final int ziffer_monat41 = 2131361855;
		/**
		 * new_color_panel (2131361794) is one above old_color_panel (2131361793). Both follow
		 * color_picker_view at 2131361792, the lowest value in this holder.
		 */
		public static final int new_color_panel = 2131361794;
		public static final int old_color_panel = 2131361793;
		/**
		 * Each numbered group is its own cluster. layout_main21 is 2131361884, image21_links to
		 * image21_rechts are 2131361885 to 2131361887, and layout_main21case is 2131361888. The 41
		 * and 42 groups repeat this pattern at 2131361891 to 2131361895 and 2131361896 to
		 * 2131361900.
		 */
		public static final int image21_links = 2131361885;
		public static final int image21_sep0 = 2131361886;
		public static final int image21_rechts = 2131361887;
		public static final int image41_links = 2131361892;
		public static final int image41_sep0 = 2131361893;
		public static final int image41_rechts = 2131361894;
		public static final int image42_links = 2131361897;
		public static final int image42_sep0 = 2131361898;
		public static final int image42_rechts = 2131361899;
		public static final int layout_main21case = 2131361888;
        public static final int layout_main31case = 2131361890;
        public static final int layout_main41case = 2131361895;
        public static final int layout_main42case = 2131361900;
        /**
         * ziffer_cl_stunde, ziffer_cl_minute and ziffer_cl_sekunde are consecutive, 2131361857 to
         * 2131361859, just after flip_frame_clock at 2131361856.
         */
        public static final int ziffer_cl_stunde = 2131361857;
        public static final int ziffer_cl_minute = 2131361858;
        public static final int ziffer_cl_sekunde = 2131361859;
        public static final int layout_main21 = 2131361884;
        public static final int layout_main41 = 2131361891;
        public static final int layout_main42 = 2131361896;
        public static final int background_box = 2131361889;
        /**
         * r_mdy is 2131361905 and r_dmy 2131361904, both just above radiobuttons_dateformat at
         * 2131361903.
         */
        public static final int r_mdy = 2131361905;
        public static final int r_dmy = 2131361904;
        public static final int theme_txt_installed = 2131361872;
        public static final int theme_txt_active = 2131361874;
        public static final int theme_icon_installed = 2131361871;
        public static final int theme_icon_activated = 2131361873;
        public static final int color_picker_view = 2131361792;
        public static final int ziffer_jahr1 = 2131361812;
        public static final int FlipClockView = 2131361796;
        public static final int flipFrameLayout = 2131361795;
        public static final int info_scrollview = 2131361797;
        public static final int info_appliste = 2131361798;
        public static final int info_btn_ok = 2131361800;
        public static final int info_btn_rate = 2131361801;
        public static final int info_btn_feedback = 2131361802;
        public static final int style_image = 2131361865;
        public static final int theme_title = 2131361866;
        public static final int theme_preview1 = 2131361867;
        public static final int theme_preview2 = 2131361868;
        public static final int theme_preview3 = 2131361869;
        public static final int theme_install = 2131361870;
        /**
         * info_pro_free through info_app_installed run from 2131361860 to 2131361864. The theme
         * row ids follow, from style_image at 2131361865 to theme_txt_active at 2131361874, with
         * theme_icon_installed (2131361871) one below theme_txt_installed (2131361872).
         */
        public static final int info_pro_free = 2131361860;
        public static final int info_app_image = 2131361861;
        public static final int info_app_name = 2131361862;
        public static final int app_image = 2131361906;
        public static final int custom_appoverview_icon = 2131361803;
        public static final int custom_appoverview_titel = 2131361804;
        /**
         * ziffer_stunde (2131361806) through ziffer_jahr2 (2131361813), with ziffer_jahr1 at
         * 2131361812 and the ziffer_monat run, form one unbroken range from 2131361806 to
         * 2131361855.
         */
        public static final int ziffer_stunde = 2131361806;
        public static final int ziffer_minute = 2131361807;
        public static final int ziffer_sekunde = 2131361808;
        public static final int ziffer_wtag = 2131361809;
        public static final int ziffer_tag = 2131361810;
        public static final int ziffer_monat = 2131361811;
        public static final int ziffer_jahr2 = 2131361813;
        /**
         * The launcher ids run from launcher_bg_layout (2131361875) to launcher_ad_view
         * (2131361883). btn_launcher_fullscreen (2131361876) sits below btn_launcher_calendar
         * (2131361877) in value, though it is declared after it.
         */
        public static final int btn_launcher_calendar = 2131361877;
        public static final int launcher_ad_view = 2131361883;
        public static final int launcher_bg_layout = 2131361875;
        public static final int btn_launcher_fullscreen = 2131361876;
        public static final int btn_launcher_clock = 2131361878;
        public static final int info_app_notinstalled = 2131361863;
        public static final int info_app_installed = 2131361864;
        /**
         * check_12, check_no_animation and radiobuttons_dateformat are 2131361901 to 2131361903,
         * directly after layout_main42case.
         */
        public static final int check_12 = 2131361901;
        public static final int check_no_animation = 2131361902;
        public static final int radiobuttons_dateformat = 2131361903;
        public static final int btn_launcher_custom = 2131361879;
        public static final int btn_launcher_refresh = 2131361880;
        public static final int btn_launcher_info = 2131361881;
        public static final int btn_launcher_settings = 2131361882;
        public static final int flip_frame_clock = 2131361856;
        public static final int flip_frame_calendar = 2131361805;
        public static final int touch_button = 2131361907;
        public static final int save_button = 2131361908;
        /**
         * The four menu ids close the holder with its highest values, 2131361909 to 2131361912,
         * after touch_button (2131361907) and save_button (2131361908).
         */
        public static final int menu_calendar = 2131361909;
        public static final int menu_12h = 2131361910;
        public static final int menu_reset = 2131361911;
        public static final int menu_info = 2131361912;
    }
}
