/*
 * Shows the user's authentication progress screen: a basic and an advanced list of verification
 * items in two three-column grids, a step indicator, and a tappable summary area. The presenter
 * loads the info on start, on pull-to-refresh, on restart, on retry and on each
 * AuthenticationRefreshEvent. onInfoLoaded stores the item bean and both item lists, which the
 * click handlers later read. Taps open a native screen, a web page, or the Moxie SDK with a shared
 * MxParam, depending on the item's type and on whether earlier steps are finished. EventBus is
 * registered in initViews and unregistered in onDestroy.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.config.KeyConfig;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.ui.authentication.adapter.PerfectBaseInfoAdapter;
import com.jalrotro.xjx.ui.authentication.adapter.PerfectHighInfoAdapter;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.xjx.ui.authentication.contract.PertfectNewInfoContract;
import com.jalrotro.xjx.ui.authentication.presenter.PerfectNewInfoPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StatusViewUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.util.ViewUtil;
import com.jalrotro.xjx.widget.StatusView;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;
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

    /**
     * Convenience launcher; it adds no extras, so getIntent().getExtras() later forwarded to
     * AuthenticationSuccessActivity holds only what a caller's own intent carried.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PerfectNewInformationActivity.class));
    }

    @BindView(R.id.ll_back)
    LinearLayout mBackView;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.recycler_must_view)
    RecyclerView mRecyclerMustList;
    @BindView(R.id.recycler_higher_view)
    RecyclerView mRecyclerHighList;
    @BindView(R.id.step_status_view)
    StatusView step_status_view;
    @BindView(R.id.iv_current_authImg)
    ImageView mCurrentAuthImg;
    @BindView(R.id.tv_auth_tip)
    TextView mAuthTip;
    @BindView(R.id.tv_surplus_step)
    TextView mTopSurplusStep;
    @BindView(R.id.tv_base_titleTwo)
    TextView mBaseTitleTwo;
    @BindView(R.id.ll_describe)
    LinearLayout middleDescribeLayout;
    @BindView(R.id.tv_middle_tip)
    TextView mMiddleTipText;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.window_status_view)
    View windowStatusView;
    @BindView(R.id.tv_big_auth_desc)
    TextView tv_big_auth_desc;
    /**
     * Built once in initGuide; shown from onInfoLoaded only when the "register" preference flag is
     * 1.
     */
    private Controller guideController;


    private PerfectHighInfoAdapter highInfoAdapter;
    private PerfectBaseInfoAdapter baseInfoAdapter;

    /**
     * Assigned from each successful load and read by the basic-item click handler, so a tap's
     * position maps onto the list from the latest response.
     */
    private List<PerfectNewInfoBean.ItemBean.BasicsBean.ClassifyBean> basicClassifyList;
    private List<PerfectNewInfoBean.ItemBean.AdvancedBean.ClassifyBean> advancedClassifyList;

    /**
     * Latest response item; the summary-area click and the web-page branches of both item handlers
     * dereference it.
     */
    private PerfectNewInfoBean.ItemBean itemBean;
    private int surplusStep;
    private String authTip;
    private String title;

    /**
     * One parameter object reused for every Moxie launch; startMoxieAuth overwrites its function
     * field before each start.
     */
    private MxParam moxieParam;


    /**
     * Public static and reassigned in each initMoxie call, chosen by the app's debug flag between
     * the production and test key sets.
     */
    public static String userIdPrefix, moxieApiKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_new_information;
    }

    @Override
    public void initData() {
        // The view must be attached before the first load so the presenter can call back into
        // onInfoLoaded or showError.
        mPresenter.attachView(this);
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        mPresenter.loadPerfectInfo();

    }

    @Override
    public void initViews() {
        StatusBarUtil.setTranslucentStatus(this);
        if (StatusBarUtil.setStatusBarLightMode(this) != 0) {
            StatusBarUtil.setStatusBarLightMode(this);
            // In both branches the placeholder view is sized to the status bar; only the fallback
            // branch also gives it a solid grey background.
            adjustStatusBarHeight();
        } else {
            adjustStatusBarHeight();
            windowStatusView.setBackgroundColor(getResources().getColor(R.color.grey_maintext_color));
        }

        // Registers for refreshPerfectInfo, then posts an event asking another screen to close
        // itself.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new AuthenticationCenterEvent("finishBankInputPwdAct"));

        // Must run before anything reads the adapters, because initListeners creates them and
        // initMoxie, called inside it, attaches their click listeners.
        initListeners();

    }

    /**
     * 状态栏占位视图高度设为状态栏高度
     */
    public void adjustStatusBarHeight() {
        // The placeholder view keeps content below the translucent status bar by taking exactly
        // its height.
        ViewGroup.LayoutParams layoutParams = windowStatusView.getLayoutParams();
        layoutParams.height = ViewUtil.getStatusBarHeight(this);
        windowStatusView.setLayoutParams(layoutParams);
    }


    private void initListeners() {
        // 下拉刷新事件
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                mPresenter.loadPerfectInfo();
            }
        });

        mBackView.setOnClickListener(this::onBackClick);

        highInfoAdapter = new PerfectHighInfoAdapter(this);
        baseInfoAdapter = new PerfectBaseInfoAdapter(this);

        mRecyclerHighList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerMustList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerHighList.setAdapter(highInfoAdapter);
        mRecyclerMustList.setAdapter(baseInfoAdapter);
        // Starts the step indicator empty until the first response supplies the real step list.
        step_status_view.setSize(new ArrayList<>());

        // The SDK is initialised with the application context before initMoxie builds the
        // parameters used by later launches.
        MoxieSDK.init(getApplication());

        initMoxie();
        // The guide highlights the two recycler views, so they must already exist.
        initGuide();

    }


    void onBackClick(View view) {
        finish();
    }


    private void showItemInfo(PerfectNewInfoBean.ItemBean item) {
        // A null or empty item leaves every view unchanged.
        if (!StringUtil.isEmpty(item)) {

            title = item.getBasics().getTitle();
            surplusStep = item.getSurplusStep();
            authTip = item.getAuthTip();

            mBaseTitleTwo.setText(title);
            tv_big_auth_desc.setText(item.getAdvanced().getTitle());
            if (!Tool.isEmpty(item.getMiddleTip())) {
                SpannableString ss = new SpannableString(item.getMiddleTip());
                // Colors the final six characters of the middle tip; for a 20-character tip the
                // span covers indices 14 to 20.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE363F")), ss.length() - 6, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMiddleTipText.setText(ss);
            }
            // Shows the remaining-step count, for example "剩余2步:" when surplusStep is 2;
            // overwritten below when both levels are complete.
            mTopSurplusStep.setText("剩余" + surplusStep + "步:");
            mAuthTip.setText(authTip);

            if (!Tool.isEmpty(item.getImageUrl())) {
                Glide.with(this).load(item.getImageUrl()).into(mCurrentAuthImg);
            }

            //认证全部完成，隐藏滑动提示
            if (item.getBasics().getStatus() == 1 && item.getAdvanced().getStatus() == 1) {
                mTopSurplusStep.setText("认证完成！");
                middleDescribeLayout.setVisibility(View.GONE);
            }

            //设置认证进度
            if (item.getBasics().getStatus() == 0) {
                step_status_view.setSize(item.getBasics().getClassify());
                step_status_view.setStatus(item.getBasics().getClassify().size() - surplusStep);
            } else {
                step_status_view.setSize(item.getAdvanced().getClassify());
                step_status_view.setStatus(item.getAdvanced().getClassify().size() - surplusStep);
            }

        }
    }


    @Override
    public void onInfoLoaded(PerfectNewInfoBean response) {
        // Any exception while reading the nested response, such as a missing level, ends up in the
        // catch below, which stops the refresh spinner and shows a data-error toast.
        try {
            if (response != null) {
                // Pull-to-refresh loads reuse this callback, so the spinner has to be stopped
                // here.
                if (mRefresh.isRefreshing()) {
                    mRefresh.onRefreshComplete();
                }
                mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
                itemBean = response.getItem();

                // Called before the lists are stored, so the header and step indicator update even
                // when the item lists are later skipped.
                showItemInfo(itemBean);

                basicClassifyList = response.getItem().getBasics().getClassify();
                advancedClassifyList = response.getItem().getAdvanced().getClassify();
                // Clears any earlier no-data overlay before deciding what to show.
                StatusViewUtil.hide();
                //基础认证
                if (!CollectionUtils.isEmpty(basicClassifyList)) {
                    if (basicClassifyList.size() <= 0) {
                        StatusViewUtil.show(this, this::reload, StatusViewUtil.TYPE_NO_DATA,
                                "暂无数据");
                    }
                    // Both adapters are replaced only when the basic list is non-empty; otherwise
                    // they keep the previous response's items.
                    highInfoAdapter.clear();
                    baseInfoAdapter.clear();
                    highInfoAdapter.addAll(advancedClassifyList);
                    baseInfoAdapter.addAll(basicClassifyList);
                }
            }
            // One-shot guide: the flag is consumed by setting it to -1, so the guide is not shown
            // again by later loads.
            if (SpUtil.getInt("register") == 1) {
                guideController.show();
                SpUtil.putInt("register", -1);
            }
        } catch (Exception e) {
            if (mRefresh.isRefreshing()) {
                mRefresh.onRefreshComplete();
            }
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    void reload() {
        mPresenter.loadPerfectInfo();
    }


    /**
     * 初始化魔蝎参数及点击事件
     */
    private void initMoxie() {
        moxieParam = new MxParam();
        // The same debug flag selects both the user-id prefix and the API key, keeping test keys
        // paired with test ids.
        userIdPrefix = !App.getConfig().isDebugMode() ? KeyConfig.MOXIE_USER_ID_PREFIX : KeyConfig.MOXIE_USER_ID_PREFIX_TEST;
        moxieApiKey = !App.getConfig().isDebugMode() ? KeyConfig.MOXIE_API_KEY : KeyConfig.MOXIE_API_KEY_TEST;

        // The user id joins the prefix, the stored uid and the device id, e.g. uid 42 gives prefix
        // + "#u42#" + deviceId.
        moxieParam.setUserId(userIdPrefix + "#u" + SpUtil.getString("uid") + "#" + ViewUtil.getDeviceId(App.getContext()));
        moxieParam.setApiKey(moxieApiKey);
        // Turns off the SDK's own exit control; the error view built in createErrorView offers a
        // close action instead.
        moxieParam.setQuitDisable(true);//禁用退出
        moxieParam.setThemeColor("#4f68ff");
        final TitleParams params = new TitleParams.Builder()
                .backgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .build();
        moxieParam.setTitleParams(params);

        // Both adapters were created in initListeners, so this must run after them.
        baseInfoAdapter.setOnItemClick(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                onBasicItemClick(view, position);
            }
        });

        highInfoAdapter.setOnItemClick(this::onAdvancedItemClick);
        // The summary area dispatches on the item bean's own type, auth type and url rather than
        // on a list position.
        middleDescribeLayout.setOnClickListener(this::onSubmitClick);


    }


    void onBasicItemClick(View view, int position) {

        // Does nothing until a load has filled the list.
        if (!StringUtil.isEmpty(basicClassifyList)) {

            String itemType = basicClassifyList.get(position).getType();
            // Personal information is read from the first list item; its status gates every other
            // basic item below.
            String isPerfectInfo = basicClassifyList.get(0).getStatus();
            String basicAuthType = basicClassifyList.get(position).getAuthType();
            String phoneStatus = basicClassifyList.get(position).getStatus();

            // Type "1" opens native screens by auth type, "2" launches Moxie, "3" opens the item's
            // url in a web page.
            if (itemType.equals("1")) {
                //选择基本认证item
                if (basicAuthType.equals("personalInfo")) {
                    openActivity(PersonalInformationActivity.class);
                } else if (basicAuthType.equals("emergencyInfo")) {
                    if (isPerfectInfo.equals("1")) {
                        openActivity(AuthEmergencyContactActivity.class);
                    } else {
                        ToastUtil.showToast("请先完善个人信息");
                    }

                } else if (basicAuthType.equals("phoneInfo")) {
                    if (isPerfectInfo.equals("1")) {
                        // An already verified phone item goes to the success screen instead of
                        // restarting operator verification.
                        if (phoneStatus.equals("1")) {//认证成功
                            openActivityWithExtras(AuthenticationSuccessActivity.class, getIntent().getExtras());
                        } else {
                            openActivity(MobileOperatorActivity.class);
                        }

                    } else {
                        ToastUtil.showToast("请先完善个人信息");
                    }

                }


            } else if (itemType.equals("2")) {
                if (isPerfectInfo.equals("1")) {
                    startMoxieAuth(phoneStatus, moxieParam, basicAuthType);
                } else {
                    ToastUtil.showToast("请先完善个人信息");
                }

            } else if (itemType.equals("3")) {
                if (isPerfectInfo.equals("1")) {
                    // Reads the url through itemBean rather than basicClassifyList; both come from
                    // the same response.
                    openWebPage(itemBean.getBasics().getClassify().get(position).getUrl());
                } else {
                    ToastUtil.showToast("请先完善个人信息");
                }

            }
        }
    }


    /**
     * 高级认证item点击事件
     */
    private void onAdvancedItemClick(View view, int position) {
        if (!StringUtil.isEmpty(advancedClassifyList)) {
            String itemType = advancedClassifyList.get(position).getType();
            // Advanced items are gated on the whole basic level being complete, not on a single
            // item.
            int isPerfectBaseInfo = itemBean.getBasics().getStatus();
            String mHigherAuthType = advancedClassifyList.get(position).getAuthType();
            String mHigherPhoneAuthStatus = advancedClassifyList.get(position).getStatus();

            // Advanced items handle only types "2" and "3"; any other type does nothing.
            if (itemType.equals("2")) {//魔蝎认证
                if (isPerfectBaseInfo == 1) {
                    startMoxieAuth(mHigherPhoneAuthStatus, moxieParam, mHigherAuthType);
                } else {
                    ToastUtil.showToast("请先完善基础认证");
                }

            } else if (itemType.equals("3")) {
                if (isPerfectBaseInfo == 1) {
                    //H5方式跳转
                    openWebPage(itemBean.getAdvanced().getClassify().get(position).getUrl());
                } else {

                    ToastUtil.showToast("请先完善基础认证");
                }


            }
        }
    }


    /**
     * 中间描述区域点击事件
     */
    void onSubmitClick(View view) {
        // Reads itemBean without a null check, so it relies on a load having completed before the
        // summary area is tapped.
        dispatchAuthAction(itemBean.getType(), itemBean.getAuthType(), itemBean.getUrl(), moxieParam);
    }


    private void initGuide() {
        // alwaysShow(true) leaves repeat control to the "register" flag checked in onInfoLoaded,
        // and the two pages highlight the basic then the advanced grid.
        guideController = NewbieGuide.with(this).setLabel("guidePage")
                .alwaysShow(true)
                .addGuidePage(buildGuidePage(mRecyclerMustList, R.layout.view_guide))
                .addGuidePage(buildGuidePage(mRecyclerHighList, R.layout.view_guide_two))
                .build();
    }

    /**
     * 构建引导页
     */
    private GuidePage buildGuidePage(View view, @LayoutRes int layoutRes) {
        // Both guide pages fade in and out over 600 ms, and fillAfter keeps the final alpha once
        // an animation ends.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // Every guide page is dismissed by a tap anywhere, which then moves to the next page.
        return GuidePage.newInstance()
                .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE)
                .setLayoutRes(layoutRes)
                .setEverywhereCancelable(true)
                .setEnterAnimation(enterAnimation)
                .setExitAnimation(exitAnimation);
    }

    private void dispatchAuthAction(String authStatus, String basicAuthType, String highAuthUrl, MxParam moxieParam) {
        // Its first parameter is matched like an item type: "1" opens a native screen by auth
        // type, "2" launches Moxie, "3" opens the url; any other value does nothing.
        if (authStatus.equals("1")) {
            if (basicAuthType.equals("personalInfo")) {
                openActivity(PersonalInformationActivity.class);
            } else if (basicAuthType.equals("emergencyInfo")) {
                openActivity(AuthEmergencyContactActivity.class);
            } else if (basicAuthType.equals("phoneInfo")) {
                openActivity(MobileOperatorActivity.class);
            }
        } else if (authStatus.equals("2")) {
            startMoxieAuth(authStatus, moxieParam, basicAuthType);
        } else if (authStatus.equals("3")) {
            openWebPage(highAuthUrl);
        }

    }


    private void startMoxieAuth(String phoneAuthStatus, MxParam moxieParam, String basicAuthType) {
        // Status "1" means already verified, so the success screen opens with this activity's
        // extras instead of the SDK.
        if (phoneAuthStatus.equals("1")) {
            openActivityWithExtras(AuthenticationSuccessActivity.class, getIntent().getExtras());
        } else {
            // The shared parameter's function is set to the item's auth type so the SDK opens the
            // matching data source.
            moxieParam.setFunction(basicAuthType);
            startMoxie(moxieParam);
        }

    }

    /**
     * 启动魔蝎SDK
     */
    private void startMoxie(MxParam moxieParam) {

        MoxieSDK.getInstance().start(this, moxieParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContext, MoxieCallBackData callbackData) {
                if (callbackData != null) {
                    Log.d("PerfectInformation", "MoxieSDK Callback Data : " + callbackData.toString());
                    // Code 1 is the only case that closes the SDK from here; failure codes only
                    // show a toast and leave the SDK open.
                    switch (callbackData.getCode()) {
                        case 0:
                            ToastUtil.showToast("导入失败");
                            break;
                        case -3:
                            ToastUtil.showToast("导入失败(魔蝎数据服务异常)");
                            break;
                        case -2:
                            ToastUtil.showToast("导入失败(平台方服务问题)");
                            break;
                        case -4:
                            ToastUtil.showToast("导入失败(" + callbackData.getMessage() + ")");
                            break;
                        case 1:
                            Log.d("PerfectInformation", "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");

                            String taskType = callbackData.getTaskType();//任务类型
                            // Only the task type picks the success message; unknown types fall
                            // back to a generic one.
                            switch (taskType) {
                                case "email":
                                    //邮箱导入成功回调
                                    ToastUtil.showToast("邮箱导入成功");
                                    break;
                                case "jingdong":
                                    //京东导入成功回调
                                    ToastUtil.showToast("京东导入成功");
                                    break;
                                case "alipay":
                                    //支付宝导入成功回调
                                    ToastUtil.showToast("支付宝导入成功");
                                    break;
                                default:
                                    ToastUtil.showToast("导入成功");
                                    break;
                            }
                            // Closes the SDK screen; returning true then reports the callback as
                            // handled.
                            moxieContext.finish();

                            return true;
                        //任务登录中或采集中
                        case 2:
                            if (callbackData.isLoginDone()) {
                                Log.d("PerfectInformation", "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            } else {
                                Log.d("PerfectInformation", "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            }
                            break;
                    }
                }
                // Every other code, and a null callback payload, returns false.
                return false;
            }

            @Override
            public boolean onError(MoxieContext context, int errorCode, Throwable cause) {
                Log.e("PerfectInformation", "onError, throwable=" + cause.getMessage());
                // Error code 1 gets a custom view with a close action added to the SDK screen; any
                // other code falls back to the callback's default handling.
                if (errorCode == 1) {
                    View errorView = createErrorView(context);
                    context.addView(errorView);
                } else {
                    return super.onError(context, errorCode, cause);
                }
                return true;
            }
        });

    }

    /**
     * 创建网络错误视图
     *
     * @param moxieContext 回调句柄
     * @return 网络错误视图
     */
    private View createErrorView(final MoxieContext moxieContext) {
        // Inflated without a parent; MoxieContext.addView places it in the SDK's screen.
        View view = LayoutInflater.from(this).inflate(R.layout.moxie_error_layout, null);
        // Tapping the error text closes the SDK through the context captured from onError.
        view.findViewById(R.id.error_tv).setOnClickListener(v -> closeMoxie(moxieContext, v));
        return view;
    }


    /**
     * 关闭魔蝎数据界面
     */
    private static void closeMoxie(MoxieContext moxieContext, View view) {
        moxieContext.finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the user returns from a sub-screen, so statuses changed there show up.
        mPresenter.loadPerfectInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the same event name with both analytics agents on every resume.
        MobclickAgent.onEvent(this, "perfect_authentication");
        TCAgent.onEvent(this, "perfect_authentication");
    }

    /**
     * Delivered on the main thread, so the presenter call starts from the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPerfectInfo(AuthenticationRefreshEvent event) {
        mPresenter.loadPerfectInfo();
    }


    @Override
    public void showLoading(String title) {
        mLoadingLayout.setStatus(LoadingLayout.LOADING);

    }


    @Override
    public void hideLoading() {
        // Stops both the app-wide loading indicator and any pull-to-refresh spinner.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }


    @Override
    public void showError(String errorMsg, String string) {

        ToastUtil.showToast(errorMsg);
        // Only this exact message switches the layout to its no-network state; every other message
        // shows the generic error with that text.
        if ("网络不可用".equals(errorMsg)) {
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorMsg).setStatus(LoadingLayout.ERROR);
        }
        // Set on each error, so a retry always reloads through the presenter.
        mLoadingLayout.setOnReloadListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        mPresenter.loadPerfectInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks a listening fragment to refresh before this screen unregisters, then releases the
        // SDK.
        EventBus.getDefault().post(new FragmentRefreshEvent(9));
        EventBus.getDefault().unregister(this);
        MoxieSDK.getInstance().clear();
    }
}
