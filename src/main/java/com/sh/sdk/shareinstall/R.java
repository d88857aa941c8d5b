package com.sh.sdk.shareinstall;

public final class R {
	public static final class anim {
		public static final int tt_dislike_animation_dismiss = 0x7f030000;

		public static final int tt_dislike_animation_show = 0x7f030001;
	}

	public static final class attr {
		public static final int gifSource = 0x7f010000;
		public static final int isOpaque = 0x7f010001;
		public static final int freezesAnimation = 0x7f010002;
	}

	public static final class color {

		public static final int colorAccent = 0x7f600003;
		public static final int colorPrimary = 0x7f600001;
		public static final int colorPrimaryDark = 0x7f600002;
		public static final int color_map1 = 0x7f600000;
		public static final int app_background_and_linecolor = 0x7f600004;
		public static final int webview_progressbarbg_color = 0x7f600005;

		public static final int _1699e5 = 0x7f600006;
		public static final int _3385ff = 0x7f600007;
		public static final int _ff222222 = 0x7f600008;
		public static final int _ff333333 = 0x7f600009;
		public static final int _ff444444 = 0x7f60000a;
		public static final int _ff666666 = 0x7f60000b;
		public static final int _ff999999 = 0x7f60000c;


		public static final int _ffe8e8e8 = 0x7f60000d;
		public static final int _fff6f6f6 = 0x7f60000e;


		public static final int half_trans = 0x7f60000f;

		public static final int transparent = 0x7f600010;
		public static final int white = 0x7f600011;
		public static final int appdownloader_detail_download_blue = 0x7f600012;


		public static final int appdownloader_detail_download_blue_pressed = 0x7f600013;
		public static final int appdownloader_detail_download_divider = 0x7f600014;
		public static final int appdownloader_detail_download_gray = 0x7f600015;
		public static final int appdownloader_detail_download_white = 0x7f600016;
		public static final int appdownloader_detail_download_white_pressed = 0x7f600017;
		public static final int appdownloader_notification_material_background_color = 0x7f600018;
		public static final int appdownloader_notification_title_color = 0x7f600019;
		public static final int appdownloader_s1 = 0x7f60001a;
		public static final int appdownloader_s13 = 0x7f60001b;
		public static final int appdownloader_s18 = 0x7f60001c;
		public static final int appdownloader_s4 = 0x7f60001d;
		public static final int appdownloader_s8 = 0x7f60001e;


		public static final int tt_cancle_bg = 0x7f60001f;
		public static final int tt_divider = 0x7f600020;
		public static final int tt_download_app_name = 0x7f600021;
		public static final int tt_download_bar_background = 0x7f600022;
		public static final int tt_download_bar_background_new = 0x7f600023;
		public static final int tt_download_text_background = 0x7f600024;
		public static final int tt_draw_btn_back = 0x7f600025;
		public static final int tt_full_screen_skip_bg = 0x7f600026;
		public static final int tt_header_font = 0x7f600027;
		public static final int tt_heise3 = 0x7f600028;
		public static final int tt_listview = 0x7f600029;
		public static final int tt_listview_press = 0x7f60002a;
		public static final int tt_rating_comment = 0x7f60002b;
		public static final int tt_rating_comment_vertical = 0x7f60002c;
		public static final int tt_rating_star = 0x7f60002d;
		public static final int tt_skip_red = 0x7f60002e;
		public static final int tt_ssxinbaise4 = 0x7f60002f;
		public static final int tt_ssxinbaise4_press = 0x7f600030;
		public static final int tt_ssxinheihui3 = 0x7f600031;
		public static final int tt_ssxinhongse1 = 0x7f600032;
		public static final int tt_ssxinmian1 = 0x7f600033;
		public static final int tt_ssxinmian11 = 0x7f600034;
		public static final int tt_ssxinmian15 = 0x7f600035;
		public static final int tt_ssxinmian6 = 0x7f600036;
		public static final int tt_ssxinmian7 = 0x7f600037;
		public static final int tt_ssxinmian8 = 0x7f600038;
		public static final int tt_ssxinxian11 = 0x7f600039;
		public static final int tt_ssxinxian11_selected = 0x7f60003a;
		public static final int tt_ssxinxian3 = 0x7f60003b;
		public static final int tt_ssxinxian3_press = 0x7f60003c;
		public static final int tt_ssxinzi12 = 0x7f60003d;
		public static final int tt_ssxinzi15 = 0x7f60003e;
		public static final int tt_ssxinzi4 = 0x7f60003f;
		public static final int tt_ssxinzi9 = 0x7f600040;
		public static final int tt_text_font = 0x7f600041;
		public static final int tt_titlebar_background_dark = 0x7f600042;
		public static final int tt_titlebar_background_ffffff = 0x7f600043;
		public static final int tt_titlebar_background_light = 0x7f600044;
		public static final int tt_trans_black = 0x7f600045;
		public static final int tt_trans_half_black = 0x7f600046;
		public static final int tt_transparent = 0x7f600047;
		public static final int tt_video_player_text = 0x7f600048;
		public static final int tt_video_player_text_withoutnight = 0x7f600049;
		public static final int tt_video_playerbg_color = 0x7f60004a;
		public static final int tt_video_shadow_color = 0x7f60004b;
		public static final int tt_video_shaoow_color_fullscreen = 0x7f60004c;
		public static final int tt_video_time_color = 0x7f60004d;
		public static final int tt_video_traffic_tip_background_color = 0x7f60004e;
		public static final int tt_video_transparent = 0x7f60004f;
		public static final int tt_white = 0x7f600050;
	}

