package com.zalterix.modulization.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zalterix.amino.R;

/**
 * A community template as the ndc_template asset lists it: title, subtitle, icon (a drawable
 * name) and the two colours of its background.
 */
public class AminoTemplate {
    public String title;
    public String subtitle;
    public String icon;
    public String[] backgroundColors;

    public Drawable getBackgroundDrawable(Context context) {
        int[] colors = new int[backgroundColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(backgroundColors[i]);
        }
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        d.setCornerRadius(context.getResources().getDimension(R.dimen.template_picker_radius));
        return d;
    }

    public Drawable getIconDrawable(Context context) {
        int id = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
