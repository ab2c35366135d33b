package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the API server stand-in: GET /community/link-identify?q= resolves a community link
 * (BASE/c/NDCID), an invite link (BASE/invite/CODE) or a bare invite code to its community, with
 * the invitation's id for the latter two. BASE is "shareLinkBase"; codes are under "invitations".
 */
class InvitationEndpoints {
    static void register(final ApiServer server) {
        server.route("GET", "community/link-identify", call -> {
            String q = call.require("q");
            String base = server.data.path("shareLinkBase").asText("https://share.example");
            String code = q.startsWith(base + "/invite/") ? q.substring(base.length() + 8) : q;
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            int ndcId = 0;
            for (JsonNode inv : server.data.path("invitations")) {
                if (inv.path("code").asText().equals(code)) {
                    ndcId = inv.path("ndcId").asInt();
                    result.put("invitationId", inv.path("invitationId").asText());
                }
            }
            if (ndcId == 0 && q.startsWith(base + "/c/")) {
                ndcId = Integer.parseInt(q.substring(base.length() + 3));
            }
            JsonNode community = ndcId == 0 ? null : server.community(ndcId);
            if (community == null) {
                throw new ApiServer.ApiError(404, "No community for " + q);
            }
            result.set("community", community);
            return result;
        });
    }
}
