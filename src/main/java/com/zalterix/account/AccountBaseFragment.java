package com.zalterix.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.Digits;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;

/**
 * A page of the login and sign-up flow.
 */
public class AccountBaseFragment extends NVFragment {
    /** Validation types: a code sent to an email, a phone verified by Digits. */
    public static final int VALIDATION_EMAIL = 1;
    public static final int VALIDATION_PHONE = 2;

    /**
     * Whether the page's top is pushed below a status bar the window draws under.
     */
    protected boolean addStatusBarMargin() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (addStatusBarMargin()) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarOverlaySize(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Slides the next page in; back slides it out again.
     */
    protected void pushPage(Fragment f) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(com.zalterix.lib.R.anim.activity_push_left_in,
                        com.zalterix.lib.R.anim.activity_push_left_out, com.zalterix.lib.R.anim.activity_push_right_in,
                        com.zalterix.lib.R.anim.activity_push_right_out)
                .replace(R.id.frame, f).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Opens the Digits phone sign-up screen, restyled by DigitsHack; the verified number comes
     * back to onDigitsSuccess as a validation context.
     */
    protected void openDigitsAuth() {
        DigitsHack.setup();
        Digits.authenticate(getActivity(), new AuthCallback() {
            @Override
            public void success(String phoneNumber) {
                ObjectNode vc = JacksonUtils.createObjectNode();
                vc.put("type", VALIDATION_PHONE);
                vc.put("identity", phoneNumber);
                onDigitsSuccess(JacksonUtils.writeAsString(vc));
            }
        });
    }

    protected void onDigitsSuccess(String validationContext) {
    }

    /**
     * Asks the server to send a code to the identity (an email for VALIDATION_EMAIL).
     */
    protected void requestSecurityCode(int type, String identity, ApiResponseListener<ApiResponse> listener) {
        AccountService account = (AccountService) getService("account");
        ApiRequest req = ApiRequest.builder().https().global().post()
                .path("/auth/request-security-validation")
                .param("identity", identity)
                .param("type", type)
                .param("deviceID", account.getDeviceId())
                .build();
        ((ApiService) getService("api")).exec(req, listener);
    }
}
