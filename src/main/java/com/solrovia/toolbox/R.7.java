package com.solrovia.toolbox;

public final class R {
	public static final class anim {


		public static final int rotate_45_degree_clockwise = 2130968631;
		public static final int rotate_45_degree_counterclockwise = 2130968632;

		public static final int push_right_in = 2130968627;
		public static final int push_right_out = 2130968628;
		public static final int push_bottom_in;
		public static final int push_bottom_out;
		public static final int slide_right_in = 2130968638;
		public static final int slide_right_out = 2130968639;
		public static final int slide_right_over;

		public static final int fade_in = 2130968611;
		public static final int fade_out = 2130968612;



		public static final int security_scanning_rotate = 2130968634;
		public static final int security_item_scanning_rotate = 2130968633;

		public static final int umeng_fb_dialog_enter_anim = 2130968647;
		public static final int umeng_fb_dialog_exit_anim = 2130968648;


		public static final int try_loading = 2130968646;

		public static final int update_loading_progressbar_anim = 2130968651;


		public static final int push_top_in = 2130968629;
		public static final int push_top_out = 2130968630;
		public static final int push_middle_stop = 2130968626;


		public static final int webview_scale = 2130968652;


		public static final int slide_left_in = 2130968636;


		public static final int slide_left_out = 2130968637;

		public static final int loading_ring = 2130968623;


		public static final int libui_bottom_dialog_exit = 2130968622;




		public static final int libui_bottom_dialog_enter = 2130968621;


		public static final int libui_accelerate_interpolator = 2130968620;

		public static final int clean_trash_cleanend_breath;

		public static final int translate_out_from_left;




		public static final int translate_in_from_left;



		public static final int speedup_outside_rotate;



		public static final int speedup_loading_rotate;



		public static final int speedup_center_rotate;


		public static final int clean_scaning_item;

		// Assigned at class initialization, so these are not compile-time constants
		static {
			clean_scaning_item = 2130968609;
			clean_trash_cleanend_breath = 2130968610;
			push_bottom_in = 2130968624;
			push_bottom_out = 2130968625;
			slide_right_over = 2130968640;
			speedup_center_rotate = 2130968641;
			speedup_loading_rotate = 2130968642;
			speedup_outside_rotate = 2130968643;
			translate_in_from_left = 2130968644;
			translate_out_from_left = 2130968645;
		}
	}
	public static final class attr {
		public static final int borderRadius = 0x7f010000;
		public static final int direction = 0x7f010004;
		public static final int rightPadding = 0x7f010005;
		public static final int type = 0x7f010006;
		public static final int adSize = 0x7f010007;
		public static final int adSizes = 0x7f010008;
		public static final int adUnitId = 0x7f010009;
		public static final int tsquare_titleTextColor = 0x7f01000d;
		public static final int tsquare_dayTextColor = 0x7f01000c;
		public static final int tsquare_dayBackground = 0x7f01000b;
		public static final int tsquare_dividerColor = 0x7f01000a;
		public static final int tsquare_displayHeader = 0x7f01000e;
		public static final int tsquare_headerTextColor = 0x7f01000f;
		public static final int waveColor = 0x7f010013;
		public static final int waveInterval = 0x7f010014;
		public static final int maxRadius = 0x7f010015;
		public static final int centerAlign = 0x7f010016;
		public static final int centerPaddingBottom = 0x7f010017;
		public static final int isUseHalo = 0x7f010018;
		public static final int isInsideToOutside = 0x7f010019;
		public static final int imageAspectRatio = 0x7f010049;
		public static final int imageAspectRatioAdjust = 0x7f010048;
		public static final int circleCrop = 0x7f01004a;
		public static final int loadingText = 0x7f01004b;
		public static final int loadingTextAppearance = 0x7f01004c;
		public static final int gifSource = 0x7f010043;
		public static final int isOpaque = 0x7f010044;
		public static final int freezesAnimation = 0x7f010045;

		public static final int bottomOffset = 0x7f010052;
		public static final int topOffset = 0x7f010053;

		public static final int content = 0x7f010051;
		public static final int handle = 0x7f010050;
		public static final int allowSingleTap = 0x7f010054;
		public static final int animateOnClick = 0x7f010055;

		public static final int ptr_rotate_ani_time = 0x7f010063;
		public static final int ptr_header = 0x7f010064;
		public static final int ptr_content = 0x7f010065;
		public static final int ptr_resistance = 0x7f010066;
		public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010067;
		public static final int ptr_duration_to_close = 0x7f010068;
		public static final int ptr_duration_to_close_header = 0x7f010069;
		public static final int ptr_pull_to_fresh = 0x7f01006a;
		public static final int ptr_keep_header_when_refresh = 0x7f01006b;


