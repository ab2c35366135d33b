/*
 * Blog is the Feed post whose id is blogId and whose object type is Constants.TYPE_BLOG.
 * Feed.FeedDeserializer picks this class for any JSON that has no itemId.
 */
package com.zalterix.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.util.Constants;

import java.util.List;

public class Blog extends Feed {
    public String blogId;
    /** Constants.BLOG_TYPE_*; 6 is a quiz. */
    public int type;
    public List<JsonNode> polloptList;

    @Override
    public String id() {
        return blogId;
    }

    @Override
    public int objectType() {
        return Constants.TYPE_BLOG;
    }
}
