package com.zalterix.headlines;

import com.zalterix.model.Community;
import com.zalterix.model.Feed;
import com.zalterix.model.api.ListResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One page of headlines, the communities of its posts by ndcId, and how many communities the
 * user has joined.
 */
public class HeadlineListResponse extends ListResponse<Feed> {
    public List<Headline> headlinePostList;
    public Map<Integer, Community> communityInfoMapping;
    public int numberOfJoinedCommunities;

    @Override
    public List<Feed> list() {
        return headlinePostList == null ? null : Collections.<Feed>unmodifiableList(headlinePostList);
    }
}
