package com.solrovia.mobonews.push;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {0x7f010007, 0x7f010008, 0x7f010009};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] CalendarPickerView = {0x010100d4, 0x7f01000a, 0x7f01000b, 0x7f01000c,
                0x7f01000d, 0x7f01000e, 0x7f01000f};
        public static final int CalendarPickerView_android_background = 0;
        public static final int CalendarPickerView_tsquare_dayBackground = 2;
        public static final int CalendarPickerView_tsquare_dayTextColor = 3;
        public static final int CalendarPickerView_tsquare_displayHeader = 5;
        public static final int CalendarPickerView_tsquare_dividerColor = 1;
        public static final int CalendarPickerView_tsquare_headerTextColor = 6;
        public static final int CalendarPickerView_tsquare_titleTextColor = 4;

        public static final int[] CircleFlowIndicator = {0x7f010010, 0x7f010011, 0x7f010012};
        public static final int CircleFlowIndicator_fillColor = 0;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int CircleFlowIndicator_strokeColor = 1;

        public static final int[] CircleWaveView = {0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019};
        public static final int CircleWaveView_waveColor = 0;
        public static final int CircleWaveView_waveInterval = 1;
        public static final int CircleWaveView_maxRadius = 2;
        public static final int CircleWaveView_centerAlign = 3;
        public static final int CircleWaveView_centerPaddingBottom = 4;
        public static final int CircleWaveView_isUseHalo = 5;
        public static final int CircleWaveView_isInsideToOutside = 6;

        public static final int[] CountdownView = {0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
                0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
                0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
                0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
                0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
                0x7f01003c, 0x7f01003d};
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

        public static final int[] CustomTheme = {0x7f01003e};
        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] DotView = {0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042};
        public static final int DotView_dot_radius = 0;
        public static final int DotView_dot_span = 1;
        public static final int DotView_dot_unselected_color = 2;
        public static final int DotView_dot_selected_color = 3;

        public static final int[] Gallery = {0x0101004c};
        public static final int Gallery_android_galleryItemBackground = 0;

        public static final int[] GifTextureView = {0x7f010043, 0x7f010044};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;

        public static final int[] GifView = {0x7f010045, 0x7f010046, 0x7f010047};
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_gif = 1;
        public static final int GifView_paused = 2;

        public static final int[] LoadingImageView = {0x7f010048, 0x7f010049, 0x7f01004a};
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;

        public static final int[] LoadingView = {0x7f01004b, 0x7f01004c};
        public static final int LoadingView_loadingText = 0;
        public static final int LoadingView_loadingTextAppearance = 1;

        public static final int[] MoreActionView = {0x7f01004d, 0x7f01004e, 0x7f01004f};
        public static final int MoreActionView_more_action_dot_radius = 0;
        public static final int MoreActionView_more_action_dot_span = 1;
        public static final int MoreActionView_more_action_dot_color = 2;

        public static final int[] MultiDirectionSlidingDrawer = {0x7f010004, 0x7f010050, 0x7f010051,
                0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055};
        public static final int MultiDirectionSlidingDrawer_direction = 0;
        public static final int MultiDirectionSlidingDrawer_handle = 1;
        public static final int MultiDirectionSlidingDrawer_content = 2;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 3;
        public static final int MultiDirectionSlidingDrawer_topOffset = 4;
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 6;

        public static final int[] NavigationView = {0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
                0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d};
        public static final int NavigationView_rightBg = 0;
        public static final int NavigationView_rightText = 1;
        public static final int NavigationView_rightColor = 2;
        public static final int NavigationView_title = 3;
        public static final int NavigationView_tabTexts = 4;
        public static final int NavigationView_tabPadding = 5;
        public static final int NavigationView_tabTextSize = 6;
        public static final int NavigationView_titleGravity = 7;

        public static final int[] PagerIndicator = {0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
                0x7f010062};
        public static final int PagerIndicator_location = 0;
        public static final int PagerIndicator_indicator_radius = 1;
        public static final int PagerIndicator_indicator_space = 2;
        public static final int PagerIndicator_hintSelColor = 3;
        public static final int PagerIndicator_hintUnSelColor = 4;

        public static final int[] PtrClassicHeader = {0x7f010063};
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

        public static final int[] PtrFrameLayout = {0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
                0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b};
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;

        public static final int[] PullToRefresh = {0x7f01006c, 0x7f01006d, 0x7f01006e};
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;

        public static final int[] RecyclerView = {0x010100c4, 0x010100f1, 0x7f01006f, 0x7f010070,
                0x7f010071, 0x7f010072};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;

        public static final int[] RoundImageViewByXfermode = {0x7f010000, 0x7f010006};
        public static final int RoundImageViewByXfermode_borderRadius = 0;
        public static final int RoundImageViewByXfermode_type = 1;

        public static final int[] RoundedImageView = {0x0101011d, 0x7f010073, 0x7f010074, 0x7f010075,
                0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b,
                0x7f01007c, 0x7f01007d, 0x7f01007e};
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

        public static final int[] ScrollHeaderFrame = {0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082};
        public static final int ScrollHeaderFrame_scrollheaderframe_header = 0;
        public static final int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
        public static final int ScrollHeaderFrame_scrollheaderframe_footer = 2;
        public static final int ScrollHeaderFrame_scrollheaderframe_disable = 3;

        public static final int[] SignInButton = {0x7f010083, 0x7f010084, 0x7f010085};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] SliderBanner = {0x7f010086, 0x7f010087, 0x7f010088};
        public static final int SliderBanner_slider_banner_indicator = 0;
        public static final int SliderBanner_slider_banner_pager = 1;
        public static final int SliderBanner_slider_banner_time_interval = 2;

        public static final int[] SlidingMenu = {0x7f010005};
        public static final int SlidingMenu_rightPadding = 0;

        public static final int[] StickyListHeadersListView = {0x0101007f, 0x010100d5, 0x010100d6,
                0x010100d7, 0x010100d8, 0x010100d9, 0x010100de, 0x010100e0, 0x010100eb, 0x010100fb,
                0x010100fc, 0x010100fe, 0x01010100, 0x01010101, 0x01010129, 0x0101012a, 0x0101012b,
                0x01010226, 0x010102c1, 0x01010335, 0x010103a5, 0x7f010089, 0x7f01008a};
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

        public static final int[] StickyScrollView = {0x7f01008b, 0x7f01008c};
        public static final int StickyScrollView_stuckShadowHeight = 0;
        public static final int StickyScrollView_stuckShadowDrawable = 1;

        public static final int[] SwitchButton = {0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090,
                0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096,
                0x7f010097, 0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c,
                0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1};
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

        public static final int[] TabPageIndicator = {0x7f0100a2, 0x7f0100a3, 0x7f0100a4};
        public static final int TabPageIndicator_cursorColor = 0;
        public static final int TabPageIndicator_cursorIsWide = 1;
        public static final int TabPageIndicator_cursorClickable = 2;

        public static final int[] TintableImageView = {0x7f0100a5};
        public static final int TintableImageView_tint = 0;

        public static final int[] VerticalTabLayout = {0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9,
                0x7f0100aa, 0x7f0100ab, 0x7f0100ac};
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_width = 1;
        public static final int VerticalTabLayout_indicator_corners = 2;
        public static final int VerticalTabLayout_indicator_gravity = 3;
        public static final int VerticalTabLayout_tab_margin = 4;
        public static final int VerticalTabLayout_tab_mode = 5;
        public static final int VerticalTabLayout_tab_height = 6;

        public static final int[] ViewFlow = {0x7f0100ad};
        public static final int ViewFlow_sidebuffer = 0;

        public static final int[] calendar_cell = {0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1,
                0x7f0100b2, 0x7f0100b3, 0x7f0100b4};
        public static final int calendar_cell_tsquare_state_selectable = 0;
        public static final int calendar_cell_tsquare_state_current_month = 1;
        public static final int calendar_cell_tsquare_state_today = 2;
        public static final int calendar_cell_tsquare_state_range_first = 3;
        public static final int calendar_cell_tsquare_state_range_middle = 4;
        public static final int calendar_cell_tsquare_state_range_last = 5;
        public static final int calendar_cell_tsquare_state_highlighted = 6;

        public static final int[] ipay_PullToRefresh = {0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
                0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be,
                0x7f0100bf, 0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4,
                0x7f0100c5, 0x7f0100c6, 0x7f0100c7};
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

        public static final int[] libui_ColorfulProgressBar = {0x7f0100c8, 0x7f0100c9};
        public static final int libui_ColorfulProgressBar_libui_cpb_corner = 0;
        public static final int libui_ColorfulProgressBar_libui_arrow_anim = 1;

        public static final int[] libui_RotateProgress = {0x7f0100ca, 0x7f0100cb, 0x7f0100cc};
        public static final int libui_RotateProgress_libui_width = 0;
        public static final int libui_RotateProgress_libui_height = 1;
        public static final int libui_RotateProgress_libui_progress_width = 2;

        public static final int[] stl_SmartTabLayout = {0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0,
                0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5, 0x7f0100d6, 0x7f0100d7,
                0x7f0100d8, 0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de,
                0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e5,
                0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9};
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
}