	public static final class dimen {
		public static final int tt_video_container_maxheight = 0x7f050000;
		public static final int tt_video_container_minheight = 0x7f050001;
		public static final int tt_video_cover_padding_horizon = 0x7f050002;
		public static final int tt_video_cover_padding_vertical = 0x7f050003;
	}

	public static final class drawable {

		public static final int drawable_map1 = 0x7f200000;

		public static final int ad_banner_text_bg = 0x7f200001;
		public static final int ad_skip_text_bg = 0x7f200002;
		public static final int app_banner = 0x7f200003;
		public static final int app_icon = 0x7f200004;
		public static final int appdownloader_action_bg = 0x7f200005;
		public static final int appdownloader_ad_detail_download_progress = 0x7f200006;
		public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f200007;
		public static final int appdownloader_detail_download_success_bg = 0x7f200008;
		public static final int appdownloader_download_progress_bar_horizontal = 0x7f200009;
		public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f20000a;
		public static final int gdt_ic_back = 0x7f20000b;
		public static final int gdt_ic_browse = 0x7f20000c;
		public static final int gdt_ic_download = 0x7f20000d;
		public static final int gdt_ic_enter_fullscreen = 0x7f20000e;
		public static final int gdt_ic_exit_fullscreen = 0x7f20000f;
		public static final int gdt_ic_express_back_to_port = 0x7f200010;
		public static final int gdt_ic_express_close = 0x7f200011;
		public static final int gdt_ic_express_enter_fullscreen = 0x7f200012;
		public static final int gdt_ic_express_pause = 0x7f200013;
		public static final int gdt_ic_express_play = 0x7f200014;
		public static final int gdt_ic_express_volume_off = 0x7f200015;
		public static final int gdt_ic_express_volume_on = 0x7f200016;
		public static final int gdt_ic_pause = 0x7f200017;
		public static final int gdt_ic_play = 0x7f200018;
		public static final int gdt_ic_progress_thumb_normal = 0x7f200019;
		public static final int gdt_ic_replay = 0x7f20001a;
		public static final int gdt_ic_seekbar_background = 0x7f20001b;
		public static final int gdt_ic_seekbar_progress = 0x7f20001c;
		public static final int gdt_ic_volume_off = 0x7f20001d;
		public static final int gdt_ic_volume_on = 0x7f20001e;
		public static final int image_splash = 0x7f20001f;


