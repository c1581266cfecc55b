package com.solrovia.discover;

/**
 * Holds the index constants and index arrays for the styleable resources, grouped by their owning
 * view or attribute set.
 */
public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int CalendarPickerView_android_background = 0;
        public static final int CalendarPickerView_tsquare_dayBackground = 2;
        public static final int CalendarPickerView_tsquare_dayTextColor = 3;
        public static final int CalendarPickerView_tsquare_displayHeader = 5;
        public static final int CalendarPickerView_tsquare_dividerColor = 1;
        public static final int CalendarPickerView_tsquare_headerTextColor = 6;
        public static final int CalendarPickerView_tsquare_titleTextColor = 4;
        public static final int[] AdsAttrs = {
            2130771975, 2130771976, 2130771977
        };
        public static final int[] CalendarPickerView = {
            16842964,
            2130771978, 2130771979, 2130771980, 2130771981,
            2130771982,
            2130771983 };
        public static final int calendar_cell_tsquare_state_selectable = 0;
        public static final int calendar_cell_tsquare_state_current_month = 1;
        public static final int calendar_cell_tsquare_state_today = 2;
        public static final int calendar_cell_tsquare_state_range_first = 3;
        public static final int calendar_cell_tsquare_state_range_middle = 4;
        public static final int calendar_cell_tsquare_state_range_last = 5;
        public static final int calendar_cell_tsquare_state_highlighted = 6;
        public static final int[] calendar_cell = {
            2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148
        };
        public static final int CircleFlowIndicator_fillColor = 0;
        public static final int CircleFlowIndicator_strokeColor = 1;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int[] CircleFlowIndicator = {
            2130771984, 2130771985, 2130771986
        };
        public static final int CircleWaveView_waveColor = 0;
        public static final int CircleWaveView_waveInterval = 1;
        public static final int CircleWaveView_maxRadius = 2;
        public static final int CircleWaveView_centerAlign = 3;
        public static final int CircleWaveView_centerPaddingBottom = 4;
        public static final int CircleWaveView_isUseHalo = 5;
        public static final int CircleWaveView_isInsideToOutside = 6;
        public static final int[] CircleWaveView = {
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992,
            2130771993
        };
        public static final int CountdownView_isHideTimeBackground = 0;
        public static final int CountdownView_isShowTimeBgDivisionLine = 1;
        public static final int CountdownView_timeBgDivisionLineColor = 2;
        public static final int CountdownView_timeBgDivisionLineSize = 3;
        public static final int CountdownView_timeBgColor = 4;
        public static final int CountdownView_timeBgSize = 5;
        public static final int CountdownView_timeBgRadius = 6;
        public static final int CountdownView_isTimeTextBold = 7;
        public static final int CountdownView_timeTextSize = 8;
        public static final int CountdownView_timeTextColor = 9;
        public static final int CountdownView_isShowDay = 10;
        public static final int CountdownView_isShowHour = 11;
        public static final int CountdownView_isShowMinute = 12;
        public static final int CountdownView_isShowSecond = 13;
        public static final int CountdownView_isShowMillisecond = 14;
        public static final int CountdownView_isSuffixTextBold = 15;
        public static final int CountdownView_suffixTextSize = 16;
        public static final int CountdownView_suffixTextColor = 17;
        public static final int CountdownView_suffix = 18;
        public static final int CountdownView_suffixDay = 19;
        public static final int CountdownView_suffixHour = 20;
        public static final int CountdownView_suffixMinute = 21;
        public static final int CountdownView_suffixSecond = 22;
        public static final int CountdownView_suffixMillisecond = 23;
        public static final int CountdownView_suffixGravity = 24;
        public static final int CountdownView_suffixLRMargin = 25;
        public static final int CountdownView_suffixDayLeftMargin = 26;
        public static final int CountdownView_suffixDayRightMargin = 27;
        public static final int CountdownView_suffixHourLeftMargin = 28;
        public static final int CountdownView_suffixHourRightMargin = 29;
        public static final int CountdownView_suffixMinuteLeftMargin = 30;
        public static final int CountdownView_suffixMinuteRightMargin = 31;
        public static final int CountdownView_suffixSecondLeftMargin = 32;
        public static final int CountdownView_suffixSecondRightMargin = 33;
        public static final int CountdownView_suffixMillisecondLeftMargin = 34;
        public static final int CountdownView_isShowOver24Hour = 35;
        public static final int[] CountdownView = {
            2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029 };
        public static final int CustomTheme_gifViewStyle = 0;
        public static final int[] CustomTheme = {
            2130772030
        };
        public static final int DotView_dot_radius = 0;
        public static final int DotView_dot_span = 1;
        public static final int DotView_dot_unselected_color = 2;
        public static final int DotView_dot_selected_color = 3;
        public static final int[] DotView = {
            2130772031, 2130772032, 2130772033, 2130772034
        };
        public static final int Gallery_android_galleryItemBackground = 0;
        public static final int[] Gallery = {
            16842828
        };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifTextureView = {
            2130772035, 2130772036
        };
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_gif = 1;
        public static final int GifView_paused = 2;
        public static final int[] GifView = {
            2130772037, 2130772038, 2130772039
        };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] LoadingImageView = {
            2130772040, 2130772041, 2130772042
        };
        public static final int LoadingView_loadingText = 0;
        public static final int LoadingView_loadingTextAppearance = 1;
        public static final int[] LoadingView = {
            2130772043, 2130772044
        };
        public static final int MoreActionView_more_action_dot_radius = 0;
        public static final int MoreActionView_more_action_dot_span = 1;
        public static final int MoreActionView_more_action_dot_color = 2;
        public static final int[] MoreActionView = {
            2130772045, 2130772046, 2130772047
        };
        public static final int MultiDirectionSlidingDrawer_direction = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;
        public static final int[] MultiDirectionSlidingDrawer = {
            2130771972, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
            2130772053
        };
        public static final int NavigationView_rightBg = 0;
        public static final int NavigationView_rightText = 1;
        public static final int NavigationView_rightColor = 2;
        public static final int NavigationView_title = 3;
        public static final int NavigationView_tabTexts = 4;
        public static final int NavigationView_tabPadding = 5;
        public static final int NavigationView_tabTextSize = 6;
        public static final int NavigationView_titleGravity = 7;
        public static final int[] NavigationView = {
            2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
            2130772061
        };
        public static final int PagerIndicator_location = 0;
        public static final int PagerIndicator_indicator_radius = 1;
        public static final int PagerIndicator_indicator_space = 2;
        public static final int PagerIndicator_hintSelColor = 3;
        public static final int PagerIndicator_hintUnSelColor = 4;
        public static final int[] PagerIndicator = {
            2130772062, 2130772063, 2130772064, 2130772065, 2130772066
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrClassicHeader = {
            2130772067
        };
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int[] PtrFrameLayout = {
            2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073,
            2130772074,
            2130772075
        };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int[] PullToRefresh = {
            2130772076, 2130772077, 2130772078
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {
            16842948, 16842993, 2130772079, 2130772080, 2130772081,
            2130772082
        };
        public static final int RoundImageViewByXfermode_borderRadius = 0;
        public static final int RoundImageViewByXfermode_type = 1;
        public static final int[] RoundImageViewByXfermode = {
            2130771968, 2130771974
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
        public static final int[] RoundedImageView = {
            16843037, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087,
            2130772088,
            2130772089,
            2130772090,
            2130772091,
            2130772092,
            2130772093,
            2130772094
        };
        public static final int ScrollHeaderFrame_scrollheaderframe_header = 0;
        public static final int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
        public static final int ScrollHeaderFrame_scrollheaderframe_footer = 2;
        public static final int ScrollHeaderFrame_scrollheaderframe_disable = 3;
        public static final int[] ScrollHeaderFrame = {
            2130772095, 2130772096, 2130772097, 2130772098
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {
            2130772099, 2130772100, 2130772101
        };
        public static final int SliderBanner_slider_banner_indicator = 0;
        public static final int SliderBanner_slider_banner_pager = 1;
        public static final int SliderBanner_slider_banner_time_interval = 2;
        public static final int[] SliderBanner = {
            2130772102, 2130772103, 2130772104
        };
        public static final int SlidingMenu_rightPadding = 0;
        public static final int[] SlidingMenu = {
            2130771973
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
        public static final int[] StickyListHeadersListView = {
            16842879, 16842965, 16842966, 16842967, 16842968,
            16842969,
            16842974,
            16842976,
            16842987,
            16843003,
            16843004,
            16843006,
            16843008,
            16843009,
            16843049,
            16843050,
            16843051,
            16843302,
            16843457,
            16843573,
            16843685,
            2130772105,
            2130772106
        };
        public static final int StickyScrollView_stuckShadowHeight = 0;
        public static final int StickyScrollView_stuckShadowDrawable = 1;
        public static final int[] StickyScrollView = {
            2130772107, 2130772108
        };
        public static final int SwitchButton_onDrawable = 0;
        public static final int SwitchButton_offDrawable = 1;
        public static final int SwitchButton_thumbDrawable = 2;
        public static final int SwitchButton_thumb_margin = 3;
        public static final int SwitchButton_thumb_marginTop = 4;
        public static final int SwitchButton_thumb_marginBottom = 5;
        public static final int SwitchButton_thumb_marginLeft = 6;
        public static final int SwitchButton_thumb_marginRight = 7;
        public static final int SwitchButton_thumb_width = 8;
        public static final int SwitchButton_thumb_height = 9;
        public static final int SwitchButton_onColor = 10;
        public static final int SwitchButton_offColor = 11;
        public static final int SwitchButton_thumbColor = 12;
        public static final int SwitchButton_thumbPressedColor = 13;
        public static final int SwitchButton_animationVelocity = 14;
        public static final int SwitchButton_switch_radius = 15;
        public static final int SwitchButton_measureFactor = 16;
        public static final int SwitchButton_insetLeft = 17;
        public static final int SwitchButton_insetRight = 18;
        public static final int SwitchButton_insetTop = 19;
        public static final int SwitchButton_insetBottom = 20;
        public static final int[] SwitchButton = {
            2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118,
            2130772119,
            2130772120,
            2130772121,
            2130772122,
            2130772123,
            2130772124,
            2130772125,
            2130772126,
            2130772127,
            2130772128,
            2130772129
        };
        public static final int TabPageIndicator_cursorColor = 0;
        public static final int TabPageIndicator_cursorIsWide = 1;
        public static final int TabPageIndicator_cursorClickable = 2;
        public static final int[] TabPageIndicator = {
            2130772130, 2130772131, 2130772132
        };
        public static final int TintableImageView_tint = 0;
        public static final int[] TintableImageView = {
            2130772133
        };
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_width = 1;
        public static final int VerticalTabLayout_indicator_corners = 2;
        public static final int VerticalTabLayout_indicator_gravity = 3;
        public static final int VerticalTabLayout_tab_margin = 4;
        public static final int VerticalTabLayout_tab_mode = 5;
        public static final int VerticalTabLayout_tab_height = 6;
        public static final int[] VerticalTabLayout = {
            2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140
        };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] ViewFlow = {
            2130772141
        };
        public static final int ipay_PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int ipay_PullToRefresh_ptrHeaderBackground = 1;
        public static final int ipay_PullToRefresh_ptrHeaderTextColor = 2;
        public static final int ipay_PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int ipay_PullToRefresh_ptrMode = 4;
        public static final int ipay_PullToRefresh_ptrShowIndicator = 5;
        public static final int ipay_PullToRefresh_ptrDrawable = 6;
        public static final int ipay_PullToRefresh_ptrDrawableStart = 7;
        public static final int ipay_PullToRefresh_ptrDrawableEnd = 8;
        public static final int ipay_PullToRefresh_ptrOverScroll = 9;
        public static final int ipay_PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int ipay_PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int ipay_PullToRefresh_ptrAnimationStyle = 12;
        public static final int ipay_PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int ipay_PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int ipay_PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int ipay_PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int ipay_PullToRefresh_ptrDrawableTop = 17;
        public static final int ipay_PullToRefresh_ptrDrawableBottom = 18;
        public static final int[] ipay_PullToRefresh = {
            2130772149, 2130772150, 2130772151, 2130772152, 2130772153,
            2130772154,
            2130772155,
            2130772156,
            2130772157,
            2130772158,
            2130772159,
            2130772160,
            2130772161,
            2130772162,
            2130772163,
            2130772164,
            2130772165,
            2130772166,
            2130772167
        };
        public static final int libui_ColorfulProgressBar_libui_cpb_corner = 0;
        public static final int libui_ColorfulProgressBar_libui_arrow_anim = 1;
        public static final int[] libui_ColorfulProgressBar = {
            2130772168, 2130772169
        };
        public static final int libui_RotateProgress_libui_width = 0;
        public static final int libui_RotateProgress_libui_height = 1;
        public static final int libui_RotateProgress_libui_progress_width = 2;
        public static final int[] libui_RotateProgress = {
            2130772170, 2130772171, 2130772172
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
        public static final int[] stl_SmartTabLayout = {
            2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182,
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
    }
}
