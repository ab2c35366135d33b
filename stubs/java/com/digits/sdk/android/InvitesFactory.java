package com.digits.sdk.android;

import android.os.Bundle;

/** Stand-in for the Digits SDK's InvitesFactory: makes an invite's title, message and URL. */
public interface InvitesFactory {
    String generateTitle(Bundle bundle);

    void generateMessage(Bundle bundle, InviteFactoryMessageCallback callback);

    void generateUrl(Bundle bundle, InviteFactoryUrlCallback callback);
}
