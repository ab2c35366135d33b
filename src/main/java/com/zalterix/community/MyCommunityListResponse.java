package com.zalterix.community;

import com.zalterix.master.CommunityListResponse;

/**
 * The communities the user has joined.
 */
public class MyCommunityListResponse extends CommunityListResponse {
}
