package com.ralmetix.android.lib;

public final class R {

	public static final class raw {
		public static final int read_news_voice=0x7f050003;
		public static final int weathericon=0x7f050005;
	}

	public static final class layout {
		public static final int ipay_pay_center = 0x7f0300d6;
		public static final int ipay_recharge_failed = 0x7f0300da;
		public static final int ipay_rechargecard_recharge_step1 = 0x7f0300db;
		public static final int ipay_rechargecard_recharge_step2 = 0x7f0300dc;
		public static final int ipay_rechargecard_recharge_step3 = 0x7f0300dd;
		     
		public static final int ipay_scroll_layout_item = 0x7f0300de;
		public static final int ipay_small_waiting_layout = 0x7f0300df;
		public static final int ipay_sms_recharge_result = 0x7f0300e0;
		public static final int ipay_sms_recharge_step1 = 0x7f0300e1;
		public static final int ipay_sms_recharge_step2 = 0x7f0300e2;
		public static final int ipay_waiting_layout = 0x7f0300e3;
		public static final int ipay_website_recharge = 0x7f0300e4;
		public static final int ipay_webview = 0x7f0300e5;
		public static final int ipay_webview_page = 0x7f0300e6;
		public static final int ali_feedback_container_layout = 0x7f03001c;
		public static final int ali_feedback_error = 0x7f03001d;
		public static final int calendar_dialog = 0x7f030022;
		public static final int comment_praise_empty = 0x7f030070;
		public static final int comment_subscription_empty = 0x7f030073;
		public static final int common_empty = 0x7f030075;
		public static final int common_error = 0x7f030076;
		public static final int common_header = 0x7f030077;
		public static final int common_header_textview = 0x7f030078;
		public static final int common_progress_bar = 0x7f03007b;
		public static final int cube_ptr_classic_default_header = 0x7f030082;
		public static final int cube_ptr_simple_loading = 0x7f030083;
		public static final int custom_bottom_dialog = 0x7f030085;
		public static final int custom_center_dialog = 0x7f030086;
		public static final int custom_night_center_dialog = 0x7f030088;
		public static final int custom_tab_text = 0x7f03008a;
		public static final int emojicon_grid = 0x7f0300bc;
		public static final int emojicon_item = 0x7f0300bd;
		public static final int emojicons = 0x7f0300be;
		public static final int footer_wait = 0x7f0300c3;
		public static final int image_view_layout = 0x7f0300cb;
		public static final int layout_loading = 0x7f0300ea;
		public static final int layout_loading_web = 0x7f0300eb;
		public static final int list_view_pulltorefresh = 0x7f0300f6;
		public static final int list_view_pulltorefresh_detail = 0x7f0300f7;
		public static final int load_view = 0x7f0300f8;
		public static final int month = 0x7f03010b;
		public static final int native_empty = 0x7f030111;
		public static final int new_refresh_bar = 0x7f030113;
		public static final int night_picturemode_center_dialog = 0x7f03011a;
		public static final int night_push_dialog = 0x7f03011b;
		public static final int null_for_perproty = 0x7f03012b;
		public static final int overefresh_head = 0x7f03012c;
		public static final int overefresh_head_search_layout = 0x7f03012d;
		public static final int page_image_view_fragment  = 0x7f030130;
		public static final int page_image_view_layout  = 0x7f030131;
		public static final int picturemode_center_dialog = 0x7f03013d;
		public static final int picturemode_intelligent_dialog_content = 0x7f03013e;
		public static final int player_floatview_layout = 0x7f030140;
		public static final int property_header = 0x7f030144;
		public static final int pulldownlistview = 0x7f030145;
		public static final int push_dialog = 0x7f030146;
		public static final int refresh_bar = 0x7f030151;
		public static final int report = 0x7f030154;
		public static final int search_result_empty = 0x7f030158;
		public static final int share_by_way = 0x7f03015c;
		public static final int small_floatview_layout = 0x7f030162;
		public static final int subscription_entrance = 0x7f030164;
		public static final int videoweb_layout = 0x7f030188;
		public static final int webview_dismiss = 0x7f030197;
		public static final int webview_error = 0x7f030198;
		public static final int webview_error_web = 0x7f030199;
		public static final int week = 0x7f03019b;
		public static final int word_size_setting = 0x7f03019c;
		public static final int ipay_account_basic_info = 0x7f0300cc;
		public static final int ipay_account_nickname = 0x7f0300cd;
		public static final int ipay_chinamobile_sms_verifycode = 0x7f0300ce;
		public static final int ipay_chinamobile_sms_verifycode2 = 0x7f0300cf;
		public static final int ipay_choose_money_view = 0x7f0300d0;
		public static final int ipay_choose_money_view_item = 0x7f0300d1;
		public static final int ipay_choose_operator_item = 0x7f0300d2;
		public static final int ipay_choose_paytype = 0x7f0300d3;
		public static final int ipay_common_topbar = 0x7f0300d4;
		public static final int ipay_net_loading_layout = 0x7f0300d5;
		public static final int ipay_pay_center_sms = 0x7f0300d7;
		public static final int ipay_pay_nopwd = 0x7f0300d8;
		public static final int ipay_pay_result = 0x7f0300d9;		
		public static final int libui_myapp_sorttype_item = 0x7f0300ec;
		public static final int libui_sorttype_popcontent = 0x7f0300ed;
		public static final int libui_sorttype_view = 0x7f0300ee;
		public static final int active_window_layout = 0x7f03000a;
		public static final int filechooser_layout = 0x7f0300c1;
		public static final int gif_view_layout = 0x7f0300c7;
		public static final int mobosdk_download_notify_progress = 0x7f030100;
		public static final int mobosdk_holo_alert_dialog = 0x7f030101;
		public static final int mobosdk_holo_select_dialog = 0x7f030102;
		public static final int mobosdk_holo_select_dialog_item = 0x7f030103;
		public static final int mobosdk_holo_select_dialog_multichoice = 0x7f030104;
		public static final int mobosdk_holo_select_dialog_singlechoice = 0x7f030105;
		public static final int mobosdk_notification_common = 0x7f030106;
		public static final int mobosdk_shortcut_icon = 0x7f030107;
		public static final int mobosdk_soft_self_updated_dialog = 0x7f030108;
		public static final int mobosdk_update_view_notification_bigcontentview = 0x7f030109;
		public static final int mobosdk_update_view_notification_contentview = 0x7f03010a;
	}

