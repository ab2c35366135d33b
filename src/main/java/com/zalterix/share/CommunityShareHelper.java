/*
 * Shows a dark action sheet for sharing a community. The sheet has a card with the community's
 * icon, name, tagline and background, plus a row of channel buttons. Clicking a channel dismisses
 * the sheet, renders the card into a bitmap, saves it as a PNG screenshot file, and passes the
 * object or link with a channel id to the inherited share routine. The saved file's uri is kept in
 * shareUri, and the SMS and email overrides attach it as an image stream, so the capture and save
 * must finish before those overrides run.
 */
package com.zalterix.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalterix.app.NVContext;
import com.zalterix.lib.R;
import com.zalterix.model.Community;
import com.zalterix.model.NVObject;
import com.zalterix.util.Log;
import com.zalterix.util.blur.NativeBlurProcess;
import com.zalterix.util.crashlytics.OomHelper;
import com.zalterix.util.dialog.ActionSheetDialog;
import com.zalterix.util.image.NVImageLoader;
import com.zalterix.util.image.Screenshot;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.PromotionalImageView;
import com.zalterix.widget.ThumbImageView;

import java.io.File;
import java.io.FileOutputStream;

public class CommunityShareHelper extends ShareLinkHelper {

    /**
     * Set by share() and read throughout addShareView, which assumes it is non-null when it runs.
     */
    Community community;
    Bitmap shareBitmap;
    /**
     * Card container inside the sheet's view; assigned in addShareView and drawn into shareBitmap
     * when a channel is clicked.
     */
    FrameLayout bitmapShareLayout;

    public CommunityShareHelper(NVContext context){
        super(context);
    }

    public void share(final NVObject object, String source) {
        share(object, source, null, null);
    }

    /**
     * Stores the optional subject, text and source on the helper, then opens the sheet only for a
     * Community; any other NVObject shows nothing.
     */
    public void share(final NVObject object, String source, String shareSubject, String shareText) {
        shareCommunityText = shareText;
        shareCommunitySubject = shareSubject;
        shareSource = source;
       if(object instanceof Community){
           this.community = (Community)object;
           final ActionSheetDialog dlg = new ActionSheetDialog(context.getContext(), R.layout.community_share_dialog_layout) {

               @Override
               public boolean isDark() {
                   return true;
               }
           };

           dlg.setShowAnimation(false);
           dlg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSlide;
           dlg.setTitle(R.string.share);
           // The community field was set just above because addShareView reads it to fill the
           // card.
           addShareView(dlg, object);
           dlg.show();
       }
    }

