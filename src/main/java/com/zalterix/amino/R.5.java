package com.zalterix.amino;

public final class R {

    public static final class string {
        public static final int feed_blog_repost_default = 0x7f070255;

        public static final int feed_null = 0x7f070256;

        public static final int filter = 0x7f070257;

        public static final int filtered_by_traits = 0x7f070258;

        public static final int first_check_in_message = 0x7f070259;

        public static final int first_launch_notify_message = 0x7f07025a;

        public static final int flag_already_resolved = 0x7f07025b;

        public static final int flag_block_user = 0x7f07025c;

        public static final int flag_bullying = 0x7f07025d;

        public static final int flag_community = 0x7f07025e;

        public static final int flag_filter_all = 0x7f07025f;

        public static final int flag_filter_art_theft = 0x7f070260;

        public static final int flag_filter_bullying = 0x7f070261;

        public static final int flag_filter_inappropriate_content = 0x7f070262;

        public static final int flag_filter_off_topic = 0x7f070263;

        public static final int flag_filter_others = 0x7f070264;

        public static final int flag_filter_resolved = 0x7f070265;

        public static final int flag_filter_spam = 0x7f070266;

        public static final int flag_filter_trolling = 0x7f070267;

        public static final int flag_filter_violent_content = 0x7f070268;

        public static final int flag_for_review = 0x7f070269;

        public static final int flag_go_to_next = 0x7f07026a;

        public static final int flag_inappropriate = 0x7f07026b;

        public static final int flag_inappropriate_request = 0x7f07026c;

        public static final int flag_incorrect_answer = 0x7f07026d;

        public static final int flag_message_hint = 0x7f07026e;

        public static final int flag_notify_message = 0x7f07026f;

        public static final int flag_notify_title = 0x7f070270;

        public static final int flag_off_topic = 0x7f070271;

        public static final int flag_other = 0x7f070272;

        public static final int flag_profile_related = 0x7f070273;

        public static final int flag_resolve = 0x7f070274;

        public static final int flag_resolve_bullying = 0x7f070275;

        public static final int flag_resolve_empty_info1 = 0x7f070276;

        public static final int flag_resolve_empty_info2 = 0x7f070277;

        public static final int flag_resolve_empty_info3 = 0x7f070278;

        public static final int flag_resolve_error = 0x7f070279;

        public static final int flag_resolve_reason = 0x7f07027a;

        public static final int flag_resolve_spam = 0x7f07027b;

        public static final int flag_resolve_topic = 0x7f07027c;

        public static final int flag_resolve_violated_guidelines = 0x7f07027d;

        public static final int flag_resolved = 0x7f07027e;

        public static final int flag_resolved_lowercap = 0x7f07027f;

        public static final int flag_sexually_explicit = 0x7f070280;

        public static final int flag_sexually_profile = 0x7f070281;

        public static final int flag_some_post = 0x7f070282;

        public static final int flag_some_said = 0x7f070283;

        public static final int flag_spam = 0x7f070284;

        public static final int flag_successfully = 0x7f070285;

        public static final int flag_title = 0x7f070286;

        public static final int flag_type_chat_room = 0x7f070287;

        public static final int flag_type_community_collection = 0x7f070288;

        public static final int flag_type_favorite_category = 0x7f070289;

        public static final int flag_violent = 0x7f07028a;

        public static final int flag_violent_image = 0x7f07028b;

        public static final int flagged_for = 0x7f07028c;

        public static final int flurry_id = 0x7f070830;

        public static final int folder_empty = 0x7f07028d;

        public static final int folders = 0x7f07028e;

        public static final int for_current_amino = 0x7f07028f;

        public static final int forward_placeholder = 0x7f070290;

        public static final int from_my_uploads = 0x7f070291;

        public static final int from_other_shared_album = 0x7f070292;

        public static final int front_empty_info1 = 0x7f070293;

        public static final int gallery = 0x7f070294;

        public static final int general = 0x7f070295;

        public static final int get_it = 0x7f070296;

        public static final int global = 0x7f070297;

        public static final int go_back = 0x7f070298;

        public static final int go_to_my_uploads_confirm_message = 0x7f070299;

        public static final int good_community_traits = 0x7f07029a;

        public static final int google_app_id = 0x7f070831;

        public static final int google_map_apikey = 0x7f070832;

        public static final int google_service_not_available = 0x7f07029b;

        public static final int got_it = 0x7f07029c;

        public static final int goto_link_invalid = 0x7f07029d;

