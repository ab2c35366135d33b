package com.digits.sdk.android.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.digits.sdk.android.InvitesFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Digits SDK's InviteStrategy: which SEND apps a way of inviting suits, and the
 * intent it sends the invite with (to the resolved app when ri is given).
 */
public abstract class InviteStrategy {
    public abstract boolean isCompatibleApp(String packageName);

    public abstract Intent createIntent(ResolveInfo ri, Context context, Bundle bundle, InvitesFactory factory, String msg);

    /** Email apps: the message with the title as subject, to the bundle's "email". */
    public static final InviteStrategy emailInviteStrategy = new InviteStrategy() {
        final List<String> apps = Arrays.asList("com.google.android.gm", "com.android.email", "com.microsoft.office.outlook");

        @Override
        public boolean isCompatibleApp(String packageName) {
            return apps.contains(packageName);
        }

        @Override
        public Intent createIntent(ResolveInfo ri, Context context, Bundle bundle, InvitesFactory factory, String msg) {
            Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, factory.generateTitle(bundle))
                    .putExtra(Intent.EXTRA_TEXT, msg);
            if (bundle.getString("email") != null) {
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{bundle.getString("email")});
            }
            if (ri != null) {
                i.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            return i;
        }
    };
}
