/*
 * Each test opens LoginActivity on the third-party set-up page, resets and reinstalls DigitsHack,
 * and only then builds a DigitsActivity, with the Api rule serving /account/auth.json. send types
 * a number into the phone input and taps send, and the server's answer decides what follows. A
 * registered number brings a dialog whose positive button finishes both activities with a login
 * result. A deleted number offers restore, and other errors appear under the input.
 */
package com.zalterix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.digits.sdk.android.DigitsActivity;
import com.zalterix.amino.R;
import com.zalterix.testing.Api;
import com.zalterix.widget.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DigitsHackTest {
    @Rule
    public final Api api = new Api("/account/auth.json");
    LoginActivity la;
    DigitsActivity da;

    @Before
    public void setUp() throws Exception {
        la = Robolectric.buildActivity(LoginActivity.class, LoginActivity.intent(ThirdPartySetUpFragment.class)).setup().get();
        // Clearing the static instance means setup starts from no instance, so nothing carries
        // over from another test.
        DigitsHack.instance = null;
        DigitsHack.setup();
        da = Robolectric.buildActivity(DigitsActivity.class).setup().get();
    }

    void send(String number) {
        ((EditText) da.findViewById(R.id.phone_input_layout).findViewById(R.id.edit)).setText(number);
        da.findViewById(R.id.dgts__sendCodeButton).performClick();
    }

    AlertDialog dialog() {
        // The dialog appears only after the server answers, so this polls until one exists.
        Api.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void registeredPhoneOffersLoginAndHandsThePhoneOn() {
        assertEquals(View.GONE, da.findViewById(R.id.dgts__phoneNumberEditText).getVisibility());
        assertNotNull(da.findViewById(R.id.title_bar));
        send("555 0100");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Api.waitFor(la::isFinishing);
        assertTrue(da.isFinishing());
        assertEquals(LoginActivity.RESULT_SWITCH_LOGIN, shadowOf(la).getResultCode());
        // The typed "555 0100" comes back as "+1 5550100": the inner space is dropped and a
        // country prefix added.
        assertEquals("+1 5550100", shadowOf(la).getResultIntent().getStringExtra("phoneNumber"));
    }

    @Test
    public void deletedPhoneOffersRestore() {
        send("5550199");
        AlertDialog d = dialog();
        // The restore dialog is told apart by its message text.
        assertEquals(la.getString(R.string.account_restore_dialog), shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Api.waitFor(la::isFinishing);
        assertEquals(LoginActivity.RESULT_SWITCH_RESTORE, shadowOf(la).getResultCode());
    }

    @Test
    public void otherErrorsShowUnderTheInput() {
        TextInputLayout input = (TextInputLayout) da.findViewById(R.id.phone_input_layout);
        send("12");
        // Two digits bring an error under the input instead of a dialog.
        Api.waitFor(() -> input.getError() != null);
        assertEquals("Invalid phone number", input.getError().toString());
        // The activity stays open so the number can be corrected.
        assertTrue(!da.isFinishing());
    }
}
