/*
 * Stand-in for the credit container's web-view plugin (not served): its entry loads an HTML
 * string into the container's H5WebView, through a LoadDataRunnable run on the UI thread.
 */
package com.pelrilia.zmxy.mobile.android.container.plugins;

import android.os.Handler;
import android.os.Looper;

import com.pelrilia.zmxy.mobile.android.container.webview.H5WebView;

public class WebViewPlugin {

    final H5WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebViewPlugin(H5WebView webView) {
        this.webView = webView;
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        mainHandler.post(new LoadDataRunnable(this, baseUrl, data, mimeType, encoding, historyUrl));
    }
}