		public static final int lsh5_btn_bg = 0x7f200020;
		public static final int lsh5_btn_close = 0x7f200021;
		public static final int lsh5_btn_reflush = 0x7f200022;
		public static final int progressbar = 0x7f200023;
		public static final int si_ic_back = 0x7f200024;
		public static final int si_ic_default_pic_bg = 0x7f200025;
		public static final int si_ic_exit_lock_screen = 0x7f200026;
		public static final int si_ic_net_error = 0x7f200027;
		public static final int si_ic_video_play = 0x7f200028;
		public static final int si_news_logo = 0x7f200029;
		public static final int si_shape_rectangle_999999_2 = 0x7f20002a;
		public static final int si_webview_progress_bar = 0x7f20002b;
		public static final int tt_ad_cover_btn_begin_bg = 0x7f20002c;
		public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f20002d;
		public static final int tt_ad_download_progress_bar_horizontal = 0x7f20002e;
		public static final int tt_ad_logo = 0x7f20002f;
		public static final int tt_ad_logo_background = 0x7f200030;
		public static final int tt_ad_logo_reward_full = 0x7f200031;
		public static final int tt_ad_logo_small = 0x7f200032;
		public static final int tt_ad_skip_btn_bg = 0x7f200033;
		public static final int tt_back_video = 0x7f200034;
		public static final int tt_browser_download_selector = 0x7f200035;
		public static final int tt_browser_progress_style = 0x7f200036;
		public static final int tt_circle_solid_mian = 0x7f200037;
		public static final int tt_close_move_detail = 0x7f200038;
		public static final int tt_close_move_details_normal = 0x7f200039;
		public static final int tt_close_move_details_pressed = 0x7f20003a;
		public static final int tt_custom_dialog_bg = 0x7f20003b;
		public static final int tt_detail_video_btn_bg = 0x7f20003c;
		public static final int tt_dislike_bottom_seletor = 0x7f20003d;
		public static final int tt_dislike_cancle_bg_selector = 0x7f20003e;
		public static final int tt_dislike_icon = 0x7f20003f;
		public static final int tt_dislike_middle_seletor = 0x7f200040;
		public static final int tt_dislike_top_bg = 0x7f200041;
		public static final int tt_dislike_top_seletor = 0x7f200042;
		public static final int tt_download_corner_bg = 0x7f200043;
		public static final int tt_enlarge_video = 0x7f200044;
		public static final int tt_forward_video = 0x7f200045;
		public static final int tt_install_bk = 0x7f200046;
		public static final int tt_install_btn_bk = 0x7f200047;
		public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f200048;
		public static final int tt_leftbackicon_selector = 0x7f200049;
		public static final int tt_leftbackicon_selector_for_dark = 0x7f20004a;
		public static final int tt_lefterbackicon_titlebar = 0x7f20004b;
		public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f20004c;
		public static final int tt_lefterbackicon_titlebar_press = 0x7f20004d;
		public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f20004e;
		public static final int tt_mute = 0x7f20004f;
		public static final int tt_mute_btn_bg = 0x7f200050;
		public static final int tt_new_pause_video = 0x7f200051;
		public static final int tt_new_pause_video_press = 0x7f200052;
		public static final int tt_new_play_video = 0x7f200053;
		public static final int tt_normalscreen_loading = 0x7f200054;
		public static final int tt_play_movebar_textpage = 0x7f200055;
		public static final int tt_refreshing_video_textpage = 0x7f200056;
		public static final int tt_refreshing_video_textpage_normal = 0x7f200057;
		public static final int tt_refreshing_video_textpage_pressed = 0x7f200058;
		public static final int tt_reward_countdown_bg = 0x7f200059;
		public static final int tt_reward_full_new_bar_bg = 0x7f20005a;
		public static final int tt_reward_full_new_bar_btn_bg = 0x7f20005b;
		public static final int tt_reward_full_video_backup_btn_bg = 0x7f20005c;
		public static final int tt_reward_video_download_btn_bg = 0x7f20005d;
		public static final int tt_seek_progress = 0x7f20005e;
		public static final int tt_seek_thumb = 0x7f20005f;
		public static final int tt_seek_thumb_fullscreen = 0x7f200060;
		public static final int tt_seek_thumb_fullscreen_press = 0x7f200061;
		public static final int tt_seek_thumb_fullscreen_selector = 0x7f200062;
		public static final int tt_seek_thumb_normal = 0x7f200063;
		public static final int tt_seek_thumb_press = 0x7f200064;
		public static final int tt_shadow_btn_back = 0x7f200065;
		public static final int tt_shadow_btn_back_withoutnight = 0x7f200066;
		public static final int tt_shadow_fullscreen_top = 0x7f200067;
		public static final int tt_shadow_lefterback_titlebar = 0x7f200068;
		public static final int tt_shadow_lefterback_titlebar_press = 0x7f200069;
		public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f20006a;
		public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f20006b;
		public static final int tt_shrink_fullscreen = 0x7f20006c;
		public static final int tt_shrink_video = 0x7f20006d;
		public static final int tt_skip_text_bg = 0x7f20006e;
		public static final int tt_splash_mute = 0x7f20006f;
		public static final int tt_splash_unmute = 0x7f200070;
		public static final int tt_star_empty_bg = 0x7f200071;
		public static final int tt_star_full_bg = 0x7f200072;
		public static final int tt_stop_movebar_textpage = 0x7f200073;
		public static final int tt_titlebar_close_drawable = 0x7f200074;
		public static final int tt_titlebar_close_for_dark = 0x7f200075;
		public static final int tt_titlebar_close_press = 0x7f200076;
		public static final int tt_titlebar_close_press_for_dark = 0x7f200077;
		public static final int tt_titlebar_close_seletor = 0x7f200078;
		public static final int tt_titlebar_close_seletor_for_dark = 0x7f200079;
		public static final int tt_unmute = 0x7f20007a;
		public static final int tt_video_black_desc_gradient = 0x7f20007b;
		public static final int tt_video_close_drawable = 0x7f20007c;
		public static final int tt_video_loading_progress_bar = 0x7f20007d;
		public static final int tt_video_progress_drawable = 0x7f20007e;
		public static final int tt_video_traffic_continue_play_bg = 0x7f20007f;
		public static final int tt_white_lefterbackicon_titlebar = 0x7f200080;
		public static final int tt_white_lefterbackicon_titlebar_press = 0x7f200081;
	}