        public static final int goto_url = 0x7f07029e;

        public static final int guidelines_offical = 0x7f07029f;

        public static final int have_no_score = 0x7f0702a0;

        public static final int head_lines = 0x7f0702a1;

        public static final int headline_empty_message = 0x7f0702a2;

        public static final int help_center_url = 0x7f0702a3;

        public static final int hide = 0x7f0702a4;

        public static final int hold_longer = 0x7f0702a5;

        public static final int home_failover_message = 0x7f0702a6;

        public static final int home_no_home_page = 0x7f0702a7;

        public static final int important = 0x7f0702a8;

        public static final int important_notice = 0x7f0702a9;

        public static final int important_notice_alert = 0x7f0702aa;

        public static final int incomplete_account_info = 0x7f0702ab;

        public static final int incorrect_verification_code = 0x7f0702ac;

        public static final int info = 0x7f0702ad;

        public static final int insert_link_btn = 0x7f0702ae;

        public static final int insert_link_hint = 0x7f0702af;

        public static final int insert_link_title = 0x7f0702b0;

        public static final int invalid_email = 0x7f0702b1;

        public static final int invitation_to_agent = 0x7f0702b2;

        public static final int invitation_to_curator = 0x7f0702b3;

        public static final int invitation_to_leader = 0x7f0702b4;

        public static final int invited_by = 0x7f0702b5;

        public static final int ion_alert = 0x7f070833;

        public static final int ion_alert_circled = 0x7f070834;

        public static final int ion_android_add = 0x7f070835;

        public static final int ion_android_add_circle = 0x7f070836;

        public static final int ion_android_alarm_clock = 0x7f070837;

        public static final int ion_android_alert = 0x7f070838;

        public static final int ion_android_apps = 0x7f070839;

        public static final int ion_android_archive = 0x7f07083a;

        public static final int ion_android_arrow_back = 0x7f07083b;

        public static final int ion_android_arrow_down = 0x7f07083c;

        public static final int ion_android_arrow_dropdown = 0x7f07083d;

        public static final int ion_android_arrow_dropdown_circle = 0x7f07083e;

        public static final int ion_android_arrow_dropleft = 0x7f07083f;

        public static final int ion_android_arrow_dropleft_circle = 0x7f070840;

        public static final int ion_android_arrow_dropright = 0x7f070841;

        public static final int ion_android_arrow_dropright_circle = 0x7f070842;

        public static final int ion_android_arrow_dropup = 0x7f070843;

        public static final int ion_android_arrow_dropup_circle = 0x7f070844;

        public static final int ion_android_arrow_forward = 0x7f070845;

        public static final int ion_android_arrow_up = 0x7f070846;

        public static final int ion_android_attach = 0x7f070847;

        public static final int ion_android_bar = 0x7f070848;

        public static final int ion_android_bicycle = 0x7f070849;

        public static final int ion_android_boat = 0x7f07084a;

        public static final int ion_android_bookmark = 0x7f07084b;

        public static final int ion_android_bulb = 0x7f07084c;

        public static final int ion_android_bus = 0x7f07084d;

        public static final int ion_android_calendar = 0x7f07084e;

        public static final int ion_android_call = 0x7f07084f;

        public static final int ion_android_camera = 0x7f070850;

        public static final int ion_android_cancel = 0x7f070851;

        public static final int ion_android_car = 0x7f070852;

        public static final int ion_android_cart = 0x7f070853;

        public static final int ion_android_chat = 0x7f070854;

        public static final int ion_android_checkbox = 0x7f070855;

        public static final int ion_android_checkbox_blank = 0x7f070856;

        public static final int ion_android_checkbox_outline = 0x7f070857;

        public static final int ion_android_checkbox_outline_blank = 0x7f070858;

        public static final int ion_android_checkmark_circle = 0x7f070859;

        public static final int ion_android_clipboard = 0x7f07085a;

        public static final int ion_android_close = 0x7f07085b;

        public static final int ion_android_cloud = 0x7f07085c;

        public static final int ion_android_cloud_circle = 0x7f07085d;

        public static final int ion_android_cloud_done = 0x7f07085e;

        public static final int ion_android_cloud_outline = 0x7f07085f;

        public static final int ion_android_color_palette = 0x7f070860;

        public static final int ion_android_compass = 0x7f070861;

        public static final int ion_android_contact = 0x7f070862;

        public static final int ion_android_contacts = 0x7f070863;

        public static final int ion_android_contract = 0x7f070864;

