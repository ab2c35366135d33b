package com.zalterix.pushservice;

public final class R {

    public static final class transition {
        public static final int my_transition = 0x7f050000;
    }

    public static final class styleable {
        public static final int AminoTheme_themeAmino             = 0;
        public static final int AminoTheme_themeDark              = 1;
        public static final int AminoTheme_themeActionbarOverlay  = 2;
        public static final int AminoTheme_themeTranslucentStatus = 3;
        public static final int[] AminoTheme = new int[]{
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
        };

        public static final int AutoFitTextView_minTextSize                   = 0;
        public static final int AutoFitTextView_fitSize                        = 1;
        public static final int[] AutoFitTextView = new int[]{
                0x7f010006, 0x7f010007
        };

        public static final int AutoScaleTextView_maxScaleTextSize  = 0;
        public static final int AutoScaleTextView_minScaleTextSize  = 1;
        public static final int AutoScaleTextView_defaultAtWidth    = 2;
        public static final int AutoScaleTextView_defaultAtHeight   = 3;
        public static final int AutoScaleTextView_excludePadding    = 4;
        public static final int[] AutoScaleTextView = new int[]{
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
        };

        public static final int BlurImageView_blurRadius    = 0;
        public static final int BlurImageView_lightenColor  = 1;
        public static final int BlurImageView_ignoreResize  = 2;
        public static final int[] BlurImageView = new int[]{
                0x7f010010, 0x7f010011, 0x7f010012
        };

        public static final int BottomDrawerContainer_dismiss_threshold = 0;
        public static final int BottomDrawerContainer_top_threshold     = 1;
        public static final int BottomDrawerContainer_translate_mode    = 2;
        public static final int[] BottomDrawerContainer = new int[]{
                0x7f010013, 0x7f010014, 0x7f010015
        };

        public static final int ChatBubbleView_widthMargin = 0;
        public static final int[] ChatBubbleView = new int[]{
                0x7f010023
        };

        public static final int ChatImageView_estimateWidth  = 0;
        public static final int ChatImageView_estimateHeight = 1;
        public static final int[] ChatImageView = new int[]{
                0x7f010024, 0x7f010025
        };

        public static final int CheckMarkView_check_mark_duration = 0;
        public static final int[] CheckMarkView = new int[]{
                0x7f010026
        };

        public static final int CommunityTagFlowLayout_tag_selected_limitation = 0;
        public static final int[] CommunityTagFlowLayout = new int[]{
                0x7f010027
        };

        public static final int DragSortListView_collapsed_height             = 0;
        public static final int DragSortListView_drag_scroll_start            = 1;
        public static final int DragSortListView_max_drag_scroll_speed        = 2;
        public static final int DragSortListView_float_background_color       = 3;
        public static final int DragSortListView_remove_mode                  = 4;
        public static final int DragSortListView_track_drag_sort              = 5;
        public static final int DragSortListView_float_alpha                  = 6;
        public static final int DragSortListView_slide_shuffle_speed          = 7;
        public static final int DragSortListView_remove_animation_duration    = 8;
        public static final int DragSortListView_drop_animation_duration      = 9;
        public static final int DragSortListView_drag_enabled                 = 10;
        public static final int DragSortListView_sort_enabled                 = 11;
        public static final int DragSortListView_remove_enabled               = 12;
        public static final int DragSortListView_drag_start_mode              = 13;
        public static final int DragSortListView_drag_handle_id               = 14;
        public static final int DragSortListView_fling_handle_id              = 15;
        public static final int DragSortListView_click_remove_id              = 16;
        public static final int DragSortListView_use_default_controller       = 17;
        public static final int[] DragSortListView = new int[]{
                0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
                0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
                0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
                0x7f010037, 0x7f010038, 0x7f010039
        };

        public static final int EmojioneView_emojiUnicode   = 0;
        public static final int EmojioneView_emojiShortName = 1;
        public static final int[] EmojioneView = new int[]{
                0x7f01003a, 0x7f01003b
        };

        public static final int ExpandTextView_expandId = 0;
        public static final int[] ExpandTextView = new int[]{
                0x7f01003c
        };

        public static final int FlagItemLayout_left_text      = 0;
        public static final int FlagItemLayout_right_type     = 1;
        public static final int FlagItemLayout_show_divider   = 2;
        public static final int[] FlagItemLayout = new int[]{
                0x7f01003e, 0x7f01003f, 0x7f010040
        };

