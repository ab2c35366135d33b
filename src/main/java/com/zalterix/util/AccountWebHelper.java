/*
 * Builds the forgot-password page address, adding the optional phone and email parameters and the
 * device id from the account service.
 */
package com.zalterix.util;

import android.net.Uri;
import android.text.TextUtils;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;

/**
 * Addresses of the account web pages.
 */
public class AccountWebHelper {
    static final String FORGET_PASSWORD_URL = "https://www.example/account/forgot-password";

    private final NVContext context;

    public AccountWebHelper(NVContext context) {
        this.context = context;
    }

    /**
     * Gives the address with only the device id.
     */
    public String getForgetPasswordUrl() {
        return getForgetPasswordUrl(null, null);
    }

    /**
     * The page fills in the phone or email when given.
     */
    public String getForgetPasswordUrl(String phone, String email) {
        // Empty or null phone and email are left out. deviceID is always added last, so the
        // address always carries at least that parameter.
        Uri.Builder b = Uri.parse(FORGET_PASSWORD_URL).buildUpon();
        if (!TextUtils.isEmpty(phone)) {
            b.appendQueryParameter("phoneNumber", phone);
        }
        if (!TextUtils.isEmpty(email)) {
            b.appendQueryParameter("email", email);
        }
        AccountService account = context.getService("account");
        b.appendQueryParameter("deviceID", account.getDeviceId());
        return b.build().toString();
    }
}
