/*
 * A subclass supplies the layout and handles a complete code, indicator taps and countdown
 * changes. The base class wires the code field to the indicator status, and status 3 calls
 * onTotallySuccess. It runs the resend countdown as a one-second tick on the shared Utils.handler.
 * resetTimerCount starts it and onDestroyView stops it.
 */
package com.zalterix.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.util.Utils;

/**
 * A page where the user types the code the server sent. The indicator beside the code shows the
 * status: 0 code incomplete, 1 code complete (tap to verify), 2 verifying, 3 verified. Resending
 * is allowed once the countdown ends.
 */
public abstract class CodeVerifyBaseFragment extends AccountBaseFragment implements View.OnClickListener {
    static final int CODE_LENGTH = 6;
    static final int RESEND_SECONDS = 60;

    protected CodeEditView codeEditView;
    protected TextView btnResend;
    private View indicator;
    private TextView codeError;
    private int curStatus;
    private int timeLeft;

    /**
     * Decrements before checking, so from 60 the first tick shows 59 and the sixtieth tick,
     * reaching 0, calls onCountDownTimeFinished instead of showing 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--timeLeft > 0) {
                onCountDownTimeChange(timeLeft);
                Utils.postDelayed(this, 1000);
            } else {
                onCountDownTimeFinished();
            }
        }
    };

    public abstract int layoutId();

    public abstract void onCodeFinished(String code);

    public abstract void onTotallySuccess();

    public abstract void onIndicatorClicked(int curStatus);

    public abstract void onCountDownTimeChange(int leftTime);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeEditView = new CodeEditView((EditText) view.findViewById(R.id.code_edit));
        codeError = (TextView) view.findViewById(R.id.code_verification_error);
        indicator = view.findViewById(R.id.next);
        indicator.setOnClickListener(this);
        btnResend = (TextView) view.findViewById(R.id.resend);
        btnResend.setOnClickListener(this);
        codeEditView.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides an earlier error message.
                updateCodeErrorMessage(false);
                // Status 1 only at exactly six characters; deleting a digit drops back to 0.
                updateIndicatorStatus(s.length() == CODE_LENGTH ? 1 : 0);
                if (s.length() == CODE_LENGTH) {
                    // Runs every time the length reaches six, including after the user deletes and
                    // retypes a digit.
                    onCodeFinished(s.toString());
                }
            }
        });
        updateIndicatorStatus(0);
        resetTimerCount();
    }

    @Override
    public void onDestroyView() {
        // Stops the tick so the countdown does not touch views after they are gone.
        Utils.handler.removeCallbacks(tick);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        onItemClicked(v);
    }

    protected void onItemClicked(View v) {
        if (v == btnResend) {
            onResendCodeClicked();
        } else if (v == indicator) {
            onIndicatorClicked(curStatus);
        }
    }

    /**
     * Keeps the button from being tapped again while the code is being resent.
     */
    public void onResendCodeClicked() {
        // Only onCountDownTimeFinished makes it clickable again.
        btnResend.setClickable(false);
    }

    public void onCountDownTimeFinished() {
        btnResend.setClickable(true);
        btnResend.setTextColor(new AccountUtils(getContext()).getAccountForegroundColor());
    }

    /**
     * Starts the countdown to the next resend.
     */
    protected void resetTimerCount() {
        // Removing the pending tick first keeps a restart from running two ticks at once, which
        // would count down twice as fast.
        Utils.handler.removeCallbacks(tick);
        btnResend.setClickable(false);
        // Semi-transparent white marks the button as unavailable until the countdown ends.
        btnResend.setTextColor(0x88ffffff);
        timeLeft = RESEND_SECONDS;
        onCountDownTimeChange(timeLeft);
        Utils.postDelayed(tick, 1000);
    }

    protected void setIsRequesting(boolean requesting) {
        codeEditView.edit.setEnabled(!requesting);
    }

    protected void updateIndicatorStatus(int status) {
        curStatus = status;
        // Only status 2 leaves the field's enabled state as it is; a subclass disables it with
        // setIsRequesting(true) while verifying.
        if (status != 2) {
            setIsRequesting(false);
        }
        updateIndicatorViewStatus(status);
        if (status == 3) {
            onTotallySuccess();
        }
    }

    /**
     * Shows a status on the indicator only.
     */
    protected void updateIndicatorViewStatus(int status) {
        // Tappable only at status 1; the chevron shows dimmed at 0, full at 1, and gives way to
        // the spinner at 2 and the checkmark at 3.
        indicator.setEnabled(status == 1);
        indicator.findViewById(R.id.chevron).setVisibility(status < 2 ? View.VISIBLE : View.GONE);
        indicator.findViewById(R.id.chevron).setAlpha(status == 1 ? 1f : 0.4f);
        indicator.findViewById(R.id.request_progress).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        indicator.findViewById(R.id.checkmark).setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    protected void updateCodeErrorMessage(boolean show) {
        // INVISIBLE rather than GONE keeps the message's space, so the layout does not shift.
        codeError.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    protected void goToSetPasswordPage(Fragment f) {
        pushPage(f);
    }

    /**
     * The code input.
     */
    public static class CodeEditView {
        final EditText edit;

        CodeEditView(EditText edit) {
            this.edit = edit;
        }

        public String getCode() {
            return edit.getText().toString();
        }

        public void clearCode() {
            edit.setText("");
        }
    }
}