	public static final class id {

		public static final int id_map1 = 0x7f400000;

		public static final int rl_root = 0x7f400001;
		public static final int rl_top = 0x7f400002;
		public static final int ll_date = 0x7f400004;
		public static final int tv_time = 0x7f400003;
		public static final int tv_day = 0x7f400005;
		public static final int tv_week = 0x7f400006;
		public static final int ll_exit = 0x7f400008;
		public static final int ll_root = 0x7f400009;
		public static final int lock_screen_news_view = 0x7f400007;


		public static final int tv_back = 0x7f40000a;
		public static final int pbwv = 0x7f40000b;
		public static final int fl_error = 0x7f400035;
		public static final int tv_reload = 0x7f400036;


		public static final int lsappx5webview = 0x7f40000c;
		public static final int lsx5webview = 0x7f40000d;
		public static final int lstop_h5game_llayout = 0x7f40000e;
		public static final int btnreflush = 0x7f40000f;
		public static final int btnclose = 0x7f400010;
		public static final int lscenter_h5game_llayout = 0x7f400011;
		public static final int gamename_txt = 0x7f400012;
		public static final int icon_imgview = 0x7f400013;
		public static final int h5game_progressbar = 0x7f400014;
		public static final int gamejindu_txt = 0x7f400015;
		public static final int web_view = 0x7f400016;
		public static final int express_container = 0x7f400017;
		public static final int lsbannerContainer = 0x7f400018;


		public static final int splash_ad_Container = 0x7f400019;
		public static final int splash_skip_tv = 0x7f40001a;
		public static final int splash_ad_logo = 0x7f40001b;
		public static final int lsrl_tt_bannerContainer = 0x7f40001c;
		public static final int lsiv_banner_icon = 0x7f40001d;


		public static final int tv_source_desc_layout = 0x7f400020;
		public static final int tv_ttbanner_ad_title = 0x7f400021;
		public static final int tv_ttbanner_ad_desc = 0x7f400022;
		public static final int lslook_ttbanner_btn = 0x7f40001f;
		public static final int btn_ttbanner_close = 0x7f40001e;

		public static final int linear = 0x7f400037;
		public static final int tv_title = 0x7f40002e;
		public static final int tv_source = 0x7f400031;
		public static final int iv_pic = 0x7f40002f;
		public static final int iv_video = 0x7f400030;
		public static final int appdownloader_root = 0x7f400023;
		public static final int appdownloader_icon = 0x7f400024;
		public static final int appdownloader_desc = 0x7f400025;
		public static final int appdownloader_download_success = 0x7f400026;
		public static final int appdownloader_download_success_size = 0x7f400027;
		public static final int appdownloader_download_success_status = 0x7f400028;
		public static final int appdownloader_download_text = 0x7f400029;
		public static final int appdownloader_download_size = 0x7f40002a;
		public static final int appdownloader_download_status = 0x7f40002b;
		public static final int appdownloader_download_progress = 0x7f40002c;
		public static final int appdownloader_action = 0x7f40002d;

		public static final int text_subtitle = 0x7f40003b;
		public static final int loadmore_default_footer_progressbar = 0x7f40003c;
		public static final int loadmore_default_footer_tv = 0x7f40003d;
		public static final int srl = 0x7f4000af;
		public static final int lv = 0x7f4000b0;
		public static final int tv_hint = 0x7f4000b1;
		public static final int iv_float = 0x7f4000b2;



		public static final int root_view = 0x7f400038;

