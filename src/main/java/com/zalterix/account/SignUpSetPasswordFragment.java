/*
 * The password is checked for length, and a register request is built from this page's arguments.
 * On success the returned profile is signed in through AccountService and the back stack is
 * cleared before the hint page replaces it. On failure the server's message is shown under the
 * password field.
 */
package com.zalterix.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.model.User;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.post.BasePostActivity;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.widget.TextInputLayout;

import java.util.List;

/**
 * The last sign-up page: creates the account with the password typed, the "validationContext"
 * argument (the verified email or phone; none when the email code was skipped) and the
 * third-party values, signs in and shows MasterTemplateHintFragment.
 */
public class SignUpSetPasswordFragment extends AccountBaseFragment implements View.OnClickListener {
    /**
     * Passwords shorter than this, such as a five-character "abc12", are rejected before any
     * request.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    private TextInputLayout passwordLayout;
    private EditText passwordEdit;
    private View btnNext;

    public static class RegisterResponse extends ApiResponse {
        public User userProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_set_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordEdit = (EditText) view.findViewById(R.id.edit);
        // The field's direct parent must be the TextInputLayout, or this cast fails.
        passwordLayout = (TextInputLayout) passwordEdit.getParent();
        passwordEdit.addTextChangedListener(new BasePostActivity.ClearErrorWatcher(passwordEdit));
        btnNext = view.findViewById(R.id.next);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String password = passwordEdit.getText().toString();
        if (password.length() < MIN_PASSWORD_LENGTH) {
            passwordLayout.setError(getString(R.string.account_invalid_pass));
            return;
        }
        final AccountService account = (AccountService) getService("account");
        // A JSON string, such as the one openDigitsAuth builds with type and identity; null when
        // no verified email or phone was passed on.
        String vc = getStringParam("validationContext");
        ApiRequest req = ApiRequest.builder().https().global().post()
                .path("/auth/register")
                .param("email", getStringParam("email"))
                .param("password", password)
                .param("validationContext", vc == null ? null : JacksonUtils.readAs(vc, JsonNode.class))
                .param("nickname", getStringParam("key_third_party_nickname"))
                .param("icon", getStringParam("key_avatar_url"))
                .param("thirdPartySecret", getBooleanParam("key_is_third_part") ? getStringParam("key_third_part_secret") : null)
                .param("clientType", NVApplication.CLIENT_TYPE)
                .param("deviceID", account.getDeviceId())
                .build();
        // Disabled until a failure, so the account is not registered twice; success leaves this
        // page.
        btnNext.setEnabled(false);
        ((ApiService) getService("api")).exec(req, new ApiResponseListener<RegisterResponse>(RegisterResponse.class) {
            @Override
            public void onFinish(ApiRequest req, RegisterResponse resp) {
                // Signs in before the isAdded check, so the account is stored and the change
                // broadcast even if the page has gone.
                account.setAccount(resp.userProfile);
                if (isAdded()) {
                    showTemplateHint();
                }
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                btnNext.setEnabled(true);
                passwordLayout.setError(message);
            }
        });
    }

    /**
     * The account exists now, so the sign-up pages are dropped: back leaves the flow.
     */
    private void showTemplateHint() {
        Fragment f = new MasterTemplateHintFragment();
        Bundle b = new Bundle();
        b.putBoolean("newAccount", true);
        f.setArguments(b);
        FragmentManager fm = getFragmentManager();
        // Popping every entry inclusively empties the back stack; the replace below is not added
        // to it, so back leaves the flow.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.frame, f).commitAllowingStateLoss();
    }
}
