package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the API server stand-in: community traits under "communityTags" by community id
 * ("official" and "user" names, and "submitted": each member's names by uid, the caller taken
 * from the AUID header), and the compose check, which fails for the users
 * listed under "composeIneligible" by object type, with the code and message given there.
 */
class TagEndpoints {
    static final int MAX_TAGS = 3, MAX_LENGTH = 20;

    static void register(final ApiServer server) {
        server.route("GET", "community/tag/all", call -> {
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            result.set("officialCommunityTagList", tags(communityTags(server, call.cid).path("official")));
            result.set("userCommunityTagList", tags(communityTags(server, call.cid).path("user")));
            return result;
        });
        server.route("GET", "community/tag/official", call -> list(tags(communityTags(server, call.cid).path("official"))));
        server.route("GET", "community/tag/submitted", call -> list(tags(communityTags(server, call.cid).path("submitted").path(call.signedIn()))));
        server.route("POST", "community/tag", call -> {
            JsonNode names = call.body == null ? null : call.body.get("communityTagList");
            if (names == null || !names.isArray()) throw new ApiServer.ApiError(104, "Missing parameter: communityTagList");
            if (names.size() > MAX_TAGS) throw new ApiServer.ApiError(104, "At most " + MAX_TAGS + " traits");
            String uid = call.signedIn();
            ObjectNode communityTags = server.data.with("communityTags").with(String.valueOf(call.cid));
            ArrayNode submitted = ApiServer.MAPPER.createArrayNode();
            for (JsonNode n : names) {
                String name = n.asText().trim();
                if (name.isEmpty() || name.length() > MAX_LENGTH) throw new ApiServer.ApiError(104, "Invalid trait: " + name);
                submitted.add(name);
                if (!contains(communityTags.path("official"), name) && !contains(communityTags.path("user"), name)) {
                    communityTags.withArray("user").add(name);
                }
            }
            communityTags.with("submitted").set(uid, submitted);
            return ApiServer.MAPPER.createObjectNode();
        });
        server.route("GET", "user-profile/{uid}/compose-eligible-check", call -> {
            String uid = call.vars.get("uid");
            boolean known = false;
            for (JsonNode u : server.data.path("users")) {
                known |= uid.equals(u.path("uid").asText());
            }
            if (!known) throw new ApiServer.ApiError(404, "No user " + uid);
            JsonNode denied = server.data.path("composeIneligible").path(call.require("objectType")).path(uid);
            if (!denied.isMissingNode()) throw new ApiServer.ApiError(denied.path("statusCode").asInt(), denied.path("message").asText());
            return ApiServer.MAPPER.createObjectNode();
        });
    }

    private static JsonNode communityTags(ApiServer server, int cid) {
        return server.data.path("communityTags").path(String.valueOf(cid));
    }

    /** The names, as tag objects. */
    private static ArrayNode tags(JsonNode names) {
        ArrayNode list = ApiServer.MAPPER.createArrayNode();
        for (JsonNode name : names) {
            list.addObject().put("name", name.asText());
        }
        return list;
    }

    private static ObjectNode list(ArrayNode tags) {
        ObjectNode result = ApiServer.MAPPER.createObjectNode();
        result.set("communityTagList", tags);
        return result;
    }

    private static boolean contains(JsonNode names, String name) {
        for (JsonNode n : names) {
            if (n.asText().equals(name)) return true;
        }
        return false;
    }
}
