/*
 * A row view that shows one chat thread: its icon, modified time, title, a status badge and a
 * strip of member avatars. The child views are looked up once after inflation, so setThread only
 * works after onFinishInflate has run.
 */
package com.zalterix.chat.hangout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.amino.R;
import com.zalterix.model.ChatThread;
import com.zalterix.model.User;
import com.zalterix.util.DateTimeFormatter;
import com.zalterix.widget.NVImageView;

import java.util.LinkedList;

public class HangoutItem extends RelativeLayout {

    NVImageView image;
    TextView datetime;
    TextView title;
    TextView status;
    DateTimeFormatter fmt;
    ViewGroup avatars;
    View avatarsMore;

    public HangoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        fmt = DateTimeFormatter.getInstance(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        image = (NVImageView) findViewById(R.id.image);
        datetime = (TextView) findViewById(com.zalterix.lib.R.id.datetime);
        title = (TextView) findViewById(R.id.title);
        status = (TextView) findViewById(R.id.chat_status);
        avatars = (ViewGroup) findViewById(R.id.chat_avatars);
        avatarsMore = findViewById(R.id.chat_avatars_more);
    }

    public void setThread(ChatThread thread) {
        image.setImageUrl(thread.icon);
        datetime.setText(fmt.format(thread.modifiedTime));
        title.setText(thread.title);
        // A status of 9 is checked first and wins over a condition of 2; every other case gets the
        // open label and blue badge.
        status.setText(thread.status == 9 ? R.string.chat_disabled : thread.condition == 2 ? R.string.chat_ended : R.string.chat_open);
        status.setBackgroundResource(thread.status == 9 ? R.drawable.chat_oval_disabled : thread.condition == 2 ? R.drawable.button_oval_gray : R.drawable.button_oval_blue);
        // Members whose membershipStatus is 0 are skipped. The member matching thread.uid goes to
        // the end, and the others are added at the front, so they come out reversed. For example,
        // a summary of A, B (matching), C gives C, A, B.
        LinkedList<User> contributors = new LinkedList<User>();
        if (thread.membersSummary != null) {
            for (User user : thread.membersSummary) {
                if (user.membershipStatus == 0)
                    continue;
                if (thread.uid.equals(user.uid))
                    contributors.addLast(user);
                else
                    contributors.addFirst(user);
            }
        }
        int i = 0;
        int n = contributors.size();
        // Only children with the avatar id count as slots. Slot i shows contributor i, or is
        // hidden once contributors run out.
        for (int j = 0, childCount = avatars.getChildCount(); j < childCount; j++) {
            View view = avatars.getChildAt(j);
            if (view.getId() == R.id.avatar) {
                User user = i < n ? contributors.get(i) : null;
                i++;
                ((NVImageView) view).setImageUrl(user == null ? null : user.icon());
                view.setVisibility(user == null ? GONE : VISIBLE);
            }
        }
        // After the loop, i equals the slot count, so the more indicator shows only when
        // contributors outnumber slots (5 contributors, 3 slots).
        avatarsMore.setVisibility(n > i ? VISIBLE : GONE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(thread.status==9){
                setForeground(new ColorDrawable(0x80FF8181));
            }
            else{
                // Clears a tint left by an earlier call with a different thread.
                setForeground(null);
            }
        }
    }
}