    @Override
    public void addShareView(final ActionSheetDialog dlg, Object obj) {
        final View v = dlg.setCustomView(R.layout.community_share_socail_entry_layout);

        final NVObject object;
        if (obj instanceof NVObject)
            object = (NVObject) obj;
        else
            object = null;

        final ShareLink link;
        if (obj instanceof ShareLink)
            link = (ShareLink) obj;
        else
            link = null;

        // One listener serves every button and tells them apart by view id.
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Capture happens after dismiss, from the already-inflated card view; if that view
                // has zero measured size, captureScreen returns null and saveBitmap then leaves
                // shareUri null.
                shareBitmap=captureScreen(bitmapShareLayout);
                shareUri = saveBitmap(shareBitmap);
                int channelId;
                if (v.getId() == R.id.share_to_email) {
                    channelId = 1;
                } else if (v.getId() == R.id.share_to_sms) {
                    channelId = 2;
                } else if (v.getId() == R.id.share_to_facebook) {
                    channelId = 10;
                } else if (v.getId() == R.id.share_to_twitter) {
                    channelId = 11;
                } else if (v.getId() == R.id.share_to_tumblr) {
                    channelId = 12;
                } else if (v.getId() == R.id.share_copy_link) {
                    channelId = 241;
                } else if (v.getId() == R.id.share_to_others) {
                    channelId = 255;
                }else if (v.getId() == R.id.share_to_instagram) {
                    channelId = 13;
                }  else {
                    // Any other id, including the close view wired below, ends here after the
                    // dialog is dismissed, so no share call is made.
                    return;
                }
                // An NVObject takes precedence over a ShareLink; if obj is neither, nothing is
                // shared.
                if (object != null) {
                    share(object, channelId);
                } else if (link != null) {
                    share(link, channelId);
                }
            }
        };
                v.findViewById(R.id.share_to_email).setOnClickListener(l);
                v.findViewById(R.id.share_to_sms).setOnClickListener(l);
                v.findViewById(R.id.share_to_facebook).setOnClickListener(l);
                v.findViewById(R.id.share_to_twitter).setOnClickListener(l);
                v.findViewById(R.id.share_to_tumblr).setOnClickListener(l);
                v.findViewById(R.id.share_copy_link).setOnClickListener(l);
                v.findViewById(R.id.share_to_others).setOnClickListener(l);
                v.findViewById(R.id.share_to_instagram).setOnClickListener(l);
                View closeView = v.findViewById(R.id.community_share_close);
                closeView.setOnClickListener(l);

        bitmapShareLayout = (FrameLayout)v.findViewById(R.id.community_share_bitmap_bg);
        ThumbImageView imgIcon = (ThumbImageView)v.findViewById(R.id.community_share_icon);
        imgIcon.setImageUrl(community.icon);
        // A community with a promotional media list gets the promotional view as background.
        // Otherwise the icon is fetched and a blurred copy becomes the background, and with no
        // icon the background stays as laid out.
        if (community.promotionalMediaList != null) {
            PromotionalImageView bgImageView = (PromotionalImageView)v.findViewById(R.id.community_share_bg);
            bgImageView.setCommunity(community);
        } else {
            NVImageLoader imageLoader = context.getService("imageLoader");
            if (community.icon != null) {
                imageLoader.get(community.icon, new ImageLoader.ImageListener() {


                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                    @Override
                    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                        // Only acts when the loader delivers a bitmap; errors are ignored above,
                        // so a failed fetch leaves the background unchanged.
                        if (imageContainer.getBitmap() != null) {
                            NVImageView blurImageView = (NVImageView) v.findViewById(R.id.community_share_bg);
                            Bitmap bmp = new NativeBlurProcess().blur(imageContainer.getBitmap(), 10f);
                            blurImageView.setImageDrawable(new BitmapDrawable(context.getContext().getResources(), bmp));
                        }
                    }
                });
            }
        }
        TextView textName = (TextView) v.findViewById(R.id.community_share_title);
        textName.setText(community.name);
        TextView textTagline = (TextView) v.findViewById(R.id.community_share_tagline);
        textTagline.setText(community.tagline);

    }

    private Bitmap captureScreen(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                // A white background makes the card's transparent parts come out white in the
                // image; the view keeps this background afterwards.
                view.setBackgroundColor(Color.WHITE);
                // Uses the measured size, so the view must already be laid out; a zero width or
                // height makes createBitmap throw, which is caught and leaves the result null.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * On API 19 and later, sends the text and the saved image with ACTION_SEND, aimed at the
     * default SMS app when one exists; older versions open the sms: scheme with an sms_body extra
     * and the stream. Any exception, such as no matching activity, returns false.
     */
    @Override
    protected boolean shareToSms(ShareLink link) {
        try {
            String smsBody = joinTextWithUrl(link.text, link.url, "\n");
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                     String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context.getContext());
                     Intent sendIntent = new Intent(Intent.ACTION_SEND);
                     sendIntent.putExtra(Intent.EXTRA_STREAM,shareUri);
                     sendIntent.setType("image/*");
                     sendIntent.putExtra(Intent.EXTRA_TEXT, smsBody);
                     if (defaultSmsPackageName != null)
                     {
                         sendIntent.setPackage(defaultSmsPackageName);
                     }

                        context.startActivity(sendIntent);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // setType alone would clear the sms: data, so both are set together.
                        intent.setDataAndType(Uri.parse("sms:"), "image/*");
                        intent.putExtra("sms_body", smsBody);
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        context.startActivity(intent);
                        return true;
                    }
                    } catch (Exception e) {
                    }

        return false;
            }

    /**
     * Joins text and URL with a newline and hands the subject, text, saved screenshot uri and
     * chooser title to ShareUtils.shareEmail, returning its result; an exception returns false.
     */
    @Override
    protected boolean shareToEmail(ShareLink link) {
        try {
            String text = joinTextWithUrl(link.text, link.url, "\n");
            return new ShareUtils(context).shareEmail(null, link.subject, text, shareUri, context.getContext().getString(R.string.share_chooser_link));
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Writes the bitmap as a PNG to a new screenshot file and returns its file uri; a null bitmap
     * or any failure while writing returns null, and a failure also shows a toast.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        Uri outputUri = null;
        if (bitmap != null) {
                try {
                    File file = Screenshot.getNewScreenshotFile("community", "png");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } finally {
                        // The finally closes the stream even if compress or flush throws; the
                        // outer catch then reports the error.
                        out.close();
                    }
                    outputUri = Uri.fromFile(file);
                } catch (Throwable e) {
                    OomHelper.test(e);
                    int resId = R.string.normal_error;
                    // Out-of-memory errors get their own message, and every other Throwable shows
                    // the generic error text.
                    if (e instanceof OutOfMemoryError) {
                        resId = R.string.out_of_memory;
                    }
                    Toast.makeText(context.getContext(), resId, Toast.LENGTH_SHORT).show();
                }
        }
        return outputUri;
    }

}
