package com.solrovia.umengshare;

public final class R {
	public static final class string {
		public static final int app_name;
		public static final int SMS_share_success=0x7f0602da;
		public static final int about=0x7f0602e5;
		public static final int about_company=0x7f0602e6;
		public static final int about_new=0x7f0602e7;
		public static final int about_title=0x7f0602e8;
		public static final int about_wx=0x7f0602e9;
		public static final int accel_auto_boot_hint1=0x7f0602ea;
		public static final int accel_one_key=0x7f0602eb;
		public static final int account_action=0x7f0602ed;
		public static final int account_action_join_num=0x7f0602ee;
		public static final int account_action_willdoing=0x7f0602ef;
		public static final int account_actioned=0x7f0602f0;
		public static final int account_actioning=0x7f0602f1;
		public static final int account_connet_success=0x7f0602f2;
		public static final int account_money=0x7f0602f3;
		public static final int account_share_success=0x7f0602f4;
		public static final int activity_not_found=0x7f0602f5;
		public static final int ad_action_for_dot=0x7f0602f6;
		public static final int ad_show_position = 0x7f0602f7;
		public static final int ad_showtype_detail=0x7f0602f8;
		public static final int ad_showtype_dialog=0x7f0602f9;
		public static final int ad_showtype_list_big=0x7f0602fa;
		public static final int ad_showtype_list_small=0x7f0602fb;
		public static final int ad_showtype_splash=0x7f0602fc;
		public static final int ad_source_gdt=0x7f0602fd;
		public static final int ad_source_google=0x7f0602fe;
		public static final int ad_source_ifly=0x7f0602ff;
		public static final int ad_source_inmobi=0x7f060300;
		public static final int add_subscription=0x7f060301;
		public static final int alipay_pay_affirming = 0x7f060303;
		public static final int all_tab = 0x7f060304;
		public static final int app_name_recommend=0x7f060306;
		public static final int app_pirate_inspecting=0x7f060307;
		public static final int app_pirate_none=0x7f060308;
		public static final int app_pirate_result=0x7f060309;
		public static final int app_setting=0x7f06030a;
		public static final int app_trash_scan_before_some_day=0x7f06030b;
		public static final int app_trash_scan_in_some_day=0x7f06030c;
		public static final int as_last_refresh_time=0x7f06030d;
		public static final int auto_connection=0x7f060310;
		public static final int baidutts_error=0x7f060312;
		public static final int banner_action=0x7f060313;
		public static final int bind_phone_info=0x7f060314;
		public static final int blank_page_check_network=0x7f060315;
		public static final int blank_page_connet_network_fail_msg=0x7f060316;
		public static final int blank_page_connet_network_null_msg=0x7f060317;
		public static final int blank_page_download_button=0x7f060318;
		public static final int blank_page_downloading_msg=0x7f060319;
		public static final int blank_page_manager_msg=0x7f06031a;
		public static final int book_read_more = 0x7f06031b;
		public static final int book_recommend_relative_title=0x7f06031c;
		public static final int book_recommend_tip=0x7f06031d;
		public static final int bound_weixin=0x7f06031e;
		public static final int browserFrameFormResubmitLabel=0x7f06031f;
		public static final int browserFrameFormResubmitMessage=0x7f060320;
		public static final int buy_null_history=0x7f060322;
		public static final int calendar_choice_date=0x7f060323;
		public static final int calendar_choice_date_detail=0x7f060324;
		public static final int calendar_date_format=0x7f060325;
		public static final int calendar_format=0x7f060326;
		public static final int calendar_point=0x7f060327;
		public static final int calendar_title_format=0x7f060328;
		public static final int camara_no_installed=0x7f060329;
		public static final int cancel=0x7f06032b;
		public static final int cancel_confirm=0x7f06032c;
		public static final int cancel_downloading=0x7f06032d;
		public static final int cant_open_setting_page=0x7f06032e;
		public static final int check_update=0x7f060334;
		public static final int check_update_fail=0x7f060335;
		public static final int choice_pay_text=0x7f060336;
		public static final int choose_city=0x7f060337;
		public static final int city=0x7f060338;
		public static final int city_switch=0x7f060339;
		public static final int clean_apk_borken_apk=0x7f06033a;
		public static final int clean_apk_trash=0x7f06033b;
		public static final int clean_apk_unuse_trash=0x7f06033c;
		public static final int clean_apk_version_borken=0x7f06033d;
		public static final int clean_apk_version_duplicated=0x7f06033e;
		public static final int clean_apk_version_new=0x7f06033f;
		public static final int clean_apk_version_old=0x7f060340;
		public static final int clean_apk_version_other=0x7f060341;
		public static final int clean_apk_version_uninstalled=0x7f060342;
		public static final int clean_cache=0x7f060343;
		public static final int clean_cache_deep=0x7f060344;
		public static final int clean_cleaning=0x7f060345;
		public static final int clean_deep=0x7f060346;
		public static final int clean_deep_alldata=0x7f060347;
		public static final int clean_deep_re2=0x7f060348;
		public static final int clean_desc=0x7f060349;
		public static final int clean_dialog_apk_warning=0x7f06034a;
		public static final int clean_dialog_checkfiles=0x7f06034b;
		public static final int clean_dialog_clean=0x7f06034c;
		public static final int clean_dialog_clean_warning=0x7f06034d;
		public static final int clean_dialog_deep_disp_apptrash=0x7f06034e;
		public static final int clean_dialog_disp_apptrash=0x7f06034f;
		public static final int clean_dialog_disp_installed_apk=0x7f060350;
		public static final int clean_dialog_disp_process=0x7f060351;
		public static final int clean_dialog_disp_recommend = 0x7f060352;
		public static final int clean_dialog_disp_trash=0x7f060353;
		public static final int clean_dialog_disp_uninstallapp=0x7f060354;
		public static final int clean_dialog_disp_uninstallapp_deep=0x7f060355;
		public static final int clean_dialog_disp_useless_apk=0x7f060356;
		public static final int clean_dialog_ensure_cancel=0x7f060357;
		public static final int clean_dialog_ensure_msg=0x7f060358;
		public static final int clean_dialog_ensure_ok=0x7f060359;
		public static final int clean_dialog_ensure_title=0x7f06035a;
		public static final int clean_dialog_largefile_warning=0x7f06035b;
		public static final int clean_dialog_not_recommand=0x7f06035c;
		public static final int clean_dialog_size=0x7f06035d;
		public static final int clean_dialog_size1=0x7f06035e;
		public static final int clean_dialog_tempfile_warning=0x7f06035f;
	}
	 public static final class styleable {

