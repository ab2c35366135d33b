/*
 * Builds the rounded background for posts without media, which changes when pressed. The colour
 * comes from the community's configuration JSON, and the radius is converted from dp to pixels for
 * the screen.
 */
package com.zalterix.feed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.list.NVListFragment;
import com.zalterix.model.Community;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;

public class FeedHelper {
    private final NVContext context;

    public FeedHelper(NVContext context) {
        this.context = context;
    }

    /**
     * The background of a post without media: the community's primary colour (configuration
     * appearance.colorPrimary, else the default colour), darker when pressed, with corners of
     * radiusDp.
     */
    public Drawable getTextOnlyBackground(Community c, float radiusDp) {
        JsonNode n = JacksonUtils.nodePath(c == null ? null : c.configuration, "appearance", "colorPrimary");
        // A colorPrimary that is present must be a string Color.parseColor accepts, such as
        // #RRGGBB.
        int color = n == null ? context.getContext().getResources().getColor(R.color.color_default) : Color.parseColor(n.asText());
        float radius = Utils.dpToPx(context.getContext(), radiusDp);
        StateListDrawable d = new StateListDrawable();
        // The pressed colour scales each channel to four fifths with integer division: (100, 200,
        // 50) becomes (80, 160, 40), and 255 becomes 204. This state is added before the normal
        // one because a StateListDrawable draws the first entry whose states match.
        d.addState(NVListFragment.STATE_PRESSED, shape(Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5), radius));
        d.addState(NVListFragment.STATE_NORMAL, shape(color, radius));
        return d;
    }

    private static Drawable shape(int color, float radius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(radius);
        return g;
    }
}
