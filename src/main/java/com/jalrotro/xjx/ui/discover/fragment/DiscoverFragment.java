/*
 * Runs the big-loan tab: a WebView page from the configured discover URL above a native panel that
 * shows the user's big-loan status. The presenter's home-index data reaches showHomeIndex, which
 * stores user, product and order fields and shows one panel chosen by the loanStatus code;
 * applyLoan, buildCalcParams and the button handlers later read those stored fields. JavaMethod
 * lets page scripts open native screens or reload the page. The content is shown only after both
 * the page has started and the data has arrived (pageLoaded and dataLoaded). A WebChromeClient
 * file chooser and onActivityResult share filePathCallback and photoPath to return captured or
 * picked files to the page.
 */
package com.jalrotro.xjx.ui.discover.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.events.ChangeTabMainEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.xjx.ui.authentication.activity.MobileOperatorActivity;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.xjx.ui.authentication_new.activity.AuthenticationVerifityActivity;
import com.jalrotro.xjx.ui.discover.contract.LendBigContract;
import com.jalrotro.xjx.ui.discover.presenter.LendBigPresenter;
import com.jalrotro.xjx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.xjx.ui.main.FragmentFactory;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.LongClickViewListener;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TextViewUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.util.ViewUtil;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class DiscoverFragment extends BaseFragment<LendBigPresenter> implements LendBigContract.View {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_tag_content)
    TextView mTvTagContent;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar; //进度条
    @BindView(R.id.dialog_view)
    LinearLayout mDialogView;//wap整个界面
    @BindView(R.id.paddingView)
    View mPaddingView;//状态栏占位view
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout; //WebView状态布局
    /**
     * Written and returned by getBaseUrl on every call, so it holds whichever host the last call
     * chose.
     */
    private String baseUrl;
    /**
     * Built once in initPresenter with the stored session id and passed to the loadUrl calls in
     * initViews and endQueAnd; the event-driven reload in onEventMainThread loads without it.
     */
    private Map<String, String> requestHeaders;
    /**
     * 记录标题
     */
    private String pageTitle;
    /**
     * pageLoaded is set by onPageStarted and dataLoaded by showHomeIndex; neither is ever reset,
     * so tryShowContent shows the content once both have happened at least once.
     */
    private boolean pageLoaded;
    private boolean dataLoaded;
    /**
     * Status code copied from the user bean in showHomeIndex; it picks which native panel is
     * shown, and a type-1 refresh event clears it to null.
     */
    private String loanStatus;
    /**
     * Pending WebView upload callback from the last chooser request; onActivityResult answers it
     * and sets it back to null so the next request starts clean.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Its long-press handler only records the touch point into longPressX and longPressY.
     */
    private GestureDetector gestureDetector;
    private int longPressX;
    private int longPressY;
    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;
    /**
     * Both are set in showHomeIndex and read later by buildCalcParams, so they are null until the
     * first home-index response arrives.
     */
    private HomeIndexResponseBean.BigAmountData bigAmountData;
    private HomeIndexResponseBean.UserBean userBean;
    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
    @BindView(R.id.rl_big_check_order)
    RelativeLayout rl_big_check_order;
    @BindView(R.id.rl_big_refuse_money)
    RelativeLayout rl_big_refuse_money;
    @BindView(R.id.rl_big_pay_money)
    RelativeLayout rl_big_pay_money;
    @BindView(R.id.rl_big_fail_money)
    RelativeLayout rl_big_fail_money;
    @BindView(R.id.rl_big_repay_order)
    RelativeLayout rl_big_repay_order;
    @BindView(R.id.rl_big_overtime_order)
    RelativeLayout rl_big_overtime_order;
    @BindView(R.id.rl_big_clean_order)
    RelativeLayout rl_big_clean_order;
    /**
     * authStatus gates applyLoan ("1" continues, empty does nothing), and perfectInfoStatus then
     * picks the info screen ("0") or the loan prepare screen ("1").
     */
    private String authStatus;
    private String perfectInfoStatus;
    @BindView(R.id.tv_term)
    TextView tv_term;
    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;//离还款还剩-天
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;//距离下次申请还有-天
    /**
     * Last entry of the user tags, saved for statuses "1004" and "11"; buildCalcParams prefers it
     * over reading the tags again for the maximum amount.
     */
    private String maxMoneyText;
    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;
    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;
    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    /**
     * Three item values copied into BigLendCalcParams for the prepare screen; loanOrderId is the
     * first loan order's id, added to the loan page URLs.
     */
    private String speedOpen;
    private String speedUrl;
    private String speedOpenBig;
    private int loanOrderId;

    /**
     * Set by showHomeIndex; the bind-card click and the "1002"/"1004" panels read it, so those
     * paths need a response first.
     */
    private HomeIndexResponseBean.ItemBean itemBean;

    /**
     * Cleared in onDestroyView so the next getInstance call creates a fresh fragment rather than
     * one whose views are gone.
     */
    private static DiscoverFragment instance;

    /**
     * One shared instance, as FragmentFactory keeps each tab's fragment (status FragmentStatus).
     */
    public static DiscoverFragment getInstance() {
        // Lazy creation without locking, so it relies on being called from the main thread only.
        if (instance == null) {
            instance = new DiscoverFragment();
        }
        return instance;
    }


    //重新定义 WebView 加载地址
    private String currentUrl = "";
    /**
     * Used only by the type-0 refresh event: that event first copies the old refreshUrl into
     * currentUrl and then rebuilds refreshUrl, so the first such event sets currentUrl to the
     * empty string.
     */
    private String refreshUrl = "";
    /**
     * 上传照片的路徑
     */
    private String photoPath = null;
    /**
     * File length read in onActivityResult; a non-zero size means the camera wrote to photoPath,
     * and that file becomes the upload result.
     */
    private long photoFileSize = 0;
    public class JavaMethod {
        //唤起native身份认证界面: 0身份认证界面 1联系人认证界面 3运营商认证界面
        @JavascriptInterface
        public void goAuth(int type) {
            // Picks the target screen from the type code; the Intent is built on the application
            // context but started through the fragment.
            Intent intent = new Intent();
            if (type == 0) { //身份认证
                intent.setClass(App.getContext(), PersonalInformationActivity.class);
            } else if (type == 1) {  //联系人认证
                intent.setClass(App.getContext(), AuthEmergencyContactActivity.class);
            } else if (type == 3) {  //运营商认证
                intent.setClass(App.getContext(), MobileOperatorActivity.class);
            }
            startActivity(intent);
        }

        /**
         * The empty Observable completes at once, and observeOn moves doOnCompleted onto the main
         * thread, which is needed because the WebView must be touched from the UI thread and this
         * method runs on a binder thread. It clears history so back cannot leave the rebuilt
         * discover URL.
         */
        @JavascriptInterface
        public void endQueAnd(String title, String h5CommonCode) {
            Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    currentUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");
                    if (!TextUtils.isEmpty(currentUrl)) {
                        currentUrl = appendClientParams(currentUrl);
                        mWebView.clearHistory();
                        mWebView.loadUrl(currentUrl, requestHeaders);
                    }

                }
            }).subscribe();

        }

        /**
         * Dispatches on a string type code "1" to "5"; any other code does nothing. Types 1 to 3
         * start activities, type 4 asks the main screen to switch to the wallet tab through
         * EventBus, and type 5 only changes the title bar.
         */
        @JavascriptInterface
        public void returnNativeMethod(String type, int step, String phoneUrl, String zmxyUrl) {
            Log.e("TAG","type:"+type);
            if ("1".equals(type)) { //忘记登陆密码
                Intent intent = new Intent(mContext, ForgetPwdActivity.class);
                intent.putExtra("username", SpUtil.getString("username"));
                startActivity(intent);
            } else if ("2".equals(type)) {  //忘记支付密码
                Intent intent = new Intent(mContext, ForgetPayPwdActivity.class);
                startActivity(intent);
            } else if ("3".equals(type)) {  //补充认证
                Intent intent = new Intent(mContext, AuthenticationVerifityActivity.class);
                intent.putExtra("authStep", step);
                intent.putExtra("phoneUrl", phoneUrl);
                intent.putExtra("zmxyUrl", zmxyUrl);
                startActivity(intent);
            } else if ("4".equals(type)) { //我的钱包
                EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Wallet));
            } else if ("5".equals(type)) {  //跳转QQ客服
                // The title bar is a view, so the change is posted to the UI thread; the click
                // handler catches the failure when no app can handle the chat link and shows a
                // toast instead.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitleBar.setTitle("咨询客服", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=100000000&version=1&src_type=web&web_src=file:://")));
                                } catch (Exception e) {
                                    ToastUtil.showToast("请确认安装了QQ客户端");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Attaches the view before loadHomeIndex so the result can reach showHomeIndex or showError;
     * the loading state stays until tryShowContent, hideLoading or an error replaces it.
     */
    @Override
    public void initPresenter() {
        String sessionid = SpUtil.getString("sessionid");
        // 组装在webview 请求中带的cookie
        requestHeaders = new HashMap<>();
        requestHeaders.put("sessionid", sessionid);
        mPresenter.attachView(this);
        mPresenter.loadHomeIndex();
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
    }

    @Override
    public void initViews() {
        // Registers for the FragmentRefreshEvent and AuthenticationRefreshEvent subscribers below;
        // onDestroyView unregisters.
        EventUtils.register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the placeholder view gets the status bar height so the
            // content starts below the bar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPaddingView.getLayoutParams();
            params.height = Tool.getStatusBarHeight(getActivity());
            mPaddingView.setLayoutParams(params);
        }
        mTitleBar.setTitle("");
        initWebView();
        // The session id is joined straight onto discoverUrl, so that config value has to end in a
        // way that makes "sessionid=" a valid parameter; appendClientParams then adds the device
        // and app fields.
        currentUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");
        //加载网址
        if (!TextUtils.isEmpty(currentUrl)) {
            currentUrl = appendClientParams(currentUrl);
            mWebView.loadUrl(currentUrl, requestHeaders);
        }
    }

    private void initWebView() {
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // JavaScript, DOM storage and database are enabled for the page; wide viewport with
        // overview mode fits the page width to the screen.
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);    // 关键点
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持自动弹出窗口
        webSettings.setDatabaseEnabled(true);//开启数据库
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure resources instead of
            // blocking them all.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //长按图片
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                //得到x，y坐标
                longPressX = (int) e.getX();
                longPressY = (int) e.getY();
            }
        });
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // The listener receives the current values of longPressX and longPressY, which are ints
        // copied when this line runs.
        mWebView.setOnLongClickListener(new LongClickViewListener(mContext, longPressX, longPressY));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The name "nativeMethod" is the object page scripts call; renaming it breaks every call
        // from the page.
        mWebView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
    }

    @OnClick({R.id.ll_big_loan_layout, R.id.ll_big_card_btn,R.id.ll_big_check_btn,R.id.ll_big_pay_btn,R.id.ll_big_repay_btn
            ,R.id.ll_big_overtime_btn,R.id.ll_big_clean_btn})
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped before any switch case
        // runs.
        if(Tool.isFastClick())return;
        switch (view.getId()) {
            case R.id.ll_big_loan_layout://立即申请
                applyLoan();
                break;
            case R.id.ll_big_card_btn://绑卡
                // itemBean comes from showHomeIndex; its product icon value is used as the
                // bind-card page address and opened only when non-empty.
                if (!TextUtils.isEmpty(itemBean.getProductIcon())) {
                    openPage(itemBean.getProductIcon());
                }
                break;
            case R.id.ll_big_check_btn://立即查看
                // Every loan page URL is built from getBaseUrl, the stored uid parsed as an int (a
                // missing or non-numeric uid throws NumberFormatException), the first order id,
                // and a page tag: "progress" for check and pay, empty for the repay, overdue and
                // clean buttons.
                openUrl(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                break;
            case R.id.ll_big_pay_btn://立即支付
                openUrl(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                break;
            case R.id.ll_big_repay_btn://立即还款
                openUrl(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                break;
            case R.id.ll_big_overtime_btn://立即还款
                openUrl(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                break;
            case R.id.ll_big_clean_btn:
                openUrl(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                break;
        }
    }

    //打开网页（追加通用参数）
    private void openPage(String url) {
        // Passes the address to openWebPage unchanged.
        openWebPage(url);
    }

    //打开大额借款网页，地址已由 HttpManager.appendLoanParams 带好参数
    private void openUrl(String url) {
        WebViewActivity.startNoParams(getActivity(), url);
    }

    private String getBaseUrl() {
        // In debug mode, the configured API host is checked for known environment markers in
        // order, and the first match wins; an unknown host falls back to the first debug host.
        // Release builds always use the fixed production host.
        if (App.getConfig().isDebugMode()) {
            String host = App.getConfig().getBaseUrl();
            if (host.contains("prod-super")) {
                baseUrl = "http://203.0.113.1:9002/";
            } else if (host.contains("docker1")) {
                baseUrl = "http://203.0.113.2:10001/";
            } else if (host.contains("docker2")) {
                baseUrl = "http://staging2.loan.example:10001/";
            } else if(host.contains("docker5")) {
                baseUrl = "http://203.0.113.3:10001/";
            }else if (host.contains("203.0.113.4")) {
                baseUrl = "http://203.0.113.4:26230/";
            } else if (host.contains("203.0.113.5")) {
                baseUrl = "http://203.0.113.5:26230/";
            } else {
                baseUrl = "http://203.0.113.1:9002/";
            }
        } else {
            baseUrl = "https://api.loan.example/";
        }
        return baseUrl;
    }

    /**
     * 申请借款
     */
    public void applyLoan() {
        //如果未登录,进入登录界面
        if (!App.getConfig().isLoggedIn()) {
            App.toLogin(getActivity());
        } else {
            // An empty authStatus means no home-index data has been stored yet, so the tap is
            // ignored. Any authStatus other than "1" shows a notice whose confirm button does
            // nothing; with "1", a perfectInfoStatus that is null or not "0"/"1" also does
            // nothing.
            if (TextUtils.isEmpty(authStatus)) {
                return;
            }
            if (authStatus.equals("1")) {
                if(perfectInfoStatus!=null){
                    if (perfectInfoStatus.equals("0")) {
                        openActivity(PerfectNewInformationActivity.class);
                    } else if (perfectInfoStatus.equals("1")) {
                        goLendPrepare();
                    }
                }

            } else {
                new AlertNewFragmentDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage("资格持续开放中，敬请期待~")
                        .setPositiveText("确认")
                        .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {

                            }
                        })
                        .show();
            }
        }
    }
    private void goLendPrepare() {
        // Needs bigAmountData and userBean from a previous showHomeIndex; buildCalcParams
        // dereferences both without checks.
        LendPrepareBigActivity.start(getActivity(), buildCalcParams());
    }
    private BigLendCalcParams buildCalcParams() {
        BigLendCalcParams params = new BigLendCalcParams();
        // Reads the first product and the user tags; it throws if there are no products or no
        // tags, or if a tag or maxMoneyText is not a plain integer. For example, tags
        // ["500","3000"] with no saved maxMoneyText give min 500 and max 3000.
        HomeIndexResponseBean.BigAmountData.ProductsBean bigProductDto = bigAmountData.getProducts().get(0);
        params.setProductId(bigProductDto.getProductId());
        params.setMaxPeriods(bigProductDto.getPeriods());
        params.setMinPeriods(bigProductDto.getMaxAmount());
        params.setMinMoney(Integer.parseInt(userBean.getTags().get(0)));
        params.setMaxMoney(Integer.parseInt(maxMoneyText != null ? maxMoneyText : userBean.getTags().get(userBean.getTags().size() - 1)));
        params.setDayInterest(bigProductDto.getRate().toString());
        // The remaining fields are filled from the user bean getters and the speed values as
        // written; the receiving screen reads them under these parameter names.
        params.setBank(userBean.getAvatar());
        params.setBankNumFour(userBean.getIdCard());
        params.setRealPayPwdStatus(userBean.getUserName());
        params.setBankId(userBean.getUserLevel() + "");

        params.setUser_name(userBean.getEmail());
        params.setUser_nickname("");
        params.setId(userBean.getAddress());
        params.setCell(userBean.getWorkUnit());
        params.setName(userBean.getEducation());
        params.setHome_addr(userBean.getMarital());
        params.setSpeedOpen(speedOpen);
        params.setSpeedUrl(speedUrl);
        params.setSpeedOpenBig(speedOpenBig);
        return params;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, the home-index data is fetched again, so the
        // status panel reflects the latest order.
        if (!hidden) {
            mPresenter.loadHomeIndex();
        }
    }

    @Override
    public void showHomeIndex(HomeIndexResponseBean bean) {
        // Set before the null check, so even an empty response can let tryShowContent reveal the
        // content once the page has started.
        dataLoaded = true;
        tryShowContent();//显示正常布局
        if (!StringUtil.isEmpty(bean)) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/DIN_Alternate_Bold.ttf");
            bigAmountData = bean.getBigAmount();
            if (bigAmountData != null) {
                // Shows the first product's minimum amount in the large figure until a status
                // branch below replaces it with the credited amount.
                int minAmount = bigAmountData.getProducts().get(0).getMinAmount();
                TextViewUtil.setAmountText(tv_big_maxMoney, minAmount);
            }
            tv_big_maxMoney.setTypeface(typeface);

            userBean = bean.getUser();
            // The status codes are taken from these user bean getters; userBean and itemBean are
            // dereferenced without checks, so a response with no user or item throws here.
            loanStatus = userBean.getPhone();
            authStatus  = userBean.getUserId();
            perfectInfoStatus = userBean.getNickname();
            itemBean = bean.getItem();
            speedOpen = itemBean.getApplyTip();
            speedUrl = itemBean.getApplyButtonText();
            speedOpenBig = itemBean.getRepayHint();
            String amountBig = "";
            if (bigAmountData != null) {
                tv_term.setText("最多"+ bigAmountData.getProducts().get(0).getPeriods()+"期,日息低至");
                tv_big_rate.setText(bigAmountData.getProducts().get(0).getRate()+"%");
                // amountBig, days and loanOrderId come from the first loan order when there is
                // one. overdueDays and owedAmount change only when that order has a repayment, so
                // otherwise they keep values from an earlier response.
                int days = 0;
                if (!StringUtil.isEmpty(bigAmountData.getLoanOrders())) {
                     loanOrderId = bigAmountData.getLoanOrders().get(0).getOrderId();
                     amountBig = bigAmountData.getLoanOrders().get(0).getOrderStatus();
                    days  = bigAmountData.getLoanOrders().get(0).getRepayDays();
                    if(!StringUtil.isEmpty(bigAmountData.getLoanOrders().get(0).getRepayment())){
                        overdueDays = bigAmountData.getLoanOrders().get(0).getRepayment().getRepayTerm();
                        owedAmount = bigAmountData.getLoanOrders().get(0).getRepayment().getRepayAmount();

                    }

                }
                // loanStatus picks exactly one panel. "1001", "11", unknown codes and null show
                // the apply panel. "1002" and "1004" use the calculate panel, where the item's
                // product desc "0" or "1" decides the bind-card button. The other codes pass their
                // panel to showStatusView.
                if (loanStatus!=null) {
                    if (loanStatus.equals("1001")) {// 立即申请
                        showBigMoneyLayout();
                    } else if (loanStatus.equals("1002")) { //额度计算中
                        showCalculateLayout();
                        if ("0".equals(itemBean.getProductDesc())) {
                            tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                            tv_big_bind_card_tip.setText("请先点击绑卡");
                            tv_big_text1.setVisibility(View.VISIBLE);
                            tv_big_text1.setText("额度计算中");
                            ll_big_card_btn.setVisibility(View.VISIBLE);
                        } else if ("1".equals(itemBean.getProductDesc())) {
                            tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                            tv_big_text1.setVisibility(View.VISIBLE);
                            tv_big_text1.setText("额度计算中");
                            tv_big_bind_card_tip.setText("请耐心等待");
                            ll_big_card_btn.setVisibility(View.GONE);
                        }

                    }else if (loanStatus.equals("1004")) { //已授信
                         tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setVisibility(View.GONE);
                        // The last tag is the credited amount. For example, tags ["500","8000"]
                        // give maxMoneyText "8000", shown as "授信额度:8000元,请绑卡提款"; a non-numeric tag
                        // throws on parseInt.
                        if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                            maxMoneyText = userBean.getTags().get(userBean.getTags().size() - 1);
                            tv_big_text1.setText("授信额度:" + Integer.parseInt(maxMoneyText) + "元,请绑卡提款");
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoneyText));

                        }
                        if(!TextUtils.isEmpty(itemBean.getProductDesc())) {
                            if (itemBean.getProductDesc().equals("0")) {
                                ll_big_card_btn.setVisibility(View.VISIBLE);
                                showCalculateLayout();
                            } else if (itemBean.getProductDesc().equals("1")) {
                                ll_big_card_btn.setVisibility(View.GONE);
                                showBigMoneyLayout();
                            }
                        }
                    } else if(loanStatus.equals("0")){//审核中
                        showStatusView(2,rl_big_check_order);
                        tv_big_check_loan_money.setText(amountBig + "元");
                        tv_big_check_loan_day.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("-3")){//审核拒绝
                        showStatusView(2,rl_big_refuse_money);
                        if(!StringUtil.isEmpty(bigAmountData.getLoanOrders())){
                            // The countdown shown is the first order's loan amount field, placed
                            // between the label and "天".
                            tv_big_next_loan_day.setText("距离下次申请还有:"+ bigAmountData.getLoanOrders().get(0).getLoanAmount()+"天");
                        }

                    }
                    else if(loanStatus.equals("22")){//待用户支付
                        showStatusView(2,rl_big_pay_money);
                        tv_big_pay_loan_money.setText(amountBig + "元");
                        tv_big_pay_loan_day.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("-10")){
                        showStatusView(2,rl_big_fail_money);
                        tv_big_fail_loan_money.setText(amountBig + "元");
                        tv_big_fail_loan_day.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("10")){//还款中
                        // Statuses "10" and "21" use the repay keys and "-11" uses the overdue
                        // keys, so each kind of dialog keeps its own once-a-day record; the "去还款"
                        // button opens the same loan page as the repay button.
                        showRepayReminder("show",repayStartKey,repayEndKey,"您本期剩余还款时间为"+ overdueDays +"天，应还金额为" + owedAmount + "元，按时还款还有最高2000元额度提升哦！",HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                        showStatusView(2,rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩"+ overdueDays+"天");
                        tv_big_repay_loan_money.setText(owedAmount + "元");
                        tv_big_repay_loan_day.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("21")){//待还款
                        showRepayReminder("show",repayStartKey,repayEndKey,"您本期剩余还款时间为"+ overdueDays +"天，应还金额为" + owedAmount + "元，按时还款还有最高2000元额度提升哦！",HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                        showStatusView(2,rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩"+ overdueDays+"天");
                        tv_big_repay_loan_money.setText(owedAmount + "元");
                        tv_big_repay_loan_day.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("-11")){//逾期中
                        showRepayReminder("show",overdueStartKey,overdueEndKey,"您已逾期"+ overdueDays +"天，总金额为" + owedAmount + "元，请您尽快还款，以免影响个人信用！",HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                        showStatusView(2,rl_big_overtime_order);
                        tv_big_overtime_day.setText("已逾期"+ overdueDays +"天");
                        tv_big_overtime_loan_money.setText(owedAmount + "元");
                        tv_big_overtime_rate.setText(days+ "个月");
                    }
                    else if(loanStatus.equals("50")){
                        showStatusView(2,rl_big_clean_order);
                        tv_big_clean_loan_money.setText(owedAmount + "元");
                    }
                    else if(loanStatus.equals("11")){
                        showBigMoneyLayout();
                        if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                            maxMoneyText = userBean.getTags().get(userBean.getTags().size() - 1);
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoneyText));
                        }
                    } else {
                        showBigMoneyLayout();
                    }
                } else {
                    showBigMoneyLayout();
                }
            }
        }
    }
    /**
     * 显示正常布局
     */
    private void tryShowContent() {
        // Called from both showHomeIndex and onPageStarted; whichever of the two runs second
        // switches the layout to SUCCESS.
        if (pageLoaded && dataLoaded) {
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Types 2, 6, 7 and 9 only fetch the data again. Type 1 also resets to the apply panel and
        // clears loanStatus until the new response sets it again.
        if (event.getType() == 2
                || event.getType() == 6
                || event.getType() == 9
                || event.getType() == 7) {
            mPresenter.loadHomeIndex();
        } else if (event.getType() == 1) {
            mPresenter.loadHomeIndex();
            showBigMoneyLayout();
            loanStatus = null;
        }
        // Type 0 also reloads the page at the rebuilt discover URL with client params; this load
        // passes no requestHeaders, unlike the loads in initViews and endQueAnd.
        if (event.getType() == 0) {
            mPresenter.loadHomeIndex();
            currentUrl = this.refreshUrl;
            this.refreshUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");

            if (!TextUtils.isEmpty(refreshUrl)) {
                refreshUrl = appendClientParams(refreshUrl);
                mTitleBar.setTitle(false, pageTitle);
                mWebView.loadUrl(refreshUrl);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        //授权返回后，刷新页面
        mPresenter.loadHomeIndex();
    }
    /**
     * type 为 2 时隐藏额度布局, 只显示 shownLayout 对应的状态布局
     */
    public void showStatusView(int type, View shownLayout) {
        // Only type 2 does anything: it hides the calculate and apply panels, then shows the one
        // status panel that is the same object as shownLayout and hides the other six.
        if (type == 2) {
            hideCalculateLayout();
            View[] views = {rl_big_check_order, rl_big_pay_money, rl_big_fail_money ,rl_big_refuse_money,rl_big_repay_order,rl_big_overtime_order,rl_big_clean_order};
            for (View v : views) {
                if (shownLayout.equals(v)) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }
    public void showCalculateLayout() {
        // Shows the calculate panel in place of the apply panel; status panels that are already
        // visible stay as they are.
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    public void hideCalculateLayout() {
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }
    private void showBigMoneyLayout() {
        // Hides the calculate panel and all seven status panels before showing the apply panel, so
        // it resets any earlier state.
        View[] views = {rl_big_calculate_layout, rl_big_check_order, rl_big_pay_money, rl_big_fail_money ,rl_big_refuse_money,rl_big_repay_order,rl_big_overtime_order,rl_big_clean_order};
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);
    }
    /**
     * Preference keys for the once-a-day reminder: each pair stores the date the dialog was last
     * shown (start) and today's date (end), in yyyy-MM-dd form.
     */
    private String overdueStartKey = "bigl_over_start";
    private String overdueEndKey = "big_over_end";
    private String repayStartKey ="bigl_repay_start";
    private String repayEndKey = "big_repay_end";
    /**
     * Filled from the first order's repayment in showHomeIndex and shown in the repay and overdue
     * panels and dialog text; they start at 0.
     */
    private int overdueDays = 0;
    private double owedAmount = 0;
    /**
     * 显示逾期或还款框, 每天最多一次
     */
    private void showRepayReminder(final String skey,final String start, String end,final String tip,final String url) {
        Date day=new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is always stored under the end key first. The dialog shows when the skey
        // marker is empty or the start date differs from today. For example, the first call of a
        // day stores today under start, and a second call the same day finds start equal to end
        // and shows nothing. Both callers pass the literal "show" as skey, so that marker is
        // shared by the repay and overdue dialogs.
        SpUtil.putString(end,df.format(day));
        if (Tool.isEmpty(SpUtil.getString(skey)) || !SpUtil.getString(start).equals(SpUtil.getString(end))) {
            // The marker is made non-empty and the start date set to today before the dialog
            // opens, so repeated refreshes on the same day stay silent.
            SpUtil.putString(skey, "dismiss");
            SpUtil.putString(start, df.format(new Date()));
            new AlertNewFragmentDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(tip)
                    .setNegativeText("再等等")
                    .setPositiveText("去还款")
                    .setCancelable(true)
                    .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            if (!TextUtils.isEmpty(url)) {
                                openUrl(url);
                            }
                        }
                    })
                    .show();
        }
    }
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {
        // Sets SUCCESS directly, without waiting for pageLoaded as tryShowContent does.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
    }

    @Override
    public void showError(String errorMsg, String code) {
        // Data errors replace the whole layout with the error view; its reload fetches the data
        // only, while a page error's reload in MyWebViewClient also reloads the WebView.
        mLoadingLayout.setErrorText(errorMsg).setStatus(LoadingLayout.ERROR);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadHomeIndex();
            }
        });
        ToastUtil.showToast(errorMsg);
    }
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of a page whose certificate failed checks; onReceivedError
            // and the error view then handle the failed page.
            handler.cancel();  //证书无效时不继续加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The first page start counts as loaded for tryShowContent; the overlay view stays
            // visible until onPageFinished hides it.
            pageLoaded = true;
            tryShowContent();//显示正常布局
            mTitleBar.setTitle(pageTitle);
            mDialogView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A hardware layer is set on each page finish before the overlay is hidden.
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mDialogView.setVisibility(View.GONE);
            mTitleBar.setTitle(pageTitle);
            // Arriving back at currentUrl clears history, so the title bar back button cannot
            // return to pages before the discover page.
            if (url.equals(currentUrl)) {
                mWebView.clearHistory();
            }
            updateBackNavigation(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mLoadingLayout.setStatus(LoadingLayout.ERROR);
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // The retry reloads the page and also fetches the home-index data again, since
                    // both may be stale after a failure.
                    mWebView.reload();
                    mPresenter.loadHomeIndex();
                }
            });
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Stores the page title for the title bar updates in onPageStarted and onPageFinished,
            // and refreshes the back and close buttons.
            pageTitle = title;
            updateBackNavigation(view);
        }

        // Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this code now owns the callback and will
            // answer it in onActivityResult.
            openFileChooserIntent(filePathCallback);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
            openFileChooserIntent(filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType) {
            openFileChooserIntent(filePathCallback);
        }

        public void openFileChooser(ValueCallback filePathCallback, String acceptType, String capture) {
            openFileChooserIntent(filePathCallback);
        }

    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved here; the URL goes to any app that can view it, and if no
            // app can, the exception is caught and the tap does nothing.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // no app for this scheme
            }
        }
    }

    public static String appendClientParams(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("clientType=android")
                .append("&appVersion=").append(ViewUtil.getAppVersion(App.getContext()))
                .append("&deviceId=").append(ViewUtil.getDeviceId(App.getContext()))
                .append("&mobilePhone=").append(App.getConfig().isLoggedIn() ? SpUtil.getString("username") : "")
                .append("&deviceName=").append(ViewUtil.getDeviceName())
                .append("&osVersion=").append(ViewUtil.getOsVersion())
                .append("&appMarket=").append(App.getConfig().getAppMarket())
                .append("&appName=").append(App.getContext().getString(R.string.app_name_short))
                .append("&merchantNumber=").append(App.getContext().getString(R.string.app_merchant_number));

        // Removes every space from the whole URL, so a device name containing spaces is sent
        // joined rather than breaking the URL.
        String result = builder.toString().replace(" ", "");
        return result;
    }
    private void openFileChooserIntent(ValueCallback<Uri[]> filePathCallback) {
        // Only one chooser request can be pending: an earlier callback gets null first so the
        // WebView is released from it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Log.e("FileCooserParams => ", filePathCallback.toString());

        // The photo capture is offered only when an app can handle it and the output file was
        // created; otherwise takePictureIntent becomes null and is left out. photoPath is set to
        // the "file:"-prefixed file path, which onActivityResult reads back.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        // Video capture follows the same rules with its own new file; it sets photoPath only when
        // there is no photo intent, so a photo path takes priority.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the video should go
            File videoFile = null;
            try {
                videoFile = createImageFile();
                takeVideoIntent.putExtra("VideoPath", photoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (videoFile != null) {
                if (takePictureIntent == null) {
                    photoPath = "file:" + videoFile.getAbsolutePath();
                }
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
            } else {
                takeVideoIntent = null;
            }
        }

        // The main chooser target picks images from storage with multiple selection allowed; the
        // capture intents, when present, are offered beside it as initial intents.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null && takeVideoIntent != null) {
            intentArray = new Intent[]{takePictureIntent, takeVideoIntent};
        } else if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else if (takeVideoIntent != null) {
            intentArray = new Intent[]{takeVideoIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 is the value onActivityResult checks before answering filePathCallback.
        startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), 1);
    }

    public void updateBackNavigation(final WebView webView) {
        // When the page can go back, both the close button and the title back arrow call goBack
        // and RefreshUIEvent(11) is posted; otherwise the title bar is reset without a back
        // handler and RefreshUIEvent(10) is posted.
        if (webView.canGoBack()) {
            mTitleBar.showClose(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            });
            LoggerUtil.log("tag1");
            mTitleBar.setTitle(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            }, webView.getTitle());
            EventBus.getDefault().post(new RefreshUIEvent(11));
        } else {
            mTitleBar.setTitle(false, webView.getTitle());
            mTitleBar.setTitle("", null);
            mTitleBar.show();
            EventBus.getDefault().post(new RefreshUIEvent(10));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the EventBus subscribers and drops the shared instance, so getInstance
        // builds a new fragment next time.
        EventUtils.unregister(this);
        instance = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to the share SDK before the chooser result for request
        // code 1 is handled.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);
        // The file size is read from photoPath after removing its "file:" prefix; if that fails,
        // the error is only logged.
        if (requestCode == 1 && filePathCallback != null) {
            try {
                String fileName = photoPath.replace("file:", "");
                File file = new File(fileName);
                photoFileSize = file.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }
            if (intent == null && photoPath == null) {
                //录像或拍照都没产生结果
                return;
            }
            Integer count = 0;
            ClipData clipData = null;
            try {
                clipData = intent.getClipData();
            } catch (Exception e) {
                Log.e("Error!", e.getLocalizedMessage());
            }
            if (clipData == null && intent != null && intent.getDataString() != null) {
                count = intent.getDataString().length();
            } else if (clipData != null) {
                count = clipData.getItemCount();
            }

            Uri[] results = new Uri[count];

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {

                if (filePathCallback == null)
                    return;
                // With a result of OK, a non-zero photo file size means the camera wrote the file,
                // so that single URI is returned. Otherwise the returned URIs are the single data
                // URI or each clip data item.
                if (photoFileSize != 0) {
                    // If there is not data, then we may have taken a photo
                    if (photoPath != null) {
                        results = new Uri[]{Uri.parse(photoPath)};
                    }
                } else if (intent != null) {
                    if (intent.getClipData() == null) {
                        results = new Uri[]{Uri.parse(intent.getDataString())};
                    } else {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                }
            }

            // The callback is always answered and then cleared, even when the result was
            // cancelled, so the WebView can open another chooser later.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private File createImageFile() throws IOException {
        // Makes a uniquely named file in the shared Pictures folder; createTempFile adds random
        // characters between the "JPEG_yyyyMMdd_HHmmss_" prefix and the ".jpg" suffix, and throws
        // IOException if the file cannot be created.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }
}
