/*
 * Inflates the public chat row layout as a HangoutItem and binds a ChatThread to it with
 * setThread. It checks the title, the status text, the icon URL, the relative time and the member
 * avatars shown. setThread is then called again on the same item after the thread changes, to
 * check that the row updates. Image URLs are read from each image view's mUrl field by reflection.
 */
package com.zalterix.chat.hangout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.model.ChatThread;
import com.zalterix.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HangoutItemTest {

    /**
     * Builds a member whose icon URL contains the uid, so each avatar can be matched to its
     * member.
     */
    private static User user(String uid, int membershipStatus) {
        User u = new User();
        u.uid = uid;
        u.icon = "http://img.example/" + uid + ".png";
        u.membershipStatus = membershipStatus;
        return u;
    }

    private static String url(View imageView) {
        return ReflectionHelpers.getField(imageView, "mUrl");
    }

    @Test
    public void showsAChatRow() {
        Activity a = Robolectric.setupActivity(Activity.class);
        HangoutItem item = (HangoutItem) LayoutInflater.from(a).inflate(R.layout.explorer_public_chat_child, null);
        ChatThread t = new ChatThread();
        t.uid = "owner";
        t.title = "Night owls";
        t.icon = "http://img.example/chat.png";
        // Condition 2 with no status set shows Ended; status 9 below shows Disabled, and status 0
        // with condition 0 shows Open.
        t.condition = 2;
        // Five minutes before now, which the row renders as "5 minutes ago".
        t.modifiedTime = new Date(System.currentTimeMillis() - 5 * 60 * 1000);
        t.membersSummary = new ArrayList<>();
        t.membersSummary.add(user("owner", 1));
        t.membersSummary.add(user("left", 0));
        t.membersSummary.add(user("m1", 1));
        t.membersSummary.add(user("m2", 1));
        item.setThread(t);

        assertEquals("Night owls", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("Ended", ((TextView) item.findViewById(R.id.chat_status)).getText().toString());
        assertEquals(t.icon, url(item.findViewById(R.id.image)));
        assertEquals("5 minutes ago", ((TextView) item.findViewById(com.zalterix.lib.R.id.datetime)).getText().toString());
        ViewGroup avatars = item.findViewById(R.id.chat_avatars);
        // Other members first (latest first), the owner last; the member who left is not shown.
        assertEquals("http://img.example/m2.png", url(avatars.getChildAt(0)));
        assertEquals("http://img.example/m1.png", url(avatars.getChildAt(1)));
        assertEquals("http://img.example/owner.png", url(avatars.getChildAt(2)));
        // With three avatars shown the "more" marker stays hidden; adding a fourth active member
        // below makes it visible.
        assertEquals(View.GONE, item.findViewById(R.id.chat_avatars_more).getVisibility());

        t.status = 9;
        t.membersSummary.add(user("m3", 1));
        // Rebinding the same item must update the status and the avatars, not keep the first
        // thread's state.
        item.setThread(t);
        assertEquals("Disabled", ((TextView) item.findViewById(R.id.chat_status)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.chat_avatars_more).getVisibility());
        t.status = 0;
        t.condition = 0;
        item.setThread(t);
        assertEquals("Open", ((TextView) item.findViewById(R.id.chat_status)).getText().toString());
    }
}