	public static final class string {
		public static final int alipay_pay_affirming = 0x7f060303;		   
		public static final int ipay_alipay_not_installed = 0x7f0600d2;
		    
		public static final int ipay_alipay_pay_fail = 0x7f0600d3;
		public static final int ipay_alipay_pay_success = 0x7f0600d4;
		public static final int ipay_alipay_sdk = 0x7f0600d5;
		public static final int ipay_alipay_wap = 0x7f0600d7;
		 
		public static final int ipay_cancel = 0x7f0600e3;
		

		public static final int ipay_dialog_title = 0x7f0600ff;
		public static final int ipay_month = 0x7f060135;
		

		public static final int ipay_ok = 0x7f06014f;

		public static final int ipay_oneclick_sdk = 0x7f060153;   
		public static final int ipay_oneclick_wap = 0x7f060155;
		

		public static final int ipay_pay_failed = 0x7f06015f;
		public static final int ipay_pay_success = 0x7f060161;
		
		
		public static final int ipay_recharge_failed = 0x7f06017a;
		 
		
		public static final int ipay_refresh_fail = 0x7f060185;
		
		public static final int ipay_sim_mobile = 0x7f060197;
		
		public static final int ipay_sim_telcom = 0x7f060199;
		public static final int ipay_sim_unicom = 0x7f06019a;
		public static final int ipay_sim_unknow = 0x7f06019b;
		 
		 
		public static final int ipay_sms_content = 0x7f0601a2;

		public static final int ipay_tlpay_download_failed = 0x7f0604e2;
		public static final int ipay_tlpay_install_confirm = 0x7f0604e3;
		public static final int ipay_tlpay_installing = 0x7f0604e4;
		public static final int ipay_uppay_download_failed = 0x7f0601be;
		public static final int ipay_uppay_install_confirm = 0x7f0601bf;
		public static final int ipay_uppay_installing = 0x7f0601c0;
		public static final int read_money=0x7f0605f4;
		public static final int read_money_pay=0x7f0605f5;

