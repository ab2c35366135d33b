/*
 * Shows a welcome screen for the community that a link-identify response named, then returns to
 * the master screen. launchCommunity packs the community as JSON, the invitation id and the
 * community id into an Intent. onCreate reads the community back, registers it with the community
 * service and builds the icon, a welcome line and a Continue button in code. On a fresh start it
 * runs the trait prompt. whenNotBlocking then starts the recommendation prompt only after the
 * trait prompt has stood aside.
 */
package com.zalterix.master.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.amino.PromptHelper;
import com.zalterix.amino.PromptShowListener;
import com.zalterix.amino.R;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.community.CommunityService;
import com.zalterix.community.tags.prompt.CommunityTagPromptHelper;
import com.zalterix.config.ConfigService;
import com.zalterix.master.MasterActivity;
import com.zalterix.model.Community;
import com.zalterix.onboarding.RecommendationKeywordPromptHelper;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;
import com.zalterix.widget.ThumbImageView;

/**
 * Welcomes the user to the community an invite or community link led to: the screen of that
 * community, where its prompts run once a visit, one at a time (traits, then recommendations).
 */
public class InvitationWelcomeActivity extends NVActivity implements PromptShowListener {
    /**
     * resp.community must not be null, because its ndcId is read here. The community travels as a
     * JSON string and is rebuilt in onCreate.
     */
    public static Intent launchCommunity(CommunityInviteResponse resp) {
        return new Intent(NVApplication.instance(), InvitationWelcomeActivity.class)
                .putExtra("community", JacksonUtils.writeAsString(resp.community))
                .putExtra("invitationId", resp.invitationId)
                .putExtra(ConfigService.KEY_COMMUNITY_ID, resp.community.ndcId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Community community = JacksonUtils.readAs(getIntent().getStringExtra("community"), Community.class);
        ((CommunityService) getService("community")).putCommunity(community);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 96 dp to pixels for a square icon, for example 288 px at a density of 3.
        int size = (int) Utils.dpToPx(this, 96);
        ThumbImageView icon = new ThumbImageView(this);
        icon.setImageUrl(community.icon);
        layout.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(20);
        name.setText(getString(R.string.welcome_to) + "\n" + community.name + "!");
        layout.addView(name);
        Button next = new Button(this);
        next.setText(R.string.continue_);
        next.setOnClickListener(v -> {
            // Continue opens the master screen and finishes this one, so pressing Back does not
            // return to the welcome.
            startActivity(MasterActivity.backToMaster(this, new Intent()));
            finish();
        });
        layout.addView(next);
        setContentView(layout);
        // The prompts run only on a first creation. After a recreation, for example a rotation,
        // savedInstanceState is non-null, so they do not run again.
        if (savedInstanceState == null) {
            new CommunityTagPromptHelper(this, this).tryShow();
        }
    }

    /** A prompt that shows ends the chain; the next one runs only when the one before stood aside. */
    @Override
    public void whenNotBlocking(PromptHelper helper) {
        if (helper instanceof CommunityTagPromptHelper) {
            new RecommendationKeywordPromptHelper(this, this).tryShow();
        }
    }
}
