/*
 * Loads a web page whose address comes from the fragment arguments under "RiskCarditInfoUrl" into
 * a configured WebView and lets that page talk back to the app. initViews builds a header map
 * holding the stored session id, and initData sends that map with the first request, so the map
 * must be filled before initData loads the page. The web view client switches the loading layout
 * between loading and success as pages start and finish. Page script reaches the app through the
 * "nativeMethod" object, whose calls post AuthenticationCenterEvent messages on the default
 * EventBus.
 */
package com.jalrotro.xjx.ui.authentication_new.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ViewUtil;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SesameLetterFragment extends BaseFragment {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.dialog_view)
    LinearLayout mDialogView;
    @BindView(R.id.tv_tag_content)
    TextView mTvTagContent;

    /**
     * Holds the raw argument at first, then the built address; onPageFinished compares against
     * this built form.
     */
    private String url;
    /**
     * Extra request headers for the initial load only; WebView does not add them to later
     * navigations made by the page.
     */
    private Map<String, String> headers;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sesame_letter;
    }

    @Override
    public void initViews() {
        // The value stored under "sessionid" is sent as a request header of the same name, so the
        // page receives the session without it appearing in the address.
        String id = SpUtil.getString("sessionid");
        headers = new HashMap<>();

        headers.put("sessionid", id);

    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments url stays null, and the empty check below then skips loading
            // entirely, leaving a blank configured WebView.
            url = args.getString("RiskCarditInfoUrl");
        }
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            // The built address is written back into url so that the comparison in onPageFinished
            // matches the address that was actually requested.
            url = buildUrl(url);
            mWebView.loadUrl(url, headers);
            // VdsAgent.loadUrl is only called when VdsAgent.isRightClass returns true for
            // WebView.loadUrl with a header map.
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;Ljava/util/Map;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) mWebView, url, headers);
            }
        }
    }

    /**
     * Must run before loadUrl, because the clients and the script bridge set here only take effect
     * for loads started after they are attached.
     */
    private void initWebView() {

        //滚动条覆盖在内容外侧
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //启用支持javascript
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //设置缓存模式 （采用的是默认的缓存）
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //适配js 需要设置 为true
        settings.setDomStorageEnabled(true);
        //设置可以被显示的屏幕控制
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置默认比例缩放
        settings.setLoadWithOverviewMode(true);
        //设置js可以直接打开窗口（默认为false）
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持数据
        settings.setDatabaseEnabled(true);

        //5.0 适配 Mixed Content 兼容模式：https页面不加载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure resources but not others;
            // older versions keep the WebView default.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new MyWebViewClient());
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(chromeClient);
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient",
                "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(mWebView, chromeClient);
        }
        //本地java 与js 交互
        mWebView.addJavascriptInterface(new JavaMethod(), "nativeMethod");

    }

    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }

            // Values are concatenated without URL encoding, and mobilePhone is an empty value when
            // the user is not logged in.
            url += "clientType=android" + "&appVersion=" + ViewUtil
                    .getAppVersion(App.getContext())
                    + "&deviceId=" + ViewUtil.getDeviceId(App.getContext())
                    + "&mobilePhone=" + (App.getConfig().isLoggedIn() ?
                    SpUtil.getString("username") : "")
                    + "&deviceName=" + ViewUtil.getDeviceName() + "&osVersion=" + ViewUtil.getOsVersion()
                    + "&appMarket=" + App.getConfig().getAppMarket() + "&appName=" + App
                    .getContext().getString(R.string.app_name_short);
            // Removes every space in the whole address, including the caller's part, so a device
            // name such as "Pixel 5" is sent as "Pixel5".
            url = url.replace(" ", "");
            return url;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 证书校验失败时取消加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every page start, including links and redirects inside the page, puts the loading
            // layout back into its loading state.
            mLoadingLayout.setStatus(LoadingLayout.LOADING);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
            // Only when the start page itself finishes is back history cleared, so going back
            // cannot return to pages loaded before it.
            if (url.equals(SesameLetterFragment.this.url)) {
                mWebView.clearHistory();
            }
        }
    }

    // 加载进度监听
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is only reported to VdsAgent; no progress indicator is updated here.
            VdsAgent.onProgressChangedStart(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    //h5 与 本地交互
    public class JavaMethod {

        @JavascriptInterface
        public void complete() {
            // Script calls arrive on a WebView background thread, so subscribers receive this
            // event off the main thread unless their thread mode says otherwise.
            EventBus.getDefault().post(new AuthenticationCenterEvent("zmMesage"));
        }

        @JavascriptInterface
        public void closeThisPage() {
            // Posts the "close" event; closing the page is left to whoever subscribes to
            // AuthenticationCenterEvent.
            EventBus.getDefault().post(new AuthenticationCenterEvent("close"));
        }

    }

}
