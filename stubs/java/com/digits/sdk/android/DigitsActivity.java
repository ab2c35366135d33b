package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.digits.sdk.android.internal.StateButton;
import com.zalterix.amino.R;

/**
 * Stand-in for the Digits SDK's phone sign-up screen (the dgts__ views). The SDK's servers that
 * text a code cannot be reached here, so sending a non-empty number counts as verified: the
 * screen closes and the callback gets "+CODE NUMBER".
 */
public class DigitsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dgts__activity_phone_number);
        final CountryListSpinner countryCode = (CountryListSpinner) findViewById(R.id.dgts__countryCode);
        final EditText numberEdit = (EditText) findViewById(R.id.dgts__phoneNumberEditText);
        final StateButton send = (StateButton) findViewById(R.id.dgts__sendCodeButton);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberEdit.getText().toString().trim();
                if (number.isEmpty()) {
                    numberEdit.setError(getString(R.string.dgts__try_again_phone_number));
                    send.showError();
                    return;
                }
                AuthCallback cb = Digits.callback;
                Digits.callback = null;
                finish();
                if (cb != null) {
                    cb.success("+" + countryCode.getCountryCode() + " " + number);
                }
            }
        });
    }
}
