/*
 * exec builds the URL on the calling thread, then runs the call on a pool of four threads and
 * retries on IOException up to the request's retry count. call sends the request with
 * HttpURLConnection, reads the body and headers, parses the JSON and picks onFinish or onFail.
 * Every outcome goes through deliver, which posts it to the main thread and drops it if abort was
 * called for that request by then. Services made by withContext share one pool and one aborted
 * set.
 */
package com.zalterix.util.http;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalterix.account.AccountService;
import com.zalterix.app.NVContext;
import com.zalterix.config.ConfigService;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.Constants;
import com.zalterix.util.JacksonUtils;
import com.zalterix.util.Log;
import com.zalterix.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ApiRequests off the main thread and tells their listeners on the main thread. The API's
 * base address is the "apiBaseUrl" setting in the app's prefs.
 */
public class ApiService {
    public static final String ASYNC_CALL_TAG = "async";
    public static final String PREF_API_BASE_URL = "apiBaseUrl";

    private final NVContext context;
    private final ExecutorService executor;
    /**
     * Weak keys let an aborted request be collected once nothing else holds it; the set is guarded
     * by locking on itself.
     */
    private final Set<ApiRequest> aborted;

    public ApiService(NVContext context) {
        this(context, Executors.newFixedThreadPool(4), Collections.newSetFromMap(new WeakHashMap<ApiRequest, Boolean>()));
    }

    private ApiService(NVContext context, ExecutorService executor, Set<ApiRequest> aborted) {
        this.context = context;
        this.executor = executor;
        this.aborted = aborted;
    }

    /**
     * The same service, scoped to the community of the given context.
     */
    public ApiService withContext(NVContext ctx) {
        // Because the pool and the aborted set are shared, abort works across services made this
        // way, and no new threads are started.
        return new ApiService(ctx, executor, aborted);
    }

    public void abort(ApiRequest request) {
        synchronized (aborted) {
            aborted.add(request);
        }
    }

    private boolean isAborted(ApiRequest request) {
        synchronized (aborted) {
            return aborted.contains(request);
        }
    }

    String url(ApiRequest req) throws IOException {
        SharedPreferences prefs = context.getService("prefs");
        StringBuilder sb = new StringBuilder(prefs.getString(PREF_API_BASE_URL, Constants.API_BASE_URL));
        int cid = req.communityId;
        if (cid == ApiRequest.COMMUNITY_OF_CONTEXT) {
            // Community 0 stands for the global path; e.g. community 42 gives base + "/c42/" +
            // path.
            cid = req.global ? 0 : ((ConfigService) context.getService("config")).getCommunityId();
        }
        sb.append(cid == 0 ? "/g/" : "/c" + cid + "/").append(req.path);
        if (!req.post) {
            // Params are joined with '&' when the path already has a query; e.g. path "feed?x=1"
            // with start=0 gives "feed?x=1&start=0".
            char sep = req.path.contains("?") ? '&' : '?';
            for (NameValuePair p : req.params) {
                sb.append(sep).append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
                sep = '&';
            }
        }
        return sb.toString();
    }

    public <T extends ApiResponse> void exec(final ApiRequest request, final ApiResponseListener<T> listener) {
        final String url;
        try {
            url = url(request);
        } catch (IOException e) {
            // url's IOException comes from URLEncoder; it is rethrown unchecked on the caller's
            // thread.
            throw new IllegalArgumentException(e);
        }
        // The signed-in account goes with each call, so the server knows who asks.
        final String auid = ((AccountService) context.getService("account")).getUserId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                IOException error = null;
                // retry counts extra attempts, so retry 1 means up to two calls. Only an
                // IOException out of call leads to another attempt; a delivered onFinish or onFail
                // ends the loop.
                for (int attempt = 0; attempt <= request.retry; attempt++) {
                    try {
                        call(request, url, auid, listener);
                        return;
                    } catch (IOException e) {
                        error = e;
                    }
                }
                final IOException e = error;
                Log.e("api call failed " + url, e);
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        // After the last failed attempt the listener gets status 0, no headers and
                        // the exception's message.
                        listener.onFail(request, 0, Collections.<NameValuePair>emptyList(), e.getMessage(), null, e);
                    }
                });
            }
        });
    }

    private <T extends ApiResponse> void call(final ApiRequest request, String url, String auid, final ApiResponseListener<T> listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(request.timeout);
        conn.setReadTimeout(request.timeout);
        conn.setRequestProperty("Accept", "application/json");
        if (auid != null) {
            // The account id travels as the AUID header and is left out when it is null.
            conn.setRequestProperty("AUID", auid);
        }
        for (NameValuePair h : request.headers) {
            // Caller headers are set after Accept and AUID, so they can replace them; the POST
            // Content-Type is set later and overrides a caller's.
            conn.setRequestProperty(h.getName(), h.getValue());
        }
        if (request.post) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                // The stream is closed before the status is read, which completes the request
                // body.
                out.write(JacksonUtils.DEFAULT_MAPPER.writeValueAsBytes(request.jsonBody()));
            }
        }
        final int httpStatus = conn.getResponseCode();
        // From status 400 up, the body comes from the error stream, which can be null; an empty
        // body is used then.
        InputStream in = httpStatus < 400 ? conn.getInputStream() : conn.getErrorStream();
        final String body = in == null ? "" : read(in);
        final List<NameValuePair> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            // The status line appears under a null key in getHeaderFields and is skipped.
            if (e.getKey() != null) {
                for (String v : e.getValue()) {
                    headers.add(new NameValuePair(e.getKey(), v));
                }
            }
        }
        conn.disconnect();

        JsonNode tree = null;
        try {
            tree = JacksonUtils.DEFAULT_MAPPER.readTree(body);
        } catch (IOException e) {
            // not JSON: reported below with the HTTP status
        }
        JsonNode code = tree == null ? null : tree.get("statusCode");
        // Success needs HTTP 200, a JSON body, and a statusCode that is absent or 0; e.g. HTTP 200
        // with statusCode 105 goes to onFail with 105.
        if (httpStatus == HttpURLConnection.HTTP_OK && tree != null && (code == null || code.asInt() == 0)) {
            final T resp;
            try {
                // A body that doesn't fit the listener's type is reported through onFail with the
                // HTTP status and the exception.
                resp = JacksonUtils.DEFAULT_MAPPER.treeToValue(tree, listener.responseType);
            } catch (final IOException e) {
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(request, httpStatus, headers, e.getMessage(), null, e);
                    }
                });
                return;
            }
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onFinish(request, resp);
                    } catch (Exception e) {
                        // An exception from onFinish is logged here, so it doesn't reach the main
                        // looper and isn't reported as a failure.
                        Log.e("api listener failed", e);
                    }
                }
            });
            return;
        }
        // The API's statusCode is preferred; e.g. HTTP 500 with no statusCode in the body reports
        // 500.
        final int statusCode = code != null ? code.asInt() : httpStatus;
        final ApiResponse errorResp = tree == null ? null : JacksonUtils.DEFAULT_MAPPER.treeToValue(tree, ApiResponse.class);
        // With no API message, the raw body text is the message.
        final String message = errorResp != null && errorResp.message != null ? errorResp.message : body;
        deliver(request, new Runnable() {
            @Override
            public void run() {
                listener.onFail(request, statusCode, headers, message, errorResp, null);
            }
        });
    }

    private void deliver(final ApiRequest request, final Runnable r) {
        Utils.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so an abort made after the response
                // arrived still silences the listener.
                if (!isAborted(request)) {
                    r.run();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the loop stops on any count that is
            // not positive.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
