package com.solrovia.monetize;

public final class R {
	public static final class attr {

        public static final int adSize = 2130771975;
        public static final int adSizes = 2130771976;
        public static final int adUnitId = 2130771977;
        public static final int borderRadius = 2130771968;
        public static final int direction = 2130771972;
        public static final int rightPadding = 2130771973;
        public static final int type = 2130771974;
        public static final int waveColor = 2130771987;

        public static final int waveInterval = 2130771988;

        public static final int maxRadius = 2130771989;

        public static final int centerAlign = 2130771990;

        public static final int centerPaddingBottom = 2130771991;

        public static final int isUseHalo = 2130771992;

        public static final int isInsideToOutside = 2130771993;

        public static final int tsquare_dividerColor = 2130771978;
        public static final int tsquare_dayBackground = 2130771979;
        public static final int tsquare_dayTextColor = 2130771980;
        public static final int tsquare_titleTextColor = 2130771981;
        public static final int tsquare_displayHeader = 2130771982;
         public static final int tsquare_headerTextColor = 2130771983;
        public static final int gifSource = 2130772035;
        public static final int isOpaque = 2130772036;
        public static final int freezesAnimation = 2130772037;

        public static final int imageAspectRatioAdjust = 2130772040;
        public static final int imageAspectRatio = 2130772041;
        public static final int circleCrop = 2130772042;
        public static final int loadingText = 2130772043;
        public static final int loadingTextAppearance = 2130772044;
        public static final int topOffset = 2130772051;
        public static final int allowSingleTap = 2130772052;
        public static final int animateOnClick = 2130772053;
        public static final int handle = 2130772048;
        public static final int content = 2130772049;
        public static final int bottomOffset = 2130772050;

        public static final int layoutManager = 2130772079;
        public static final int spanCount = 2130772080;
        public static final int reverseLayout = 2130772081;
        public static final int stackFromEnd = 2130772082;

        public static final int riv_corner_radius = 2130772083;
        public static final int riv_corner_radius_top_left = 2130772084;
        public static final int riv_corner_radius_top_right = 2130772085;
        public static final int riv_corner_radius_bottom_left = 2130772086;
        public static final int riv_corner_radius_bottom_right = 2130772087;
        public static final int riv_border_width = 2130772088;
        public static final int riv_border_color = 2130772089;
        public static final int riv_mutate_background = 2130772090;
        public static final int riv_oval = 2130772091;
        public static final int riv_tile_mode = 2130772092;
        public static final int riv_tile_mode_x = 2130772093;
        public static final int riv_tile_mode_y = 2130772094;


         public static final int ptr_header = 2130772068;
         public static final int ptr_content = 2130772069;

        public static final int ptr_resistance = 2130772070;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772071;
        public static final int ptr_duration_to_close = 2130772072;
        public static final int ptr_duration_to_close_header = 2130772073;
        public static final int ptr_pull_to_fresh = 2130772074;
        public static final int ptr_keep_header_when_refresh = 2130772075;
        public static final int ptr_rotate_ani_time = 2130772067;

        public static final int buttonSize = 2130772099;
        public static final int colorScheme = 2130772100;
        public static final int scopeUris = 2130772101;
		
        public static final int stl_defaultTabBackground = 2130772190;
        public static final int stl_defaultTabTextAllCaps = 2130772191;
        public static final int stl_defaultTabTextColor = 2130772192;
        public static final int stl_defaultTabTextSize = 2130772193;
        public static final int stl_defaultTabTextHorizontalPadding = 2130772194;
        public static final int stl_defaultTabTextMinWidth = 2130772195;
        public static final int stl_customTabTextLayoutId = 2130772196;
        public static final int stl_customTabTextViewId = 2130772197;
        public static final int stl_distributeEvenly = 2130772198;
        public static final int stl_clickable = 2130772199;
        public static final int stl_titleOffset = 2130772200;
        public static final int stl_drawDecorationAfterTab = 2130772201;
		
        public static final int hasStickyHeaders = 2130772105;
        public static final int isDrawingListUnderStickyHeader = 2130772106;
        public static final int stuckShadowHeight = 2130772107;
        public static final int stuckShadowDrawable = 2130772108;
        