		public static final int top_layout = 0x7f400045;
		public static final int tt_ad_logo = 0x7f400057;
		public static final int tt_battery_time_layout = 0x7f40009f;
		public static final int tt_browser_download_btn = 0x7f40006a;
		public static final int tt_browser_download_btn_stub = 0x7f40005c;
		public static final int tt_browser_progress = 0x7f40005d;
		public static final int tt_browser_titlebar_dark_view_stub = 0x7f40005a;
		public static final int tt_browser_titlebar_view_stub = 0x7f400059;
		public static final int tt_browser_webview = 0x7f40005b;
		public static final int tt_browser_webview_loading = 0x7f40004e;
		public static final int tt_click_lower_non_content_layout = 0x7f40004b;
		public static final int tt_click_upper_non_content_layout = 0x7f400044;
		public static final int tt_column_line = 0x7f40006f;
		public static final int tt_comment_backup = 0x7f400053;
		public static final int tt_comment_vertical = 0x7f40004a;
		public static final int tt_dislike_header_back = 0x7f400074;
		public static final int tt_dislike_header_tv = 0x7f400075;
		public static final int tt_dislike_title_content = 0x7f400073;
		public static final int tt_filer_words_lv = 0x7f400076;
		public static final int tt_filer_words_lv_second = 0x7f400077;
		public static final int tt_image = 0x7f40006c;
		public static final int tt_insert_ad_img = 0x7f400078;
		public static final int tt_insert_ad_logo = 0x7f40007a;
		public static final int tt_insert_ad_text = 0x7f40007b;
		public static final int tt_insert_dislike_icon_img = 0x7f400079;
		public static final int tt_insert_express_ad_fl = 0x7f40007c;
		public static final int tt_insert_express_dislike_icon_img = 0x7f40007d;
		public static final int tt_install_btn_no = 0x7f400080;
		public static final int tt_install_btn_yes = 0x7f400081;
		public static final int tt_install_content = 0x7f40007f;
		public static final int tt_install_title = 0x7f40007e;
		public static final int tt_item_arrow = 0x7f400072;
		public static final int tt_item_tv = 0x7f400071;
		public static final int tt_message = 0x7f40006d;
		public static final int tt_native_video_container = 0x7f400064;
		public static final int tt_native_video_frame = 0x7f400083;
		public static final int tt_native_video_img_cover = 0x7f400085;
		public static final int tt_native_video_img_cover_viewStub = 0x7f400084;
		public static final int tt_native_video_img_id = 0x7f400086;
		public static final int tt_native_video_layout = 0x7f400082;
		public static final int tt_native_video_play = 0x7f400087;
		public static final int tt_native_video_titlebar = 0x7f400060;
		public static final int tt_negtive = 0x7f40006e;
		public static final int tt_playable_ad_close = 0x7f40005f;
		public static final int tt_playable_ad_close_layout = 0x7f40005e;
		public static final int tt_positive = 0x7f400070;
		public static final int tt_rb_score = 0x7f400049;
		public static final int tt_rb_score_backup = 0x7f400052;
		public static final int tt_reward_ad_appname = 0x7f400048;
		public static final int tt_reward_ad_appname_backup = 0x7f400051;
		public static final int tt_reward_ad_countdown = 0x7f400041;
		public static final int tt_reward_ad_download = 0x7f40004c;
		public static final int tt_reward_ad_download_backup = 0x7f400054;
		public static final int tt_reward_ad_download_layout = 0x7f400058;
		public static final int tt_reward_ad_icon = 0x7f400047;
		public static final int tt_reward_ad_icon_backup = 0x7f400050;
		public static final int tt_reward_browser_webview = 0x7f40004d;
		public static final int tt_reward_full_endcard_backup = 0x7f40004f;
		public static final int tt_reward_root = 0x7f40003e;
		public static final int tt_rl_download = 0x7f400065;
		public static final int tt_root_view = 0x7f400092;
		public static final int tt_splash_ad_gif = 0x7f400089;
		public static final int tt_splash_skip_btn = 0x7f40008b;
		public static final int tt_splash_video_ad_mute = 0x7f40008a;
		public static final int tt_splash_video_container = 0x7f400088;
		public static final int tt_title = 0x7f40006b;
		public static final int tt_titlebar_back = 0x7f400061;
		public static final int tt_titlebar_close = 0x7f400063;
		public static final int tt_titlebar_title = 0x7f400062;
		public static final int tt_video_ad_bottom_layout = 0x7f4000a2;
		public static final int tt_video_ad_button = 0x7f400069;
		public static final int tt_video_ad_button_draw = 0x7f400090;
		public static final int tt_video_ad_close = 0x7f400056;
		public static final int tt_video_ad_close_layout = 0x7f400055;
		public static final int tt_video_ad_cover = 0x7f4000a7;
		public static final int tt_video_ad_cover_center_layout = 0x7f40008e;
		public static final int tt_video_ad_cover_center_layout_draw = 0x7f40008f;
		public static final int tt_video_ad_covers = 0x7f40008c;
		public static final int tt_video_ad_finish_cover_image = 0x7f40008d;
		public static final int tt_video_ad_full_screen = 0x7f4000a6;
		public static final int tt_video_ad_logo_image = 0x7f400066;
		public static final int tt_video_ad_mute = 0x7f400043;
		public static final int tt_video_ad_mute_layout = 0x7f400042;
		public static final int tt_video_ad_name = 0x7f400068;
		public static final int tt_video_ad_replay = 0x7f400091;
		public static final int tt_video_back = 0x7f4000a8;
		public static final int tt_video_btn_ad_image_tv = 0x7f400067;
		public static final int tt_video_close = 0x7f40009a;
		public static final int tt_video_current_time = 0x7f4000a0;
		public static final int tt_video_draw_layout_viewStub = 0x7f4000a9;
		public static final int tt_video_fullscreen_back = 0x7f40009d;
		public static final int tt_video_loading_cover_image = 0x7f400094;
		public static final int tt_video_loading_progress = 0x7f400095;
		public static final int tt_video_loading_retry = 0x7f400096;
		public static final int tt_video_loading_retry_layout = 0x7f400093;
		public static final int tt_video_play = 0x7f400099;
		public static final int tt_video_progress = 0x7f4000a1;
		public static final int tt_video_retry = 0x7f400097;
		public static final int tt_video_retry_des = 0x7f400098;
		public static final int tt_video_reward_bar = 0x7f400046;
		public static final int tt_video_reward_container = 0x7f40003f;
		public static final int tt_video_seekbar = 0x7f4000a4;
		public static final int tt_video_skip_ad_btn = 0x7f400040;
		public static final int tt_video_time_left_time = 0x7f4000a5;
		public static final int tt_video_time_play = 0x7f4000a3;
		public static final int tt_video_title = 0x7f40009b;
		public static final int tt_video_top_layout = 0x7f40009c;
		public static final int tt_video_top_title = 0x7f40009e;
		public static final int tt_video_traffic_continue_play_btn = 0x7f4000ad;
		public static final int tt_video_traffic_continue_play_tv = 0x7f4000ae;
		public static final int tt_video_traffic_tip_layout = 0x7f4000ab;
		public static final int tt_video_traffic_tip_layout_viewStub = 0x7f4000aa;
		public static final int tt_video_traffic_tip_tv = 0x7f4000ac;


