package com.digits.sdk.android;

/** Stand-in for the Digits SDK's callback receiving a generated invite URL. */
public interface InviteFactoryUrlCallback {
    void onUrlGenerated(String url);
}
