package com.zalterix.master.invitation;

import com.zalterix.model.Community;
import com.zalterix.model.api.ApiResponse;

/**
 * /community/link-identify: the community a link or code leads to, and the invitation when it
 * was an invite code.
 */
public class CommunityInviteResponse extends ApiResponse {
    public Community community;
    public String invitationId;
}
