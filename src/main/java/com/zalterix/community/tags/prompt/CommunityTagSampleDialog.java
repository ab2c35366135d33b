/*
 * Shows a blurred dialog of sample tags taken from a comma-separated string resource and drawn in
 * a fixed sample colour. Tapping next or the sample tags opens the tag chooser screen. The chooser
 * runs ChooseCommunityTagFragment inside FragmentWrapperActivity and receives the source, the
 * community id and the community as JSON as extras. This dialog then dismisses itself.
 */
package com.zalterix.community.tags.prompt;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.community.tags.CommunityTagAdapter;
import com.zalterix.community.tags.CommunityTagFlowLayout;
import com.zalterix.community.tags.CommunityTagView;
import com.zalterix.community.tags.choose.ChooseCommunityTagFragment;
import com.zalterix.lib.R;
import com.zalterix.model.Community;
import com.zalterix.model.CommunityTag;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;
import com.zalterix.util.dialog.RealtimeBlurDialog;

import java.util.ArrayList;

public class CommunityTagSampleDialog extends RealtimeBlurDialog implements View.OnClickListener {

    int cid;
    Community community;
    /**
     * Set by the prompt dialog before show, and forwarded as the Source extra.
     */
    public String source;

    public CommunityTagSampleDialog(Context context, int cid, Community community) {
        super(context);
        this.cid = cid;
        this.community = community;
        // The window animation and page transitions come from com.zalterix.lib.R; the layout, ids,
        // strings and colours come from com.zalterix.amino.R.
        getWindow().setWindowAnimations(R.style.dialogWindowPush);
        getRealtimeBlurView().setOverlayColor(0x66000000);
        getRealtimeBlurView().setBlurRadius(Utils.dpToPx(getContext(), 30));
        setContentView(com.zalterix.amino.R.layout.dialog_sample_community_tag);
        findViewById(com.zalterix.amino.R.id.next).setOnClickListener(this);
        CommunityTagFlowLayout goodCommunityTagsLayout = (CommunityTagFlowLayout) findViewById(com.zalterix.amino.R.id.good_community_tags_layout);
        // String.split keeps each piece as written, spaces included, and drops trailing empty
        // pieces. Each piece becomes one CommunityTag.
        String[] goodTraitArray = getContext().getString(com.zalterix.amino.R.string.good_community_traits).split(",");
        ArrayList<CommunityTag> goodTraitList = new ArrayList<>();
        for (String trait : goodTraitArray) {
            goodTraitList.add(new CommunityTag(trait));
        }
        goodCommunityTagsLayout.setCommunityTagAdapter(new CommunityTagAdapter(getContext(), goodTraitList) {
            @Override
            public View getView(ViewGroup parent, int position, CommunityTag communityTag) {
                // Inflated with attachToRoot set to false and returned for the layout to place;
                // every sample tag gets the same colour.
                CommunityTagView communityTagView = (CommunityTagView) inflater.inflate(com.zalterix.amino.R.layout.item_community_tag_layout, parent, false);
                communityTagView.setColor(ContextCompat.getColor(CommunityTagSampleDialog.this.getContext(), com.zalterix.amino.R.color.community_trait_good_sample_color));
                communityTagView.setCommunityTag(communityTag);
                return communityTagView;
            }
        });
        // A click anywhere on the sample tag layout acts like the next button.
        goodCommunityTagsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zalterix.amino.R.id.next:
            case com.zalterix.amino.R.id.good_community_tags_layout:
                Intent intent = FragmentWrapperActivity.intent(ChooseCommunityTagFragment.class);
                intent.putExtra("Source", source);
                intent.putExtra("cid", cid);
                // The community goes across as a JSON string, not as an object.
                intent.putExtra("community", JacksonUtils.writeAsString(community));
                getContext().startActivity(intent);
                // The push-left transition is applied only when an owner activity was set.
                if (getOwnerActivity() != null) {
                    getOwnerActivity().overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_left_out);
                }
                dismiss();
                break;
        }
    }
}
