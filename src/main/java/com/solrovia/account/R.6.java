package com.solrovia.account;

/**
 * Function:访问工程资源<br>
 */
public final class R {

    public static final class drawable {
        public static final int account_invite_friends = 2130837510;

        public static final int account_message_shape = 2130837515;

        public static final int account_sel = 2130837523;

        public static final int account_sel_unfocus = 2130837524;

        public static final int account_subscript = 2130837529;

        public static final int bound_phone_focus = 2130837570;

        public static final int bound_phone_unfocus = 2130837571;

        public static final int bound_phone_verifycode_focus = 2130837572;

        public static final int bound_phone_verifycode_unfocus = 2130837573;

        public static final int button_shape_pay = 2130837590;

        public static final int button_shape_pay_choice = 2130837591;

        public static final int color_progressbar = 2130838100;

        public static final int comment_new_edit_bg = 2130838109;

        public static final int comment_new_edit_bg_night = 2130838110;

        public static final int common_bg_button = 2130838119;

        public static final int common_bg_button_night = 2130838120;

        public static final int common_download_delete_seletor = 2130838134;

        public static final int common_download_install_seletor = 2130838138;

        public static final int default_my_image = 2130838244;

        public static final int emoji_icon = 2130838292;

        public static final int emoji_icon_night = 2130838293;

        public static final int housekeeper = 2130838359;

        public static final int img_hot_sale = 2130838366;

        public static final int img_money = 2130838367;

        public static final int keybord_icon = 2130838461;

        public static final int keybord_icon_night = 2130838462;

        public static final int menu_newup_shape = 2130838562;

        public static final int my_comments = 2130838596;

        public static final int my_feedback = 2130838597;

        public static final int my_joke_post = 2130838600;

        public static final int my_sysmsg = 2130838603;

        public static final int new_back_btn_bg = 2130838609;

        public static final int new_back_btn_bg_night = 2130838610;

        public static final int new_discover_morefunction = 2130838617;

        public static final int new_discover_morefunction_night = 2130838618;

        public static final int no_network_read = 2130838632;

        public static final int password_sel = 2130838647;

        public static final int password_sel_unfocus = 2130838648;

        public static final int pic_default_topic = 2130838660;

        public static final int popupwindow_shape = 2130838664;

        public static final int popupwindow_shape_null = 2130838665;

        public static final int preview_menu_press = 2130838670;

        public static final int preview_message = 2130838671;

        public static final int preview_phone = 2130838672;

        public static final int progress_blue_selector = 2130838673;

        public static final int progress_gray_selector = 2130838674;

        public static final int progress_orange_selector = 2130838675;

        public static final int progress_red_selector = 2130838676;

        public static final int progressbar_style = 2130838677;

        public static final int property_back = 2130838678;

        public static final int property_bug_btn = 2130838679;

        public static final int property_bug_layout = 2130838680;

        public static final int property_bug_txt = 2130838681;

        public static final int qq_bg = 2130838685;

        public static final int qq_space = 2130838686;

        public static final int read_book_more_shape = 2130838687;

        public static final int read_more = 2130838688;

        public static final int readsource_bg = 2130838689;

        public static final int recommend_dislike = 2130838690;

        public static final int recommend_new = 2130838691;

        public static final int rect_ffffff = 2130838692;

        public static final int refresh_here = 2130838693;

        public static final int remove_concern_selector = 2130838694;

        public static final int removeconcern = 2130838695;

        public static final int removeconcern_press = 2130838696;

        public static final int reply_edittext_bg = 2130838697;

        public static final int report_bg = 2130838698;

        public static final int report_et_shape = 2130838699;

        public static final int rotating_earth = 2130838700;

        public static final int rotating_earth_night = 2130838701;

        public static final int rotating_pull_up_loading = 2130838702;

        public static final int rotating_pull_up_loading_night = 2130838703;

        public static final int rotatingearth_01 = 2130838704;

        public static final int rotatingearth_01_night = 2130838705;

        public static final int rotatingearth_02 = 2130838706;

        public static final int rotatingearth_02_night = 2130838707;

        public static final int rotatingearth_03 = 2130838708;

        public static final int rotatingearth_03_night = 2130838709;

        public static final int rotatingearth_04 = 2130838710;

        public static final int rotatingearth_04_night = 2130838711;

        public static final int rotatingearth_05 = 2130838712;

        public static final int rotatingearth_05_night = 2130838713;

        public static final int rotatingearth_06 = 2130838714;

