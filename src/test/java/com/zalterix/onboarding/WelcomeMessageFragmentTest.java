/*
 * Opens WelcomeMessageFragment with a message and a community given as JSON text, then checks the
 * title, message and agent views. The title starts with "Welcome Message" and a newline and ends
 * in one ImageSpan. The agent row shows the agent's nickname when the community JSON has an agent,
 * and is GONE otherwise.
 */
package com.zalterix.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeMessageFragmentTest {

    private static View open(String community) {
        Intent i = FragmentWrapperActivity.intent(WelcomeMessageFragment.class);
        i.putExtra("message", "Be kind to each other.");
        i.putExtra("community", community);
        FragmentWrapperActivity a = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup().get();
        // Runs posted main-thread work so the views hold their final content before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getRootFragment().getView();
    }

    @Test
    public void showsTitleWithImageMessageAndAgentOnlyWhenThereIsOne() {
        View v = open("{\"ndcId\":5,\"name\":\"Cats\",\"agent\":{\"uid\":\"u1\",\"nickname\":\"Leader Lee\"}}");
        CharSequence title = ((TextView) v.findViewById(R.id.title)).getText();
        assertTrue(title.toString().startsWith("Welcome Message\n"));
        ImageSpan[] spans = ((Spanned) title).getSpans(0, title.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span ending at the title's length puts the image at the very end of the title.
        assertEquals(title.length(), ((Spanned) title).getSpanEnd(spans[0]));
        assertEquals("Be kind to each other.", ((TextView) v.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.agent_layout).getVisibility());
        // The nickname view is a group whose first child holds the text; that text contains the
        // name rather than equalling it.
        assertTrue(((TextView) ((ViewGroup) v.findViewById(R.id.nickname)).getChildAt(0)).getText().toString().contains("Leader Lee"));

        // A community without an agent field is the case that hides the agent row.
        View noAgent = open("{\"ndcId\":6,\"name\":\"Dogs\"}");
        assertEquals(View.GONE, noAgent.findViewById(R.id.agent_layout).getVisibility());
    }
}
