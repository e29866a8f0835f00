/*
 * Loads a data string into the plugin's H5WebView through loadDataWithBaseURL, passing the five
 * arguments captured at construction unchanged. It then offers the same arguments to the GrowingIO
 * VdsAgent hook. As a Runnable, the load can be handed to whichever thread should perform it.
 */
package com.pelrilia.zmxy.mobile.android.container.plugins;

import android.view.View;

import com.pelrilia.zmxy.mobile.android.container.webview.H5WebView;
import com.growingio.android.sdk.agent.VdsAgent;

class LoadDataRunnable implements Runnable {
    LoadDataRunnable(WebViewPlugin webViewPlugin, String baseUrl, String data, String mimeType, String encoding,
                     String historyUrl) {
        this.plugin = webViewPlugin;
        this.baseUrl = baseUrl;
        this.data = data;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.historyUrl = historyUrl;
    }

    final WebViewPlugin plugin;
    final String baseUrl;
    final String data;
    final String mimeType;
    final String encoding;
    final String historyUrl;

    @Override
    public void run() {
        // The view is read from plugin.webView when run executes, not at construction, so
        // whichever WebView the plugin holds at that moment receives the load.
        H5WebView view = plugin.webView;
        view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // GrowingIO analytics hook, tried for the system WebView first, then the X5 WebView
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/antgroup/zmxy/mobile/android/container/webview/H5WebView", "loadDataWithBaseURL",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadDataWithBaseURL((View) view, baseUrl, data, mimeType, encoding, historyUrl);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/antgroup/zmxy/mobile/android/container/webview/H5WebView",
                "loadDataWithBaseURL",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "com/tencent/smtt/sdk/WebView")) {
            VdsAgent.loadDataWithBaseURL((View) view, baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
