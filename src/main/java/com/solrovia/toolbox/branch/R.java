package com.solrovia.toolbox.branch;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {
                2130771975, 2130771976, 2130771977};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CalendarPickerView = {
                16842964,
                2130771978, 2130771979,
                2130771980, 2130771981, 2130771982, 2130771983
        };
        public static final int CalendarPickerView_android_background = 0;
        public static final int CalendarPickerView_tsquare_dividerColor = 1;
        public static final int CalendarPickerView_tsquare_dayBackground = 2;
        public static final int CalendarPickerView_tsquare_dayTextColor = 3;
        public static final int CalendarPickerView_tsquare_titleTextColor = 4;
        public static final int CalendarPickerView_tsquare_displayHeader = 5;
        public static final int CalendarPickerView_tsquare_headerTextColor = 6;
        public static final int[] CircleWaveView = {
                2130771987,
                2130771988,
                2130771989,
                2130771990,
                2130771991,
                2130771992,
                2130771993
        };
        public static final int CircleWaveView_waveColor = 0;
        public static final int CircleWaveView_waveInterval = 1;
        public static final int CircleWaveView_maxRadius = 2;
        public static final int CircleWaveView_centerAlign = 3;
        public static final int CircleWaveView_centerPaddingBottom = 4;
        public static final int CircleWaveView_isUseHalo = 5;
        public static final int CircleWaveView_isInsideToOutside = 6;
        public static final int[] GifTextureView = {
                2130772035, 2130772036
        };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
                2130772037, 2130772038, 2130772039
        };
        public static final int GifView_freezesAnimation = 0;
        public static final int[] LoadingImageView = {
                2130772040, 2130772041, 2130772042
        };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] LoadingView = {
                2130772043, 2130772044
        };
        public static final int LoadingView_loadingText = 0;
        public static final int LoadingView_loadingTextAppearance = 1;
        public static final int[] MultiDirectionSlidingDrawer = {
                2130771972, 2130772048, 2130772049, 2130772050,
                2130772051, 2130772052, 2130772053
        };
        public static final int MultiDirectionSlidingDrawer_direction = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
        public static final int[] PtrClassicHeader = {
                2130772067
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = {
                2130772068, 2130772069,
                2130772070, 2130772071,
                2130772072, 2130772073,
                2130772074, 2130772075
        };
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int[] RecyclerView = {
                16842948, 16842993,
                2130772079, 2130772080, 2130772081,
                2130772082
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RoundImageViewByXfermode = {
                2130771968, 2130771974
        };
        public static final int RoundImageViewByXfermode_borderRadius = 0;
        public static final int RoundImageViewByXfermode_type = 1;
        public static final int[] RoundedImageView = {
                16843037, 2130772083,
                2130772084, 2130772085,
                2130772086, 2130772087,
                2130772088, 2130772089, 2130772090,
                2130772091, 2130772092, 2130772093,
                2130772094
        };
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int[] SignInButton = {
                2130772099, 2130772100, 2130772101
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SlidingMenu = {
                2130771973
        };
        public static final int SlidingMenu_rightPadding = 0;
        public static final int[] StickyListHeadersListView = {
                16842879, 16842965,
                16842966, 16842967,
                16842968, 16842969,
                16842974, 16842976,
                16842987, 16843003, 16843004,
                16843006, 16843008, 16843009,
                16843049, 16843050, 16843051,
                16843302, 16843457,
                16843573, 16843685,
                2130772105, 2130772106
        };
        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_scrollbars = 6;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
        public static final int StickyListHeadersListView_android_clipToPadding = 8;
        public static final int StickyListHeadersListView_android_listSelector = 9;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
        public static final int StickyListHeadersListView_android_scrollingCache = 11;
        public static final int StickyListHeadersListView_android_transcriptMode = 12;
        public static final int StickyListHeadersListView_android_cacheColorHint = 13;
        public static final int StickyListHeadersListView_android_divider = 14;
        public static final int StickyListHeadersListView_android_dividerHeight = 15;
        public static final int StickyListHeadersListView_android_choiceMode = 16;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 17;
        public static final int StickyListHeadersListView_android_overScrollMode = 18;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 20;
        public static final int StickyListHeadersListView_hasStickyHeaders = 21;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
        public static final int[] StickyScrollView = {
                2130772107, 2130772108
        };
        public static final int StickyScrollView_stuckShadowHeight = 0;
        public static final int StickyScrollView_stuckShadowDrawable = 1;
        public static final int[] TabPageIndicator = {
                2130772130, 2130772131, 2130772132
        };
        public static final int TabPageIndicator_cursorColor = 0;
        public static final int TabPageIndicator_cursorIsWide = 1;
        public static final int TabPageIndicator_cursorClickable = 2;
        public static final int[] TintableImageView = {
                2130772133
        };
        public static final int TintableImageView_tint = 0;
        public static final int[] VerticalTabLayout = {
                2130772134,
                2130772135,
                2130772136,
                2130772137,
                2130772138,
                2130772139,
                2130772140
        };
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_width = 1;
        public static final int VerticalTabLayout_indicator_corners = 2;
        public static final int VerticalTabLayout_indicator_gravity = 3;
        public static final int VerticalTabLayout_tab_margin = 4;
        public static final int VerticalTabLayout_tab_mode = 5;
        public static final int VerticalTabLayout_tab_height = 6;
        public static final int[] calendar_cell = {
                2130772142, 2130772143,
                2130772144, 2130772145,
                2130772146, 2130772147,
                2130772148
        };
        public static final int calendar_cell_tsquare_state_selectable = 0;
        public static final int calendar_cell_tsquare_state_current_month = 1;
        public static final int calendar_cell_tsquare_state_today = 2;
        public static final int calendar_cell_tsquare_state_range_first = 3;
        public static final int calendar_cell_tsquare_state_range_middle = 4;
        public static final int calendar_cell_tsquare_state_range_last = 5;
        public static final int calendar_cell_tsquare_state_highlighted = 6;
        public static final int[] libui_ColorfulProgressBar = {
                2130772168, 2130772169
        };
        public static final int libui_ColorfulProgressBar_libui_cpb_corner = 0;
        public static final int libui_ColorfulProgressBar_libui_arrow_anim = 1;
        public static final int[] libui_RotateProgress = {
                2130772170, 2130772171,
                2130772172
        };
        public static final int libui_RotateProgress_libui_width = 0;
        public static final int libui_RotateProgress_libui_height = 1;
        public static final int libui_RotateProgress_libui_progress_width = 2;
        public static final int[] stl_SmartTabLayout = {
                2130772173,
                2130772174,
                2130772175,
                2130772176,
                2130772177,
                2130772178,
                2130772179,
                2130772180,
                2130772181,
                2130772182,
                2130772183,
                2130772184,
                2130772185,
                2130772186,
                2130772187,
                2130772188,
                2130772189,
                2130772190,
                2130772191,
                2130772192,
                2130772193,
                2130772194,
                2130772195,
                2130772196,
                2130772197,
                2130772198,
                2130772199,
                2130772200,
                2130772201
        };
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 0;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 1;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 2;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 3;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 4;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 5;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 6;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 7;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 8;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 9;
        public static final int stl_SmartTabLayout_stl_overlineColor = 10;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 11;
        public static final int stl_SmartTabLayout_stl_underlineColor = 12;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 13;
        public static final int stl_SmartTabLayout_stl_dividerColor = 14;
        public static final int stl_SmartTabLayout_stl_dividerColors = 15;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 16;
        public static final int stl_SmartTabLayout_stl_defaultTabBackground = 17;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 18;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 19;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 20;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 21;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 22;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 23;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 24;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 25;
        public static final int stl_SmartTabLayout_stl_clickable = 26;
        public static final int stl_SmartTabLayout_stl_titleOffset = 27;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 28;
    }
    public static final class style {
        /**
         * Transparent
         */
        public static final int Transparent = 2131361851;
        public static final int CommonTheme = 2131361814;
        /**
         * 无标题栏
         */
        public static final int CommonTheme_NoTitleBar = 2131361815;
        public static final int Theme_IAPTheme = 2131361844;
        public static final int mobosdk_NotificationContent = 2131361798;
        public static final int commonTextView = 2131361867;
        public static final int notification_title = 2131361897;
        /**
         * 分隔栏
         */
        public static final int dialog_divider_vertical = 2131361874;
        public static final int sub_CheckBox = 2131361797;
        public static final int mobosdk_NotificationTitle = 2131361799;
        public static final int ActiveDialog = 2131361800;
        public static final int ActivityAnimation = 2131361801;
        public static final int ActivityTheme = 2131361802;
        public static final int AddSubActivityAnimation = 2131361803;
        public static final int AnimationPreview = 2131361805;
        public static final int AppTheme = 2131361792;
        public static final int AppThemeFullTheme = 2131361806;
        public static final int BottomDialogAnimation = 2131361807;
        public static final int CalendarCell = 2131361808;
        public static final int CalendarCell_CalendarDate = 2131361809;
        public static final int CalendarCell_DayHeader = 2131361810;
        public static final int CalendarTitle = 2131361811;
        public static final int CardViewDivider = 2131361812;
        public static final int CardViewPadding = 2131361813;
        public static final int DialogTheme = 2131361820;
        public static final int DiscoverListViewDivider = 2131361793;
        public static final int DiscoverListViewDivider16 = 2131361794;
        public static final int DiscoverListViewDividerForJoke = 2131361795;
        public static final int MainActivityTheme = 2131361822;
        public static final int MyAccountItemDivider = 2131361796;
        public static final int NewsTopicModuleButton = 2131361823;
        public static final int NoTitle = 2131361824;
        public static final int NoTitleNoAnimation = 2131361825;
        public static final int NoTitleNoAnimationBackgroundCommon = 2131361826;
        public static final int PopupAnimation = 2131361829;
        public static final int RecommendSubDialogStyle = 2131361833;
        public static final int TopDownSlideTheme = 2131361850;
        public static final int activityAnimation = 2131361852;
        public static final int ali_feedback_common_title_left_btn_shadow = 2131361854;
        public static final int ali_feedback_common_title_style = 2131361855;
        public static final int ali_feedback_common_title_text_shadow = 2131361856;
        public static final int ali_feedback_commont_title_right_btn_shadow = 2131361857;
        public static final int ali_feedback_contentoverlay = 2131361858;
        public static final int bottomDialogTitle = 2131361859;
        public static final int centerDialogTitle = 2131361861;
        public static final int commonButton = 2131361863;
        public static final int commonCancelButton = 2131361864;
        public static final int commonCheckBox = 2131361865;
        public static final int commonProgressBar = 2131361866;
        public static final int commonTheme_Dialog = 2131361868;
        public static final int customCenterDialogCancel = 2131361869;
        public static final int customCenterDialogMessage = 2131361870;
        public static final int customDialogMessage = 2131361871;
        public static final int customNightCenterDialogMessage = 2131361872;
        public static final int dialog_divider = 2131361873;
        public static final int dislikeNewsStyleNormal = 2131361875;
        public static final int dislikeNewsStylePress = 2131361876;
        public static final int downloadButton = 2131361877;
        public static final int libui_BDTheme_Dialog_BottomDialog = 2131361884;
        public static final int libui_BDTheme_Dialog_Noframe = 2131361885;
        public static final int libui_CustomDialogMessage = 2131361886;
        public static final int libui_CustomDialogTitle = 2131361887;
        public static final int libui_titlebar_text_style = 2131361888;
        public static final int mobosdk_AppUpdateDialog = 2131361889;
        public static final int mobosdk_DialogThemeActivity = 2131361890;
        public static final int mobosdk_HoloAlertDialog = 2131361891;
        public static final int mobosdk_NotificationBackgroud = 2131361892;
        public static final int notification_backgroud = 2131361895;
        public static final int notification_content = 2131361896;
        public static final int personRecharge = 2131361898;
        public static final int webview_singleInstance = 2131361903;
    }
    public static final class string {
        public static final int bind_phone_info = 2131100436;
        public static final int city = 2131100472;
        public static final int choose_city = 2131100471;
        /**
         * 日期格式
         */
        public static final int calendar_date_format = 2131100453;
        public static final int calendar_point = 2131100455;
        public static final int calendar_choice_date = 2131100451;
        public static final int calendar_choice_date_detail = 2131100452;
        public static final int calendar_format = 2131100454;
        public static final int calendar_title_format = 2131100456;
        /**
         * 全部
         */
        public static final int all_tab = 2131100420;
        public static final int cancel = 2131100459;
        /**
         * 取消
         */
        public static final int cancel_confirm = 2131100460;
        /**
         * 取消正在下载
         */
        public static final int cancel_downloading = 2131100461;
        /**
         * 客户端名称
         */
        public static final int app_name = 2131100421;
        public static final int app_name_recommend = 2131100422;
        public static final int auto_connection = 2131100432;
        /**
         * blankpage检查联网
         */
        public static final int blank_page_check_network = 2131100437;
        /**
         * blankpage无网络
         */
        public static final int blank_page_connet_network_fail_msg = 2131100438;
        /**
         * blankpage没网络提示语
         */
        public static final int blank_page_connet_network_null_msg = 2131100439;
        /**
         * blankpage下载文件
         */
        public static final int blank_page_download_button = 2131100440;
        /**
         * blankpage下载提示
         */
        public static final int blank_page_downloading_msg = 2131100441;
        /**
         * blankpage管理提示
         */
        public static final int blank_page_manager_msg = 2131100442;
        /**
         * 更多图书
         */
        public static final int book_read_more = 2131100443;
        /**
         * 相关拓展
         */
        public static final int book_recommend_relative_title = 2131100444;
        public static final int book_recommend_tip = 2131100445;
        public static final int bound_weixin = 2131100446;
        public static final int browserFrameFormResubmitLabel = 2131100447;
        public static final int browserFrameFormResubmitMessage = 2131100448;
        public static final int choice_pay_text = 2131100470;
        public static final int camara_no_installed = 2131100457;
        /**
         * 一键加速
         */
        public static final int accel_one_key = 2131100395;
        /**
         * 更新
         */
        public static final int check_update = 2131100468;
        /**
         * 更新失败提示
         */
        public static final int check_update_fail = 2131100469;
        /**
         * 关于
         */
        public static final int about = 2131100389;
        public static final int about_company = 2131100390;
        public static final int about_new = 2131100391;
        public static final int about_title = 2131100392;
        public static final int about_wx = 2131100393;
        /**
         * 订阅
         */
        public static final int add_subscription = 2131100417;
        public static final int ad_action_for_dot = 2131100406;
        /**
         * 广告位置
         */
        public static final int ad_show_position = 2131100407;
        public static final int ad_showtype_detail = 2131100408;
        public static final int ad_showtype_dialog = 2131100409;
        public static final int ad_showtype_list_big = 2131100410;
        public static final int ad_showtype_list_small = 2131100411;
        public static final int ad_showtype_splash = 2131100412;
        public static final int ad_source_gdt = 2131100413;
        public static final int ad_source_google = 2131100414;
        public static final int ad_source_ifly = 2131100415;
        public static final int ad_source_inmobi = 2131100416;
        public static final int accel_auto_boot_hint1 = 2131100394;
        public static final int accept = 2131100396;
        public static final int account_action = 2131100397;
        public static final int account_action_join_num = 2131100398;
        public static final int account_action_willdoing = 2131100399;
        public static final int account_actioned = 2131100400;
        public static final int account_actioning = 2131100401;
        public static final int account_connet_success = 2131100402;
        public static final int account_money = 2131100403;
        public static final int account_share_success = 2131100404;
        public static final int activity_not_found = 2131100405;
        public static final int alipay_pay_affirming = 2131100419;
        public static final int app_pirate_inspecting = 2131100423;
        public static final int app_pirate_none = 2131100424;
        public static final int app_pirate_result = 2131100425;
        /**
         * 设置
         */
        public static final int app_setting = 2131100426;
        public static final int app_trash_scan_before_some_day = 2131100427;
        public static final int app_trash_scan_in_some_day = 2131100428;
        /**
         * 最后更新
         */
        public static final int as_last_refresh_time = 2131100429;
        public static final int auth_google_play_services_client_facebook_display_name = 2131100430;
        public static final int auth_google_play_services_client_google_display_name = 2131100431;
        public static final int baidutts_error = 2131100434;
        public static final int banner_action = 2131100435;
        public static final int buy_null_history = 2131100450;
        public static final int cant_open_setting_page = 2131100462;
        public static final int SMS_share_success = 2131100378;
		public static final int  fileshare_send_restart = 0x7f0604a7;
		public static final int  fileshare_send_stop = 0x7f0604a8;
		public static final int  fileshare_sender_choose_file = 0x7f0604a9;
		public static final int  fileshare_sender_choose_receiver = 0x7f0604aa;
		public static final int  fileshare_sender_stop = 0x7f0604ab;
		public static final int  fileshare_share_by_bluetooth = 0x7f0604ac;
		public static final int  fileshare_soft = 0x7f0604ad;
		public static final int  fileshare_sucess = 0x7f0604ae;
		public static final int  fileshare_today = 0x7f0604af;
		public static final int  fileshare_use_help = 0x7f0604b0;
		public static final int  fileshare_waiting_receiver = 0x7f0604b1;
		public static final int  fileshare_waiting_sender = 0x7f0604b2;
		public static final int  fileshare_waiting_sender_send = 0x7f0604b3;
		public static final int  fileshare_wallpaper = 0x7f0604b4;
		public static final int  finance_fall = 0x7f0604b5;
		public static final int  finance_last_time = 0x7f0604b6;
		public static final int  finance_rise = 0x7f0604b7;
		public static final int  find_more_wifi = 0x7f0604b8;
		public static final int  find_password_empty_info = 0x7f0604b9;
		public static final int  find_password_info = 0x7f0604ba;
		public static final int  find_password_input_hint = 0x7f0604bb;
		public static final int  find_password_msg = 0x7f0604bc;
		public static final int  find_password_title = 0x7f0604bd;
		public static final int  find_password_verifycode_hint = 0x7f0604be;
		public static final int  five_star = 0x7f0604bf;
		public static final int  five_star_big = 0x7f0604c0;
		public static final int  five_star_desc = 0x7f0604c1;
		public static final int  five_star_setting = 0x7f0604c2;
		public static final int  five_star_small = 0x7f0604c3;
		public static final int fivestart_nosoft=0x7f0604c4;
		public static final int  floatview_read_new_nodata = 0x7f0604c5;
		public static final int  forget_password = 0x7f0604c7;
		public static final int  gift_copy_hint_title = 0x7f0604c8;
		public static final int  gift_text = 0x7f0604c9;
		public static final int  go_here = 0x7f0604cb;
		public static final int  gym_tab = 0x7f0604cc;
		public static final int  h5_game_exit = 0x7f0604cd;
		public static final int  have_handle = 0x7f0604ce;
		public static final int  hot_text = 0x7f0604cf;
		public static final int  hotspot_connected_device = 0x7f0604d0;
		public static final int  hotspot_name_label = 0x7f0604d1;
		public static final int  hotspot_password_label = 0x7f0604d2;
		public static final int  hour_pre = 0x7f0604d3;
		public static final int  hours_ago = 0x7f0604d4;
		public static final int  image_download_success = 0x7f0604d7;
		public static final int  image_preview_title = 0x7f0604d8;
		public static final int  install = 0x7f0604d9;
		public static final int  intent_no_browser = 0x7f0604da;
		public static final int  invalid_date = 0x7f0604db;
		public static final int  is_share_app = 0x7f0604e6;
		public static final int  joke_checked = 0x7f0604e7;
		public static final int  joke_content_not_null = 0x7f0604e8;
		public static final int  joke_is_null = 0x7f0604e9;
		public static final int  joke_no_emoji = 0x7f0604ea;
		public static final int  joke_no_name = 0x7f0604eb;
		public static final int  joke_pic_replace = 0x7f0604ec;
		public static final int  joke_upload_fail = 0x7f0604ed;
		public static final int  joke_upload_success = 0x7f0604ee;
		public static final int  joke_wonderful_reply = 0x7f0604ef;
		public static final int  joke_wonderful_reply_diver = 0x7f0604f0;
		public static final int  joker_num_leave = 0x7f0604f1;
		public static final int  joker_upload = 0x7f0604f2;
		public static final int  just_moment = 0x7f0604f3;
		public static final int  large = 0x7f0604f4;
		public static final int  large_word = 0x7f0604f5;
		public static final int  large_word_size = 0x7f0604f6;
		public static final int  last_refresh_time = 0x7f0604f7;
		public static final int  launcher_label_discover = 0x7f0604f8;
		public static final int  launcher_label_fileshare = 0x7f0604f9;
		public static final int  launcher_label_reader = 0x7f0604fa;
		public static final int  launcher_label_recommend = 0x7f0604fb;
		public static final int  launcher_label_subscribe = 0x7f0604fc;
		public static final int  launcher_label_tool = 0x7f0604fd;
		public static final int  launcher_label_user = 0x7f0604fe;
		public static final int  launcher_label_video = 0x7f0604ff;
		public static final int  left_bracket = 0x7f060500;
		public static final int  less_than10 = 0x7f060501;
		public static final int  libui_common_cancel = 0x7f060502;
		public static final int  libui_common_ok = 0x7f060503;
		public static final int  libui_titlebar_hotword_tip = 0x7f060504;
		public static final int  liked_string = 0x7f060505;
		public static final int  loading = 0x7f060506;
		public static final int  loading_agreement = 0x7f060507;
		public static final int  loading_failed = 0x7f060508;
		public static final int  loading_list_null = 0x7f060509;
		public static final int  loading_refresh_text = 0x7f06050a;
		public static final int  loading_tip = 0x7f06050b;
		public static final int  loading_use_rightnow = 0x7f06050c;
		public static final int  loc_city = 0x7f06050d;
		public static final int  local = 0x7f06050e;
		public static final int  look_user_lv = 0x7f06050f;
		public static final int  mail_binding = 0x7f060512;
		public static final int  mail_precautions = 0x7f060513;
		public static final int  main_exit_choice_tip = 0x7f060514;
		public static final int  manage_delete_confirm = 0x7f060515;
		public static final int  manager_examination_process = 0x7f060516;
		public static final int  many_message_num = 0x7f060517;
		public static final int  memory_inspect = 0x7f060518;
		public static final int  memory_inspect_result1 = 0x7f060519;
		public static final int  memory_inspect_result2 = 0x7f06051a;
		public static final int  memory_optimize = 0x7f06051b;
		public static final int  menu_setted_other_manage = 0x7f06051c;
		public static final int  menu_titile = 0x7f06051d;
		public static final int  menu_toolbox = 0x7f06051e;
		public static final int  mgr_onekey_clean_end = 0x7f060520;
		public static final int  middle = 0x7f060521;
		public static final int  middle_word = 0x7f060522;
		public static final int  middle_word_size = 0x7f060523;
		public static final int  minute_pre = 0x7f060524;
		public static final int  minutes_ago = 0x7f060525;
		public static final int  mobo_send_refresh = 0x7f060526;
		public static final int  mobosdk_app_notify_id = 0x7f060527;
		public static final int  mobosdk_common_cancel = 0x7f060528;
		public static final int  mobosdk_common_confirm = 0x7f060529;
		public static final int  mobosdk_download_notify_failure = 0x7f06052a;
		public static final int  mobosdk_download_notify_ticker = 0x7f06052b;
		public static final int  mobosdk_download_notify_title = 0x7f06052c;
		public static final int  mobosdk_finish_install = 0x7f06052d;
		public static final int  mobosdk_predownload_file_done_notify = 0x7f06052e;
		public static final int  mobosdk_predownload_file_notfound = 0x7f06052f;
		public static final int  mobosdk_soft_bar = 0x7f060530;
		public static final int  mobosdk_soft_self_autoupdate_bignotify_content = 0x7f060531;
		public static final int  mobosdk_soft_self_autoupdate_desc_no = 0x7f060532;
		public static final int  mobosdk_soft_self_autoupdate_desc_with = 0x7f060533;
		public static final int  mobosdk_soft_self_autoupdate_dialog_title = 0x7f060534;
		public static final int  mobosdk_soft_self_autoupdate_see = 0x7f060535;
		public static final int  mobosdk_soft_self_autoupdate_title = 0x7f060536;
		public static final int  mobosdk_soft_self_autoupdate_update = 0x7f060537;
		public static final int  mobosdk_soft_self_autoupdate_updateTime = 0x7f060538;
		public static final int  mobosdk_soft_self_autoupdate_version_size = 0x7f060539;
		public static final int  mode_day = 0x7f06053a;
		public static final int  mode_night = 0x7f06053b;
		public static final int  month_name_format = 0x7f06053c;
		public static final int  more_help = 0x7f06053d;
		public static final int  more_reason_recommend = 0x7f06053e;
		public static final int  msg_kill_rested = 0x7f06053f;
		public static final int  my_collection = 0x7f060540;
		public static final int  my_comments = 0x7f060541;
		public static final int  my_discover_news_collect_cancel = 0x7f060542;
		public static final int  my_discover_news_collect_operation_failed = 0x7f060543;
		public static final int  my_discover_news_collect_success = 0x7f060544;
		public static final int  my_discover_news_collection = 0x7f060545;
		public static final int  my_discover_news_collection_cancelall = 0x7f060546;
		public static final int  my_discover_news_collection_complete = 0x7f060547;
		public static final int  my_discover_news_collection_delete = 0x7f060548;
		public static final int  my_discover_news_collection_edit = 0x7f060549;
		public static final int  my_discover_news_collection_selectall = 0x7f06054a;
		public static final int  my_feedback = 0x7f06054b;
		public static final int  my_joker_hint_text = 0x7f06054c;
		public static final int  my_joker_title = 0x7f06054d;
		public static final int  my_money = 0x7f06054e;
		public static final int  my_purse = 0x7f06054f;
		public static final int  my_subscription = 0x7f060550;
		public static final int  my_sysmsg = 0x7f060551;
		public static final int  network_error = 0x7f060552;
		public static final int  network_not_available = 0x7f060553;
		public static final int  news_detail_resource = 0x7f060555;
		public static final int  news_local_weather = 0x7f060556;
		public static final int  news_local_weather_temp = 0x7f060557;
		public static final int  news_local_weather_tomorrow = 0x7f060558;
		public static final int  news_push_dialog_close = 0x7f060559;
		public static final int  news_push_dialog_open = 0x7f06055a;
		public static final int  news_push_dialog_title = 0x7f06055b;
		public static final int  news_video_detail_resource = 0x7f06055c;
		public static final int  night_mode = 0x7f06055d;
		public static final int  no_collection_item = 0x7f06055e;
		public static final int  no_comment_praise = 0x7f06055f;
		public static final int  no_freewifi_now = 0x7f060560;
		public static final int  no_history = 0x7f060561;
		public static final int  no_network_read = 0x7f060562;
		public static final int  no_network_setting = 0x7f060563;
		public static final int  no_news_download = 0x7f060564;
		public static final int  no_open_loc = 0x7f060565;
		public static final int  no_result_city = 0x7f060566;
		public static final int  none_content = 0x7f060567;
		public static final int  not_login_msg = 0x7f060568;
		public static final int  notice_joker_title = 0x7f06056a;
		public static final int  notify_auto_connection_content = 0x7f06056b;
		public static final int  notify_auto_connection_title = 0x7f06056c;
		public static final int  notify_auto_look = 0x7f06056d;
		public static final int  notify_clearup = 0x7f06056e;
		public static final int  notify_clearup_btn = 0x7f06056f;
		public static final int  notify_clearup_btn_1 = 0x7f060570;
		public static final int  notify_clearup_btn_login = 0x7f060571;
		public static final int  notify_clearup_btn_out = 0x7f060572;
		public static final int  notify_clearup_content = 0x7f060573;
		public static final int  notify_clearup_title = 0x7f060574;
		public static final int  notify_connection = 0x7f060575;
		public static final int  notify_connection_tip_content = 0x7f060576;
		public static final int  notify_connection_tip_title = 0x7f060577;
		public static final int  notify_connection_title = 0x7f060578;
		public static final int  notify_notice = 0x7f060579;
		public static final int  notify_one_speed = 0x7f06057a;
		public static final int  notify_one_speed_btn = 0x7f06057b;
		public static final int  notify_one_speed_content = 0x7f06057c;
		public static final int  notify_one_speed_tickerText = 0x7f06057d;
		public static final int  notify_one_speed_title = 0x7f06057e;
		public static final int  now_downloading = 0x7f06057f;
		public static final int  now_is_no_network = 0x7f060580;
		public static final int  ok = 0x7f060581;
		public static final int  one_key_already = 0x7f060582;
		public static final int  one_key_clean = 0x7f060583;
		public static final int  one_key_more = 0x7f060584;
		public static final int  one_speed_toast_conent = 0x7f060585;
		public static final int  one_speed_toast_title = 0x7f060586;
		public static final int  onekey_app_share = 0x7f060587;
		public static final int  onekey_result_browser = 0x7f060588;
		public static final int  onekey_result_browser_summery = 0x7f060589;
		public static final int  onekey_result_cate = 0x7f06058a;
		public static final int  onekey_result_ge = 0x7f06058b;
		public static final int  onekey_result_mem = 0x7f06058c;
		public static final int  onekey_result_mem_count = 0x7f06058d;
		public static final int  onekey_result_safe = 0x7f06058e;
		public static final int  onekey_result_trash = 0x7f06058f;
		public static final int  onekey_result_trash_summery = 0x7f060590;
		public static final int  open_vip = 0x7f060591;
		public static final int  original_comment = 0x7f060592;
		public static final int  out_of_memory = 0x7f060593;
		public static final int  overefresh_loading = 0x7f060594;
		public static final int  overefresh_pulltorefresh = 0x7f060595;
		public static final int  overefresh_releasetorefresh = 0x7f060596;
		public static final int  overefresh_update = 0x7f060597;
		public static final int  pass_word_is_null = 0x7f060598;
		public static final int  password_no_format = 0x7f060599;
		public static final int  pay = 0x7f06059a;
		public static final int  pay_alipay = 0x7f06059b;
		public static final int  pay_alipay_install = 0x7f06059c;
		public static final int  pay_edit_money = 0x7f06059d;
		public static final int  pay_exchange_rate = 0x7f06059e;
		public static final int  pay_fail = 0x7f06024a;
		public static final int  pay_fifty = 0x7f06059f;
		public static final int  pay_five_hundreds = 0x7f0605a0;
		public static final int  pay_hundred = 0x7f0605a1;
		public static final int  pay_money = 0x7f0605a2;
		public static final int  pay_success = 0x7f0605a3;
		public static final int  pay_ten = 0x7f0605a4;
		public static final int  pay_ten_text = 0x7f0605a5;
		public static final int  pay_thirty = 0x7f0605a6;
		public static final int  pay_thousand = 0x7f0605a7;
		public static final int  pay_twenty = 0x7f0605a8;
		public static final int  pay_two_hundreds = 0x7f0605a9;
		public static final int  pay_unit = 0x7f0605aa;
		public static final int  pay_way = 0x7f0605ab;
		public static final int  pay_wechat = 0x7f0605ac;
		public static final int  pay_wechat_install = 0x7f0605ad;
		public static final int  person_balance = 0x7f0605af;
		public static final int  person_buy = 0x7f0605b0;
		public static final int  person_hotspot_close = 0x7f0605b1;
		public static final int  person_hotspot_max = 0x7f0605b2;
		public static final int  person_hotspot_not_null = 0x7f0605b3;
		public static final int  person_hotspot_open = 0x7f0605b4;
		public static final int  person_hotspot_password_tip = 0x7f0605b5;
		public static final int  person_hotspot_tip = 0x7f0605b6;
		public static final int  person_recharge = 0x7f0605b7;
		public static final int  phone_bound_bounded = 0x7f0605b8;
		public static final int  phone_bound_bounded_others = 0x7f0605b9;
		public static final int  phone_bound_current = 0x7f0605ba;
		public static final int  phone_bound_failure = 0x7f0605bb;
		public static final int  phone_bound_pin_error = 0x7f0605bc;
		public static final int  phone_bound_success = 0x7f0605bd;
		public static final int  phone_bound_switch = 0x7f0605be;
		public static final int  phone_bound_title = 0x7f0605bf;
		public static final int  phone_format_error = 0x7f0605c0;
		public static final int  phone_input_hint = 0x7f0605c1;
		public static final int  phone_is_null = 0x7f0605c2;
		public static final int  photo_content_text = 0x7f0605c3;
		public static final int  pic_download = 0x7f0605c4;
		public static final int  pic_download_error = 0x7f0605c5;
		public static final int  pic_set = 0x7f0605c7;
		public static final int  picture_download = 0x7f0605c9;
		public static final int  picture_no_installed = 0x7f0605ca;
		public static final int  picture_settings = 0x7f0605cb;
		public static final int  picture_setwallperTip = 0x7f0605cc;
		public static final int  picture_setwallperTip_fail = 0x7f0605cd;
		public static final int  picturemode_intelligent = 0x7f0605ce;
		public static final int  picturemode_intelligent_desc = 0x7f0605cf;
		public static final int  picturemode_large = 0x7f0605d0;
		public static final int  picturemode_large_desc = 0x7f0605d1;
		public static final int  picturemode_none = 0x7f0605d2;
		public static final int  picturemode_none_desc = 0x7f0605d3;
		public static final int  please_choose = 0x7f0605d4;
		public static final int  please_select_toast = 0x7f0605d5;
		public static final int  preference = 0x7f0605d8;
		public static final int  press_again_to_quit = 0x7f0605d9;
		public static final int  privacy_policy = 0x7f0605da;
		public static final int  process_notify_title = 0x7f0605db;
		public static final int  process_whitelist = 0x7f0605dc;
		public static final int  process_whitelist_added = 0x7f0605dd;
		public static final int  process_whitelist_cancel = 0x7f0605de;
		public static final int  process_whitelist_empty = 0x7f0605df;
		public static final int  process_whitelist_item_sys = 0x7f0605e0;
		public static final int  progress_loading_tip = 0x7f0605e1;
		public static final int  pull_down = 0x7f0605e2;
		public static final int  pwd_hint_old_pwd = 0x7f0605e3;
		public static final int  pwd_max_lengh = 0x7f0605e4;
		public static final int  pwd_min_lengh = 0x7f0605e5;
		public static final int  pwd_no_format = 0x7f0605e6;
		public static final int  pwd_no_match = 0x7f0605e7;
		public static final int  qq_not_exist = 0x7f0605e8;
		public static final int  qq_share_cancel = 0x7f0605e9;
		public static final int  qq_share_deny = 0x7f0605ea;
		public static final int  qq_share_success = 0x7f0605eb;
		public static final int  read_detail_fail = 0x7f0605ed;
		public static final int  read_detail_no_money = 0x7f0605ee;
		public static final int  read_detail_pay_fail = 0x7f0605ef;
		public static final int  read_detail_payed = 0x7f0605f0;
		public static final int  read_detail_sign_error = 0x7f0605f1;
		public static final int  read_detail_success = 0x7f0605f2;
		public static final int  read_man_num = 0x7f0605f3;
		public static final int  read_money = 0x7f0605f4;
		public static final int  read_money_pay = 0x7f0605f5;
		public static final int  reading_open_pay = 0x7f0605f6;
		public static final int  recent_city = 0x7f0605f7;
		public static final int  recommand_toast_no = 0x7f0605f8;
		public static final int  recommand_toast_ok = 0x7f0605f9;
		public static final int  recommend = 0x7f0605fa;
		public static final int  recommend_fileshare_desc = 0x7f0605fb;
		public static final int  recommend_new = 0x7f0605fc;
		public static final int  recommend_optimize_inspecting = 0x7f0605fd;
		public static final int  recommend_subscription_users = 0x7f0605fe;
		public static final int  recommend_tab = 0x7f0605ff;
		public static final int  recommend_video = 0x7f060600;
		public static final int  refresh_complete = 0x7f060601;
		public static final int  refresh_header = 0x7f060602;
		public static final int  refresh_home = 0x7f060603;
		public static final int  refresh_just_now = 0x7f060604;
		public static final int  refresh_list = 0x7f060605;
		public static final int  refresh_location = 0x7f060606;
		public static final int  refresh_today = 0x7f060607;
		public static final int  relative_recommend = 0x7f060608;
		public static final int  release_refresh = 0x7f060609;
		public static final int  remind_set_password = 0x7f06060a;
		public static final int  report_ads = 0x7f06060b;
		public static final int  report_copy = 0x7f06060c;
		public static final int  report_hint = 0x7f06060d;
		public static final int  report_more_pick = 0x7f06060e;
		public static final int  report_not_facts = 0x7f06060f;
		public static final int  report_other = 0x7f060610;
		public static final int  report_out = 0x7f060611;
		public static final int  report_pulp = 0x7f060612;
		public static final int  report_repeat = 0x7f060613;
		public static final int  report_submit = 0x7f060614;
		public static final int  report_success = 0x7f060615;
		public static final int  report_trash_resource = 0x7f060616;
		public static final int  report_typesetting_wrong = 0x7f060617;
		public static final int  request_data_null = 0x7f060618;
		public static final int  request_result_null = 0x7f060619;
		public static final int  request_url_null = 0x7f06061a;
		public static final int  reset_hint_old_pwd = 0x7f06061b;
		public static final int  rest_pwd_failure = 0x7f06061c;
		public static final int  rest_pwd_failure_1 = 0x7f06061d;
		public static final int  rest_pwd_success = 0x7f06061e;
		public static final int  right_bracket = 0x7f06061f;
		public static final int  science_tab = 0x7f060620;
		public static final int  search_clear_history = 0x7f060621;
		public static final int  search_in_discover_hint = 0x7f060622;
		public static final int  search_read_more = 0x7f060623;
		public static final int  search_result_empty = 0x7f060624;
		public static final int  search_room_hint = 0x7f060625;
		public static final int  search_start = 0x7f060626;
		public static final int  seconds_ago = 0x7f060627;
		public static final int  security_home_is_safe = 0x7f060628;
		public static final int  security_home_is_unsafe = 0x7f060629;
		public static final int  security_is_checking = 0x7f06062a;
		public static final int  security_is_safe = 0x7f06062b;
		public static final int  security_is_safe2 = 0x7f06062c;
		public static final int  security_is_unsafe = 0x7f06062d;
		public static final int  security_is_unsafe2 = 0x7f06062e;
		public static final int  security_item_arp = 0x7f06062f;
		public static final int  security_item_dns = 0x7f060630;
		public static final int  security_item_encryp = 0x7f060631;
		public static final int  security_item_fishing = 0x7f060632;
		public static final int  security_item_sham = 0x7f060633;
		public static final int  security_network_is_error = 0x7f060634;
		public static final int  security_network_is_error_login = 0x7f060635;
		public static final int  security_network_is_error_wait_check = 0x7f060636;
		public static final int  security_not_wifi_connect = 0x7f060637;
		public static final int  security_stop = 0x7f060638;
		public static final int  select_tab = 0x7f060639;
		public static final int  set_custom_menu_error = 0x7f06063a;
		public static final int  set_new_password_1 = 0x7f06063b;
		public static final int  set_new_password_2 = 0x7f06063c;
		public static final int  set_right_now = 0x7f06063d;
		public static final int  set_wifi_manage = 0x7f06063e;
		public static final int  setted_wifimanage = 0x7f06063f;
		public static final int  settig_normal = 0x7f060640;
		public static final int  setting_baidutts = 0x7f060641;
		public static final int  setting_cache = 0x7f060642;
		public static final int  setting_cache_size = 0x7f060643;
		public static final int  setting_desktop_shortcut_nocreate_toast = 0x7f060644;
		public static final int  setting_desktop_shortcut_toast = 0x7f060645;
		public static final int  setting_desktop_shortcut_toast_isadd = 0x7f060646;
		public static final int  setting_download_num = 0x7f060647;
		public static final int  setting_new = 0x7f060648;
		public static final int  setting_nightmode = 0x7f060649;
		public static final int  setting_no_pic_mode = 0x7f06064a;
		public static final int  setting_release_success = 0x7f06064b;
		public static final int  setting_remind = 0x7f06064c;
		public static final int  share_by_qq = 0x7f06064d;
		public static final int  share_by_qzone = 0x7f06064e;
		public static final int  share_by_sina = 0x7f06064f;
		public static final int  share_by_weixin = 0x7f060650;
		public static final int  share_by_weixin_pyq = 0x7f060651;
		public static final int  share_cancel = 0x7f060652;
		public static final int  share_deny = 0x7f060653;
		public static final int  share_pass_pass = 0x7f060654;
		public static final int  share_pass_ssid = 0x7f060655;
		public static final int  share_pass_text = 0x7f060656;
		public static final int  share_pass_titile = 0x7f060657;
		public static final int  share_pass_url = 0x7f060658;
		public static final int  share_sms_visible_password = 0x7f060659;
		public static final int  share_success = 0x7f06065a;
		public static final int  share_text = 0x7f06065b;
		public static final int  share_title = 0x7f06065c;
		public static final int  share_to_cancel = 0x7f06065d;
    }
    public static final class id {
		/**
		 * action_bar
		 */
		public static final int action_bar=0x7f0c037e;
		/**
		 * action_image
		 */
		public static final int action_image=0x7f0c032d;
		/**
		 * action_info
		 */
		public static final int action_info=0x7f0c058b;
		/**
		 * action_text
		 */
		public static final int action_text=0x7f0c032e;
		/**
		 * activityRoot
		 */
		public static final int activityRoot=0x7f0c00e5;
		/**
		 * ad_action
		 */
		public static final int ad_action=0x7f0c057a;
		/**
		 * ad_gifimage
		 */
		public static final int ad_gifimage=0x7f0c00ca;
		/**
		 * ad_icon
		 */
		public static final int ad_icon=0x7f0c0578;
		/**
		 * ad_layout
		 */
		public static final int ad_layout=0x7f0c00ce;
		/**
		 * ad_name
		 */
		public static final int ad_name=0x7f0c0579;
		/**
		 * ad_pic
		 */
		public static final int ad_pic=0x7f0c057d;
		/**
		 * ad_tag
		 */
		public static final int ad_tag=0x7f0c0660;
		/**
		 * ad_text
		 */
		public static final int ad_text=0x7f0c057c;
		/**
		 * ad_view_id
		 */
		public static final int ad_view_id=0x7f0c0000;
		/**
		 * add_subscription_rec
		 */
		public static final int add_subscription_rec=0x7f0c070a;
		/**
		 * adjust_height
		 */
		public static final int adjust_height=0x7f0c0017;
		/**
		 * adjust_width
		 */
		public static final int adjust_width=0x7f0c0018;
		/**
		 * all_rec
		 */
		public static final int all_rec=0x7f0c045b;
		/**
		 * app_des1
		 */
		public static final int app_des1=0x7f0c0778;
		/**
		 * app_des2
		 */
		public static final int app_des2=0x7f0c077e;
		/**
		 * app_img1
		 */
		public static final int app_img1=0x7f0c0775;
		/**
		 * app_img2
		 */
		public static final int app_img2=0x7f0c077a;
		/**
		 * app_list
		 */
		public static final int app_list=0x7f0c076b;
		/**
		 * app_name1
		 */
		public static final int app_name1=0x7f0c0776;
		/**
		 * app_name2
		 */
		public static final int app_name2=0x7f0c077b;
		/**
		 * app_start1
		 */
		public static final int app_start1=0x7f0c0777;
		/**
		 * app_start2
		 */
		public static final int app_start2=0x7f0c077d;
		/**
		 * arrowImageView
		 */
		public static final int arrowImageView=0x7f0c045e;
		/**
		 * auto
		 */
		public static final int auto=0x7f0c0022;
		/**
		 * auto_center
		 */
		public static final int auto_center=0x7f0c0033;
		/**
		 * back
		 */
		public static final int back=0x7f0c0071;
		/**
		 * bottom
		 */
		public static final int bottom=0x7f0c0014;
		/**
		 * bottomToTop
		 */
		public static final int bottomToTop=0x7f0c000e;
		/**
		 * bottom_layout
		 */
		public static final int bottom_layout=0x7f0c05ef;
		/**
		 * btn_submit
		 */
		public static final int btn_submit=0x7f0c0695;
		/**
		 * calendar_grid
		 */
		public static final int calendar_grid=0x7f0c0574;
		/**
		 * card_title
		 */
		public static final int card_title=0x7f0c0769;
		/**
		 * cardpic_btn
		 */
		public static final int cardpic_btn=0x7f0c0774;
		/**
		 * cardpic_des
		 */
		public static final int cardpic_des=0x7f0c0772;
		/**
		 * cardpic_image
		 */
		public static final int cardpic_image=0x7f0c076f;
		/**
		 * cardpic_image_des
		 */
		public static final int cardpic_image_des=0x7f0c0773;
		/**
		 * cardpic_start
		 */
		public static final int cardpic_start=0x7f0c0771;
		/**
		 * cardpic_title
		 */
		public static final int cardpic_title=0x7f0c0770;
		/**
		 * cb_ads
		 */
		public static final int cb_ads=0x7f0c068d;
		/**
		 * cb_copy
		 */
		public static final int cb_copy=0x7f0c0691;
		/**
		 * cb_not_facts
		 */
		public static final int cb_not_facts=0x7f0c068f;
		/**
		 * cb_other
		 */
		public static final int cb_other=0x7f0c0693;
		/**
		 * cb_out
		 */
		public static final int cb_out=0x7f0c068c;
		/**
		 * cb_pulp
		 */
		public static final int cb_pulp=0x7f0c068e;
		/**
		 * cb_repeat
		 */
		public static final int cb_repeat=0x7f0c068b;
		/**
		 * cb_trash_resource
		 */
		public static final int cb_trash_resource=0x7f0c0692;
		/**
		 * cb_typesetting_wrong
		 */
		public static final int cb_typesetting_wrong=0x7f0c0690;
		/**
		 * center
		 */
		public static final int center=0x7f0c0015;
		/**
		 * check_network
		 */
		public static final int check_network=0x7f0c0323;
		/**
		 * circle
		 */
		public static final int circle=0x7f0c0012;
		/**
		 * clamp
		 */
		public static final int clamp=0x7f0c001c;
		/**
		 * clean_cate
		 */
		public static final int clean_cate=0x7f0c043e;
		/**
		 * clean_icon
		 */
		public static final int clean_icon=0x7f0c0441;
		/**
		 * clean_more_info
		 */
		public static final int clean_more_info=0x7f0c043f;
		/**
		 * clean_ok
		 */
		public static final int clean_ok=0x7f0c0444;
		/**
		 * clean_title
		 */
		public static final int clean_title=0x7f0c0442;
		/**
		 * clean_word
		 */
		public static final int clean_word=0x7f0c05f6;
		/**
		 * click_back_top
		 */
		public static final int click_back_top=0x7f0c0325;
		/**
		 * column_img
		 */
		public static final int column_img=0x7f0c065e;
		/**
		 * column_tv
		 */
		public static final int column_tv=0x7f0c065f;
		/**
		 * comment_icon
		 */
		public static final int comment_icon=0x7f0c00c2;
		/**
		 * content
		 */
		public static final int content=0x7f0c0067;
		/**
		 * creator_tag_position
		 */
		public static final int creator_tag_position=0x7f0c0001;
		/**
		 * dark
		 */
		public static final int dark=0x7f0c0023;
		/**
		 * day_view_adapter_class
		 */
		public static final int day_view_adapter_class=0x7f0c0002;
		/**
		 * default_bg
		 */
		public static final int default_bg=0x7f0c0667;
		/**
		 * divider_line
		 */
		public static final int divider_line=0x7f0c0076;
		/**
		 * dots_layout
		 */
		public static final int dots_layout=0x7f0c042d;
		/**
		 * editview_layout
		 */
		public static final int editview_layout=0x7f0c05f3;
		/**
		 * emoji_gridView
		 */
		public static final int emoji_gridView=0x7f0c042a;
		/**
		 * emojicon_icon
		 */
		public static final int emojicon_icon=0x7f0c042b;
		/**
		 * emojis_pager
		 */
		public static final int emojis_pager=0x7f0c042c;
		/**
		 * empty_image
		 */
		public static final int empty_image=0x7f0c031f;
		/**
		 * empty_layout
		 */
		public static final int empty_layout=0x7f0c0314;
		/**
		 * empty_text
		 */
		public static final int empty_text=0x7f0c0316;
		/**
		 * errorMsg
		 */
		public static final int errorMsg=0x7f0c00ee;
		/**
		 * error_view_refresh_btn
		 */
		public static final int error_view_refresh_btn=0x7f0c00ef;
		/**
		 * et_problem
		 */
		public static final int et_problem=0x7f0c0694;
		/**
		 * feed_back_cate
		 */
		public static final int feed_back_cate=0x7f0c044d;
		/**
		 * feed_back_icon
		 */
		public static final int feed_back_icon=0x7f0c044b;
		/**
		 * feed_back_title
		 */
		public static final int feed_back_title=0x7f0c044c;
		/**
		 * feedback
		 */
		public static final int feedback=0x7f0c044e;
		/**
		 * file_share_cate
		 */
		public static final int file_share_cate=0x7f0c0443;
		/**
		 * file_share_icon
		 */
		public static final int file_share_icon=0x7f0c043c;
		/**
		 * file_share_title
		 */
		public static final int file_share_title=0x7f0c043d;
		/**
		 * fill
		 */
		public static final int fill=0x7f0c0025;
		/**
		 * finish_end_item1
		 */
		public static final int finish_end_item1=0x7f0c043b;
		/**
		 * finish_end_item2
		 */
		public static final int finish_end_item2=0x7f0c0440;
		/**
		 * finish_end_item3
		 */
		public static final int finish_end_item3=0x7f0c0445;
		/**
		 * finish_end_item4
		 */
		public static final int finish_end_item4=0x7f0c044a;
		/**
		 * finishendscrollview
		 */
		public static final int finishendscrollview=0x7f0c0439;
		/**
		 * five_star_cate
		 */
		public static final int five_star_cate=0x7f0c0448;
		/**
		 * five_star_icon
		 */
		public static final int five_star_icon=0x7f0c0446;
		/**
		 * five_star_info
		 */
		public static final int five_star_info=0x7f0c0449;
		/**
		 * five_star_title
		 */
		public static final int five_star_title=0x7f0c0447;
		/**
		 * fixed
		 */
		public static final int fixed=0x7f0c0026;
		/**
		 * foot_progress
		 */
		public static final int foot_progress=0x7f0c0452;
		/**
		 * footviewlayout
		 */
		public static final int footviewlayout=0x7f0c0450;
		/**
		 * frame_web_video
		 */
		public static final int frame_web_video=0x7f0c0437;
		/**
		 * framelayout
		 */
		public static final int framelayout=0x7f0c045d;
		/**
		 * gif_img
		 */
		public static final int gif_img=0x7f0c045c;
		/**
		 * gif_zhezhao
		 */
		public static final int gif_zhezhao=0x7f0c05f9;
		/**
		 * go_network_setting
		 */
		public static final int go_network_setting=0x7f0c0324;
		/**
		 * head_background
		 */
		public static final int head_background=0x7f0c00d9;
		/**
		 * head_contentlayout
		 */
		public static final int head_contentlayout=0x7f0c05ee;
		/**
		 * head_layout
		 */
		public static final int head_layout=0x7f0c05ed;
		/**
		 * headview_main
		 */
		public static final int headview_main=0x7f0c0588;
		/**
		 * heavy_button_state
		 */
		public static final int heavy_button_state=0x7f0c076e;
		/**
		 * hide_pb
		 */
		public static final int hide_pb=0x7f0c0003;
		/**
		 * hide_text
		 */
		public static final int hide_text=0x7f0c0004;
		/**
		 * horn
		 */
		public static final int horn=0x7f0c0703;
		/**
		 * hot_num
		 */
		public static final int hot_num=0x7f0c00c5;
		/**
		 * hybird_container
		 */
		public static final int hybird_container=0x7f0c00e6;
		/**
		 * icon_only
		 */
		public static final int icon_only=0x7f0c001f;
		/**
		 * id_refresh
		 */
		public static final int id_refresh=0x7f0c05f1;
		/**
		 * id_refresh_main
		 */
		public static final int id_refresh_main=0x7f0c0675;
		/**
		 * image_layout
		 */
		public static final int image_layout=0x7f0c03a3;
		/**
		 * include
		 */
		public static final int include=0x7f0c031e;
		/**
		 * indication
		 */
		public static final int indication=0x7f0c04f4;
		/**
		 * item_progressbar
		 */
		public static final int item_progressbar=0x7f0c0005;
		/**
		 * item_touch_helper_previous_elevation
		 */
		public static final int item_touch_helper_previous_elevation=0x7f0c0006;
		/**
		 * iv_active
		 */
		public static final int iv_active=0x7f0c009e;
		/**
		 * iv_content
		 */
		public static final int iv_content=0x7f0c0589;
		/**
		 * iv_photo
		 */
		public static final int iv_photo=0x7f0c03d9;
		/**
		 * large_rec
		 */
		public static final int large_rec=0x7f0c079d;
		/**
		 * large_size_select
		 */
		public static final int large_size_select=0x7f0c079e;
		/**
		 * last
		 */
		public static final int last=0x7f0c066a;
		/**
		 * layout_list
		 */
		public static final int layout_list=0x7f0c04f2;
		/**
		 * left
		 */
		public static final int left=0x7f0c001a;
		/**
		 * leftToRight
		 */
		public static final int leftToRight=0x7f0c000f;
		/**
		 * libui_buttonPanel
		 */
		public static final int libui_buttonPanel=0x7f0c034b;
		/**
		 * libui_cancel
		 */
		public static final int libui_cancel=0x7f0c034e;
		/**
		 * libui_contentPanel
		 */
		public static final int libui_contentPanel=0x7f0c0346;
		/**
		 * libui_custom
		 */
		public static final int libui_custom=0x7f0c034a;
		/**
		 * libui_customPanel
		 */
		public static final int libui_customPanel=0x7f0c0349;
		/**
		 * libui_icon
		 */
		public static final int libui_icon=0x7f0c0344;
		/**
		 * libui_message
		 */
		public static final int libui_message=0x7f0c0348;
		/**
		 * libui_mid_btn
		 */
		public static final int libui_mid_btn=0x7f0c034d;
		/**
		 * libui_ok
		 */
		public static final int libui_ok=0x7f0c034c;
		/**
		 * libui_parentPanel
		 */
		public static final int libui_parentPanel=0x7f0c0341;
		/**
		 * libui_scrollView
		 */
		public static final int libui_scrollView=0x7f0c0347;
		/**
		 * libui_sorttype_item
		 */
		public static final int libui_sorttype_item=0x7f0c04d3;
		/**
		 * libui_sorttype_item_selection_tag
		 */
		public static final int libui_sorttype_item_selection_tag=0x7f0c04d2;
		/**
		 * libui_sorttypeselection
		 */
		public static final int libui_sorttypeselection=0x7f0c04d4;
		/**
		 * libui_title
		 */
		public static final int libui_title=0x7f0c0345;
		/**
		 * libui_title_template
		 */
		public static final int libui_title_template=0x7f0c0343;
		/**
		 * libui_titlebar_sorttype_button
		 */
		public static final int libui_titlebar_sorttype_button=0x7f0c04d7;
		/**
		 * libui_titlebar_sorttype_guide_dot
		 */
		public static final int libui_titlebar_sorttype_guide_dot=0x7f0c04d8;
		/**
		 * libui_titlebar_sorttype_image
		 */
		public static final int libui_titlebar_sorttype_image=0x7f0c04d6;
		/**
		 * libui_titlebar_sorttype_view
		 */
		public static final int libui_titlebar_sorttype_view=0x7f0c04d5;
		/**
		 * libui_topPanel
		 */
		public static final int libui_topPanel=0x7f0c0342;
		/**
		 * light
		 */
		public static final int light=0x7f0c0024;
		/**
		 * line0
		 */
		public static final int line0=0x7f0c043a;
		/**
		 * line1
		 */
		public static final int line1=0x7f0c0041;
		/**
		 * line4
		 */
		public static final int line4=0x7f0c0053;
		/**
		 * line6
		 */
		public static final int line6=0x7f0c044f;
		/**
		 * linear
		 */
		public static final int linear=0x7f0c0031;
		/**
		 * list
		 */
		public static final int list=0x7f0c01f3;
		/**
		 * list_bg
		 */
		public static final int list_bg=0x7f0c0673;
		/**
		 * ll_active
		 */
		public static final int ll_active=0x7f0c009d;
		/**
		 * loadView
		 */
		public static final int loadView=0x7f0c04d0;
		/**
		 * loading_layout
		 */
		public static final int loading_layout=0x7f0c04cf;
		/**
		 * loading_text
		 */
		public static final int loading_text=0x7f0c04d1;
		/**
		 * loadingview
		 */
		public static final int loadingview=0x7f0c0114;
		/**
		 * middle_rec
		 */
		public static final int middle_rec=0x7f0c079b;
		/**
		 * middle_size_select
		 */
		public static final int middle_size_select=0x7f0c079c;
		/**
		 * mirror
		 */
		public static final int mirror=0x7f0c001d;
		/**
		 * mobosdk_alertTitle
		 */
		public static final int mobosdk_alertTitle=0x7f0c054d;
		/**
		 * mobosdk_btn_self_update_download
		 */
		public static final int mobosdk_btn_self_update_download=0x7f0c0566;
		/**
		 * mobosdk_btn_self_update_igrone
		 */
		public static final int mobosdk_btn_self_update_igrone=0x7f0c0565;
		/**
		 * mobosdk_button1
		 */
		public static final int mobosdk_button1=0x7f0c0557;
		/**
		 * mobosdk_button2
		 */
		public static final int mobosdk_button2=0x7f0c0559;
		/**
		 * mobosdk_button3
		 */
		public static final int mobosdk_button3=0x7f0c0558;
		/**
		 * mobosdk_buttonPanel
		 */
		public static final int mobosdk_buttonPanel=0x7f0c0554;
		/**
		 * mobosdk_content
		 */
		public static final int mobosdk_content=0x7f0c0564;
		/**
		 * mobosdk_contentPanel
		 */
		public static final int mobosdk_contentPanel=0x7f0c054f;
		/**
		 * mobosdk_content_layout
		 */
		public static final int mobosdk_content_layout=0x7f0c055e;
		/**
		 * mobosdk_content_view_icon
		 */
		public static final int mobosdk_content_view_icon=0x7f0c055d;
		/**
		 * mobosdk_content_view_text
		 */
		public static final int mobosdk_content_view_text=0x7f0c0560;
		/**
		 * mobosdk_content_view_title
		 */
		public static final int mobosdk_content_view_title=0x7f0c055f;
		/**
		 * mobosdk_custom
		 */
		public static final int mobosdk_custom=0x7f0c0553;
		/**
		 * mobosdk_customPanel
		 */
		public static final int mobosdk_customPanel=0x7f0c0552;
		/**
		 * mobosdk_icon
		 */
		public static final int mobosdk_icon=0x7f0c054c;
		/**
		 * mobosdk_imageView1
		 */
		public static final int mobosdk_imageView1=0x7f0c0555;
		/**
		 * mobosdk_image_update_big_icon
		 */
		public static final int mobosdk_image_update_big_icon=0x7f0c0567;
		/**
		 * mobosdk_image_update_icon
		 */
		public static final int mobosdk_image_update_icon=0x7f0c056f;
		/**
		 * mobosdk_layout_update_big_update
		 */
		public static final int mobosdk_layout_update_big_update=0x7f0c056e;
		/**
		 * mobosdk_layout_update_big_view
		 */
		public static final int mobosdk_layout_update_big_view=0x7f0c056d;
		/**
		 * mobosdk_leftSpacer
		 */
		public static final int mobosdk_leftSpacer=0x7f0c0556;
		/**
		 * mobosdk_message
		 */
		public static final int mobosdk_message=0x7f0c0551;
		/**
		 * mobosdk_notify_icon
		 */
		public static final int mobosdk_notify_icon=0x7f0c0544;
		/**
		 * mobosdk_notify_percent
		 */
		public static final int mobosdk_notify_percent=0x7f0c0548;
		/**
		 * mobosdk_notify_progress
		 */
		public static final int mobosdk_notify_progress=0x7f0c0547;
		/**
		 * mobosdk_notify_title
		 */
		public static final int mobosdk_notify_title=0x7f0c0545;
		/**
		 * mobosdk_parentPanel
		 */
		public static final int mobosdk_parentPanel=0x7f0c0549;
		/**
		 * mobosdk_progresslayout
		 */
		public static final int mobosdk_progresslayout=0x7f0c0546;
		/**
		 * mobosdk_rightSpacer
		 */
		public static final int mobosdk_rightSpacer=0x7f0c055a;
		/**
		 * mobosdk_scrollView
		 */
		public static final int mobosdk_scrollView=0x7f0c0550;
		/**
		 * mobosdk_select_dialog_listview
		 */
		public static final int mobosdk_select_dialog_listview=0x7f0c055b;
		/**
		 * mobosdk_shortcut_icon_imageview
		 */
		public static final int mobosdk_shortcut_icon_imageview=0x7f0c0561;
		/**
		 * mobosdk_text1
		 */
		public static final int mobosdk_text1=0x7f0c055c;
		/**
		 * mobosdk_text_update_big_content1
		 */
		public static final int mobosdk_text_update_big_content1=0x7f0c0569;
		/**
		 * mobosdk_text_update_big_content2
		 */
		public static final int mobosdk_text_update_big_content2=0x7f0c056a;
		/**
		 * mobosdk_text_update_big_content3
		 */
		public static final int mobosdk_text_update_big_content3=0x7f0c056b;
		/**
		 * mobosdk_text_update_big_log
		 */
		public static final int mobosdk_text_update_big_log=0x7f0c056c;
		/**
		 * mobosdk_text_update_big_title
		 */
		public static final int mobosdk_text_update_big_title=0x7f0c0568;
		/**
		 * mobosdk_text_update_content1
		 */
		public static final int mobosdk_text_update_content1=0x7f0c0571;
		/**
		 * mobosdk_text_update_content2
		 */
		public static final int mobosdk_text_update_content2=0x7f0c0572;
		/**
		 * mobosdk_text_update_content3
		 */
		public static final int mobosdk_text_update_content3=0x7f0c0573;
		/**
		 * mobosdk_text_update_title
		 */
		public static final int mobosdk_text_update_title=0x7f0c0570;
		/**
		 * mobosdk_tipContent
		 */
		public static final int mobosdk_tipContent=0x7f0c0563;
		/**
		 * mobosdk_titleDivider
		 */
		public static final int mobosdk_titleDivider=0x7f0c054e;
		/**
		 * mobosdk_title_template
		 */
		public static final int mobosdk_title_template=0x7f0c054b;
		/**
		 * mobosdk_topPanel
		 */
		public static final int mobosdk_topPanel=0x7f0c054a;
		/**
		 * mobosdk_version_size
		 */
		public static final int mobosdk_version_size=0x7f0c0562;
		/**
		 * more_container
		 */
		public static final int more_container=0x7f0c076c;
		/**
		 * native_empty_layout
		 */
		public static final int native_empty_layout=0x7f0c057e;
		/**
		 * native_empty_text
		 */
		public static final int native_empty_text=0x7f0c0580;
		/**
		 * native_image
		 */
		public static final int native_image=0x7f0c057f;
		/**
		 * news_action_bar
		 */
		public static final int news_action_bar=0x7f0c037f;
		/**
		 * news_comment
		 */
		public static final int news_comment=0x7f0c00c3;
		/**
		 * news_content
		 */
		public static final int news_content=0x7f0c038a;
		/**
		 * news_link
		 */
		public static final int news_link=0x7f0c00c7;
		/**
		 * news_source
		 */
		public static final int news_source=0x7f0c00c1;
		/**
		 * news_tag
		 */
		public static final int news_tag=0x7f0c00c6;
		/**
		 * news_time
		 */
		public static final int news_time=0x7f0c00c4;
		/**
		 * next
		 */
		public static final int next=0x7f0c066c;
		/**
		 * night_srceen
		 */
		public static final int night_srceen=0x7f0c00a5;
		/**
		 * nonVideoLayout
		 */
		public static final int nonVideoLayout=0x7f0c00a1;
		/**
		 * none
		 */
		public static final int none=0x7f0c0019;
		/**
		 * page_num
		 */
		public static final int page_num=0x7f0c05fa;
		/**
		 * photo_view
		 */
		public static final int photo_view=0x7f0c0664;
		/**
		 * pic_download
		 */
		public static final int pic_download=0x7f0c03df;
		/**
		 * placeholder
		 */
		public static final int placeholder=0x7f0c03d8;
		/**
		 * play
		 */
		public static final int play=0x7f0c066b;
		/**
		 * player_bottom
		 */
		public static final int player_bottom=0x7f0c0668;
		/**
		 * player_top
		 */
		public static final int player_top=0x7f0c0665;
		/**
		 * praise_empty_image
		 */
		public static final int praise_empty_image=0x7f0c0315;
		/**
		 * progressBar
		 */
		public static final int progressBar=0x7f0c0280;
		/**
		 * progressbar
		 */
		public static final int progressbar=0x7f0c00a4;
		/**
		 * promptTV
		 */
		public static final int promptTV=0x7f0c04f5;
		/**
		 * property_img
		 */
		public static final int property_img=0x7f0c05ec;
		/**
		 * ptr_classic_header_rotate_view
		 */
		public static final int ptr_classic_header_rotate_view=0x7f0c033e;
		/**
		 * ptr_classic_header_rotate_view_progressbar
		 */
		public static final int ptr_classic_header_rotate_view_progressbar=0x7f0c033f;
		/**
		 * pull_up_to_back
		 */
		public static final int pull_up_to_back=0x7f0c0455;
		/**
		 * pulldown_arrow
		 */
		public static final int pulldown_arrow=0x7f0c058a;
		/**
		 * pulllistview
		 */
		public static final int pulllistview=0x7f0c03e9;
		/**
		 * recommend_listview
		 */
		public static final int recommend_listview=0x7f0c0768;
		/**
		 * recommend_one_text
		 */
		public static final int recommend_one_text=0x7f0c0587;
		/**
		 * recommend_reason_text
		 */
		public static final int recommend_reason_text=0x7f0c0586;
		/**
		 * recommend_soft_imageview_icon
		 */
		public static final int recommend_soft_imageview_icon=0x7f0c076d;
		/**
		 * recommend_soft_layout_content
		 */
		public static final int recommend_soft_layout_content=0x7f0c0582;
		/**
		 * recommend_soft_star
		 */
		public static final int recommend_soft_star=0x7f0c0584;
		/**
		 * recommend_soft_text_app_name
		 */
		public static final int recommend_soft_text_app_name=0x7f0c0583;
		/**
		 * recommend_soft_text_desc
		 */
		public static final int recommend_soft_text_desc=0x7f0c0585;
		/**
		 * red_point
		 */
		public static final int red_point=0x7f0c00e9;
		/**
		 * refresh
		 */
		public static final int refresh=0x7f0c0454;
		/**
		 * refresh_rec
		 */
		public static final int refresh_rec=0x7f0c05f0;
		/**
		 * refresh_rec_main
		 */
		public static final int refresh_rec_main=0x7f0c0674;
		/**
		 * repeat
		 */
		public static final int repeat=0x7f0c001e;
		/**
		 * retry_button
		 */
		public static final int retry_button=0x7f0c0321;
		/**
		 * right
		 */
		public static final int right=0x7f0c001b;
		/**
		 * rightBtn
		 */
		public static final int rightBtn=0x7f0c0073;
		/**
		 * rightToLeft
		 */
		public static final int rightToLeft=0x7f0c0010;
		/**
		 * rly_single_item
		 */
		public static final int rly_single_item=0x7f0c03b1;
		/**
		 * rly_text
		 */
		public static final int rly_text=0x7f0c068a;
		/**
		 * round
		 */
		public static final int round=0x7f0c0013;
		/**
		 * scroll_main
		 */
		public static final int scroll_main=0x7f0c04f3;
		/**
		 * scroll_tab_1
		 */
		public static final int scroll_tab_1=0x7f0c03fa;
		/**
		 * scrollable
		 */
		public static final int scrollable=0x7f0c0027;
		/**
		 * search_bg
		 */
		public static final int search_bg=0x7f0c058c;
		/**
		 * search_button
		 */
		public static final int search_button=0x7f0c05f2;
		/**
		 * search_empty_image
		 */
		public static final int search_empty_image=0x7f0c069a;
		/**
		 * search_img
		 */
		public static final int search_img=0x7f0c05f4;
		/**
		 * search_input
		 */
		public static final int search_input=0x7f0c05f5;
		/**
		 * search_layout
		 */
		public static final int search_layout=0x7f0c03cb;
		/**
		 * search_text
		 */
		public static final int search_text=0x7f0c00dc;
		/**
		 * shapeLoadingView
		 */
		public static final int shapeLoadingView=0x7f0c04f6;
		/**
		 * silent
		 */
		public static final int silent=0x7f0c0666;
		/**
		 * slow
		 */
		public static final int slow=0x7f0c0669;
		/**
		 * small_rec
		 */
		public static final int small_rec=0x7f0c0799;
		/**
		 * small_size_select
		 */
		public static final int small_size_select=0x7f0c079a;
		/**
		 * smallfloatview_bg
		 */
		public static final int smallfloatview_bg=0x7f0c0702;
		/**
		 * smart
		 */
		public static final int smart=0x7f0c0032;
		/**
		 * speed
		 */
		public static final int speed=0x7f0c066d;
		/**
		 * standard
		 */
		public static final int standard=0x7f0c0020;
		/**
		 * state1
		 */
		public static final int state1=0x7f0c0779;
		/**
		 * state2
		 */
		public static final int state2=0x7f0c077c;
		/**
		 * subscription_add
		 */
		public static final int subscription_add=0x7f0c070c;
		/**
		 * subscription_include
		 */
		public static final int subscription_include=0x7f0c070b;
		/**
		 * super_large_rec
		 */
		public static final int super_large_rec=0x7f0c079f;
		/**
		 * super_large_size_select
		 */
		public static final int super_large_size_select=0x7f0c07a0;
		/**
		 * switch_text
		 */
		public static final int switch_text=0x7f0c0581;
		/**
		 * tab
		 */
		public static final int tab=0x7f0c0009;
		/**
		 * textView1
		 */
		public static final int textView1=0x7f0c0453;
		/**
		 * title
		 */
		public static final int title=0x7f0c00e7;
		/**
		 * titleTV
		 */
		public static final int titleTV=0x7f0c0074;
		/**
		 * title_back
		 */
		public static final int title_back=0x7f0c00e8;
		/**
		 * title_bar_shadow_view
		 */
		public static final int title_bar_shadow_view=0x7f0c00ed;
		/**
		 * title_button
		 */
		public static final int title_button=0x7f0c00ea;
		/**
		 * title_layout
		 */
		public static final int title_layout=0x7f0c057b;
		/**
		 * title_text
		 */
		public static final int title_text=0x7f0c00eb;
		/**
		 * titlebar
		 */
		public static final int titlebar=0x7f0c00a0;
		/**
		 * toolbar
		 */
		public static final int toolbar=0x7f0c000a;
		/**
		 * top
		 */
		public static final int top=0x7f0c0016;
		/**
		 * topToBottom
		 */
		public static final int topToBottom=0x7f0c0011;
		/**
		 * topic_icon
		 */
		public static final int topic_icon=0x7f0c076a;
		/**
		 * tv_title
		 */
		public static final int tv_title=0x7f0c0389;
		/**
		 * videoLayout
		 */
		public static final int videoLayout=0x7f0c00a2;
		/**
		 * videoLoading
		 */
		public static final int videoLoading=0x7f0c00a3;
		/**
		 * viewpager
		 */
		public static final int viewpager=0x7f0c000b;
		/**
		 * viewpagertab
		 */
		public static final int viewpagertab=0x7f0c000c;
		/**
		 * wait
		 */
		public static final int wait=0x7f0c0451;
		/**
		 * webview
		 */
		public static final int webview=0x7f0c000d;
		/**
		 * webview_dismiss
		 */
		public static final int webview_dismiss=0x7f0c0796;
		/**
		 * webview_error
		 */
		public static final int webview_error=0x7f0c0320;
		/**
		 * webview_error_msg
		 */
		public static final int webview_error_msg=0x7f0c0322;
		/**
		 * webview_icon_back
		 */
		public static final int webview_icon_back=0x7f0c00ec;
		/**
		 * wide
		 */
		public static final int wide=0x7f0c0021;
		/**
		 * web_filechooser
		 */
		public static final int web_filechooser=0x7f0c0438;
		/**
		 * web_framelayout
		 */
		public static final int web_framelayout=0x7f0c033d;
		/**
		 * web_main
		 */
		public static final int web_main=0x7f0c009f;
    }
    public static final class drawable {
		/**
		 * acccount_weather_tab_slash
		 */
		public static final int acccount_weather_tab_slash=0x7f020000;
		/**
		 * accel_right_arrow
		 */
		public static final int accel_right_arrow=0x7f020001;
		/**
		 * account_action_time_picture
		 */
		public static final int account_action_time_picture=0x7f020002;
		/**
		 * account_collect_bg
		 */
		public static final int account_collect_bg=0x7f020003;
		/**
		 * account_dayornight_bg
		 */
		public static final int account_dayornight_bg=0x7f020004;
		/**
		 * account_editview_shape
		 */
		public static final int account_editview_shape=0x7f020005;
		/**
		 * account_invite_friends
		 */
		public static final int account_invite_friends=0x7f020006;
		/**
		 * account_item_divider
		 */
		public static final int account_item_divider=0x7f020007;
		/**
		 * account_lv
		 */
		public static final int account_lv=0x7f020008;
		/**
		 * account_lv_bg
		 */
		public static final int account_lv_bg=0x7f020009;
		/**
		 * account_lv_pressed
		 */
		public static final int account_lv_pressed=0x7f02000a;
		/**
		 * account_message_shape
		 */
		public static final int account_message_shape=0x7f02000b;
		/**
		 * account_money_bg
		 */
		public static final int account_money_bg=0x7f02000c;
		/**
		 * account_msg_comment_shape
		 */
		public static final int account_msg_comment_shape=0x7f02000d;
		/**
		 * account_msg_reply_shape
		 */
		public static final int account_msg_reply_shape=0x7f02000e;
		/**
		 * account_mymoney
		 */
		public static final int account_mymoney=0x7f02000f;
		/**
		 * account_mymoney_pressed
		 */
		public static final int account_mymoney_pressed=0x7f020010;
		/**
		 * account_nightmode
		 */
		public static final int account_nightmode=0x7f020011;
		/**
		 * account_nightmode_pressed
		 */
		public static final int account_nightmode_pressed=0x7f020012;
		/**
		 * account_sel
		 */
		public static final int account_sel=0x7f020013;
		/**
		 * account_sel_unfocus
		 */
		public static final int account_sel_unfocus=0x7f020014;
		/**
		 * account_set_bg
		 */
		public static final int account_set_bg=0x7f020015;
		/**
		 * account_sign_calendar
		 */
		public static final int account_sign_calendar=0x7f020016;
		/**
		 * account_sign_shape
		 */
		public static final int account_sign_shape=0x7f020017;
		/**
		 * account_sign_shape_1
		 */
		public static final int account_sign_shape_1=0x7f020018;
		/**
		 * account_subscript
		 */
		public static final int account_subscript=0x7f020019;
		/**
		 * active_dialog_action
		 */
		public static final int active_dialog_action=0x7f02001a;
		/**
		 * add_concern_selector
		 */
		public static final int add_concern_selector=0x7f02001b;
		/**
		 * add_subscription
		 */
		public static final int add_subscription=0x7f02001c;
		/**
		 * add_subscription_night
		 */
		public static final int add_subscription_night=0x7f02001d;
		/**
		 * add_subscription_shape
		 */
		public static final int add_subscription_shape=0x7f02001e;
		/**
		 * addconcern
		 */
		public static final int addconcern=0x7f02001f;
		/**
		 * addconcern_night
		 */
		public static final int addconcern_night=0x7f020020;
		/**
		 * addconcern_press
		 */
		public static final int addconcern_press=0x7f020021;
		/**
		 * ali_feedback_common_back_btn_bg
		 */
		public static final int ali_feedback_common_back_btn_bg=0x7f020022;
		/**
		 * ali_feedback_common_back_btn_normal
		 */
		public static final int ali_feedback_common_back_btn_normal=0x7f020023;
		/**
		 * ali_feedback_common_back_btn_pressed
		 */
		public static final int ali_feedback_common_back_btn_pressed=0x7f020024;
		/**
		 * ali_feedback_commont_title_btn_text
		 */
		public static final int ali_feedback_commont_title_btn_text=0x7f020025;
		/**
		 * ali_feedback_ic_element_noresult
		 */
		public static final int ali_feedback_ic_element_noresult=0x7f020026;
		/**
		 * ali_feedback_icon_back_white
		 */
		public static final int ali_feedback_icon_back_white=0x7f020027;
		/**
		 * ali_feedback_icon_more
		 */
		public static final int ali_feedback_icon_more=0x7f020028;
		/**
		 * ali_feedback_icon_redpoint
		 */
		public static final int ali_feedback_icon_redpoint=0x7f020029;
		/**
		 * ali_feedback_popup_bg
		 */
		public static final int ali_feedback_popup_bg=0x7f02002a;
		/**
		 * ali_feedback_progress_bar_states
		 */
		public static final int ali_feedback_progress_bar_states=0x7f02002b;
		/**
		 * ali_feedback_pub_btn_white_nor
		 */
		public static final int ali_feedback_pub_btn_white_nor=0x7f02002c;
		/**
		 * alipay_icon
		 */
		public static final int alipay_icon=0x7f02002d;
		/**
		 * app_share
		 */
		public static final int app_share=0x7f02002e;
		/**
		 * app_share_normal
		 */
		public static final int app_share_normal=0x7f02002f;
		/**
		 * app_share_press
		 */
		public static final int app_share_press=0x7f020030;
		/**
		 * back_btn_bg
		 */
		public static final int back_btn_bg=0x7f020031;
		/**
		 * back_btn_bg_night
		 */
		public static final int back_btn_bg_night=0x7f020032;
		/**
		 * back_icon
		 */
		public static final int back_icon=0x7f020033;
		/**
		 * back_normal
		 */
		public static final int back_normal=0x7f020034;
		/**
		 * back_normal_night
		 */
		public static final int back_normal_night=0x7f020035;
		/**
		 * back_press
		 */
		public static final int back_press=0x7f020036;
		/**
		 * back_press_night
		 */
		public static final int back_press_night=0x7f020037;
		/**
		 * baidutts_normal
		 */
		public static final int baidutts_normal=0x7f020038;
		/**
		 * baidutts_pressed
		 */
		public static final int baidutts_pressed=0x7f020039;
		/**
		 * baidutts_pressed_for_animation
		 */
		public static final int baidutts_pressed_for_animation=0x7f02003a;
		/**
		 * baidutts_pressed_for_animation_night
		 */
		public static final int baidutts_pressed_for_animation_night=0x7f02003b;
		/**
		 * baidutts_pressed_night
		 */
		public static final int baidutts_pressed_night=0x7f02003c;
		/**
		 * banner_bg
		 */
		public static final int banner_bg=0x7f02003d;
		/**
		 * banner_text_bg
		 */
		public static final int banner_text_bg=0x7f02003e;
		/**
		 * black
		 */
		public static final int black=0x7f020555;
		/**
		 * bound_phone_bouned
		 */
		public static final int bound_phone_bouned=0x7f020041;
		/**
		 * bound_phone_focus
		 */
		public static final int bound_phone_focus=0x7f020042;
		/**
		 * bound_phone_unfocus
		 */
		public static final int bound_phone_unfocus=0x7f020043;
		/**
		 * bound_phone_verifycode_focus
		 */
		public static final int bound_phone_verifycode_focus=0x7f020044;
		/**
		 * bound_phone_verifycode_unfocus
		 */
		public static final int bound_phone_verifycode_unfocus=0x7f020045;
		/**
		 * btn_focus
		 */
		public static final int btn_focus=0x7f020046;
		/**
		 * btn_live
		 */
		public static final int btn_live=0x7f020047;
		/**
		 * btn_live_night
		 */
		public static final int btn_live_night=0x7f020048;
		/**
		 * btn_live_pressed
		 */
		public static final int btn_live_pressed=0x7f020049;
		/**
		 * btn_live_pressed_night
		 */
		public static final int btn_live_pressed_night=0x7f02004a;
		/**
		 * button_link_shape
		 */
		public static final int button_link_shape=0x7f020054;
		/**
		 * button_shape
		 */
		public static final int button_shape=0x7f020055;
		/**
		 * button_shape_pay
		 */
		public static final int button_shape_pay=0x7f020056;
		/**
		 * button_shape_pay_choice
		 */
		public static final int button_shape_pay_choice=0x7f020057;
		/**
		 * calendar_bg_selector
		 */
		public static final int calendar_bg_selector=0x7f020059;
		/**
		 * calendar_check
		 */
		public static final int calendar_check=0x7f02005a;
		/**
		 * calendar_dot
		 */
		public static final int calendar_dot=0x7f02005b;
		/**
		 * calendar_nail
		 */
		public static final int calendar_nail=0x7f02005c;
		/**
		 * calendar_popupwindow
		 */
		public static final int calendar_popupwindow=0x7f02005d;
		/**
		 * calendar_shade
		 */
		public static final int calendar_shade=0x7f02005e;
		/**
		 * calender_header_down
		 */
		public static final int calender_header_down=0x7f02005f;
		/**
		 * card_common_bg_normal
		 */
		public static final int card_common_bg_normal=0x7f020060;
		/**
		 * card_common_bg_notop_normal
		 */
		public static final int card_common_bg_notop_normal=0x7f020061;
		/**
		 * card_common_bg_pressed
		 */
		public static final int card_common_bg_pressed=0x7f020062;
		/**
		 * card_title_icon
		 */
		public static final int card_title_icon=0x7f020063;
		/**
		 * check_finish_bg
		 */
		public static final int check_finish_bg=0x7f020556;
		/**
		 * check_normal
		 */
		public static final int check_normal=0x7f020238;
		/**
		 * circle_icon_default
		 */
		public static final int circle_icon_default=0x7f020239;
		/**
		 * clean
		 */
		public static final int clean=0x7f02023a;
		/**
		 * clean_arrow_or
		 */
		public static final int clean_arrow_or=0x7f02023b;
		/**
		 * clean_bg
		 */
		public static final int clean_bg=0x7f02023c;
		/**
		 * clean_bottom_bg_half
		 */
		public static final int clean_bottom_bg_half=0x7f02023d;
		/**
		 * clean_checkbox_checked
		 */
		public static final int clean_checkbox_checked=0x7f02023e;
		/**
		 * clean_checkbox_disabled
		 */
		public static final int clean_checkbox_disabled=0x7f02023f;
		/**
		 * clean_checkbox_group_btn
		 */
		public static final int clean_checkbox_group_btn=0x7f020240;
		/**
		 * clean_dot
		 */
		public static final int clean_dot=0x7f020241;
		/**
		 * clean_end
		 */
		public static final int clean_end=0x7f020242;
		/**
		 * clean_end_breath
		 */
		public static final int clean_end_breath=0x7f020243;
		/**
		 * clean_end_false
		 */
		public static final int clean_end_false=0x7f020244;
		/**
		 * clean_group_circle
		 */
		public static final int clean_group_circle=0x7f020245;
		/**
		 * clean_list_checkbox_btn
		 */
		public static final int clean_list_checkbox_btn=0x7f020246;
		/**
		 * clean_list_checkbox_checked
		 */
		public static final int clean_list_checkbox_checked=0x7f020247;
		/**
		 * clean_list_checkbox_unchecked
		 */
		public static final int clean_list_checkbox_unchecked=0x7f020248;
      public static final int clean_notifyicon=0x7f020249;
      public static final int clean_notifyicon_black=0x7f02024a;
      public static final int clean_repeat_line=0x7f02024b;
      public static final int clean_scan_result_title=0x7f02024c;
      public static final int clean_scaning_cicle=0x7f02024d;
      public static final int clean_scaning_end=0x7f02024e;
      public static final int clean_scaning_size_none=0x7f02024f;
      public static final int clean_scaning_size_zero=0x7f020250;
      public static final int clean_trash_head_green=0x7f020557;
      public static final int clean_trash_head_red=0x7f020558;
      public static final int clean_trash_scaning_fan=0x7f020251;
      public static final int clean_trash_scaning_progress_arrow=0x7f020252;
      public static final int close_btn_bg=0x7f020253;
      public static final int color_progressbar=0x7f020254;
      public static final int colorful_progressbar_layer_for_cleantrash=0x7f020255;
      public static final int colorful_progressbar_layout=0x7f020256;
      public static final int comment_count=0x7f020257;
      public static final int comment_count_night=0x7f020258;
      public static final int comment_edit_bg=0x7f020259;
      public static final int comment_edit_black_bg=0x7f02025a;
      public static final int comment_icon=0x7f02025b;
      public static final int comment_img=0x7f02025c;
      public static final int comment_new_edit_bg=0x7f02025d;
      public static final int comment_new_edit_bg_night=0x7f02025e;
      public static final int comment_new_reply=0x7f02025f;
      public static final int comment_reply=0x7f020260;
      public static final int comment_share=0x7f020261;
      public static final int comment_share_bg=0x7f020262;
      public static final int comment_share_night=0x7f020263;
      public static final int comment_share_press=0x7f020264;
      public static final int comment_share_press_night=0x7f020265;
      public static final int comment_small_pic=0x7f020266;
      public static final int common_bg_button=0x7f020267;
      public static final int common_bg_button_night=0x7f020268;
      public static final int common_bg_checkbox=0x7f020269;
      public static final int common_box_choose_no_xh=0x7f02026a;
      public static final int common_btn_cancel=0x7f02026b;
      public static final int common_btn_clean_bottom_selector=0x7f02026c;
      public static final int common_btn_disabled=0x7f02026d;
      public static final int common_btn_scan_selector=0x7f02026e;
      public static final int common_check_clean_bottom_selector=0x7f02026f;
      public static final int common_diaolog_warning=0x7f020270;
      public static final int common_download_continue_normal=0x7f020271;
      public static final int common_download_continue_pressed=0x7f020272;
      public static final int common_download_continue_seletor=0x7f020273;
      public static final int common_download_delete_normal=0x7f020274;
      public static final int common_download_delete_pressed=0x7f020275;
      public static final int common_download_delete_seletor=0x7f020276;
      public static final int common_download_install=0x7f020277;
      public static final int common_download_install_normal=0x7f020278;
      public static final int common_download_install_pressed=0x7f020279;
      public static final int common_download_install_seletor=0x7f02027a;
      public static final int common_download_pause_normal=0x7f02027b;
      public static final int common_download_pause_pressed=0x7f02027c;
      public static final int common_download_pause_seletor=0x7f02027d;
      public static final int common_download_retry=0x7f02027e;
      public static final int common_download_retry_pressed=0x7f02027f;
      public static final int common_download_retry_seletor=0x7f020280;
      public static final int common_download_run_normal=0x7f020281;
      public static final int common_download_run_pressed=0x7f020282;
      public static final int common_download_run_selector=0x7f020283;
      public static final int common_download_status_normal=0x7f020284;
      public static final int common_download_status_pressed=0x7f020285;
      public static final int common_download_status_selector=0x7f020286;
      public static final int common_filetype_apk=0x7f020287;
      public static final int common_filetype_emptyfolder=0x7f020288;
      public static final int common_filetype_music=0x7f020289;
      public static final int common_filetype_others=0x7f02028a;
      public static final int common_filetype_pdf=0x7f02028b;
      public static final int common_filetype_pic=0x7f02028c;
      public static final int common_filetype_text=0x7f02028d;
      public static final int common_filetype_thumbnail=0x7f02028e;
      public static final int common_filetype_uninstalltrash=0x7f02028f;
      public static final int common_filetype_vedio=0x7f020290;
      public static final int common_filetype_zip=0x7f020291;
      public static final int common_full_open_on_phone=0x7f020292;
      public static final int common_google_signin_btn_icon_dark=0x7f020293;
      public static final int common_google_signin_btn_icon_dark_disabled=0x7f020294;
      public static final int common_google_signin_btn_icon_dark_focused=0x7f020295;
      public static final int common_google_signin_btn_icon_dark_normal=0x7f020296;
      public static final int common_google_signin_btn_icon_dark_pressed=0x7f020297;
      public static final int common_google_signin_btn_icon_light=0x7f020298;
      public static final int common_google_signin_btn_icon_light_disabled=0x7f020299;
      public static final int common_google_signin_btn_icon_light_focused=0x7f02029a;
      public static final int common_google_signin_btn_icon_light_normal=0x7f02029b;
      public static final int common_google_signin_btn_icon_light_pressed=0x7f02029c;
      public static final int common_google_signin_btn_text_dark=0x7f02029d;
      public static final int common_google_signin_btn_text_dark_disabled=0x7f02029e;
      public static final int common_google_signin_btn_text_dark_focused=0x7f02029f;
      public static final int common_google_signin_btn_text_dark_normal=0x7f0202a0;
      public static final int common_google_signin_btn_text_dark_pressed=0x7f0202a1;
      public static final int common_google_signin_btn_text_light=0x7f0202a2;
      public static final int common_google_signin_btn_text_light_disabled=0x7f0202a3;
      public static final int common_google_signin_btn_text_light_focused=0x7f0202a4;
      public static final int common_google_signin_btn_text_light_normal=0x7f0202a5;
      public static final int common_google_signin_btn_text_light_pressed=0x7f0202a6;
      public static final int common_green_button=0x7f0202a7;
      public static final int common_green_button_normal=0x7f0202a8;
      public static final int common_green_button_pressed=0x7f0202a9;
      public static final int common_ic_googleplayservices=0x7f0202aa;
      public static final int common_list_item_bg=0x7f0202ab;
      public static final int common_more_arrow_black_normal=0x7f0202ac;
      public static final int common_more_arrow_gray_normal=0x7f0202ad;
      public static final int common_more_arrow_green=0x7f0202ae;
      public static final int common_plus_signin_btn_icon_dark=0x7f0202af;
      public static final int common_plus_signin_btn_icon_dark_disabled=0x7f0202b0;
      public static final int common_plus_signin_btn_icon_dark_focused=0x7f0202b1;
      public static final int common_plus_signin_btn_icon_dark_normal=0x7f0202b2;
      public static final int common_plus_signin_btn_icon_dark_pressed=0x7f0202b3;
      public static final int common_plus_signin_btn_icon_light=0x7f0202b4;
      public static final int common_plus_signin_btn_icon_light_disabled=0x7f0202b5;
      public static final int common_plus_signin_btn_icon_light_focused=0x7f0202b6;
      public static final int common_plus_signin_btn_icon_light_normal=0x7f0202b7;
      public static final int common_plus_signin_btn_icon_light_pressed=0x7f0202b8;
      public static final int common_plus_signin_btn_text_dark=0x7f0202b9;
      public static final int common_plus_signin_btn_text_dark_disabled=0x7f0202ba;
      public static final int common_plus_signin_btn_text_dark_focused=0x7f0202bb;
      public static final int common_plus_signin_btn_text_dark_normal=0x7f0202bc;
      public static final int common_plus_signin_btn_text_dark_pressed=0x7f0202bd;
      public static final int common_plus_signin_btn_text_light=0x7f0202be;
      public static final int common_plus_signin_btn_text_light_disabled=0x7f0202bf;
      public static final int common_plus_signin_btn_text_light_focused=0x7f0202c0;
      public static final int common_plus_signin_btn_text_light_normal=0x7f0202c1;
      public static final int common_plus_signin_btn_text_light_pressed=0x7f0202c2;
      public static final int common_progress=0x7f0202c3;
      public static final int common_progress_button=0x7f0202c4;
      public static final int common_titlebar_back_arrow_white=0x7f0202c5;
      public static final int common_titlebar_back_arrow_white_normal=0x7f0202c6;
      public static final int common_titlebar_back_arrow_white_pressed=0x7f0202c7;
      public static final int common_user_img=0x7f0202c8;
      public static final int common_wirte=0x7f020559;
      public static final int copyurl_bg=0x7f0202ca;
      public static final int count_down_bg=0x7f0202cb;
      public static final int custom_add=0x7f0202ce;
      public static final int custom_add_n=0x7f0202cf;
      public static final int custom_add_night=0x7f0202d0;
      public static final int custom_add_night_pressed=0x7f0202d1;
      public static final int custom_add_pressed=0x7f0202d2;
      public static final int custom_add_white=0x7f0202d3;
      public static final int custom_btn_bg=0x7f0202d4;
      public static final int custom_btn_bg_night=0x7f0202d5;
      public static final int custom_center_dialog_shape=0x7f0202d6;
      public static final int custom_close=0x7f0202d7;
      public static final int custom_close_bg=0x7f0202d8;
      public static final int custom_close_bg_night=0x7f0202d9;
      public static final int custom_close_night=0x7f0202da;
      public static final int custom_close_night_pressed=0x7f0202db;
      public static final int custom_close_pressed=0x7f0202dc;
      public static final int custom_tab_btn_bg_shape=0x7f0202dd;
      public static final int custom_tab_btn_bg_shape_night=0x7f0202de;
      public static final int custom_tab_delete=0x7f0202df;
      public static final int dayornight_bg=0x7f0202e0;
      public static final int default_app_icon=0x7f0202e1;
      public static final int default_image=0x7f0202e3;
      public static final int default_my_image=0x7f0202e4;
      public static final int delete_news_collection=0x7f0202e5;
      public static final int desktop_shortcut_speed=0x7f0202e6;
      public static final int dialog_close=0x7f0202e7;
      public static final int dialog_waring_btn_bg=0x7f0202e8;
      public static final int disclaimer_notices=0x7f0202e9;
      public static final int discover_app_icon=0x7f0202ea;
      public static final int discover_app_icon_night=0x7f0202eb;
      public static final int discover_horizon_list_book_shape=0x7f0202ec;
      public static final int discover_list_video_comment_icon=0x7f0202ed;
      public static final int discover_list_video_more_function_icon=0x7f0202ee;
      public static final int discover_list_video_pause_icon=0x7f0202ef;
      public static final int discover_list_video_play_icon=0x7f0202f0;
      public static final int discover_list_video_read_icon=0x7f0202f1;
      public static final int discover_list_video_title_bg=0x7f0202f2;
      public static final int discover_morefunction=0x7f0202f3;
      public static final int discover_morefunction_normal=0x7f0202f4;
      public static final int discover_morefunction_normal_night=0x7f0202f5;
      public static final int discover_morefunction_pressed=0x7f0202f6;
      public static final int discover_morefunction_pressed_night=0x7f0202f7;
      public static final int discover_new_collected=0x7f0202f8;
      public static final int discover_new_nocollect=0x7f0202f9;
      public static final int discover_news_notcollected=0x7f0202fa;
      public static final int discover_no_interest=0x7f0202fb;
      public static final int discover_no_interest_remove=0x7f0202fc;
      public static final int discover_refresh_btn_selector=0x7f0202fd;
      public static final int discover_refresh_normal=0x7f0202fe;
      public static final int discover_refresh_pressed=0x7f0202ff;
      public static final int discover_video_play_icon=0x7f020300;
      public static final int discover_video_play_icon_larger=0x7f020301;
      public static final int discover_yellow_point_night=0x7f020302;
      public static final int dislikenews_normal=0x7f020303;
      public static final int dislikenews_press=0x7f020304;
      public static final int dot=0x7f020305;
      public static final int dot_focus=0x7f020306;
      public static final int dot_normal=0x7f020307;
      public static final int dot_selector=0x7f020308;
      public static final int down_dialog=0x7f020309;
      public static final int download_bg_button=0x7f02030a;
      public static final int download_bg_normal=0x7f02030b;
      public static final int download_bg_selector=0x7f02030c;
      public static final int downnews=0x7f02030d;
      public static final int edit_joke_btn_bg=0x7f02030e;
      public static final int edit_joke_btn_bg_night=0x7f02030f;
      public static final int edit_joke_index_normal=0x7f020310;
      public static final int edit_joke_index_normal_night=0x7f020311;
      public static final int edit_joke_index_press=0x7f020312;
      public static final int edit_joke_index_press_night=0x7f020313;
      public static final int emoji_icon=0x7f020314;
      public static final int emoji_icon_night=0x7f020315;
      public static final int entertainment_delete_nor=0x7f020316;
      public static final int entertainment_delete_pre=0x7f020317;
      public static final int entertainment_delete_selector=0x7f020318;
      public static final int feedback=0x7f020319;
      public static final int finance_pull=0x7f02031b;
      public static final int finance_rise=0x7f02031c;
      public static final int five_start=0x7f02031d;
      public static final int floatview_bg=0x7f02031e;
      public static final int floatview_btn_back=0x7f02031f;
      public static final int floatview_btn_last=0x7f020320;
      public static final int floatview_btn_next=0x7f020321;
      public static final int floatview_btn_pause=0x7f020322;
      public static final int floatview_btn_play=0x7f020323;
      public static final int floatview_btn_slow=0x7f020324;
      public static final int floatview_btn_speed=0x7f020325;
      public static final int floatview_play_animation=0x7f020326;
      public static final int floatview_player_back=0x7f020327;
      public static final int floatview_player_back_night=0x7f020328;
      public static final int floatview_player_back_pressed=0x7f020329;
      public static final int floatview_player_back_pressed_night=0x7f02032a;
      public static final int floatview_player_bg=0x7f02032b;
      public static final int floatview_player_exit=0x7f02032c;
      public static final int floatview_player_last=0x7f02032d;
      public static final int floatview_player_last_night=0x7f02032e;
      public static final int floatview_player_last_pressed=0x7f02032f;
      public static final int floatview_player_last_pressed_night=0x7f020330;
      public static final int floatview_player_next=0x7f020331;
      public static final int floatview_player_next_night=0x7f020332;
      public static final int floatview_player_next_pressed=0x7f020333;
      public static final int floatview_player_next_pressed_night=0x7f020334;
      public static final int floatview_player_pause=0x7f020335;
      public static final int floatview_player_pause_night=0x7f020336;
      public static final int floatview_player_pause_pressed=0x7f020337;
      public static final int floatview_player_pause_pressed_night=0x7f020338;
      public static final int floatview_player_play=0x7f020339;
      public static final int floatview_player_play_night=0x7f02033a;
      public static final int floatview_player_play_pressed=0x7f02033b;
      public static final int floatview_player_play_pressed_night=0x7f02033c;
      public static final int floatview_player_slow=0x7f02033d;
      public static final int floatview_player_slow_night=0x7f02033e;
      public static final int floatview_player_slow_pressed=0x7f02033f;
      public static final int floatview_player_slow_pressed_night=0x7f020340;
      public static final int floatview_player_speed=0x7f020341;
      public static final int floatview_player_speed_night=0x7f020342;
      public static final int floatview_player_speed_pressed=0x7f020343;
      public static final int floatview_player_speed_pressed_night=0x7f020344;
      public static final int floatview_shape=0x7f020345;
      public static final int floatview_shape_pressed=0x7f020346;
      public static final int floor_shape=0x7f020347;
      public static final int frame_wallpaper=0x7f020348;
      public static final int galary=0x7f020349;
      public static final int gif_play_icon=0x7f02034a;
      public static final int gift_havent=0x7f02034b;
      public static final int gift_past=0x7f02034c;
      public static final int gray_white=0x7f02055a;
      public static final int h5_helper_menu_bg=0x7f02034d;
      public static final int h5_helper_menu_exit_btn=0x7f02034e;
      public static final int h5_helper_menu_main_btn=0x7f02034f;
      public static final int h5_helper_menu_refresh_btn=0x7f020350;
      public static final int home_refresh_icon=0x7f020353;
      public static final int homepage_subscribe_textview_shape=0x7f020354;
      public static final int homepage_subscribe_textview_shape_night=0x7f020355;
      public static final int hot_icon=0x7f020356;
      public static final int housekeeper=0x7f020357;
      public static final int ic_launcher=0x7f020358;
      public static final int icon_notify=0x7f020359;
      public static final int image_background_shape=0x7f02035a;
      public static final int image_expand_minus=0x7f02035b;
      public static final int image_expand_plus=0x7f02035c;
      public static final int imaginary_line=0x7f02035d;
      public static final int img_hot_sale=0x7f02035e;
      public static final int img_money=0x7f02035f;
      public static final int img_small_pic=0x7f020360;
      public static final int input_view_bg=0x7f020361;
      public static final int joke_album=0x7f0203b0;
      public static final int joke_camera=0x7f0203b1;
      public static final int joke_collected=0x7f0203b2;
      public static final int joke_comment=0x7f0203b3;
      public static final int joke_down_no=0x7f0203b4;
      public static final int joke_down_yes=0x7f0203b5;
      public static final int joke_edit_btn_shape=0x7f0203b6;
      public static final int joke_edit_btn_shape_night=0x7f0203b7;
      public static final int joke_notcollected=0x7f0203b8;
      public static final int joke_pic_delete=0x7f0203b9;
      public static final int joke_share=0x7f0203ba;
      public static final int joke_up_no=0x7f0203bb;
      public static final int joke_up_yes=0x7f0203bc;
      public static final int keybord_icon=0x7f0203bd;
      public static final int keybord_icon_night=0x7f0203be;
      public static final int label_icon=0x7f0203bf;
      public static final int largefileclean=0x7f0203c0;
      public static final int launcher_btn_account=0x7f0203c1;
      public static final int launcher_btn_account_normal=0x7f0203c2;
      public static final int launcher_btn_account_normal_night=0x7f0203c3;
      public static final int launcher_btn_account_pressed=0x7f0203c4;
      public static final int launcher_btn_account_pressed_night=0x7f0203c5;
      public static final int launcher_btn_discover=0x7f0203c6;
      public static final int launcher_btn_discover_normal=0x7f0203c7;
      public static final int launcher_btn_discover_normal_night=0x7f0203c8;
      public static final int launcher_btn_discover_pressed=0x7f0203c9;
      public static final int launcher_btn_discover_pressed_night=0x7f0203ca;
      public static final int launcher_btn_find=0x7f0203cb;
      public static final int launcher_btn_find_normal=0x7f0203cc;
      public static final int launcher_btn_find_normal_night=0x7f0203cd;
      public static final int launcher_btn_find_pressed=0x7f0203ce;
      public static final int launcher_btn_find_pressed_night=0x7f0203cf;
      public static final int launcher_btn_reader_normal=0x7f0203d0;
      public static final int launcher_btn_reader_normal_night=0x7f0203d1;
      public static final int launcher_btn_reader_pressed=0x7f0203d2;
      public static final int launcher_btn_reader_pressed_night=0x7f0203d3;
      public static final int launcher_btn_recommend_normal=0x7f0203d4;
      public static final int launcher_btn_recommend_normal_night=0x7f0203d5;
      public static final int launcher_btn_recommend_pressed_night=0x7f0203d6;
      public static final int launcher_btn_subscription=0x7f0203d7;
      public static final int launcher_btn_subscription_normal=0x7f0203d8;
      public static final int launcher_btn_subscription_normal_night=0x7f0203d9;
      public static final int launcher_btn_subscription_pressed=0x7f0203da;
      public static final int launcher_btn_subscription_pressed_night=0x7f0203db;
      public static final int launcher_btn_video=0x7f0203dc;
      public static final int launcher_btn_video_normal=0x7f0203dd;
      public static final int launcher_btn_video_normal_night=0x7f0203de;
      public static final int launcher_btn_video_pressed=0x7f0203df;
      public static final int launcher_btn_video_pressed_night=0x7f0203e0;
      public static final int launcher_image=0x7f0203e1;
      public static final int launcher_img_logo_new=0x7f0203e2;
      public static final int libui_bt_sorttype=0x7f0203e3;
      public static final int libui_comment_line_horizontal=0x7f0203e4;
      public static final int libui_comment_line_vertical=0x7f0203e5;
      public static final int libui_common_btn_disabled=0x7f0203e6;
      public static final int libui_common_btn_grey=0x7f0203e7;
      public static final int libui_custom_dialog_bg=0x7f0203e8;
      public static final int libui_custom_dialog_title_line=0x7f0203e9;
      public static final int libui_dialog_infomaion_normal=0x7f0203ea;
      public static final int libui_dialog_infomaion_press=0x7f0203eb;
      public static final int libui_dialog_infomation_btn_bg=0x7f0203ec;
      public static final int libui_dialog_recommand_btn_bg=0x7f0203ed;
      public static final int libui_dialog_recommand_normal=0x7f0203ee;
      public static final int libui_dialog_recommand_pressed=0x7f0203ef;
      public static final int libui_dialog_waring_bg_nomal=0x7f0203f0;
      public static final int libui_dialog_waring_bg_press=0x7f0203f1;
      public static final int libui_dimensional_code_icon=0x7f0203f2;
      public static final int libui_dimensional_code_icon_normal=0x7f0203f3;
      public static final int libui_dimensional_code_icon_pressed=0x7f0203f4;
      public static final int libui_downloaded_wallpaper_indicator_bg=0x7f0203f5;
      public static final int libui_menu_selection_item_pressed=0x7f0203f6;
      public static final int libui_menu_selection_item_selector=0x7f0203f7;
      public static final int libui_messagecenter_more=0x7f0203f8;
      public static final int libui_messagecenter_more_d=0x7f0203f9;
      public static final int libui_messagecenter_more_n=0x7f0203fa;
      public static final int libui_progress_arrow=0x7f0203fb;
      public static final int libui_rect_efeff0=0x7f0203fc;
      public static final int libui_rect_ffffff=0x7f0203fd;
      public static final int libui_search_title_bar_bg=0x7f0203fe;
      public static final int libui_sort_selection_background=0x7f0203ff;
      public static final int libui_sorttype_selecting_tag=0x7f020400;
      public static final int libui_title_button_bg=0x7f020401;
      public static final int libui_title_search_back_normal=0x7f020402;
      public static final int libui_title_search_back_pressed=0x7f020403;
      public static final int libui_title_search_back_selector=0x7f020404;
      public static final int libui_title_search_button_bg=0x7f020405;
      public static final int libui_titlebar_back_arrow_normal=0x7f020406;
		public static final int libui_titlebar_search_normal = 0x7f020407;
		public static final int libui_titlebar_searchbox_icon = 0x7f020408;
		public static final int listview_scrollbar_shape = 0x7f020409;
		public static final int loacl_tab_weather_bg = 0x7f02040a;
		public static final int loading = 0x7f02040b;
		public static final int loading0001 = 0x7f02040c;
		public static final int loading0002 = 0x7f02040d;
		public static final int loading0003 = 0x7f02040e;
		public static final int loading0004 = 0x7f02040f;
		public static final int loading0005 = 0x7f020410;
		public static final int loading0006 = 0x7f020411;
		public static final int loading0007 = 0x7f020412;
		public static final int loading0008 = 0x7f020413;
		public static final int loading_dialog_rotate_img = 0x7f020414;
		public static final int loading_ye0001 = 0x7f020415;
		public static final int loading_ye0002 = 0x7f020416;
		public static final int loading_ye0003 = 0x7f020417;
		public static final int loading_ye0004 = 0x7f020418;
		public static final int loading_ye0005 = 0x7f020419;
		public static final int loading_ye0006 = 0x7f02041a;
		public static final int loading_ye0007 = 0x7f02041b;
		public static final int loading_ye0008 = 0x7f02041c;
		public static final int loadings = 0x7f02041d;
		public static final int manage_uninstall_apps_bg = 0x7f02041f;
		public static final int media_manage_select_all = 0x7f020420;
		public static final int media_manage_select_all_cancel = 0x7f020421;
		public static final int menu_newup_shape = 0x7f020422;
		public static final int mission_operat_finish_icon = 0x7f020423;
		public static final int mobosdk_background = 0x7f02055b;
		public static final int mobosdk_black = 0x7f02055c;
		public static final int mobosdk_btn_grey = 0x7f020424;
		public static final int mobosdk_button = 0x7f020425;
		public static final int mobosdk_button_normal = 0x7f020426;
		public static final int mobosdk_button_pressed = 0x7f020427;
		public static final int mobosdk_common_dialog_checkbox_selector = 0x7f020428;
		public static final int mobosdk_common_dialog_checked = 0x7f020429;
		public static final int mobosdk_common_dialog_normal = 0x7f02042a;
		public static final int mobosdk_dialog_btn_confirm_selector = 0x7f02042b;
		public static final int mobosdk_dialog_btn_selector = 0x7f02042c;
		public static final int mobosdk_dialog_button_nor = 0x7f02042d;
		public static final int mobosdk_dialog_button_nor_confirm = 0x7f02042e;
		public static final int mobosdk_dialog_button_pre = 0x7f02042f;
		public static final int mobosdk_dialog_button_pre_confirm = 0x7f020430;
		public static final int mobosdk_dialog_divider_horizontal = 0x7f020431;
		public static final int mobosdk_gray_white = 0x7f02055d;
		public static final int mobosdk_transparent = 0x7f02055e;
		public static final int mobosdk_transparent_full = 0x7f02055f;
		public static final int mobosdk_update_noti_see = 0x7f020432;
		public static final int mobosdk_update_noti_update = 0x7f020433;
		public static final int mobosdk_white = 0x7f020560;
		public static final int more_aboutmobiwifi = 0x7f020434;
		public static final int more_icon = 0x7f020435;
		public static final int msg_comment_normal = 0x7f020436;
		public static final int msg_comment_normal_night = 0x7f020437;
		public static final int msg_comment_selected = 0x7f020438;
		public static final int msg_comment_selected_night = 0x7f020439;
		public static final int msg_comment_tab_selector = 0x7f02043a;
		public static final int msg_liked_normal = 0x7f02043b;
		public static final int msg_liked_normal_night = 0x7f02043c;
		public static final int msg_liked_selected = 0x7f02043d;
		public static final int msg_liked_selected_night = 0x7f02043e;
		public static final int msg_liked_tab_selector = 0x7f02043f;
		public static final int my_account_bg = 0x7f020440;
		public static final int my_accout_half_bg = 0x7f020441;
		public static final int my_collection = 0x7f020442;
		public static final int my_collection_pressed = 0x7f020443;
		public static final int my_comments = 0x7f020444;
		public static final int my_feedback = 0x7f020445;
		public static final int my_joke_bg = 0x7f020446;
		public static final int my_joke_bg_night = 0x7f020447;
		public static final int my_joke_post = 0x7f020448;
		public static final int my_settings = 0x7f020449;
		public static final int my_settings_pressed = 0x7f02044a;
		public static final int my_sysmsg = 0x7f02044b;
		public static final int myapp_item_bg_pressed = 0x7f02044c;
		public static final int myjoke_normal = 0x7f02044d;
		public static final int myjoke_normal_night = 0x7f02044e;
		public static final int myjoke_press = 0x7f02044f;
		public static final int myjoke_press_night = 0x7f020450;
		public static final int new_back_btn_bg = 0x7f020451;
		public static final int new_back_btn_bg_night = 0x7f020452;
		public static final int new_back_normal = 0x7f020453;
		public static final int new_back_normal_night = 0x7f020454;
		public static final int new_back_press = 0x7f020455;
		public static final int new_back_press_night = 0x7f020456;
		public static final int new_detail_comment_bg = 0x7f020457;
		public static final int new_detail_recommend_bg = 0x7f020458;
		public static final int new_discover_morefunction = 0x7f020459;
		public static final int new_discover_morefunction_night = 0x7f02045a;
		public static final int new_discover_morefunction_normal = 0x7f02045b;
		public static final int new_discover_morefunction_normal_night = 0x7f02045c;
		public static final int new_discover_morefunction_pressed = 0x7f02045d;
		public static final int new_discover_morefunction_pressed_night = 0x7f02045e;
		public static final int newdetail_loading_shape = 0x7f02045f;
		public static final int news_default = 0x7f020460;
		public static final int news_detail_extra_btn_shape = 0x7f020461;
		public static final int news_topic_module_button_shape = 0x7f020462;
		public static final int newsdetail_subscribe_textview_shape = 0x7f020463;
		public static final int no_comment = 0x7f020464;
		public static final int no_interest_shape = 0x7f020465;
		public static final int no_native = 0x7f020466;
		public static final int no_net_icon = 0x7f020467;
		public static final int no_network_read = 0x7f020468;
		public static final int no_network_s38 = 0x7f020469;
		public static final int no_page = 0x7f02046a;
		public static final int no_record = 0x7f02046b;
		public static final int notice_joke_btn = 0x7f02046c;
		public static final int one_speed_toast_bg = 0x7f02046d;
		public static final int onekey_result_scanend = 0x7f02046e;
		public static final int onekey_result_scaning = 0x7f02046f;
		public static final int onekeyclean_selector_bg = 0x7f020470;
		public static final int onekeycleanresult_selector = 0x7f020471;
		public static final int open_vip_back = 0x7f020472;
		public static final int open_vip_back_press = 0x7f020473;
		public static final int open_vip_mark = 0x7f020474;
		public static final int overlay_shape = 0x7f020475;
		public static final int parse_rec = 0x7f020476;
		public static final int password_sel = 0x7f020477;
		public static final int password_sel_unfocus = 0x7f020478;
		public static final int pay_money_icon = 0x7f02047b;
		public static final int pay_money_voucher = 0x7f02047c;
		public static final int person_property_coin = 0x7f02047e;
		public static final int person_property_voucher = 0x7f02047f;
		public static final int person_recharge_select_shape = 0x7f020480;
		public static final int person_recharge_shape = 0x7f020481;
		public static final int photo_ad_tag_shape = 0x7f020482;
		public static final int photo_bg = 0x7f020483;
		public static final int pic_default_topic = 0x7f020484;
		public static final int pic_default_topic_ad_small = 0x7f020485;
		public static final int pics_ic_download = 0x7f020486;
		public static final int picturemode_center_dialog_shape = 0x7f020487;
		public static final int popupwindow_shape = 0x7f020488;
		public static final int popupwindow_shape_null = 0x7f020489;
		public static final int praise_after = 0x7f02048a;
		public static final int praise_before = 0x7f02048b;
		public static final int preview_menu_bg = 0x7f02048c;
		public static final int preview_menu_nor = 0x7f02048d;
		public static final int preview_menu_press = 0x7f02048e;
		public static final int preview_message = 0x7f02048f;
		public static final int preview_phone = 0x7f020490;
		public static final int progress_blue_selector = 0x7f020491;
		public static final int progress_gray_selector = 0x7f020492;
		public static final int progress_orange_selector = 0x7f020493;
		public static final int progress_red_selector = 0x7f020494;
		public static final int progressbar_style = 0x7f020495;
		public static final int property_back = 0x7f020496;
		public static final int property_bug_btn = 0x7f020497;
		public static final int property_bug_layout = 0x7f020498;
		public static final int property_bug_txt = 0x7f020499;
		public static final int qq_bg = 0x7f02049d;
		public static final int qq_space = 0x7f02049e;
		public static final int read_book_more_shape = 0x7f02049f;
		public static final int read_more = 0x7f0204a0;
		public static final int readsource_bg = 0x7f0204a1;
		public static final int recommend_dislike = 0x7f0204a2;
		public static final int recommend_new = 0x7f0204a3;
		public static final int rect_ffffff = 0x7f0204a4;
		public static final int refresh_here = 0x7f0204a5;
		public static final int remove_concern_selector = 0x7f0204a6;
		public static final int removeconcern = 0x7f0204a7;
		public static final int removeconcern_press = 0x7f0204a8;
		public static final int reply_edittext_bg = 0x7f0204a9;
		public static final int report_bg = 0x7f0204aa;
		public static final int report_et_shape = 0x7f0204ab;
		public static final int rotating_earth = 0x7f0204ac;
		public static final int rotating_earth_night = 0x7f0204ad;
		public static final int rotating_pull_up_loading = 0x7f0204ae;
		public static final int rotating_pull_up_loading_night = 0x7f0204af;
		public static final int rotatingearth_01 = 0x7f0204b0;
		public static final int rotatingearth_01_night = 0x7f0204b1;
		public static final int rotatingearth_02 = 0x7f0204b2;
		public static final int rotatingearth_02_night = 0x7f0204b3;
		public static final int rotatingearth_03 = 0x7f0204b4;
		public static final int rotatingearth_03_night = 0x7f0204b5;
		public static final int rotatingearth_04 = 0x7f0204b6;
		public static final int rotatingearth_04_night = 0x7f0204b7;
		public static final int rotatingearth_05 = 0x7f0204b8;
		public static final int rotatingearth_05_night = 0x7f0204b9;
		public static final int rotatingearth_06 = 0x7f0204ba;
		public static final int rotatingearth_06_night = 0x7f0204bb;
		public static final int rotatingearth_07 = 0x7f0204bc;
		public static final int rotatingearth_07_night = 0x7f0204bd;
		public static final int rotatingearth_08 = 0x7f0204be;
		public static final int rotatingearth_08_night = 0x7f0204bf;
		public static final int rotatingearth_09_night = 0x7f0204c0;
		public static final int score_empty_star = 0x7f0204c1;
		public static final int score_full_star = 0x7f0204c2;
		public static final int search_clean_keyword_btn = 0x7f0204c3;
		public static final int search_history_picture = 0x7f0204c4;
		public static final int search_img = 0x7f0204c5;
		public static final int search_img_for_subscription = 0x7f0204c6;
		public static final int search_img_for_subscription_night = 0x7f0204c7;
		public static final int search_img_night = 0x7f0204c8;
		public static final int search_new_shape = 0x7f0204c9;
		public static final int search_new_shape_56 = 0x7f0204ca;
		public static final int search_new_shape_56_night = 0x7f0204cb;
		public static final int search_new_shape_night = 0x7f0204cc;
		public static final int search_read_more_pic = 0x7f0204cd;
		public static final int selector_btn_live = 0x7f0204ce;
		public static final int selector_btn_live_night = 0x7f0204cf;
		public static final int selector_forget_password_text = 0x7f0204d0;
		public static final int shadow = 0x7f0204d1;
		public static final int shape_bg = 0x7f0204d3;
		public static final int shape_solid_corner40 = 0x7f0204d4;
		public static final int share_boring_bg = 0x7f0204d5;
		public static final int share_collect_bg = 0x7f0204d6;
		public static final int share_notcollect_bg = 0x7f0204d7;
		public static final int share_shape = 0x7f0204d8;
		public static final int show_largeimage_tip = 0x7f0204d9;
		public static final int show_more_comment = 0x7f0204da;
		public static final int speed_bg_normal = 0x7f0204f6;
		public static final int speed_bg_normal_night = 0x7f0204f7;
		public static final int speed_bg_pressed = 0x7f0204f8;
		public static final int speed_bg_pressed_night = 0x7f0204f9;
		public static final int speedup_bg = 0x7f0204fa;
		public static final int speedup_center_cycle = 0x7f0204fb;
		public static final int speedup_loading = 0x7f0204fc;
		public static final int speedup_outside_cycle = 0x7f0204fd;
		public static final int splash_bg = 0x7f0204fe;
		public static final int straight_laucher_icon = 0x7f0204ff;
		public static final int sub_bg_checkbox = 0x7f020500;
		public static final int sub_checkbox_select = 0x7f020501;
		public static final int sub_checkbox_select_night = 0x7f020502;
		public static final int subscription_default_headimg = 0x7f020503;
		public static final int subscription_notification_tip = 0x7f020504;
		public static final int subscription_null_bg = 0x7f020505;
		public static final int subscription_window_close_btn = 0x7f020506;
		public static final int subscription_window_closebtn_nromal = 0x7f020507;
		public static final int subscription_window_closebtn_press = 0x7f020508;
		public static final int subscription_window_shape = 0x7f020509;
		public static final int switch_city_loc = 0x7f02050a;
		public static final int system_cache_trash = 0x7f02050b;
		public static final int tab_show_num_shape = 0x7f02050c;
		public static final int text_bg = 0x7f02050d;
		public static final int textsize_bg = 0x7f02050e;
		public static final int theme_uncollect = 0x7f02050f;
		public static final int toast_background_shape = 0x7f020510;
		public static final int toast_background_shape_night = 0x7f020511;
		public static final int today_news_icon = 0x7f020512;
		public static final int transparent = 0x7f020561;
		public static final int transparent_alpa = 0x7f020562;
		public static final int transparent_full = 0x7f020563;
		public static final int trash_default_icon = 0x7f020513;
		public static final int trash_item_level_three = 0x7f020514;
		public static final int umeng_socialize_boring = 0x7f020515;
		public static final int umeng_socialize_boring_pressed = 0x7f020516;
		public static final int umeng_socialize_collect = 0x7f020517;
		public static final int umeng_socialize_collect_pressed = 0x7f020518;
		public static final int umeng_socialize_copyurl = 0x7f020519;
		public static final int umeng_socialize_copyurl_press = 0x7f02051a;
		public static final int umeng_socialize_dayornight = 0x7f02051b;
		public static final int umeng_socialize_dayornight_night = 0x7f02051c;
		public static final int umeng_socialize_dayornight_press = 0x7f02051d;
		public static final int umeng_socialize_dayornight_press_night = 0x7f02051e;
		public static final int umeng_socialize_notcollect = 0x7f02051f;
		public static final int umeng_socialize_notcollect_pressed = 0x7f020520;
		public static final int umeng_socialize_qq_on = 0x7f020521;
		public static final int umeng_socialize_qq_on_press = 0x7f020522;
		public static final int umeng_socialize_readsource = 0x7f020523;
		public static final int umeng_socialize_readsource_press = 0x7f020524;
		public static final int umeng_socialize_report = 0x7f020525;
		public static final int umeng_socialize_report_press = 0x7f020526;
		public static final int umeng_socialize_sina_on = 0x7f020527;
		public static final int umeng_socialize_sina_on_press = 0x7f020528;
		public static final int umeng_socialize_textsize = 0x7f020529;
		public static final int umeng_socialize_textsize_press = 0x7f02052a;
		public static final int umeng_socialize_wechat = 0x7f02052b;
		public static final int umeng_socialize_wechat_press = 0x7f02052c;
		public static final int umeng_socialize_wxcircle = 0x7f02052d;
		public static final int umeng_socialize_wxcircle_press = 0x7f02052e;
		public static final int uncheck_dot = 0x7f02052f;
		public static final int uncheck_dot_red = 0x7f020530;
		public static final int undownnews = 0x7f020531;
		public static final int unupnews = 0x7f020532;
		public static final int up_after = 0x7f020533;
		public static final int up_before = 0x7f020534;
		public static final int up_dialog = 0x7f020535;
		public static final int upnews = 0x7f020536;
		public static final int user_detail_gifimage_shape = 0x7f020537;
		public static final int user_head_image_shape = 0x7f020538;
		public static final int user_head_over_image = 0x7f020539;
		public static final int video_no_up = 0x7f02053a;
		public static final int video_up = 0x7f02053b;
		public static final int view_morelist = 0x7f02053c;
		public static final int vip_user_duang = 0x7f02053d;
		public static final int vip_user_img = 0x7f02053e;
		public static final int wallapps_soft_tab_middle = 0x7f02053f;
		public static final int wallpaper_button_set_selector = 0x7f020540;
		public static final int weather_city = 0x7f020541;
		public static final int weather_humidity = 0x7f020542;
		public static final int weather_loc = 0x7f020543;
		public static final int weather_pm = 0x7f020544;
		public static final int web_view_close_normal = 0x7f020545;
		public static final int web_view_close_press = 0x7f020546;
		public static final int wechat_bg = 0x7f020547;
		public static final int wechat_icon = 0x7f020548;
		public static final int wechatcircle_bg = 0x7f020549;
		public static final int weibo_bg = 0x7f02054a;
		public static final int weibo_share = 0x7f02054b;
		public static final int weixin_friends = 0x7f02054c;
		public static final int weixin_share = 0x7f02054d;
		public static final int white = 0x7f020564;
		public static final int wifi_close = 0x7f02054e;
		public static final int wifi_open = 0x7f02054f;
		public static final int wonderful_activities = 0x7f020550;
		public static final int word_size_select = 0x7f020551;
		public static final int yellow_point = 0x7f020552;
		public static final int yellow_point_night = 0x7f020553;
		public static final int yw_1222 = 0x7f020554;
    }
    public static final class dimen {
		public static final int ali_feedback_column_up_unit_margin = 0x7f070131;
		public static final int ali_feedback_common_text_size = 0x7f070132;
		public static final int ali_feedback_small_text_size = 0x7f070133;
		public static final int ali_feedback_title_bar_height = 0x7f070134;
		public static final int ali_feedback_title_middle_margin = 0x7f070135;
		public static final int calendar_day_headers_paddingbottom = 0x7f070140;
		public static final int calendar_month_title_bottommargin = 0x7f070141;
		public static final int calendar_month_topmargin = 0x7f070142;
		public static final int calendar_text_medium = 0x7f070143;
		public static final int calendar_text_small = 0x7f070144;
		public static final int check_finish_titlebar = 0x7f07014f;
		public static final int common_titlebar_height = 0x7f070152;
		public static final int common_titlebar_height_2 = 0x7f070153;
		public static final int emoji_size = 0x7f07015c;
		public static final int icon_size = 0x7f070164;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070174;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070175;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f070176;
		public static final int libui_menu_selection_width = 0x7f070178;
		public static final int libui_progress_arrow_len = 0x7f070179;
		public static final int libui_rotate_progress_bg_width = 0x7f07017a;
		public static final int libui_titlebar_button_width = 0x7f07017b;
		public static final int libui_titlebar_height = 0x7f07017c;
		public static final int libui_titlebar_height_high = 0x7f07017d;
		public static final int main_clean_clean_end_top_height = 0x7f070182;
		public static final int main_clean_item_checkbox_parent_width = 0x7f070183;
		public static final int main_clean_item_checkbox_width = 0x7f070184;
		public static final int main_clean_item_expand_width = 0x7f070185;
		public static final int main_clean_item_height = 0x7f070186;
		public static final int main_clean_item_icon_height = 0x7f070187;
		public static final int main_clean_item_textsize_installstate = 0x7f070188;
		public static final int main_clean_item_textsize_titleversion_space = 0x7f070189;
		public static final int main_clean_item_title_size = 0x7f07018a;
		public static final int main_clean_item_titletoicon_width = 0x7f07018b;
		public static final int main_clean_scan_end_top_height = 0x7f07018c;
		public static final int main_clean_size_10 = 0x7f07018d;
		public static final int main_clean_size_11 = 0x7f07018e;
		public static final int main_clean_size_12 = 0x7f07018f;
		public static final int main_clean_size_13 = 0x7f070190;
		public static final int main_clean_size_14 = 0x7f070191;
		public static final int main_clean_size_15 = 0x7f070192;
		public static final int main_clean_size_16 = 0x7f070193;
		public static final int main_clean_size_17 = 0x7f070194;
		public static final int main_clean_size_18 = 0x7f070195;
		public static final int main_clean_size_19 = 0x7f070196;
		public static final int main_clean_size_1_5 = 0x7f070197;
		public static final int main_clean_size_20 = 0x7f070198;
		public static final int main_clean_size_22 = 0x7f070199;
		public static final int main_clean_size_24 = 0x7f07019a;
		public static final int main_clean_size_27 = 0x7f07019b;
		public static final int main_clean_size_280 = 0x7f07019c;
		public static final int main_clean_size_32 = 0x7f07019d;
		public static final int main_clean_size_33 = 0x7f07019e;
		public static final int main_clean_size_4 = 0x7f07019f;
		public static final int main_clean_size_40 = 0x7f0701a0;
		public static final int main_clean_size_49 = 0x7f0701a1;
		public static final int main_clean_size_5 = 0x7f0701a2;
		public static final int main_clean_size_51 = 0x7f0701a3;
		public static final int main_clean_size_6 = 0x7f0701a4;
		public static final int main_clean_size_8 = 0x7f0701a5;
		public static final int main_clean_size_9 = 0x7f0701a6;
		public static final int main_clean_top_height = 0x7f0701a7;
		public static final int main_clean_trashdetail_dialog_icon = 0x7f0701a8;
		public static final int main_clean_trashdetail_dialog_padding = 0x7f0701a9;
		public static final int main_tab_height = 0x7f0701aa;
		public static final int manager_image_info_height = 0x7f0701ab;
		public static final int mustupdate_reasonicon_width = 0x7f0701af;
		public static final int personal_center_back_arrow_width = 0x7f0701b1;
		public static final int personal_center_title_bar_height = 0x7f0701b2;
		public static final int refreshbar_content_height = 0x7f0701b6;
		public static final int refreshbar_height = 0x7f0701b7;
		public static final int refreshbar_padding = 0x7f0701b8;
		public static final int speed_char_height = 0x7f0701d1;
		public static final int sub_tab_width = 0x7f0701d4;
		public static final int tab_height = 0x7f0701e2;
		public static final int text_size20 = 0x7f0701e3;
		public static final int text_size25 = 0x7f0701e4;
		public static final int text_size50 = 0x7f0701e5;
		public static final int toolbox_margin_size = 0x7f0701e7;
		public static final int try_luck_text_size = 0x7f0701e8;
		public static final int umengshare_common_font_size = 0x7f0701ee;
    }
    public static final class color {
        public static final int account_messaage_text = 0x7f0902f7;
        public static final int account_messaage_text_night = 0x7f0902f8;
        public static final int account_message_tab = 0x7f09008e;
        public static final int account_message_tab_night = 0x7f09008f;
        public static final int ali_feedback_black = 0x7f090092;
        public static final int ali_feedback_color_white = 0x7f090093;
        public static final int ali_feedback_default_title_color = 0x7f090094;
        public static final int ali_feedback_grey_btn_default = 0x7f090095;
        public static final int ali_feedback_halftransparentwhite = 0x7f090096;
        public static final int ali_feedback_normal_title_bg = 0x7f090097;
        public static final int ali_feedback_red = 0x7f090098;
        public static final int ali_feedback_white = 0x7f090099;
        public static final int ali_feedback_wxtribe_title_color = 0x7f09009a;
        public static final int android_gray = 0x7f0900a2;
        public static final int android_notice_text_color = 0x7f0900a3;
        public static final int android_white = 0x7f0900a4;
        public static final int auto_conn_bg = 0x7f0900a5;
        public static final int auto_conn_press_bg = 0x7f0900a6;
        public static final int banner_action_bg_common = 0x7f0900b4;
        public static final int banner_action_bg_press = 0x7f0900b5;
        public static final int bg_normal = 0x7f0900b7;
        public static final int book_recommend_relative_title = 0x7f0900bb;
        public static final int book_recommend_tip_0384d5 = 0x7f0900bc;
        public static final int book_recommend_tip_bg = 0x7f0900bd;
        public static final int bottom_dialog_title_color = 0x7f0900bf;
        public static final int boundphone_verifycode_request = 0x7f0900c0;
        public static final int calendar_active_month_bg = 0x7f0900c3;
        public static final int calendar_bg = 0x7f0900c4;
        public static final int calendar_divider = 0x7f0900c5;
        public static final int calendar_highlighted_day_bg = 0x7f0900c6;
        public static final int calendar_inactive_month_bg = 0x7f0900c7;
        public static final int calendar_point_color = 0x7f090000;
        public static final int calendar_selected_day_bg = 0x7f090001;
        public static final int calendar_selected_range_bg = 0x7f0900c8;
        public static final int calendar_text_active = 0x7f090002;
        public static final int calendar_text_highlighted = 0x7f0900c9;
        public static final int calendar_text_inactive = 0x7f0900ca;
        public static final int calendar_text_selected = 0x7f0900cb;
        public static final int calendar_text_selector = 0x7f0902f9;
        public static final int calendar_text_unselectable = 0x7f0900cc;
        public static final int card_update_grey = 0x7f0900cd;
        public static final int center_dialog_bg = 0x7f0900d2;
        public static final int center_dialog_divider_line = 0x7f0900d3;
        public static final int center_dialog_text_cancel = 0x7f0900d4;
        public static final int center_dialog_text_color = 0x7f0900d5;
        public static final int center_dialog_title_color = 0x7f0900d6;
        public static final int child_trash_size_color = 0x7f0900f5;
        public static final int circle = 0x7f0900f6;
        public static final int city_index = 0x7f090003;
        public static final int clean_bottom_button_normal = 0x7f0900f8;
        public static final int clean_trash_scaning_progress_bg = 0x7f0900f9;
        public static final int clean_trash_scaning_progress_fg = 0x7f0900fa;
        public static final int click_show_image_bg = 0x7f0900fb;
        public static final int click_show_image_textcolor = 0x7f090004;
        public static final int colorAccent = 0x7f0900fc;
        public static final int colorPrimary = 0x7f0900fd;
        public static final int colorPrimaryDark = 0x7f0900fe;
        public static final int comment_content_new_color = 0x7f090005;
        public static final int comment_floor_content = 0x7f090100;
        public static final int comment_floor_int = 0x7f090006;
        public static final int comment_floor_name = 0x7f090007;
        public static final int comment_gray = 0x7f090101;
        public static final int comment_gray_time = 0x7f090102;
        public static final int comment_no_comment = 0x7f090103;
        public static final int comment_time_bbbbbb = 0x7f090105;
        public static final int common_account_action_text_color = 0x7f090008;
        public static final int common_action_bar_splitter = 0x7f090106;
        public static final int common_backgroud_color = 0x7f090009;
        public static final int common_backgroud_night_color = 0x7f090107;
        public static final int common_background = 0x7f09000a;
        public static final int common_background_grey = 0x7f09000b;
        public static final int common_banner_bg = 0x7f09010a;
        public static final int common_banner_indicator_default = 0x7f09010b;
        public static final int common_banner_indicator_select = 0x7f09000c;
        public static final int common_banner_text_color = 0x7f09000d;
        public static final int common_bar_bg_night = 0x7f09010c;
        public static final int common_black_color = 0x7f09000e;
        public static final int common_button_text = 0x7f09000f;
        public static final int common_card_update_grey = 0x7f090010;
        public static final int common_color_a0a4ab = 0x7f090011;
        public static final int common_comment_line_color = 0x7f090012;
        public static final int common_comment_text_color = 0x7f090013;
        public static final int common_custom_gray78 = 0x7f090014;
        public static final int common_dialog_text_cancel = 0x7f09011c;
        public static final int common_dialog_text_ok = 0x7f09011d;
        public static final int common_discover_image = 0x7f09011e;
        public static final int common_discover_refresh_text = 0x7f090015;
        public static final int common_divide_color = 0x7f090016;
        public static final int common_edit_cursor = 0x7f09011f;
        public static final int common_enable = 0x7f090120;
        public static final int common_floor_num_color = 0x7f090121;
        public static final int common_forget_password = 0x7f090017;
        public static final int common_forget_password_pressed = 0x7f090018;
        public static final int common_google_signin_btn_text_dark = 0x7f09030d;
        public static final int common_google_signin_btn_text_dark_default = 0x7f090125;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f090126;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f090127;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f090128;
        public static final int common_google_signin_btn_text_light = 0x7f09030e;
        public static final int common_google_signin_btn_text_light_default = 0x7f090129;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f09012a;
        public static final int common_google_signin_btn_text_light_focused = 0x7f09012b;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f09012c;
        public static final int common_grey = 0x7f09012f;
        public static final int common_image_background = 0x7f090019;
        public static final int common_item_press = 0x7f090131;
        public static final int common_label_text_color = 0x7f09001a;
        public static final int common_line_day = 0x7f090133;
        public static final int common_line_divider = 0x7f09001b;
        public static final int common_line_night = 0x7f090134;
        public static final int common_list = 0x7f090135;
        public static final int common_list_pressed = 0x7f090136;
        public static final int common_list_view_divider = 0x7f090137;
        public static final int common_list_view_divider_first = 0x7f090138;
        public static final int common_loading_text = 0x7f09001c;
        public static final int common_loading_text_color = 0x7f09001d;
        public static final int common_main_tab_screen = 0x7f09001e;
        public static final int common_main_tab_screen_2 = 0x7f09001f;
        public static final int common_mainactivity_bg = 0x7f090020;
        public static final int common_news_topic_module_text = 0x7f090021;
        public static final int common_night_screen = 0x7f09013c;
        public static final int common_pay_background = 0x7f090022;
        public static final int common_pay_bg_gray = 0x7f090023;
        public static final int common_plus_signin_btn_text_dark = 0x7f090310;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f09013d;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f09013e;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f09013f;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f090140;
        public static final int common_plus_signin_btn_text_light = 0x7f090311;
        public static final int common_plus_signin_btn_text_light_default = 0x7f090141;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f090142;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f090143;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f090144;
        public static final int common_popupwindow_text_color = 0x7f090024;
        public static final int common_popupwindow_text_color_select = 0x7f090025;
        public static final int common_prompt = 0x7f090026;
        public static final int common_reader_bg = 0x7f090027;
        public static final int common_recommend_line_color = 0x7f090028;
        public static final int common_super_tab_bg = 0x7f090029;
        public static final int common_tab_background = 0x7f09002a;
        public static final int common_tab_screen = 0x7f090148;
        public static final int common_tabview_color = 0x7f09002b;
        public static final int common_text = 0x7f09002c;
        public static final int common_text_color = 0x7f09002d;
        public static final int common_text_color_night = 0x7f09002e;
        public static final int common_text_new_color = 0x7f09002f;
        public static final int common_text_new_read_color = 0x7f090030;
        public static final int common_textcolor_night = 0x7f09014a;
        public static final int common_title = 0x7f090031;
        public static final int common_title_night = 0x7f09014b;
        public static final int common_titlebar_bg = 0x7f09014c;
        public static final int common_titlebar_title = 0x7f090032;
        public static final int common_titlebar_title_night = 0x7f09014d;
        public static final int common_user_nickname_505050 = 0x7f09014e;
        public static final int common_white = 0x7f09014f;
        public static final int common_white_background = 0x7f090033;
        public static final int common_white_background_night = 0x7f090034;
        public static final int common_white_for_playerfloatview = 0x7f090035;
        public static final int connect_header_bg = 0x7f090150;
        public static final int connect_list_item_title = 0x7f090151;
        public static final int connect_recommon_desc = 0x7f090152;
        public static final int connect_save_desc = 0x7f090153;
        public static final int creator_line_divider = 0x7f090036;
        public static final int creator_line_divider_day = 0x7f090156;
        public static final int creator_line_divider_night = 0x7f090157;
        public static final int custom_background_color = 0x7f090037;
        public static final int custom_black = 0x7f09016d;
        public static final int custom_drag_color = 0x7f09016e;
        public static final int custom_edit_text_color = 0x7f09016f;
        public static final int custom_gray78 = 0x7f090170;
        public static final int custom_sign_black = 0x7f090171;
        public static final int custom_tab = 0x7f090312;
        public static final int custom_tab_btn_text_color = 0x7f090172;
        public static final int custom_tab_btn_text_color_day = 0x7f090173;
        public static final int custom_tab_btn_text_color_night = 0x7f090174;
        public static final int custom_tab_icon = 0x7f090313;
        public static final int custom_tab_indicator = 0x7f090038;
        public static final int custom_tab_indicator_night = 0x7f090175;
        public static final int custom_tab_text_color = 0x7f090039;
        public static final int custom_text_common = 0x7f090176;
        public static final int custom_text_common_night = 0x7f090177;
        public static final int custom_text_select = 0x7f090178;
        public static final int custom_text_select_night = 0x7f090179;
        public static final int custom_white = 0x7f09017a;
        public static final int custom_white_50 = 0x7f09017b;
        public static final int detail_look_wifipwd = 0x7f09017d;
        public static final int dialog_bg = 0x7f09017e;
        public static final int discover_listview_divider = 0x7f090181;
        public static final int discover_news_read = 0x7f09003a;
        public static final int discover_news_read_night = 0x7f090182;
        public static final int discover_search_head_text = 0x7f09003b;
        public static final int discover_tab_text = 0x7f090314;
        public static final int discover_tab_text_disenable = 0x7f090183;
        public static final int discover_tab_text_enable = 0x7f090184;
        public static final int discover_tab_text_enable_new = 0x7f090185;
        public static final int discover_tab_text_night = 0x7f090315;
        public static final int discover_time_gray = 0x7f09003c;
        public static final int discover_topic_style_desc = 0x7f09003d;
        public static final int diy_tab_night_bg = 0x7f090186;
        public static final int download_bg_press = 0x7f09003e;
        public static final int download_manage_progressbar_bg = 0x7f090187;
        public static final int download_manage_progressbar_progress = 0x7f090188;
        public static final int download_progress_bg = 0x7f090189;
        public static final int file_manager = 0x7f090192;
        public static final int fileshare_bg_color = 0x7f090193;
        public static final int fileshare_bottom_bg = 0x7f090194;
        public static final int fileshare_bt_down_solid = 0x7f090195;
        public static final int fileshare_bt_down_stroke = 0x7f090196;
        public static final int fileshare_bt_down_text = 0x7f090197;
        public static final int fileshare_bt_up_solid = 0x7f090198;
        public static final int fileshare_bt_up_stroke = 0x7f090199;
        public static final int fileshare_bt_up_text = 0x7f09019a;
        public static final int fileshare_checked = 0x7f09019b;
        public static final int fileshare_delete_btn_bg = 0x7f09019c;
        public static final int fileshare_fail_text = 0x7f09019d;
        public static final int fileshare_file_size_text = 0x7f09019e;
        public static final int fileshare_free_text = 0x7f09019f;
        public static final int fileshare_free_text_num = 0x7f0901a0;
        public static final int fileshare_invite_text = 0x7f0901a1;
        public static final int fileshare_list_front_white = 0x7f0901a2;
        public static final int fileshare_my_device_text = 0x7f0901a3;
        public static final int fileshare_phone_checked = 0x7f0901a4;
        public static final int fileshare_right_btn_bg = 0x7f0901a5;
        public static final int fileshare_scan_code_text = 0x7f0901a6;
        public static final int fileshare_text_tip = 0x7f0901a7;
        public static final int fileshare_title = 0x7f0901a8;
        public static final int fileshare_waves_color = 0x7f0901a9;
        public static final int finance_bg_normal = 0x7f09003f;
        public static final int finance_bg_press = 0x7f090040;
        public static final int finance_fall = 0x7f090041;
        public static final int finance_line = 0x7f090042;
        public static final int finance_name = 0x7f090043;
        public static final int finance_rise = 0x7f090044;
        public static final int finance_update_time = 0x7f090045;
        public static final int five_start_dialog = 0x7f0901aa;
        public static final int foot_loading_bg = 0x7f090046;
        public static final int foot_loading_divider_line = 0x7f0901ab;
        public static final int frame_wallpaper_bg = 0x7f0901ac;
        public static final int group_color = 0x7f0901af;
        public static final int h5_game_exit_game = 0x7f0901b1;
        public static final int h5_game_refresh = 0x7f0901b2;
        public static final int header_expand_text = 0x7f090316;
        public static final int header_image_background = 0x7f090047;
        public static final int home_bottom_tab_bg = 0x7f090048;
        public static final int homepage_blur_filter = 0x7f0901be;
        public static final int horizon_item_title_divider = 0x7f090049;
        public static final int horizon_item_title_divider_night = 0x7f0901bf;
        public static final int hotspot_waves_color = 0x7f0901c0;
        public static final int icon_disabled = 0x7f0901c1;
        public static final int icon_enabled = 0x7f0901c2;
        public static final int input_hint_text_color = 0x7f09004a;
        public static final int joke_check_status = 0x7f09004b;
        public static final int joke_divider_line = 0x7f09004c;
        public static final int joke_edit_btn = 0x7f0901fb;
        public static final int libui_bottom_dialog_title_color = 0x7f0901fe;
        public static final int libui_color_dialog_btn_info = 0x7f090318;
        public static final int libui_comment_bt_color_selector = 0x7f090319;
        public static final int libui_common_btn_pressed = 0x7f0901ff;
        public static final int libui_dialog_title_normal_color = 0x7f090200;
        public static final int libui_local_sort_selcet_color = 0x7f090201;
        public static final int libui_primary_text_on_light = 0x7f090202;
        public static final int libui_title_search_pressed = 0x7f090203;
        public static final int libui_titlebar_bg = 0x7f090204;
        public static final int libui_titlebar_righttext_color = 0x7f09031a;
        public static final int link_color = 0x7f09004d;
        public static final int listview_divider_day = 0x7f090209;
        public static final int listview_divider_night = 0x7f09020a;
        public static final int loading_agreement = 0x7f090210;
        public static final int loading_error_bg = 0x7f090211;
        public static final int loading_error_font = 0x7f090212;
        public static final int loading_notice_font = 0x7f090213;
        public static final int loading_notificationbar_bg = 0x7f090214;
        public static final int loading_use_rightnow_text = 0x7f090215;
        public static final int manage_header_bg_green = 0x7f090216;
        public static final int manage_header_bg_red = 0x7f090217;
        public static final int menumore_update = 0x7f090218;
        public static final int menumore_update_night = 0x7f090219;
        public static final int message_num_bg = 0x7f09004e;
        public static final int middle_heat = 0x7f09021b;
        public static final int mobosdk_android_gray = 0x7f09021c;
        public static final int mobosdk_android_light_black = 0x7f09021d;
        public static final int mobosdk_android_transparent = 0x7f09021e;
        public static final int mobosdk_android_white = 0x7f09021f;
        public static final int mobosdk_dialog_text_cancel = 0x7f090220;
        public static final int mobosdk_dialog_text_ok = 0x7f090221;
        public static final int mobosdk_notify_content_textcolor = 0x7f090222;
        public static final int mobosdk_notify_title_textcolor = 0x7f090223;
        public static final int mobosdk_soft_update_versionsize = 0x7f090224;
        public static final int msg_comment_bg = 0x7f090225;
        public static final int msg_comment_content = 0x7f090226;
        public static final int msg_comment_time = 0x7f09004f;
        public static final int msg_nickname = 0x7f090227;
        public static final int msg_tab_text_selector = 0x7f09031b;
        public static final int my_message_nickname = 0x7f090050;
        public static final int my_message_tab_bg_day = 0x7f09022d;
        public static final int my_message_tab_bg_night = 0x7f09022e;
        public static final int my_message_tag_color = 0x7f090051;
        public static final int my_message_tag_color_day = 0x7f09022f;
        public static final int my_message_tag_color_night = 0x7f090230;
        public static final int new_common_my_message_name_color = 0x7f090052;
        public static final int new_common_night_bg = 0x7f090231;
        public static final int new_common_search_head_bg = 0x7f090053;
        public static final int new_common_tab_bg = 0x7f090054;
        public static final int new_common_tab_bg_day = 0x7f090232;
        public static final int new_common_tab_bg_night = 0x7f090233;
        public static final int new_common_tab_text = 0x7f090055;
        public static final int new_common_text = 0x7f090056;
        public static final int new_common_text_color = 0x7f090057;
        public static final int new_common_text_night = 0x7f090234;
        public static final int news_custom_bg = 0x7f090236;
        public static final int news_custom_content = 0x7f090058;
        public static final int news_custom_title = 0x7f090059;
        public static final int news_detail_diver = 0x7f09005a;
        public static final int news_read_more_icon = 0x7f09005b;
        public static final int night_center_dialog_bg = 0x7f090237;
        public static final int night_center_dialog_divider_line = 0x7f090238;
        public static final int night_center_dialog_text_cancel = 0x7f090239;
        public static final int night_center_dialog_text_color = 0x7f09023a;
        public static final int night_center_dialog_title_color = 0x7f09023b;
        public static final int no_interest_bg = 0x7f090240;
        public static final int no_interest_bg_night = 0x7f090241;
        public static final int notify_content_textcolor = 0x7f090244;
        public static final int notify_title_textcolor = 0x7f090245;
        public static final int onekeycleanresult_selector = 0x7f09031c;
        public static final int other_list_view_divider = 0x7f09024d;
        public static final int overlay_txt_color = 0x7f09005c;
        public static final int pack_year = 0x7f09005d;
        public static final int pack_year_background = 0x7f09005e;
        public static final int pack_year_divider = 0x7f09005f;
        public static final int pack_year_time = 0x7f090060;
        public static final int pack_year_tip = 0x7f090061;
        public static final int pay_choice = 0x7f090062;
        public static final int pay_night_background = 0x7f090063;
        public static final int photoview_text_color = 0x7f09024e;
        public static final int popupwindow_text_color = 0x7f09024f;
        public static final int progress_bg = 0x7f090258;
        public static final int progress_bg_press = 0x7f090259;
        public static final int progress_blue = 0x7f09025a;
        public static final int progress_blue_pre = 0x7f09025b;
        public static final int progress_gray = 0x7f09025c;
        public static final int progress_gray_pre = 0x7f09025d;
        public static final int progress_orange = 0x7f09025e;
        public static final int progress_orange_pre = 0x7f09025f;
        public static final int progress_press = 0x7f090260;
        public static final int progress_red = 0x7f090261;
        public static final int progress_red_pre = 0x7f090262;
        public static final int property_buy_btn = 0x7f090064;
        public static final int property_divider = 0x7f090065;
        public static final int property_divider_out = 0x7f090066;
        public static final int recommend_book_name = 0x7f09026d;
        public static final int recommend_font_card_content = 0x7f09026e;
        public static final int recommend_new = 0x7f090067;
        public static final int rect = 0x7f09026f;
        public static final int rect_night = 0x7f090068;
        public static final int refresh_background = 0x7f090069;
        public static final int refresh_text = 0x7f09006a;
        public static final int search_head_bg_night = 0x7f090273;
        public static final int search_keyword_color = 0x7f090274;
        public static final int search_keyword_color_night = 0x7f090275;
        public static final int send_btn_text_color = 0x7f09006b;
        public static final int shadow = 0x7f090278;
        public static final int share_pass_line = 0x7f09027a;
        public static final int share_to_friend = 0x7f09006c;
        public static final int spannable_text_color = 0x7f090299;
        public static final int speed_unit = 0x7f09029a;
        public static final int speed_unit_night = 0x7f09006d;
        public static final int status_bar_color = 0x7f09029b;
        public static final int stroke_color_dedede = 0x7f09006e;
        public static final int sub_common_text_color = 0x7f09006f;
        public static final int sub_homepage_name_color = 0x7f09029d;
        public static final int sub_homepage_summary_color = 0x7f09029e;
        public static final int sub_news_detail_date_color = 0x7f090070;
        public static final int sub_news_detail_subribe_color = 0x7f090071;
        public static final int sub_news_item_tiny_title_color = 0x7f090072;
        public static final int sub_news_item_title_color = 0x7f090073;
        public static final int sub_num_text_color = 0x7f090074;
        public static final int sub_tab_background = 0x7f090075;
        public static final int sub_tab_background_night = 0x7f090076;
        public static final int sub_tab_not_select_text_color = 0x7f090077;
        public static final int sub_tab_select_text_color = 0x7f09029f;
        public static final int sub_window_subscribe_btn_color = 0x7f090078;
        public static final int subscription_guide_tip_bg = 0x7f0902a0;
        public static final int tab_diver = 0x7f090079;
        public static final int tab_main_background = 0x7f0902a2;
        public static final int tab_main_diver = 0x7f0902a3;
        public static final int tag_default_bg = 0x7f09007a;
        public static final int text_bg_color = 0x7f09007b;
        public static final int text_bg_color_press = 0x7f09007c;
        public static final int text_disabled = 0x7f0902a7;
        public static final int text_enabled = 0x7f0902a8;
        public static final int toast_background_color = 0x7f0902b4;
        public static final int toast_text_color = 0x7f09007d;
        public static final int topic_name_text_color = 0x7f0902ba;
        public static final int topic_title_text_color = 0x7f0902bb;
        public static final int transparent = 0x7f0902bc;
        public static final int transparent_full = 0x7f0902be;
        public static final int transparent_half = 0x7f0902bf;
        public static final int triangle = 0x7f0902c0;
        public static final int try_action_text = 0x7f0902c1;
        public static final int video_list_title_color = 0x7f09007e;
        public static final int view_bg = 0x7f0902e9;
        public static final int white_20 = 0x7f0902f6;
        public static final int wallpaper_preview_normal = 0x7f0902f0;
        public static final int wallpaper_preview_press = 0x7f0902f1;
        public static final int wave_bg = 0x7f0902f2;
        public static final int weather_warning = 0x7f0902f3;
        public static final int webview_loading_bg = 0x7f0902f4;
        public static final int user_level = 0x7f0902e8;
        public static final int common_green_button_text = 0x7f09030f;
        public static final int color_dialog_btn_normal = 0x7f09030a;
    }
    public static final class attr {
        public static final int adSize=0x7f010007;
        public static final int adSizes=0x7f010008;
        public static final int adUnitId=0x7f010009;
        public static final int allowSingleTap=0x7f010054;
        public static final int animateOnClick=0x7f010055;
        public static final int borderRadius=0x7f010000;
        public static final int bottomOffset=0x7f010052;
        public static final int buttonSize=0x7f010083;
        public static final int centerAlign=0x7f010016;
        public static final int centerPaddingBottom=0x7f010017;
        public static final int circleCrop=0x7f01004a;
        public static final int colorScheme=0x7f010084;
        public static final int content=0x7f010051;
        public static final int cursorClickable=0x7f0100a4;
        public static final int cursorColor=0x7f0100a2;
        public static final int cursorIsWide=0x7f0100a3;
        public static final int direction=0x7f010004;
        public static final int freezesAnimation=0x7f010045;
        public static final int gifSource=0x7f010043;
        public static final int handle=0x7f010050;
        public static final int hasStickyHeaders=0x7f010089;
        public static final int imageAspectRatio=0x7f010049;
        public static final int imageAspectRatioAdjust=0x7f010048;
        public static final int indicator_color=0x7f0100a6;
        public static final int indicator_corners=0x7f0100a8;
        public static final int indicator_gravity=0x7f0100a9;
        public static final int indicator_width=0x7f0100a7;
        public static final int isDrawingListUnderStickyHeader=0x7f01008a;
        public static final int isInsideToOutside=0x7f010019;
        public static final int isOpaque=0x7f010044;
        public static final int isUseHalo=0x7f010018;
        public static final int layoutManager=0x7f01006f;
        public static final int libui_arrow_anim=0x7f0100c9;
        public static final int libui_cpb_corner=0x7f0100c8;
        public static final int libui_height=0x7f0100cb;
        public static final int libui_progress_width=0x7f0100cc;
        public static final int libui_width=0x7f0100ca;
        public static final int loadingText=0x7f01004b;
        public static final int loadingTextAppearance=0x7f01004c;
        public static final int maxRadius=0x7f010015;
        public static final int ptr_content=0x7f010065;
        public static final int ptr_duration_to_close=0x7f010068;
        public static final int ptr_duration_to_close_header=0x7f010069;
        public static final int ptr_header=0x7f010064;
        public static final int ptr_keep_header_when_refresh=0x7f01006b;
        public static final int ptr_pull_to_fresh=0x7f01006a;
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f010067;
        public static final int ptr_resistance=0x7f010066;
        public static final int ptr_rotate_ani_time=0x7f010063;
        public static final int reverseLayout=0x7f010071;
        public static final int rightPadding=0x7f010005;
        public static final int riv_border_color=0x7f010079;
        public static final int riv_border_width=0x7f010078;
        public static final int riv_corner_radius=0x7f010073;
        public static final int riv_corner_radius_bottom_left=0x7f010076;
        public static final int riv_corner_radius_bottom_right=0x7f010077;
        public static final int riv_corner_radius_top_left=0x7f010074;
        public static final int riv_corner_radius_top_right=0x7f010075;
        public static final int riv_mutate_background=0x7f01007a;
        public static final int riv_oval=0x7f01007b;
        public static final int riv_tile_mode=0x7f01007c;
        public static final int riv_tile_mode_x=0x7f01007d;
        public static final int riv_tile_mode_y=0x7f01007e;
        public static final int scopeUris=0x7f010085;
        public static final int spanCount=0x7f010070;
        public static final int stackFromEnd=0x7f010072;
        public static final int stl_clickable=0x7f0100e7;
        public static final int stl_customTabTextLayoutId=0x7f0100e4;
        public static final int stl_customTabTextViewId=0x7f0100e5;
        public static final int stl_defaultTabBackground=0x7f0100de;
        public static final int stl_defaultTabTextAllCaps=0x7f0100df;
        public static final int stl_defaultTabTextColor=0x7f0100e0;
        public static final int stl_defaultTabTextHorizontalPadding=0x7f0100e2;
        public static final int stl_defaultTabTextMinWidth=0x7f0100e3;
        public static final int stl_defaultTabTextSize=0x7f0100e1;
        public static final int stl_distributeEvenly=0x7f0100e6;
        public static final int stl_dividerColor=0x7f0100db;
        public static final int stl_dividerColors=0x7f0100dc;
        public static final int stl_dividerThickness=0x7f0100dd;
        public static final int stl_drawDecorationAfterTab=0x7f0100e9;
        public static final int stl_indicatorAlwaysInCenter=0x7f0100cd;
        public static final int stl_indicatorColor=0x7f0100d2;
        public static final int stl_indicatorColors=0x7f0100d3;
        public static final int stl_indicatorCornerRadius=0x7f0100d6;
        public static final int stl_indicatorGravity=0x7f0100d1;
        public static final int stl_indicatorInFront=0x7f0100cf;
        public static final int stl_indicatorInterpolation=0x7f0100d0;
        public static final int stl_indicatorThickness=0x7f0100d4;
        public static final int stl_indicatorWidth=0x7f0100d5;
        public static final int stl_indicatorWithoutPadding=0x7f0100ce;
        public static final int stl_overlineColor=0x7f0100d7;
        public static final int stl_overlineThickness=0x7f0100d8;
        public static final int stl_titleOffset=0x7f0100e8;
        public static final int stl_underlineColor=0x7f0100d9;
        public static final int stl_underlineThickness=0x7f0100da;
        public static final int stuckShadowDrawable=0x7f01008c;
        public static final int stuckShadowHeight=0x7f01008b;
        public static final int tab_height=0x7f0100ac;
        public static final int tab_margin=0x7f0100aa;
        public static final int tab_mode=0x7f0100ab;
        public static final int tint=0x7f0100a5;
        public static final int topOffset=0x7f010053;
        public static final int tsquare_dayBackground=0x7f01000b;
        public static final int tsquare_dayTextColor=0x7f01000c;
        public static final int tsquare_displayHeader=0x7f01000e;
        public static final int tsquare_dividerColor=0x7f01000a;
        public static final int tsquare_headerTextColor=0x7f01000f;
        public static final int tsquare_state_current_month=0x7f0100af;
        public static final int tsquare_state_highlighted=0x7f0100b4;
        public static final int tsquare_state_range_first=0x7f0100b1;
        public static final int tsquare_state_range_last=0x7f0100b3;
        public static final int tsquare_state_range_middle=0x7f0100b2;
        public static final int tsquare_state_selectable=0x7f0100ae;
        public static final int tsquare_state_today=0x7f0100b0;
        public static final int tsquare_titleTextColor=0x7f01000d;
        public static final int type=0x7f010006;
        public static final int waveColor=0x7f010013;
        public static final int waveInterval=0x7f010014;
    }
    public static final class anim {
        public static final int clean_scaning_item=0x7f040021;
        public static final int clean_trash_cleanend_breath=0x7f040022;
        public static final int fade_in=0x7f040023;
        public static final int fade_out=0x7f040024;
        public static final int libui_accelerate_interpolator=0x7f04002c;
        public static final int libui_bottom_dialog_enter=0x7f04002d;
        public static final int libui_bottom_dialog_exit=0x7f04002e;
        public static final int loading_ring=0x7f04002f;
        public static final int push_bottom_in=0x7f040030;
        public static final int push_bottom_out=0x7f040031;
        public static final int push_middle_stop=0x7f040032;
        public static final int push_right_in=0x7f040033;
        public static final int push_right_out=0x7f040034;
        public static final int push_top_in=0x7f040035;
        public static final int push_top_out=0x7f040036;
        public static final int rotate_45_degree_clockwise=0x7f040037;
        public static final int rotate_45_degree_counterclockwise=0x7f040038;
        public static final int security_item_scanning_rotate=0x7f040039;
        public static final int security_scanning_rotate=0x7f04003a;
        public static final int slide_left_in=0x7f04003c;
        public static final int slide_left_out=0x7f04003d;
        public static final int slide_right_in=0x7f04003e;
        public static final int slide_right_out=0x7f04003f;
        public static final int slide_right_over=0x7f040040;
        public static final int speedup_center_rotate=0x7f040041;
        public static final int speedup_loading_rotate=0x7f040042;
        public static final int speedup_outside_rotate=0x7f040043;
        public static final int translate_in_from_left=0x7f040044;
        public static final int translate_out_from_left=0x7f040045;
        public static final int try_loading=0x7f040046;
        public static final int umeng_fb_dialog_enter_anim=0x7f040047;
        public static final int umeng_fb_dialog_exit_anim=0x7f040048;
        public static final int update_loading_progressbar_anim=0x7f04004b;
        public static final int webview_scale=0x7f04004c;
    }
}
