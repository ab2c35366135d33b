/*
 * Shows a bottom dialog with a four-column grid of share targets and up to two optional custom
 * buttons. Tapping a target runs a chain of steps on the shared SharePayload: first an optional
 * image download, then an optional link translation, then the element's own share, a dismiss and a
 * statistics event. Every step may fill in fields of the payload (uri, url) and clear its own flag
 * before the next step runs. Custom buttons skip that chain and just run their own click handler
 * and dismiss.
 */
package com.zalterix.share;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.media.SaveImageHelper;
import com.zalterix.share.elements.BaseElement;
import com.zalterix.share.elements.ElementUtils;
import com.zalterix.share.elements.InstagramElement;
import com.zalterix.util.Callback;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.util.statistics.StatisticsService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * The grid is filled once, in the constructor. Titles and custom buttons can be set at any time
 * afterwards.
 */
public class ShareDialogBackup extends Dialog {

    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;

    /**
     * Only the constants POSITION_FIRST and POSITION_SECOND are meant as values. These are also
     * the indexes into buttons.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface POSITION {
    }

    private boolean showAnimation = true;
    NVContext nvContext;
    SharePayload sharePayload;

    TextView titleView;
    GridLayout shareTargetsLayout;
    ShareDialogButton[] buttons;
    View buttonContainer;

    public String source;

    /**
     * One listener serves both kinds of view. It tells them apart by their class and reads the tag
     * that the constructor or setCustomButton attached.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof ShareDialogButton) {
                ShareButtonCustomInfo info = (ShareButtonCustomInfo) v.getTag(R.id.share_button_target_info);
                info.onClick(ShareDialogBackup.this, sharePayload);
                dismiss();
            } else if (v instanceof ShareTargetCellLayout) {
                Object obj = v.getTag(R.id.share_target_element);
                if (obj instanceof BaseElement) {
                    BaseElement element = (BaseElement) obj;
                    dealWithImg(sharePayload, element);
                }
            }
        }

        /**
         * base on if need image, deal with need translate and not need to translate url
         */
        private void dealWithImg(final SharePayload sharePayload, final BaseElement element) {
            // The download runs only when it is requested and a media URL is present. Whether it
            // succeeds or fails, flow goes on to dealWithLink, so a failed save still shares, just
            // without uri.
            if (sharePayload.needDownloadImg && !TextUtils.isEmpty(sharePayload.mediaUrl)) {
                SaveImageHelper saveImageHelper = new SaveImageHelper(nvContext) {
                    @Override
                    public void onSuccess(String url, Uri uri) {
                        // needDownloadImg is cleared so a later tap on another target reuses the
                        // saved uri instead of downloading again.
                        sharePayload.uri = uri;
                        sharePayload.needDownloadImg = false;
                        dealWithLink(sharePayload, element);
                    }

                    @Override
                    public void onFail(String srcImgURL, String msg) {
                        super.onFail(srcImgURL, msg);
                        dealWithLink(sharePayload, element);
                    }
                };
                saveImageHelper.save(sharePayload.mediaUrl);
            } else {
                dealWithLink(sharePayload, element);
            }
        }

