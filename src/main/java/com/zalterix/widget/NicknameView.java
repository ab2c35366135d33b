/*
 * Horizontal row of two TextViews built in code. setUser puts the nickname in the first and maps
 * the user's role number to badge text and colour for the second through setRole1, which callers
 * can also use directly.
 */
package com.zalterix.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.model.User;
import com.zalterix.util.Utils;

/**
 * A user's nickname followed by a role badge (role1) for leaders and curators.
 */
public class NicknameView extends LinearLayout {
    /**
     * Role codes compared with User.role; any other value, or a null user, shows no badge.
     */
    private static final int ROLE_LEADER = 100;
    private static final int ROLE_CURATOR = 101;
    private final TextView name;
    private final TextView role1;

    public NicknameView(Context context) {
        this(context, null);
    }

    public NicknameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 gives the name the width the badge leaves free; a long name is cut with an
        // ellipsis at its end.
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
        role1 = new TextView(context);
        role1.setTextColor(Color.WHITE);
        int pad = (int) Utils.dpToPx(context, 4);
        role1.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The start margin, the same 4 dp as the padding, separates the badge from the name.
        lp.setMarginStart(pad);
        addView(role1, lp);
        role1.setVisibility(GONE);
    }

    public void setUser(User user) {
        name.setText(user == null ? null : user.nickname());
        int role = user == null ? 0 : user.role;
        if (role == ROLE_LEADER) {
            setRole1("Leader", 0xFF2E9E5B);
        } else if (role == ROLE_CURATOR) {
            setRole1("Curator", 0xFF3A7BD5);
        } else {
            setRole1(null, 0);
        }
    }

    /** Shows the badge with the text on the colour, or hides it for no text. */
    public void setRole1(String text, int color) {
        role1.setText(text);
        role1.setBackgroundColor(color);
        // Null or empty text hides the badge; the colour 0 passed when there is no role is
        // transparent.
        role1.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
