/*
 * Opens the account web view on the forgot-password page. Each overload builds an Intent for the
 * wrapper activity that hosts AccountWebViewFragment and puts the address from AccountWebHelper
 * into the "url" extra. It then starts that Intent through the NVContext, and any exception is
 * logged by its message instead of being thrown to the caller.
 */
package com.zalterix.util;

import android.content.Intent;

import com.zalterix.account.settings.AccountWebViewFragment;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.app.NVContext;

public class AccountWebUtils {

    /**
     * 打开忘记密码页面
     */
    public static void openForgetPasswordPage(NVContext nvContext, String phone, String email) {
        Intent intent = FragmentWrapperActivity.intent(AccountWebViewFragment.class);
        // The phone and email go straight to AccountWebHelper, which decides how they shape the
        // address.
        intent.putExtra("url", new AccountWebHelper(nvContext).getForgetPasswordUrl(phone, email));
        try {
            nvContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }


    /**
     * 打开忘记密码页面
     */
    public static void openForgetPasswordPage(NVContext nvContext) {
        Intent intent = FragmentWrapperActivity.intent(AccountWebViewFragment.class);
        // With no contact details, the helper's parameterless form supplies the address.
        intent.putExtra("url", new AccountWebHelper(nvContext).getForgetPasswordUrl());
        try {
            nvContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }
}