		public static final int iv_pic1 = 0x7f400032;
		public static final int iv_pic2 = 0x7f400033;
		public static final int iv_pic3 = 0x7f400034;


		public static final int image = 0x7f400039;


		public static final int text_title = 0x7f40003a;

	}

	public static final class integer {
		public static final int tt_video_progress_max = 0x7f060000;
	}

	public static final class layout {
		public static final int layout_map1 = 0x7f300000;

		public static final int activity_lock_screen_news = 0x7f300001;
		public static final int activity_lock_screen_news_detail = 0x7f300002;

		public static final int view_lock_screen_news = 0x7f30002f;

		public static final int item_news_big_img = 0x7f30000b;
		public static final int item_news_single_img = 0x7f30000c;
		public static final int item_news_three_img = 0x7f30000d;
		public static final int layout_lock_screen_news_error = 0x7f30000e;
		public static final int activity_lsh5appview = 0x7f300003;
		public static final int activity_lsh5gameview = 0x7f300004;
		public static final int activity_translucent = 0x7f300005;


		public static final int ad_csj_native_express = 0x7f300006;

		public static final int ad_gdtbanner_view = 0x7f300007;
		public static final int ad_splash_view = 0x7f300008;
		public static final int ad_ttbanner_view = 0x7f300009;
		public static final int appdownloader_notification_layout = 0x7f30000a;

		public static final int si_loadmore_default_footer = 0x7f300011;

		public static final int remind_time_dialog = 0x7f30000f;
		public static final int remote_notification = 0x7f300010;


		public static final int tt_activity_full_video = 0x7f300012;
		public static final int tt_activity_full_video_new_bar_3_style = 0x7f300013;
		public static final int tt_activity_full_video_newstyle = 0x7f300014;
		public static final int tt_activity_reward_and_full_video_bar = 0x7f300015;
		public static final int tt_activity_reward_and_full_video_new_bar = 0x7f300016;
		public static final int tt_activity_reward_video_newstyle = 0x7f300017;
		public static final int tt_activity_rewardvideo = 0x7f300018;
		public static final int tt_activity_rewardvideo_new_bar_3_style = 0x7f300019;
		public static final int tt_activity_ttlandingpage = 0x7f30001a;
		public static final int tt_activity_ttlandingpage_playable = 0x7f30001b;
		public static final int tt_activity_videolandingpage = 0x7f30001c;


