package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Part of the API server stand-in: POST /device stores the reporting device under "devices".
 */
class DeviceEndpoints {
    static void register(final ApiServer server) {
        server.route("POST", "device", call -> {
            ObjectNode device = ApiServer.MAPPER.createObjectNode();
            device.put("deviceID", call.require("deviceID"));
            device.put("bundleID", call.require("bundleID"));
            device.put("clientType", call.intParam("clientType", 0));
            device.put("timezone", call.intParam("timezone", 0));
            ArrayNode devices = server.data.withArray("devices");
            devices.add(device);
            return ApiServer.MAPPER.createObjectNode();
        });
    }
}
