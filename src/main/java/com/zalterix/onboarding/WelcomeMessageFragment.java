/*
 * Shows a welcome dialog body: a title ending in an inline emoji image, an optional agent row from
 * the "community" parameter, and body text from the "message" parameter.
 */
package com.zalterix.onboarding;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.model.Community;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.text.TextUtils;
import com.zalterix.widget.NicknameView;
import com.zalterix.widget.ThumbImageView;

public class WelcomeMessageFragment extends NVFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_welcome_message_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The trailing newline puts the appended emoji image on its own line below the title.
        SpannableStringBuilder ss = new SpannableStringBuilder(getString(R.string.welcome_message_title) + "\n");
        ((TextView) view.findViewById(R.id.title)).setText(TextUtils.appendImage(getContext(), ss, R.drawable.welcome_message_end_emoji));
        // The community arrives as a JSON string parameter; if parsing yields null or the
        // community has no agent, the agent row is removed from layout (GONE).
        Community community = JacksonUtils.readAs(getStringParam("community"), Community.class);
        if (community == null || community.agent == null) {
            view.findViewById(R.id.agent_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.agent_layout).setVisibility(View.VISIBLE);
            ((ThumbImageView)view.findViewById(R.id.avatar)).setImageUrl(community.agent.icon());
            ((NicknameView)view.findViewById(R.id.nickname)).setUser(community.agent);
        }
        TextView text = (TextView)view.findViewById(R.id.text);
        // The message parameter is shown as given, with no formatting applied.
        text.setText(getStringParam("message"));
    }


}
