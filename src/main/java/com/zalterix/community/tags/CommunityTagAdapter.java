/*
 * Supplies views for CommunityTag items to the tag flow layout: each tag is inflated as a
 * CommunityTagView showing its name and the adapter's checked state, and fixed start and end items
 * come from their own layouts.
 */
package com.zalterix.community.tags;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.lib.R;
import com.zalterix.model.CommunityTag;

import java.util.List;

public class CommunityTagAdapter extends TagAdapter<CommunityTag> {

  public CommunityTagAdapter(Context context) {
    super(context);
  }

  public CommunityTagAdapter(Context context, List<CommunityTag> datas) {
    super(context, datas);
  }

  public CommunityTagAdapter(Context context, CommunityTag[] datas) {
    super(context, datas);
  }

  @Override
  public View getView(ViewGroup parent, int position, CommunityTag communityTag) {
    // The layout's root must be a CommunityTagView or this cast throws; inflating with
    // attachToRoot false leaves adding the view to the caller.
    CommunityTagView communityTagView =
        (CommunityTagView) inflater.inflate(R.layout.item_community_tag_layout, parent, false);
    communityTagView.setCommunityTag(communityTag, null, this.isChecked(position));
    return communityTagView;
  }

  @Override
  public View getEndItemView(ViewGroup parent) {
    TextView textView =
        (TextView) inflater.inflate(R.layout.item_community_tag_end_item, parent, false);
    // Rewraps the text the layout already set, so the underline covers all of it, from 0 to its
    // length.
    SpannableStringBuilder ss = new SpannableStringBuilder(textView.getText().toString());
    ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
    textView.setText(ss);
    return textView;
  }

  @Override
  public View getStartItemView(ViewGroup parent) {
    return inflater.inflate(R.layout.item_community_tag_start_item, parent, false);
  }
}
