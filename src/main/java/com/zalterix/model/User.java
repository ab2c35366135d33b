/*
 * Models a user profile. uid serves as both its id and its uid. getStrikeSpanStr renders the
 * strike count with the number shown in red.
 */
package com.zalterix.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zalterix.lib.R;
import com.zalterix.util.Constants;

public class User extends NVObject {
    public String uid;
    public String nickname;
    public String icon;
    public int role;
    public int membershipStatus;
    public int strikeCount;

    @Override
    public String id() {
        return uid;
    }

    @Override
    public String uid() {
        return uid;
    }

    @Override
    public int objectType() {
        return Constants.TYPE_USER;
    }

    public String icon() {
        return icon;
    }

    public String nickname() {
        return nickname;
    }

    /**
     * "Strikes: N" with the count in red.
     */
    public CharSequence getStrikeSpanStr(Context context) {
        String count = String.valueOf(strikeCount);
        String text = context.getString(R.string.strikes, count);
        SpannableString s = new SpannableString(text);
        // The span covers the last place the digits occur in the formatted text. For example,
        // "Strikes: 12" gives at = 9, so characters 9 to 11 turn red.
        int at = text.lastIndexOf(count);
        s.setSpan(new ForegroundColorSpan(Color.RED), at, at + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