        public static final int rotatingearth_06_night = 2130838715;

        public static final int rotatingearth_07 = 2130838716;

        public static final int rotatingearth_07_night = 2130838717;

        public static final int rotatingearth_08 = 2130838718;

        public static final int rotatingearth_08_night = 2130838719;

        public static final int rotatingearth_09_night = 2130838720;

        public static final int score_empty_star = 2130838721;

        public static final int score_full_star = 2130838722;

        public static final int search_clean_keyword_btn = 2130838723;

        public static final int search_history_picture = 2130838724;

        public static final int search_img = 2130838725;

        public static final int search_img_for_subscription = 2130838726;

        public static final int search_img_for_subscription_night = 2130838727;

        public static final int search_img_night = 2130838728;

        public static final int search_new_shape = 2130838729;

        public static final int search_new_shape_56 = 2130838730;

        public static final int search_new_shape_56_night = 2130838731;

        public static final int search_new_shape_night = 2130838732;

        public static final int search_read_more_pic = 2130838733;

        public static final int selector_btn_live = 2130838734;

        public static final int selector_btn_live_night = 2130838735;

        public static final int selector_forget_password_text = 2130838736;

        public static final int shadow = 2130838737;

        public static final int shape = 2130838738;

        public static final int shape_bg = 2130838739;

        public static final int shape_solid_corner40 = 2130838740;

        public static final int share_boring_bg = 2130838741;

        public static final int share_collect_bg = 2130838742;

        public static final int share_notcollect_bg = 2130838743;

        public static final int share_shape = 2130838744;

        public static final int show_largeimage_tip = 2130838745;

        public static final int show_more_comment = 2130838746;

        public static final int speed_bg_normal = 2130838774;

        public static final int speed_bg_normal_night = 2130838775;

        public static final int speed_bg_pressed = 2130838776;

        public static final int speed_bg_pressed_night = 2130838777;

        public static final int speedup_bg = 2130838778;

        public static final int speedup_center_cycle = 2130838779;

        public static final int speedup_loading = 2130838780;

        public static final int speedup_outside_cycle = 2130838781;

        public static final int splash_bg = 2130838782;

        public static final int straight_laucher_icon = 2130838783;

        public static final int sub_bg_checkbox = 2130838784;

        public static final int sub_checkbox_select = 2130838785;

        public static final int sub_checkbox_select_night = 2130838786;

        public static final int subscription_default_headimg = 2130838787;

        public static final int subscription_notification_tip = 2130838788;

        public static final int subscription_null_bg = 2130838789;

        public static final int subscription_window_close_btn = 2130838790;

        public static final int subscription_window_closebtn_nromal = 2130838791;

        public static final int subscription_window_closebtn_press = 2130838792;

        public static final int subscription_window_shape = 2130838793;

        public static final int switch_city_loc = 2130838794;

        public static final int system_cache_trash = 2130838795;

        public static final int tab_show_num_shape = 2130838796;

        public static final int text_bg = 2130838797;

        public static final int textsize_bg = 2130838798;

        public static final int theme_uncollect = 2130838799;

        public static final int toast_background_shape = 2130838800;

        public static final int toast_background_shape_night = 2130838801;

        public static final int today_news_icon = 2130838802;

        public static final int transparent = 2130838881;

        public static final int transparent_alpa = 2130838882;

        public static final int transparent_full = 2130838883;

        public static final int trash_default_icon = 2130838803;

        public static final int trash_item_level_three = 2130838804;

        public static final int umeng_socialize_boring = 2130838805;

        public static final int umeng_socialize_boring_pressed = 2130838806;

        public static final int umeng_socialize_collect = 2130838807;

        public static final int umeng_socialize_collect_pressed = 2130838808;

        public static final int umeng_socialize_copyurl = 2130838809;

        public static final int umeng_socialize_copyurl_press = 2130838810;

        public static final int umeng_socialize_dayornight = 2130838811;

        public static final int umeng_socialize_dayornight_night = 2130838812;

        public static final int umeng_socialize_dayornight_press = 2130838813;

        public static final int umeng_socialize_dayornight_press_night = 2130838814;

        public static final int umeng_socialize_notcollect = 2130838815;

        public static final int umeng_socialize_notcollect_pressed = 2130838816;

        public static final int umeng_socialize_qq_on = 2130838817;

        public static final int umeng_socialize_qq_on_press = 2130838818;

        public static final int umeng_socialize_readsource = 2130838819;

        public static final int umeng_socialize_readsource_press = 2130838820;

