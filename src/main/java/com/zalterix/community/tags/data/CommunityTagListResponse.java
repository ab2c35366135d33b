/*
 * Holds one list of community tags from a tag request, and Jackson reads each element as a
 * CommunityTag.
 */
package com.zalterix.community.tags.data;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalterix.model.CommunityTag;
import com.zalterix.model.api.ApiResponse;

import java.util.ArrayList;

public class CommunityTagListResponse extends ApiResponse {

    @JsonDeserialize(contentAs = CommunityTag.class)
    public ArrayList<CommunityTag> communityTagList;

}
