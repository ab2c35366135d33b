/*
 * A subclass supplies the server's type for the third party and the name's string resource, and
 * implements performLogin. The base page shows that name and asks for the password. A tap with a
 * password calls performLogin, and connectAccount sends the token with the uid, the password and
 * the device id. Success toasts, then finishes with RESULT_OK; failure passes the server's message
 * to onConnectError.
 */
package com.zalterix.account.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.post.BasePostActivity;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;
import com.zalterix.widget.TextInputLayout;

import java.util.List;

/**
 * Connects a third-party account to the signed-in one: the user confirms the password, signs in
 * to the third party (performLogin) and its token is connected through the server.
 */
public abstract class ConfirmPasswordFragment extends NVFragment implements View.OnClickListener {
    private TextInputLayout passwordLayout;
    private EditText passwordEdit;

    /** The third party's secret type, as the server knows it. */
    protected abstract int getAuthType();

    /**
     * A string resource id, used for both the title and the prompt text.
     */
    protected abstract int getThirdPartyAccountName();

    public abstract void performLogin();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getThirdPartyAccountName());
        ((TextView) view.findViewById(R.id.text)).setText(
                getString(R.string.enter_password_to_link_account, getString(getThirdPartyAccountName())));
        passwordEdit = (EditText) view.findViewById(R.id.edit);
        passwordLayout = (TextInputLayout) passwordEdit.getParent();
        passwordEdit.addTextChangedListener(new BasePostActivity.ClearErrorWatcher(passwordEdit));
        view.findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; whether the password is right is left to the server.
        if (passwordEdit.getText().length() == 0) {
            passwordLayout.setError(getString(R.string.account_no_pass));
            return;
        }
        // Nothing is sent yet; the request happens only when connectAccount is called with a
        // token.
        performLogin();
    }

    protected void connectAccount(String token) {
        AccountService account = (AccountService) getService("account");
        // The password is read from the field when this runs, so it holds whatever is typed then.
        ApiRequest req = ApiRequest.builder().https().global().post()
                .path("/auth/third-party-connect")
                .param("uid", account.getUserId())
                .param("type", getAuthType())
                .param("secret", token)
                .param("password", passwordEdit.getText().toString())
                .param("deviceID", account.getDeviceId())
                .build();
        ((ApiService) getService("api")).exec(req, new ApiResponseListener<ApiResponse>(ApiResponse.class) {
            @Override
            public void onFinish(ApiRequest req, ApiResponse resp) {
                Toast.makeText(getContext(), R.string.account_connected, Toast.LENGTH_SHORT).show();
                // Finishes with RESULT_OK and no data.
                finishWithResult(true, Activity.RESULT_OK, null);
            }

            @Override
            public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
                // Failures go through onConnectError, which a subclass can override; by default it
                // shows a long toast.
                onConnectError(message);
            }
        });
    }

    protected void onConnectCancel() {
        Toast.makeText(getContext(), R.string.canceled, Toast.LENGTH_SHORT).show();
    }

    protected void onConnectError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
