/*
 * Describes one API call as an immutable value made by its Builder: scheme flag, method, target
 * community, path, parameters, optional JSON body, headers, timeout, retry count and a caller tag.
 * The constructor copies the lists into unmodifiable ones, so later Builder calls don't change a
 * built request. ApiService puts the parameters in the query string of a GET, or through jsonBody
 * into the body of a POST.
 */
package com.zalterix.util.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalterix.util.JacksonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One call of the app's API. Without global() or communityId() it goes to the community of the
 * context that runs it.
 */
public class ApiRequest {
    /**
     * Means: pick the community at send time, from the global flag or else the context's
     * community.
     */
    public static final int COMMUNITY_OF_CONTEXT = -1;

    final boolean https;
    final boolean post;
    final boolean global;
    final int communityId;
    final String path;
    final List<NameValuePair> params;
    final ObjectNode body;
    final List<NameValuePair> headers;
    final int timeout;
    final int retry;
    final Object tag;

    private ApiRequest(Builder b) {
        https = b.https;
        post = b.post;
        global = b.global;
        communityId = b.communityId;
        // One leading slash is dropped, since the service appends the path right after a slash;
        // e.g. "/feed" becomes "feed".
        path = b.path.startsWith("/") ? b.path.substring(1) : b.path;
        params = Collections.unmodifiableList(new ArrayList<>(b.params));
        body = b.body;
        headers = Collections.unmodifiableList(new ArrayList<>(b.headers));
        timeout = b.timeout;
        retry = b.retry;
        tag = b.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Object tag() {
        return tag;
    }

    /**
     * The JSON body of a POST: the body given, else the params as an object.
     */
    public ObjectNode jsonBody() {
        if (body != null) {
            return body;
        }
        ObjectNode node = JacksonUtils.createObjectNode();
        for (NameValuePair p : params) {
            // JSON-typed params keep their node, so numbers and booleans stay typed; others become
            // text nodes. A repeated name keeps only its last value.
            node.set(p.getName(), p instanceof JsonParam ? ((JsonParam) p).node : node.textNode(p.getValue()));
        }
        return node;
    }

    static class JsonParam extends NameValuePair {
        final JsonNode node;

        JsonParam(String name, JsonNode node) {
            // The string form backs GET query strings: a text node gives its raw text, and any
            // other node gives its JSON, e.g. true gives "true".
            super(name, node.isTextual() ? node.asText() : node.toString());
            this.node = node;
        }
    }

    public static class Builder {
        boolean https;
        boolean post;
        boolean global;
        /**
         * Defaults: https off, GET, the context's community, a 30-second timeout and one retry.
         */
        int communityId = COMMUNITY_OF_CONTEXT;
        String path = "";
        final List<NameValuePair> params = new ArrayList<>();
        ObjectNode body;
        final List<NameValuePair> headers = new ArrayList<>();
        int timeout = 30 * 1000;
        int retry = 1;
        Object tag;

        public Builder https() {
            https = true;
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Builder global() {
            global = true;
            return this;
        }

        public Builder communityId(int cid) {
            communityId = cid;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder param(String name, Object value) {
            if (value instanceof JsonNode) {
                params.add(new JsonParam(name, (JsonNode) value));
            } else if (value instanceof Number || value instanceof Boolean) {
                // Numbers and booleans become JSON nodes, so a POST body keeps them typed instead
                // of as strings.
                params.add(new JsonParam(name, JacksonUtils.DEFAULT_MAPPER.valueToTree(value)));
            } else {
                // A null value stays null here and yields an empty value in a GET query.
                params.add(new NameValuePair(name, value == null ? null : String.valueOf(value)));
            }
            return this;
        }

        public Builder body(ObjectNode body) {
            this.body = body;
            return this;
        }

        public Builder headers(String name, String value) {
            headers.add(new NameValuePair(name, value));
            return this;
        }

        public Builder timeout(int millis) {
            timeout = millis;
            return this;
        }

        public Builder retry(int times) {
            retry = times;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
