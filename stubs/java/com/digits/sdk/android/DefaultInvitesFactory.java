package com.digits.sdk.android;

import android.os.Bundle;

/** Stand-in for the Digits SDK's DefaultInvitesFactory: a plain invite from the bundle's name. */
public class DefaultInvitesFactory implements InvitesFactory {
    @Override
    public String generateTitle(Bundle bundle) {
        return "Invite";
    }

    @Override
    public void generateMessage(Bundle bundle, InviteFactoryMessageCallback callback) {
        callback.onMessageGenerated(bundle.getString("display_name") + " invites you.");
    }

    @Override
    public void generateUrl(Bundle bundle, InviteFactoryUrlCallback callback) {
        callback.onUrlGenerated("");
    }
}