        public static final int tk_process_kill_toast = 0x7f0606b9;
        public static final int tk_process_kill_toast_1 = 0x7f0606ba;
        public static final int today_news = 0x7f0606bb;
        public static final int toolbox_clearup = 0x7f0606bc;
        public static final int toolbox_person_hotspot = 0x7f0606bd;
        public static final int toolbox_speedup = 0x7f0606be;
        public static final int tour_tab = 0x7f0606bf;
        public static final int tts_tip_before_reading = 0x7f0606c0;
        public static final int tts_tip_topic_not_support = 0x7f0606c1;
        public static final int txt_loading = 0x7f0606c2;
        public static final int umeng_fb_feedback = 0x7f0606d0;
        public static final int umeng_fb_send = 0x7f0606d5;
        public static final int umeng_socialize_text_qq_key = 0x7f0606de;
        public static final int umeng_socialize_text_twitter_key = 0x7f0606df;
        public static final int unexist_weixin_msg = 0x7f0606e0;
        public static final int unit = 0x7f0606e1;
        public static final int update_connect_failed = 0x7f0606e2;
        public static final int update_version_lastest = 0x7f0606e3;
        public static final int update_version_lastest_error = 0x7f0606e4;
        public static final int user_account = 0x7f0606e5;
        public static final int user_account_ID = 0x7f0606e6;
        public static final int user_account_center = 0x7f0606e7;
        public static final int user_account_name = 0x7f0606e8;
        public static final int user_address = 0x7f0606e9;
        public static final int user_auto_account_assign = 0x7f0606ea;
        public static final int user_bindemail_failure = 0x7f0606eb;
        public static final int user_bindemail_others = 0x7f0606ec;
        public static final int user_bindemail_success = 0x7f0606ed;
        public static final int user_birthday = 0x7f0606ee;
        public static final int user_email = 0x7f0606ef;
        public static final int user_grade = 0x7f0606f0;
        public static final int user_header = 0x7f0606f1;
        public static final int user_header_camara = 0x7f0606f2;
        public static final int user_header_picture = 0x7f0606f3;
        public static final int user_header_takepic_failure = 0x7f0606f4;
        public static final int user_header_update_failure = 0x7f0606f5;
        public static final int user_level_str = 0x7f0606f6;
        public static final int user_loading_failure = 0x7f0606f7;
        public static final int user_login = 0x7f0606f8;
        public static final int user_login_failure = 0x7f0606f9;
      