        public static final int umeng_socialize_report = 2130838821;

        public static final int umeng_socialize_report_press = 2130838822;

        public static final int umeng_socialize_sina_on = 2130838823;

        public static final int umeng_socialize_sina_on_press = 2130838824;

        public static final int umeng_socialize_textsize = 2130838825;

        public static final int umeng_socialize_textsize_press = 2130838826;

        public static final int umeng_socialize_wechat = 2130838827;

        public static final int umeng_socialize_wechat_press = 2130838828;

        public static final int umeng_socialize_wxcircle = 2130838829;

        public static final int umeng_socialize_wxcircle_press = 2130838830;

        public static final int uncheck_dot = 2130838831;

        public static final int uncheck_dot_red = 2130838832;

        public static final int undownnews = 2130838833;

        public static final int unupnews = 2130838834;

        public static final int up_after = 2130838835;

        public static final int up_before = 2130838836;

        public static final int up_dialog = 2130838837;

        public static final int upnews = 2130838838;

        public static final int user_detail_gifimage_shape = 2130838839;

        public static final int user_head_image_shape = 2130838840;

        public static final int user_head_over_image = 2130838841;

        public static final int video_no_up = 2130838842;

        public static final int video_up = 2130838843;

        public static final int view_morelist = 2130838844;

        public static final int vip_user_duang = 2130838845;

        public static final int vip_user_img = 2130838846;

        public static final int wallapps_soft_tab_middle = 2130838847;

        public static final int wallpaper_button_set_selector = 2130838848;

        public static final int weather_city = 2130838849;

        public static final int weather_humidity = 2130838850;

        public static final int weather_loc = 2130838851;

        public static final int weather_pm = 2130838852;

        public static final int web_view_close_normal = 2130838853;

        public static final int web_view_close_press = 2130838854;

        public static final int wechat_bg = 2130838855;

        public static final int wechat_icon = 2130838856;

        public static final int wechatcircle_bg = 2130838857;

        public static final int weibo_bg = 2130838858;

        public static final int weibo_share = 2130838859;

        public static final int weixin_friends = 2130838860;

        public static final int weixin_share = 2130838861;

        public static final int white = 2130838884;

        public static final int wifi_close = 2130838862;

        public static final int wifi_open = 2130838863;

        public static final int wonderful_activities = 2130838864;

        public static final int word_size_select = 2130838865;

        public static final int yellow_point = 2130838866;

        public static final int yellow_point_night = 2130838867;

        public static final int yw_1222 = 2130838868;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165486;

        public static final int activity_vertical_margin = 2131165487;

        public static final int alert_dialog_padding_left = 2131165488;

        public static final int ali_feedback_column_up_unit_margin = 2131165489;

        public static final int ali_feedback_common_text_size = 2131165490;

        public static final int ali_feedback_small_text_size = 2131165491;

        public static final int ali_feedback_title_bar_height = 2131165492;

        public static final int ali_feedback_title_middle_margin = 2131165493;

        public static final int back_text_size = 2131165494;

        public static final int book_detail_pop_font_size = 2131165184;

        public static final int book_detail_pop_tip_font_size = 2131165185;

        public static final int book_detail_title_padding = 2131165379;

        public static final int book_dialog_button = 2131165495;

        public static final int book_dialog_text = 2131165496;

        public static final int book_dialog_text_left = 2131165497;

        public static final int book_dialog_text_topbottom = 2131165498;

        public static final int book_dialog_title = 2131165499;

        public static final int book_dialog_title_left = 2131165500;

        public static final int book_dialog_view = 2131165501;

        public static final int book_list_coin = 2131165380;

        public static final int book_list_content = 2131165381;

        public static final int book_list_content_lineSpacing = 2131165382;

        public static final int book_list_content_top = 2131165383;

        public static final int book_list_label = 2131165384;

        public static final int book_list_label_2 = 2131165385;

        public static final int book_list_padding = 2131165386;

        public static final int book_list_padding_left = 2131165387;

        public static final int book_list_star_info = 2131165388;

        public static final int book_list_star_info_2 = 2131165502;

        public static final int book_list_star_padding = 2131165389;

        public static final int book_list_star_top = 2131165390;

        public static final int book_list_subtitle_padding = 2131165391;

        public static final int book_list_titele = 2131165503;

        public static final int calendar_day_headers_paddingbottom = 2131165504;

        public static final int calendar_month_title_bottommargin = 2131165505;

        public static final int calendar_month_topmargin = 2131165506;

