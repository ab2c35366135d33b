/*
 * Models a community as the API returns it, identified by its numeric ndcId. id() gives that
 * number as text, so 42 becomes "42". configuration keeps the community's raw settings tree.
 */
package com.zalterix.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.util.Constants;

import java.util.List;

public class Community extends NVObject {
    public int ndcId;
    public String name;
    public String icon;
    public String tagline;
    public boolean searchable;
    public int joinType;
    public String primaryLanguage;
    public User agent;
    public List<Media> promotionalMediaList;
    public List<CommunityTag> communityTagList;
    public JsonNode configuration;

    @Override
    public String id() {
        return String.valueOf(ndcId);
    }

    @Override
    public int objectType() {
        return Constants.TYPE_COMMUNITY;
    }

    /**
     * The first promotional image, or null.
     */
    @JsonIgnore
    public Media getLaunchImage() {
        // A null list and an empty list both give null. @JsonIgnore keeps Jackson from writing
        // this getter out as a launchImage property.
        return promotionalMediaList == null || promotionalMediaList.isEmpty() ? null : promotionalMediaList.get(0);
    }
}