		public static final int tt_browser_download_layout = 0x7f30001d;
		public static final int tt_browser_titlebar = 0x7f30001e;
		public static final int tt_browser_titlebar_for_dark = 0x7f30001f;
		public static final int tt_custom_dailog_layout = 0x7f300020;
		public static final int tt_dialog_listview_item = 0x7f300021;
		public static final int tt_dislike_dialog_layout = 0x7f300022;
		public static final int tt_insert_ad_layout = 0x7f300023;
		public static final int tt_insert_express_ad_layout = 0x7f300024;
		public static final int tt_install_dialog_layout = 0x7f300025;
		public static final int tt_native_video_ad_view = 0x7f300026;
		public static final int tt_native_video_img_cover_layout = 0x7f300027;
		public static final int tt_splash_view = 0x7f300028;
		public static final int tt_video_ad_cover_layout = 0x7f300029;
		public static final int tt_video_detail_layout = 0x7f30002a;
		public static final int tt_video_draw_btn_layout = 0x7f30002b;
		public static final int tt_video_play_layout_for_live = 0x7f30002c;
		public static final int tt_video_traffic_tip = 0x7f30002d;
		public static final int tt_video_traffic_tips_layout = 0x7f30002e;


	}

	public static final class mipmap {
		public static final int huawei = 0x7f020000;
		public static final int oppo = 0x7f020001;
		public static final int vivo = 0x7f020002;
		public static final int xiaomi = 0x7f020003;
	}

	public static final class string {
		public static final int string_map1 = 0x7f900000;

		public static final int app_name = 0x7f900001;
		public static final int hello_world = 0x7f900004;

		public static final int title_activity_empty = 0x7f900003;
		public static final int lock_screen_exit = 0x7f900005;
		public static final int lock_screen_hot_news = 0x7f900006;
		public static final int news_ads_detail = 0x7f900007;
		public static final int news_ner_error_promt = 0x7f900008;
		public static final int news_net_error = 0x7f900009;
		public static final int news_refresh_no_data = 0x7f90000a;
		public static final int news_refresh_prom = 0x7f90000b;
		public static final int news_reload = 0x7f90000c;
		public static final int news_source_comment = 0x7f90000d;

		public static final int ad_splash_skip_tv = 0x7f900002;


		public static final int appdownloader_button_cancel_download = 0x7f90000e;
		public static final int appdownloader_button_queue_for_wifi = 0x7f90000f;
		public static final int appdownloader_button_start_now = 0x7f900010;
		public static final int appdownloader_download_percent = 0x7f900011;
		public static final int appdownloader_download_remaining = 0x7f900012;
		public static final int appdownloader_download_unknown_title = 0x7f900013;
		public static final int appdownloader_duration_hours = 0x7f900014;
		public static final int appdownloader_duration_minutes = 0x7f900015;
		public static final int appdownloader_duration_seconds = 0x7f900016;
		public static final int appdownloader_label_cancel = 0x7f900017;
		public static final int appdownloader_label_ok = 0x7f900018;
		public static final int appdownloader_notification_download = 0x7f900019;
		public static final int appdownloader_notification_download_complete_open = 0x7f90001a;
		public static final int appdownloader_notification_download_complete_with_install = 0x7f90001b;
		public static final int appdownloader_notification_download_complete_without_install = 0x7f90001c;
		public static final int appdownloader_notification_download_delete = 0x7f90001d;
		public static final int appdownloader_notification_download_failed = 0x7f90001e;
		public static final int appdownloader_notification_download_install = 0x7f90001f;
		public static final int appdownloader_notification_download_open = 0x7f900020;
		public static final int appdownloader_notification_download_pause = 0x7f900021;
		public static final int appdownloader_notification_download_restart = 0x7f900022;
		public static final int appdownloader_notification_download_resume = 0x7f900023;
		public static final int appdownloader_notification_download_space_failed = 0x7f900024;
		public static final int appdownloader_notification_downloading = 0x7f900025;
		public static final int appdownloader_notification_need_wifi_for_size = 0x7f900026;
		public static final int appdownloader_notification_paused_in_background = 0x7f900027;
		public static final int appdownloader_notification_prepare = 0x7f900028;
		public static final int appdownloader_notification_request_btn_no = 0x7f900029;
		public static final int appdownloader_notification_request_btn_yes = 0x7f90002a;
		public static final int appdownloader_notification_request_message = 0x7f90002b;
		public static final int appdownloader_notification_request_title = 0x7f90002c;
		public static final int appdownloader_tip = 0x7f90002d;
		public static final int appdownloader_wifi_recommended_body = 0x7f90002e;
		public static final int appdownloader_wifi_recommended_title = 0x7f90002f;
		public static final int appdownloader_wifi_required_body = 0x7f900030;
		public static final int appdownloader_wifi_required_title = 0x7f900031;


