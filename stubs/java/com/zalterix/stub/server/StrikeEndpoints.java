package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Locale;

/**
 * Part of the API server stand-in: the moderators' message templates ("messageTemplates", by
 * language; English when the asked one has none) and strikes, stored under "strikes" and counted
 * in the user's strikeCount.
 */
class StrikeEndpoints {
    static void register(final ApiServer server) {
        server.route("GET", "admin/message-template", call -> {
            String lang = call.header("Accept-Language");
            lang = lang == null ? "en" : lang.split("[-_,;]")[0].toLowerCase(Locale.ROOT);
            JsonNode all = server.data.path("messageTemplates");
            JsonNode list = all.has(lang) ? all.get(lang) : all.path("en");
            int start = call.intParam("start", 0), size = call.intParam("size", 25);
            ArrayNode page = ApiServer.MAPPER.createArrayNode();
            for (int i = start; i < Math.min(list.size(), start + size); i++) {
                page.add(list.get(i));
            }
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            result.set("messageTemplateList", page);
            return result;
        });
        server.route("POST", "user-profile/{uid}/strike", call -> {
            String uid = call.vars.get("uid");
            ObjectNode user = null;
            for (JsonNode u : server.data.path("users")) {
                if (uid.equals(u.path("uid").asText())) user = (ObjectNode) u;
            }
            if (user == null) throw new ApiServer.ApiError(404, "No user " + uid);
            String content = call.require("content");
            JsonNode attached = call.body.get("attachedObject");
            if (attached == null || !attached.hasNonNull("objectId")) {
                throw new ApiServer.ApiError(104, "Missing parameter: attachedObject");
            }
            ObjectNode strike = server.data.withArray("strikes").addObject();
            strike.put("uid", uid).put("ndcId", call.cid).put("content", content).set("attachedObject", attached);
            user.put("strikeCount", user.path("strikeCount").asInt() + 1);
            return ApiServer.MAPPER.createObjectNode();
        });
    }
}
