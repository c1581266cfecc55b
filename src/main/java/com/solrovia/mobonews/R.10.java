package com.solrovia.mobonews;

public final class R {
	public static final class dimen {
		public static final int header_footer_left_right_padding = 2131165195;
		public static final int header_footer_top_bottom_padding = 2131165196;

		public static final int hero_view_need = 2131165197;

		public static final int indicator_corner_radius = 2131165198;
		public static final int indicator_internal_padding = 2131165199;
		public static final  int indicator_right_padding = 2131165200;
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
	    public static final int ipay_login_layout_top_padding = 2131165273;
	    public static final int ipay_login_title_bottommargin = 2131165274;
	    public static final int ipay_login_title_topmargin = 2131165275;
	    public static final int ipay_nopwdpay_item_margin = 2131165398;
	    public static final int ipay_nopwdpay_layout_margin = 2131165399;
	    public static final int ipay_nopwdpay_texthint_margin = 2131165400;
	    public static final int ipay_paycenter_gridview_item_left_padding = 2131165276;
	    public static final int ipay_paycenter_gridview_item_margin = 2131165277;
	    public static final int ipay_paycenter_gridview_item_right_padding = 2131165278;
	    public static final int ipay_paycenter_gridview_item_top_padding = 2131165279;
	    public static final int ipay_paycenter_gridview_item_width = 2131165280;
	    public static final int ipay_paycenter_gridview_padding = 2131165281;
	    public static final int ipay_paycenter_gridview_verticalspace = 2131165282;
	    public static final int ipay_paycenter_gridview_width = 2131165283;
	    public static final int ipay_paycenter_nextbtn_height = 2131165284;
	    public static final int ipay_paycenter_nextbtn_top_margin = 2131165285;
	    public static final int ipay_paycenter_otherlabel_bottompadding = 2131165286;
	    public static final int ipay_paycenter_otherlabel_toppadding = 2131165287;
	    public static final int ipay_paycenter_spinner_height = 2131165288;
	    public static final int ipay_paycenter_spinnerlayout_padding = 2131165289;
	    public static final int ipay_paycenter_toplayout_item_margin = 2131165290;
	    public static final int ipay_personalcenter_accountlayout_height = 2131165291;
	    public static final int ipay_personalcenter_accountlayout_horizontal_padding = 2131165292;
	    public static final int ipay_personalcenter_btn_height = 2131165293;
	    public static final int ipay_personalcenter_btn_right_margin = 2131165294;
	    public static final int ipay_personalcenter_btn_width = 2131165295;
	    public static final int ipay_personalcenter_dotimage_height = 2131165296;
	    public static final int ipay_personalcenter_dotimage_width = 2131165297;
	    public static final int ipay_personalcenter_edit_height = 2131165298;
	    public static final int ipay_personalcenter_edit_width = 2131165299;
	    public static final int ipay_personalcenter_horizontal_padding = 2131165300;
	    public static final int ipay_personalcenter_item_arrow_right_margin = 2131165301;
	    public static final int ipay_personalcenter_item_horizontal_padding = 2131165302;
	    public static final int ipay_personalcenter_item_vertical_margin = 2131165303;
	    public static final int ipay_personalcenter_listitem_height = 2131165304;
	    public static final int ipay_personalcenter_listitem_marginline_height = 2131165305;
	    public static final int ipay_personalcenter_my_bottom_padding = 2131165306;
	    public static final int ipay_personalcenter_my_top_padding = 2131165307;
	    public static final int ipay_personalcenter_navigator_bottom_margin = 2131165308;
	    public static final int ipay_personalcenter_tabbar_height = 2131165309;
	    public static final int ipay_personalcenter_tabbar_image_size = 2131165310;
	    public static final int ipay_personalcenter_tabbar_item_top_padding = 2131165311;
	    public static final int ipay_personalcenter_top_padding = 2131165312;
	    public static final int ipay_personalcenter_topbar_height = 2131165313;
	    public static final int ipay_phonepaycenter_choosetype_layout_bottompadding = 2131165314;
	    public static final int ipay_phonepaycenter_choosetype_layout_toppadding = 2131165315;
	    public static final int ipay_phonepaycenter_edit_margin = 2131165316;
	    public static final int ipay_phonepaycenter_title_bottompadding = 2131165317;
	    public static final int ipay_phonepaycenter_title_toppadding = 2131165318;
	    public static final int ipay_phonepaycenter_toplayout_item_margin = 2131165319;
	    public static final int ipay_preferentialcenter_content_top_margin = 2131165320;
	    public static final int ipay_preferentialcenter_detail_top_margin = 2131165321;
	    public static final int ipay_preferentialcenter_image_height = 2131165322;
	    public static final int ipay_preferentialcenter_image_top_margin = 2131165323;
	    public static final int ipay_preferentialcenter_layout_bottom_padding = 2131165324;
	    public static final int ipay_preferentialcenter_layout_top_padding = 2131165325;
	    public static final int ipay_preferentialcenter_time_top_margin = 2131165326;
	    public static final int ipay_reg_bottom_padding_panel = 2131165327;
	    public static final int ipay_reg_bottommargin_page = 2131165328;
	    public static final int ipay_reg_height_button = 2131165329;
	    public static final int ipay_reg_height_edit = 2131165330;
	    public static final int ipay_reg_left_padding_panel = 2131165331;
	    public static final int ipay_reg_leftmargin_page = 2131165332;
	    public static final int ipay_reg_right_padding_panel = 2131165333;
	    public static final int ipay_reg_rightmargin_page = 2131165334;
	    public static final int ipay_reg_top_padding_panel = 2131165335;
	    public static final int ipay_reg_topmargin_page = 2131165336;
	    public static final int ipay_reg_topmargin_row2 = 2131165337;
	    public static final int ipay_reg_topmargin_row3 = 2131165338;
	    public static final int ipay_right_padding_setting_item = 2131165339;
	    public static final int ipay_rightmargin_page = 2131165340;
	    public static final int ipay_size_meta_coin = 2131165555;
	    public static final int ipay_smsinputpaycenter_choosetype_layout_bottompadding = 2131165341;
	    public static final int ipay_smsinputpaycenter_choosetype_layout_topmargin = 2131165342;
	    public static final int ipay_smsinputpaycenter_choosetype_layout_toppadding = 2131165343;
	    public static final int ipay_smsinputpaycenter_edit_margin = 2131165344;
	    public static final int ipay_smsinputpaycenter_title_bottompadding = 2131165345;
	    public static final int ipay_smsinputpaycenter_title_toppadding = 2131165346;
	    public static final int ipay_smsinputpaycenter_toplayout_item_margin = 2131165347;
	    public static final int ipay_smspaycenter_btn_top_margin = 2131165348;
	    public static final int ipay_smspaycenter_button_height = 2131165401;
	    public static final int ipay_smspaycenter_edit_margin = 2131165349;
	    public static final int ipay_smspaycenter_hint_top_margin = 2131165350;
	    public static final int ipay_smspaycenter_page_horizontal_padding = 2131165402;
	    public static final int ipay_smspaycenter_page_vertical_padding = 2131165403;
	    public static final int ipay_smspaycenter_phone_edit_height = 2131165404;
	    public static final int ipay_smspaycenter_phone_layout_height = 2131165405;
	    public static final int ipay_smspaycenter_phone_leftmargin = 2131165406;
	    public static final int ipay_smspaycenter_phone_rightmargin = 2131165407;
	    public static final int ipay_smspaycenter_smscontent_layout_bottompadding = 2131165351;
	    public static final int ipay_smspaycenter_smscontent_layout_item_margin = 2131165352;
	    public static final int ipay_smspaycenter_smscontent_layout_topmargin = 2131165353;
	    public static final int ipay_smspaycenter_smscontent_layout_toppadding = 2131165354;
	    public static final int ipay_smspaycenter_title_bottompadding = 2131165355;
	    public static final int ipay_smspaycenter_title_toppadding = 2131165356;
	    public static final int ipay_smspaycenter_toplayout_item_margin = 2131165357;
	    public static final int ipay_smspayresult_btn_topmargin = 2131165358;
	    public static final int ipay_smspayresult_toplayout_height = 2131165359;
	    public static final int ipay_topmargin_page = 2131165360;
	    public static final int ipay_width_recharge_button = 2131165361;
	    public static final int ipay_width_switch_button = 2131165362;
	    public static final int radius = 2131165363;

