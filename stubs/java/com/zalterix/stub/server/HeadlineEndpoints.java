package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the API server stand-in: headlines over "blogs" (blogId, ndcId, title, content,
 * createdTime, mediaList, type, polloptList, votes: uid -> value). The caller is the AUID header's
 * user; its joined communities are those whose "members" list it. GET community/joined lists
 * them; GET feed/headlines pages the posts of joined communities, newest first (with stoptime only
 * those created by then), and answers 3000 below 3 joined; POST blog/{blogId}/vote sets the
 * caller's vote (0 takes it back).
 */
class HeadlineEndpoints {
    static final int MIN_JOINED = 3;

    static void register(final ApiServer server) {
        server.route("GET", "community/joined", call -> {
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            ArrayNode list = result.putArray("communityList");
            for (String cid : joined(server, call.signedIn())) {
                list.add(community(server, cid));
            }
            return result;
        });
        server.route("GET", "feed/headlines", call -> {
            String uid = call.signedIn();
            List<String> joined = joined(server, uid);
            if (joined.size() < MIN_JOINED) {
                throw new ApiServer.ApiError(3000, "Join at least " + MIN_JOINED + " communities to see headlines");
            }
            String stoptime = call.param("stoptime");
            List<JsonNode> posts = new ArrayList<>();
            for (JsonNode b : server.data.path("blogs")) {
                if (joined.contains(b.path("ndcId").asText()) && (stoptime == null || !created(b).isAfter(Instant.parse(stoptime)))) {
                    posts.add(b);
                }
            }
            posts.sort(Comparator.comparing(HeadlineEndpoints::created).reversed());
            int start = call.intParam("start", 0), size = call.intParam("size", 25);
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            ArrayNode page = result.putArray("headlinePostList");
            ObjectNode mapping = result.putObject("communityInfoMapping");
            for (int i = start; i < Math.min(posts.size(), start + size); i++) {
                ObjectNode post = posts.get(i).deepCopy();
                JsonNode votes = post.path("votes");
                post.remove("votes");
                int count = 0;
                for (JsonNode v : votes) {
                    count += v.asInt() == 0 ? 0 : 1;
                }
                post.put("votesCount", count).put("votedValue", votes.path(uid).asInt());
                page.add(post);
                mapping.set(post.path("ndcId").asText(), community(server, post.path("ndcId").asText()));
            }
            result.put("numberOfJoinedCommunities", joined.size());
            result.put("timestamp", Instant.now().toString());
            return result;
        });
        server.route("POST", "blog/{blogId}/vote", call -> {
            String uid = call.signedIn();
            for (JsonNode b : server.data.path("blogs")) {
                if (b.path("blogId").asText().equals(call.vars.get("blogId")) && b.path("ndcId").asInt() == call.cid) {
                    int value = Integer.parseInt(call.require("value"));
                    ObjectNode votes = ((ObjectNode) b).with("votes");
                    if (value == 0) votes.remove(uid);
                    else votes.put(uid, value);
                    return ApiServer.MAPPER.createObjectNode();
                }
            }
            throw new ApiServer.ApiError(404, "No post " + call.vars.get("blogId"));
        });
    }

    /** The ndcIds of the communities whose members list the user, in "members" order. */
    private static List<String> joined(ApiServer server, String uid) {
        List<String> ids = new ArrayList<>();
        server.data.path("members").fields().forEachRemaining(e -> {
            for (JsonNode m : e.getValue()) {
                if (uid.equals(m.path("uid").asText())) ids.add(e.getKey());
            }
        });
        return ids;
    }

    private static JsonNode community(ApiServer server, String ndcId) throws ApiServer.ApiError {
        for (JsonNode c : server.data.path("communities")) {
            if (c.path("ndcId").asText().equals(ndcId)) return c;
        }
        throw new ApiServer.ApiError(404, "No community " + ndcId);
    }

    private static Instant created(JsonNode post) {
        return Instant.parse(post.path("createdTime").asText());
    }
}
