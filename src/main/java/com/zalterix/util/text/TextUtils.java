package com.zalterix.util.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class TextUtils {

    /** Appends the drawable as an image at the end of the text. */
    public static SpannableStringBuilder appendImage(Context context, SpannableStringBuilder text, int drawableId) {
        int start = text.length();
        text.append(" ");
        text.setSpan(new ImageSpan(context, drawableId), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