		    public static final int[] CalendarPickerView = {
		        0x010100d4, 0x7f01000a, 0x7f01000b, 0x7f01000c,
		        0x7f01000d, 0x7f01000e, 0x7f01000f
		    };
		    public static final int[] CircleWaveView  = {						
		    	0x7f010013, 0x7f010014, 0x7f010015, 
		    	0x7f010016, 0x7f010017, 0x7f010018,
		    	0x7f010019, 
		    };
		 
		    public static final int CalendarPickerView_android_background = 0;
		    public static final int CalendarPickerView_tsquare_dayBackground = 2;
		    public static final int CalendarPickerView_tsquare_dayTextColor = 3;
		    public static final int CalendarPickerView_tsquare_dividerColor = 1;
		    public static final int CalendarPickerView_tsquare_displayHeader = 5;
		    public static final int CalendarPickerView_tsquare_headerTextColor = 6;
		    public static final int CalendarPickerView_tsquare_titleTextColor = 4;
		    
		    
		    
		    public static final int CircleWaveView_waveColor = 0;   
		    public static final int CircleWaveView_waveInterval = 1;   
		    public static final int CircleWaveView_maxRadius = 2;   
		    public static final int CircleWaveView_centerAlign = 3;   
		    public static final int CircleWaveView_centerPaddingBottom = 4;   
		    public static final int CircleWaveView_isUseHalo = 5;   
		    public static final int CircleWaveView_isInsideToOutside = 6;   
		    
		    public static final int[] GifTextureView = {
		        0x7f010043, 0x7f010044
		    };
		    public static final int GifTextureView_gifSource = 0;
		    public static final int GifTextureView_isOpaque = 1;

		    public static final int[] GifView = {
		        0x7f010045, 0x7f010046, 0x7f010047
		    };
		    public static final int GifView_freezesAnimation = 0;
		    public static final int[] LoadingView = {
		        0x7f01004b, 0x7f01004c
		    };
		    public static final int LoadingView_loadingText = 0;
		    public static final int LoadingView_loadingTextAppearance = 1;
		    
