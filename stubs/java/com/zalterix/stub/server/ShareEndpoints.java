package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the API server stand-in: share links on "shareLinkBase" (a community's is BASE/c/NDCID,
 * any other object gets one short link, kept under "shareLinks") and the communities' shared
 * folders ("sharedFolders" by ndcId, open when the community's configuration enables
 * module.sharedFolder).
 */
class ShareEndpoints {
    static void register(final ApiServer server) {
        server.route("GET", "link-translation", call -> {
            String objectId = call.require("objectId");
            int objectType = Integer.parseInt(call.require("objectType"));
            String base = server.data.path("shareLinkBase").asText("https://share.example");
            String link;
            if (objectType == 16) {
                if (server.community(Integer.parseInt(objectId)) == null) {
                    throw new ApiServer.ApiError(404, "No community " + objectId);
                }
                link = base + "/c/" + objectId;
            } else {
                ObjectNode links = server.data.with("shareLinks");
                String key = call.cid + ":" + objectType + ":" + objectId;
                if (!links.has(key)) {
                    links.put(key, base + "/p/" + Integer.toString(1000 + links.size(), 36));
                }
                link = links.get(key).asText();
            }
            ObjectNode result = ApiServer.MAPPER.createObjectNode();
            result.putObject("linkInfo").put("shareURLShortCode", link);
            return result;
        });
        server.route("POST", "shared-folder/files", call -> {
            JsonNode c = server.community(call.cid);
            if (c == null || !c.path("configuration").path("module").path("sharedFolder").path("enabled").asBoolean()) {
                throw new ApiServer.ApiError(403, "The shared folder is off in community " + call.cid);
            }
            JsonNode mediaList = call.body == null ? null : call.body.get("mediaList");
            if (mediaList == null || mediaList.size() == 0) throw new ApiServer.ApiError(104, "Missing parameter: mediaList");
            server.data.with("sharedFolders").withArray(String.valueOf(call.cid)).addAll((ArrayNode) mediaList);
            return ApiServer.MAPPER.createObjectNode();
        });
    }
}
