/*
 * Shows the page named by the "url" argument in a WebView with JavaScript on.
 */
package com.zalterix.account.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalterix.app.NVFragment;

/**
 * An account web page, the "url" argument, with links followed in place.
 */
public class AccountWebViewFragment extends NVFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading in this view instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getStringParam("url"));
        return webView;
    }
}
