package com.digits.sdk.android;

/** Stand-in for the Digits SDK's callback receiving a generated invite message. */
public interface InviteFactoryMessageCallback {
    void onMessageGenerated(String message);
}
