package com.zalterix.lib;

public final class R {

    public static final class styleable {
        public static final int[] AminoTheme = {
                2130771970, 2130771971, 2130771972, 2130771973
        };
        public static final int AminoTheme_themeActionbarOverlay = 2;
        public static final int AminoTheme_themeAmino = 0;
        public static final int AminoTheme_themeDark = 1;
        public static final int AminoTheme_themeTranslucentStatus = 3;
        public static final int[] AutoFitTextView = {
                2130771974, 2130771975
        };
        public static final int AutoFitTextView_fitSize = 1;
        public static final int AutoFitTextView_minTextSize = 0;
        public static final int[] AutoScaleTextView = {
                2130771976, 2130771977, 2130771978, 2130771979, 2130771980
        };
        public static final int AutoScaleTextView_defaultAtHeight = 3;
        public static final int AutoScaleTextView_defaultAtWidth = 2;
        public static final int AutoScaleTextView_excludePadding = 4;
        public static final int AutoScaleTextView_maxScaleTextSize = 0;
        public static final int AutoScaleTextView_minScaleTextSize = 1;
        public static final int[] BlurImageView = {
                2130771984, 2130771985, 2130771986
        };
        public static final int BlurImageView_blurRadius = 0;
        public static final int BlurImageView_ignoreResize = 2;
        public static final int BlurImageView_lightenColor = 1;
        public static final int[] BottomDrawerContainer = {
                2130771987, 2130771988, 2130771989
        };
        public static final int BottomDrawerContainer_dismiss_threshold = 0;
        public static final int BottomDrawerContainer_top_threshold = 1;
        public static final int BottomDrawerContainer_translate_mode = 2;
        public static final int[] ChatBubbleView = {
                2130772003
        };
        public static final int ChatBubbleView_widthMargin = 0;
        public static final int[] ChatImageView = {
                2130772004, 2130772005
        };
        public static final int ChatImageView_estimateHeight = 1;
        public static final int ChatImageView_estimateWidth = 0;
        public static final int[] CheckMarkView = {
                2130772006
        };
        public static final int CheckMarkView_check_mark_duration = 0;
        public static final int[] CommunityTagFlowLayout = {
                2130772007
        };
        public static final int CommunityTagFlowLayout_tag_selected_limitation = 0;
        public static final int[] DragSortListView = {
                2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013,
                2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019,
                2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025
        };
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int[] EmojioneView = {
                2130772026, 2130772027
        };
        public static final int EmojioneView_emojiShortName = 1;
        public static final int EmojioneView_emojiUnicode = 0;
        public static final int[] ExpandTextView = {
                2130772028
        };
        public static final int ExpandTextView_expandId = 0;
        public static final int[] FlagItemLayout = {
                2130772030, 2130772031, 2130772032
        };
        public static final int FlagItemLayout_left_text = 0;
        public static final int FlagItemLayout_right_type = 1;
        public static final int FlagItemLayout_show_divider = 2;
        public static final int[] FlexLayout_Layout = {
                2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038,
                2130772039, 2130772040
        };
        public static final int FlexLayout_Layout_layout_bottom = 3;
        public static final int FlexLayout_Layout_layout_centerX = 4;
        public static final int FlexLayout_Layout_layout_centerY = 5;
        public static final int FlexLayout_Layout_layout_height = 7;
        public static final int FlexLayout_Layout_layout_left = 0;
        public static final int FlexLayout_Layout_layout_right = 1;
        public static final int FlexLayout_Layout_layout_top = 2;
        public static final int FlexLayout_Layout_layout_width = 6;
        public static final int[] FlexSizeImageView = {
                2130772041
        };
        public static final int FlexSizeImageView_preferredRatio = 0;
        public static final int[] FontAwesomeImageView = {
                2130772042, 2130772043, 2130772044
        };
        public static final int FontAwesomeImageView_icon_color = 1;
        public static final int FontAwesomeImageView_icon_size = 2;
        public static final int FontAwesomeImageView_icon_src = 0;
        public static final int[] FontAwesomeRatingBar = {
                2130772045, 2130772046, 2130772047, 2130772048, 2130772049
        };
        public static final int FontAwesomeRatingBar_rating0Color = 1;
        public static final int FontAwesomeRatingBar_rating0Text = 0;
        public static final int FontAwesomeRatingBar_rating1Color = 3;
        public static final int FontAwesomeRatingBar_rating1Text = 2;
        public static final int FontAwesomeRatingBar_ratingMax = 4;
        public static final int[] FullsizeImageView = {
                2130772050, 2130772051
        };
        public static final int FullsizeImageView_hidingHeight = 0;
        public static final int FullsizeImageView_preload = 1;
        public static final int[] GifTextureView = {
                2130772052, 2130772053
        };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
                2130772054
        };
        public static final int GifView_freezesAnimation = 0;
        public static final int[] KeywordsView = {
                2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060
        };
        public static final int KeywordsView_keywordBackground = 4;
        public static final int KeywordsView_keywordColor = 5;
        public static final int KeywordsView_keywordMargin = 3;
        public static final int KeywordsView_keywordPadding = 1;
        public static final int KeywordsView_keywordPaddingTop = 2;
        public static final int KeywordsView_keywordSize = 0;
        public static final int[] LoadingImageView = {
                2130772061, 2130772062, 2130772063
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MaskView = {
                2130772081, 2130772082, 2130772083
        };
        public static final int MaskView_maskShape = 0;
        public static final int MaskView_maskStrokeColor = 2;
        public static final int MaskView_maskStrokeWidth = 1;
        public static final int[] NVFlowLayout = {
                2130772084, 2130772085, 2130772086, 2130772087, 2130772088
        };
        public static final int NVFlowLayout_flow_gravity = 0;
        public static final int NVFlowLayout_max_tag_count = 1;
        public static final int NVFlowLayout_max_tag_lines = 2;
        public static final int NVFlowLayout_show_end_item = 3;
        public static final int NVFlowLayout_show_start_item = 4;
        public static final int[] NVImageView = {
                2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094,
                2130772095, 2130772096, 2130772097, 2130772098, 2130772099
        };
        public static final int NVImageView_cornerMask = 1;
        public static final int NVImageView_cornerRadius = 0;
        public static final int NVImageView_defaultDrawable = 5;
        public static final int NVImageView_errorDrawable = 7;
        public static final int NVImageView_hidePlayButton = 9;
        public static final int NVImageView_imageType = 10;
        public static final int NVImageView_loadingDrawable = 6;
        public static final int NVImageView_monochrome = 2;
        public static final int NVImageView_scalePlaceholder = 8;
        public static final int NVImageView_strokeColor = 4;
        public static final int NVImageView_strokeWidth = 3;
        public static final int[] NVPagerTabLayout = {
                2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105
        };
        public static final int NVPagerTabLayout_indicator_color = 3;
        public static final int NVPagerTabLayout_indicator_h_offset = 1;
        public static final int NVPagerTabLayout_indicator_show = 4;
        public static final int NVPagerTabLayout_indicator_v_offset = 2;
        public static final int NVPagerTabLayout_segment_control = 5;
        public static final int NVPagerTabLayout_tab_mode = 0;
        public static final int[] NVRichRecycleView = {
                2130772106, 2130772107, 2130772108, 2130772109
        };
        public static final int NVRichRecycleView_empty_layout_id = 1;
        public static final int NVRichRecycleView_main_layout_id = 0;
        public static final int NVRichRecycleView_more_progress_id = 2;
        public static final int NVRichRecycleView_progress_id = 3;
        public static final int[] NicknameView = {
                16842901, 16842903, 16842904, 2130772113, 2130772114, 2130772115
        };
        public static final int NicknameView_android_textColor = 2;
        public static final int NicknameView_android_textSize = 0;
        public static final int NicknameView_android_textStyle = 1;
        public static final int NicknameView_hideRankingBadge = 3;
        public static final int NicknameView_hideRole = 4;
        public static final int NicknameView_useBigBadge = 5;
        public static final int[] PopupBubble = {
                2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121,
                2130772122
        };
        public static final int PopupBubble_popupBubbleColor = 4;
        public static final int PopupBubble_popupBubbleIndicatorSize = 3;
        public static final int PopupBubble_popupBubbleRadius = 0;
        public static final int PopupBubble_popupBubbleShadowColor = 2;
        public static final int PopupBubble_popupBubbleShadowSize = 1;
        public static final int PopupBubble_popupBubbleStrokeColor = 6;
        public static final int PopupBubble_popupBubbleStrokeWidth = 5;
        public static final int[] PushButton = {
                2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130
        };
        public static final int PushButton_pushButtonColor = 0;
        public static final int PushButton_pushButtonColorDark = 1;
        public static final int PushButton_pushButtonLift = 2;
        public static final int PushButton_pushButtonWider = 3;
        public static final int PushButton_pushShadowAlpha = 4;
        public static final int PushButton_showShadow = 5;
        public static final int[] RankingTitleView = {
                2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137,
                2130772138, 2130772139
        };
        public static final int RankingTitleView_allowShowProgress = 1;
        public static final int RankingTitleView_badgeHeight = 6;
        public static final int RankingTitleView_badge_small = 7;
        public static final int RankingTitleView_progressHeight = 5;
        public static final int RankingTitleView_showBadge = 0;
        public static final int RankingTitleView_showReputation = 2;
        public static final int RankingTitleView_textMinWidthTimes = 4;
        public static final int RankingTitleView_textSize = 3;
        public static final int[] RatioLayout = {
                2130772140, 2130772141
        };
        public static final int RatioLayout_ratio = 0;
        public static final int RatioLayout_ratioInsidePadding = 1;
        public static final int[] RealtimeBlurView = {
                2130772142, 2130772143, 2130772144
        };
        public static final int RealtimeBlurView_realtimeBlurRadius = 0;
        public static final int RealtimeBlurView_realtimeDownsampleFactor = 1;
        public static final int RealtimeBlurView_realtimeOverlayColor = 2;
        public static final int[] RecyclerView = {
                16842948, 2130772145, 2130772146, 2130772147, 2130772148
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] ScaleView = {
                2130772150, 2130772151
        };
        public static final int ScaleView_designScreenWidth = 1;
        public static final int ScaleView_scalef = 0;
        public static final int[] ScrollViewWithMaxHeight = {
                2130772152
        };
        public static final int ScrollViewWithMaxHeight_maxHeight = 0;
        public static final int[] SearchBar = {
                2130772153
        };
        public static final int SearchBar_searchHint = 0;
        public static final int[] SelectableFrame = {
                2130772154, 2130772155, 2130772156
        };
        public static final int SelectableFrame_selectOffAlpha = 1;
        public static final int SelectableFrame_selectOnAlpha = 0;
        public static final int SelectableFrame_selectPadding = 2;
        public static final int[] ShareTargetCellLayout = {
                2130772157, 2130772158
        };
        public static final int ShareTargetCellLayout_share_target_icon = 0;
        public static final int ShareTargetCellLayout_share_target_label = 1;
        public static final int[] SignInButton = {
                2130772159, 2130772160, 2130772161
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SlideshowView = {
                2130772162, 2130772163, 2130772164, 2130772165
        };
        public static final int SlideshowView_alphaDuration = 1;
        public static final int SlideshowView_hidingHeight2 = 3;
        public static final int SlideshowView_scale = 0;
        public static final int SlideshowView_slideDuration = 2;
        public static final int[] SpinningView = {
                2130772167, 2130772168, 2130772169, 2130772170
        };
        public static final int SpinningView_spinColor = 2;
        public static final int SpinningView_spinSize = 1;
        public static final int SpinningView_spinStyle = 0;
        public static final int SpinningView_spinTime = 3;
        public static final int[] SpotLightView = {
                2130772171, 2130772172
        };
        public static final int SpotLightView_spotBlurRadius = 0;
        public static final int SpotLightView_spotShadowColor = 1;
        public static final int[] StrokedTextView = {
                2130772177, 2130772178, 2130772179
        };
        public static final int StrokedTextView_st_strokeColor = 0;
        public static final int StrokedTextView_st_strokeTextColor = 2;
        public static final int StrokedTextView_st_strokeWidth = 1;
        public static final int[] ThumbImageView = {
                2130772182, 2130772183, 2130772184, 2130772185
        };
        public static final int ThumbImageView_shadowColor = 3;
        public static final int ThumbImageView_shadowOffsetX = 1;
        public static final int ThumbImageView_shadowOffsetY = 2;
        public static final int ThumbImageView_shadowSize = 0;
        public static final int[] TintButton = {
                2130772186
        };
        public static final int TintButton_tintColor = 0;
        public static final int[] VoteButton = {
                2130772198, 2130772199, 2130772200, 2130772201
        };
        public static final int VoteButton_decreaseTime = 1;
        public static final int VoteButton_increaseTime = 0;
        public static final int VoteButton_maxScale = 2;
        public static final int VoteButton_voteColor = 3;
        public static final int[] WrapScrollView = {
                2130772203
        };
        public static final int WrapScrollView_wrapHeight = 0;
    }

    public static final class transition {
        public static final int my_transition = 2131034112;
    }
}