    public static final int padding_bottom_meta=2131165411;
    public static final int padding_left_meta=2131165412;
    public static final int padding_right_meta=2131165413;
    public static final int padding_top_meta=2131165414;

    public static final int mark_margin_top=2131165373;
    public static final int read_reward_height=2131165374;
    public static final int reward_list_header=2131165364;

    public static final int sign_book_height=2131165365;

		public static final int sign_book_width=2131165366;
		public static final int panel_push_shelf_padding_left=2131165415;
		public static final int mock_tab_flower_egg_lpad=2131165408;
		public static final int mock_tab_flower_egg_lpad_first=2131165409;
		public static final int msg_count_size=2131165410;

		public static final int shelf_top_height=2131165459;
		public static final int shelf_list_top_height=2131165448;
		public static final int shelf_scroll_distance=2131165450;
		public static final int shelf_search_distance=2131165452;
		public static final int shelf_cover_margin_bottom=2131165638;
		public static final int shelf_cover_margin_top=2131165639;

		public static final int search_filter_top_margin_top=2131165444;
		public static final int search_filter_top_padding_lr=2131165445;

		public static final int search_filter_top_label_textsize=2131165443;
		public static final int search_filter_top_icon_width=2131165441;
		public static final int search_filter_top_icon_height=2131165440;
		public static final int search_filter_top_label_margin_left=2131165442;
		public static final int search_filter_content_margin_top=2131165426;

