package com.zalterix.community;

import android.util.SparseArray;

import com.zalterix.model.Community;

/**
 * The communities the server has returned, by ndcId, for screens that need one by id.
 */
public class CommunityService {
    private final SparseArray<Community> communities = new SparseArray<>();

    public Community getCommunity(int ndcId) {
        return communities.get(ndcId);
    }

    public void putCommunity(Community community) {
        communities.put(community.ndcId, community);
    }
}
