/*
 * Wraps one shared Jackson mapper that ignores unknown JSON fields. Reads return null on failure,
 * and there are two write forms: one throws unchecked, the other returns null. Every reader goes
 * through read, which returns null for null or malformed input and logs the failure.
 */
package com.zalterix.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.List;

public class JacksonUtils {
    /**
     * Unknown properties are skipped instead of failing, so server responses with extra fields
     * still parse.
     */
    public static final ObjectMapper DEFAULT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectNode createObjectNode() {
        return DEFAULT_MAPPER.createObjectNode();
    }

    public static ArrayNode createArrayNode() {
        return DEFAULT_MAPPER.createArrayNode();
    }

    public static <T> T readAs(String json, Class<T> type) {
        return read(json, DEFAULT_MAPPER.constructType(type));
    }

    public static <T> List<T> readListAs(String json, Class<T> type) {
        // The collection type keeps the element class, so list items become T rather than generic
        // maps.
        return read(json, DEFAULT_MAPPER.getTypeFactory().constructCollectionType(List.class, type));
    }

    public static <K, V> HashMap<K, V> readMapAs(String json, Class<K> keyType, Class<V> valueType) {
        return read(json, DEFAULT_MAPPER.getTypeFactory().constructMapType(HashMap.class, keyType, valueType));
    }

    /**
     * The object the JSON text holds, or null when the text is null or not of that type.
     */
    private static <T> T read(String json, JavaType type) {
        if (json == null) {
            return null;
        }
        try {
            return DEFAULT_MAPPER.readValue(json, type);
        } catch (Exception e) {
            Log.e("unable to read " + type, e);
            return null;
        }
    }

    public static String writeAsString(Object obj) {
        try {
            return DEFAULT_MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // The checked Jackson exception is rethrown unchecked, and safeWriteAsString relies on
            // this to catch it.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The JSON text of the object, or null when it cannot be written.
     */
    public static String safeWriteAsString(Object obj) {
        try {
            return writeAsString(obj);
        } catch (IllegalArgumentException e) {
            Log.e("unable to write " + obj, e);
            return null;
        }
    }

    /**
     * The node at the path of field names under node, or null where one is missing.
     */
    public static JsonNode nodePath(JsonNode node, String... path) {
        // An empty path returns node unchanged. get yields null for a missing field, so the next
        // step or the end of the loop returns null. For {"a":{"b":1}} the path a, b gives the node
        // 1.
        for (String name : path) {
            if (node == null) {
                return null;
            }
            node = node.get(name);
        }
        return node;
    }
}
