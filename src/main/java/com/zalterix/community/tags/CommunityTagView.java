/*
 * Shows one community tag as text, coloured from a fixed five-entry palette or from a single
 * colour given through setColor. setCommunityTag picks the text colour and background from the
 * palette unless colourful mode is off, then sets the text. A search keyword highlights its
 * matches; otherwise an optional format string wraps the name.
 */
package com.zalterix.community.tags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalterix.lib.R;
import com.zalterix.model.CommunityTag;

public class CommunityTagView extends TextView {
  private static final int[] state_pressed = new int[]{android.R.attr.state_pressed};
  private static final int[] state_normal = new int[0];
  /**
   * Parallel arrays: colors[i] is the text colour for background bgs[i], so both must keep the
   * same length and order.
   */
  private static final int[] colors;
  private static final int[] bgs;
  /**
   * Starts at 0, so setColor(0) on a fresh view changes nothing.
   */
  private int color;

  private String searchKeyword;

  private boolean colorful = true;

  public void setColorful(boolean colorful) {
    this.colorful = colorful;
  }

  public void setColor(int color) {
    // Skips rebuilding the drawable when the colour is unchanged; turning colourful off stops
    // later setCommunityTag calls from replacing this styling.
    if (this.color != color) {
      this.color = color;
      this.colorful = false;
      this.setTextColor(color);
      // Outline and text take the given colour, while the fill is the overlay colour resource.
      GradientDrawable shape = new GradientDrawable();
      shape.setStroke(
          this.getContext().getResources().getDimensionPixelSize(R.dimen.community_tag_bg_stroke_width),
          color);
      shape.setCornerRadius(this.getContext().getResources()
          .getDimensionPixelSize(R.dimen.community_tag_bg_corner_radius));
      shape.setColor(ContextCompat
          .getColor(this.getContext(), R.color.community_trait_overlay));
      this.setBackgroundDrawable(shape);
    }
  }

  public CommunityTagView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCommunityTag(CommunityTag communityTag, String format) {
    this.setCommunityTag(communityTag, format, false);
  }

  public void setCommunityTag(CommunityTag communityTag, String format, boolean checked) {
    // The palette entry depends only on the name, so a tag keeps its colour across rebuilds. A
    // checked tag gets white text.
    if (this.colorful) {
      // Runs even for a null tag or name, which use palette entry 0.
      int index = this.getPaletteIndex(communityTag);
      this.setTextColor(
          checked ? Color.WHITE : ContextCompat.getColor(this.getContext(), colors[index]));
      this.setBackgroundResource(bgs[index]);
    }
    if (communityTag != null && communityTag.name != null) {
      if (this.searchKeyword != null && this.searchKeyword.length() > 0) {
        // highlight every occurrence of the keyword, ignoring case
        Spannable spannable = new SpannableString(communityTag.name);
        String lowCaseName = communityTag.name.toLowerCase();
        String lowCaseKeyword = this.searchKeyword.toLowerCase();
        // Stepping by the keyword length after each match keeps highlights from overlapping: for
        // the name Foofoo and the keyword foo, matches at 0 and 3 are spanned, and the search from
        // 6 ends the loop.
        for (int startIndex = 0; startIndex < lowCaseName.length(); startIndex +=
            this.searchKeyword.length()) {
          startIndex = lowCaseName.indexOf(lowCaseKeyword, startIndex);
          if (startIndex == -1) {
            break;
          }
          spannable.setSpan(new ForegroundColorSpan(0xFF00CE7D), startIndex,
              startIndex + this.searchKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.setText(spannable);
      } else if (format != null) {
        try {
          // A set keyword wins over the format; a format that String.format rejects falls back to
          // the bare name.
          this.setText(String.format(format, communityTag.name));
        } catch (Exception e) {
          this.setText(communityTag.name);
        }
      } else {
        this.setText(communityTag.name);
      }
    } else {
      // A missing tag or name clears the text.
      this.setText(null);
    }
  }

  public void setCommunityTag(CommunityTag communityTag) {
    this.setCommunityTag(communityTag, null);
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
  }

  private int getPaletteIndex(CommunityTag communityTag) {
    boolean isNameNull = communityTag == null || communityTag.name == null;
    // Java's remainder can be negative, so taking its absolute value keeps the index in 0 to 4: a
    // hash of -7 gives -2, then 2.
    return !isNameNull ? Math.abs(communityTag.name.hashCode() % colors.length) : 0;
  }

  static {
    colors = new int[]{R.color.community_tag_color_1, R.color.community_tag_color_2,
        R.color.community_tag_color_3, R.color.community_tag_color_4,
        R.color.community_tag_color_5};
    bgs = new int[]{R.drawable.community_tag_bg_1, R.drawable.community_tag_bg_2,
        R.drawable.community_tag_bg_3, R.drawable.community_tag_bg_4,
        R.drawable.community_tag_bg_5};
  }
}