        public static final int FlexLayout_Layout_layout_left     = 0;
        public static final int FlexLayout_Layout_layout_right    = 1;
        public static final int FlexLayout_Layout_layout_top      = 2;
        public static final int FlexLayout_Layout_layout_bottom   = 3;
        public static final int FlexLayout_Layout_layout_centerX  = 4;
        public static final int FlexLayout_Layout_layout_centerY  = 5;
        public static final int FlexLayout_Layout_layout_width    = 6;
        public static final int FlexLayout_Layout_layout_height   = 7;
        public static final int[] FlexLayout_Layout = new int[]{
                0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
                0x7f010046, 0x7f010047, 0x7f010048
        };

        public static final int FlexSizeImageView_preferredRatio = 0;
        public static final int[] FlexSizeImageView = new int[]{
                0x7f010049
        };

        public static final int FontAwesomeImageView_icon_src = 0;
        public static final int FontAwesomeImageView_icon_color = 1;
        public static final int FontAwesomeImageView_icon_size = 2;
        public static final int[] FontAwesomeImageView = new int[]{
                0x7f01004a, 0x7f01004b, 0x7f01004c
        };

        public static final int FontAwesomeRatingBar_rating0Text  = 0;
        public static final int FontAwesomeRatingBar_rating0Color = 1;
        public static final int FontAwesomeRatingBar_rating1Text  = 2;
        public static final int FontAwesomeRatingBar_rating1Color = 3;
        public static final int FontAwesomeRatingBar_ratingMax    = 4;
        public static final int[] FontAwesomeRatingBar = new int[]{
                0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051
        };

        public static final int FullsizeImageView_hidingHeight = 0;
        public static final int FullsizeImageView_preload      = 1;
        public static final int[] FullsizeImageView = new int[]{
                0x7f010052, 0x7f010053
        };

        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifTextureView = new int[]{
                0x7f010054, 0x7f010055
        };

        public static final int GifView_freezesAnimation = 0;
        public static final int[] GifView = new int[]{
                0x7f010056
        };

        public static final int KeywordsView_keywordSize       = 0;
        public static final int KeywordsView_keywordPadding    = 1;
        public static final int KeywordsView_keywordPaddingTop = 2;
        public static final int KeywordsView_keywordMargin     = 3;
        public static final int KeywordsView_keywordBackground = 4;
        public static final int KeywordsView_keywordColor      = 5;
        public static final int[] KeywordsView = new int[]{
                0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
                0x7f01005c
        };

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio       = 1;
        public static final int LoadingImageView_circleCrop             = 2;
        public static final int[] LoadingImageView = new int[]{
                0x7f01005d, 0x7f01005e, 0x7f01005f
        };

        public static final int MaskView_maskShape       = 0;
        public static final int MaskView_maskStrokeWidth = 1;
        public static final int MaskView_maskStrokeColor = 2;
        public static final int[] MaskView = new int[]{
                0x7f010071, 0x7f010072, 0x7f010073
        };

        public static final int NVFlowLayout_flow_gravity     = 0;
        public static final int NVFlowLayout_max_tag_count    = 1;
        public static final int NVFlowLayout_max_tag_lines    = 2;
        public static final int NVFlowLayout_show_end_item    = 3;
        public static final int NVFlowLayout_show_start_item  = 4;
        public static final int[] NVFlowLayout = new int[]{
                0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078
        };

        public static final int NVImageView_cornerRadius     = 0;
        public static final int NVImageView_cornerMask       = 1;
        public static final int NVImageView_monochrome       = 2;
        public static final int NVImageView_strokeWidth      = 3;
        public static final int NVImageView_strokeColor      = 4;
        public static final int NVImageView_defaultDrawable  = 5;
        public static final int NVImageView_loadingDrawable  = 6;
        public static final int NVImageView_errorDrawable    = 7;
        public static final int NVImageView_scalePlaceholder = 8;
        public static final int NVImageView_hidePlayButton   = 9;
        public static final int NVImageView_imageType        = 10;
        public static final int[] NVImageView = new int[]{
                0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d,
                0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
                0x7f010083
        };

        public static final int NVPagerTabLayout_tab_mode        = 0;
        public static final int NVPagerTabLayout_indicator_h_offset = 1;
        public static final int NVPagerTabLayout_indicator_v_offset = 2;
        public static final int NVPagerTabLayout_indicator_color    = 3;
        public static final int NVPagerTabLayout_indicator_show     = 4;
        public static final int NVPagerTabLayout_segment_control    = 5;
        public static final int[] NVPagerTabLayout = new int[]{
                0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
                0x7f010089
        };

        public static final int NVRichRecycleView_main_layout_id  = 0;
        public static final int NVRichRecycleView_empty_layout_id = 1;
        public static final int NVRichRecycleView_more_progress_id = 2;
        public static final int NVRichRecycleView_progress_id = 3;
        public static final int[] NVRichRecycleView = new int[]{
                0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d
        };

