/*
 * Shows the user's certification progress as two three-column grids, basic tasks and advanced
 * tasks, plus a step indicator and a header that counts the remaining steps. initData attaches the
 * presenter and starts a fetch, and the result comes back through showPerfectInfo, which fills the
 * header, the step view and both adapters. A tap on a grid item or on the bottom description is
 * routed by the item's type: "1" opens an in-app form screen, "2" starts a Moxie SDK task and "3"
 * opens a web page. The data is fetched again on pull-to-refresh, on retry, on onRestart and
 * whenever an AuthenticationRefreshEvent arrives.
 */
package com.jalrotro.jdx.ui.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.config.KeyConfig;
import com.jalrotro.jdx.events.AuthenticationCenterEvent;
import com.jalrotro.jdx.events.AuthenticationRefreshEvent;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.ui.authentication.adapter.PerfectBaseInfoAdapter;
import com.jalrotro.jdx.ui.authentication.adapter.PerfectHighInfoAdapter;
import com.jalrotro.jdx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.jdx.ui.authentication.contract.PertfectNewInfoContract;
import com.jalrotro.jdx.ui.authentication.presenter.PerfectNewInfoPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StatusViewUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.util.ViewUtil;
import com.jalrotro.jdx.widget.StatusView;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectNewInformationActivity extends BaseActivity<PerfectNewInfoPresenter> implements PertfectNewInfoContract.View {

    @BindView(R.id.ll_back)
    LinearLayout mBackView;
    @BindView(R.id.step_status_view)
    StatusView step_status_view;
    @BindView(R.id.tv_base_titleTwo)
    TextView mBaseTitleTwo;
    @BindView(R.id.tv_big_auth_desc)
    TextView tv_big_auth_desc;
    @BindView(R.id.tv_middle_tip)
    TextView mMiddleTipText;
    @BindView(R.id.ll_describe)
    LinearLayout middleDescribeLayout;
    @BindView(R.id.tv_surplus_step)
    TextView mTopSurplusStep;
    @BindView(R.id.tv_auth_tip)
    TextView mAuthTip;
    @BindView(R.id.iv_current_authImg)
    ImageView mCurrentAuthImg;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.window_status_view)
    View windowStatusView;
    @BindView(R.id.recycler_must_view)
    RecyclerView mRecyclerMustList;
    @BindView(R.id.recycler_higher_view)
    RecyclerView mRecyclerHighList;
    /**
     * Both adapters are built in setupViews and refilled together in showPerfectInfo, so a grid
     * position always points into the matching classify list below.
     */
    private PerfectHighInfoAdapter highInfoAdapter;
    private PerfectBaseInfoAdapter baseInfoAdapter;
    /**
     * Kept from the last response; the click handlers read entries from these lists by the tapped
     * grid position.
     */
    private List<PerfectNewInfoBean.ItemBean.BasicsBean.ClassifyBean> basicsClassifyList;
    private List<PerfectNewInfoBean.ItemBean.AdvancedBean.ClassifyBean> advancedClassifyList;
    private String basicsDesc;
    /**
     * Remaining step count from the server; the step view's status is the classify list size minus
     * this value.
     */
    private int lastStep;
    private String certifyDesc;
    /**
     * Last response item, replaced on each successful load and read by the bottom-button and
     * advanced-item handlers.
     */
    private PerfectNewInfoBean.ItemBean itemBean;
    /**
     * One shared parameter object for every Moxie task; startMoxieTask overwrites its function
     * before each start, so the last task type stays set.
     */
    private MxParam moxieParam;

    /**
     * Both statics are assigned in initMoxieParams from the debug flag.
     */
    public static String moxieUserPrefix;
    public static String moxieApiKey;
    /**
     * Built in initGuide and shown by showPerfectInfo only while the stored "register" flag equals
     * 1.
     */
    private Controller guideController;

    /**
     * A plain intent with no extras; the screen loads everything it needs itself.
     */
    public static void start2(Context ctx) {
        Intent it = new Intent(ctx, PerfectNewInformationActivity.class);
        ctx.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_new_information;
    }

    @Override
    public void initData() {
        // The view is attached before the fetch so the result can reach showPerfectInfo; the
        // Loading state stays until that result sets Success or showErrorMsg sets an error state.
        mPresenter.attachView(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mPresenter.getPerfectInfo();
    }

    @Override
    public void initView() {

        StatusBarUtil.setTransparent(this);
        // A nonzero result from setLightMode is taken to mean light mode applied; otherwise the
        // status-bar placeholder is painted with the grey main text color.
        if (StatusBarUtil.setLightMode(this) != 0) {
            StatusBarUtil.setLightMode(this);
            setWindowStatusHeight();
        } else {
            setWindowStatusHeight();
            windowStatusView.setBackgroundColor(getResources().getColor(R.color.grey_maintext_color));
        }

        // Registering comes first so that refreshPerfectInfo can receive events; the posted event
        // carries a string tag naming the bank password input screen to finish.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new AuthenticationCenterEvent("finishBankInputPwdAct"));
        setupViews();

    }

    /**
     * 设置window的状态栏高度
     */
    public void setWindowStatusHeight() {
        // The status bar is transparent, so this placeholder view is sized to the system status
        // bar height to push the content below it.
        ViewGroup.LayoutParams layoutParams = windowStatusView.getLayoutParams();
        layoutParams.height = ViewUtil.getStatusBarHeight(this);
        windowStatusView.setLayoutParams(layoutParams);

    }

    private void setupViews() {

        // Pull-to-refresh only starts a fetch; the spinner is ended later by showPerfectInfo or
        // stopLoading.
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                mPresenter.getPerfectInfo();
            }
        });
        mBackView.setOnClickListener(this::onBackClick);
        highInfoAdapter = new PerfectHighInfoAdapter(this);
        baseInfoAdapter = new PerfectBaseInfoAdapter(this);
        mRecyclerHighList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerMustList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerHighList.setAdapter(highInfoAdapter);
        mRecyclerMustList.setAdapter(baseInfoAdapter);
        // The step indicator starts with an empty list until the first response supplies the real
        // tasks.
        step_status_view.setSize(new ArrayList<PerfectNewInfoBean.ItemBean.BasicsBean.ClassifyBean>());

        // The SDK is initialised before any task can start, and initMoxieParams has to run after
        // the adapters exist because it attaches their item click listeners.
        MoxieSDK.init(getApplication());
        initMoxieParams();
        initGuide();
    }

    final void onBackClick(View view) {
        finish();
    }

    private void bindItemInfo(PerfectNewInfoBean.ItemBean item) {
        // Fills the header from the item; nothing changes when StringUtil reports the item empty.
        if (!StringUtil.isEmpty(item)) {

            basicsDesc = item.getBasics().getDesc();
            lastStep = item.getLastStep();
            certifyDesc = item.getCertifyDesc();

            mBaseTitleTwo.setText(basicsDesc);
            tv_big_auth_desc.setText(item.getAdvanced().getDesc());
            if (!Tool.isEmpty(item.getDesc())) {
                SpannableString spannableString = new SpannableString(item.getDesc());
                // Only the last six characters of the description are drawn in red, e.g. a
                // 20-character text gets the span on indices 14 to 20.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE363F")), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMiddleTipText.setText(spannableString);
            }
            // Shows the remaining-step label; the line below replaces it with the completion text
            // when both sections report status 1.
            mTopSurplusStep.setText("剩余" + lastStep + "步:");
            mAuthTip.setText(certifyDesc);
            if (!Tool.isEmpty(item.getImg())) {
                Glide.with(this).load(item.getImg()).into(mCurrentAuthImg);
            }
            if (item.getBasics().getStatus() == 1 && item.getAdvanced().getStatus() == 1) {
                mTopSurplusStep.setText("认证完成！");
                middleDescribeLayout.setVisibility(View.GONE);
            }

            // While the basic section is unfinished (status 0) the step view tracks the basic
            // tasks, otherwise the advanced ones; e.g. 5 basic tasks with lastStep 2 marks 3 as
            // done.
            if (item.getBasics().getStatus() == 0) {
                step_status_view.setSize(item.getBasics().getClassify());
                step_status_view.setStatus(item.getBasics().getClassify().size() - lastStep);
            } else {
                step_status_view.setSize(item.getAdvanced().getClassify());
                step_status_view.setStatus(item.getAdvanced().getClassify().size() - lastStep);

            }

        }
    }


    /**
     * Any exception while reading the nested response fields is caught below, which ends the
     * refresh and shows a "data error" toast.
     */
    @Override
    public void showPerfectInfo(PerfectNewInfoBean perfectInformation) {

        try {
            if (perfectInformation != null) {
                if (mRefresh.isRefreshing())
                    mRefresh.onRefreshComplete();

                mLoadingLayout.setStatus(LoadingLayout.Success);
                itemBean = perfectInformation.getItem();

                bindItemInfo(itemBean);
                basicsClassifyList = perfectInformation.getItem().getBasics().getClassify();
                advancedClassifyList = perfectInformation.getItem().getAdvanced().getClassify();
                StatusViewUtil.dismiss();
                // The grids are cleared and refilled only when the basic list is non-empty;
                // otherwise they keep their previous contents.
                if (!CollectionUtils.isEmpty(basicsClassifyList)) {
                    if (basicsClassifyList.size() <= 0) {
                        StatusViewUtil.show(this, this::refreshData, StatusViewUtil.NO_DATA, "暂无数据");
                    }
                    highInfoAdapter.clear();
                    baseInfoAdapter.clear();

                    highInfoAdapter.addData(advancedClassifyList);
                    baseInfoAdapter.addData(basicsClassifyList);
                }
            }

            // This check runs even when the response is null; after showing the guide the flag is
            // set to -1, and that reset is what stops it from showing again, since the guide is
            // built with alwaysShow.
            int register = SpUtil.getInt("register");
            if (register == 1) {
                // show the newbie guide once after registration
                guideController.show();
                SpUtil.putInt("register", -1);
            }
        } catch (Exception e) {
            if (mRefresh.isRefreshing())
                mRefresh.onRefreshComplete();

            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    /**
     * Passed to StatusViewUtil as the retry action for the no-data view.
     */
    final void refreshData() {
        mPresenter.getPerfectInfo();
    }

    private void initMoxieParams() {
        moxieParam = new MxParam();

        // The debug flag chooses between the test and release values for both the user prefix and
        // the API key.
        moxieUserPrefix = App.getConfig().isDebug() ? KeyConfig.testChannel : KeyConfig.channelName;
        moxieApiKey = App.getConfig().isDebug() ? KeyConfig.growingIoKey : KeyConfig.apiKeyK;
        // The Moxie user id is prefix, "#u", stored uid, "#", device id; e.g. prefix P, uid 42,
        // device D gives "P#u42#D".
        moxieParam.setUserId(moxieUserPrefix + "#u" + SpUtil.getString("uid") + "#" + ViewUtil.getDeviceId(App.getContext()));
        moxieParam.setApiKey(moxieApiKey);
        moxieParam.setQuitDisable(true);
        // 可选参数
        moxieParam.setThemeColor("#4f68ff");
        TitleParams titleParams = new TitleParams.Builder()
                .backgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .build();
        moxieParam.setTitleParams(titleParams);
        // Grid taps are forwarded with the adapter position, which indexes the matching classify
        // list.
        baseInfoAdapter.setOnItemClick((view, position) -> onBasicItemClick(view, position));
        highInfoAdapter.setOnItemClick((view, position) -> onAdvancedItemClick(view, position));

        // The description layout acts as the bottom button and uses the item's top-level type,
        // task type and url.
        middleDescribeLayout.setOnClickListener(this::onBottomButtonClick);

    }

    /**
     * The first basic entry gates every other basic task: only personalInfo opens without it, and
     * the others show a "complete personal info first" toast until its status is "1".
     */
    final void onBasicItemClick(View view, int position) {
        if (!StringUtil.isEmpty(basicsClassifyList)) {
            String classify_type = basicsClassifyList.get(position).getType();
            String currentDataStatus = basicsClassifyList.get(0).getStatus();//status 当前第一位的状态
            String taskType = basicsClassifyList.get(position).getTaskType();
            String status = basicsClassifyList.get(position).getStatus();//点击的这一项的状态

            if (classify_type.equals("1")) {
                if (taskType.equals("personalInfo")) {
                    launchActivity(PersonalInformationActivity.class);
                } else if (taskType.equals("emergencyInfo")) {
                    if (currentDataStatus.equals("1")) {
                        launchActivity(AuthEmergencyContactActivity.class);
                    } else {
                        ToastUtil.showToast("请先完善个人信息");
                    }
                } else if (taskType.equals("phoneInfo")) {
                    if (currentDataStatus.equals("1")) {
                        // For the phone task, status "1" opens the success screen instead of the
                        // operator flow.
                        if (status.equals("1")) {
                            launchActivity(AuthenticationSuccessActivity.class);
                        } else {
                            launchActivity(MobileOperatorActivity.class);
                        }
                    } else {
                        ToastUtil.showToast("请先完善个人信息");
                    }
                }

            } else if (classify_type.equals("2")) { // 第三方认证(魔蝎)
                if (currentDataStatus.equals("1")) {
                    startMoxieTask(status, moxieParam, taskType);
                } else {
                    ToastUtil.showToast("请先完善个人信息");
                }

            } else if (classify_type.equals("3")) {//h5认证
                if (currentDataStatus.equals("1")) {
                    // The url is read from itemBean, which holds the same response the basic list
                    // was taken from.
                    openWebPage(itemBean.getBasics().getClassify().get(position).getUrl());
                } else {
                    ToastUtil.showToast("请先完善个人信息");
                }
            }
        }

    }

    /**
     * Advanced tasks are gated by the basic section's integer status; only types "2" and "3" are
     * handled, so a type "1" tap does nothing.
     */
    private void onAdvancedItemClick(View view, int position) {
        if (!StringUtil.isEmpty(advancedClassifyList)) {
            String classify_type = advancedClassifyList.get(position).getType();
            int firstCurrentDataStatus = itemBean.getBasics().getStatus();
            String taskType = advancedClassifyList.get(position).getTaskType();
            String status = advancedClassifyList.get(position).getStatus();
            if (classify_type.equals("2")) {
                if (firstCurrentDataStatus == 1) {
                    startMoxieTask(status, moxieParam, taskType);
                } else {
                    ToastUtil.showToast("请先完善基础认证");
                }
            } else if (classify_type.equals("3")) {
                if (firstCurrentDataStatus == 1) {
                    openWebPage(itemBean.getAdvanced().getClassify().get(position).getUrl());
                } else {
                    ToastUtil.showToast("请先完善基础认证");
                }
            }
        }
    }

    final void onBottomButtonClick(View view) {
        // Depends on itemBean being set by a previous successful load.
        handleTaskClick(itemBean.getType(), itemBean.getTaskType(), itemBean.getUrl(), moxieParam);
    }

    private void initGuide() {
        // Two guide pages, highlighting the basic grid first and then the advanced grid.
        guideController = NewbieGuide.with(this)
                .setLabel("guidePage")
                .alwaysShow(true)
                .addGuidePage(createGuidePage(mRecyclerMustList, R.layout.view_guide))
                .addGuidePage(createGuidePage(mRecyclerHighList, R.layout.view_guide_two))
                .build();
    }

    private GuidePage createGuidePage(View view, @LayoutRes int resId) {

        //淡入的效果
        Animation animationIn = new AlphaAnimation(0f, 1f);
        // Both fades last 600 ms, and setFillAfter keeps the final alpha once each animation ends.
        animationIn.setDuration(600);
        animationIn.setFillAfter(true);

        //淡出的效果
        Animation animationOut = new AlphaAnimation(1f, 0f);
        animationOut.setDuration(600);
        animationOut.setFillAfter(true);

        return GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE)
                .setLayoutRes(resId)
                .setEverywhereCancelable(true)
                .setEnterAnimation(animationIn)
                .setExitAnimation(animationOut);
    }

    /**
     * Unlike the grid handlers, this path checks no completion status; type "2" passes status "2",
     * so it always launches the SDK and never the success screen.
     */
    private void handleTaskClick(String type, String taskType, String url, MxParam moxieParam) {
        if (type.equals("1")) {
            if (taskType.equals("personalInfo")) {
                launchActivity(PersonalInformationActivity.class);
            } else if (taskType.equals("emergencyInfo")) {
                launchActivity(AuthEmergencyContactActivity.class);
            } else if (taskType.equals("phoneInfo")) {
                launchActivity(MobileOperatorActivity.class);
            }
        } else if (type.equals("2")) {
            startMoxieTask("2", moxieParam, taskType);
        } else if (type.equals("3")) {
            openWebPage(url);
        }

    }

    private void startMoxieTask(String status, MxParam moxieParam, String taskType) {
        // Status "1" marks a finished task and opens the success screen; any other value sets the
        // task type on the shared param and starts the SDK.
        if (status.equals("1")) {
            launchActivity(AuthenticationSuccessActivity.class);
        } else {
            moxieParam.setFunction(taskType);
            startMoxieSdk(moxieParam);
        }
    }

    private void startMoxieSdk(MxParam mxParam) {

        MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                // Code 1 shows a success toast chosen by task type, finishes the SDK screen and
                // returns true; code 2 only logs; codes 0, -2, -3 and -4 show failure toasts;
                // every path except code 1 returns false.
                if (moxieCallBackData != null) {
                    Log.d("PerfectInformation", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                    String strResultMsg = "";
                    switch (moxieCallBackData.getCode()) {
                        case 1:
                            strResultMsg = "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态";
                            Log.d("PerfectInformation", strResultMsg);
                            switch (moxieCallBackData.getTaskType()) {
                                case "email"://邮箱认证
                                    strResultMsg = "邮箱导入成功";
                                    break;
                                case "jingdong"://京东认证
                                    strResultMsg = "京东导入成功";
                                    break;
                                case "alipay"://支付宝认证
                                    strResultMsg = "支付宝导入成功";
                                    break;
                                default:
                                    strResultMsg = "导入成功";
                                    break;
                            }
                            ToastUtil.showToast(strResultMsg);
                            moxieContext.finish();
                            return true;
                        case 2:
                            if (moxieCallBackData.isLoginDone()) {
                                strResultMsg = "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态";
                                Log.d("PerfectInformation", strResultMsg);
                            } else {
                                strResultMsg = "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态";
                                Log.d("PerfectInformation", strResultMsg);
                            }
                            break;
                        case 0:
                            strResultMsg = "导入失败";
                            ToastUtil.showToast(strResultMsg);
                            break;
                        case -2:
                            strResultMsg = "导入失败(平台方服务问题)";
                            ToastUtil.showToast(strResultMsg);
                            break;
                        case -3:
                            strResultMsg = "导入失败(魔蝎数据服务异常)";
                            ToastUtil.showToast(strResultMsg);
                            break;
                        case -4:
                            strResultMsg = "导入失败(" + moxieCallBackData.getMessage() + ")";
                            ToastUtil.showToast(strResultMsg);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }

            @Override
            public boolean onError(MoxieContext moxieContext, int errorCode, Throwable throwable) {
                Log.e("PerfectInformation", "onError, throwable=" + throwable.getMessage());
                // Error code 1 is handled by adding a custom error view inside the SDK screen;
                // every other code falls back to the default handling.
                if (errorCode == 1) {
                    moxieContext.addView(createErrorView(moxieContext));
                    return true;
                }
                return super.onError(moxieContext, errorCode, throwable);
            }

        });
    }


    private View createErrorView(final MoxieContext moxieContext) {
        //you can use yourself view
        View errorView = LayoutInflater.from(this).inflate(R.layout.moxie_error_layout, null);
        // The error view is inflated without a parent, and tapping its error_tv closes the SDK
        // screen.
        errorView.findViewById(R.id.error_tv).setOnClickListener(v -> finishMoxie(moxieContext, v));
        return errorView;
    }

    private static void finishMoxie(MoxieContext moxieContext, View v) {
        moxieContext.finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again on return from a launched task screen brings the statuses up to date.
        mPresenter.getPerfectInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records the same event name with both analytics agents.
        MobclickAgent.onEvent(this, "perfect_authentication");
        TCAgent.onEvent(this,"perfect_authentication");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPerfectInfo(AuthenticationRefreshEvent event) {
        mPresenter.getPerfectInfo();
    }

    @Override
    public void showLoading(String title) {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void stopLoading() {
        // Hides the app-wide loading indicator and stops any running pull-to-refresh.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        ToastUtil.showToast(msg);
        // Only the exact no-network message switches to the No_Network state; any other message
        // becomes error text, and in both cases reload starts a new fetch.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(LoadingLayout.No_Network);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(LoadingLayout.Error);
        }
        mLoadingLayout.setOnReloadListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View view) {
        mPresenter.getPerfectInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the fragment refresh event with code 9 while still registered, then unregisters
        // and clears the SDK state.
        EventBus.getDefault().post(new FragmentRefreshEvent(9));
        EventBus.getDefault().unregister(this);
        MoxieSDK.getInstance().clear();
    }

}
