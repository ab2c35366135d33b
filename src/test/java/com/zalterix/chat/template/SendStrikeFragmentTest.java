/*
 * Opens SendStrikeActivity for community 101 with a blog or a comment as the attached object. The
 * test picks a message template from the list, edits it, and sends a strike to a server seeded
 * with templates and users. It checks the strike count shown and that the send button is enabled
 * only while the text is not empty. It also checks that back returns from the editor to the
 * template list, and what the server stored. The outcome toast must appear even when the screen is
 * destroyed before the reply arrives.
 */
package com.zalterix.chat.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.amino.R;
import com.zalterix.app.NVApplication;
import com.zalterix.community.CommunityService;
import com.zalterix.config.ConfigService;
import com.zalterix.model.Community;
import com.zalterix.testing.Api;
import com.zalterix.util.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendStrikeFragmentTest {
    /**
     * The blog's author uid has no user on the server, so a strike about it fails with "No user
     * u-gone".
     */
    static final String BLOG = "{\"blogId\":\"b1\",\"author\":{\"uid\":\"u-gone\",\"nickname\":\"Ben\"}}";
    /**
     * A comment on blog b1 whose author has one strike; after a send the stored count becomes two.
     */
    static final String COMMENT = "{\"commentId\":\"c1\",\"parentId\":\"b1\",\"parentType\":1,"
            + "\"author\":{\"uid\":\"u-ben\",\"nickname\":\"Ben\",\"strikeCount\":1}}";
    @Rule
    public final Api api = new Api("/strike/strike.json");

    /**
     * setup() creates, starts and resumes the activity; the controller is returned so a test can
     * later pause, stop and destroy it.
     */
    private ActivityController<SendStrikeActivity> open(int attachType, String attachObject) {
        Intent intent = new Intent(NVApplication.instance(), SendStrikeActivity.class)
                .putExtra(ConfigService.KEY_COMMUNITY_ID, 101)
                .putExtra("attachType", attachType).putExtra("attachObject", attachObject);
        return Robolectric.buildActivity(SendStrikeActivity.class, intent).setup();
    }

    private void pick(SendStrikeActivity a, int position) {
        ListView list = a.findViewById(android.R.id.list);
        // Templates load asynchronously, so the click waits until the row at that position is a
        // MessageTemplate.
        Api.waitFor(() -> list.getAdapter().getItem(position) instanceof MessageTemplate);
        list.performItemClick(null, position, position);
        // Gives the screen time to switch from the template list to the editor.
        Api.idle(300);
    }

    @Test
    public void sendsAStrike() {
        Community c = new Community();
        c.ndcId = 101;
        // Spanish as the primary language makes the first template come back in Spanish, as the
        // assertion below expects.
        c.primaryLanguage = "es";
        ((CommunityService) NVApplication.instance().getService("community")).putCommunity(c);
        SendStrikeActivity a = open(Constants.TYPE_COMMENT, COMMENT).get();
        assertEquals("Strikes: 1", ((TextView) a.findViewById(R.id.strike_count)).getText().toString());
        pick(a, 0);
        EditText edit = a.findViewById(R.id.edit);
        View send = a.findViewById(R.id.send);
        assertEquals("Por favor, deja de publicar spam.", edit.getText().toString());
        assertTrue(send.isEnabled());
        edit.setText("");
        // Sending is disabled while the text is empty.
        assertFalse(send.isEnabled());

        a.onBackPressed();
        Api.idle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.template_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.strike_container).getVisibility());

        pick(a, 0);
        edit.setText("Last warning.");
        send.performClick();
        Api.waitFor(a::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        JsonNode strike = api.server.data.path("strikes").get(0);
        assertEquals("Last warning.", strike.path("content").asText());
        // The comment is sent as objectType 3, with its parent blog as parentId and parentType.
        assertEquals("{\"objectId\":\"c1\",\"objectType\":3,\"parentId\":\"b1\",\"parentType\":1}",
                strike.path("attachedObject").toString());
        assertEquals(2, api.server.data.path("users").get(0).path("strikeCount").asInt());
    }

    @Test
    public void failedSendShowsTheMessageAndStaysOpen() {
        SendStrikeActivity a = open(Constants.TYPE_BLOG, BLOG).get();
        pick(a, 1);
        assertEquals("Keep your posts on topic.", ((EditText) a.findViewById(R.id.edit)).getText().toString());
        a.findViewById(R.id.send).performClick();
        Api.waitFor(() -> a.findViewById(R.id.request_progress).getVisibility() == View.GONE);
        assertEquals("No user u-gone", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The first back leaves the editor for the template list, and only the second back
        // finishes the activity.
        a.onBackPressed();
        Api.idle(300);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void closedScreenStillTellsTheOutcome() {
        // Each row holds the attach type as a string, the attached object, and the toast expected.
        String[][] cases = {{"3", COMMENT, "Success"}, {"1", BLOG, "No user u-gone"}};
        for (String[] c : cases) {
            ActivityController<SendStrikeActivity> controller = open(Integer.parseInt(c[0]), c[1]);
            pick(controller.get(), 0);
            controller.get().findViewById(R.id.send).performClick();
            // The screen is destroyed before the reply arrives, so the toast has to come from work
            // that outlives it.
            controller.pause().stop().destroy();
            Api.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
