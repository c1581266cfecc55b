package com.solrovia.toolbox.branch;

/**
 * Resource identifier class. It holds integer constants for view identifiers
 * and drawable identifiers.
 */
public final class R {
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
	}
}
