package com.zalterix.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Utils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * A post in a feed: a Blog or an Item, in the community ndcId.
 */
public abstract class Feed extends NVObject {
    public static final int STATUS_DISABLED = 9;

    public int ndcId;
    public User author;
    public String title;
    public String content;
    public List<Media> mediaList;
    public int status;
    public Date createdTime;
    public int votesCount;
    /** The signed-in user's vote on the post, 0 for none. */
    public int votedValue;
    public int commentsCount;

    @Override
    public String uid() {
        return author == null ? null : author.uid;
    }

    public String title() {
        return title;
    }

    public Media firstMedia() {
        if (mediaList != null) {
            for (Media m : mediaList) {
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * The content on one line: runs of white space become one space.
     */
    public String compactContent() {
        return content == null ? null : content.replaceAll("\\s+", " ").trim();
    }

    /**
     * A disabled post is hidden from everyone but its author.
     */
    public boolean isDisabledForUser(User user) {
        return status == STATUS_DISABLED && (user == null || !Utils.isEqualsNotNull(user.uid, uid()));
    }

    /**
     * Reads a Feed as an Item when it has an itemId, else as a Blog.
     */
    public static class FeedDeserializer extends JsonDeserializer<Feed> {
        @Override
        public Feed deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
            JsonNode node = p.getCodec().readTree(p);
            Class<? extends Feed> type = node.has("itemId") ? Item.class : Blog.class;
            return JacksonUtils.DEFAULT_MAPPER.treeToValue(node, type);
        }
    }
}
