package com.zalterix.util.http;

import com.zalterix.model.api.ApiResponse;

import java.util.List;

/**
 * Told on the main thread how a request ended: onFinish with the response parsed as the given
 * type, or onFail.
 */
public class ApiResponseListener<T extends ApiResponse> {
    public final Class<? extends T> responseType;

    public ApiResponseListener(Class<? extends T> responseType) {
        this.responseType = responseType;
    }

    public void onFinish(ApiRequest req, T resp) throws Exception {
    }

    /**
     * statusCode is the API's statusCode when the body has one, else the HTTP status (0 when no
     * answer came); message is the API's message, else the body or the error's text.
     */
    public void onFail(ApiRequest req, int statusCode, List<NameValuePair> headers, String message, ApiResponse resp, Throwable t) {
    }
}
