/*
 * Volley's HurlStack, choosing for each new connection between a direct connection and one through
 * the device's default HTTP proxy, which is read from ConnectivityManager every time.
 */
package com.zalterix.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import com.android.volley.toolbox.HurlStack;
import com.zalterix.app.NVContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Volley's HTTP stack, going through the device's HTTP proxy when one is set.
 */
public class ProxyStack extends HurlStack {
    final NVContext context;

    public ProxyStack(NVContext context) {
        this.context = context;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo p = cm == null ? null : cm.getDefaultProxy();
        // With no ConnectivityManager, no proxy, or a proxy without a host, HurlStack's own
        // connection is used.
        if (p == null || p.getHost() == null) {
            return super.createConnection(url);
        }
        // The address is left unresolved, so the proxy host name is not looked up here.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(p.getHost(), p.getPort())));
        // Applies the process-wide follow-redirects default to this connection too.
        conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return conn;
    }
}
