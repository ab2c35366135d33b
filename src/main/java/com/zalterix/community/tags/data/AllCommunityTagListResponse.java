/*
 * Holds the response to the all-tags request, with official and user-created tag lists, and merges
 * them into one sorted list for callers.
 */
package com.zalterix.community.tags.data;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalterix.model.CommunityTag;
import com.zalterix.model.api.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AllCommunityTagListResponse extends ApiResponse {

    @JsonDeserialize(contentAs = CommunityTag.class)
    public ArrayList<CommunityTag> officialCommunityTagList;

    @JsonDeserialize(contentAs = CommunityTag.class)
    public ArrayList<CommunityTag> userCommunityTagList;

    /**
     * Either list may be null and is then skipped. The HashSet drops tags that are equal under
     * CommunityTag's equals and hashCode, and the sort uses CommunityTag's natural ordering, so
     * the input order is lost.
     */
    public List<CommunityTag> list() {
        HashSet<CommunityTag> set = new HashSet<>();
        if (userCommunityTagList != null) {
            set.addAll(userCommunityTagList);
        }
        if (officialCommunityTagList != null) {
            set.addAll(officialCommunityTagList);
        }
        ArrayList<CommunityTag> list = new ArrayList<>(set);
        Collections.sort(list);
        return list;
    }

}