        /**
         * deal with need translate and not need to translate url
         */
        private void dealWithLink(final SharePayload sharePayload, final BaseElement element) {
            // Translation runs only while no url is set yet. Once the short code is stored and the
            // flag is cleared, later shares skip this request.
            if (sharePayload.needTranslateLink && TextUtils.isEmpty(sharePayload.url)) {
                ShareLinkHelper linkHelper = new ShareLinkHelper(nvContext);
                linkHelper.startLinkTranslation(sharePayload.object, new Callback<LinkInfo>() {
                    @Override
                    public void call(LinkInfo linkInfo) {
                        // With a null LinkInfo or an empty short code, neither share nor dismiss
                        // is called, so the dialog stays open.
                        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.shareURLShortCode)) {
                            sharePayload.url = linkInfo.shareURLShortCode;
                            sharePayload.needTranslateLink = false;
                            share(sharePayload, element);
                        }
                    }
                });
            } else {
                share(sharePayload, element);
            }
        }

        private void share(SharePayload sharePayload, BaseElement element) {
            element.share(sharePayload);
            dismiss();
            // The event is logged after dismiss, and it records which target was chosen and the
            // content type.
            StatisticsService statisticsService = (StatisticsService) nvContext.getService("statistics");
            statisticsService.event("Share Content")
                    .userPropInc("Content Shared Total")
                    .param("Selection for share", element.targetName())
                    .param("Content", sharePayload.contentType(nvContext));
        }
    };

    public ShareDialogBackup(NVContext context, SharePayload sharePayload) {
        super(context.getContext(), R.style.CustomDialogWithAnimation);
        nvContext = context;
        this.sharePayload = sharePayload;
        setContentView(R.layout.dialog_share_backup);

        titleView = findViewById(R.id.title);
        shareTargetsLayout = findViewById(R.id.share_targets_layout);
        buttons = new ShareDialogButton[2];
        buttons[POSITION_FIRST] = findViewById(R.id.share_dialog_first_button);
        buttons[POSITION_SECOND] = findViewById(R.id.share_dialog_second_button);
        buttonContainer = findViewById(R.id.share_button_container);

        if (shareTargetsLayout != null) {
            ElementUtils utils = new ElementUtils(context);
            List<BaseElement> elements = utils.getShareTargetElements(false);
            // Instagram is dropped from the grid when there is no local uri and no image can be
            // fetched, either because no download is requested or because mediaUrl is null. The
            // loop breaks right after the removal, so only the first InstagramElement is removed.
            if (sharePayload.uri == null && (!sharePayload.needDownloadImg || sharePayload.mediaUrl == null)) {
                for (BaseElement element : elements) {
                    if (element instanceof InstagramElement) {
                        elements.remove(element);
                        break;
                    }
                }
            }
            // Each cell is square, 22% of the screen width. For example, a 1080 px wide screen
            // gives int(237.6) = 237 px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.22f);
            try {
                shareTargetsLayout.setColumnCount(4);
                // The row count is size / 4 + 1. For example, 9 targets give 3 rows, and 8 targets
                // also give 3, so the last row is empty. Any exception from the layout is
                // swallowed, and the cells are added anyway.
                shareTargetsLayout.setRowCount(elements.size() / 4 + 1);
            } catch (Exception ignore) {

            }
            for (int index = 0; index < elements.size(); index++) {
                // The view is inflated without being attached, then added by hand, so
                // getLayoutParams returns the grid's params that are changed below.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.share_target_cell_layout, shareTargetsLayout, false);
                shareTargetsLayout.addView(v);
                if (v instanceof ShareTargetCellLayout) {
                    ((ShareTargetCellLayout) v).setShareTarget(elements.get(index));
                    v.setTag(R.id.share_target_element, elements.get(index));
                    v.setOnClickListener(clickListener);
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    params.width = width;
                    params.height = width;
                }
            }
        }
    }

    public void show() {
        // The keyboard is hidden before the dialog appears.
        SoftKeyboard.hideSoftKeyboard(getContext());
        super.show();
        // The background fades in over 200 ms while the main layout slides up. A tap on the
        // background dismisses the dialog.
        if (showAnimation) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(200);
            View background = findViewById(R.id.bg);
            if (background != null) {
                background.startAnimation(anim);
            }
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            View mainLayout = findViewById(R.id.main_layout);
            if (mainLayout != null) {
                Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                mainLayout.startAnimation(slideUpAnimation);
            }
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(int titleId) {
        if (titleView != null) {
            titleView.setText(getContext().getString(titleId));
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * position indexes straight into buttons, so it must be 0 or 1. Both the button and its shared
     * container become visible, and the info tag lets clickListener call info.onClick with the
     * payload.
     */
    public void setCustomButton(@POSITION int position, ShareButtonCustomInfo info) {
        ShareDialogButton button = buttons[position];
        button.setText(info.getTextString());
        button.setIcon(info.getIcon());
        button.setTag(R.id.share_button_target_info, info);
        button.setOnClickListener(clickListener);
        button.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
    }

}
