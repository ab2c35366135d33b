package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Part of the API server stand-in: a community's members ("members" by ndcId: uid, role 100
 * leader / 101 curator / 0 member, joinedTime) as pages of the "users" they are. GET
 * user-profile?type=leaders|curators|recent|name (name: nickname holding q, none for an empty q).
 * Every page carries the server's time as "timestamp"; with stoptime only members joined by then
 * are listed.
 */
class MembersEndpoints {
    static void register(final ApiServer server) {
        server.route("GET", "user-profile", call -> {
            JsonNode members = server.data.path("members").get(String.valueOf(call.cid));
            if (members == null) throw new ApiServer.ApiError(404, "No community " + call.cid);
            String type = call.require("type");
            if (!type.matches("leaders|curators|recent|name")) throw new ApiServer.ApiError(104, "Invalid type " + type);
            String q = "name".equals(type) ? Objects.toString(call.param("q"), "").toLowerCase(Locale.ROOT) : null;
            String stoptime = call.param("stoptime");
            List<JsonNode> list = new ArrayList<>();
            for (JsonNode m : members) {
                int role = m.path("role").asInt();
                boolean match = "leaders".equals(type) ? role == 100 : "curators".equals(type) ? role == 101
                        : "recent".equals(type) || q != null && !q.isEmpty() && user(server, m).path("nickname").asText().toLowerCase(Locale.ROOT).contains(q);
                if (match && (stoptime == null || !joined(m).isAfter(Instant.parse(stoptime)))) list.add(m);
            }
            if ("recent".equals(type)) list.sort(Comparator.comparing(MembersEndpoints::joined).reversed());
            int start = call.intParam("start", 0), size = call.intParam("size", 25);
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            ArrayNode page = result.putArray("userProfileList");
            for (int i = start; i < Math.min(list.size(), start + size); i++) {
                page.add(user(server, list.get(i)).deepCopy().put("role", list.get(i).path("role").asInt()));
            }
            result.put("timestamp", Instant.now().toString());
            return result;
        });
    }

    private static Instant joined(JsonNode member) {
        return Instant.parse(member.path("joinedTime").asText());
    }

    private static ObjectNode user(ApiServer server, JsonNode member) throws ApiServer.ApiError {
        for (JsonNode u : server.data.path("users")) {
            if (u.path("uid").asText().equals(member.path("uid").asText())) return (ObjectNode) u;
        }
        throw new ApiServer.ApiError(404, "No user " + member.path("uid").asText());
    }
}
