package com.zalterix.headlines;

import com.zalterix.app.NVContext;
import com.zalterix.community.CommunityLaunchHelper;
import com.zalterix.model.Community;

import java.util.HashMap;
import java.util.Map;

/**
 * Readies the community of a headline before one of its screens opens: the community's info from
 * the pages seen goes to the "community" service, and the entry is reported with the source.
 */
public class HeadlineLaunchHelper {
    private final NVContext context;
    private final String source;
    private final Map<Integer, Community> communities = new HashMap<>();

    public HeadlineLaunchHelper(NVContext context, String source) {
        this.context = context;
        this.source = source;
    }

    public void onPageResponse(HeadlineListResponse resp) {
        if (resp.communityInfoMapping != null) {
            communities.putAll(resp.communityInfoMapping);
        }
    }

    public void prepareEnterCommunity(int ndcId) {
        CommunityLaunchHelper.prepare(context, ndcId, communities.get(ndcId), source);
    }
}
