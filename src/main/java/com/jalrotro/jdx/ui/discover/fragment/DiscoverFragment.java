/*
 * Drives the large-loan tab, which shows a status card for the user's large-amount loan above an
 * embedded web page. initData and the EventBus handlers ask LendBigPresenter for home data, and
 * showIndexData turns the returned HomeIndexResponseBean into one visible card, chosen by the
 * user's largeEvaluateStatus string. Clicks on that card open the loan-preparation screen, a
 * bind-card web page or an order page built by HttpManager.getUrl. The WebView gets a JavaScript
 * bridge, a camera/gallery file chooser and a title bar that tracks its back history through
 * eventReporter. The loading overlay closes only after both the data response and the first page
 * start have arrived, whichever comes second.
 */
package com.jalrotro.jdx.ui.discover.fragment;

import android.annotation.SuppressLint;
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

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.dialog.AlertNewFragmentDialog;
import com.jalrotro.jdx.events.AuthenticationRefreshEvent;
import com.jalrotro.jdx.events.ChangeTabMainEvent;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.events.RefreshUIEvent;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.jdx.ui.authentication.activity.MobileOperatorActivity;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.jdx.ui.authentication_new.activity.AuthenticationVerifityActivity;
import com.jalrotro.jdx.ui.discover.contract.LendBigContract;
import com.jalrotro.jdx.ui.discover.presenter.LendBigPresenter;
import com.jalrotro.jdx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.jdx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.jdx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.jdx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.jdx.ui.main.FragmentFactory;
import com.jalrotro.jdx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.LoggerUtil;
import com.jalrotro.jdx.util.LongClickViewListener;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.TextViewUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.util.ViewUtil;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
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

/**
 * Implements LendBigContract.View, so the presenter reports back through showIndexData,
 * showErrorMsg and stopLoading.
 */
public class DiscoverFragment extends BaseFragment<LendBigPresenter> implements LendBigContract.View{
    //标题名称
    private String pageTitle;
    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;