        public static final int NicknameView_android_textSize       = 0;
        public static final int NicknameView_android_textStyle      = 1;
        public static final int NicknameView_android_textColor      = 2;
        public static final int NicknameView_hideRankingBadge = 3;
        public static final int NicknameView_hideRole       = 4;
        public static final int NicknameView_useBigBadge    = 5;
        public static final int[] NicknameView = new int[]{
                0x01010095, 0x01010097, 0x01010098, 0x7f010091, 0x7f010092,
                0x7f010093
        };

        public static final int PopupBubble_popupBubbleRadius        = 0;
        public static final int PopupBubble_popupBubbleShadowSize    = 1;
        public static final int PopupBubble_popupBubbleShadowColor   = 2;
        public static final int PopupBubble_popupBubbleIndicatorSize = 3;
        public static final int PopupBubble_popupBubbleColor         = 4;
        public static final int PopupBubble_popupBubbleStrokeWidth   = 5;
        public static final int PopupBubble_popupBubbleStrokeColor   = 6;
        public static final int[] PopupBubble = new int[]{
                0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
                0x7f010099, 0x7f01009a
        };

        public static final int PushButton_pushButtonColor    = 0;
        public static final int PushButton_pushButtonColorDark = 1;
        public static final int PushButton_pushButtonLift     = 2;
        public static final int PushButton_pushButtonWider    = 3;
        public static final int PushButton_pushShadowAlpha    = 4;
        public static final int PushButton_showShadow         = 5;
        public static final int[] PushButton = new int[]{
                0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1,
                0x7f0100a2
        };

        public static final int RankingTitleView_showBadge           = 0;
        public static final int RankingTitleView_allowShowProgress   = 1;
        public static final int RankingTitleView_showReputation      = 2;
        public static final int RankingTitleView_textSize            = 3;
        public static final int RankingTitleView_textMinWidthTimes   = 4;
        public static final int RankingTitleView_progressHeight      = 5;
        public static final int RankingTitleView_badgeHeight         = 6;
        public static final int RankingTitleView_badge_small         = 7;
        public static final int[] RankingTitleView = new int[]{
                0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8,
                0x7f0100a9, 0x7f0100aa, 0x7f0100ab
        };

        public static final int RatioLayout_ratio             = 0;
        public static final int RatioLayout_ratioInsidePadding = 1;
        public static final int[] RatioLayout = new int[]{
                0x7f0100ac, 0x7f0100ad
        };

        public static final int RealtimeBlurView_realtimeBlurRadius     = 0;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 1;
        public static final int RealtimeBlurView_realtimeOverlayColor   = 2;
        public static final int[] RealtimeBlurView = new int[]{
                0x7f0100ae, 0x7f0100af, 0x7f0100b0
        };

        public static final int RecyclerView_android_orientation    = 0;
        public static final int RecyclerView_layoutManager           = 1;
        public static final int RecyclerView_spanCount               = 2;
        public static final int RecyclerView_reverseLayout           = 3;
        public static final int RecyclerView_stackFromEnd            = 4;
        public static final int[] RecyclerView = new int[]{
                0x010100c4, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4
        };

        public static final int ScaleView_scalef            = 0;
        public static final int ScaleView_designScreenWidth = 1;
        public static final int[] ScaleView = new int[]{
                0x7f0100b6, 0x7f0100b7
        };

        public static final int ScrollViewWithMaxHeight_maxHeight = 0;
        public static final int[] ScrollViewWithMaxHeight = new int[]{
                0x7f0100b8
        };

        public static final int SearchBar_searchHint = 0;
        public static final int[] SearchBar = new int[]{
                0x7f0100b9
        };

        public static final int SelectableFrame_selectOnAlpha  = 0;
        public static final int SelectableFrame_selectOffAlpha = 1;
        public static final int SelectableFrame_selectPadding  = 2;
        public static final int[] SelectableFrame = new int[]{
                0x7f0100ba, 0x7f0100bb, 0x7f0100bc
        };

        public static final int ShareTargetCellLayout_share_target_icon  = 0;
        public static final int ShareTargetCellLayout_share_target_label = 1;
        public static final int[] ShareTargetCellLayout = new int[]{
                0x7f0100bd, 0x7f0100be
        };

        public static final int SignInButton_buttonSize    = 0;
        public static final int SignInButton_colorScheme   = 1;
        public static final int SignInButton_scopeUris     = 2;
        public static final int[] SignInButton = new int[]{
                0x7f0100bf, 0x7f0100c0, 0x7f0100c1
        };