        public static final int ion_android_create = 0x7f070865;

        public static final int ion_android_delete = 0x7f070866;

        public static final int ion_android_desktop = 0x7f070867;

        public static final int ion_android_document = 0x7f070868;

        public static final int ion_android_done = 0x7f070869;

        public static final int ion_android_done_all = 0x7f07086a;

        public static final int ion_android_download = 0x7f07086b;

        public static final int ion_android_drafts = 0x7f07086c;

        public static final int ion_android_exit = 0x7f07086d;

        public static final int ion_android_expand = 0x7f07086e;

        public static final int ion_android_favorite = 0x7f07086f;

        public static final int ion_android_favorite_outline = 0x7f070870;

        public static final int ion_android_film = 0x7f070871;

        public static final int ion_android_folder = 0x7f070872;

        public static final int ion_android_folder_open = 0x7f070873;

        public static final int ion_android_funnel = 0x7f070874;

        public static final int ion_android_globe = 0x7f070875;

        public static final int ion_android_hand = 0x7f070876;

        public static final int ion_android_hangout = 0x7f070877;

        public static final int ion_android_happy = 0x7f070878;

        public static final int ion_android_home = 0x7f070879;

        public static final int ion_android_image = 0x7f07087a;

        public static final int ion_android_laptop = 0x7f07087b;

        public static final int ion_android_list = 0x7f07087c;

        public static final int ion_android_locate = 0x7f07087d;

        public static final int ion_android_lock = 0x7f07087e;

        public static final int ion_android_mail = 0x7f07087f;

        public static final int ion_android_map = 0x7f070880;

        public static final int ion_android_menu = 0x7f070881;

        public static final int ion_android_microphone = 0x7f070882;

        public static final int ion_android_microphone_off = 0x7f070883;

        public static final int ion_android_more_horizontal = 0x7f070884;

        public static final int ion_android_more_vertical = 0x7f070885;

        public static final int ion_android_navigate = 0x7f070886;

        public static final int ion_android_notifications = 0x7f070887;

        public static final int ion_android_notifications_none = 0x7f070888;

        public static final int ion_android_notifications_off = 0x7f070889;

        public static final int ion_android_open = 0x7f07088a;

        public static final int ion_android_options = 0x7f07088b;

        public static final int ion_android_people = 0x7f07088c;

        public static final int ion_android_person = 0x7f07088d;

        public static final int ion_android_person_add = 0x7f07088e;

        public static final int ion_android_phone_landscape = 0x7f07088f;

        public static final int ion_android_phone_portrait = 0x7f070890;

        public static final int ion_android_pin = 0x7f070891;

        public static final int ion_android_plane = 0x7f070892;

        public static final int ion_android_playstore = 0x7f070893;

        public static final int ion_android_print = 0x7f070894;

        public static final int ion_android_radio_button_off = 0x7f070895;

        public static final int ion_android_radio_button_on = 0x7f070896;

        public static final int ion_android_refresh = 0x7f070897;

        public static final int ion_android_remove = 0x7f070898;

        public static final int ion_android_remove_circle = 0x7f070899;

        public static final int ion_android_restaurant = 0x7f07089a;

        public static final int ion_android_sad = 0x7f07089b;

        public static final int ion_android_search = 0x7f07089c;

        public static final int ion_android_send = 0x7f07089d;

        public static final int ion_android_settings = 0x7f07089e;

        public static final int ion_android_share = 0x7f07089f;

        public static final int ion_android_share_alt = 0x7f0708a0;

        public static final int ion_android_star = 0x7f0708a1;

        public static final int ion_android_star_half = 0x7f0708a2;

        public static final int ion_android_star_outline = 0x7f0708a3;

        public static final int ion_android_stopwatch = 0x7f0708a4;

        public static final int ion_android_subway = 0x7f0708a5;

        public static final int ion_android_sunny = 0x7f0708a6;

        public static final int ion_android_sync = 0x7f0708a7;

        public static final int ion_android_textsms = 0x7f0708a8;

        public static final int ion_android_time = 0x7f0708a9;

        public static final int ion_android_train = 0x7f0708aa;

        public static final int ion_android_unlock = 0x7f0708ab;

        public static final int ion_android_upload = 0x7f0708ac;

        public static final int ion_android_volume_down = 0x7f0708ad;

        public static final int ion_android_volume_mute = 0x7f0708ae;

        public static final int ion_android_volume_off = 0x7f0708af;