    /**
     * Holds the last result of getBaseUrl, which is recomputed from the app config on every call.
     */
    private String baseUrl;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.paddingView)
    View mPaddingView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * Filled with the stored session id in initData and sent as extra request headers when the
     * home page is loaded with loadUrl(url, headers).
     */
    private Map<String, String> headers;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_tag_content)
    TextView mTvTagContent;
    @BindView(R.id.dialog_view)
    LinearLayout mDialogView;


    /**
     * Its listener stores the coordinates of the last long press in pressX and pressY.
     */
    private GestureDetector gestureDetector;
    private int pressX;
    private int pressY;

    /**
     * bigAmountData and user are set in showIndexData and read later by buildCalcParams, so the
     * loan flow depends on a completed data load.
     */
    private HomeIndexResponseBean.BigAmountData bigAmountData;
    private HomeIndexResponseBean.UserBean user;

    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
    @BindView(R.id.rl_big_check_order)
    RelativeLayout rl_big_check_order;
    @BindView(R.id.rl_big_clean_order)
    RelativeLayout rl_big_clean_order;
    @BindView(R.id.rl_big_fail_money)
    RelativeLayout rl_big_fail_money;
    @BindView(R.id.rl_big_overtime_order)
    RelativeLayout rl_big_overtime_order;
    @BindView(R.id.rl_big_pay_money)
    RelativeLayout rl_big_pay_money;
    @BindView(R.id.rl_big_refuse_money)
    RelativeLayout rl_big_refuse_money;
    @BindView(R.id.rl_big_repay_order)
    RelativeLayout rl_big_repay_order;


    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;

    /**
     * These come from the user bean. largeEvaluateStatus picks the visible card, and largeAmount
     * and largeVerifyStatus drive onLoanClick.
     */
    private String largeEvaluateStatus;
    private String largeAmount;
    private String largeVerifyStatus;
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;
    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;
    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;
    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;
    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    @BindView(R.id.tv_term)
    TextView tv_term;



    /**
     * Set to the last entry of the user's large available amount list, but only in the "1004" and
     * "11" branches of showIndexData. buildCalcParams parses it as the maximum loan amount.
     */
    private String availableAmount;
    private String speedOpen;
    private String speedUrl;
    private String speedOpenBig;
    /**
     * Id of the first loan order in the response, passed to HttpManager.getUrl to open that
     * order's page.
     */
    private int loanOrderId;
    private HomeIndexResponseBean.ItemBean item;



    /**
     * 首页Url
     */
    private String homeUrl = "";
    /**
     * 当前Url
     */
    private String currentUrl = "";


    /**
     * 上传图片路径
     */
    private String photoPath = null;

    /**
     * 本地文件大小
     */
    private long fileSize = 0;
    /**
     * 文件选择回调
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Taken from the first order's repayment data. Responses without that data leave the previous
     * values in place, because showIndexData never resets them.
     */
    private int lateDay=0;
    private double repaymentAmount=0;
    /**
     * Both flags are only ever set to true, so checkLoadingDone closes the overlay once both
     * events have happened at least once.
     */
    private boolean dataLoaded;
    private boolean pageStarted;
    /**
     * Preference keys for the reminder dialog's last-shown date and today's date, with one pair
     * for overdue orders and one for orders awaiting repayment.
     */
    private String overStartKey="bigl_over_start";
    private String overEndKey="big_over_end";
    private String repayStartKey="bigl_repay_start";
    private String repayEndKey="big_repay_end";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }


    @Override
    public void initData() {
        // The session id goes both into the request headers and, in initView, into the query
        // string of the home URL.
        String sessionId=SpUtil.getString("sessionid");
        headers = new HashMap<>();
        headers.put("sessionid", sessionId);
       // The view is attached before the load request so the presenter has a target for
       // showIndexData or showErrorMsg.
       presenter.attachView(this);
       presenter.loadBigLend();
        // Sets the overlay to status 4; checkLoadingDone or stopLoading later switch it to status
        // 0.
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void initView() {
        // Registers for FragmentRefreshEvent and AuthenticationRefreshEvent; onDestroyView
        // unregisters.
        EventUtils.register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 重新设置paddingheight
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPaddingView.getLayoutParams();
            // From Lollipop on, the padding view is resized to the status bar height so the
            // content starts below the status bar.
            layoutParams.height = Tool.getStatusBarHeight(getActivity());
            mPaddingView.setLayoutParams(layoutParams);
        }

        eventReporter.setTitle("");
        // The clients, download listener and JS bridge are installed before the first loadUrl, so
        // the first page already uses them.
        initWebView();

        // If discoverUrl has the form base?, this yields base?sessionid=S, and appendCommonParams
        // then sees the "?" and continues with &clientType=android&appVersion=... .
        homeUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");
        if (!TextUtils.isEmpty(homeUrl)) {
            homeUrl = appendCommonParams(homeUrl);
            mWebView.loadUrl(homeUrl, headers);
        }

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        //        设置与JS交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持DOM存储
        settings.setDomStorageEnabled(true);

        // Wide viewport plus overview mode scale the page to the WebView's width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        // webView 允许访问http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some plain-HTTP resources. The setter
            // exists only from API 21, hence the version check.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //记录webview长按位置
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                pressX = (int) e.getX();
                pressY = (int) e.getY();
            }
        });
        //处理webview下载
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // The two ints are passed by value, so LongClickViewListener receives the values pressX
        // and pressY hold at the moment initWebView runs.
        mWebView.setOnLongClickListener(new LongClickViewListener(context, pressX, pressY));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        //设置js交互
        mWebView.addJavascriptInterface(new JavaMethod(), "nativeMethod");
    }


    @OnClick({
            R.id.ll_big_loan_layout,
            R.id.ll_big_card_btn,
            R.id.ll_big_check_btn,
            R.id.ll_big_pay_btn,
            R.id.ll_big_repay_btn,
            R.id.ll_big_overtime_btn,
            R.id.ll_big_clean_btn



    })
    public void onClick(View v) {
        // The whole switch is skipped while Tool.isFastClick() reports a repeated tap.
        if (!Tool.isFastClick()) {
            switch (v.getId()) {
                case R.id.ll_big_loan_layout://立即申请
                    onLoanClick();
                    break;
                case R.id.ll_big_card_btn://去绑卡
                    // item is set by showIndexData; the bind-card page opens only when the
                    // response gave a non-empty URL.
                    if(!TextUtils.isEmpty(item.getAuth_bank_url())){
                        openWebPage(item.getAuth_bank_url());
                    }
                    break;
                case R.id.ll_big_check_btn://订单审核中
                     // Order pages are built from the base URL, the stored uid parsed as an int,
                     // loanOrderId and a suffix: "progress" for the review and payout cards, and
                     // an empty suffix for the repayment cards below.
                     openLoanPage(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                    break;

                case R.id.ll_big_pay_btn://放款
                    openLoanPage(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                    break;

                case R.id.ll_big_repay_btn://去还款
                    openLoanPage(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;

                case R.id.ll_big_overtime_btn://立即还款
                    openLoanPage(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;
                case R.id.ll_big_clean_btn://去还款
                    openLoanPage(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;

                default:
                    break;
            }
        }
    }

    private String getBaseUrl(){
        // Debug builds pick a test host by the first substring that matches the configured server
        // URL, tested top to bottom. Unmatched URLs get the same host as the first branch. Release
        // builds always use the production host.
        if(App.getConfig().isDebug()){
            String url=App.getConfig().getServerUrl();
            if (url.contains("prod-super")){
                baseUrl="http://203.0.113.1:9002/";
            }else if (url.contains("docker1")){
                baseUrl="http://203.0.113.2:10001/";
            }else if (url.contains("docker2")){
                baseUrl="http://docker2.lender.example:10001/";
            }else if (url.contains("docker5")){
                baseUrl="http://203.0.113.3:10001/";
            }else if (url.contains("203.0.113.4")) {
                baseUrl = "http://203.0.113.4:26230/";
            }else if (url.contains("203.0.113.5")) {
                baseUrl = "http://203.0.113.5:26230/";
            }else {
                baseUrl="http://203.0.113.1:9002/";
            }
        }else {
            baseUrl="https://large-installment.lender.example/";
        }
        return  baseUrl;
    }

    /**
     * 立即申请
     */
    public void onLoanClick() {
        // A logged-out user is sent to login and nothing else happens.
        if (!App.getConfig().isLogin()) {
            App.toLogin(getActivity());
        }else {
            if(!TextUtils.isEmpty(largeAmount)){
                // Only largeAmount "1" may apply. largeVerifyStatus "0" leads to the
                // information-completion screen and "1" to loan preparation, while null or any
                // other value does nothing.
                if(largeAmount.equals("1")){
                    if(largeVerifyStatus != null){
                        if(largeVerifyStatus.equals("0")){
                            gotoActivity(PerfectNewInformationActivity.class);
                        }else if(largeVerifyStatus.equals("1")){
                            goLendPrepare();
                        }
                    }
                }else {
                    // Any other non-empty largeAmount shows a non-cancelable notice whose confirm
                    // button only closes it.
                    new AlertNewFragmentDialog.Builder(getActivity())
                            .setCancelable(false).setTitle("温馨提示")
                            .setContent("资格持续开放中，敬请期待~").setRightText("确认")
                            .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {

                                }
                            }).show();
                }
            }
        }
    }
    private void goLendPrepare(){
        LendPrepareBigActivity.start(getActivity(), buildCalcParams());
    }
    /**
     * Copies the first product and the loaded user into the parameters for LendPrepareBigActivity.
     * The minimum amount is the first entry of the available amount list and the maximum is
     * availableAmount, its last entry. For ["3000","8000"] that gives a minimum of 3000 and a
     * maximum of 8000.
     */
    private BigLendCalcParams buildCalcParams() {
        BigLendCalcParams params = new BigLendCalcParams();
        HomeIndexResponseBean.BigAmountData.ProductsBean productBean = bigAmountData.getProducts().get(0);
        params.setProductId(productBean.getId());
        params.setMaxPeriods(productBean.getMaxPeriods());
        params.setMinPeriods(productBean.getMinPeriods());
        params.setMinMoney(Integer.parseInt(user.getLargeAvailabelAmount().get(0)));
        params.setMaxMoney(Integer.parseInt(availableAmount));
        params.setDayInterest(productBean.getDayRate().toString());
        params.setBank(user.getBankName());
        params.setBankNumFour(user.getCardNoLastFour());
        params.setRealPayPwdStatus(user.getRealPayPwdStatus());
        params.setBankId(user.getBankId()+"");
        params.setUser_name(user.getUser_name());
        // The nickname is always sent as an empty string.
        params.setUser_nickname("");
        params.setId(user.getId());
        params.setCell(user.getCell());
        params.setName(user.getName());
        params.setHome_addr(user.getHome_addr());
        params.setSpeedOpen(speedOpen);
        params.setSpeedUrl(speedUrl);
        params.setSpeedOpenBig(speedOpenBig);
        return params;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads data each time the fragment is shown again through show/hide, so the card
        // reflects changes made on other tabs.
        if (!hidden) {
           presenter.loadBigLend();
        }
    }

    @Override
    public void showIndexData(HomeIndexResponseBean responseBean) {
        // Marked loaded before any parsing, so an empty response still lets the overlay close.
        dataLoaded=true;
        checkLoadingDone();
        if (!StringUtil.isEmpty(responseBean)){
            Typeface typeFace =Typeface.createFromAsset(getActivity().getAssets(),"fonts/DIN_Alternate_Bold.ttf");
            bigAmountData = responseBean.getBigAmountData();

            // The headline first shows the first product's maximum amount. The "1004" and "11"
            // branches later replace it with the user's available amount.
            int maxAmount=bigAmountData.getProducts().get(0).getMaxAmount();
            TextViewUtil.setAmountText(tv_big_maxMoney,maxAmount);
            tv_big_maxMoney.setTypeface(typeFace);
            user = responseBean.getUser();
            largeEvaluateStatus = user.getLargeEvaluateStatus();
            largeAmount = user.getLargeAmount();
            largeVerifyStatus = user.getLargeVerifyStatus();
            item = responseBean.getItem();
            speedOpen=item.getSpeedOpen();
            speedUrl=item.getSpeedUrl();
            speedOpenBig=item.getSpeedOpenBig();
            tv_term.setText("最多"+bigAmountData.getProducts().get(0).getMaxPeriods()+"期"+",日息低至");
            tv_big_rate.setText(bigAmountData.getProducts().get(0).getDayRate()+"%");
            // Defaults used when there is no order: the order cards then read "元" and "0个月".
            int periods=0;
            String orderAmount="";
            if (bigAmountData!=null){
                // Only the first order in the list is used for the id, amount, periods and
                // repayment data.
                if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto())){

                    loanOrderId=bigAmountData.getLoanOrderDto().get(0).getId();
                    orderAmount=bigAmountData.getLoanOrderDto().get(0).getOrderAmount();
                    periods=bigAmountData.getLoanOrderDto().get(0).getPeriods();

                    if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto())){
                        lateDay=bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto().getLateDay();
                        repaymentAmount=bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto().getCurrentRepaymentAmount();
                    }

                }
                if (largeEvaluateStatus!=null){

                        // "1001" shows the default apply card.
                        if (largeEvaluateStatus.equals("1001")){   // 1001
                            showDefaultView();

                        } else if (largeEvaluateStatus.equals("1002")){    //  1002
                        showCalculateView();//额度评估中

                        if (item.getAuth_bank().equals("0")){//未绑卡
                            tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                            tv_big_bind_card_tip.setText("请先点击绑卡");
                            tv_big_text1.setVisibility(View.VISIBLE);
                            tv_big_text1.setText("额度计算中");
                            ll_big_card_btn.setVisibility(View.VISIBLE);
                        }else if(item.getAuth_bank().equals("1")){//已绑卡
                            tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                            tv_big_text1.setVisibility(View.VISIBLE);
                            tv_big_text1.setText("额度计算中");
                            tv_big_bind_card_tip.setText("请耐心等待");
                            ll_big_card_btn.setVisibility(View.GONE);
                        }
                        } else if(largeEvaluateStatus.equals("1004")){    //  1004
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setVisibility(View.GONE);
                        if (!StringUtil.isEmpty(user.getLargeAvailabelAmount())){
                            if(user.getLargeAvailabelAmount().size()>=1){
                                availableAmount=user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size()-1);
                                tv_big_text1.setText("授信额度:"+Integer.parseInt(availableAmount)+"元,请绑卡提款");
                                TextViewUtil.setAmountText(tv_big_maxMoney,Integer.parseInt(availableAmount));
                            }
                        }
                        if (!TextUtils.isEmpty(item.getAuth_bank())){
                            if (item.getAuth_bank().equals("0")){
                                ll_big_card_btn.setVisibility(View.VISIBLE);
                                showCalculateView();
                            }else if (item.getAuth_bank().equals("1")){
                                ll_big_card_btn.setVisibility(View.GONE);
                                showDefaultView();
                            }
                        }
                    }else if (largeEvaluateStatus.equals("0")){// 0
                        // "0" shows the under-review card. setVisibleView(2, …) hides the default
                        // and calculating cards and every order card except the one passed.
                        setVisibleView(2,rl_big_check_order);
                        tv_big_check_loan_money.setText(orderAmount+"元");
                        tv_big_check_loan_day.setText(periods+"个月");

                    }else if (largeEvaluateStatus.equals("-3")){//审核拒绝  -3

                        // "-3" is a rejection; the waiting days until the next application come
                        // from the first order's quiet period.
                        setVisibleView(2,rl_big_refuse_money);
                        if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto())){
                            tv_big_next_loan_day.setText("距离下次申请还有:"+bigAmountData.getLoanOrderDto().get(0).getQuietPeriod()+"天");
                        }

                    } else if(largeEvaluateStatus.equals("22")){//22 放款中

                        // "22" shows the payout-in-progress card, and "-10" below the
                        // payout-failed card, both with the order amount and periods.
                        setVisibleView(2,rl_big_pay_money);
                        tv_big_pay_loan_money.setText(orderAmount+"元");
                        tv_big_pay_loan_day.setText(periods+"个月");

                    }   else if (largeEvaluateStatus.equals("-10")){//   -10

                        setVisibleView(2,rl_big_fail_money);
                        tv_big_fail_loan_money.setText(orderAmount+"元");
                        tv_big_fail_loan_day.setText(periods+"个月");
                    }else if (largeEvaluateStatus.equals("10")|| largeEvaluateStatus.equals("21")){//待还款

                        showReminderDialog("show",repayStartKey,repayEndKey,"您本期剩余还款时间为" +lateDay+ "天，应还金额为" + repaymentAmount + "元，按时还款还有最高2000元额度提升哦！",
                                                    HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));

                        setVisibleView(2,rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩"+lateDay+"天");
                        tv_big_repay_loan_money.setText(repaymentAmount+"元");
                        tv_big_repay_loan_day.setText(periods+"个月");

                    }else if (largeEvaluateStatus.equals("-11")){//逾期订单

                        //逾期
                        showReminderDialog("show",overStartKey,overEndKey,"您已逾期" + lateDay + "天，总金额为" + repaymentAmount + "元，请您尽快还款，以免影响个人信用！",
                                                HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));

                        setVisibleView(2,rl_big_overtime_order);
                        tv_big_overtime_day.setText("已逾期"+lateDay+"天");
                        tv_big_overtime_loan_money.setText(repaymentAmount+"元");
                        tv_big_overtime_rate.setText(periods+"个月");

                    }else if (largeEvaluateStatus.equals("50")){//50
                        // "50" shows the cleared card with the last known repayment amount.
                        setVisibleView(2,rl_big_clean_order);
                        tv_big_clean_loan_money.setText(repaymentAmount+"元");

                    }else if(largeEvaluateStatus.equals("11")){//11
                        showDefaultView();
                        if (!StringUtil.isEmpty(user.getLargeAvailabelAmount())){
                            if(user.getLargeAvailabelAmount().size()>=1){
                                availableAmount=user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size()-1);
                                TextViewUtil.setAmountText(tv_big_maxMoney,Integer.parseInt(availableAmount));
                            }
                        }

                    } else {
                        showDefaultView();
                    }
                }else {
                    showDefaultView();
                }
            }
        }
    }

    /**
     * 数据和页面都开始加载后关闭Loading
     */
    private void checkLoadingDone() {
        // Called from showIndexData and from onPageStarted; the second of the two arrivals
        // switches the overlay to status 0.
        if (pageStarted&&dataLoaded){
            mLoadingLayout.setStatus(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Types 2, 6, 7 and 9 only reload the card data.
        if (event.getType() == 2 || event.getType() == 6 || event.getType() == 9 || event.getType() == 7) {
            presenter.loadBigLend();
        } else if (event.getType() == 1) {
            // Type 1 also resets to the default card and clears the stored status, so onLoanClick
            // does nothing until a response sets it again.
            presenter.loadBigLend();
            showDefaultView();
            largeEvaluateStatus = null;
        }
        // Type 0 reloads both the data and the web page. The page URL is rebuilt with the current
        // session id and common parameters, loaded without the extra headers, and the back button
        // is hidden.
        if (event.getType() == 0) {
            presenter.loadBigLend();
            homeUrl = currentUrl;
            currentUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");
            if (!TextUtils.isEmpty(currentUrl)) {
                currentUrl = appendCommonParams(currentUrl);
                eventReporter.showBack(false, pageTitle);
                mWebView.loadUrl(currentUrl);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        presenter.loadBigLend();
    }


    @Override
    public void showLoading(String content) {
    }

    @Override
    public void stopLoading() {
        // Closes the overlay directly, regardless of the pageStarted and dataLoaded flags.
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        // Status 2 shows the error text. The reload listener set here refetches only the card
        // data, unlike the one in onReceivedError, which also reloads the page.
        mLoadingLayout.setErrorText(msg).setStatus(2);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadBigLend();
            }
        });
        ToastUtil.showToast(msg);
    }


    /**
     * 拼接公共参数
     *
     * @param url
     * @return
     */
    public static String appendCommonParams(String url) {
        // Adds the shared client parameters to any URL. An empty input returns "", and the
        // separator is "&" if the URL already has a query and "?" otherwise. mobilePhone is left
        // empty for logged-out users.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + "clientType="
                + "android"
                + "&appVersion="
                + ViewUtil.getVersionName(App.getContext())
                + "&deviceId="
                + ViewUtil.getDeviceId(App.getContext())
                + "&mobilePhone="
                + (App.getConfig().isLogin() ? SpUtil.getString("username") : "")//是否登陆
                + "&deviceName="
                + ViewUtil.getDeviceName()
                + "&osVersion="
                + ViewUtil.getOsVersion()
                + "&appMarket="
                + App.getConfig().getChannel()
                + "&appName="
                + App.getContext().getString(R.string.app_name_short)
                + "&merchantNumber="
                + App.getContext().getString(R.string.app_merchant_number)
        ;
        // Strips every space from the final string, so a device name such as "Pixel 7" is sent as
        // "Pixel7".
        return url.replace(" ", "");
    }

    /**
     * @param filePathCallback WebView文件选择回调
     */
    private void launchFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // A chooser request still waiting is answered with null before it is replaced, which ends
        // the page's earlier file request.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Log.e("FileCooserParams => ", filePathCallback.toString());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent is kept only if some app can handle it and a temp file could be
        // created. Its EXTRA_OUTPUT points at that file, and photoPath keeps the same location
        // with a "file:" prefix.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // create the file where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                photoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }
        // 视频
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // create the file where the photo should go
            File videoFile = null;
            try {
                videoFile = createImageFile();
                takeVideoIntent.putExtra("VideoPath", photoPath);
            } catch (IOException ex) {
            }
            if (videoFile != null) {
                // The video file's path becomes photoPath only when no camera photo intent is
                // kept.
                if (takePictureIntent == null) {
                    photoPath = "file:" + videoFile.getAbsolutePath();
                }
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));

            } else {
                takeVideoIntent = null;
            }
        }

        // The main chooser target is an image picker that allows multiple selection. The capture
        // intents are offered as extra initial choices.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        contentSelectionIntent.setType("image/*");
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent, takeVideoIntent};
        } else {
            intentArray = new Intent[3];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Request code 1 is the code onActivityResult checks before answering filePathCallback.
        startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), 1);
    }


    /**
     * 加载导航条
     *
     * @param webView
     */
    public void updateNavigation(final WebView webView) {
        // With history to go back to, the close and back buttons both step back one page and
        // RefreshUIEvent(11) is posted. Otherwise the back arrow, right text and close button are
        // removed and RefreshUIEvent(10) is posted.
        if (webView.canGoBack()) {
            eventReporter.showClose(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            });
            LoggerUtil.log("tag1");
            eventReporter.showBack(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            }, webView.getTitle());
            EventBus.getDefault().post(new RefreshUIEvent(11));
        } else {
            eventReporter.showBack(false, webView.getTitle());
            eventReporter.setRightText("", null);
            eventReporter.hideClose();
            EventBus.getDefault().post(new RefreshUIEvent(10));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
    }

    /**
     * 处理文件选择的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are first passed to the Umeng share SDK so its own callbacks still fire from
        // this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);
        // Only the chooser's request code is handled, and only while the WebView is waiting on a
        // callback.
        if (requestCode == 1 && null != filePathCallback) {
            try {
                String filePath = photoPath.replace("file:", "");
                // File.createTempFile creates an empty file, so a non-zero length means the camera
                // wrote a photo there.
                fileSize = new File(filePath).length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }
            if (null != intent || null != photoPath) {
                Integer countClipData = 0;
                ClipData clipData;
                try {
                    clipData = intent.getClipData();
                } catch (Exception e) {
                    Log.e("Error!", e.getLocalizedMessage());
                    clipData = null;
                }
                // Without clip data, a single picked item arrives through getDataString; with clip
                // data, one slot is sized per selected item.
                if (clipData == null && null != intent && null != intent.getDataString()) {
                    countClipData = intent.getDataString().length();
                } else if (clipData != null) {
                    countClipData = clipData.getItemCount();
                }
                Uri[] results = new Uri[countClipData];
                if (resultCode == Activity.RESULT_OK) {
                    if (null == this.filePathCallback) {
                        return;
                    } else if (fileSize != 0) {
                        if (null != photoPath) {
                            results = new Uri[]{Uri.parse(photoPath)};
                        }
                    } else if (null != intent) {
                        if (null == intent.getClipData()) {
                            results = new Uri[]{Uri.parse(intent.getDataString())};
                        } else {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        }
                    }
                }
                // The WebView gets exactly one answer per request, and the field is cleared so the
                // next chooser starts fresh.
                this.filePathCallback.onReceiveValue(results);
                this.filePathCallback = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private File createImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is "JPEG_" plus the yyyyMMdd_HHmmss time and "_", and createTempFile adds a
        // unique suffix and ".jpg" inside the public Pictures folder.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is kept for onPageStarted, onPageFinished and the type 0 refresh, and the
            // navigation bar is refreshed with it.
            pageTitle = title;
            updateNavigation(view);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            launchFileChooser(filePathCallback);
            // Returning true tells the WebView that the callback will be answered later, from
            // onActivityResult.
            return true;
        }

        /**
         * These public overloads send any file request that reaches them to the same launcher as
         * onShowFileChooser.
         */
        public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
            launchFileChooser(filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType) {
            launchFileChooser(filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType, String capture) {
            launchFileChooser(filePathCallback);
        }

    }

    class MyWebViewClient extends WebViewClient {

        /**
         * Pages with certificate errors are not loaded.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //  证书错误时取消请求
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Status 2 shows the error view, and its reload button reloads both the page and the
            // card data.
            mLoadingLayout.setStatus(2);
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    mWebView.reload();
                    presenter.loadBigLend();
                }
            });
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The first page start counts toward closing the overlay; mDialogView stays visible
            // until onPageFinished.
            pageStarted=true;
            checkLoadingDone();
            eventReporter.setTitle(pageTitle);
            mDialogView.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page is drawn on a hardware layer once loaded.
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mDialogView.setVisibility(View.GONE);
            eventReporter.setTitle(pageTitle);
            // Reaching the home URL clears history, so the back button cannot go past the home
            // page. updateNavigation runs afterwards and sees the cleared state.
            if (url.equals(homeUrl)){
                mWebView.clearHistory();
            }
            updateNavigation(view);
        }

    }

    public class JavaMethod {
        @JavascriptInterface
        public void goAuth(int goAuth) {
            Intent intent = new Intent();
            // 0 opens the personal information screen, 1 the emergency contact screen and 3 the
            // mobile operator screen.
            if (goAuth == 0) {
                intent.setClass(App.getContext(), PersonalInformationActivity.class);
            } else if (goAuth == 1) {
                intent.setClass(App.getContext(), AuthEmergencyContactActivity.class);
            }else if (goAuth == 3){
                intent.setClass(App.getContext(), MobileOperatorActivity.class);
            }
            startActivity(intent);
        }

        @JavascriptInterface
        public void endQueAnd(String name, String bank) {
            // An empty Observable completes at once; observeOn moves that completion to the main
            // thread, where the WebView may be touched. The call then reloads the home page with
            // fresh parameters and cleared history. The name and bank arguments are not used.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            homeUrl = App.getConfig().discoverUrl + "sessionid=" + SpUtil.getString("sessionid");
                            if (!TextUtils.isEmpty(homeUrl)) {
                                homeUrl = appendCommonParams(homeUrl);
                                mWebView.clearHistory();
                                mWebView.loadUrl(homeUrl, headers);
                            }
                        }
                    }).subscribe();
        }

        /**
         * type:1 忘记登录密码
         * type:2 忘记交易密码
         * type:3 认证
         * type:4 切换到钱包页
         * type:5 客服
         *
         * @param type
         */
        @JavascriptInterface
        public void returnNativeMethod(final String type, int step, String phoneUrl, String zhimaUrl) {
            Log.e("TAG", "type:" + type);
            if ("1".equals(type)) {
                Intent intent = new Intent(context, ForgetPwdActivity.class);
                intent.putExtra("username", SpUtil.getString("username"));
                startActivity(intent);
            } else if ("2".equals(type)) {
                Intent intent = new Intent(context, ForgetPayPwdActivity.class);
                startActivity(intent);
            } else if ("3".equals(type)) {
                Intent intent = new Intent(context, AuthenticationVerifityActivity.class);
                // Type 3 passes the step and the two URLs from the page to the verification
                // screen.
                intent.putExtra("authStep", step);
                intent.putExtra("phoneUrl", phoneUrl);
                intent.putExtra("zmxyUrl", zhimaUrl);
                startActivity(intent);
            } else if ("4".equals(type)) {
                // Type 4 asks the main screen, through EventBus, to switch to the wallet tab.
                EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Wallet));
            } else if ("5".equals(type)) {
               // Type 5 sets the title bar's right button on the UI thread. The button opens a
               // chat deep link, and a toast is shown if no app can open it.
               activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        eventReporter.setRightText("咨询客服", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=10000000&version=1&src_type=web&web_src=file:://")));
                                } catch (Exception ex) {
                                    ToastUtil.showToast("请确认安装了QQ客户端");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The download URL is handed to whatever app handles ACTION_VIEW, usually the browser;
            // nothing is downloaded inside the app.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
    public void setVisibleView(int type, View view){
        // Any type other than 2 changes nothing. The view is compared with equals, so it must be
        // one of the order card fields listed here.
        if(type==2){
            hideAllViews();
            View[] layouts = {rl_big_check_order,rl_big_pay_money,rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order,rl_big_clean_order};
            for (int i = 0; i < layouts.length; i++) {
                if(view.equals(layouts[i])){
                    layouts[i].setVisibility(View.VISIBLE);
                }else{
                    layouts[i].setVisibility(View.GONE);
                }
            }
        }
    }

    public void showCalculateView(){
        // Switches between the calculating card and the default card; the order cards keep their
        // current visibility.
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }
    public void hideAllViews(){
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }
    private void showDefaultView(){
        // Hides the calculating card and every order card, then shows the default apply card.
        View[] layouts = {rl_big_calculate_layout,rl_big_check_order,rl_big_pay_money,rl_big_fail_money,
                rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order,rl_big_clean_order};
        for(int i =0;i<layouts.length;i++){
            layouts[i].setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);
    }



    private void showReminderDialog(String dialogStatus, String dialogStartKey, String dialogEndKey,
                                    String content, final String url){
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dstr = sdf.format(date);
        // Today's date is always written to the end key; the dialog shows when the shared status
        // key is still empty or the start key holds an earlier day. The first call sets status
        // "dismiss" and start to today, a later call that day finds the dates equal and skips, and
        // the next day the dates differ again. So each key pair shows at most once per day.
        SpUtil.putString(dialogEndKey,dstr);
        // 未弹过或今天还没弹过时弹出提醒
        if(Tool.isEmpty(SpUtil.getString(dialogStatus))||!SpUtil.getString(dialogStartKey).equals(SpUtil.getString(dialogEndKey))){
            SpUtil.putString(dialogStatus,"dismiss");
            SpUtil.putString(dialogStartKey,sdf.format(new Date())  );
            new AlertNewFragmentDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setContent(content)
                    .setLeftText("再等等")
                    .setRightText("去还款")
                    .setCancelable(true)
                    .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            if(!TextUtils.isEmpty(url)){
                                openLoanPage(url);
                            }
                        }
                    }).show();
        }
    }
}
