/*
 * Stand-in for the credit container's container plugin (not served): its toast entry shows a
 * short toast over the host web view and answers the JS caller, through a ToastRunnable run on
 * the UI thread.
 */
package com.pelrilia.zmxy.mobile.android.container.plugins;

import android.os.Handler;
import android.os.Looper;

import com.pelrilia.zmxy.mobile.android.container.api.JsCallback;
import com.pelrilia.zmxy.mobile.android.container.webview.H5WebView;

public class ContainerPlugin {

    final H5WebView host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ContainerPlugin(H5WebView host) {
        this.host = host;
    }

    public void toast(String message, JsCallback jsCallback) {
        mainHandler.post(new ToastRunnable(this, message, jsCallback));
    }
}
