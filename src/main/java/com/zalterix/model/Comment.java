/*
 * Models a comment as an NVObject. commentId is its id and the author's uid is its uid, null when
 * there is no author. parentId and parentType name the object the comment was left on.
 */
package com.zalterix.model;

import com.zalterix.util.Constants;

public class Comment extends NVObject {
    public String commentId;
    public User author;
    public String parentId;
    public int parentType;

    @Override
    public String id() {
        return commentId;
    }

    @Override
    public String uid() {
        return author == null ? null : author.uid;
    }

    @Override
    public int objectType() {
        return Constants.TYPE_COMMENT;
    }

    @Override
    public String parentId() {
        return parentId;
    }
}
