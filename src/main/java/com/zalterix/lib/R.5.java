package com.zalterix.lib;

// This file holds one section of the generated R class in com.zalterix.lib. It contains the
// nested layout and integer resource classes, whose constants map resource names to ids.
public final class R {
 
    public static final class layout {
 
        public static final int actionbar_layout = 0x7f030012;
 
        public static final int actionbar_dark_layout = 0x7f030010;
 
        public static final int actionbar_btn = 0x7f03000f;
 
        public static final int actionbar_left_button = 0x7f030013;
 
        public static final int actionbar_left_tv = 0x7f030014;
 
        public static final int actionbar_right_tv = 0x7f030015;
 
        public static final int empty_view = 0x7f03011e;
 
        public static final int error_view = 0x7f030122;
 
        public static final int recycle_progress_layout = 0x7f0302dd;
 
        public static final int error_bar = 0x7f030121;
 
        public static final int empty_list_end_item = 0x7f03011d;
 
        public static final int fragment_background_color = 0x7f03017b;
 
        public static final int normal_error_list_item = 0x7f030276;
 
        public static final int normal_load_more_list_item = 0x7f030278;
 
        public static final int normal_list_end_item = 0x7f030277;
 
        public static final int dialog_progress_layout = 0x7f0300f0;
 
        public static final int dialog_realtime_blur_layout = 0x7f0300f3;
 
        public static final int horizontal_load_more_list_item = 0x7f0301a9;
 
        public static final int horizontal_loading_list_item = 0x7f0301aa;
 
        public static final int horizontal_recycleview_layout = 0x7f0301ab;
 
        public static final int normal_loading_list_item = 0x7f030279;
 
        public static final int list_layout_with_section = 0x7f030244;
 
        public static final int list_layout = 0x7f030242;
 
        public static final int list_hover_frame = 0x7f030241;

        public static final int simple_dropdown_item = 0x7f030300;
 
        public static final int item_choice_layout = 0x7f0301ce;

        public static final int tab_fragment_layout = 0x7f030308;

        public static final int tab_fragment_button = 0x7f030307;

        public static final int tab_layout = 0x7f030309;

        public static final int gallery_layout = 0x7f03019c;

        public static final int gallery_media = 0x7f03019d;

        public static final int fragment_gallery_error = 0x7f03017f;

        public static final int fragment_gallery_loading = 0x7f030180;

        public static final int pager_tab_fragment_layout = 0x7f030288;

        public static final int share_media_bar = 0x7f0302f2;

        public static final int scrollable_tab_fragment_layout = 0x7f0302e0;

        public static final int share_target_cell_layout = 0x7f0302f4;

        public static final int list_section_divider = 0x7f030247;

        public static final int share_social_entry_layout = 0x7f0302f3;

        public static final int share_toolbar_layout = 0x7f0302f6;

        public static final int share_target_section_top_layout = 0x7f0302f5;

        public static final int list_checkin_region_layout = 0x7f03023d;

        public static final int list_section_footer = 0x7f030248;

        public static final int simple_list_item_check = 0x7f030302;

        public static final int simple_list_item_sort = 0x7f030303;

        public static final int status_layout = 0x7f030305;

        public static final int list_view = 0x7f030249;

        public static final int incubator_search_actionbar = 0x7f0301bc;

        public static final int adapter_layout_placeholder = 0x7f030017;

        public static final int adapter_margin_item = 0x7f030018;

        public static final int adaptet_layout_radio_group = 0x7f030019;

        public static final int community_search_layout = 0x7f030087;

        public static final int share_dark_room_layout = 0x7f0302f0;

        public static final int full_screen_bg = 0x7f030199;

        public static final int item_community_pre_search_section_layout = 0x7f0301d2;

        public static final int item_section_layout = 0x7f03020b;

        public static final int item_community_pre_search_layout = 0x7f0301d1;

        public static final int empty_view_top = 0x7f030120;

        public static final int left_white_divider = 0x7f030235;

        public static final int incubator_searched_community_item_unlist = 0x7f0301c0;

        public static final int nickname_layout = 0x7f030275;

        public static final int prefs_third_party_toggle = 0x7f0302b6;

        public static final int post_entry = 0x7f030297;

        public static final int drawer_layout = 0x7f03010d;

        public static final int bottom_container_layout = 0x7f03002a;

        public static final int incubator_search_no_trending_empty_view = 0x7f0301bd;

        public static final int seach_community_list_divider_white = 0x7f0302e1;

        public static final int incubator_searched_community_item = 0x7f0301bf;

        public static final int toast_image = 0x7f03030b;

        public static final int item_section_header_with_indicator = 0x7f03020a;

        public static final int recycle_container_layout = 0x7f0302dc;

        public static final int moderation_history_empty_view = 0x7f030267;

        public static final int debug_show_text = 0x7f030090;

        public static final int list_divider = 0x7f03023e;

        public static final int list_divider_dark = 0x7f03023f;

        public static final int list_divider_margin_start_end = 0x7f030240;

        public static final int prefs_divider = 0x7f0302b2;

        public static final int prefs_section_item = 0x7f0302b5;

        public static final int prefs_margin_item = 0x7f0302b3;

        public static final int prefs_normal_item = 0x7f0302b4;

        public static final int prefs_toggle = 0x7f0302b7;

        public static final int prefs_warning_item = 0x7f0302b9;

        public static final int drawer_indicator = 0x7f03010c;

        public static final int vote_hold_longer_hint = 0x7f030329;

        public static final int toast_text = 0x7f03030d;