        public static final int SlideshowView_scale          = 0;
        public static final int SlideshowView_alphaDuration  = 1;
        public static final int SlideshowView_slideDuration  = 2;
        public static final int SlideshowView_hidingHeight2  = 3;
        public static final int[] SlideshowView = new int[]{
                0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5
        };

        public static final int SpinningView_spinStyle  = 0;
        public static final int SpinningView_spinSize   = 1;
        public static final int SpinningView_spinColor  = 2;
        public static final int SpinningView_spinTime   = 3;
        public static final int[] SpinningView = new int[]{
                0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca
        };

        public static final int SpotLightView_spotBlurRadius  = 0;
        public static final int SpotLightView_spotShadowColor = 1;
        public static final int[] SpotLightView = new int[]{
                0x7f0100cb, 0x7f0100cc
        };

        public static final int StrokedTextView_st_strokeWidth   = 1;
        public static final int StrokedTextView_st_strokeColor   = 0;
        public static final int StrokedTextView_st_strokeTextColor= 2;
        public static final int[] StrokedTextView = new int[]{
                0x7f0100d1, 0x7f0100d2, 0x7f0100d3
        };

        public static final int ThumbImageView_shadowSize = 0;
        public static final int ThumbImageView_shadowOffsetX = 1;
        public static final int ThumbImageView_shadowOffsetY = 2;
        public static final int ThumbImageView_shadowColor = 3;
        public static final int[] ThumbImageView = new int[]{
                0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9
        };

        public static final int TintButton_tintColor = 0;
        public static final int[] TintButton = new int[]{
                0x7f0100da
        };

        public static final int VoteButton_increaseTime = 0;
        public static final int VoteButton_decreaseTime = 1;
        public static final int VoteButton_maxScale = 2;
        public static final int VoteButton_voteColor = 3;
        public static final int[] VoteButton = new int[]{
                0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9
        };

        public static final int WrapScrollView_wrapHeight = 0;
        public static final int[] WrapScrollView = new int[]{
                0x7f0100eb
        };
    }

    public static final class style {
        public static final int AminoActionBarOverFlow      = 0x7f090007;
        public static final int AminoActionBarOverFlow_Dark = 0x7f090008;
        public static final int AminoActionBarStyle         = 0x7f09000a;
        public static final int AminoBaseTheme              = 0x7f090002;
        public static final int AminoBaseThemeDark          = 0x7f090003;
        public static final int AminoTheme                  = 0x7f09000b;
        public static final int AminoTheme_Menu             = 0x7f09000c;
        public static final int AminoTheme_Overlay          = 0x7f09000d;
        public static final int AminoTheme_Translucent      = 0x7f09000e;
        public static final int AminoTheme_Translucent_FULLSCREEN = 0x7f09000f;
        public static final int AminoTheme_Translucent_NoActionBar = 0x7f090010;
        public static final int AminoThemeDark              = 0x7f090011;
        public static final int AminoThemeDark_Overlay      = 0x7f090013;
        public static final int AvatarImageView             = 0x7f090015;
        public static final int BlurImageView               = 0x7f090017;
        public static final int ButtonBlue                  = 0x7f090018;
        public static final int ButtonGray                  = 0x7f090019;
        public static final int ButtonGreen                 = 0x7f09001a;
        public static final int ButtonGrey                  = 0x7f09001b;
        public static final int ButtonGreyCorner            = 0x7f09001c;
        public static final int ButtonOrange                = 0x7f09001f;
        public static final int ButtonPurple                = 0x7f090020;
        public static final int ButtonRed                   = 0x7f090021;
        public static final int ButtonRedCorner             = 0x7f090022;
        public static final int ButtonTransparent           = 0x7f090023;
        public static final int CommunityImageView          = 0x7f090026;
        public static final int CustomDialog                = 0x7f090004;
        public static final int CustomDialogWithAnimation   = 0x7f090005;
        public static final int DialogAlert                 = 0x7f090028;
        public static final int DialogAnimation             = 0x7f090029;
        public static final int DialogAnimationSlide        = 0x7f09002a;
        public static final int DialogAnimationSlow         = 0x7f09002b;
        public static final int FontAwesomeRatingBar        = 0x7f09002c;
        public static final int ItemCellWithPadding         = 0x7f090033;
        public static final int KeywordsView                = 0x7f090034;
        public static final int PopupBubble                 = 0x7f090043;
        public static final int SearchBar                   = 0x7f090046;
        public static final int ShareCommunityIconSmall     = 0x7f090047;
        public static final int SlideshowView               = 0x7f090048;
        public static final int SpinningView                = 0x7f090049;
        public static final int SpotLightView               = 0x7f09004a;
        public static final int SwitchButton                = 0x7f09004b;
        public static final int TextCellWithPadding         = 0x7f09004c;
        public static final int TextShadowDisable           = 0x7f09004d;
        public static final int TextShadowEnable            = 0x7f09004e;
        public static final int VoteButton                  = 0x7f09004f;
        public static final int check_mark                  = 0x7f090059;
        public static final int community_tag_style         = 0x7f090062;
        public static final int dialogWindowPush            = 0x7f090071;
    }