		    public static final int[] MultiDirectionSlidingDrawer = {
		        0x7f010004, 0x7f010050, 0x7f010051, 0x7f010052, 
		        0x7f010053, 0x7f010054, 0x7f010055
		    };
		    public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
		    public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
		    public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
		    public static final int MultiDirectionSlidingDrawer_content = 2;
		    public static final int MultiDirectionSlidingDrawer_direction = 0;
		    public static final int MultiDirectionSlidingDrawer_handle = 1;
		    public static final int MultiDirectionSlidingDrawer_topOffset = 4;
		    public static final int[] PtrClassicHeader = {
		        0x7f010063
		    };
		    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
		    public static final int[] PtrFrameLayout = {
		        0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 
		        0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b
		    };
		    public static final int PtrFrameLayout_ptr_content = 1;
		    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		    public static final int PtrFrameLayout_ptr_header = 0;
		    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		    public static final int PtrFrameLayout_ptr_resistance = 2;
		  
		    public static final int[] RecyclerView = {
		        0x010100c4, 0x010100f1, 0x7f01006f, 0x7f010070,
		        0x7f010071, 0x7f010072
		    };
		 
		    public static final int RecyclerView_android_descendantFocusability = 1;
		    public static final int RecyclerView_android_orientation = 0;
		    public static final int RecyclerView_layoutManager = 2;
		    public static final int RecyclerView_reverseLayout = 4;
		    public static final int RecyclerView_spanCount = 3;
		    public static final int RecyclerView_stackFromEnd = 5;

		    public static final int[] RoundImageViewByXfermode = {
		        0x7f010000, 0x7f010006
		    };
		    public static final int RoundImageViewByXfermode_borderRadius = 0;
		    public static final int RoundImageViewByXfermode_type = 1;

		    public static final int[] RoundedImageView = {
		        0x0101011d, 0x7f010073, 0x7f010074, 0x7f010075, 
		        0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 
		        0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 
		        0x7f01007e
		    };
		   
		    public static final int RoundedImageView_android_scaleType = 0;
		    public static final int RoundedImageView_riv_border_color = 7;
		    public static final int RoundedImageView_riv_border_width = 6;
		    public static final int RoundedImageView_riv_corner_radius = 1;
		    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
		    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
		    public static final int RoundedImageView_riv_corner_radius_top_left = 2;
		    public static final int RoundedImageView_riv_corner_radius_top_right = 3;
		    public static final int RoundedImageView_riv_mutate_background = 8;
		    public static final int RoundedImageView_riv_oval = 9;
		    public static final int RoundedImageView_riv_tile_mode = 10;
		    public static final int RoundedImageView_riv_tile_mode_x = 11;
		    public static final int RoundedImageView_riv_tile_mode_y = 12;
		    public static final int[] SlidingMenu = {
		        0x7f010005
		    };
		    public static final int SlidingMenu_rightPadding = 0;
		    public static final int[] StickyListHeadersListView = {
		        0x0101007f, 0x010100d5, 0x010100d6, 0x010100d7,
		        0x010100d8, 0x010100d9, 0x010100de, 0x010100e0,
		        0x010100eb, 0x010100fb, 0x010100fc, 0x010100fe,
		        0x01010100, 0x01010101, 0x01010129, 0x0101012a,
		        0x0101012b, 0x01010226, 0x010102c1, 0x01010335,
		        0x010103a5, 0x7f010089, 0x7f01008a
		    };
		  
		    public static final int StickyListHeadersListView_android_cacheColorHint = 13;
		
		    public static final int StickyListHeadersListView_android_choiceMode = 16;
		    public static final int StickyListHeadersListView_android_clipToPadding = 8;
		    public static final int StickyListHeadersListView_android_divider = 14;
		    public static final int StickyListHeadersListView_android_dividerHeight = 15;
		    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
		    public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
		    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
		    public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
		    public static final int StickyListHeadersListView_android_listSelector = 9;
		    public static final int StickyListHeadersListView_android_overScrollMode = 18;
		    public static final int StickyListHeadersListView_android_padding = 1;
		    public static final int StickyListHeadersListView_android_paddingBottom = 5;
		    public static final int StickyListHeadersListView_android_paddingLeft = 2;
		    public static final int StickyListHeadersListView_android_paddingRight = 4;
		    public static final int StickyListHeadersListView_android_paddingTop = 3;
		    public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
		    public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
		    public static final int StickyListHeadersListView_android_scrollbars = 6;
		    public static final int StickyListHeadersListView_android_scrollingCache = 11;
		    public static final int StickyListHeadersListView_android_transcriptMode = 12;
		    public static final int StickyListHeadersListView_hasStickyHeaders = 21;
		    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
		    public static final int[] StickyScrollView = {
		        0x7f01008b, 0x7f01008c
		    };
		  
		    public static final int StickyScrollView_stuckShadowDrawable = 1;
		    public static final int StickyScrollView_stuckShadowHeight = 0;
		    public static final int[] TabPageIndicator = {
		        0x7f0100a2, 0x7f0100a3, 0x7f0100a4
		    };
		  