        public static final int ion_android_volume_up = 0x7f0708b0;

        public static final int ion_android_walk = 0x7f0708b1;

        public static final int ion_android_warning = 0x7f0708b2;

        public static final int ion_android_watch = 0x7f0708b3;

        public static final int ion_android_wifi = 0x7f0708b4;

        public static final int ion_aperture = 0x7f0708b5;

        public static final int ion_archive = 0x7f0708b6;

        public static final int ion_arrow_down_a = 0x7f0708b7;

        public static final int ion_arrow_down_b = 0x7f0708b8;

        public static final int ion_arrow_down_c = 0x7f0708b9;

        public static final int ion_arrow_expand = 0x7f0708ba;

        public static final int ion_arrow_graph_down_left = 0x7f0705c5;

        public static final int ion_arrow_graph_down_right = 0x7f0705c6;

        public static final int ion_arrow_graph_up_left = 0x7f0705c7;

        public static final int ion_arrow_graph_up_right = 0x7f0705c8;

        public static final int ion_arrow_left_a = 0x7f0705c9;

        public static final int ion_arrow_left_b = 0x7f0705ca;

        public static final int ion_arrow_left_c = 0x7f0705cb;

        public static final int ion_arrow_move = 0x7f0708bb;

        public static final int ion_arrow_resize = 0x7f0708bc;

        public static final int ion_arrow_return_left = 0x7f0705cc;

        public static final int ion_arrow_return_right = 0x7f0705cd;

        public static final int ion_arrow_right_a = 0x7f0705ce;

        public static final int ion_arrow_right_b = 0x7f0705cf;

        public static final int ion_arrow_right_c = 0x7f0705d0;

        public static final int ion_arrow_shrink = 0x7f0708bd;

        public static final int ion_arrow_swap = 0x7f0708be;

        public static final int ion_arrow_up_a = 0x7f0708bf;

        public static final int ion_arrow_up_b = 0x7f0708c0;

        public static final int ion_arrow_up_c = 0x7f0708c1;

        public static final int ion_asterisk = 0x7f0708c2;

        public static final int ion_at = 0x7f0708c3;

        public static final int ion_backspace = 0x7f0708c4;

        public static final int ion_backspace_outline = 0x7f0708c5;

        public static final int ion_bag = 0x7f0708c6;

        public static final int ion_battery_charging = 0x7f0708c7;

        public static final int ion_battery_empty = 0x7f0708c8;

        public static final int ion_battery_full = 0x7f0708c9;

        public static final int ion_battery_half = 0x7f0708ca;

        public static final int ion_battery_low = 0x7f0708cb;

        public static final int ion_beaker = 0x7f0708cc;

        public static final int ion_beer = 0x7f0708cd;

        public static final int ion_bluetooth = 0x7f0708ce;

        public static final int ion_bonfire = 0x7f0708cf;

        public static final int ion_bookmark = 0x7f0708d0;

        public static final int ion_bowtie = 0x7f0708d1;

        public static final int ion_briefcase = 0x7f0708d2;

        public static final int ion_bug = 0x7f0708d3;

        public static final int ion_calculator = 0x7f0708d4;

        public static final int ion_calendar = 0x7f0708d5;

        public static final int ion_camera = 0x7f0708d6;

        public static final int ion_card = 0x7f0708d7;

        public static final int ion_cash = 0x7f0708d8;

        public static final int ion_chatbox = 0x7f0708d9;

        public static final int ion_chatbox_working = 0x7f0708da;

        public static final int ion_chatboxes = 0x7f0708db;

        public static final int ion_chatbubble = 0x7f0708dc;

        public static final int ion_chatbubble_working = 0x7f0708dd;

        public static final int ion_chatbubbles = 0x7f0708de;

        public static final int ion_checkmark = 0x7f0708df;

        public static final int ion_checkmark_circled = 0x7f0708e0;

        public static final int ion_checkmark_round = 0x7f0708e1;

        public static final int ion_chevron_down = 0x7f0708e2;

        public static final int ion_chevron_left = 0x7f0705d1;

        public static final int ion_chevron_right = 0x7f0705d2;

        public static final int ion_chevron_up = 0x7f0708e3;

        public static final int ion_clipboard = 0x7f0708e4;

        public static final int ion_clock = 0x7f0708e5;

        public static final int ion_close = 0x7f0708e6;

        public static final int ion_close_circled = 0x7f0708e7;

        public static final int ion_close_empty = 0x7f0708e8;

