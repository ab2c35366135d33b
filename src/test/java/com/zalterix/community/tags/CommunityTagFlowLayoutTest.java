/*
 * Builds CommunityTagFlowLayout instances from attribute sets and tag names, then clicks their
 * child views to check the selection rules. These rules are the tag_selected_limitation cap,
 * moving the single check when the maximum is one, and max_tag_count hiding extra tags while
 * keeping their selection. Clicks are recorded by tag position through the layout's click
 * listener. A separate test checks that CommunityTagView colors each case-insensitive match of its
 * search keyword.
 */
package com.zalterix.community.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.model.CommunityTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CommunityTagFlowLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Tag positions passed to the click listener, in click order.
     */
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Attributes go in at construction, so they are in place before the adapter adds the tag
     * views.
     */
    private CommunityTagFlowLayout layout(AttributeSet attrs, String... names) {
        CommunityTagFlowLayout layout = new CommunityTagFlowLayout(activity, attrs);
        layout.setOnTagClickListener((view, position, parent) -> clicks.add(position));
        List<CommunityTag> tags = new ArrayList<>();
        for (String n : names) tags.add(new CommunityTag(n));
        layout.setCommunityTagAdapter(new CommunityTagAdapter(activity, tags));
        return layout;
    }

    @Test
    public void keepsTheLimitAndShowsStartAndEndItems() {
        CommunityTagFlowLayout layout = layout(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.show_start_item, "true").addAttribute(R.attr.show_end_item, "true")
                .addAttribute(R.attr.tag_selected_limitation, "2").build(), "Art", "Kind", "Nerdy");
        // Three tags plus the start item at child 0 and the end item at child 4, so a tag's
        // position is its child index minus one.
        assertEquals(5, layout.getChildCount());
        assertEquals("Traits", ((TextView) ((TagViewContainer) layout.getChildAt(0)).getChildAt(0)).getText().toString());
        TextView end = (TextView) layout.getChildAt(4);
        // The end item's text carries exactly one underline span.
        assertEquals(1, ((Spanned) end.getText()).getSpans(0, end.length(), UnderlineSpan.class).length);

        layout.getChildAt(1).performClick();
        layout.getChildAt(3).performClick();
        // Children 1 and 3 are tags 0 and 2; child 2, tag 1, would exceed the limit of two, so it
        // stays unchecked.
        layout.getChildAt(2).performClick();
        assertEquals(Set.of(0, 2), layout.getSelectedList());
        assertFalse(((TagViewContainer) layout.getChildAt(2)).isChecked());
        end.performClick();
        // The refused click on tag 1 is not reported, and the end item reports position 3, one
        // past the last tag.
        assertEquals(List.of(0, 2, 3), clicks);
    }

    @Test
    public void limitOfOneMovesTheCheck() {
        CommunityTagFlowLayout layout = layout(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.show_start_item, "true").build(), "Art", "Kind");
        layout.setMaxSelectCount(1);
        layout.getChildAt(1).performClick();
        // With a maximum of one, clicking tag 1 unchecks tag 0 instead of being refused.
        layout.getChildAt(2).performClick();
        assertEquals(Set.of(1), layout.getSelectedList());
        assertFalse(((TagViewContainer) layout.getChildAt(1)).isChecked());
        assertTrue(((TagViewContainer) layout.getChildAt(2)).isChecked());

        // A check hidden by maxTagCount has no chip to clear; the end item stands in its slot.
        CommunityTagFlowLayout hidden = layout(Robolectric.buildAttributeSet().addAttribute(R.attr.max_tag_count, "1")
                .addAttribute(R.attr.show_end_item, "true").build(), "Art", "Kind");
        hidden.communityTagAdapter.setSelectedList(1);
        hidden.setMaxSelectCount(1);
        // Child 0 is the only tag chip shown, so this click moves the check from the hidden tag 1
        // to tag 0.
        hidden.getChildAt(0).performClick();
        assertEquals(Set.of(0), hidden.getSelectedList());
        assertTrue(((TagViewContainer) hidden.getChildAt(0)).isChecked());
    }

    @Test
    public void maxTagCountHidesTheRestButKeepsTheirChecks() {
        CommunityTagFlowLayout layout = new CommunityTagFlowLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.max_tag_count, "2").build());
        CommunityTagAdapter adapter = new CommunityTagAdapter(activity, new CommunityTag[]{
                new CommunityTag("Art"), new CommunityTag("Kind"), new CommunityTag("Nerdy")});
        // The selection is set before the adapter is attached, so the layout has to read it from
        // the adapter when it builds the views.
        adapter.setSelectedList(1, 2);
        layout.setCommunityTagAdapter(adapter);
        // Only two tags get views, yet tag 2 stays selected without one.
        assertEquals(2, layout.getChildCount());
        assertTrue(((TagViewContainer) layout.getChildAt(1)).isChecked());
        assertEquals(Set.of(1, 2), layout.getSelectedList());
    }

    @Test
    public void tagViewHighlightsEveryMatchOfTheKeyword() {
        CommunityTagView view = (CommunityTagView) LayoutInflater.from(activity).inflate(R.layout.item_community_tag_layout, null);
        view.setSearchKeyword("AN");
        view.setCommunityTag(new CommunityTag("Banana fan"));
        Spanned text = (Spanned) view.getText();
        List<Integer> starts = new ArrayList<>();
        for (ForegroundColorSpan s : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            starts.add(text.getSpanStart(s));
        }
        starts.sort(null);
        // Matches of "AN" in "Banana fan" start at 1, 3 and 8, so matching ignores case.
        assertEquals(List.of(1, 3, 8), starts);
    }
}
