package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BinaryNode;

/**
 * Part of the API server stand-in: GET /g/media/NAME answers the bytes of "images"[NAME]
 * (base64 in the data). The data's image URLs are "{base}/g/media/NAME".
 */
class ImageEndpoints {
    static void register(final ApiServer server) {
        server.route("GET", "media/{name}", call -> {
            JsonNode image = server.data.path("images").get(call.vars.get("name"));
            if (image == null) {
                throw new ApiServer.ApiError(404, "No image " + call.vars.get("name"));
            }
            try {
                return BinaryNode.valueOf(image.binaryValue());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