        public static final int toast_layout = 0x7f03030c;

        public static final int button_share_dialog = 0x7f03002c;

        public static final int insert_link_dlg = 0x7f0301c4;

        public static final int dialog_share_turtorial_layout = 0x7f0300f9;

        public static final int dialog_check_layout = 0x7f0300e1;

        public static final int dialog_alert_acm_divider = 0x7f0300d0;

        public static final int dialog_alert_button_divider = 0x7f0300d5;

        public static final int item_post_media = 0x7f0301f9;

        public static final int date_section_header = 0x7f03008e;

        public static final int dialog_action_sheet_button = 0x7f0300c9;

        public static final int delivery_time_layout = 0x7f030091;

        public static final int delivery_time_picker = 0x7f030092;

        public static final int community_share_socail_entry_layout = 0x7f030089;

        public static final int drag_sort_list_layout = 0x7f030105;

        public static final int drag_sort_pager_list_layout = 0x7f030106;

        public static final int amino_template_picker_item = 0x7f03001e;

        public static final int item_search_tags_layout = 0x7f030209;

        public static final int keyword_view = 0x7f030221;

        public static final int community_share_dialog_layout = 0x7f030088;

        public static final int media_add_more_list_item = 0x7f030250;

        public static final int media_pick_latest = 0x7f03025a;

        public static final int item_share_tutorial_layout = 0x7f03020c;

        public static final int item_search_filtered_tag_layout = 0x7f030208;

        public static final int item_community_tag_zero_stats = 0x7f0301d7;

        public static final int chat_bubble_img = 0x7f030043;

        public static final int chat_bubble_text = 0x7f030045;

        public static final int chat_bubble_img_with_attach = 0x7f030044;

        public static final int chat_bubble_text_with_attach = 0x7f030046;

        public static final int chat_bubble_video_with_attach = 0x7f030048;

        public static final int media_image_grid = 0x7f030254;

        public static final int media_picker_gallery_layout = 0x7f03025b;

        public static final int chat_bubble_video = 0x7f030047;

        public static final int chat_bubble_attach = 0x7f030042;

        public static final int media_select_layout = 0x7f03025c;

        public static final int amino_template_picker_item_collapse = 0x7f03001f;

        public static final int amino_template_picker_item_expand = 0x7f030020;

        public static final int amino_template_picker_list_top = 0x7f030021;

        public static final int dialog_input_url = 0x7f0300e5;

        public static final int dialog_popup_bubble = 0x7f0300ee;

        public static final int post_entry_fake = 0x7f030299;

        public static final int media_giphy_picker_title = 0x7f030253;

        public static final int media_organize_list_item = 0x7f030259;

        public static final int media_giphy_picker = 0x7f030252;

        public static final int media_image_picker_button = 0x7f030257;

        public static final int drag_sort_add_btn = 0x7f030103;

        public static final int drag_sort_drag_handle = 0x7f030104;

        public static final int drag_sort_remove_btn = 0x7f030107;

        public static final int dialog_action_sheet_layout = 0x7f0300cd;

        public static final int dialog_action_sheet_divider_dark = 0x7f0300cc;

        public static final int dialog_action_sheet_divider = 0x7f0300cb;

        public static final int dialog_action_sheet_button_dark = 0x7f0300ca;

        public static final int dialog_action_sheet_title = 0x7f0300ce;

        public static final int dialog_alert_acm_layout = 0x7f0300d1;

        public static final int dialog_alert_layout = 0x7f0300de;

        public static final int dialog_alert_button_acm = 0x7f0300d3;

        public static final int dialog_alert_button_blue = 0x7f0300d4;

        public static final int dialog_alert_button_gray = 0x7f0300d6;

        public static final int dialog_alert_button_green = 0x7f0300d7;

        public static final int dialog_alert_button_grey = 0x7f0300d8;

        public static final int dialog_alert_button_purple = 0x7f0300d9;

        public static final int dialog_alert_button_red = 0x7f0300da;

        public static final int dialog_alert_button_red_corner = 0x7f0300db;

        public static final int dialog_alert_button_transparent = 0x7f0300dc;

        public static final int dialog_alert_edit = 0x7f0300dd;

        public static final int dialog_alert_message = 0x7f0300df;

        public static final int dialog_share_backup = 0x7f0300f8;

        public static final int dialog_share = 0x7f0300f7;

        public static final int dialog_single_choice_default_layout = 0x7f0300fa;

        public static final int activity_base = 0x7f030016;

        public static final int amino_template_feature_ul = 0x7f03001d;

        public static final int community_request_dialog = 0x7f030086;

        public static final int dialog_list = 0x7f0300e8;

        public static final int dialog_progress_horizontal_layout = 0x7f0300ef;

        public static final int item_community_tag_end_item = 0x7f0301d4;

        public static final int item_community_tag_layout = 0x7f0301d5;

        public static final int item_community_tag_start_item = 0x7f0301d6;

        public static final int item_modeartion_history = 0x7f0301ef;

        public static final int list_layout_contain_yt = 0x7f030243;

        public static final int media_image_picker = 0x7f030255;

        public static final int media_image_picker_album = 0x7f030256;

        public static final int media_image_picker_title = 0x7f030258;

        public static final int prefs_toggle_item = 0x7f0302b8;

        public static final int share_community_content_layout = 0x7f0302ef;

        public static final int webview_layout = 0x7f03032b;
    }
 
    public static final class integer {
 
        public static final int google_play_services_version = 0x7f0d0000;
    }
}
