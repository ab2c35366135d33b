package com.zalterix.stub.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.BinaryNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which cannot be had here: a small working replacement on
 * the JDK's HttpServer, bound to loopback. Its store is the JSON data file it is seeded from,
 * held in memory; each endpoint group (the *Endpoints classes beside it) reads and changes it.
 * A URL is BASE/g/PATH for global calls and BASE/cCID/PATH for a community's. Errors answer
 * {"statusCode": code, "message": text} with HTTP 400.
 */
public class ApiServer {
    public static final ObjectMapper MAPPER = new ObjectMapper();
    public static final String BASE = "/api/v1";

    public interface Handler {
        JsonNode handle(Call call) throws ApiError;
    }

    public static class ApiError extends Exception {
        public final int statusCode;

        public ApiError(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }
    }

    /**
     * One request: its community (0 for global), path variables, query and JSON body.
     */
    public static class Call {
        public String method;
        public int cid;
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonNode body;
        public Map<String, List<String>> headers;

        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonNode n = body == null ? null : body.get(name);
            return n == null || n.isNull() ? null : n.isValueNode() ? n.asText() : n.toString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** The caller: the AUID header's user; 401 when signed out. */
        public String signedIn() throws ApiError {
            String uid = header("AUID");
            if (uid == null) {
                throw new ApiError(401, "Sign in first");
            }
            return uid;
        }

        public String require(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(104, "Missing parameter: " + name);
            }
            return v;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** The in-memory store, seeded from the data file. */
    public final ObjectNode data;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public ApiServer(InputStream seed) throws IOException {
        data = (ObjectNode) MAPPER.readTree(seed);
        DeviceEndpoints.register(this);
        AuthEndpoints.register(this);
        ImageEndpoints.register(this);
        InvitationEndpoints.register(this);
        MembersEndpoints.register(this);
        HeadlineEndpoints.register(this);
        SearchEndpoints.register(this);
        StrikeEndpoints.register(this);
        ShareEndpoints.register(this);
        TagEndpoints.register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /**
     * Starts on a free loopback port (or the given one) and answers until stop().
     */
    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE + "/", this::serve);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonNode result;
        try {
            result = dispatch(ex);
        } catch (ApiError e) {
            status = 400;
            result = MAPPER.createObjectNode().put("statusCode", e.statusCode).put("message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            result = MAPPER.createObjectNode().put("statusCode", 500).put("message", String.valueOf(e));
        }
        if (result instanceof ObjectNode && !result.has("statusCode")) {
            ((ObjectNode) result).put("statusCode", 0);
        }
        // A binary result (ImageEndpoints) is sent as is; in JSON, "{base}" in the data's URLs
        // becomes this server's base URL.
        boolean binary = result instanceof BinaryNode;
        byte[] out = binary ? result.binaryValue() : MAPPER.writeValueAsString(result).replace("{base}", baseUrl()).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", binary ? URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath()) : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonNode dispatch(HttpExchange ex) throws IOException, ApiError {
        String rest = ex.getRequestURI().getPath().substring(BASE.length() + 1);
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.headers = ex.getRequestHeaders();
        int slash = rest.indexOf('/');
        String scope = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "" : rest.substring(slash + 1);
        if (scope.startsWith("c")) {
            call.cid = Integer.parseInt(scope.substring(1));
        } else if (!scope.equals("g")) {
            throw new ApiError(404, "Unknown scope " + scope);
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                call.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        call.body = body.length == 0 ? null : MAPPER.readTree(body);
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(call.method) && m.matches()) {
                for (int i = 0; i < r.names.size(); i++) {
                    call.vars.put(r.names.get(i), m.group(i + 1));
                }
                synchronized (this) {
                    return r.handler.handle(call);
                }
            }
        }
        throw new ApiError(404, "No endpoint " + call.method + " " + path);
    }

    /** The community with that ndcId under "communities", or null. */
    public JsonNode community(int ndcId) {
        for (JsonNode c : data.path("communities")) {
            if (c.path("ndcId").asInt() == ndcId) return c;
        }
        return null;
    }

    /**
     * Runs the server on its own: ApiServer DATA_FILE [PORT].
     */
    public static void main(String[] args) throws IOException {
        try (InputStream in = new java.io.FileInputStream(new File(args[0]))) {
            ApiServer s = new ApiServer(in).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
            System.out.println("api server at " + s.baseUrl());
        }
    }
}
