package com.zalterix.model;

import com.zalterix.util.Constants;

import java.util.Date;

public class ChatMessage extends NVObject {
    public String messageId;
    public String threadId;
    public User author;
    public String content;
    public Date createdTime;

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
