/*
 * Builds and launches a share chooser for an invite. show writes the contact's name, phone and
 * email into the shared bundle. It then asks the invites factory for a title, and asynchronously
 * for a message and a url, using a two-count latch so the chooser starts only after both arrive.
 * The chooser's base intent comes from the default strategy. Labeled intents for installed
 * plain-text share apps that the strategy list accepts are placed at the top of the chooser.
 */
package com.digits.sdk.android.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.digits.sdk.android.DefaultInvitesFactory;
import com.digits.sdk.android.InviteFactoryMessageCallback;
import com.digits.sdk.android.InviteFactoryUrlCallback;
import com.digits.sdk.android.InvitesFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class InviteStrategyChooser {
    final Context context;
    /**
     * Starts with only the email strategy, and each strategy is tested against every app that
     * handles a plain-text SEND.
     */
    List<InviteStrategy> inviteStrategies;
    InviteStrategy defaultStrategy;
    InvitesFactory invitesFactory;
    DefaultInvitesFactory defaultInvitesFactory;
    /**
     * Supplied by the caller and changed in place by show, then handed to the factory and to every
     * strategy.
     */
    final Bundle bundle;

    public InviteStrategyChooser(Context context, Bundle bundle,
            InviteStrategy defaultStrategy, InvitesFactory invitesFactory) {
        this.context = context;
        this.bundle = bundle;
        this.defaultStrategy = defaultStrategy;
        this.inviteStrategies = new ArrayList<>();
        this.inviteStrategies.add(InviteStrategy.emailInviteStrategy);
        this.invitesFactory = invitesFactory;
        this.defaultInvitesFactory = new DefaultInvitesFactory();
    }

    /**
     * Existing values under these three keys in the bundle are overwritten before the factory sees
     * it.
     */
    public void show(String displayName, String phoneNumber, String email) {
        bundle.putString("display_name", displayName);
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("email", email);

        generateFullInvite(bundle, invitesFactory);
    }

    protected void startActivity(String msg, String url, String title) {
        // The url follows a single space, so message "Join me" and url "u" give "Join me u". A
        // null part appears as the text null.
        msg = msg + " " + url;
        final PackageManager pm = context.getPackageManager();
        // Do ResolveInfo query with SEND intent
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        // Fill a list with the LabeledIntents
        final List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            // An app accepted by several strategies gets one entry per strategy, and an app
            // accepted by none gets no initial entry.
            for (InviteStrategy inviteStrategy : inviteStrategies) {
                String packageName = ri.activityInfo.packageName;
                if (inviteStrategy.isCompatibleApp(packageName)) {
                    Intent strategyIntent = inviteStrategy
                            .createIntent(ri, context, bundle, invitesFactory, msg);
                    intentList.add(createLabeledIntent(pm, ri, packageName, strategyIntent));
                }
            }
        }
        final LabeledIntent[] extraIntents = intentList
                .toArray(new LabeledIntent[intentList.size()]);
        // Add the compatible app intents as first items in the chooser
        Intent openInChooser = createIntentChooser(bundle, title, msg);
        // EXTRA_INITIAL_INTENTS lists these entries ahead of the chooser's usual targets.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        context.startActivity(openInChooser);
    }

    protected void generateFullInvite(Bundle bundle, InvitesFactory invitesFactory) {
        final StringBuilder urlBuilder = new StringBuilder();
        final StringBuilder contentBuilder = new StringBuilder();
        // Start the chooser only once both the message and the url have been generated
        final CountDownLatch latch = new CountDownLatch(2);

        // The title is obtained synchronously, before the message and url requests are made.
        final String title = invitesFactory.generateTitle(bundle);

        InviteFactoryUrlCallback urlCallback = new InviteFactoryUrlCallback() {

            @Override
            public void onUrlGenerated(String url) {
                urlBuilder.append(url);
                latch.countDown();
                // Whichever callback arrives second sees a count of zero and starts the chooser,
                // so the order of arrival doesn't matter. The first callback only stores its text.
                if (latch.getCount() == 0) {
                    startActivity(contentBuilder.toString(), urlBuilder.toString(), title);
                }
            }
        };
        InviteFactoryMessageCallback messageCallback = new InviteFactoryMessageCallback() {

            @Override
            public void onMessageGenerated(String message) {
                contentBuilder.append(message);
                latch.countDown();
                if (latch.getCount() == 0) {
                    startActivity(contentBuilder.toString(), urlBuilder.toString(), title);
                }
            }
        };
        // Either callback may run inside these calls or later, but the latch is already set up
        // before either request is made.
        invitesFactory
                .generateMessage(bundle, messageCallback);
        invitesFactory.generateUrl(bundle, urlCallback);
    }

    public Intent createIntentChooser(Bundle bundle, String title, String msg) {
        // Passes null for the ResolveInfo because the base intent is not tied to one resolved app.
        return Intent.createChooser(defaultStrategy
                .createIntent(null, context, bundle, invitesFactory, msg), title);
    }

    public LabeledIntent createLabeledIntent(PackageManager pm, ResolveInfo ri, String packageName,
            Intent strategyIntent) {
        // Label and icon are loaded from the resolved app, so the entry shows that app's own name
        // and icon.
        return new LabeledIntent(strategyIntent, packageName, ri.loadLabel(pm), ri.icon);
    }
}
