package com.zalterix.master.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVActivity;
import com.zalterix.app.NVApplication;
import com.zalterix.master.MasterActivity;
import com.zalterix.model.Community;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;
import com.zalterix.widget.ThumbImageView;

/**
 * Welcomes the user to the community an invite or community link led to.
 */
public class InvitationWelcomeActivity extends NVActivity {
    public static Intent launchCommunity(CommunityInviteResponse resp) {
        return new Intent(NVApplication.instance(), InvitationWelcomeActivity.class)
                .putExtra("community", JacksonUtils.writeAsString(resp.community))
                .putExtra("invitationId", resp.invitationId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Community community = JacksonUtils.readAs(getIntent().getStringExtra("community"), Community.class);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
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
            startActivity(MasterActivity.backToMaster(this, new Intent()));
            finish();
        });
        layout.addView(next);
        setContentView(layout);
    }
}