		public static final int cursorColor = 0x7f0100a2;
		public static final int cursorIsWide = 0x7f0100a3;
		public static final int cursorClickable = 0x7f0100a4;



		public static final int tint = 0x7f0100a5;

		public static final int spanCount = 0x7f010070;
		public static final int layoutManager = 0x7f01006f;
		public static final int reverseLayout = 0x7f010071;
		public static final int stackFromEnd = 0x7f010072;
		public static final int riv_corner_radius = 0x7f010073;



		public static final int riv_corner_radius_top_left = 0x7f010074;
		public static final int riv_corner_radius_top_right = 0x7f010075;
		public static final int riv_corner_radius_bottom_left = 0x7f010076;
		public static final int riv_corner_radius_bottom_right = 0x7f010077;


		public static final int riv_border_width = 0x7f010078;
		public static final int riv_border_color = 0x7f010079;

		public static final int riv_mutate_background = 0x7f01007a;
		public static final int riv_oval = 0x7f01007b;

		public static final int riv_tile_mode = 0x7f01007c;
		public static final int riv_tile_mode_x = 0x7f01007d;
		public static final int riv_tile_mode_y = 0x7f01007e;

		public static final int colorScheme = 0x7f010084;
		public static final int scopeUris = 0x7f010085;
		public static final int buttonSize = 0x7f010083;




		public static final int hasStickyHeaders = 0x7f010089;
		public static final int isDrawingListUnderStickyHeader = 0x7f01008a;
		public static final int stuckShadowHeight = 0x7f01008b;
		public static final int stuckShadowDrawable = 0x7f01008c;



		public static final int stl_defaultTabBackground = 0x7f0100de;
		public static final int stl_defaultTabTextAllCaps = 0x7f0100df;
		public static final int stl_defaultTabTextColor = 0x7f0100e0;
		public static final int stl_defaultTabTextSize = 0x7f0100e1;
		public static final int stl_defaultTabTextHorizontalPadding = 0x7f0100e2;
		public static final int stl_defaultTabTextMinWidth = 0x7f0100e3;
		public static final int stl_distributeEvenly = 0x7f0100e6;
		public static final int stl_clickable = 0x7f0100e7;
		public static final int stl_customTabTextLayoutId = 0x7f0100e4;
		public static final int stl_customTabTextViewId = 0x7f0100e5;
		public static final int stl_dividerColor = 0x7f0100db;
		public static final int stl_dividerColors = 0x7f0100dc;
		public static final int stl_dividerThickness = 0x7f0100dd;
		public static final int stl_indicatorColor = 0x7f0100d2;
		public static final int stl_indicatorColors = 0x7f0100d3;
		public static final int stl_indicatorThickness = 0x7f0100d4;
		public static final int stl_indicatorWidth = 0x7f0100d5;
		public static final int stl_indicatorCornerRadius = 0x7f0100d6;
		public static final int stl_overlineColor = 0x7f0100d7;
		public static final int stl_overlineThickness = 0x7f0100d8;
		public static final int stl_underlineColor = 0x7f0100d9;
		public static final int stl_underlineThickness = 0x7f0100da;
		public static final int stl_indicatorAlwaysInCenter = 0x7f0100cd;
		public static final int stl_indicatorWithoutPadding = 0x7f0100ce;
		public static final int stl_indicatorInFront = 0x7f0100cf;
		public static final int stl_indicatorInterpolation = 0x7f0100d0;
		public static final int stl_indicatorGravity = 0x7f0100d1;

		public static final int stl_titleOffset = 0x7f0100e8;
		public static final int stl_drawDecorationAfterTab = 0x7f0100e9;



		public static final int indicator_color = 0x7f0100a6;
		public static final int indicator_width = 0x7f0100a7;
		public static final int indicator_corners = 0x7f0100a8;
		public static final int indicator_gravity = 0x7f0100a9;
		public static final int tab_margin = 0x7f0100aa;
		public static final int tab_mode = 0x7f0100ab;
		public static final int tab_height = 0x7f0100ac;



		public static final int tsquare_state_selectable = 0x7f0100ae;
		public static final int tsquare_state_current_month = 0x7f0100af;
		public static final int tsquare_state_today = 0x7f0100b0;
		public static final int tsquare_state_range_first = 0x7f0100b1;
		public static final int tsquare_state_range_middle = 0x7f0100b2;
		public static final int tsquare_state_range_last = 0x7f0100b3;

		public static final int tsquare_state_highlighted = 0x7f0100b4;



		public static final int libui_cpb_corner = 0x7f0100c8;
		public static final int libui_arrow_anim = 0x7f0100c9;


		public static final int libui_width = 0x7f0100ca;


		public static final int libui_height = 0x7f0100cb;


		public static final int libui_progress_width = 0x7f0100cc;

	}
}