        public static final int ion_close_round = 0x7f0708e9;

        public static final int ion_closed_captioning = 0x7f0708ea;

        public static final int ion_cloud = 0x7f0708eb;

        public static final int ion_code = 0x7f0708ec;

        public static final int ion_code_download = 0x7f0708ed;

        public static final int ion_code_working = 0x7f0708ee;

        public static final int ion_coffee = 0x7f0708ef;

        public static final int ion_compass = 0x7f0708f0;

        public static final int ion_compose = 0x7f0708f1;

        public static final int ion_connection_bars = 0x7f0708f2;

        public static final int ion_contrast = 0x7f0708f3;

        public static final int ion_crop = 0x7f0708f4;

        public static final int ion_cube = 0x7f0708f5;

        public static final int ion_disc = 0x7f0708f6;

        public static final int ion_document = 0x7f0708f7;

        public static final int ion_document_text = 0x7f0708f8;

        public static final int ion_drag = 0x7f0708f9;

        public static final int ion_earth = 0x7f0708fa;

        public static final int ion_easel = 0x7f0708fb;

        public static final int ion_edit = 0x7f0708fc;

        public static final int ion_egg = 0x7f0708fd;

        public static final int ion_eject = 0x7f0708fe;

        public static final int ion_email = 0x7f0708ff;

        public static final int ion_email_unread = 0x7f070900;

        public static final int ion_erlenmeyer_flask = 0x7f070901;

        public static final int ion_erlenmeyer_flask_bubbles = 0x7f070902;

        public static final int ion_eye = 0x7f070903;

        public static final int ion_eye_disabled = 0x7f070904;

        public static final int ion_female = 0x7f070905;

        public static final int ion_filing = 0x7f070906;

        public static final int ion_film_marker = 0x7f070907;

        public static final int ion_fireball = 0x7f070908;

        public static final int ion_flag = 0x7f070909;

        public static final int ion_flame = 0x7f07090a;

        public static final int ion_flash = 0x7f07090b;

        public static final int ion_flash_off = 0x7f07090c;

        public static final int ion_folder = 0x7f07090d;

        public static final int ion_fork = 0x7f07090e;

        public static final int ion_fork_repo = 0x7f07090f;

        public static final int ion_forward = 0x7f070910;

        public static final int ion_funnel = 0x7f070911;

        public static final int ion_gear_a = 0x7f070912;

        public static final int ion_gear_b = 0x7f070913;

        public static final int ion_grid = 0x7f070914;

        public static final int ion_hammer = 0x7f070915;

        public static final int ion_happy = 0x7f070916;

        public static final int ion_happy_outline = 0x7f070917;

        public static final int ion_headphone = 0x7f070918;

        public static final int ion_heart = 0x7f070919;

        public static final int ion_heart_broken = 0x7f07091a;

        public static final int ion_help = 0x7f07091b;

        public static final int ion_help_buoy = 0x7f07091c;

        public static final int ion_help_circled = 0x7f07091d;

        public static final int ion_home = 0x7f07091e;

        public static final int ion_icecream = 0x7f07091f;

        public static final int ion_image = 0x7f070920;

        public static final int ion_images = 0x7f070921;

        public static final int ion_information = 0x7f070922;

        public static final int ion_information_circled = 0x7f070923;

        public static final int ion_ionic = 0x7f070924;

        public static final int ion_ios_alarm = 0x7f070925;

        public static final int ion_ios_alarm_outline = 0x7f070926;

        public static final int ion_ios_albums = 0x7f070927;

        public static final int ion_ios_albums_outline = 0x7f070928;

        public static final int ion_ios_americanfootball = 0x7f070929;

        public static final int ion_ios_americanfootball_outline = 0x7f07092a;

        public static final int ion_ios_analytics = 0x7f07092b;

        public static final int ion_ios_analytics_outline = 0x7f07092c;

        public static final int ion_ios_arrow_back = 0x7f07092d;

        public static final int ion_ios_arrow_down = 0x7f07092e;

        public static final int ion_ios_arrow_forward = 0x7f07092f;

        public static final int ion_ios_arrow_left = 0x7f0705d3;

        public static final int ion_ios_arrow_right = 0x7f0705d4;

        public static final int ion_ios_arrow_thin_down = 0x7f070930;

        public static final int ion_ios_arrow_thin_left = 0x7f0705d5;

        public static final int ion_ios_arrow_thin_right = 0x7f0705d6;

        public static final int ion_ios_arrow_thin_up = 0x7f070931;