		public static final int tt_00_00 = 0x7f900032;
		public static final int tt_ad = 0x7f900033;
		public static final int tt_ad_logo_txt = 0x7f900034;
		public static final int tt_app_name = 0x7f900035;
		public static final int tt_auto_play_cancel_text = 0x7f900036;
		public static final int tt_cancel = 0x7f900037;
		public static final int tt_comment_num = 0x7f900038;
		public static final int tt_comment_num_backup = 0x7f900039;
		public static final int tt_comment_score = 0x7f90003a;
		public static final int tt_confirm_download = 0x7f90003b;
		public static final int tt_confirm_download_have_app_name = 0x7f90003c;
		public static final int tt_dislike_header_tv_back = 0x7f90003d;
		public static final int tt_dislike_header_tv_title = 0x7f90003e;
		public static final int tt_full_screen_skip_tx = 0x7f90003f;
		public static final int tt_label_cancel = 0x7f900040;
		public static final int tt_label_ok = 0x7f900041;
		public static final int tt_no_network = 0x7f900042;
		public static final int tt_permission_denied = 0x7f900043;
		public static final int tt_request_permission_descript_external_storage = 0x7f900044;
		public static final int tt_request_permission_descript_location = 0x7f900045;
		public static final int tt_request_permission_descript_read_phone_state = 0x7f900046;
		public static final int tt_reward_screen_skip_tx = 0x7f900047;
		public static final int tt_splash_skip_tv_text = 0x7f900048;
		public static final int tt_tip = 0x7f900049;
		public static final int tt_unlike = 0x7f90004a;
		public static final int tt_video_bytesize = 0x7f90004b;
		public static final int tt_video_bytesize_M = 0x7f90004c;
		public static final int tt_video_bytesize_MB = 0x7f90004d;
		public static final int tt_video_continue_play = 0x7f90004e;
		public static final int tt_video_dial_phone = 0x7f90004f;
		public static final int tt_video_download_apk = 0x7f900050;
		public static final int tt_video_mobile_go_detail = 0x7f900051;
		public static final int tt_video_retry_des_txt = 0x7f900052;
		public static final int tt_video_without_wifi_tips = 0x7f900053;
		public static final int tt_web_title_default = 0x7f900054;
		public static final int tt_will_play = 0x7f900055;
		public static final int just_now = 0x7f900057;
		public static final int minutes_ago = 0x7f900058;
		public static final int hours_ago = 0x7f900056;

	}

	public static final class style {
		public static final int style_map1 = 0x7f500000;
		public static final int NoTitle = 0x7f500002;
		public static final int UnityThemeSelector = 0x7f500012;
		public static final int v_line = 0x7f500003;
		public static final int view_lv = 0x7f500004;
		public static final int DortetixTheme = 0x7f500001;

		public static final int appdownloader_style_notification_text = 0x7f500005;
		public static final int appdownloader_style_notification_title = 0x7f500006;
		public static final int Theme_Dialog_TTDownloadOld = 0x7f500008;

		public static final int Theme_Dialog_TTDownload = 0x7f500007;
		public static final int appdownloader_style_detail_download_progress_bar = 0x7f500009;
		public static final int appdownloader_style_progress_bar = 0x7f50000a;
		public static final int tt_Widget_ProgressBar_Horizontal = 0x7f50000b;
		public static final int tt_back_view = 0x7f50000c;
		public static final int tt_custom_dialog = 0x7f50000d;
		public static final int tt_dislikeDialog = 0x7f50000e;
		public static final int tt_dislikeDialogAnimation = 0x7f50000f;
		public static final int tt_wg_insert_dialog = 0x7f500011;
		public static final int tt_ss_popup_toast_anim = 0x7f500010;

	}

	public static final class styleable {
		public static final int[] GifTextureView = {0x7f010000, 0x7f010001};
		public static final int[] GifView = {0x7f010002};
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int GifView_freezesAnimation = 0;
	}

	public static final class xml {

		public static final int file_paths = 0x7f040000;
		public static final int gdt_file_path = 0x7f040001;
		public static final int dortetix_file_path = 0x7f040002;
		public static final int shareinstall_file_paths = 0x7f040003;
	}
}