		    public static final int TabPageIndicator_cursorClickable = 2;
		    public static final int TabPageIndicator_cursorColor = 0;
		    public static final int TabPageIndicator_cursorIsWide = 1;
		    public static final int[] TintableImageView = {
		        0x7f0100a5
		    };
		    public static final int TintableImageView_tint = 0;
		    public static final int[] VerticalTabLayout = {
		        0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9,
		        0x7f0100aa, 0x7f0100ab, 0x7f0100ac
		    };
		    
		    public static final int VerticalTabLayout_indicator_color = 0;
		    public static final int VerticalTabLayout_indicator_corners = 2;
		    public static final int VerticalTabLayout_indicator_gravity = 3;
		    public static final int VerticalTabLayout_indicator_width = 1;
		    public static final int VerticalTabLayout_tab_height = 6;
		    public static final int VerticalTabLayout_tab_margin = 4;
		    public static final int VerticalTabLayout_tab_mode = 5;
		    public static final int[] calendar_cell = {
		        0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1,
		        0x7f0100b2, 0x7f0100b3, 0x7f0100b4
		    };
		   
		    public static final int calendar_cell_tsquare_state_current_month = 1;
		    public static final int calendar_cell_tsquare_state_highlighted = 6;
		    public static final int calendar_cell_tsquare_state_range_first = 3;
		    public static final int calendar_cell_tsquare_state_range_last = 5;
		    public static final int calendar_cell_tsquare_state_range_middle = 4;
		    public static final int calendar_cell_tsquare_state_selectable = 0;
		    public static final int calendar_cell_tsquare_state_today = 2;
		    public static final int[] libui_ColorfulProgressBar = {
		        0x7f0100c8, 0x7f0100c9
		    };
		   
		    public static final int libui_ColorfulProgressBar_libui_arrow_anim = 1;
		    public static final int libui_ColorfulProgressBar_libui_cpb_corner = 0;
		    public static final int[] libui_RotateProgress = {
		        0x7f0100ca, 0x7f0100cb, 0x7f0100cc
		    };
		    
		    public static final int libui_RotateProgress_libui_height = 1;
		    public static final int libui_RotateProgress_libui_progress_width = 2;
		    public static final int libui_RotateProgress_libui_width = 0;
		    public static final int[] stl_SmartTabLayout = {
		        0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0,
		        0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4,
		        0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8,
		        0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc,
		        0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0,
		        0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4,
		        0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8,
		        0x7f0100e9
		    };
		    
		    public static final int stl_SmartTabLayout_stl_clickable = 26;
		    public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
		    public static final int stl_SmartTabLayout_stl_customTabTextViewId = 24;
		    public static final int stl_SmartTabLayout_stl_defaultTabBackground = 17;
		    public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
		    public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 19;
		    public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
		    public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
		    public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 20;
		    public static final int stl_SmartTabLayout_stl_distributeEvenly = 25;
		    public static final int stl_SmartTabLayout_stl_dividerColor = 14;
		    public static final int stl_SmartTabLayout_stl_dividerColors = 15;
		    public static final int stl_SmartTabLayout_stl_dividerThickness = 16;
		    public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
		    public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
		    public static final int stl_SmartTabLayout_stl_indicatorColor = 5;
		    public static final int stl_SmartTabLayout_stl_indicatorColors = 6;
		    public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9;
		    public static final int stl_SmartTabLayout_stl_indicatorGravity = 4;
		    public static final int stl_SmartTabLayout_stl_indicatorInFront = 2;
		    public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 3;
		    public static final int stl_SmartTabLayout_stl_indicatorThickness = 7;
		    public static final int stl_SmartTabLayout_stl_indicatorWidth = 8;
		    public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 1;
		    public static final int stl_SmartTabLayout_stl_overlineColor = 10;
		    public static final int stl_SmartTabLayout_stl_overlineThickness = 11;
		    public static final int stl_SmartTabLayout_stl_titleOffset = 27;
		    public static final int stl_SmartTabLayout_stl_underlineColor = 12;
		    public static final int stl_SmartTabLayout_stl_underlineThickness = 13;
	 }
	 
	 public static final class style {