        public static final int ion_ios_arrow_up = 0x7f070932;

        public static final int ion_ios_at = 0x7f070933;

        public static final int ion_ios_at_outline = 0x7f070934;

        public static final int ion_ios_barcode = 0x7f070935;

        public static final int ion_ios_barcode_outline = 0x7f070936;

        public static final int ion_ios_baseball = 0x7f070937;

        public static final int ion_ios_baseball_outline = 0x7f070938;

        public static final int ion_ios_basketball = 0x7f070939;

        public static final int ion_ios_basketball_outline = 0x7f07093a;

        public static final int ion_ios_bell = 0x7f07093b;

        public static final int ion_ios_bell_outline = 0x7f07093c;

        public static final int ion_ios_body = 0x7f07093d;

        public static final int ion_ios_body_outline = 0x7f07093e;

        public static final int ion_ios_bolt = 0x7f07093f;

        public static final int ion_ios_bolt_outline = 0x7f070940;

        public static final int ion_ios_book = 0x7f070941;

        public static final int ion_ios_book_outline = 0x7f070942;

        public static final int ion_ios_bookmarks = 0x7f070943;

        public static final int ion_ios_bookmarks_outline = 0x7f070944;

        public static final int ion_ios_box = 0x7f070945;

        public static final int ion_ios_box_outline = 0x7f070946;

        public static final int ion_ios_briefcase = 0x7f070947;

        public static final int ion_ios_briefcase_outline = 0x7f070948;

        public static final int ion_ios_browsers = 0x7f070949;

        public static final int ion_ios_browsers_outline = 0x7f07094a;

        public static final int ion_ios_calculator = 0x7f07094b;

        public static final int ion_ios_calculator_outline = 0x7f07094c;

        public static final int ion_ios_calendar = 0x7f07094d;

        public static final int ion_ios_calendar_outline = 0x7f07094e;

        public static final int ion_ios_camera = 0x7f07094f;

        public static final int ion_ios_camera_outline = 0x7f070950;

        public static final int ion_ios_cart = 0x7f070951;

        public static final int ion_ios_cart_outline = 0x7f070952;

        public static final int ion_ios_chatboxes = 0x7f070953;

        public static final int ion_ios_chatboxes_outline = 0x7f070954;

        public static final int ion_ios_chatbubble = 0x7f070955;

        public static final int ion_ios_chatbubble_outline = 0x7f070956;

        public static final int ion_ios_checkmark = 0x7f070957;

        public static final int ion_ios_checkmark_empty = 0x7f070958;

        public static final int ion_ios_checkmark_outline = 0x7f070959;

        public static final int ion_ios_circle_filled = 0x7f07095a;

        public static final int ion_ios_circle_outline = 0x7f07095b;

        public static final int ion_ios_clock = 0x7f07095c;

        public static final int ion_ios_clock_outline = 0x7f07095d;

        public static final int ion_ios_close = 0x7f07095e;

        public static final int ion_ios_close_empty = 0x7f07095f;

        public static final int ion_ios_close_outline = 0x7f070960;

        public static final int ion_ios_cloud = 0x7f070961;

        public static final int ion_ios_cloud_download = 0x7f070962;

        public static final int ion_ios_cloud_download_outline = 0x7f070963;

        public static final int ion_ios_cloud_outline = 0x7f070964;

        public static final int ion_ios_cloud_upload = 0x7f070965;

        public static final int ion_ios_cloud_upload_outline = 0x7f070966;

        public static final int ion_ios_cloudy = 0x7f070967;

        public static final int ion_ios_cloudy_night = 0x7f070968;

        public static final int ion_ios_cloudy_night_outline = 0x7f070969;

        public static final int ion_ios_cloudy_outline = 0x7f07096a;

        public static final int ion_ios_cog = 0x7f07096b;

        public static final int ion_ios_cog_outline = 0x7f07096c;

        public static final int ion_ios_color_filter = 0x7f07096d;

        public static final int ion_ios_color_filter_outline = 0x7f07096e;

        public static final int ion_ios_color_wand = 0x7f07096f;

        public static final int ion_ios_color_wand_outline = 0x7f070970;

        public static final int ion_ios_compose = 0x7f070971;

        public static final int ion_ios_compose_outline = 0x7f070972;

        public static final int ion_ios_contact = 0x7f070973;

        public static final int ion_ios_contact_outline = 0x7f070974;

        public static final int ion_ios_copy = 0x7f070975;
    }
}
