/*
 * Lays out a community's icon beside its name, centred vertically. The children come from
 * item_community_summary, and setCommunity fills them from a Community or clears them.
 */
package com.zalterix.community.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.model.Community;
import com.zalterix.widget.NVImageView;

/**
 * A community's icon and name in one row.
 */
public class CommunitySummaryInfoLayout extends LinearLayout {
    private final NVImageView icon;
    private final TextView name;

    public CommunitySummaryInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated with this view as its parent and attached to it, so findViewById
        // below finds the inflated icon and name.
        LayoutInflater.from(context).inflate(R.layout.item_community_summary, this);
        icon = (NVImageView) findViewById(R.id.icon);
        name = (TextView) findViewById(R.id.name);
    }

    /**
     * Shows the community, or nothing for null; a null typeface keeps the name's own.
     */
    public void setCommunity(Community c, Typeface typeface) {
        icon.setImageUrl(c == null ? null : c.icon);
        name.setText(c == null ? null : c.name);
        // A typeface only ever replaces the current one, so passing null after a custom font
        // leaves that font in place.
        if (typeface != null) {
            name.setTypeface(typeface);
        }
    }
}
