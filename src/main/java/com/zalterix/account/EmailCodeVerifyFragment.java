/*
 * Verifies the code mailed to the address in the fragment's email argument, then moves signup on
 * to SignUpSetPasswordFragment. Overrides of the CodeVerifyBaseFragment callbacks connect the
 * pieces: onCodeFinished and onIndicatorClicked send the check-security-validation request,
 * onResendCodeClicked requests a new code, and onTotallySuccess navigates. The pending verify
 * request is kept in request so onDestroy can abort it. A skip button moves on without
 * verification and records that on LoginActivity.
 */
package com.zalterix.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;

import java.util.List;

public class EmailCodeVerifyFragment extends CodeVerifyBaseFragment {
    private static final String KEY_EMAIL = "email";
    private View btnSkip;
    private ApiRequest request;
    private TextView tvEmailInfo;

    /**
     * The LoginActivity counters are set only on first creation, not when restored from saved
     * state, so a recreated fragment keeps values already recorded. The cast means the fragment
     * must be hosted by LoginActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LoginActivity la = (LoginActivity) getActivity();
            la.statMaxLoginStep = 0;
            la.statMaxSignupStep = 10;
            la.statEmailVerificationSkipped = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnSkip = view.findViewById(R.id.skip);
        btnSkip.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the button's space in the layout; an invisible view
        // does not receive clicks.
        if (NVApplication.CLIENT_TYPE == 100) {
            btnSkip.setVisibility(View.INVISIBLE);
        }

        tvEmailInfo = (TextView) view.findViewById(R.id.email_info);
        // The email is put on its own line with a leading newline. The bold span runs from the
        // first place the email appears to the end of the text, so anything the format puts after
        // it is bolded too; if the email is not found, plain text is shown.
        String emailInfoText = getString(R.string.code_sent_to_email,
                "\n" + getStringParam(KEY_EMAIL));
        int index=emailInfoText.indexOf(getStringParam(KEY_EMAIL));
        if(index!=-1){
            SpannableString spannableString=new SpannableString(emailInfoText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),index,emailInfoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEmailInfo.setText(spannableString);
        }else{
            tvEmailInfo.setText(emailInfoText);
        }
    }

    /**
     * Only the verify request is stored in request, so only it is aborted; clearing the field
     * afterwards keeps a second abort from being attempted.
     */
    @Override
    public void onDestroy() {
        if (request != null) {
            ApiService api = (ApiService) getService("api");
            api.abort(request);
            request = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onItemClicked(View v) {
        switch (v.getId()) {
            case R.id.skip:
                skip();
                break;
        }
        super.onItemClicked(v);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_signup_email_code_verify;
    }

    @Override
    public void onCodeFinished(String code) {
        verifyEmailCode(code);
    }

    /**
     * Sets indicator status 2 while the resend request runs. On success the countdown restarts,
     * the code box is emptied and the indicator returns to 0; on failure the message is toasted
     * and the resend button is left white and not clickable.
     */
    @Override
    public void onResendCodeClicked() {
        super.onResendCodeClicked();
        updateIndicatorStatus(2);
        requestSecurityCode(VALIDATION_EMAIL, getStringParam(KEY_EMAIL),
                new ApiResponseListener<ApiResponse>(ApiResponse.class) {
                    @Override
                    public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
                        super.onFinish(req, resp);
                        resetTimerCount();
                        codeEditView.clearCode();
                        updateIndicatorViewStatus(0);
                    }

                    @Override
                    public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                        super.onFail(req, statusCode, headers, message, resp, t);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        updateIndicatorViewStatus(0);
                        btnResend.setTextColor(Color.WHITE);
                        btnResend.setClickable(false);
                    }
                });
    }

    /**
     * Example: with leftTime 42 the button shows the resend label followed by "...(42)".
     */
    @Override
    public void onCountDownTimeChange(int leftTime) {
        btnResend.setText(getString(R.string.resend_code_email) + "...(" + leftTime + ")");
    }

    @Override
    public void onCountDownTimeFinished() {
        super.onCountDownTimeFinished();
        btnResend.setText(getString(R.string.resend_code_email));
    }

