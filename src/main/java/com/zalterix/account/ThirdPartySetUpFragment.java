/*
 * Lets a user who arrived through a third-party login pick email signup or phone verification, and
 * passes the third-party secret, nickname and avatar URL on to the next signup screen. The email
 * button goes straight to EmailSignupFragment. The phone button starts Digits auth through the
 * base class, and onDigitsSuccess later opens SignUpSetPasswordFragment with the returned
 * validation context. Both paths write step counters on the host activity, so the host must be a
 * LoginActivity or the casts fail.
 */
package com.zalterix.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalterix.amino.R;

/**
 * 第三方登录后选择注册方式：邮箱注册或通过Digits验证手机号注册。
 */
public class ThirdPartySetUpFragment extends AccountBaseFragment implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counters are set only on first creation, so recreating the fragment from saved state
        // does not reset them.
        if (savedInstanceState == null) {
            LoginActivity loginActivity = (LoginActivity) getActivity();
            loginActivity.statMaxLoginStep = 0;
            loginActivity.statMaxSignupStep = 0x10;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_third_part_setup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.email).setOnClickListener(this);
        view.findViewById(R.id.phone).setOnClickListener(this);
        // Both buttons get the same account foreground color.
        AccountUtils accountUtils = new AccountUtils(getContext());
        ((Button) view.findViewById(R.id.email)).setTextColor(accountUtils.getAccountForegroundColor());
        ((Button) view.findViewById(R.id.phone)).setTextColor(accountUtils.getAccountForegroundColor());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email:
                goEmailPage();
                break;
            case R.id.phone:
                openDigitsAuth();
                // After Digits auth is launched, the login counter stays 0 and the signup counter
                // moves from the 0x10 set in onCreate to 0x14.
                LoginActivity loginActivity = (LoginActivity) getActivity();
                loginActivity.statMaxLoginStep = 0;
                loginActivity.statMaxSignupStep = 0x14;
                break;
        }
    }

    private void goEmailPage() {
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(com.zalterix.lib.R.anim.activity_push_left_in,
                com.zalterix.lib.R.anim.activity_push_left_out, com.zalterix.lib.R.anim.activity_push_right_in,
                com.zalterix.lib.R.anim.activity_push_right_out);
        Fragment fr = new EmailSignupFragment();
        //带着第三方信息
        Bundle bundle = new Bundle();
        // The values are copied from this fragment's own arguments; key_is_third_part is passed
        // through unchanged here, while onDigitsSuccess always sets it to true.
        bundle.putString("key_third_part_secret", getStringParam("key_third_part_secret"));
        bundle.putBoolean("key_is_third_part", getBooleanParam("key_is_third_part"));
        bundle.putString("key_third_party_nickname", getStringParam("key_third_party_nickname"));
        bundle.putString("key_avatar_url", getStringParam("key_avatar_url"));
        fr.setArguments(bundle);

        // The back stack entry lets Back return to this choice screen; commitAllowingStateLoss
        // still commits after state is saved, but the change may be lost on restore.
        transaction.replace(R.id.frame, fr)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    protected void onDigitsSuccess(String validationContext) {
        // The Digits result can arrive when the fragment is detached; the manager is then null and
        // the result is dropped.
        if (getFragmentManager() != null) {
            Fragment fr = new SignUpSetPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("validationContext", validationContext);
            bundle.putString("key_third_part_secret", getStringParam("key_third_part_secret"));
            bundle.putBoolean("key_is_third_part", true);
            bundle.putString("key_third_party_nickname", getStringParam("key_third_party_nickname"));
            bundle.putString("key_avatar_url", getStringParam("key_avatar_url"));
            fr.setArguments(bundle);

            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Zero enter and exit animations mean the push is not animated; only the pop slides.
            ft.setCustomAnimations(0, 0, com.zalterix.lib.R.anim.activity_push_right_in,
                    com.zalterix.lib.R.anim.activity_push_right_out);
            ft.replace(R.id.frame, fr)
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }
}
