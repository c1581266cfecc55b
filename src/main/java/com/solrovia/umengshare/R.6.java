package com.solrovia.umengshare;

public final class R {
    

    public static final class dimen {
        public static final int ali_feedback_column_up_unit_margin=0x7f070131;
        public static final int ali_feedback_common_text_size=0x7f070132;
        public static final int ali_feedback_small_text_size=0x7f070133;
        public static final int ali_feedback_title_bar_height=0x7f070134;
        public static final int ali_feedback_title_middle_margin=0x7f070135;
        public static final int calendar_day_headers_paddingbottom=0x7f070140;
        public static final int calendar_month_title_bottommargin=0x7f070141;
        public static final int calendar_month_topmargin=0x7f070142;
        public static final int calendar_text_medium=0x7f070143;
        public static final int calendar_text_small=0x7f070144;
        public static final int check_finish_titlebar=0x7f07014f;
        public static final int common_titlebar_height=0x7f070152;
        public static final int common_titlebar_height_2=0x7f070153;
        public static final int emoji_size=0x7f07015c;
        public static final int icon_size=0x7f070164;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f070174;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f070175;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f070176;
        public static final int libui_menu_selection_width=0x7f070178;
        public static final int libui_progress_arrow_len=0x7f070179;
        public static final int libui_rotate_progress_bg_width=0x7f07017a;
        public static final int libui_titlebar_button_width=0x7f07017b;
        public static final int libui_titlebar_height=0x7f07017c;
        public static final int libui_titlebar_height_high=0x7f07017d;
        public static final int main_clean_clean_end_top_height=0x7f070182;
        public static final int main_clean_item_checkbox_parent_width=0x7f070183;
        public static final int main_clean_item_checkbox_width=0x7f070184;
        public static final int main_clean_item_expand_width=0x7f070185;
        public static final int main_clean_item_height=0x7f070186;
        public static final int main_clean_item_icon_height=0x7f070187;
        public static final int main_clean_item_textsize_installstate=0x7f070188;
        public static final int main_clean_item_textsize_titleversion_space=0x7f070189;
        public static final int main_clean_item_title_size=0x7f07018a;
        public static final int main_clean_item_titletoicon_width=0x7f07018b;
        public static final int main_clean_scan_end_top_height=0x7f07018c;
        public static final int main_clean_size_10=0x7f07018d;
        public static final int main_clean_size_11=0x7f07018e;
        public static final int main_clean_size_12=0x7f07018f;
        public static final int main_clean_size_13=0x7f070190;
        public static final int main_clean_size_14=0x7f070191;
        public static final int main_clean_size_15=0x7f070192;
        public static final int main_clean_size_16=0x7f070193;
        public static final int main_clean_size_17=0x7f070194;
        public static final int main_clean_size_18=0x7f070195;
        public static final int main_clean_size_19=0x7f070196;
        public static final int main_clean_size_1_5=0x7f070197;
        public static final int main_clean_size_20=0x7f070198;
        public static final int main_clean_size_22=0x7f070199;
        public static final int main_clean_size_24=0x7f07019a;
        public static final int main_clean_size_27=0x7f07019b;
        public static final int main_clean_size_280=0x7f07019c;
        public static final int main_clean_size_32=0x7f07019d;
        public static final int main_clean_size_33=0x7f07019e;
        public static final int main_clean_size_4=0x7f07019f;
        public static final int main_clean_size_40=0x7f0701a0;
        public static final int main_clean_size_49=0x7f0701a1;
        public static final int main_clean_size_5=0x7f0701a2;
        public static final int main_clean_size_51=0x7f0701a3;
        public static final int main_clean_size_6=0x7f0701a4;
        public static final int main_clean_size_8=0x7f0701a5;
        public static final int main_clean_size_9=0x7f0701a6;
        public static final int main_clean_top_height=0x7f0701a7;
        public static final int main_clean_trashdetail_dialog_icon=0x7f0701a8;
        public static final int main_clean_trashdetail_dialog_padding=0x7f0701a9;
        public static final int main_tab_height=0x7f0701aa;
        public static final int manager_image_info_height=0x7f0701ab;
        public static final int mustupdate_reasonicon_width=0x7f0701af;
        public static final int personal_center_back_arrow_width=0x7f0701b1;
        public static final int personal_center_title_bar_height=0x7f0701b2;
        public static final int refreshbar_content_height=0x7f0701b6;
        public static final int refreshbar_height=0x7f0701b7;
        public static final int refreshbar_padding=0x7f0701b8;
        public static final int speed_char_height=0x7f0701d1;
        public static final int sub_tab_width=0x7f0701d4;
        public static final int tab_height=0x7f0701e2;
        public static final int text_size20=0x7f0701e3;
        public static final int text_size25=0x7f0701e4;
        public static final int text_size50=0x7f0701e5;
        public static final int toolbox_margin_size=0x7f0701e7;
        public static final int try_luck_text_size=0x7f0701e8;
        public static final int umengshare_common_font_size=0x7f0701ee;
   }
    public static final class drawable {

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
        /**titlebar返回按钮
*/
        public static final int libui_titlebar_back_arrow_normal=0x7f020406;
        /**titlebar搜索按钮
*/
        public static final int libui_titlebar_search_normal=0x7f020407;
        public static final int libui_titlebar_searchbox_icon=0x7f020408;
        public static final int listview_scrollbar_shape=0x7f020409;
        public static final int loacl_tab_weather_bg=0x7f02040a;
        public static final int loading=0x7f02040b;
        public static final int loading0001=0x7f02040c;
        public static final int loading0002=0x7f02040d;
        public static final int loading0003=0x7f02040e;
        public static final int loading0004=0x7f02040f;
        public static final int loading0005=0x7f020410;
        public static final int loading0006=0x7f020411;
        public static final int loading0007=0x7f020412;
        public static final int loading0008=0x7f020413;
        /** loading 图片图標
        */
        public static final int loading_dialog_rotate_img=0x7f020414;
        public static final int loading_ye0001=0x7f020415;
        public static final int loading_ye0002=0x7f020416;
        public static final int loading_ye0003=0x7f020417;
        public static final int loading_ye0004=0x7f020418;
        public static final int loading_ye0005=0x7f020419;
        public static final int loading_ye0006=0x7f02041a;
        public static final int loading_ye0007=0x7f02041b;
        public static final int loading_ye0008=0x7f02041c;
        public static final int loadings=0x7f02041d;
        public static final int manage_uninstall_apps_bg=0x7f02041f;
        public static final int media_manage_select_all=0x7f020420;
        public static final int media_manage_select_all_cancel=0x7f020421;
        public static final int menu_newup_shape=0x7f020422;
        public static final int mission_operat_finish_icon=0x7f020423;
        public static final int mobosdk_background=0x7f02055b;
        public static final int mobosdk_black=0x7f02055c;
        public static final int mobosdk_btn_grey=0x7f020424;
        public static final int mobosdk_button=0x7f020425;
        public static final int mobosdk_button_normal=0x7f020426;
        public static final int mobosdk_button_pressed=0x7f020427;
        public static final int mobosdk_common_dialog_checkbox_selector=0x7f020428;
        public static final int mobosdk_common_dialog_checked=0x7f020429;
        public static final int mobosdk_common_dialog_normal=0x7f02042a;
        public static final int mobosdk_dialog_btn_confirm_selector=0x7f02042b;
        public static final int mobosdk_dialog_btn_selector=0x7f02042c;
        public static final int mobosdk_dialog_button_nor=0x7f02042d;
        public static final int mobosdk_dialog_button_nor_confirm=0x7f02042e;
        public static final int mobosdk_dialog_button_pre=0x7f02042f;
        public static final int mobosdk_dialog_button_pre_confirm=0x7f020430;
        public static final int mobosdk_dialog_divider_horizontal=0x7f020431;
        public static final int mobosdk_gray_white=0x7f02055d;
        public static final int mobosdk_transparent=0x7f02055e;
        public static final int mobosdk_transparent_full=0x7f02055f;
        public static final int mobosdk_update_noti_see=0x7f020432;
        public static final int mobosdk_update_noti_update=0x7f020433;
        public static final int mobosdk_white=0x7f020560;
        public static final int more_aboutmobiwifi=0x7f020434;
        public static final int more_icon=0x7f020435;
        public static final int msg_comment_normal=0x7f020436;
        public static final int msg_comment_normal_night=0x7f020437;
        public static final int msg_comment_selected=0x7f020438;
        public static final int msg_comment_selected_night=0x7f020439;
        /**评论选项卡选择器
*/
        public static final int msg_comment_tab_selector=0x7f02043a;
        public static final int msg_liked_normal=0x7f02043b;
        public static final int msg_liked_normal_night=0x7f02043c;
        public static final int msg_liked_selected=0x7f02043d;
        public static final int msg_liked_selected_night=0x7f02043e;
        /**赞选项卡选择器
*/
        public static final int msg_liked_tab_selector=0x7f02043f;
        public static final int my_account_bg=0x7f020440;
        public static final int my_accout_half_bg=0x7f020441;
        public static final int my_collection=0x7f020442;
        public static final int my_collection_pressed=0x7f020443;
        public static final int my_comments=0x7f020444;
        public static final int my_feedback=0x7f020445;
        public static final int my_joke_bg=0x7f020446;
        public static final int my_joke_bg_night=0x7f020447;
        public static final int my_joke_post=0x7f020448;
        public static final int my_settings=0x7f020449;
        public static final int my_settings_pressed=0x7f02044a;
        public static final int my_sysmsg=0x7f02044b;
        public static final int myapp_item_bg_pressed=0x7f02044c;
        public static final int myjoke_normal=0x7f02044d;
        public static final int myjoke_normal_night=0x7f02044e;
        public static final int myjoke_press=0x7f02044f;
        public static final int myjoke_press_night=0x7f020450;
        public static final int new_back_btn_bg=0x7f020451;
        public static final int new_back_btn_bg_night=0x7f020452;
        public static final int new_back_normal=0x7f020453;
        public static final int new_back_normal_night=0x7f020454;
        public static final int new_back_press=0x7f020455;
        public static final int new_back_press_night=0x7f020456;
        public static final int new_detail_comment_bg=0x7f020457;
        public static final int new_detail_recommend_bg=0x7f020458;
        public static final int new_discover_morefunction=0x7f020459;
        public static final int new_discover_morefunction_night=0x7f02045a;
        public static final int new_discover_morefunction_normal=0x7f02045b;
        public static final int new_discover_morefunction_normal_night=0x7f02045c;
        public static final int new_discover_morefunction_pressed=0x7f02045d;
        public static final int new_discover_morefunction_pressed_night=0x7f02045e;
        public static final int newdetail_loading_shape=0x7f02045f;
        public static final int news_default=0x7f020460;
        public static final int news_detail_extra_btn_shape=0x7f020461;
        public static final int news_topic_module_button_shape=0x7f020462;
        public static final int newsdetail_subscribe_textview_shape=0x7f020463;
        public static final int no_comment=0x7f020464;
        public static final int no_interest_shape=0x7f020465;
        public static final int no_native=0x7f020466;
        public static final int no_net_icon=0x7f020467;
        public static final int no_network_read=0x7f020468;
        public static final int no_network_s38=0x7f020469;
        public static final int no_page=0x7f02046a;
        public static final int no_record=0x7f02046b;
        public static final int notice_joke_btn=0x7f02046c;
        public static final int one_speed_toast_bg=0x7f02046d;
        public static final int onekey_result_scanend=0x7f02046e;
        public static final int onekey_result_scaning=0x7f02046f;
        public static final int onekeyclean_selector_bg=0x7f020470;
        public static final int onekeycleanresult_selector=0x7f020471;
        public static final int open_vip_back=0x7f020472;
        public static final int open_vip_back_press=0x7f020473;
        public static final int open_vip_mark=0x7f020474;
        public static final int overlay_shape=0x7f020475;
        public static final int parse_rec=0x7f020476;
        public static final int password_sel=0x7f020477;
        public static final int password_sel_unfocus=0x7f020478;
        public static final int pay_money_icon=0x7f02047b;
        public static final int pay_money_voucher=0x7f02047c;
        public static final int person_property_coin=0x7f02047e;
        public static final int person_property_voucher=0x7f02047f;
        public static final int person_recharge_select_shape=0x7f020480;
        public static final int person_recharge_shape=0x7f020481;
        public static final int photo_ad_tag_shape=0x7f020482;
        public static final int photo_bg=0x7f020483;
        public static final int pic_default_topic=0x7f020484;
        public static final int pic_default_topic_ad_small=0x7f020485;
        public static final int pics_ic_download=0x7f020486;
        public static final int picturemode_center_dialog_shape=0x7f020487;
        public static final int popupwindow_shape=0x7f020488;
        public static final int popupwindow_shape_null=0x7f020489;
        public static final int praise_after=0x7f02048a;
        public static final int praise_before=0x7f02048b;
        public static final int preview_menu_bg=0x7f02048c;
        public static final int preview_menu_nor=0x7f02048d;
        public static final int preview_menu_press=0x7f02048e;
        public static final int preview_message=0x7f02048f;
        public static final int preview_phone=0x7f020490;
        /**进度条蓝色背景
*/
        public static final int progress_blue_selector=0x7f020491;
        public static final int progress_gray_selector=0x7f020492;
        public static final int progress_orange_selector=0x7f020493;
        public static final int progress_red_selector=0x7f020494;
        public static final int progressbar_style=0x7f020495;
        public static final int property_back=0x7f020496;
        public static final int property_bug_btn=0x7f020497;
        public static final int property_bug_layout=0x7f020498;
        public static final int property_bug_txt=0x7f020499;
        public static final int qq_bg=0x7f02049d;
        public static final int qq_space=0x7f02049e;
        public static final int read_book_more_shape=0x7f02049f;
        public static final int read_more=0x7f0204a0;
        public static final int readsource_bg=0x7f0204a1;
        public static final int recommend_dislike=0x7f0204a2;
        public static final int recommend_new=0x7f0204a3;
        public static final int rect_ffffff=0x7f0204a4;
        public static final int refresh_here=0x7f0204a5;
        public static final int remove_concern_selector=0x7f0204a6;
        public static final int removeconcern=0x7f0204a7;
        public static final int removeconcern_press=0x7f0204a8;
        /**回复时输入框背景
*/
        public static final int reply_edittext_bg=0x7f0204a9;
        public static final int report_bg=0x7f0204aa;
        public static final int report_et_shape=0x7f0204ab;
        public static final int rotating_earth=0x7f0204ac;
        public static final int rotating_earth_night=0x7f0204ad;
        /**上拉加载更多三角旋转背景
*/
        public static final int rotating_pull_up_loading=0x7f0204ae;
        /**上拉加载更多三角旋转背景night模式
*/
        public static final int rotating_pull_up_loading_night=0x7f0204af;
        public static final int rotatingearth_01=0x7f0204b0;
        public static final int rotatingearth_01_night=0x7f0204b1;
        public static final int rotatingearth_02=0x7f0204b2;
        public static final int rotatingearth_02_night=0x7f0204b3;
        public static final int rotatingearth_03=0x7f0204b4;
        public static final int rotatingearth_03_night=0x7f0204b5;
        public static final int rotatingearth_04=0x7f0204b6;
        public static final int rotatingearth_04_night=0x7f0204b7;
        public static final int rotatingearth_05=0x7f0204b8;
        public static final int rotatingearth_05_night=0x7f0204b9;
        public static final int rotatingearth_06=0x7f0204ba;
        public static final int rotatingearth_06_night=0x7f0204bb;
        public static final int rotatingearth_07=0x7f0204bc;
        public static final int rotatingearth_07_night=0x7f0204bd;
        public static final int rotatingearth_08=0x7f0204be;
        public static final int rotatingearth_08_night=0x7f0204bf;
        public static final int rotatingearth_09_night=0x7f0204c0;
        public static final int score_empty_star=0x7f0204c1;
        public static final int score_full_star=0x7f0204c2;
        public static final int search_clean_keyword_btn=0x7f0204c3;
        public static final int search_history_picture=0x7f0204c4;
        public static final int search_img=0x7f0204c5;
        public static final int search_img_for_subscription=0x7f0204c6;
        public static final int search_img_for_subscription_night=0x7f0204c7;
        public static final int search_img_night=0x7f0204c8;
        public static final int search_new_shape=0x7f0204c9;
        public static final int search_new_shape_56=0x7f0204ca;
        public static final int search_new_shape_56_night=0x7f0204cb;
        public static final int search_new_shape_night=0x7f0204cc;
        public static final int search_read_more_pic=0x7f0204cd;
        /**Live tab按钮selector
*/
        public static final int selector_btn_live=0x7f0204ce;
        public static final int selector_btn_live_night=0x7f0204cf;
        public static final int selector_forget_password_text=0x7f0204d0;
        public static final int shadow=0x7f0204d1;
        public static final int shape_bg=0x7f0204d3;
        public static final int shape_solid_corner40=0x7f0204d4;
        public static final int share_boring_bg=0x7f0204d5;
        public static final int share_collect_bg=0x7f0204d6;
        public static final int share_notcollect_bg=0x7f0204d7;
        public static final int share_shape=0x7f0204d8;
        /**查看原图提示
*/
        public static final int show_largeimage_tip=0x7f0204d9;
        public static final int show_more_comment=0x7f0204da;
        public static final int speed_bg_normal=0x7f0204f6;
        public static final int speed_bg_normal_night=0x7f0204f7;
        public static final int speed_bg_pressed=0x7f0204f8;
        public static final int speed_bg_pressed_night=0x7f0204f9;
        public static final int speedup_bg=0x7f0204fa;
        public static final int speedup_center_cycle=0x7f0204fb;
        public static final int speedup_loading=0x7f0204fc;
        public static final int speedup_outside_cycle=0x7f0204fd;
        public static final int splash_bg=0x7f0204fe;
        // Assigned in the static initializer, so it is not a compile-time constant.
        public static final int straight_laucher_icon;
        public static final int sub_bg_checkbox=0x7f020500;
        public static final int sub_checkbox_select=0x7f020501;
        public static final int sub_checkbox_select_night=0x7f020502;
        public static final int subscription_default_headimg=0x7f020503;
        public static final int subscription_notification_tip=0x7f020504;
        public static final int subscription_null_bg=0x7f020505;
        public static final int subscription_window_close_btn=0x7f020506;
        /**
         * 关闭按钮资源
         * */
        public static final int subscription_window_closebtn_nromal=0x7f020507;
        public static final int subscription_window_closebtn_press=0x7f020508;
        public static final int subscription_window_shape=0x7f020509;
        public static final int switch_city_loc=0x7f02050a;
        public static final int system_cache_trash=0x7f02050b;
        public static final int tab_show_num_shape=0x7f02050c;
        public static final int text_bg=0x7f02050d;
        public static final int textsize_bg=0x7f02050e;
        public static final int theme_uncollect=0x7f02050f;
        /**toast的背景图
*/
        public static final int toast_background_shape=0x7f020510;
        public static final int toast_background_shape_night=0x7f020511;
        public static final int today_news_icon=0x7f020512;
        public static final int transparent=0x7f020561;
        public static final int transparent_alpa=0x7f020562;
        public static final int transparent_full=0x7f020563;
        public static final int trash_default_icon=0x7f020513;
        public static final int trash_item_level_three=0x7f020514;
        public static final int umeng_socialize_boring=0x7f020515;
        public static final int umeng_socialize_boring_pressed=0x7f020516;
        public static final int umeng_socialize_collect=0x7f020517;
        public static final int umeng_socialize_collect_pressed=0x7f020518;
        public static final int umeng_socialize_copyurl=0x7f020519;
        public static final int umeng_socialize_copyurl_press=0x7f02051a;
        public static final int umeng_socialize_dayornight=0x7f02051b;
        public static final int umeng_socialize_dayornight_night=0x7f02051c;
        public static final int umeng_socialize_dayornight_press=0x7f02051d;
        public static final int umeng_socialize_dayornight_press_night=0x7f02051e;
        public static final int umeng_socialize_notcollect=0x7f02051f;
        public static final int umeng_socialize_notcollect_pressed=0x7f020520;
        public static final int umeng_socialize_qq_on=0x7f020521;
        public static final int umeng_socialize_qq_on_press=0x7f020522;
        public static final int umeng_socialize_readsource=0x7f020523;
        public static final int umeng_socialize_readsource_press=0x7f020524;
        public static final int umeng_socialize_report=0x7f020525;
        public static final int umeng_socialize_report_press=0x7f020526;
        public static final int umeng_socialize_sina_on=0x7f020527;
        public static final int umeng_socialize_sina_on_press=0x7f020528;
        public static final int umeng_socialize_textsize=0x7f020529;
        public static final int umeng_socialize_textsize_press=0x7f02052a;
        public static final int umeng_socialize_wechat=0x7f02052b;
        public static final int umeng_socialize_wechat_press=0x7f02052c;
        public static final int umeng_socialize_wxcircle=0x7f02052d;
        public static final int umeng_socialize_wxcircle_press=0x7f02052e;
        public static final int uncheck_dot=0x7f02052f;
        public static final int uncheck_dot_red=0x7f020530;
        public static final int undownnews=0x7f020531;
        public static final int unupnews=0x7f020532;
        public static final int up_after=0x7f020533;
        public static final int up_before=0x7f020534;
        public static final int up_dialog=0x7f020535;
        public static final int upnews=0x7f020536;
        public static final int user_detail_gifimage_shape=0x7f020537;
        public static final int user_head_image_shape=0x7f020538;
        public static final int user_head_over_image=0x7f020539;
        public static final int video_no_up=0x7f02053a;
        public static final int video_up=0x7f02053b;
        public static final int view_morelist=0x7f02053c;
        public static final int vip_user_duang=0x7f02053d;
        public static final int vip_user_img=0x7f02053e;
        public static final int wallapps_soft_tab_middle=0x7f02053f;
        public static final int wallpaper_button_set_selector=0x7f020540;
        public static final int weather_city=0x7f020541;
        public static final int weather_humidity=0x7f020542;
        public static final int weather_loc=0x7f020543;
        public static final int weather_pm=0x7f020544;
        /** webview close 普通按钮资源
        */
        public static final int web_view_close_normal=0x7f020545;
        /**
         * webview close 按钮点击状态按钮资源
         * */
        public static final int web_view_close_press=0x7f020546;
        public static final int wechat_bg=0x7f020547;
        public static final int wechat_icon=0x7f020548;
        public static final int wechatcircle_bg=0x7f020549;
        public static final int weibo_bg=0x7f02054a;
        public static final int weibo_share=0x7f02054b;
        public static final int weixin_friends=0x7f02054c;
        public static final int weixin_share=0x7f02054d;
        public static final int white=0x7f020564;
        public static final int wifi_close=0x7f02054e;
        public static final int wifi_open=0x7f02054f;
        public static final int wonderful_activities=0x7f020550;
        public static final int word_size_select=0x7f020551;
        public static final int yellow_point=0x7f020552;
        public static final int yellow_point_night=0x7f020553;
        public static final int yw_1222=0x7f020554;

        static {
            straight_laucher_icon=0x7f0204ff;
        }
   }
}
