/*
 * Tests how TabContainerLayout measures and places its children. Each layout gets fixed-width
 * children 40 px high and is measured with unspecified specs, so its width comes only from the
 * children. One test covers the segment-control width rule and the plain width. The other covers
 * centring in equal slots, and the fallback of packing from the left when a child is too wide.
 */
package com.zalterix.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabContainerLayoutTest {

    private static TabContainerLayout layout(int mode, int... widths) {
        TabContainerLayout l = new TabContainerLayout(RuntimeEnvironment.getApplication(), mode);
        for (int w : widths) {
            l.addView(new View(l.getContext()), new LinearLayout.LayoutParams(w, 40));
        }
        return l;
    }

    private static void measure(View v) {
        // Unspecified specs impose no limit, so only the layout's own rules bound the measured
        // width.
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Test
    public void segmentControlWidthIsWidestTimesCountClampedToScreen() {
        int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        TabContainerLayout l = layout(1, 50, 70);
        l.setSegmentControl(true);
        measure(l);
        // The widest child is 70, so 2 × 70 = 140, raised to half the screen width if that is
        // larger.
        assertEquals(Math.max(140, (int) (screen * 0.5f)), l.getMeasuredWidth());
        l.addView(new View(l.getContext()), new LinearLayout.LayoutParams(screen, 40));
        measure(l);
        // Adding a child the width of the screen makes 3 × screen, which is clamped to 0.8 of the
        // screen width.
        assertEquals((int) (screen * 0.8f), l.getMeasuredWidth());

        TabContainerLayout plain = layout(1, 50, 70);
        measure(plain);
        // Without the segment control, the width is the sum of the children: 50 + 70 = 120.
        assertEquals(120, plain.getMeasuredWidth());
    }

    @Test
    public void childrenCentredInEqualSlotsOnlyWhenTheyFit() {
        TabContainerLayout l = layout(0, 60, 60, 80);
        measure(l);
        // 300 px split into three slots gives 100 each. Children of 60 centre at 20 and 120, and
        // the child of 80 centres at 200 + 10 = 210.
        l.layout(0, 0, 300, 40);
        assertEquals(20, l.getChildAt(0).getLeft());
        assertEquals(120, l.getChildAt(1).getLeft());
        assertEquals(210, l.getChildAt(2).getLeft());

        TabContainerLayout wide = layout(0, 60, 150);
        measure(wide);
        // 240 px gives two slots of 120, but the child of 150 does not fit one, so the children
        // sit side by side at 0 and 60.
        wide.layout(0, 0, 240, 40);
        assertEquals(0, wide.getChildAt(0).getLeft());
        assertEquals(60, wide.getChildAt(1).getLeft());
    }
}