    public static final class string {
        public static final int account                     = 0x7f07002f;
        public static final int account_change             = 0x7f070033;
        public static final int account_connected          = 0x7f070035;
        public static final int account_email_not_verified  = 0x7f07003d;
        public static final int account_facebook           = 0x7f070041;
        public static final int account_google             = 0x7f070044;
        public static final int account_login              = 0x7f07004a;
        public static final int account_logout             = 0x7f07004d;
        public static final int account_send_reset_pass_email_succeed = 0x7f07005c;
        public static final int account_signup             = 0x7f07005f;
        public static final int account_update             = 0x7f070061;
        public static final int add                        = 0x7f070064;
        public static final int add_to                     = 0x7f070072;
        public static final int address_output_string      = 0x7f070079;
        public static final int albums                     = 0x7f07009a;
        public static final int all_photos                 = 0x7f07009f;
        public static final int api_request_502            = 0x7f0700ab;
        public static final int api_request_fail           = 0x7f0700ac;
        public static final int api_request_network        = 0x7f0700ad;
        public static final int api_request_no_connection  = 0x7f0700ae;
        public static final int api_request_process_fail   = 0x7f0700af;
        public static final int api_request_timeout        = 0x7f0700b0;
        public static final int application_not_found      = 0x7f0700b1;
        public static final int asap                        = 0x7f0700b5;
        public static final int attach_user_profile         = 0x7f0700b6;
        public static final int audience                    = 0x7f0700b7;
        public static final int back                        = 0x7f0700b9;
        public static final int background                  = 0x7f0700ba;
        public static final int background_color            = 0x7f0700bb;
        public static final int bookmarks                   = 0x7f0700ce;
        public static final int broadcast_edit_hint         = 0x7f0700d1;
        public static final int cancel                      = 0x7f0700d6;
        public static final int chat                        = 0x7f070107;
        public static final int clear_all                   = 0x7f07014e;
        public static final int close                       = 0x7f07014f;
        public static final int closed                      = 0x7f070151;
        public static final int color_picker                = 0x7f070153;
        public static final int common_google_play_services_api_unavailable_text  = 0x7f070011;
        public static final int common_google_play_services_enable_button         = 0x7f070012;
        public static final int common_google_play_services_enable_text           = 0x7f070013;
        public static final int common_google_play_services_enable_title          = 0x7f070014;
        public static final int common_google_play_services_install_button        = 0x7f070015;
        public static final int common_google_play_services_install_text_phone    = 0x7f070016;
        public static final int common_google_play_services_install_text_tablet   = 0x7f070017;
        public static final int common_google_play_services_install_title         = 0x7f070018;
        public static final int common_google_play_services_invalid_account_text  = 0x7f070019;
        public static final int common_google_play_services_invalid_account_title = 0x7f07001a;
        public static final int common_google_play_services_network_error_text    = 0x7f07001b;
        public static final int common_google_play_services_network_error_title   = 0x7f07001c;
        public static final int common_google_play_services_notification_ticker   = 0x7f07001d;
        public static final int common_google_play_services_restricted_profile_text  = 0x7f07001e;
        public static final int common_google_play_services_restricted_profile_title = 0x7f07001f;
        public static final int common_google_play_services_sign_in_failed_text   = 0x7f070020;
        public static final int common_google_play_services_sign_in_failed_title  = 0x7f070021;
        public static final int common_google_play_services_unknown_issue         = 0x7f070022;
        public static final int common_google_play_services_unsupported_text      = 0x7f070023;
        public static final int common_google_play_services_unsupported_title     = 0x7f070024;
        public static final int common_google_play_services_update_button         = 0x7f070025;
        public static final int app_name                    = 0x7f0705d7;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f0705d8;
        public static final int auth_google_play_services_client_google_display_name   = 0x7f0705d9;
        public static final int baidu_map_key               = 0x7f0705dc;
        public static final int bug_report_to               = 0x7f0705dd;
        public static final int avos_app_id;
        public static final int avos_app_key;
    }
}
