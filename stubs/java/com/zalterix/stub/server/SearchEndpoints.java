package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Part of the API server stand-in: community search and related communities over "communities"
 * (searchable ones, in the asked language; trending ones in the order of "trendingCommunityIds").
 */
class SearchEndpoints {
    static void register(final ApiServer server) {
        // Communities whose name, tagline or a tag holds the keyword.
        server.route("GET", "community/search", call -> {
            String q = call.require("q").toLowerCase(Locale.ROOT);
            return page(call, "search", select(server, call, c -> {
                if (c.path("name").asText().toLowerCase(Locale.ROOT).contains(q)
                        || c.path("tagline").asText().toLowerCase(Locale.ROOT).contains(q)) return true;
                for (JsonNode t : c.path("communityTagList")) {
                    if (t.path("name").asText().toLowerCase(Locale.ROOT).contains(q)) return true;
                }
                return false;
            }));
        });
        // Communities sharing a tag with the calling one; when there are none, the trending ones.
        server.route("GET", "community/related", call -> {
            JsonNode self = server.community(call.cid);
            if (self == null) throw new ApiServer.ApiError(404, "No community " + call.cid);
            List<JsonNode> related = select(server, call, c -> {
                if (c == self) return false;
                for (JsonNode t : c.path("communityTagList")) {
                    for (JsonNode s : self.path("communityTagList")) {
                        if (t.path("name").asText().equals(s.path("name").asText())) return true;
                    }
                }
                return false;
            });
            if (!related.isEmpty()) return page(call, "search", related);
            List<JsonNode> trending = new ArrayList<>();
            for (JsonNode id : server.data.path("trendingCommunityIds")) {
                JsonNode c = server.community(id.asInt());
                if (c != null) trending.add(c);
            }
            return page(call, "trending", trending);
        });
    }

    private static List<JsonNode> select(ApiServer server, ApiServer.Call call, Predicate<JsonNode> match) {
        String language = call.param("language");
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode c : server.data.path("communities")) {
            if (c.path("searchable").asBoolean(true) && (language == null
                    || language.equals(c.path("primaryLanguage").asText(language))) && match.test(c)) {
                out.add(c);
            }
        }
        return out;
    }

    private static ObjectNode page(ApiServer.Call call, String source, List<JsonNode> list) {
        int start = call.intParam("start", 0);
        int size = call.intParam("size", 25);
        ObjectNode result = ApiServer.MAPPER.createObjectNode();
        ArrayNode page = result.putArray("communityList");
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            page.add(list.get(i));
        }
        result.put("communitySource", source);
        return result;
    }
}
