package com.digits.sdk.android;

/**
 * Stand-in for the Digits SDK's sign-up callback.
 */
public interface AuthCallback {
    void success(String phoneNumber);
}
