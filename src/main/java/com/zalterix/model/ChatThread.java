/*
 * Models a chat thread keyed by threadId, holding its owner's uid and a summary of its members.
 * owner() looks for the owner's profile within that summary.
 */
package com.zalterix.model;

import java.util.Date;
import java.util.List;

/**
 * A chat; uid is its owner's. status 9 is disabled, condition 2 ended.
 */
public class ChatThread extends NVObject {
    public String threadId;
    public String uid;
    public String icon;
    public String title;
    public int status;
    public int condition;
    public Date modifiedTime;
    public List<User> membersSummary;

    @Override
    public String id() {
        return threadId;
    }

    @Override
    public String uid() {
        return uid;
    }

    @Override
    public int objectType() {
        return 12;
    }

    /**
     * The owner among membersSummary, or null.
     */
    public User owner() {
        // Returns null when the summary is null or no member's uid equals the thread's uid.
        // Members with no uid are skipped.
        if (membersSummary != null) {
            for (User u : membersSummary) {
                if (u.uid != null && u.uid.equals(uid)) {
                    return u;
                }
            }
        }
        return null;
    }
}
