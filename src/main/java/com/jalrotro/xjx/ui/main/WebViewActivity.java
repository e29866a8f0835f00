/*
 * Hosts a WebView for app pages. The static starters put the address in an extra. initViews sets
 * up the view and its clients, and initData picks an address and loads it. Links to other schemes
 * and downloads are handed to other apps. Back steps through page history before closing, and the
 * WebView is destroyed along with the activity.
 */
package com.jalrotro.xjx.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcMoneyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;

/**
 * Shows one web page. The address comes in one of these extras:
 * "url" or "improveUrl" (the app's common parameters are appended, see
 * HttpManager.appendCommonParams), or "noParameUrl" (loaded as given, e.g. a loan page that
 * HttpManager.appendLoanParams already built). An optional "title" is shown until the page
 * reports its own title.
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IMPROVE_URL = "improveUrl";
    public static final String EXTRA_NO_PARAM_URL = "noParameUrl";
    public static final String EXTRA_TITLE = "title";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Uses EXTRA_URL, so initData appends the common parameters to this address.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Opens a page whose address already carries its parameters (e.g. built by
     * HttpManager.appendLoanParams): it is loaded as given.
     */
    public static void startNoParams(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_NO_PARAM_URL, url);
        context.startActivity(intent);
    }

    /**
     * Opens the big-loan speed page; the calculation, the apply answer and the loan card travel
     * along under the extra names LendConfirmBigActivity uses, though this screen reads none of them.
     */
    public static void startWithBigLend(Context context, String url, BigLendCalcMoneyBean moneyInfo,
                                        BigLendApplyBean applyBean, BigLendCalcParams calcParams,
                                        String bankId, String realPayPwdStatus) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("moneyInfo", moneyInfo);
        intent.putExtra("applyBean", applyBean);
        intent.putExtra("calcParams", calcParams);
        intent.putExtra("bankId", bankId);
        intent.putExtra("realPayPwdStatus", realPayPwdStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The title bar's back arrow goes through onBackPressed, so it also walks page history
        // before closing the screen.
        mTitleBar.setTitle(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, title == null ? "" : title);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on for script-driven pages. A wide viewport with overview
        // mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages may link to other apps (tel:, mqqwpa:, alipays: ...).
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load http and https pages itself. For any
                    // other scheme, true stops it from trying, and ACTION_VIEW hands the link to
                    // another app.
                    return false;
                }
                // With no app for the scheme, startActivity throws and the exception is swallowed.
                // true is still returned, so the link does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // no app for this scheme
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown at the start of each page load and hidden when it finishes.
                // onProgressChanged moves its value in between.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's own title replaces the one taken from the extra.
                mTitleBar.setTitle(true, title);
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // A download link is passed to whichever app handles it, so nothing is
                    // downloaded inside this screen. Failures are swallowed the same way as for
                    // links.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // no app for this scheme
                }
            }
        });
    }

    @Override
    public void initData() {
        // noParameUrl wins and is loaded unchanged. Otherwise url is used, falling back to
        // improveUrl, and the common parameters are appended. For example, an empty url with a set
        // improveUrl loads improveUrl with the parameters added.
        String url = getIntent().getStringExtra(EXTRA_NO_PARAM_URL);
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(EXTRA_URL);
            if (TextUtils.isEmpty(url)) {
                url = getIntent().getStringExtra(EXTRA_IMPROVE_URL);
            }
            url = HttpManager.appendCommonParams(url);
        }
        // Nothing is loaded when the final address is empty, which leaves a blank page.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first. The activity closes only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before the activity finishes its own teardown, so it stops
            // loading and releases what it holds.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
