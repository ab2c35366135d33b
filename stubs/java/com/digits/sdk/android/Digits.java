package com.digits.sdk.android;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Digits SDK's entry point (the SDK is not served): authenticate opens its phone
 * sign-up screen, which tells the callback the verified number.
 */
public class Digits {
    static AuthCallback callback;

    public static void authenticate(Context context, AuthCallback authCallback) {
        callback = authCallback;
        context.startActivity(new Intent(context, DigitsActivity.class));
    }
}