    /**
     * Sends a validationContext object with type, identity and, only when the code is non-empty, a
     * data object holding the code. Indicator status 2 and the requesting flag are set before the
     * request is sent.
     */
    private void verifyEmailCode(String code) {
        updateIndicatorStatus(2);
        AccountService account = (AccountService) getService("account");
        ApiService api = (ApiService) getService("api");
        ObjectNode objectNode= JacksonUtils.createObjectNode();
        objectNode.put("type", VALIDATION_EMAIL);
        objectNode.put("identity", getStringParam(KEY_EMAIL));
        if(TextUtils.isEmpty(code)==false) {
            ObjectNode dataNode=JacksonUtils.createObjectNode();
            dataNode.put("code", code);
            objectNode.put("data", dataNode);
        }

        request = ApiRequest.builder().https().global().post()
                .path("/auth/check-security-validation")
                .param("validationContext", objectNode)
                .param("deviceID", account.getDeviceId())
                .build();
        setIsRequesting(true);
        api.exec(request, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
            @Override
            public void onFinish(ApiRequest req, ApiResponse resp) throws Exception {
                // The tracked request is cleared so onDestroy will not abort a finished call;
                // indicator status 3 is applied only while the fragment is still attached.
                request = null;
                super.onFinish(req, resp);
                if (isAdded()) {
                    updateIndicatorStatus(3);
                }
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                super.onFail(req, statusCode, headers, message, resp, t);
                // On failure the entered code is wiped, the code error is shown and the indicator
                // goes back to 0 so the user can type it again.
                if (isAdded()) {
                    request = null;
                    codeEditView.clearCode();
                    updateCodeErrorMessage(true);
                    updateIndicatorStatus(0);
                }
            }
        });
    }

    @Override
    public void onTotallySuccess() {
        // goNext reads the code before clearCode runs, so the validation context passed on still
        // carries it.
        goNext();
        codeEditView.clearCode();
    }

    /**
     * Does nothing once detached. The email and third-party arguments are forwarded unchanged, and
     * validationContext is added only when the code box holds a code.
     */
    private void goNext() {
        if (isAdded()) {
            Fragment f = new SignUpSetPasswordFragment();
            Bundle b = new Bundle();
            b.putString(KEY_EMAIL, getStringParam(KEY_EMAIL));
            b.putBoolean("key_is_third_part", getBooleanParam("key_is_third_part"));
            b.putString("key_third_part_secret", getStringParam("key_third_part_secret"));
            b.putString("key_third_party_nickname", getStringParam("key_third_party_nickname"));
            b.putString("key_avatar_url", getStringParam("key_avatar_url"));
            if (TextUtils.isEmpty(codeEditView.getCode()) == false)
                b.putString("validationContext", createValidationContext(codeEditView.getCode()));
            f.setArguments(b);
            goToSetPasswordPage(f);
        }
    }

    @Override
    public void onIndicatorClicked(int curStatus) {
        // Only indicator status 1 retries verification with the current code; taps in any other
        // status are ignored.
        if (curStatus == 1) {
            verifyEmailCode(codeEditView.getCode());
        }
    }

    /**
     * Clearing the code before goNext keeps validationContext out of the next fragment's
     * arguments; the skipped flag is set after navigation has been requested.
     */
    private void skip() {
        codeEditView.clearCode();
        goNext();
        LoginActivity la = (LoginActivity) getActivity();
        la.statEmailVerificationSkipped = true;
    }

    /**
     * Same JSON shape as the verify request, serialized with the default mapper; with code 123456
     * it holds the type, the email as identity and data.code "123456". Returns null if
     * serialization fails, and goNext then stores that null.
     */
    private String createValidationContext(String code) {
        String validationContext = null;
        ObjectNode objectNode = JacksonUtils.createObjectNode();
        objectNode.put("type", VALIDATION_EMAIL);
        objectNode.put("identity", getStringParam(KEY_EMAIL));
        if (TextUtils.isEmpty(code) == false) {
            ObjectNode dataNode = JacksonUtils.createObjectNode();
            dataNode.put("code", code);
            objectNode.put("data", dataNode);
        }
        try {
            validationContext = JacksonUtils.DEFAULT_MAPPER.writeValueAsString(objectNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return validationContext;
    }
}