        public static final int calendar_text_medium = 2131165507;

        public static final int calendar_text_small = 2131165508;

        public static final int cash_plan_charge_size = 2131165509;

        public static final int cash_plan_discribe_size = 2131165510;

        public static final int cash_plan_divider_height = 2131165511;

        public static final int cash_plan_layout_left_padding = 2131165512;

        public static final int cash_plan_title_size = 2131165513;

        public static final int category_tag_radius = 2131165514;

        public static final int chapter_list_height = 2131165515;

        public static final int chapter_menu_height = 2131165516;

        public static final int chapter_menu_margin_left = 2131165517;

        public static final int chapter_menu_padding_left = 2131165518;

        public static final int chapter_reward_drawable_padding = 2131165375;

        public static final int chapter_reward_left_right_padding = 2131165376;

        public static final int chapter_reward_marging_left = 2131165377;

        public static final int chapter_reward_marging_left_1 = 2131165378;

        public static final int check_finish_titlebar = 2131165519;

        public static final int chk_label_push_shelf_padding_left = 2131165392;

        public static final int chk_label_push_shelf_text_size = 2131165393;

        public static final int com_tenpay_form_edit_height = 2131165186;

        public static final int com_tenpay_form_side_padding = 2131165187;

        public static final int com_tenpay_form_submit_btn_height = 2131165188;

        public static final int com_tenpay_form_submit_btn_margin = 2131165189;

        public static final int com_tenpay_title_bar = 2131165190;

        public static final int comment_child_text_space = 2131165520;

        public static final int common_margin_top = 2131165521;

        public static final int common_titlebar_height = 2131165522;

        public static final int common_titlebar_height_2 = 2131165523;

        public static final int cover_margin_bottom = 2131165191;

        public static final int cover_spacing = 2131165192;

        public static final int default_hero_icon_size = 2131165526;

        public static final int default_hero_level_height = 2131165527;

        public static final int default_hero_level_width = 2131165528;

        public static final int default_icon_height = 2131165529;

        public static final int default_icon_width = 2131165530;

        public static final int detail_pop_item_height = 2131165531;

        public static final int dialog_btn_padding = 2131165394;

        public static final int emoji_size = 2131165532;

        public static final int end_recommend_height = 2131165395;

        public static final int end_recommend_height2 = 2131165396;

        public static final int end_recommend_height_landscape = 2131165397;

        public static final int first_gender_height = 2131165193;

        public static final int first_gender_width = 2131165194;

        public static final int font_size_shelf_sort = 2131165533;

        public static final int guide_button_height = 2131165534;

        public static final int guide_button_width = 2131165535;

        public static final int h5_menu_padding = 2131165536;

        public static final int h5_menu_size = 2131165537;

        public static final int header_footer_left_right_padding = 2131165195;

        public static final int header_footer_top_bottom_padding = 2131165196;

        public static final int hero_view_need = 2131165197;

        public static final int icon_size = 2131165540;

        public static final int indicator_corner_radius = 2131165198;

        public static final int indicator_internal_padding = 2131165199;

        public static final int indicator_right_padding = 2131165200;

        public static final int ipay_app_bill_bottom_padding_child_item = 2131165201;

        public static final int ipay_app_bill_bottommargin_child_item = 2131165202;

        public static final int ipay_app_bill_height_textitem_child_item = 2131165203;

        public static final int ipay_app_bill_left_padding_child_item = 2131165204;

        public static final int ipay_app_bill_leftmargin_child_item = 2131165205;

        public static final int ipay_app_bill_right_padding_child_item = 2131165206;

        public static final int ipay_app_bill_rightmargin_child_item = 2131165207;

        public static final int ipay_app_bill_top_padding_child_item = 2131165208;

        public static final int ipay_app_bill_topmargin_child_item = 2131165209;

        public static final int ipay_bill_appname_fontsize = 2131165210;

        public static final int ipay_bill_detail_bottompadding_panel = 2131165211;

        public static final int ipay_bill_detail_height_item = 2131165212;

        public static final int ipay_bill_detail_leftmargin_page = 2131165213;

        public static final int ipay_bill_detail_leftpadding_panel = 2131165214;

        public static final int ipay_bill_detail_rightmargin_page = 2131165215;

        public static final int ipay_bill_detail_topmargin_page = 2131165216;

        public static final int ipay_bill_detail_toppadding_panel = 2131165217;

        public static final int ipay_bill_detail_width_left_textview = 2131165218;

