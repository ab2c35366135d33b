/*
 * start() opens the set-password page with an email, a validation context and a nickname extra,
 * types a password and presses next, then returns the activity so each test can wait for the
 * outcome. With a phone context, the server gains a new account with the normalized number and the
 * nickname. The user is signed in, and the template page opens marked as a new account. An email
 * context whose code was never verified is refused with an error under the password field, and no
 * account is added.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.testing.Api;
import com.zalterix.widget.TextInputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpSetPasswordFragmentTest {
    @Rule
    public final Api api = new Api("/account/auth.json");

    LoginActivity start(String email, String validationContext) {
        LoginActivity la = Robolectric.buildActivity(LoginActivity.class, LoginActivity.intent(SignUpSetPasswordFragment.class)
                .putExtra("email", email).putExtra("validationContext", validationContext)
                .putExtra("key_third_party_nickname", "Ann")).setup().get();
        ((EditText) la.findViewById(R.id.edit)).setText("hunter22");
        la.findViewById(R.id.next).performClick();
        return la;
    }

    @Test
    public void createsTheAccountWithTheValidationContextThenShowsTemplates() {
        LoginActivity la = start(null, "{\"type\":2,\"identity\":\"+1 5550123\"}");
        Api.waitFor(() -> la.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MasterTemplateHintFragment);
        // The data starts with two accounts, as the other test confirms, so this sign-up's account
        // is at index 2.
        JsonNode account = api.server.data.at("/accounts/2");
        // The space in the context's identity is gone from the stored number.
        assertEquals("+15550123", account.get("phoneNumber").asText());
        assertEquals("Ann", account.get("nickname").asText());
        assertEquals(account.get("uid").asText(), ((AccountService) la.getService("account")).getUserId());
        Fragment f = la.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(f.getArguments().getBoolean("newAccount"));
        assertTrue(la.isFinishingCreateAccount);
    }

    @Test
    public void unverifiedEmailCodeIsRefused() {
        LoginActivity la = start("ann@mail.example", "{\"type\":1,\"identity\":\"ann@mail.example\",\"data\":{\"code\":\"123456\"}}");
        // The error is on the TextInputLayout that wraps the password field, reached as its
        // parent.
        TextInputLayout input = (TextInputLayout) la.findViewById(R.id.edit).getParent();
        Api.waitFor(() -> input.getError() != null);
        assertEquals("This email has not been verified", input.getError().toString());
        // Still two accounts: the refusal adds none.
        assertEquals(2, api.server.data.get("accounts").size());
    }
}
