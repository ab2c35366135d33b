/*
 * An autostart service registers this install with the server once, at creation. If the
 * "newDeviceReported" preference is unset and the account service has no account, it sends an
 * HTTPS POST to the global "/device" endpoint with the device id, package name, client type and
 * timezone offset. Only a successful response sets the preference; a failure leaves it unset, so
 * the next create sends the request again. When an account already exists nothing is sent and the
 * flag stays unset, so each later create repeats the check. The provider itself is returned as the
 * service object.
 */
package com.zalterix.services;

import android.content.SharedPreferences;

import com.zalterix.account.AccountService;
import com.zalterix.app.NVApplication;
import com.zalterix.app.NVContext;
import com.zalterix.model.api.ApiResponse;
import com.zalterix.util.Log;
import com.zalterix.util.Utils;
import com.zalterix.util.http.ApiRequest;
import com.zalterix.util.http.ApiResponseListener;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.http.NameValuePair;

import java.util.List;

public class ReportNewDeviceHelper implements AutostartServiceProvider<Object> {


    @Override
    public Object create(final NVContext ctx) {
        final SharedPreferences prefs = (SharedPreferences) ctx.getService("prefs");
        if (!prefs.getBoolean("newDeviceReported", false)) {
            AccountService account = (AccountService) ctx.getService("account");
            if (!account.hasAccount()) {
                ApiService service = (ApiService) ctx.getService("api");
                // Timezone offset in minutes, taken from Utils.
                int timezone = Utils.getTimeZoneInMin();
                ApiRequest.Builder b = ApiRequest.builder();
                b.https().post().global();
                b.path("/device");
                b.param("deviceID", account.getDeviceId())
                        .param("bundleID", ctx.getContext().getPackageName())
                        .param("clientType", NVApplication.CLIENT_TYPE)
                        .param("timezone", timezone)
                        .tag(ApiService.ASYNC_CALL_TAG);

                // Request runs asynchronously; create returns before the response arrives.
                service.exec(b.build(), new ApiResponseListener<ApiResponse>(ApiResponse.class) {
                    @Override
                    public void onFinish(ApiRequest request, ApiResponse response) throws Exception {
                        // commit writes synchronously on the callback's thread, so the flag is
                        // stored before the log line.
                        prefs.edit().putBoolean("newDeviceReported", true).commit();
                        Log.i("new device reported!");
                    }

                    // Failure is ignored on purpose of retrying: the flag stays false.
                    @Override
                    public void onFail(ApiRequest request, int statusCode, List<NameValuePair> headers, String errorCode, ApiResponse errorObj, Throwable exception) {
                    }
                });
            }
        }
        return this;
    }

    @Override
    public void start(NVContext ctx, Object srv) {
    }

    @Override
    public void resume(NVContext ctx, Object srv) {
    }

    @Override
    public void pause(NVContext ctx, Object srv) {
    }

    @Override
    public void stop(NVContext ctx, Object srv) {
    }

    @Override
    public void destroy(NVContext ctx, Object srv) {
    }
}
