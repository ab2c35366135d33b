/*
 * Restyles every activity whose class is in the com.digits.sdk.android package when it starts,
 * using one lifecycle callback registered on the application. When an SDK screen has both a
 * country code view and a phone number field, those are hidden and an inflated phone input takes
 * their place; a 300 ms poll copies errors from the hidden SDK field onto that input. The send
 * button's existing click listener is read by reflection and wrapped so a register-check request
 * runs first. Only a successful check copies the country and number back into the hidden SDK views
 * and calls the original listener. A toolbar with a back button, status-bar margins and, for one
 * client type, a blurred background are then added to the content view.
 */
package com.zalterix.account;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.digits.sdk.android.CountryListSpinner;
import com.digits.sdk.android.MyPhoneCountryCodePicker;
import com.digits.sdk.android.internal.StateButton;
import com.github.mmin18.widget.RealtimeBlurView;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.post.BasePostActivity;
import com.zalterix.util.PaletteUtils;
import com.zalterix.util.SoftKeyboard;
import com.zalterix.util.Utils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.util.image.NVImageLoader;
import com.zalterix.util.statusbar.StatusBarUtils;
import com.zalterix.widget.NVImageView;
import com.zalterix.widget.TextInputLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class DigitsHack implements Application.ActivityLifecycleCallbacks {

    /**
     * Taken from the application singleton when the instance is built; onActivityStarted uses it
     * for the account, api and imageLoader services and for the broadcast context.
     */
    NVContext context = NVApplication.instance();
    static DigitsHack instance;

    /**
     * Only the first call creates the shared instance and registers it with the application; later
     * calls return without registering again, so the callbacks fire once per lifecycle event.
     */
    static void setup() {
        if (instance == null) {
            instance = new DigitsHack();
            NVApplication.instance().registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Tints the label, indeterminate progress drawable and success icon inside a StateButton with
     * the account foreground color. A null view is skipped. Any exception, such as a
     * ClassCastException or NullPointerException when an expected child id is absent, is printed
     * and swallowed so styling cannot abort onActivityStarted.
     */
    private void setUpDigitsStateButton(Activity activity, View stateButton) {
        try {
            if (stateButton!=null) {
                AccountUtils accountUtils = new AccountUtils(activity);
                int color = accountUtils.getAccountForegroundColor();
                TextView stateText = (TextView) stateButton.findViewById(R.id.dgts__state_button);
                stateText.setTextColor(color);
                ProgressBar progressBar = (ProgressBar) stateButton.findViewById(R.id.dgts__state_progress);
                Drawable progressDrawable = accountUtils.getAccountProgressDrawable();
                progressBar.setIndeterminateDrawable(progressDrawable);
                ImageView successImage = (ImageView) stateButton.findViewById(R.id.dgts__state_success);
                successImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(final Activity activity) {
        // Matching is by class name prefix, so every activity in that package is handled whatever
        // its layout; the view checks below decide which changes each screen gets.
        if (activity.getClass().getName().startsWith("com.digits.sdk.android.")) {
            final Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // The content view holds the activity's inflated layout; with no children there is
            // nothing to restyle and no first child for the margin step further down.
            final ViewGroup contentView = (ViewGroup) window.findViewById(android.R.id.content);
            if (contentView == null || contentView.getChildCount()==0)
                return;

             // title_bar comes from account_signup_toolbar, which is inflated further down, so
             // finding it means this activity was already processed on an earlier start; returning
             // here keeps the toolbar, background and listeners from being added twice.
             if (contentView.findViewById(R.id.title_bar) != null)
                 return;   // no hack

            StatusBarUtils.addTranslucentFlags(window);

            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View countryCode = contentView.findViewById(R.id.dgts__countryCode);
            final EditText phoneNumber = (EditText) contentView.findViewById(R.id.dgts__phoneNumberEditText);
            // Only a screen that has both SDK views gets the replacement input; otherwise the else
            // branch tints whichever of the two exist.
            if (countryCode != null && phoneNumber != null) {
                // phone_input_layout is the id the send listener also looks up to find the
                // replacement, so finding it here means the swap already happened.
                View hackLayout = contentView.findViewById(R.id.phone_input_layout);
                if (hackLayout == null) {
                    // The SDK views are hidden rather than removed because the wrapped send
                    // listener later writes the chosen country and number into them before calling
                    // the SDK listener.
                    countryCode.setVisibility(View.GONE);
                    phoneNumber.setVisibility(View.GONE);
                    ViewGroup parent = (ViewGroup) countryCode.getParent();
                    // Finds countryCode's index in its parent; pos stays 0 when it is the first
                    // child, and then no preceding sibling is hidden. Example: if countryCode is
                    // child 2, child 1 is hidden and the new layout goes in at index 2, pushing
                    // countryCode to index 3.
                    int pos = 0;
                    for (int i = 0, n = parent.getChildCount(); i < n; ++i) {
                        final View view = parent.getChildAt(i);
                        if (view == countryCode) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos > 0) // hide the view just before the country code entry
                        parent.getChildAt(pos-1).setVisibility(View.GONE);

                    // Inflated against parent so it gets matching layout params, but not attached,
                    // so addView can place it at the chosen index.
                    hackLayout = inflater.inflate(
                            R.layout.account_digits_hack_phone, parent, false);
                    parent.addView(hackLayout, pos); // insert our phone input where the country code entry was

                    EditText et = (EditText) hackLayout.findViewById(R.id.edit);
                    et.addTextChangedListener(new BasePostActivity.ClearErrorWatcher(et));
                    final WeakReference<TextInputLayout> inputLayoutRef = new WeakReference<TextInputLayout>(
                            (TextInputLayout) hackLayout);
                    final WeakReference<EditText> phoneNumberRef = new WeakReference<EditText>(phoneNumber);
                    final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
                    // The poll repeats every 300 ms. It uses weak references so it does not keep
                    // the activity or views alive, and it stops rescheduling once any of them is
                    // gone. Clearing sdkPhoneNumber's error after copying it means the next SDK
                    // error shows up as fresh text.
                    final long delay = 300;
                    // poll the hidden digits field and move its error onto our input layout
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Activity a = activityRef.get();
                            if (a == null) {
                                return;
                            }
                            // isDestroyed exists only from API 17, so older devices rely on the
                            // null check above and on the view references to end the poll.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed()) {
                                return;
                            }
                            TextInputLayout inputLayout = inputLayoutRef.get();
                            EditText sdkPhoneNumber = phoneNumberRef.get();
                            if (inputLayout != null && sdkPhoneNumber != null) {
                                if (!TextUtils.isEmpty(sdkPhoneNumber.getError())) {
                                    inputLayout.setError(sdkPhoneNumber.getError().toString());
                                    sdkPhoneNumber.setError(null);
                                }
                                Utils.postDelayed(this, delay);
                            }
                        }
                    };
                    Utils.postDelayed(runnable, delay);
                }
            } else {
                // Screens lacking either field keep the SDK inputs and only tint the ones present
                // white, with a translucent white hint on the number field.
                if (countryCode != null)
                    countryCode.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                if (phoneNumber != null) {
                    phoneNumber.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    phoneNumber.setHintTextColor(0x88ffffff);
                }
            }
            final StateButton sendBtn = (StateButton) contentView.findViewById(R.id.dgts__sendCodeButton);
            if (sendBtn != null) {
                // View has no public getter for its click listener, so the SDK's listener is read
                // out and captured by the replacement, which calls it after the pre-check.
                final View.OnClickListener origListener = getOnClickListenerV14(sendBtn);
                // When it cannot be read, the SDK's listener stays in place and sends without the
                // pre-check.
                if (origListener != null)
                sendBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Progress starts immediately; onFail switches the button to its error
                        // state, while onFinish leaves the button to the original listener.
                        sendBtn.showProgress();
                        final TextInputLayout phoneInput = (TextInputLayout) contentView.findViewById(R.id.phone_input_layout);
                        // Without the replacement input the original listener runs at once and no
                        // register-check request is made.
                        if (phoneInput == null) {
                            origListener.onClick(sendBtn);
                            return;
                        }
                        final MyPhoneCountryCodePicker cp = (MyPhoneCountryCodePicker) phoneInput.findViewById(R.id.country_picker);
                        final EditText et = (EditText)phoneInput.findViewById(R.id.edit);
                        final String pn;
                        // stripSeparators is only used on API 21 and later; older devices send the
                        // text as typed, separators included. Example: "555-123 4567" becomes
                        // "5551234567" on API 21+.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                            pn = PhoneNumberUtils.stripSeparators(et.getText().toString());
                        } else {
                            pn = et.getText().toString();
                        }
                        AccountService account = (AccountService) context.getService("account");
                        // Built as "+", the picker's country code, a space and the number; for
                        // country code 1 and 5551234567 this gives "+1 5551234567". The same
                        // string goes into the phoneNumber extra if the user follows either dialog
                        // below.
                        final String phone = "+" + cp.getCountryCode() + " " + pn;
                        // Posted over HTTPS to the global endpoint together with the device id
                        // from AccountService; the SDK's own send happens only from this request's
                        // onFinish.
                        ApiRequest.Builder builder = ApiRequest.builder().https().global().post()
                                .path("/auth/register-check")
                                .param("phoneNumber", phone)
                                .param("deviceID", account.getDeviceId());
                        ApiService api = (ApiService) context.getService("api");
                        api.exec(builder.build(), new ApiResponseListener<ApiResponse>(ApiResponse.class) {
                            @Override
                            public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
                                // The activity may have finished while the request was in flight;
                                // then neither the SDK views nor any dialog are touched.
                                if (activity.isFinishing()) {
                                    return;
                                }
                                // Copies the picker's selection into the hidden SDK spinner and
                                // the stripped number into the hidden SDK field, so the original
                                // listener acts on what was typed into the replacement input.
                                cp.sync((CountryListSpinner) countryCode);
                                phoneNumber.setText(pn);
                                origListener.onClick(sendBtn);
                            }

                            @Override
                            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                                if (activity.isFinishing()) {
                                    return;
                                }
                                sendBtn.showError();
                                // Two status codes open dialogs that offer to leave signup; any
                                // other failure shows the server message as an error on the
                                // replacement input.
                                if (statusCode == 215) {
                                    AlertDialog.Builder b = new AlertDialog.Builder(activity);
                                    b.setMessage(message);
                                    b.setNegativeButton(android.R.string.cancel, Utils.DIALOG_BUTTON_EMPTY_LISTENER);
                                    b.setPositiveButton(com.zalterix.lib.R.string.account_login, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishes this SDK activity with a fade, then
                                            // broadcasts ACTION_SWITCH_LOGIN locally with the
                                            // formatted phone number as the phoneNumber extra.
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                            Intent i = new Intent(LoginActivity.ACTION_SWITCH_LOGIN);
                                            i.putExtra("phoneNumber", phone);
                                            LocalBroadcastManager.getInstance(context.getContext()).sendBroadcast(i);
                                        }
                                    });
                                    b.show();
                                } else if (statusCode == 246) {
                                    AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
                                    dlg.setMessage(R.string.account_restore_dialog);
                                    dlg.setNegativeButton(com.zalterix.lib.R.string.cancel, null);
                                    dlg.setPositiveButton(R.string.account_restore,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Same exit as the login dialog, but the local
                                                // broadcast is ACTION_SWITCH_RESTORE.
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                Intent i = new Intent(LoginActivity.ACTION_SWITCH_RESTORE);
                                                i.putExtra("phoneNumber", phone);
                                                LocalBroadcastManager.getInstance(context.getContext()).sendBroadcast(i);
                                            }
                                        });
                                    dlg.show();
                                } else {
                                    phoneInput.setError(message);
                                }
                            }
                        });
                        // Runs right after exec returns, before any response arrives, so the
                        // keyboard is hidden while the check is pending.
                        SoftKeyboard.hideSoftKeyboard(et);
                    }
                });
            }

            // Both the send and create-account buttons get the account colors; a screen without a
            // create-account button yields null, which setUpDigitsStateButton skips.
            setUpDigitsStateButton(activity, sendBtn);
            final View createAccountBtn = contentView.findViewById(R.id.dgts__createAccount);
            setUpDigitsStateButton(activity, createAccountBtn);
            // The status bar height when StatusBarUtils.STATUS_BAR_ENABLE is set, else 0; the
            // toolbar and the SDK content are both offset by it.
            int statusBarOverlaySize;
            if (StatusBarUtils.STATUS_BAR_ENABLE) {
                statusBarOverlaySize = Utils.getStatusBarHeight(contentView.getContext());
            } else {
                statusBarOverlaySize = 0;
            }

            {
                // fitsSystemWindows is turned off so system insets are not applied on top of the
                // manual margin. The SDK layout moves down by the status bar offset plus 52 dp;
                // for example a 63 px bar at density 3 gives 63 + 156 = 219 px.
                View firstChild = contentView.getChildAt(0);
                ViewCompat.setFitsSystemWindows(firstChild, false);
                // Only MarginLayoutParams carry a top margin; with other params the first child
                // keeps its original position.
                if (firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) firstChild.getLayoutParams();
                    lp.topMargin = (int) (statusBarOverlaySize + Utils.dpToPx(activity, 52));
                    firstChild.setLayoutParams(lp);
                }
            }
            // Added as the last child of the content view, so the toolbar draws above the SDK
            // layout.
            inflater.inflate(R.layout.account_signup_toolbar, contentView); // hack, just add a simple toolbar here.
            {
                View view = contentView.findViewById(R.id.title_bar);
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // The toolbar gets only the status bar offset, so it sits directly under the
                    // status bar while the SDK content starts 52 dp lower.
                    lp.topMargin = statusBarOverlaySize;
                    view.setLayoutParams(lp);
                }
            }

            // Back hides the soft keyboard first, then hands off to the activity's normal back
            // handling.
            View actionBack = contentView.findViewById(R.id.actionbar_back);
            actionBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        SoftKeyboard.hideSoftKeyboard(activity);
                        activity.onBackPressed();
                    }
                }
            });
            // Hides the activity's own action bar, leaving the inflated toolbar as the only title
            // bar.
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            // Only for client type 101 (the master app): the background is inserted at index 0 so
            // it draws behind everything else.
            if (NVApplication.CLIENT_TYPE == 101) {
                View background = inflater.inflate(R.layout.account_background, contentView, false);
                contentView.addView(background, 0);
                RealtimeBlurView blurView = (RealtimeBlurView) background.findViewById(R.id.nv_realtime_blur);
                NVImageView bgView = (NVImageView) background.findViewById(R.id.bg);
                blurView.setVisibility(View.VISIBLE);
                Rect rect = new Rect();
                // The visible display frame gives the usable window size; the asset is decoded at
                // half of each dimension, e.g. 540x960 for a 1080x1920 frame.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                NVImageLoader imageLoader = (NVImageLoader) context.getService("imageLoader");
                Bitmap bmp = imageLoader.getLocal("assets://icon-community.jpg", rect.width()/2, rect.height()/2, true);
                if (bgView!=null) {
                    bgView.setImageDrawable(bmp==null? null : new BitmapDrawable(bmp));
                }
                // When PaletteUtils reports a light tone the blur gets a translucent dark overlay;
                // a null bitmap clears the background image and leaves the blur's overlay as it
                // was.
                if (bmp != null && PaletteUtils.isLightTone(bmp)) {
                    blurView.setOverlayColor(0x22000000);
                }
            }
        }
    }

    /**
     * Reads View.mListenerInfo and then ListenerInfo.mOnClickListener by reflection to get the
     * listener passed to setOnClickListener. Returns null when the view has no ListenerInfo or no
     * click listener, and when a class or field cannot be found or accessed; those failures are
     * only logged.
     */
    private View.OnClickListener getOnClickListenerV14(View view) {
        View.OnClickListener retrievedListener = null;
        String viewStr = "android.view.View";
        String lInfoStr = "android.view.View$ListenerInfo";
        try {
            final Field listenerField = Class.forName(viewStr)
                    .getDeclaredField("mListenerInfo");
            Object listenerInfo = null;

            if (listenerField != null) {
                listenerField.setAccessible(true);
                listenerInfo = listenerField.get(view);
            }

            final Field clickListenerField = Class.forName(lInfoStr)
                    .getDeclaredField("mOnClickListener");

            if (clickListenerField != null && listenerInfo != null) {
                retrievedListener = (View.OnClickListener) clickListenerField
                        .get(listenerInfo);
            }
        } catch (NoSuchFieldException ex) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException ex) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException ex) {
            Log.e("Reflection", "Class Not Found.");
        }
        return retrievedListener;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
