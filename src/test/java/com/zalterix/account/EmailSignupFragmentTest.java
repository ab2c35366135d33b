/*
 * Opens the email sign-up page as a third-party sign-up carrying a secret; next() types an address
 * and presses next. A valid address makes the server store a six-character code and opens the code
 * page with the email and secret passed on. A malformed address fails at once, while a registered
 * one errors only after the server replies.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.zalterix.amino.R;
import com.zalterix.testing.Api;
import com.zalterix.widget.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailSignupFragmentTest {
    @Rule
    public final Api api = new Api("/account/auth.json");
    LoginActivity la;

    @Before
    public void setUp() throws Exception {
        la = Robolectric.buildActivity(LoginActivity.class, LoginActivity.intent(EmailSignupFragment.class)
                .putExtra("key_is_third_part", true).putExtra("key_third_part_secret", "20 tok")).setup().get();
    }

    void next(String email) {
        ((EditText) la.findViewById(R.id.edit)).setText(email);
        la.findViewById(R.id.next).performClick();
    }

    @Test
    public void sendsACodeAndOpensTheCodePage() {
        next("bea@mail.example");
        Api.waitFor(() -> la.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EmailCodeVerifyFragment);
        Fragment f = la.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals("bea@mail.example", f.getArguments().getString("email"));
        assertEquals("20 tok", f.getArguments().getString("key_third_part_secret"));
        assertEquals(6, api.server.data.at("/securityValidations/bea@mail.example/code").asText().length());
    }

    @Test
    public void badOrRegisteredEmailShowsUnderTheInput() {
        TextInputLayout input = (TextInputLayout) la.findViewById(R.id.email);
        next("not-an-email");
        // No wait: this error is set before next's click returns.
        assertEquals(la.getString(R.string.account_invalid_email), input.getError().toString());
        next("taken@mail.example");
        // This error arrives with the server's reply, so it has to be polled.
        Api.waitFor(() -> input.getError() != null);
        assertTrue(input.getError().toString().startsWith("This email is already registered"));
    }
}
