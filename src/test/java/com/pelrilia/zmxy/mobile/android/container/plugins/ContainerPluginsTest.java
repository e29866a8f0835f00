/*
 * Exercises two credit-container plugins on a real H5WebView under Robolectric. Each call is made
 * on the test thread, and its effect shows only after the main looper is idled, which is when the
 * plugin's queued work runs. The web-view result is read from ShadowWebView's record of the last
 * loadDataWithBaseURL call, and the container result is read from ShadowToast and from what the
 * JsCallback collects.
 */
package com.pelrilia.zmxy.mobile.android.container.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrilia.zmxy.mobile.android.container.api.JsCallback;
import com.pelrilia.zmxy.mobile.android.container.webview.H5WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit container's plugins, through their entries: the web-view plugin loads HTML into the
 * H5WebView; the container plugin shows a toast and answers the JS caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerPluginsTest {

    @Test
    public void webViewPluginLoadsTheHtmlIntoTheWebView() {
        H5WebView webView = new H5WebView(RuntimeEnvironment.getApplication());
        WebViewPlugin plugin = new WebViewPlugin(webView);

        // The null last argument is the history URL parameter of loadDataWithBaseURL.
        plugin.loadDataWithBaseURL("https://example.com/", "<html><body>授信</body></html>", "text/html",
                "utf-8", null);
        // Run on the UI thread: nothing is loaded until the main looper runs.
        assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
        // Runs the queued load; before this the shadow holds no call.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertNotNull(loaded);
        assertEquals("https://example.com/", loaded.baseUrl);
        assertEquals("<html><body>授信</body></html>", loaded.data);
        assertEquals("text/html", loaded.mimeType);
        assertEquals("utf-8", loaded.encoding);
    }

    @Test
    public void containerPluginShowsTheToastAndAnswersTheJsCaller() throws Exception {
        H5WebView webView = new H5WebView(RuntimeEnvironment.getApplication());
        ContainerPlugin plugin = new ContainerPlugin(webView);
        // The callback only records each result, so the size check shows it was called exactly
        // once.
        final List<JSONObject> results = new ArrayList<>();

        plugin.toast("授权成功", new JsCallback() {
            @Override
            public void sendResult(JSONObject result) {
                results.add(result);
            }
        });
        // Idles the main looper so that the toast and the callback run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
        // The answer is the string "true", not a boolean.
        assertEquals("true", results.get(0).get("toastCallBack"));
    }
}