        public static final int ipay_bill_height_child_item = 2131165219;

        public static final int ipay_bill_height_parent_item = 2131165220;

        public static final int ipay_bill_left_padding_right_panel = 2131165221;

        public static final int ipay_bill_margin_vertical_of_textview = 2131165222;

        public static final int ipay_bill_no_record_bottommargin = 2131165223;

        public static final int ipay_bill_no_record_margin_vertical = 2131165224;

        public static final int ipay_bill_no_record_topmargin = 2131165225;

        public static final int ipay_bill_right_padding = 2131165226;

        public static final int ipay_bill_type_choose_height_item = 2131165227;

        public static final int ipay_bill_type_choose_left_padding_item = 2131165228;

        public static final int ipay_bill_type_choose_right_padding_item = 2131165229;

        public static final int ipay_bill_width_left_panel = 2131165230;

        public static final int ipay_com_tenpay_form_edit_height = 2131165541;

        public static final int ipay_com_tenpay_form_side_padding = 2131165542;

        public static final int ipay_com_tenpay_form_submit_btn_height = 2131165543;

        public static final int ipay_com_tenpay_form_submit_btn_margin = 2131165544;

        public static final int ipay_com_tenpay_title_bar = 2131165545;

        public static final int ipay_common_button_height = 2131165231;

        public static final int ipay_common_button_top_margin = 2131165232;

        public static final int ipay_common_choosetype_bottom_padding = 2131165233;

        public static final int ipay_common_choosetype_height = 2131165234;

        public static final int ipay_common_choosetype_image_text_margin = 2131165235;

        public static final int ipay_common_choosetype_left_padding = 2131165236;

        public static final int ipay_common_choosetype_top_padding = 2131165237;

        public static final int ipay_common_choosetype_width = 2131165238;

        public static final int ipay_common_content_left_padding = 2131165239;

        public static final int ipay_common_edit_height = 2131165240;

        public static final int ipay_common_horizontal_padding = 2131165241;

        public static final int ipay_common_spinner_height = 2131165242;

        public static final int ipay_common_spinner_margin = 2131165243;

        public static final int ipay_common_title_bottom_margin = 2131165244;

        public static final int ipay_common_title_top_margin = 2131165245;

        public static final int ipay_common_top_padding = 2131165246;

        public static final int ipay_edit_height = 2131165247;

        public static final int ipay_edit_padding = 2131165248;

        public static final int ipay_fontsize_big = 2131165249;

        public static final int ipay_fontsize_middle = 2131165250;

        public static final int ipay_fontsize_middle_s = 2131165546;

        public static final int ipay_fontsize_small = 2131165251;

        public static final int ipay_fontsize_small_s = 2131165252;

        public static final int ipay_fontsize_x_small = 2131165253;

        public static final int ipay_fontsize_xx_big = 2131165254;

        public static final int ipay_fontsize_xxc_big = 2131165255;

        public static final int ipay_fontsize_xxx_big = 2131165547;

        public static final int ipay_header_footer_left_right_padding = 2131165548;

        public static final int ipay_header_footer_top_bottom_padding = 2131165549;

        public static final int ipay_height_recharge_button = 2131165256;

        public static final int ipay_height_setting_item = 2131165257;

        public static final int ipay_height_switch_button = 2131165258;

        public static final int ipay_height_topbar = 2131165550;

        public static final int ipay_indicator_corner_radius = 2131165551;

        public static final int ipay_indicator_internal_padding = 2131165552;

        public static final int ipay_indicator_right_padding = 2131165553;

        public static final int ipay_left_padding_setting_item = 2131165259;

        public static final int ipay_leftmargin_page = 2131165260;

        public static final int ipay_loading_wh = 2131165554;

        public static final int ipay_login_btn_height = 2131165261;

        public static final int ipay_login_btn_margin = 2131165262;

        public static final int ipay_login_edit_height = 2131165263;

        public static final int ipay_login_edit_margin = 2131165264;

        public static final int ipay_login_forget_bottom_padding = 2131165265;

        public static final int ipay_login_forget_top_padding = 2131165266;

        public static final int ipay_login_layout_bottom_padding = 2131165267;

        public static final int ipay_login_layout_height = 2131165268;

        public static final int ipay_login_layout_left_margin = 2131165269;

        public static final int ipay_login_layout_left_padding = 2131165270;

        public static final int ipay_login_layout_right_margin = 2131165271;

        public static final int ipay_login_layout_right_padding = 2131165272;
    }
}
