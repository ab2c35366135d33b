/*
 * Issues the community tag API calls for one community: posting new tags, fetching submitted,
 * official or all tags, and checking whether the current user may add tags. Each method looks up
 * the api service from the context and builds an ApiRequest scoped to the stored community id. It
 * passes that request and the caller's listener to ApiService.exec, so results arrive only through
 * that listener.
 */
package com.zalterix.community.tags.data;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;

import java.util.List;

public class CommunityTagRepository {

    NVContext nvContext;
    /**
     * Community id sent with every request built here.
     */
    int cid;

    public CommunityTagRepository(NVContext nvContext, int cid) {
        this.nvContext = nvContext;
        this.cid = cid;
    }

    /**
     * Posts the names as one JSON array under communityTagList and keeps their order. An empty
     * list sends an empty array, and a null list throws in the loop before any request is made.
     */
    public void addTags(List<String> tagNameList, ApiResponseListener<ApiResponse> apiResponseListener) {
        ApiService apiService = (ApiService) nvContext.getService("api");
        ArrayNode arrayNode = JacksonUtils.createArrayNode();
        for (String tagName : tagNameList) {
            arrayNode.add(tagName);
        }
        ApiRequest apiRequest = ApiRequest.builder()
                .communityId(cid)
                .post()
                .path("community/tag")
                .param("communityTagList", arrayNode)
                .build();
        apiService.exec(apiRequest, apiResponseListener);
    }

    /**
     * Unlike getOfficialTags and addTags, this returns the request it has already passed to exec.
     */
    public ApiRequest getSubmittedTags(ApiResponseListener<CommunityTagListResponse> apiResponseListener) {
        ApiService apiService = (ApiService) nvContext.getService("api");
        ApiRequest apiRequest = ApiRequest.builder()
                .communityId(cid)
                .path("community/tag/submitted")
                .build();
        apiService.exec(apiRequest, apiResponseListener);
        return apiRequest;
    }

    public ApiRequest getAllTags(ApiResponseListener<AllCommunityTagListResponse> apiResponseListener) {
        ApiService apiService = (ApiService) nvContext.getService("api");
        ApiRequest apiRequest = ApiRequest.builder()
                .communityId(cid)
                .path("community/tag/all")
                .build();
        apiService.exec(apiRequest, apiResponseListener);
        return apiRequest;
    }

    public void getOfficialTags(ApiResponseListener<CommunityTagListResponse> apiResponseListener) {
        ApiService apiService = (ApiService) nvContext.getService("api");
        ApiRequest apiRequest = ApiRequest.builder()
                .communityId(cid)
                .path("community/tag/official")
                .build();
        apiService.exec(apiRequest, apiResponseListener);
    }

    /**
     * The path embeds the current account's user id, and objectType marks the check as one for
     * community tags. CommunityTagPromptHelper treats onFinish as eligible and onFail as not.
     */
    public ApiRequest checkAddTagEligible(ApiResponseListener<ApiResponse> apiResponseListener) {
        AccountService account = (AccountService) nvContext.getService("account");
        ApiRequest request =
                ApiRequest.builder().path("user-profile/" + account.getUserId() + "/compose-eligible-check")
                          .param("objectType", "community-tag").communityId(cid).build();
        ApiService api = (ApiService) nvContext.getService("api");
        api.exec(request, apiResponseListener);
        return request;
    }
}
