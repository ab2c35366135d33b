/*
 * White foreground and a progress drawable tinted with it, for text and spinners drawn over the
 * dark background.
 */
package com.zalterix.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.zalterix.amino.R;

/**
 * Colours of the account screens, which draw on a dark, blurred picture.
 */
public class AccountUtils {
    private final Context context;

    public AccountUtils(Context context) {
        this.context = context;
    }

    public int getAccountForegroundColor() {
        return Color.WHITE;
    }

    public Drawable getAccountProgressDrawable() {
        // Without mutate the colour filter would land on the drawable state shared with other
        // users of this resource.
        Drawable d = context.getResources().getDrawable(R.drawable.signup_progress).mutate();
        d.setColorFilter(getAccountForegroundColor(), PorterDuff.Mode.SRC_IN);
        return d;
    }
}
