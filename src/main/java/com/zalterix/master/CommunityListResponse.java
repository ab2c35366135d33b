/*
 * A page of communities: the communityList field holds the page's items and list() hands them on.
 */
package com.zalterix.master;

import com.zalterix.model.Community;
import com.zalterix.model.api.ListResponse;

import java.util.List;

public class CommunityListResponse extends ListResponse<Community> {
    public List<Community> communityList;

    @Override
    public List<Community> list() {
        return communityList;
    }
}
