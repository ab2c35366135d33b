/*
 * The email is trimmed and checked locally, and the server is asked to send a code. On success the
 * code page is pushed with the email and the sign-up arguments this page received.
 */
package com.zalterix.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalterix.amino.R;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.post.BasePostActivity;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.widget.TextInputLayout;

import java.util.List;

/**
 * Email sign-up: sends a code to the email typed, then opens EmailCodeVerifyFragment with the
 * email and the third-party arguments.
 */
public class EmailSignupFragment extends AccountBaseFragment implements View.OnClickListener {
    private TextInputLayout emailLayout;
    private EditText emailEdit;
    private View btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailLayout = (TextInputLayout) view.findViewById(R.id.email);
        emailEdit = (EditText) view.findViewById(R.id.edit);
        emailEdit.addTextChangedListener(new BasePostActivity.ClearErrorWatcher(emailEdit));
        btnNext = view.findViewById(R.id.next);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String email = emailEdit.getText().toString().trim();
        // A malformed address shows an error and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.setError(getString(R.string.account_invalid_email));
            return;
        }
        // Disabled while the request runs, so repeated taps do not send several codes.
        btnNext.setEnabled(false);
        requestSecurityCode(VALIDATION_EMAIL, email, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
            @Override
            public void onFinish(ApiRequest req, ApiResponse resp) {
                // Re-enabled before the isAdded check, because the view field stays set even when
                // the page is gone.
                btnNext.setEnabled(true);
                // The response can arrive after the user left this page; pushing a page from a
                // detached fragment would fail.
                if (isAdded()) {
                    goCodePage(email);
                }
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                btnNext.setEnabled(true);
                // The server's message is shown under the email field.
                emailLayout.setError(message);
            }
        });
    }

    private void goCodePage(String email) {
        Fragment f = new EmailCodeVerifyFragment();
        Bundle b = new Bundle();
        b.putString("email", email);
        // The third-party values pass through unchanged for the set-password page, which reads
        // these exact keys, spelling included.
        b.putBoolean("key_is_third_part", getBooleanParam("key_is_third_part"));
        b.putString("key_third_part_secret", getStringParam("key_third_part_secret"));
        b.putString("key_third_party_nickname", getStringParam("key_third_party_nickname"));
        b.putString("key_avatar_url", getStringParam("key_avatar_url"));
        f.setArguments(b);
        pushPage(f);
    }
}