		public static final int search_filter_content_padding_lr=2131165427;
		public static final int search_filter_divider_margin_top=2131165429;
		public static final int search_filter_divider_margin_lr=2131165428;
		public static final int search_filter_footer_padding_lr=2131165430;
		public static final int search_filter_footer_padding_tb=2131165431;

		public static final int search_filter_padding_lr=2131165432;
		public static final int search_filter_padding_tb=2131165433;
		public static final int search_filter_textsize=2131165434;
		public static final int search_filter_toolbar_btn_width=2131165437;
		public static final int search_filter_toolbar_btn_height=2131165435;
		public static final int search_filter_toolbar_btn_textsize=2131165436;
		public static final int search_filter_toolbar_padding_lr=2131165438;
		public static final int search_filter_toolbar_padding_tb=2131165439;
		public static final int shelf_logo_height=2131165449;
		public static final int shelf_search_btn_margin_left=2131165451;

		public static final int read_ui_preview_height=2131165416;
		public static final int read_ui_preview_width=2131165419;
		public static final int read_ui_preview_margin_top=2131165418;
		public static final int read_ui_preview_margin_bottom=2131165417;
		public static final int read_ui_real_padding_lr=2131165422;

		public static final int read_ui_real_textsize=2131165425;
		public static final int read_ui_real_chapter_name_height=2131165420;
		public static final int read_ui_real_chapter_name_padding_tb=2131165421;
		public static final int read_ui_real_read_detail_height=2131165423;
		public static final int read_ui_real_read_detail_padding_tb=2131165424;

		public static final int setting_hint_text_size=2131165630;
		public static final int setting_hint_padding_right=2131165629;

		public static final int setting_horizontal_height=2131165631;
		public static final int setting_horizontal_padding_lr=2131165633;

		public static final int shelf_search_panel_margin_top_logo=2131165458;

		public static final int setting_tab_text_size=2131165637;

		public static final int shelf_search_panel_margin_bottom=2131165454;

		public static final int setting_label_text_size=2131165635;

		public static final int setting_label_child_text_size=2131165634;

		public static final int setting_tab_padding_left=2131165636;

		public static final int setting_horizontal_height2=2131165632;
		public static final int manager_image_info_height=2131165611;
		public static final int font_size_shelf_sort=2131165533;

	public static final int guide_button_height = 2131165534;
	public static final int guide_button_width = 2131165535;
	public static final int h5_menu_size = 2131165537;
	public static final int hms_textview_jump_size = 2131165539;
	public static final int h5_menu_padding = 2131165536;

	public static final int personal_center_back_arrow_width = 2131165617;
	public static final int personal_center_title_bar_height = 2131165618;

	public static final int mustupdate_reasonicon_width = 2131165615;

	public static final int lk_icon = 2131165567;
	public static final int lk_icon_ = 2131165568;

