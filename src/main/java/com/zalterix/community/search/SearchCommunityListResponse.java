package com.zalterix.community.search;

import com.zalterix.model.Community;
import com.zalterix.model.api.ListResponse;

import java.util.List;

/** A page of communities; communitySource tells how they were chosen ("search" or "trending"). */
public class SearchCommunityListResponse extends ListResponse<Community> {
    public List<Community> communityList;
    public String communitySource;

    @Override
    public List<Community> list() {
        return communityList;
    }
}
