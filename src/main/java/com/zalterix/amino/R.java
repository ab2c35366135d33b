package com.zalterix.amino;

public final class R {

	public static final class styleable {
		public static final int AminoTheme_themeAmino = 0;
		public static final int AminoTheme_themeDark = 1;
		public static final int AminoTheme_themeActionbarOverlay = 2;
		public static final int AminoTheme_themeTranslucentStatus = 3;
		public static final int[] AminoTheme = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
		};
		public static final int AutoFitTextView_minTextSize = 0;
		public static final int AutoFitTextView_fitSize = 1;
		public static final int[] AutoFitTextView = {
			0x7f010006, 0x7f010007
		};
		public static final int AutoScaleTextView_maxScaleTextSize = 0;
		public static final int AutoScaleTextView_minScaleTextSize = 1;
		public static final int AutoScaleTextView_defaultAtWidth = 2;
		public static final int AutoScaleTextView_defaultAtHeight = 3;
		public static final int AutoScaleTextView_excludePadding = 4;
		public static final int[] AutoScaleTextView = {
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
		};
		public static final int BackgroundPickerView_isLite = 0;
		public static final int BackgroundPickerView_choose_background_text = 1;
		public static final int BackgroundPickerView_background_text = 2;
		public static final int[] BackgroundPickerView = {
			0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		public static final int BlurImageView_blurRadius = 0;
		public static final int BlurImageView_lightenColor = 1;
		public static final int BlurImageView_ignoreResize = 2;
		public static final int[] BlurImageView = {
			0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int BottomDrawerContainer_dismiss_threshold = 0;
		public static final int BottomDrawerContainer_top_threshold = 1;
		public static final int BottomDrawerContainer_translate_mode = 2;
		public static final int[] BottomDrawerContainer = {
			0x7f010013, 0x7f010014, 0x7f010015
		};
		public static final int BoundedLinearLayout_max_width = 0;
		public static final int BoundedLinearLayout_max_height = 1;
		public static final int[] BoundedLinearLayout = {
			0x7f010016, 0x7f010017
		};
		public static final int CardView_android_minWidth = 0;
		public static final int CardView_android_minHeight = 1;
		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardUseCompatPadding = 6;
		public static final int CardView_cardPreventCornerOverlap = 7;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingLeft = 9;
		public static final int CardView_contentPaddingRight = 10;
		public static final int CardView_contentPaddingTop = 11;
		public static final int CardView_contentPaddingBottom = 12;
		public static final int[] CardView = {
			0x0101013f, 0x01010140, 0x7f010018, 0x7f010019,
			0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022
		};
		public static final int ChatBubbleView_widthMargin = 0;
		public static final int[] ChatBubbleView = {
			0x7f010023
		};
		public static final int ChatImageView_estimateWidth = 0;
		public static final int ChatImageView_estimateHeight = 1;
		public static final int[] ChatImageView = {
			0x7f010024, 0x7f010025
		};
		public static final int CheckMarkView_check_mark_duration = 0;
		public static final int[] CheckMarkView = {
			0x7f010026
		};
		public static final int CommunityTagFlowLayout_tag_selected_limitation = 0;
		public static final int[] CommunityTagFlowLayout = {
			0x7f010027
		};
		public static final int DragSortListView_collapsed_height = 0;
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_remove_mode = 4;
		public static final int DragSortListView_track_drag_sort = 5;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_drop_animation_duration = 9;
		public static final int DragSortListView_drag_enabled = 10;
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_fling_handle_id = 15;
		public static final int DragSortListView_click_remove_id = 16;
		public static final int DragSortListView_use_default_controller = 17;
		public static final int[] DragSortListView = {
			0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 
			0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 
			0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 
			0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 
			0x7f010038, 0x7f010039
		};
		public static final int EmojioneView_emojiUnicode = 0;
		public static final int EmojioneView_emojiShortName = 1;
		public static final int[] EmojioneView = {
			0x7f01003a, 0x7f01003b
		};
		public static final int ExpandTextView_expandId = 0;
		public static final int[] ExpandTextView = {
			0x7f01003c
		};
		public static final int FeedListItem_isRef = 0;
		public static final int[] FeedListItem = {
			0x7f01003d
		};
		public static final int FlagItemLayout_left_text = 0;
		public static final int FlagItemLayout_right_type = 1;
		public static final int FlagItemLayout_show_divider = 2;
		public static final int[] FlagItemLayout = {
			0x7f01003e, 0x7f01003f, 0x7f010040
		};
		public static final int FlexLayout_Layout_layout_left = 0;
		public static final int FlexLayout_Layout_layout_right = 1;
		public static final int FlexLayout_Layout_layout_top = 2;
		public static final int FlexLayout_Layout_layout_bottom = 3;
		public static final int FlexLayout_Layout_layout_centerX = 4;
		public static final int FlexLayout_Layout_layout_centerY = 5;
		public static final int FlexLayout_Layout_layout_width = 6;
		public static final int FlexLayout_Layout_layout_height = 7;
		public static final int[] FlexLayout_Layout = {
			0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 
			0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048
		};
		public static final int FlexSizeImageView_preferredRatio = 0;
		public static final int[] FlexSizeImageView = {
			0x7f010049
		};
		public static final int FontAwesomeImageView_icon_src = 0;
		public static final int FontAwesomeImageView_icon_color = 1;
		public static final int FontAwesomeImageView_icon_size = 2;
		public static final int[] FontAwesomeImageView = {
			0x7f01004a, 0x7f01004b, 0x7f01004c
		};
		public static final int FontAwesomeRatingBar_rating0Text = 0;
		public static final int FontAwesomeRatingBar_rating0Color = 1;
		public static final int FontAwesomeRatingBar_rating1Text = 2;
		public static final int FontAwesomeRatingBar_rating1Color = 3;
		public static final int FontAwesomeRatingBar_ratingMax = 4;
		public static final int[] FontAwesomeRatingBar = {
			0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 
			0x7f010051
		};
		public static final int FullsizeImageView_hidingHeight = 0;
		public static final int FullsizeImageView_preload = 1;
		public static final int[] FullsizeImageView = {
			0x7f010052, 0x7f010053
		};
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int[] GifTextureView = {
			0x7f010054, 0x7f010055
		};
		public static final int GifView_freezesAnimation = 0;
		public static final int[] GifView = {
			0x7f010056
		};
		public static final int KeywordsView_keywordSize = 0;
		public static final int KeywordsView_keywordPadding = 1;
		public static final int KeywordsView_keywordPaddingTop = 2;
		public static final int KeywordsView_keywordMargin = 3;
		public static final int KeywordsView_keywordBackground = 4;
		public static final int KeywordsView_keywordColor = 5;
		public static final int[] KeywordsView = {
			0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 
			0x7f01005b, 0x7f01005c
		};
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int[] LoadingImageView = {
			0x7f01005d, 0x7f01005e, 0x7f01005f
		};
		public static final int MapAttrs_mapType = 0;
		public static final int MapAttrs_cameraBearing = 1;
		public static final int MapAttrs_cameraTargetLat = 2;
		public static final int MapAttrs_cameraTargetLng = 3;
		public static final int MapAttrs_cameraTilt = 4;
		public static final int MapAttrs_cameraZoom = 5;
		public static final int MapAttrs_liteMode = 6;
		public static final int MapAttrs_uiCompass = 7;
		public static final int MapAttrs_uiRotateGestures = 8;
		public static final int MapAttrs_uiScrollGestures = 9;
		public static final int MapAttrs_uiTiltGestures = 10;
		public static final int MapAttrs_uiZoomControls = 11;
		public static final int MapAttrs_uiZoomGestures = 12;
		public static final int MapAttrs_useViewLifecycle = 13;
		public static final int MapAttrs_zOrderOnTop = 14;
		public static final int MapAttrs_uiMapToolbar = 15;
		public static final int MapAttrs_ambientEnabled = 16;
		public static final int[] MapAttrs = {
			0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 
			0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 
			0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b, 
			0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 
			0x7f010070
		};
		public static final int MaskView_maskShape = 0;
		public static final int MaskView_maskStrokeWidth = 1;
		public static final int MaskView_maskStrokeColor = 2;
		public static final int[] MaskView = {
			0x7f010071, 0x7f010072, 0x7f010073
		};
		public static final int NVFlowLayout_flow_gravity = 0;
		public static final int NVFlowLayout_max_tag_count = 1;
		public static final int NVFlowLayout_max_tag_lines = 2;
		public static final int NVFlowLayout_show_end_item = 3;
		public static final int NVFlowLayout_show_start_item = 4;
		public static final int[] NVFlowLayout = {
			0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 
			0x7f010078
		};
		public static final int NVImageView_cornerRadius = 0;
		public static final int NVImageView_cornerMask = 1;
		public static final int NVImageView_monochrome = 2;
		public static final int NVImageView_strokeWidth = 3;
		public static final int NVImageView_strokeColor = 4;
		public static final int NVImageView_defaultDrawable = 5;
		public static final int NVImageView_loadingDrawable = 6;
		public static final int NVImageView_errorDrawable = 7;
		public static final int NVImageView_scalePlaceholder = 8;
		public static final int NVImageView_hidePlayButton = 9;
		public static final int NVImageView_imageType = 10;
		public static final int[] NVImageView = {
			0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 
			0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 
			0x7f010081, 0x7f010082, 0x7f010083
		};
		public static final int NVPagerTabLayout_tab_mode = 0;
		public static final int NVPagerTabLayout_indicator_h_offset = 1;
		public static final int NVPagerTabLayout_indicator_v_offset = 2;
		public static final int NVPagerTabLayout_indicator_color = 3;
		public static final int NVPagerTabLayout_indicator_show = 4;
		public static final int NVPagerTabLayout_segment_control = 5;
		public static final int[] NVPagerTabLayout = {
			0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087, 
			0x7f010088, 0x7f010089
		};
		public static final int NVRichRecycleView_main_layout_id = 0;
		public static final int NVRichRecycleView_empty_layout_id = 1;
		public static final int NVRichRecycleView_more_progress_id = 2;
		public static final int NVRichRecycleView_progress_id = 3;
		public static final int[] NVRichRecycleView = {
			0x7f01008a, 0x7f01008b, 0x7f01008c, 0x7f01008d
		};
		public static final int NVTabLayout_tab_mode2 = 0;
		public static final int NVTabLayout_indicator_color2 = 1;
		public static final int NVTabLayout_indicator_height = 2;
		public static final int[] NVTabLayout = {
			0x7f01008e, 0x7f01008f, 0x7f010090
		};
		public static final int NicknameView_android_textSize = 0;
		public static final int NicknameView_android_textStyle = 1;
		public static final int NicknameView_android_textColor = 2;
		public static final int NicknameView_hideRankingBadge = 3;
		public static final int NicknameView_hideRole = 4;
		public static final int NicknameView_useBigBadge = 5;
		public static final int[] NicknameView = {
			0x01010095, 0x01010097, 0x01010098, 0x7f010091, 
			0x7f010092, 0x7f010093
		};
		public static final int PopupBubble_popupBubbleRadius = 0;
		public static final int PopupBubble_popupBubbleShadowSize = 1;
		public static final int PopupBubble_popupBubbleShadowColor = 2;
		public static final int PopupBubble_popupBubbleIndicatorSize = 3;
		public static final int PopupBubble_popupBubbleColor = 4;
		public static final int PopupBubble_popupBubbleStrokeWidth = 5;
		public static final int PopupBubble_popupBubbleStrokeColor = 6;
		public static final int[] PopupBubble = {
			0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 
			0x7f010098, 0x7f010099, 0x7f01009a
		};
		public static final int ProgressIcon_normalIcon = 0;
		public static final int ProgressIcon_finishedIcon = 1;
		public static final int[] ProgressIcon = {
			0x7f01009b, 0x7f01009c
		};
		public static final int PushButton_pushButtonColor = 0;
		public static final int PushButton_pushButtonColorDark = 1;
		public static final int PushButton_pushButtonLift = 2;
		public static final int PushButton_pushButtonWider = 3;
		public static final int PushButton_pushShadowAlpha = 4;
		public static final int PushButton_showShadow = 5;
		public static final int[] PushButton = {
			0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0, 
			0x7f0100a1, 0x7f0100a2
		};
		public static final int QuizCoverView_container_layout_id = 0;
		public static final int[] QuizCoverView = {
			0x7f0100a3
		};
		public static final int RankingTitleView_showBadge = 0;
		public static final int RankingTitleView_allowShowProgress = 1;
		public static final int RankingTitleView_showReputation = 2;
		public static final int RankingTitleView_textSize = 3;
		public static final int RankingTitleView_textMinWidthTimes = 4;
		public static final int RankingTitleView_progressHeight = 5;
		public static final int RankingTitleView_badgeHeight = 6;
		public static final int RankingTitleView_badge_small = 7;
		public static final int[] RankingTitleView = {
			0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 
			0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab
		};
		public static final int RatioLayout_ratio = 0;
		public static final int RatioLayout_ratioInsidePadding = 1;
		public static final int[] RatioLayout = {
			0x7f0100ac, 0x7f0100ad
		};
		public static final int RealtimeBlurView_realtimeBlurRadius = 0;
		public static final int RealtimeBlurView_realtimeDownsampleFactor = 1;
		public static final int RealtimeBlurView_realtimeOverlayColor = 2;
		public static final int[] RealtimeBlurView = {
			0x7f0100ae, 0x7f0100af, 0x7f0100b0
		};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_stackFromEnd = 4;
		public static final int[] RecyclerView = {
			0x010100c4, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 
			0x7f0100b4
		};
		public static final int RoundedRealtimeBlurView_blurCornerRadius = 0;
		public static final int[] RoundedRealtimeBlurView = {
			0x7f0100b5
		};
		public static final int ScaleView_scalef = 0;
		public static final int ScaleView_designScreenWidth = 1;
		public static final int[] ScaleView = {
			0x7f0100b6, 0x7f0100b7
		};
		public static final int ScrollViewWithMaxHeight_maxHeight = 0;
		public static final int[] ScrollViewWithMaxHeight = {
			0x7f0100b8
		};
		public static final int SearchBar_searchHint = 0;
		public static final int[] SearchBar = {
			0x7f0100b9
		};
		public static final int SelectableFrame_selectOnAlpha = 0;
		public static final int SelectableFrame_selectOffAlpha = 1;
		public static final int SelectableFrame_selectPadding = 2;
		public static final int[] SelectableFrame = {
			0x7f0100ba, 0x7f0100bb, 0x7f0100bc
		};
		public static final int ShareTargetCellLayout_share_target_icon = 0;
		public static final int ShareTargetCellLayout_share_target_label = 1;
		public static final int[] ShareTargetCellLayout = {
			0x7f0100bd, 0x7f0100be
		};
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int[] SignInButton = {
			0x7f0100bf, 0x7f0100c0, 0x7f0100c1
		};
		public static final int SlideshowView_scale = 0;
		public static final int SlideshowView_alphaDuration = 1;
		public static final int SlideshowView_slideDuration = 2;
		public static final int SlideshowView_hidingHeight2 = 3;
		public static final int[] SlideshowView = {
			0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5
		};
		public static final int SpacedEditText_spacingProportion = 0;
		public static final int[] SpacedEditText = {
			0x7f0100c6
		};
		public static final int SpinningView_spinStyle = 0;
		public static final int SpinningView_spinSize = 1;
		public static final int SpinningView_spinColor = 2;
		public static final int SpinningView_spinTime = 3;
		public static final int[] SpinningView = {
			0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca
		};
		public static final int SpotLightView_spotBlurRadius = 0;
		public static final int SpotLightView_spotShadowColor = 1;
		public static final int[] SpotLightView = {
			0x7f0100cb, 0x7f0100cc
		};
		public static final int StateButton_finishStateText = 0;
		public static final int StateButton_progressStateText = 1;
		public static final int StateButton_startStateText = 2;
		public static final int StateButton_dgts__StateButtonStyle = 3;
		public static final int[] StateButton = {
			0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0
		};
		public static final int StrokedTextView_st_strokeColor = 0;
		public static final int StrokedTextView_st_strokeWidth = 1;
		public static final int StrokedTextView_st_strokeTextColor = 2;
		public static final int[] StrokedTextView = {
			0x7f0100d1, 0x7f0100d2, 0x7f0100d3
		};
		public static final int TextInputLayout_show_password_toggle = 0;
		public static final int TextInputLayout_password_limit = 1;
		public static final int[] TextInputLayout = {
			0x7f0100d4, 0x7f0100d5
		};
		public static final int ThumbImageView_shadowSize = 0;
		public static final int ThumbImageView_shadowOffsetX = 1;
		public static final int ThumbImageView_shadowOffsetY = 2;
		public static final int ThumbImageView_shadowColor = 3;
		public static final int[] ThumbImageView = {
			0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9
		};
		public static final int TintButton_tintColor = 0;
		public static final int[] TintButton = {
			0x7f0100da
		};
		public static final int TransformView_scaleX = 0;
		public static final int TransformView_scaleY = 1;
		public static final int TransformView_translateX = 2;
		public static final int TransformView_translateY = 3;
		public static final int TransformView_rotate = 4;
		public static final int[] TransformView = {
			0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de, 
			0x7f0100df
		};
		public static final int VersatileLoaderView_fill_duration = 0;
		public static final int VersatileLoaderView_innerFillColor = 1;
		public static final int VersatileLoaderView_outerFillColor = 2;
		public static final int VersatileLoaderView_strokeWidth2 = 3;
		public static final int VersatileLoaderView_strokeColor2 = 4;
		public static final int VersatileLoaderView_mode = 5;
		public static final int[] VersatileLoaderView = {
			0x7f0100e0, 0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 
			0x7f0100e4, 0x7f0100e5
		};
		public static final int VoteButton_increaseTime = 0;
		public static final int VoteButton_decreaseTime = 1;
		public static final int VoteButton_maxScale = 2;
		public static final int VoteButton_voteColor = 3;
		public static final int[] VoteButton = {
			0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9
		};
		public static final int VoteIcon_isDarkTheme = 0;
		public static final int[] VoteIcon = {
			0x7f0100ea
		};
		public static final int WrapScrollView_wrapHeight = 0;
		public static final int[] WrapScrollView = {
			0x7f0100eb
		};
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		public static final int[] com_facebook_like_view = {
			0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 
			0x7f0100f0, 0x7f0100f1
		};
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int[] com_facebook_login_view = {
			0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5
		};
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		public static final int[] com_facebook_profile_picture_view = {
			0x7f0100f6, 0x7f0100f7
		};
		public static final int tw__AspectRatioImageView_tw__image_aspect_ratio = 0;
		public static final int tw__AspectRatioImageView_tw__image_dimension_to_adjust = 1;
		public static final int[] tw__AspectRatioImageView = {
			0x7f0100f8, 0x7f0100f9
		};
	}
	public static final class transition {
		public static final int my_transition=0x7f050000;
	}
}
