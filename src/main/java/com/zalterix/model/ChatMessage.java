/*
 * Models a chat message as an NVObject. messageId is its id, its author's uid is its uid (null
 * when there is no author), and its threadId is its parent.
 */
package com.zalterix.model;

import com.zalterix.util.Constants;

public class ChatMessage extends NVObject {
    public String messageId;
    public String threadId;
    public User author;

    @Override
    public String id() {
        return messageId;
    }

    @Override
    public String uid() {
        return author == null ? null : author.uid;
    }

    @Override
    public int objectType() {
        return Constants.TYPE_MESSAGE;
    }

    @Override
    public String parentId() {
        return threadId;
    }
}
