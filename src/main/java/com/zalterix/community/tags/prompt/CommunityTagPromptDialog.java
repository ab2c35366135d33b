/*
 * Shows a blurred prompt that invites the user to tag a community. It displays the community's
 * icon and name, the user's avatar and nickname, and a message built with the maximum tag count.
 * The next button hands over to the tag sample dialog and closes this one, while the later link
 * only closes it.
 */
package com.zalterix.community.tags.prompt;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.community.tags.choose.AddCommunityTagFlowLayout;
import com.zalterix.model.Community;
import com.zalterix.model.User;
import com.zalterix.util.Utils;
import com.zalterix.util.ViewUtils;
import com.zalterix.util.dialog.RealtimeBlurDialog;
import com.zalterix.widget.NVImageView;

public class CommunityTagPromptDialog extends RealtimeBlurDialog implements View.OnClickListener {

    int cid;
    Community community;
    /**
     * Read when next is clicked and passed on to the sample dialog, so it must be set before the
     * user taps next.
     */
    public String source;

    /**
     * user and community must be non-null, because their fields are read at once to fill the
     * views.
     */
    public CommunityTagPromptDialog(Context context, int cid, User user, Community community) {
        super(context);
        this.cid = cid;
        this.community = community;
        getRealtimeBlurView().setOverlayColor(0x66000000);
        getRealtimeBlurView().setBlurRadius(Utils.dpToPx(getContext(), 30));
        setContentView(R.layout.dialog_prompt_community_tag);
        NVImageView iv = (NVImageView) findViewById(R.id.icon);
        iv.setImageUrl(community.icon);
        TextView tvName = (TextView) findViewById(R.id.name);
        tvName.setText(community.name);
        ViewUtils.setMontserratExtraBoldTypeface(tvName);
        NVImageView avatar = (NVImageView) findViewById(R.id.avatar);
        avatar.setImageUrl(user.icon());
        TextView userName = (TextView) findViewById(R.id.user_name);
        userName.setText(user.nickname());
        TextView promptMessage = (TextView) findViewById(R.id.prompt_message);
        promptMessage.setText(getContext().getResources().getString(R.string.community_trait_prompt_message, AddCommunityTagFlowLayout.MAX_TAG_COUNT));
        TextView later = (TextView) findViewById(R.id.later);
        // Rebuilds the later label's layout text with an underline span that covers every
        // character, from 0 to its length.
        SpannableStringBuilder ss = new SpannableStringBuilder(later.getText().toString());
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        later.setText(ss);
        findViewById(R.id.next).setOnClickListener(this);
        later.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                CommunityTagSampleDialog communityTagSampleDialog =
                        new CommunityTagSampleDialog(getContext(), cid, community);
                communityTagSampleDialog.source = source;
                // The owner activity is copied only when present, and the sample dialog needs it
                // to apply its slide transition.
                if (getOwnerActivity() != null) {
                    communityTagSampleDialog.setOwnerActivity(getOwnerActivity());
                }
                communityTagSampleDialog.show();
                dismiss();
                break;
            case R.id.later:
                dismiss();
                break;
        }
    }

}
