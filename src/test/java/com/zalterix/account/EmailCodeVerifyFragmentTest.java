/*
 * LoginActivity opens on the email code page with an email extra, and the Api rule serves data
 * from /account/auth.json. page() drains the main looper before reading the fragment in the frame.
 * The tests cover a matching code, a wrong code, resending after the countdown, and skipping.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.testing.Api;
import com.zalterix.util.statistics.StatisticsService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmailCodeVerifyFragmentTest {
    @Rule
    public final Api api = new Api("/account/auth.json");
    LoginActivity la;

    @Before
    public void setUp() throws Exception {
        la = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.intent(EmailCodeVerifyFragment.class).putExtra("email", "ann@mail.example")).setup().get();
    }

    Fragment page() {
        // Fragment transactions run later on the looper; without idling, findFragmentById could
        // still return the old page.
        shadowOf(Looper.getMainLooper()).idle();
        return la.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    EditText code() {
        return (EditText) la.findViewById(R.id.code_edit);
    }

    @Test
    public void rightCodeGoesOnWithValidationContext() {
        // Setting the text alone starts verification; no button is pressed.
        code().setText("123456");
        Api.waitFor(() -> page() instanceof SignUpSetPasswordFragment);
        assertEquals("{\"type\":1,\"identity\":\"ann@mail.example\",\"data\":{\"code\":\"123456\"}}",
                page().getArguments().getString("validationContext"));
        // Reads the server's JSON data to confirm the validation was marked verified.
        assertTrue(api.server.data.at("/securityValidations/ann@mail.example/verified").asBoolean());
    }

    @Test
    public void wrongCodeClearsAndShowsError() {
        code().setText("654321");
        Api.waitFor(() -> la.findViewById(R.id.code_verification_error).getVisibility() == View.VISIBLE);
        assertEquals("", code().getText().toString());
        assertTrue(page() instanceof EmailCodeVerifyFragment);
    }

    @Test
    public void resendAsksAgainAndRestartsTimer() {
        TextView resend = (TextView) la.findViewById(R.id.resend);
        // While the countdown runs, resend cannot be clicked.
        assertFalse(resend.isClickable());
        // Moving the looper clock 61 seconds runs past the 60-second countdown that the "(60)"
        // label below reflects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend code", resend.getText().toString());
        resend.performClick();
        Api.waitFor(() -> resend.getText().toString().endsWith("(60)"));
        assertFalse(resend.isClickable());
        // Resending stores a new code on the server, so it no longer equals the code the first
        // test accepts.
        assertNotEquals("123456", api.server.data.at("/securityValidations/ann@mail.example/code").asText());
    }

    @Test
    public void skipGoesOnWithoutCodeAndMarksTheSkip() {
        la.findViewById(R.id.skip).performClick();
        Fragment f = page();
        assertTrue(f instanceof SignUpSetPasswordFragment);
        assertEquals("ann@mail.example", f.getArguments().getString("email"));
        assertNull(f.getArguments().getString("validationContext"));
        // Statistics events are read only after the activity finishes and the looper has run.
        la.finish();
        shadowOf(Looper.getMainLooper()).idle();
        StatisticsService.Event e = ((StatisticsService) la.getService("statistics")).sentEvents().get(0);
        assertEquals(true, e.params.get("Email Verification Skipped"));
    }
}
