/*
 * Opens the third-party set-up page with a secret, a third-party flag, a nickname and an avatar
 * URL, after clearing DigitsHack's static instance. Choosing email must pass all four values into
 * the email sign-up page's arguments. Choosing phone starts a DigitsActivity, which the test
 * builds from the started intent before sending a number. It then expects the set-password page
 * with a phone validation context and the secret, and the DigitsActivity finishing.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.digits.sdk.android.DigitsActivity;
import com.zalterix.amino.R;
import com.zalterix.testing.Api;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySetUpFragmentTest {
    @Rule
    public final Api api = new Api("/account/auth.json");
    LoginActivity la;

    @Before
    public void setUp() throws Exception {
        // Reset so a DigitsHack left by an earlier test does not affect this one.
        DigitsHack.instance = null;
        Intent i = LoginActivity.intent(ThirdPartySetUpFragment.class)
                .putExtra("key_third_part_secret", "20 tok").putExtra("key_is_third_part", true)
                .putExtra("key_third_party_nickname", "Ann").putExtra("key_avatar_url", "https://img.example/a.png");
        la = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    }

    Fragment page() {
        shadowOf(Looper.getMainLooper()).idle();
        return la.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void emailOpensEmailSignupWithThirdPartyValues() {
        la.findViewById(R.id.email).performClick();
        Fragment f = page();
        assertTrue(f instanceof EmailSignupFragment);
        assertEquals("20 tok", f.getArguments().getString("key_third_part_secret"));
        assertTrue(f.getArguments().getBoolean("key_is_third_part"));
        assertEquals("Ann", f.getArguments().getString("key_third_party_nickname"));
        assertEquals("https://img.example/a.png", f.getArguments().getString("key_avatar_url"));
    }

    @Test
    public void phoneOpensDigitsAndItsSuccessOpensSetPassword() {
        la.findViewById(R.id.phone).performClick();
        assertEquals(0x14, la.statMaxSignupStep);
        Intent digits = shadowOf(la).getNextStartedActivity();
        assertEquals(DigitsActivity.class.getName(), digits.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the test builds this
        // one from the captured intent.
        DigitsActivity da = Robolectric.buildActivity(DigitsActivity.class, digits).setup().get();
        ((EditText) da.findViewById(R.id.phone_input_layout).findViewById(R.id.edit)).setText("555 0123");
        da.findViewById(R.id.dgts__sendCodeButton).performClick();
        Api.waitFor(() -> page() instanceof SignUpSetPasswordFragment);

        Fragment f = page();
        // The typed "555 0123" appears as "+1 5550123" in the context's identity.
        assertEquals("{\"type\":2,\"identity\":\"+1 5550123\"}", f.getArguments().getString("validationContext"));
        assertEquals("20 tok", f.getArguments().getString("key_third_part_secret"));
        // The DigitsActivity closes itself once the flow moves on.
        assertTrue(da.isFinishing());
    }
}