        public static final int libui_progress_width=2130772172;
        public static final int libui_width=2130772170;
        public static final int libui_height=2130772171;
        public static final int libui_arrow_anim=2130772169;
        
        public static final int libui_cpb_corner=2130772168;
         public static final int tint = 2130772133;
        public static final int cursorColor = 2130772130;
        public static final int cursorIsWide = 2130772131;
        public static final int cursorClickable = 2130772132;
        
         public static final int stl_indicatorAlwaysInCenter = 2130772173;
         public static final int stl_indicatorWithoutPadding = 2130772174;
         public static final int stl_indicatorInFront = 2130772175;
         public static final int stl_indicatorInterpolation = 2130772176;
         public static final int stl_indicatorGravity = 2130772177;
         public static final int stl_indicatorColor = 2130772178;
         public static final int stl_indicatorColors = 2130772179;
         public static final int stl_indicatorThickness = 2130772180;
         public static final int stl_indicatorWidth = 2130772181;
         public static final int stl_indicatorCornerRadius = 2130772182;
         public static final int stl_overlineColor = 2130772183;
         public static final int stl_overlineThickness = 2130772184;
         public static final int stl_underlineColor = 2130772185;
         public static final int stl_underlineThickness = 2130772186;
         public static final int stl_dividerColor = 2130772187;
         public static final int stl_dividerColors = 2130772188;
         public static final int stl_dividerThickness = 2130772189;
        public static final int tsquare_state_selectable=2130772142;
        public static final int tsquare_state_current_month=2130772143;

        public static final int tsquare_state_today=2130772144;
        public static final int tsquare_state_range_first=2130772145;

        public static final int tsquare_state_range_middle=2130772146;
        public static final int tsquare_state_range_last=2130772147;

        public static final int tsquare_state_highlighted=2130772148;

        public static final int indicator_color = 2130772134;
        public static final int indicator_width = 2130772135;
        public static final int indicator_corners = 2130772136;
        public static final int indicator_gravity = 2130772137;
        public static final int tab_margin = 2130772138;
        public static final int tab_mode = 2130772139;
        public static final int tab_height = 2130772140;
	}

    public static final class anim {
        public static final int webview_scale = 2130968652;
        public static final int clean_scaning_item = 2130968609;
        public static final int slide_left_in = 2130968636;
        public static final int slide_right_out = 2130968639;

        public static final int slide_left_out = 2130968637;
        public static final int slide_right_in = 2130968638;
        public static final int slide_right_over = 2130968640;

        public static final int translate_in_from_left = 2130968644;
        public static final int translate_out_from_left = 2130968645;

        public static final int security_scanning_rotate = 2130968634;
        public static final int security_item_scanning_rotate = 2130968633;

        public static final int speedup_center_rotate = 2130968641;
        public static final int speedup_outside_rotate = 2130968643;
        public static final int speedup_loading_rotate = 2130968642;
        
        public static final int rotate_45_degree_clockwise=2130968631;
        public static final int rotate_45_degree_counterclockwise=2130968632;
        
        public static final int clean_trash_cleanend_breath=2130968610;

        public static final int loading_ring = 2130968623;
        public static final int push_bottom_in = 2130968624;
        public static final int push_bottom_out = 2130968625;
        public static final int push_middle_stop = 2130968626;
        public static final int push_right_in = 2130968627;
        public static final int push_right_out = 2130968628;
        public static final int push_top_in = 2130968629;
        public static final int push_top_out = 2130968630;
        public static final int try_loading = 2130968646;
        public static final int fade_in = 2130968611;
        public static final int fade_out = 2130968612;
        public static final int update_loading_progressbar_anim = 2130968651;
        public static final int libui_accelerate_interpolator=2130968620;
        public static final int libui_bottom_dialog_enter=2130968621;
        public static final int libui_bottom_dialog_exit=2130968622;


        public static final int umeng_fb_dialog_enter_anim=2130968647;
        public static final int umeng_fb_dialog_exit_anim=2130968648;
    }

   
}
