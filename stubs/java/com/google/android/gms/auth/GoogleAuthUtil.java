package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleAuthUtil (not served; the real one asks Google's
 * servers). The token is the one the device's AccountManager holds for the "com.google" account
 * and scope; an unknown account fails, a missing token needs the user.
 */
public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        AccountManager am = AccountManager.get(context);
        for (Account a : am.getAccountsByType("com.google")) {
            if (a.name.equals(accountName)) {
                String token = am.peekAuthToken(a, scope);
                if (token == null) {
                    throw new UserRecoverableAuthException("NeedPermission", AccountManager.newChooseAccountIntent(
                            a, null, new String[]{"com.google"}, false, null, scope, null, null));
                }
                return token;
            }
        }
        throw new GoogleAuthException("BadUsername");
    }
}