	public static final int loading_wh = 2131165569;
	public static final int icon_size = 2131165540;

	public static final int menu_text_size = 2131165614;
	public static final int menu_current_version = 2131165612;
	public static final int menu_more_list_size = 2131165613;
	public static final int refreshbar_height = 2131165623;
	public static final int refreshbar_padding = 2131165624;
	public static final int refreshbar_content_height = 2131165622;
	public static final int rectify_setting_margin_top = 2131165621;
	public static final int hms_dialog_padding = 2131165538;

	public static final int nd2_btn_text_size = 2131165485;

	public static final int label_search_content_margin_top = 2131165559;

	public static final int search_delete_padding = 2131165626;
	public static final int shelf_search_panel_margin_right = 2131165456;
	public static final int shelf_search_panel_margin = 2131165453;
	public static final int shelf_search_panel_margin_top = 2131165457;
	public static final int shelf_search_panel_margin_left = 2131165455;

	public static final int seekbar_height = 2131165627;
	public static final int seekbar_thumb_offset = 2131165628;

	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165556;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165557;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165558;

	public static final int setting_tab_color = 2131165446;
	public static final int setting_tab_other = 2131165447;
	public static final int libui_titlebar_height = 2131165564;
	public static final int libui_titlebar_height_high = 2131165565;
	public static final int main_tab_height = 2131165610;
	public static final int libui_titlebar_button_width = 2131165563;

	public static final int libui_menu_selection_width = 2131165560;

	public static final int libui_progress_arrow_len = 2131165561;

	public static final int libui_rotate_progress_bg_width = 2131165562;

	public static final int line_height = 2131165566;

	public static final int recommend_default_height = 2131165619;
	public static final int recommend_default_width = 2131165620;
	public static final int new_dialog_title = 2131165616;

	public static final int main_clean_item_height = 2131165574;

	public static final int main_clean_item_icon_height = 2131165575;
	public static final int main_clean_item_title_size = 2131165578;
	public static final int main_clean_item_textsize_installstate = 2131165576;
	public static final int main_clean_item_textsize_titleversion_space = 2131165577;
	public static final int main_clean_item_titletoicon_width = 2131165579;
	public static final int main_clean_item_expand_width = 2131165573;
	public static final int main_clean_item_checkbox_parent_width = 2131165571;
	public static final int main_clean_item_checkbox_width = 2131165572;

	public static final int main_clean_size_4 = 2131165599;
	public static final int main_clean_size_1_5 = 2131165591;
	public static final int main_clean_size_8 = 2131165605;
	public static final int main_clean_size_10 = 2131165581;
	public static final int main_clean_size_11 = 2131165582;
	public static final int main_clean_size_12 = 2131165583;
	public static final int main_clean_size_13 = 2131165584;
	public static final int main_clean_size_14 = 2131165585;
	public static final int main_clean_size_15 = 2131165586;
	public static final int main_clean_size_19 = 2131165590;
	public static final int main_clean_size_22 = 2131165593;
	public static final int main_clean_size_24 = 2131165594;
	public static final int main_clean_size_27 = 2131165595;
	public static final int main_clean_size_40 = 2131165600;
	public static final int main_clean_size_49 = 2131165601;
	public static final int main_clean_size_51 = 2131165603;

	public static final int main_clean_trashdetail_dialog_icon = 2131165608;
	public static final int main_clean_trashdetail_dialog_padding = 2131165609;
	public static final int main_clean_top_height = 2131165607;
	public static final int main_clean_scan_end_top_height = 2131165580;
	public static final int main_clean_clean_end_top_height = 2131165570;

	public static final int save_power_item_bg_height = 2131165625;
	public static final int main_clean_size_5 = 2131165602;
	public static final int main_clean_size_6 = 2131165604;
	public static final int main_clean_size_9 = 2131165606;
	public static final int main_clean_size_16 = 2131165587;
	public static final int main_clean_size_17 = 2131165588;
	public static final int main_clean_size_18 = 2131165589;
	public static final int main_clean_size_20 = 2131165592;
	public static final int main_clean_size_280 = 2131165596;
	public static final int main_clean_size_33 = 2131165598;
	public static final int main_clean_size_32 = 2131165597;
}
}