		    public static final int ActiveDialog = 0x7f0a0008;
		    public static final int ActivityAnimation = 0x7f0a0009;
		    public static final int ActivityTheme = 0x7f0a000a;
		    public static final int AddSubActivityAnimation = 0x7f0a000b;
		    public static final int AnimationPreview = 0x7f0a000d;
		    public static final int AppTheme = 0x7f0a0000;
		    public static final int AppThemeFullTheme = 0x7f0a000e;
		    public static final int BottomDialogAnimation = 0x7f0a000f;
		    public static final int CalendarCell = 0x7f0a0010;
		    public static final int CalendarCell_CalendarDate = 0x7f0a0011;
		    public static final int CalendarCell_DayHeader = 0x7f0a0012;
		    public static final int CalendarTitle = 0x7f0a0013;
		    public static final int CardViewDivider = 0x7f0a0014;
		    public static final int CardViewPadding = 0x7f0a0015;
		    public static final int CommonTheme = 0x7f0a0016;
		    public static final int CommonTheme_NoTitleBar = 0x7f0a0017;
		    public static final int DialogTheme = 0x7f0a001c;
		    public static final int DiscoverListViewDivider = 0x7f0a0001;
		    public static final int DiscoverListViewDivider16 = 0x7f0a0002;
		    public static final int DiscoverListViewDividerForJoke = 0x7f0a0003;
		    public static final int MainActivityTheme = 0x7f0a001e;
		    public static final int MyAccountItemDivider = 0x7f0a0004;
		    public static final int NewsTopicModuleButton = 0x7f0a001f;
		    public static final int NoTitle = 0x7f0a0020;
		    public static final int NoTitleNoAnimation = 0x7f0a0021;
		    public static final int NoTitleNoAnimationBackgroundCommon = 0x7f0a0022;
		    public static final int PopupAnimation = 0x7f0a0025;
		    public static final int RecommendSubDialogStyle = 0x7f0a0029;
		    public static final int TopDownSlideTheme = 0x7f0a003a;
		    public static final int Transparent = 0x7f0a003b;
		    public static final int activityAnimation = 0x7f0a003c;
		    public static final int ali_feedback_common_title_left_btn_shadow = 0x7f0a003e;
		    public static final int ali_feedback_common_title_style = 0x7f0a003f;
		    public static final int ali_feedback_common_title_text_shadow = 0x7f0a0040;
		    public static final int ali_feedback_commont_title_right_btn_shadow = 0x7f0a0041;
		    public static final int ali_feedback_contentoverlay = 0x7f0a0042;
		    public static final int bottomDialogTitle = 0x7f0a0043;
		    public static final int centerDialogTitle = 0x7f0a0045;
		    public static final int commonButton = 0x7f0a0047;
		    public static final int commonCancelButton = 0x7f0a0048;
		    public static final int commonCheckBox = 0x7f0a0049;
		    public static final int commonProgressBar = 0x7f0a004a;
		    public static final int commonTextView = 0x7f0a004b;
		    public static final int commonTheme_Dialog = 0x7f0a004c;
		    public static final int customCenterDialogCancel = 0x7f0a004d;
		    public static final int customCenterDialogMessage = 0x7f0a004e;
		    public static final int customDialogMessage = 0x7f0a004f;
		    public static final int customNightCenterDialogMessage = 0x7f0a0050;
		    public static final int dialog_divider = 0x7f0a0051;
		    public static final int dialog_divider_vertical = 0x7f0a0052;
		    public static final int dislikeNewsStyleNormal = 0x7f0a0053;
		    public static final int dislikeNewsStylePress = 0x7f0a0054;
		    public static final int downloadButton = 0x7f0a0055;
		    public static final int libui_BDTheme_Dialog_BottomDialog = 0x7f0a005c;
		    public static final int libui_BDTheme_Dialog_Noframe = 0x7f0a005d;
		    public static final int libui_CustomDialogMessage = 0x7f0a005e;
		    public static final int libui_CustomDialogTitle = 0x7f0a005f;
		    public static final int libui_titlebar_text_style = 0x7f0a0060;
		    public static final int mobosdk_AppUpdateDialog = 0x7f0a0061;
		    public static final int mobosdk_DialogThemeActivity = 0x7f0a0062;
		    public static final int mobosdk_HoloAlertDialog = 0x7f0a0063;
		    public static final int mobosdk_NotificationBackgroud = 0x7f0a0064;
		    public static final int mobosdk_NotificationContent = 0x7f0a0006;
		    public static final int mobosdk_NotificationTitle = 0x7f0a0007;
		    public static final int notification_backgroud = 0x7f0a0067;
		    public static final int notification_content = 0x7f0a0068;
		    public static final int notification_title = 0x7f0a0069;
		    public static final int personRecharge = 0x7f0a006a;
		    public static final int sub_CheckBox = 0x7f0a0005;
		    public static final int webview_singleInstance = 0x7f0a006f;
		 }
}
