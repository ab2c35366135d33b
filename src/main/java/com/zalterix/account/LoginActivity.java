package com.zalterix.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.util.statistics.StatisticsService;
import com.zalterix.util.statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;

/**
 * The login and sign-up flow: its pages replace each other in R.id.frame, starting with the page
 * the intent names. The phone sign-up screen's broadcasts end the flow with RESULT_SWITCH_LOGIN
 * or RESULT_SWITCH_RESTORE and the phone number, for the caller to open that page.
 */
public class LoginActivity extends NVActivity {
    public static final String ACTION_SWITCH_LOGIN = "com.zalterix.action.ACTION_MOBILE_REGISTER_SWITCH_LOGIN";
    public static final String ACTION_SWITCH_RESTORE = "com.zalterix.action.ACTION_MOBILE_REGISTER_SWITCH_RESTORE";
    public static final int RESULT_SWITCH_LOGIN = 2;
    public static final int RESULT_SWITCH_RESTORE = 3;

    /** The LoginActivity showing now, if any. */
    public static WeakReference<LoginActivity> instance;

    public int statMaxLoginStep;
    public int statMaxSignupStep;
    public boolean statEmailVerificationSkipped;
    public boolean isFinishingCreateAccount;

    private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent data = new Intent().putExtra("phoneNumber", intent.getStringExtra("phoneNumber"));
            LoginActivity.this.setResult(ACTION_SWITCH_LOGIN.equals(intent.getAction()) ? RESULT_SWITCH_LOGIN : RESULT_SWITCH_RESTORE, data);
            finish();
        }
    };

    /**
     * Opens the flow at the given page; the intent's extras are its arguments.
     */
    public static Intent intent(Class<? extends Fragment> firstPage) {
        return new Intent(NVApplication.instance(), LoginActivity.class).putExtra(FragmentWrapperActivity.KEY_FRAGMENT, firstPage.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.addTranslucentFlags(getWindow());
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        setContentView(frame);
        if (savedInstanceState == null) {
            Fragment f = Fragment.instantiate(this, getIntent().getStringExtra(FragmentWrapperActivity.KEY_FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.frame, f).commit();
        }
        instance = new WeakReference<>(this);
        IntentFilter filter = new IntentFilter(ACTION_SWITCH_LOGIN);
        filter.addAction(ACTION_SWITCH_RESTORE);
        registerLocalReceiver(switchReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterLocalReceiver(switchReceiver);
        if (instance != null && instance.get() == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Reports how far the user got in the flow.
     */
    @Override
    public void finish() {
        ((StatisticsService) getService("statistics")).event("Login Flow")
                .param("Max Login Step", statMaxLoginStep)
                .param("Max Signup Step", statMaxSignupStep)
                .param("Email Verification Skipped", statEmailVerificationSkipped)
                .param("Account Created", isFinishingCreateAccount);
        super.finish();
    }
}
