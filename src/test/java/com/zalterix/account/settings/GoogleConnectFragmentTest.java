/*
 * Runs the Google connect screen under Robolectric. setUp registers one Google account with a
 * cached token of type SCOPE, signs in a user and types text into the edit field. It then presses
 * the button and keeps the intent of the account picker that the screen starts for a result. Each
 * test answers that picker through pick, then checks the toast and what the Api rule's server
 * stored for the user's third-party accounts.
 */
package com.zalterix.account.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalterix.account.AccountService;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.model.User;
import com.zalterix.testing.Api;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoogleConnectFragmentTest {
    /**
     * The token type under which the token is cached on the shadow AccountManager; it has to match
     * the type the screen asks for, so that "g-token" comes back.
     */
    static final String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";
    @Rule
    public final Api api = new Api("/account/auth.json");
    FragmentWrapperActivity a;
    Intent picker;

    @Before
    public void setUp() throws Exception {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        Account g = new Account("taken@gmail.example", "com.google");
        // This is the only address on the shadow AccountManager; errorsAndCancelAreReported picks
        // a different name.
        shadowOf(am).addAccount(g);
        am.setAuthToken(g, SCOPE, "g-token");
        User u = new User();
        u.uid = "u-taken";
        a = Robolectric.buildActivity(FragmentWrapperActivity.class, FragmentWrapperActivity.intent(GoogleConnectFragment.class)).setup().get();
        ((AccountService) a.getService("account")).setAccount(u);
        ((EditText) a.findViewById(R.id.edit)).setText("secret1");
        a.findViewById(R.id.button).performClick();
        // The click starts the picker for a result, and its intent is kept so that pick can answer
        // that same request.
        picker = shadowOf(a).getNextStartedActivityForResult().intent;
    }

    void pick(String name) {
        // receiveResult routes the reply to the request that started picker, with the chosen name
        // under KEY_ACCOUNT_NAME as account pickers return it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
    }

    @Test
    public void pickedAccountsTokenIsConnected() {
        pick("taken@gmail.example");
        // The connect runs asynchronously, so the server data is read only once the activity is
        // finishing.
        Api.waitFor(a::isFinishing);
        // The stored entry ends with the cached token, which shows that the token for the picked
        // account was sent.
        assertEquals("20 g-token", api.server.data.at("/accounts/0/thirdParties/0").asText());
        assertEquals("Account connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorsAndCancelAreReported() {
        pick("nobody@gmail.example");
        // The error toast comes asynchronously, so the test polls for it before it presses the
        // button a second time.
        Api.waitFor(() -> "BadUsername".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.button).performClick();
        // A canceled result with a null data intent must only toast and leave the screen open.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

}