        public static final int user_login_success = 0x7f0606fa;
        public static final int user_login_success_reward = 0x7f0606fb;
        public static final int user_name_clean = 0x7f0606fc;
        public static final int user_name_for_login = 0x7f0606fd;
        public static final int user_name_is_null = 0x7f0606fe;
        public static final int user_nickname = 0x7f0606ff;
        public static final int user_nickname_edit = 0x7f060700;
        public static final int user_nickname_input = 0x7f060701;
        public static final int user_nickname_null = 0x7f060702;
        public static final int user_nickname_save = 0x7f060703;
        public static final int user_nickname_tip = 0x7f060704;
        public static final int user_nickname_tolong = 0x7f060705;
        public static final int user_no_land = 0x7f060706;
        public static final int user_no_network = 0x7f060707;
        public static final int user_not_login = 0x7f060708;
        public static final int user_not_login_tip = 0x7f060709;
        public static final int user_operation_failure = 0x7f06070a;
        public static final int user_password = 0x7f06070b;
        public static final int user_password_is_null = 0x7f06070c;
        public static final int user_phone = 0x7f06070d;
        public static final int user_point = 0x7f06070e;
        public static final int user_register = 0x7f06070f;
        public static final int user_reset_pwd = 0x7f060710;
        public static final int user_score_mall = 0x7f060711;
        public static final int user_secrecy = 0x7f060712;
        public static final int user_sex = 0x7f060713;
        public static final int user_sex_boy = 0x7f060714;
        public static final int user_sex_girl = 0x7f060715;
        public static final int user_share_pass_titile = 0x7f060716;
        public static final int user_sign_count_person_1 = 0x7f060717;
        public static final int user_sign_count_person_2 = 0x7f060718;
        public static final int user_sign_in = 0x7f060719;
        public static final int user_sign_last_month = 0x7f06071a;
        public static final int user_sign_success_reward_1 = 0x7f06071b;
        public static final int user_sign_success_reward_2 = 0x7f06071c;
        public static final int user_sign_this_month = 0x7f06071d;
        public static final int user_sign_tip_15 = 0x7f06071e;
        public static final int user_sign_tip_3 = 0x7f06071f;
        public static final int user_sign_tip_7 = 0x7f060720;
        public static final int user_sign_today = 0x7f060721;
        public static final int user_switch_account = 0x7f060722;
        public static final int user_switch_dialog = 0x7f060723;
        public static final int user_switch_login = 0x7f060724;
        public static final int user_switch_nowbound = 0x7f060725;
        public static final int user_unbound = 0x7f060726;
        public static final int user_unlogin_msg = 0x7f060727;
        public static final int user_unset = 0x7f060728;
        public static final int user_update_failure = 0x7f060729;
        public static final int user_update_success = 0x7f06072a;
        public static final int usergrade_edit_imput_email = 0x7f06072b;
        public static final int userinfo_bind_wxin = 0x7f06072c;
        public static final int verify_phone_log = 0x7f06072d;
        public static final int verifycode_hint = 0x7f06072e;
        public static final int verifycode_is_null = 0x7f06072f;
        public static final int verifycode_request = 0x7f060730;
        public static final int verifycode_request_failure = 0x7f060731;
        public static final int verifycode_request_frequent = 0x7f060732;
        public static final int verifycode_reset = 0x7f060733;
        public static final int verifycode_send_hint = 0x7f060734;
        public static final int version_V = 0x7f060735;
        public static final int video_up = 0x7f060736;
        public static final int vip_time = 0x7f060737;
        public static final int vip_time_over = 0x7f060738;
        public static final int vip_user = 0x7f060739;
        public static final int vip_user_tip = 0x7f06073a;
        public static final int wallpaper_phone_album = 0x7f06073b;
        public static final int warm_tip = 0x7f06073c;
        public static final int weather_city = 0x7f06073d;
        public static final int weather_city_all = 0x7f06073e;
        public static final int weather_city_hot = 0x7f06073f;
        public static final int weather_city_location = 0x7f060740;
        public static final int weather_city_recently = 0x7f060741;
        public static final int weather_notify_context = 0x7f060742;
        public static final int weather_refresh_time = 0x7f060743;
        public static final int webclient_chooser = 0x7f060744;
        public static final int webview_dismiss = 0x7f060745;
        public static final int webview_error = 0x7f060746;
        public static final int weixin_not_install = 0x7f060747;
        public static final int weixin_share_cancel = 0x7f060748;
        public static final int weixin_share_deny = 0x7f060749;
        public static final int weixin_share_success = 0x7f06074a;
        public static final int weixin_share_unknown = 0x7f06074b;
        public static final int weixinpyq_share_cancel = 0x7f06074c;
        public static final int weixinpyq_share_deny = 0x7f06074d;
        public static final int weixinpyq_share_success = 0x7f06074e;
        public static final int weixinpyq_share_unknown = 0x7f06074f;
        public static final int wifi_need_login = 0x7f060750;
        public static final int wifi_need_login_1 = 0x7f060751;
        public static final int wifi_no_encrypt = 0x7f060752;
        public static final int wifi_no_password = 0x7f060753;
        public static final int wifi_title_desc_have_wifi = 0x7f060754;
        public static final int wifi_title_desc_not_have_wifi = 0x7f060755;
        public static final int wifi_title_name_no_network = 0x7f060756;
        public static final int wifi_xiaoxi = 0x7f060757;
        public static final int wifi_xiaoxi_1 = 0x7f060758;
        public static final int wifi_xiaoxi_login = 0x7f060759;
        public static final int wifimap = 0x7f06075a;
        public static final int wifimap_change_place = 0x7f06075b;
        public static final int wifimap_not_network = 0x7f06075c;
        public static final int wifimap_wifiinfo_loaded = 0x7f06075d;
        public static final int wifimap_wifiinfo_loading = 0x7f06075e;
        public static final int wonderful_comment = 0x7f06075f;
        public static final int word_size_select = 0x7f060760;
        public static final int write_joker_title = 0x7f060761;
	}

}
