package com.zalterix.headlines;

import android.util.SparseArray;

import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityService;
import com.zalterix.model.Community;
import com.zalterix.util.statistics.StatisticsService;

import java.util.Map;

/**
 * Readies the community of a headline before one of its screens opens: the community's info from
 * the pages seen goes to the "community" service, and the entry is reported with the source.
 */
public class HeadlineLaunchHelper {
    private final NVContext context;
    private final String source;
    private final SparseArray<Community> communities = new SparseArray<>();

    public HeadlineLaunchHelper(NVContext context, String source) {
        this.context = context;
        this.source = source;
    }

    public void onPageResponse(HeadlineListResponse resp) {
        if (resp.communityInfoMapping != null) {
            for (Map.Entry<Integer, Community> e : resp.communityInfoMapping.entrySet()) {
                communities.put(e.getKey(), e.getValue());
            }
        }
    }

    public void prepareEnterCommunity(int ndcId) {
        Community c = communities.get(ndcId);
        if (c != null) {
            ((CommunityService) context.getService("community")).putCommunity(c);
        }
        ((StatisticsService) context.getService("statistics")).event("Enter Community").param("Community Id", ndcId).source(source);
    }
}
