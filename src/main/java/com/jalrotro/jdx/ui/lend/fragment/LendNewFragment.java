/*
 * Drives the lending home screen: the presenter loads the index data, and onIndexLoaded spreads it
 * over the small-loan slider, the day picker and the fee total, the small and large loan status
 * panels, the announcement bar, the banner pager and the activity image. The slider and day clicks
 * update the shared loanAmount and loanDays fields. The fee text and the loan request chain
 * (tv_rent_btn, checkInformation, onCheckInformation, applyLoan) both read those fields.
 * Pull-to-refresh, EventBus events, bank binding, error retries and becoming visible again all
 * call loadIndex, which repaints everything. Two Handlers on the main thread auto-advance the
 * banner and refresh its adapter.
 */
package com.jalrotro.jdx.ui.lend.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.dialog.AlertFragmentDialog;
import com.jalrotro.jdx.dialog.AlertNewFragmentDialog;
import com.jalrotro.jdx.events.AuthenticationRefreshEvent;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.lend.activity.LendConfirmLoanActivity;
import com.jalrotro.jdx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.jdx.ui.lend.adapter.HomeBannerImageAdapter;
import com.jalrotro.jdx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.jdx.ui.lend.bean.CheckInformationBean;
import com.jalrotro.jdx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.jdx.ui.lend.bean.CustomerAnnouncementBean;
import com.jalrotro.jdx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.jdx.ui.lend.contract.LendContract;
import com.jalrotro.jdx.ui.lend.presenter.LendPresenter;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.TextViewUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.util.ViewUtil;
import com.jalrotro.jdx.util.manager.CustomerManager;
import com.jalrotro.jdx.widget.HomeSeekBar;
import com.jalrotro.jdx.widget.RollView;
import com.jalrotro.jdx.widget.ViewPagerIndicator;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 */
public class LendNewFragment extends BaseFragment<LendPresenter>
        implements View.OnClickListener, LendContract.View {
    /**
     * Lazily creates a single shared instance. onDestroyView sets it back to null, so a call after
     * the view is destroyed builds a new fragment instead of returning the old one.
     */
    public static LendNewFragment getInstance() {
        if (instance == null) {
            instance = new LendNewFragment();
        }
        return instance;
    }

    /**
     * Static holder for getInstance. It is cleared in onDestroyView.
     */
    public static LendNewFragment instance;
    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.vpIndicator)
    ViewPagerIndicator mPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPage;
    @BindView(R.id.roll_view)
    RollView mRollView;

    @BindView(R.id.ll_small_loan_layout)
    LinearLayout mSmallMoneyLayout;
    //大额弹层
    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;
    @BindView(R.id.ll_big_base_layout)
    LinearLayout ll_big_base_layout;

    //小额
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_rent_btn)
    TextView mTvRentBtn;
    @BindView(R.id.ll_calculate_layout)
    RelativeLayout mCalculateLayout;
    @BindView(R.id.ll_small_lend)
    LinearLayout ll_small_lend;
    //大额
    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
    //适配
    @BindView(R.id.statu_view)
    View statu_view;
    //公告
    @BindView(R.id.customer_announcement_layout)
    ViewGroup customer_announcement_layout;
    @BindView(R.id.customer_announcement_text_view)
    TextView customer_announcement_text_view;
    //活动图
    @BindView(R.id.active_image)
    ImageView active_image;

    @BindView(R.id.tv_minMoney)
    TextView mMinMoneyText;
    @BindView(R.id.tv_maxMoney)
    TextView mMaxMoneyText;
    @BindView(R.id.sb_money)
    HomeSeekBar mMoneySeekBar;
    @BindView(R.id.tv_loanMoney)
    TextView mLoanMoneyText;

    @BindView(R.id.tv_term)
    TextView tv_term;

    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;
    @BindView(R.id.tv_total_profit)
    TextView mTotalProfitText;
    @BindView(R.id.iv_information)
    ImageView mInformationImage;
    @BindView(R.id.ll_day_list)
    LinearLayout ll_day_list;
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
    @BindView(R.id.tv_bind_card_tip)
    TextView tv_bind_card_tip;
    //绑卡
    @BindView(R.id.ll_small_total)
    LinearLayout ll_small_total;
    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;
    @BindView(R.id.ll_card_btn)
    LinearLayout ll_card_btn;
    //大额按钮
    @BindView(R.id.ll_big_check_btn)
    LinearLayout ll_big_check_btn;
    @BindView(R.id.ll_big_pay_btn)
    LinearLayout ll_big_pay_btn;
    @BindView(R.id.ll_big_repay_btn)
    LinearLayout ll_big_repay_btn;
    @BindView(R.id.ll_big_overtime_btn)
    LinearLayout ll_big_overtime_btn;
    @BindView(R.id.ll_big_clean_btn)
    LinearLayout ll_big_clean_btn;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    //small_loans
    @BindView(R.id.rl_check_order)
    RelativeLayout rl_check_order;
    @BindView(R.id.rl_pay_money)
    RelativeLayout rl_pay_money;
    @BindView(R.id.rl_fail_money)
    RelativeLayout rl_fail_money;
    @BindView(R.id.rl_refuse_money)
    RelativeLayout rl_refuse_money;
    @BindView(R.id.rl_repay_order)
    RelativeLayout rl_repay_order;
    @BindView(R.id.rl_overtime_order)
    RelativeLayout rl_overtime_order;
    //big_loans
    @BindView(R.id.rl_big_check_order)
    RelativeLayout rl_big_check_order;
    @BindView(R.id.rl_big_pay_money)
    RelativeLayout rl_big_pay_money;
    @BindView(R.id.rl_big_fail_money)
    RelativeLayout rl_big_fail_money;
    @BindView(R.id.rl_big_refuse_money)
    RelativeLayout rl_big_refuse_money;
    @BindView(R.id.rl_big_repay_order)
    RelativeLayout rl_big_repay_order;
    @BindView(R.id.rl_big_overtime_order)
    RelativeLayout rl_big_overtime_order;
    @BindView(R.id.rl_big_clean_order)
    RelativeLayout rl_big_clean_order;

    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;

    @BindView(R.id.tv_check_loan_money)
    TextView tv_check_loan_money;
    @BindView(R.id.tv_check_loan_day)
    TextView tv_check_loan_day;
    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;


    @BindView(R.id.tv_pay_loan_money)
    TextView tv_pay_loan_money;
    @BindView(R.id.tv_pay_loan_day)
    TextView tv_pay_loan_day;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;

    @BindView(R.id.tv_fail_loan_money)
    TextView tv_fail_loan_money;
    @BindView(R.id.tv_fail_loan_day)
    TextView tv_fail_loan_day;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;

    @BindView(R.id.tv_next_loan_day)
    TextView tv_next_loan_day;
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;

    @BindView(R.id.tv_repay_day)
    TextView tv_repay_day;
    @BindView(R.id.tv_repay_loan_money)
    TextView tv_repay_loan_money;
    @BindView(R.id.tv_repay_loan_day)
    TextView tv_repay_loan_day;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;


    @BindView(R.id.tv_overtime_loan_money)
    TextView tv_overtime_loan_money;
    @BindView(R.id.tv_overtime_day)
    TextView tv_overtime_day;
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;
    @BindView(R.id.tv_overtime_rate)
    TextView tv_overtime_rate;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;

    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;

    @BindView(R.id.tv_speed)
    TextView tv_speed;

    @BindView(R.id.ll_rate_money)
    LinearLayout ll_rate_money;

    /**
     * Read only by onBankBound, which opens its bank url when this is non-null. No assignment
     * appears here, so that branch runs only if something else sets it.
     */
    HomeIndexResponseBean.ItemBean.LoanInfosBean loanInfos;

    //字体
    private Typeface typeface;

    //公告
    private CustomerAnnouncementBean announcement;
    /**
     * Fetched in initView before the first load starts, so refreshAnnouncement and the
     * announcement clicks can rely on it being set.
     */
    private CustomerManager customerManager;

    /**
     * Built in initBanner on each load where images are present. The main handler casts the
     * pager's adapter back to this type to push new data.
     */
    private HomeBannerImageAdapter bannerAdapter;
    /**
     * Amount chosen on the slider: an amounts-list entry divided by 100 (integer division). It is
     * used by the fee total, by submitLoanRequest and by the speed url in onConfirmLoan.
     */
    private int loanAmount;//借款金额
    /**
     * Last amounts-list entry, read before any trimming. It sets the slider range (maxAmountFen /
     * 10000 * 100) and is the divisor in the fee scaling of updateTotalProfit.
     */
    private int maxAmountFen;
    /**
     * Selected term in days. It starts as the last daysList entry and is changed by day clicks. It
     * picks the fee row in updateTotalProfit and is sent with the loan request.
     */
    private int loanDays;//借款天数

    //user
    private String largeAmount;
    /**
     * Switches the large-loan panels in showBigLoanStatus. It is set only while logged in with a
     * user present, and event type 1 clears it to null.
     */
    private String largeEvaluateStatus;//额度评估状态
    /**
     * Checked by onBigLoanClick: "0" sends the user to the information screen, "1" opens the
     * large-loan flow.
     */
    private String largeVerifyStatus;//资料验证状态：0资料未填写、1已填写

    /**
     * Id of the first large-loan order. It goes into every large-loan web url built with
     * HttpManager.getUrl.
     */
    private int loanOrderId;

    /**
     * "0" opens the confirm activity and "1" opens the speed web page in onConfirmLoan. It is also
     * passed on in buildBigLendParams.
     */
    private String speedOpen;
    /**
     * Set only for large statuses "1004" and "11", from the last largeAvailabelAmount entry.
     * buildBigLendParams prefers it over the list.
     */
    private String maxLargeAmount;
    private String speedUrl;
    /**
     * The index item. Most status branches and click handlers read it, so it must be loaded before
     * those clicks run.
     */
    private HomeIndexResponseBean.ItemBean item;
    /**
     * The large-loan block. Its first product feeds the header text and buildBigLendParams.
     */
    private HomeIndexResponseBean.BigAmountData bigAmountData;
    /**
     * Kept so the slider listener and the small status branch can read the same list that
     * onIndexLoaded trimmed.
     */
    private HomeIndexResponseBean.AmountDaysListBean amountDaysList;
    /**
     * Kept only from a logged-in load. The large status branches "1004" and "11" and
     * buildBigLendParams read it.
     */
    private HomeIndexResponseBean.UserBean user;
    /**
     * Starts as an empty list so initBanner and the main handler can take its size before the
     * first load. onIndexLoaded then replaces it with the server list.
     */
    private List<HomeIndexResponseBean.IndexImagesBean> indexImages = new ArrayList<>();
    private String speedOpenBig;
    private String activeUrl;
    /**
     * Set to "failed" when showErrorMsg receives that flag. Nothing shown here reads it.
     */
    private String pageStatus;

    //图片轮播
    private ImageHandler imageHandler = new ImageHandler(new WeakReference<>(this));

    //时间选择
    private List<TextView> dayViews = new ArrayList<>();
    /**
     * Written by each getBaseUrl call and returned by it. The value is recomputed on every call,
     * not cached.
     */
    private String baseUrl;
    //费用
    private double creditFee;
    /**
     * Scaled account fee from the last updateTotalProfit match, kept alongside creditFee and
     * interestFee.
     */
    private double accountFee;
    private double interestFee;
    /**
     * "1" shows the small-loan section at the end of showSmallLoanStatus. Any other value hides
     * it.
     */
    private String smallAmountOpen;

    private AlertFragmentDialog.Builder dialogBuilder = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_new_main;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view so its callbacks (onIndexLoaded, showErrorMsg and the
        // others) reach this fragment.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        //状态栏
        initStatusBar();

        // Registered before the first loadIndex so refresh events posted during that load are
        // received. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        //下拉刷新
        initRefresh();
        //公告
        customerManager = CustomerManager.getInstance();
        //字体
        initTypefaceAndLoading();
    }

    // ==========状态栏========
    private void initStatusBar() {
        // Makes the status bar translucent first. The spacer view below is then sized to fill the
        // area it no longer covers.
        ViewUtil.setTranslucentStatus(getActivity());
        //设置view高度
        if (StatusBarUtil.statusBarLightMode(getActivity()) == 0) {
            ViewGroup.LayoutParams layoutParams = statu_view.getLayoutParams();
            layoutParams.height = ViewUtil.getStatusBarHeight(getActivity());
            statu_view.setLayoutParams(layoutParams);
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        } else {
            StatusBarUtil.statusBarLightMode(getActivity());
        }
    }

    //字体加载
    private void initTypefaceAndLoading() {
        // The bold font is loaded once here. The amount texts use it after each load.
        typeface = Typeface
                .createFromAsset(getActivity().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        // Puts the loading layout into status 4 before the first request. onIndexLoaded switches
        // it to 0 and showErrorState to 2.
        mLoadingLayout.setStatus(4);
        mPresenter.loadIndex();//请求接口
    }

    //================共同需求==============

    //公告
    private void showAnnouncement(HomeIndexResponseBean data) {
        // A null announcement leaves the old bar and its text as they were. Only a non-null one
        // replaces the field and repaints the bar.
        final CustomerAnnouncementBean announcementBean = data.getCustomerAnnouncementBean();
        if (announcementBean != null) {
            announcement = announcementBean;
            refreshAnnouncement();
        }
    }

    //获取接口成功的数据
    @Override
    public void onIndexLoaded(HomeIndexResponseBean data) {
        // Any exception thrown while applying the data is caught at the bottom and shown as a
        // single toast. When that happens, the views updated before the throw keep their new state
        // and the rest keep the old.
        try {
            //是否显示公告
            showAnnouncement(data);
            // The refresh spinner stops first so it ends even if a later step throws.
            if (mRefresh.isRefreshing()) {//关闭刷新
                mRefresh.onRefreshComplete();
            }
            mLoadingLayout.setStatus(0);
            item = data.getItem();

            // User fields are taken only when logged in with a user present. Otherwise the large
            // status fields keep their values from the previous load.
            if (App.getConfig().isLogin()) {
                if (!StringUtil.isEmpty(data.getUser())) {
                    user = data.getUser();
                    largeEvaluateStatus = user.getLargeEvaluateStatus();
                    largeVerifyStatus = user.getLargeVerifyStatus();
                    largeAmount = user.getLargeAmount();
                }
            }

            bigAmountData = data.getBigAmountData();
            smallAmountOpen = item.getSmallAmountOpen();
            //小额滑动数据
            List amounts = data.getAmount_days_list().getAmounts();
            //小额天数
            List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList = data.getAmount_days_list().getDaysList();
            // Trims the slider list when it has more than 2 entries. The list [50000, 100000,
            // 150000, 155000] gives maxAmountFen = 155000; 155000 % 10000 = 5000, so 155000 is
            // removed and 150000 becomes the last entry. A last entry equal to the one before it
            // is also removed.
            if (amounts != null) {
                if (amounts.size() > 2) {
                    // 滑块最大值
                    maxAmountFen = (int) amounts.get(amounts.size() - 1);
                    if (amounts.get(amounts.size() - 1).equals(amounts.get(amounts.size() - 2))) {
                        amounts.remove(amounts.size() - 1);
                    } else {
                        //小于整万去掉
                        if ((int) amounts.get(amounts.size() - 1) % 10000 != 0) {
                            amounts.remove(amounts.size() - 1);
                        }
                    }
                }
            }
            // The default term is the last day entry. A days list that is present but empty throws
            // here.
            if (daysList != null) {
                loanDays = Integer.parseInt(daysList.get(daysList.size() - 1).getDays());
            }
            //大额
            int bigMaxTime = bigAmountData.getProducts().get(0).getMaxPeriods();
            BigDecimal dayRate = bigAmountData.getProducts().get(0).getDayRate();
            int maxAmout = bigAmountData.getProducts().get(0).getMaxAmount();
            TextViewUtil.setAmountText(tv_big_maxMoney, maxAmout);
            tv_big_maxMoney.setTypeface(typeface);
            tv_term.setText("最多" + bigMaxTime + "期,日息低至");
            tv_big_rate.setText(dayRate + "%");
            //小额滑块
            this.amountDaysList = data.getAmount_days_list();
            //轮播
            mRollView.setContent(data.getUser_loan_log_list());
            //图片轮播
            indexImages = data.getIndex_images();
            //滑块初始化
            mMoneySeekBar.setMax(maxAmountFen / 10000 * 100);
            // The max and the progress use the same value, so the thumb starts at the far right.
            // With maxAmountFen 155000 both are 155000 / 10000 * 100 = 1500.
            mMoneySeekBar.setProgress(maxAmountFen / 10000 * 100);
            mMoneySeekBar.updateProgress(maxAmountFen / 10000 * 100, true);
            //滑块最大值
            mMinMoneyText.setText((int) amounts.get(0) / 10000 * 100 + "元");
            mMaxMoneyText.setText(maxAmountFen / 10000 * 100 + "元");
            // Shows the last remaining list entry, the same amount that loanAmount takes below.
            mLoanMoneyText.setText(String.valueOf(new DecimalFormat("0.00").format((int) amounts.get(amounts.size() - 1) / 100)));
            mLoanMoneyText.setTypeface(typeface);

            //loanAmount是借款金额
            loanAmount = (int) amountDaysList.getAmounts().get(amounts.size() - 1) / 100;

            //总利润
            updateTotalProfit(amountDaysList.getDaysList());
            //天数列表
            showDayList(amountDaysList.getDaysList());
            //设置viewpager
            initBanner();
            //借款状态
            showSmallLoanStatus();
            showBigLoanStatus(bigAmountData);
            //滑动监听
            setupSeekBar();

            // Posted after initBanner has set the adapter, so the main handler's cast of
            // mViewPage.getAdapter() finds one whenever images exist.
            handler.sendEmptyMessage(1);

            //活动图片
            showRedImage(data);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    //活动图片
    private void showRedImage(HomeIndexResponseBean data) {
        // Runs only when data and redOpen are non-empty. The image is shown only for "1", but its
        // url and target link are stored in either case.
        if (!(StringUtil.isEmpty(data) || StringUtil.isEmpty(data.getItem().getRedOpen()))) {
            active_image.setVisibility(data.getItem().getRedOpen().equals("1") ? View.VISIBLE : View.GONE);
            Tool.loadImage((Context) getActivity(), data.getItem().getRedImageUrl(), active_image);
            activeUrl = data.getItem().getRedUrl();
        }
    }

    //公告显示
    private void setAnnouncementVisible(boolean visible) {
        customer_announcement_layout.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    //刷新公告内容
    private void refreshAnnouncement(){
        // customerManager decides, for example after markClosed, whether the current announcement
        // still appears.
        if(!customerManager.shouldShow(announcement)){
            setAnnouncementVisible(false);
        }else{
            setAnnouncementVisible(true);
            // Selecting the text view lets it scroll a long title, as a marquee-style TextView
            // does only while selected.
            customer_announcement_text_view.setSelected(true);
            customer_announcement_text_view.setText(announcement.getTitle());
        }
    }


    //小额借款状态
    private void showSmallLoanStatus() {
        // A null item leaves all small panels unchanged. The speed fields are refreshed here on
        // every load for onConfirmLoan and buildBigLendParams.
        if (item != null) {
            this.speedOpen = item.getSpeedOpen();
            this.speedUrl = item.getSpeedUrl();
            this.speedOpenBig = item.getSpeedOpenBig();
            //消息点
            if (!Tool.isEmpty(item.getMainCount() + "")) {
                mInformationImage.setImageResource(item.getMainCount() > 0 ? R.mipmap.info_point_icon : R.mipmap.icon_message);
            }
            //小额借款
            int verify_loan_pass = item.getVerify_loan_pass();
            String evaluation_flag_status = item.getEvaluation_flag_status();
            //判断登录
            if (App.getConfig().isLogin()) {
                // Only logged-in users with verify_loan_pass 1 reach the evaluation branches.
                // Every other case shows the plain amount entry.
                if (verify_loan_pass == 1) {
                    mTvRentBtn.setText("立即申请");
                    if (!TextUtils.isEmpty(evaluation_flag_status)) {
                        // "0": the calculator is shown with a "calculating" text. auth_bank "0"
                        // also shows the bind-card button, and "1" shows a wait tip without the
                        // button.
                        if (evaluation_flag_status.equals("0")) {
                            showSmallCalculator();
                            if (item.getAuth_bank().equals("0")) {
                                tv_bind_card_tip.setVisibility(View.VISIBLE);
                                tv_bind_card_tip.setText("请先点击绑卡");
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_text1.setText("额度计算中");
                                ll_card_btn.setVisibility(View.VISIBLE);
                            } else if (item.getAuth_bank().equals("1")) {
                                tv_bind_card_tip.setVisibility(View.VISIBLE);
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_text1.setText("额度计算中");
                                tv_bind_card_tip.setText("请耐心等待");
                                ll_card_btn.setVisibility(View.GONE);
                            }
                        } else if (evaluation_flag_status.equals("1")) {
                            // The list was trimmed only when it had more than 2 entries, so size 2
                            // here means an untouched two-entry list. That case shows the
                            // zero-credit text.
                            if (amountDaysList.getAmounts().size() == 2) {
                                tv_text1.setText("您的授信额度为:0元，请保持良好信用");
                                tv_bind_card_tip.setVisibility(View.GONE);
                                ll_card_btn.setVisibility(View.GONE);
                                showSmallCalculator();
                            } else {
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_bind_card_tip.setVisibility(View.GONE);
                                // Same truncation as the max label: 155000 becomes 1500.
                                tv_text1.setText("您的授信额度为:" + (maxAmountFen / 10000 * 100) + "元");
                                if (item.getAuth_bank().equals("0")) {
                                    showSmallCalculator();
                                    ll_card_btn.setVisibility(View.VISIBLE);
                                } else if (item.getAuth_bank().equals("1")) {
                                    showSmallAmountEntry();
                                }
                            }
                        }
                    }
                } else {
                    showSmallAmountEntry();
                }
            } else {
                showSmallAmountEntry();
            }
            // Chooses one small order panel from loan_infos.status. Statuses "12" and any value
            // not listed hide the whole small block.
            if (!StringUtil.isEmpty(item.getLoan_infos())) {
                ll_small_total.setVisibility(View.VISIBLE);
                String status = item.getLoan_infos().getStatus();
                if (status.equals("1")) {
                    showLoanPanel(1, rl_check_order);
                    // Integer division drops the remainder: "123456" shows 1234, while the double
                    // division in statuses "9" and "10" shows 1234.56.
                    tv_check_loan_money.setText((Integer.parseInt(item.getLoan_infos().getAmount()) / 100) + "元");
                    tv_check_loan_day.setText(item.getLoan_infos().getLoanTerm() + "天");
                } else if (status.equals("7")) {
                    showLoanPanel(1, rl_pay_money);
                    tv_pay_loan_money.setText((Integer.parseInt(item.getLoan_infos().getAmount()) / 100) + "元");
                    tv_pay_loan_day.setText(item.getLoan_infos().getLoanTerm() + "天");
                    tv_speed.setVisibility(item.getLoan_infos().getSpeedStatus() == 1 ? View.VISIBLE : View.GONE);
                } else if (status.equals("8")) {
                    showLoanPanel(1, rl_fail_money);
                    tv_fail_loan_money.setText((Integer.parseInt(item.getLoan_infos().getAmount()) / 100) + "元");
                    tv_fail_loan_day.setText(item.getLoan_infos().getLoanTerm() + "天");
                } else if (status.equals("2")) {
                    showLoanPanel(1, rl_refuse_money);
                    tv_next_loan_day.setText("距离下次申请还有" + item.getNext_loan_day() + "天");
                } else if (status.equals("9")) {
                    // Statuses "9" and "10" can also raise the daily reminder dialog before
                    // filling their panel. The dialog's button opens the repayment url in the
                    // small web view.
                    showLoanReminderDialog(smallLoanType, "show", smallRepayStartKey, smallRepayEndKey,
                            "您剩余还款时间为" + item.getLoan_infos().getLastRepaymentD() + "天，应还金额为" + Double.parseDouble(item.getLoan_infos().getAmount()) / 100.0 + "元，按时还款还有最高2000元额度提升哦！", item.getLoan_infos().getRepaymentUrl());
                    showLoanPanel(1, rl_repay_order);
                    tv_repay_loan_money.setText(Double.parseDouble(item.getLoan_infos().getAmount()) / 100 + "元");
                    // abs makes a negative term display as positive.
                    tv_repay_loan_day.setText(Math.abs(Integer.parseInt(item.getLoan_infos().getLoanTerm())) + "天");
                    tv_repay_day.setText("离还款还有" + item.getLoan_infos().getLastRepaymentD() + "天");
                } else if (status.equals("10")) {
                    showLoanReminderDialog(smallLoanType, "show", smallOverStartKey, smallOverEndKey,
                            "您已逾期" + Math.abs(item.getLoan_infos().getLastRepaymentD()) + "天，总金额为" + Double.parseDouble(item.getLoan_infos().getAmount()) / 100.0 + "元，请您尽快还款，以免影响个人信用！", item.getLoan_infos().getRepaymentUrl());
                    showLoanPanel(1, rl_overtime_order);
                    tv_overtime_loan_money.setText(Double.parseDouble(item.getLoan_infos().getAmount()) / 100 + "元");
                    tv_overtime_day.setText("已逾期" + Math.abs(item.getLoan_infos().getLastRepaymentD()) + "天");
                    // The late-fee row appears only when planLateFeeStatus is "1". The fee is
                    // divided by 100 as a double.
                    if (item.getLoan_infos().getPlanLateFeeStatus().equals("1")) {
                        ll_rate_money.setVisibility(View.VISIBLE);
                        tv_overtime_rate.setText(Double.parseDouble(item.getLoan_infos().getPlanLateFee()) / 100 + "元");
                    } else {
                        ll_rate_money.setVisibility(View.GONE);
                    }
                } else if(status.equals("12")){
                    ll_small_total.setVisibility(View.GONE);
                }else {
                    ll_small_total.setVisibility(View.GONE);
                }
            } else {
                // With no loan_infos, all six small panels are hidden, but ll_small_total keeps
                // whatever the branches above set.
                rl_check_order.setVisibility(View.GONE);
                rl_pay_money.setVisibility(View.GONE);
                rl_fail_money.setVisibility(View.GONE);
                rl_refuse_money.setVisibility(View.GONE);
                rl_repay_order.setVisibility(View.GONE);
                rl_overtime_order.setVisibility(View.GONE);
            }
            // smallAmountOpen is non-null for this call, since onIndexLoaded has already read it
            // from the same item.
            ll_small_lend.setVisibility(smallAmountOpen.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    //大额借款状态
    private int lateDays = 0;
    /**
     * Like lateDays, this is set only when the first order carries a repayment block. Otherwise it
     * keeps its value from the previous load.
     */
    private double repaymentAmount = 0.00;

    /**
     * Fills the large-loan header and the large panels from the first order and
     * largeEvaluateStatus. A null data does nothing, and a null status shows the empty entry
     * layout.
     */
    private void showBigLoanStatus(HomeIndexResponseBean.BigAmountData data) {
        int logLoanTerm = 0;
        String logLoanAmount = "";
        if (data != null) {
            if (!StringUtil.isEmpty(data.getLoanOrderDto())) {
                // Only the first order is used. The id is kept in the field for the progress and
                // repayment web urls.
                loanOrderId = data.getLoanOrderDto().get(0).getId();
                logLoanAmount = data.getLoanOrderDto().get(0).getOrderAmount();
                logLoanTerm = data.getLoanOrderDto().get(0).getPeriods();
                if (!StringUtil.isEmpty(data.getLoanOrderDto().get(0).getIndexRepaymentDto())) {
                    lateDays = data.getLoanOrderDto().get(0).getIndexRepaymentDto().getLateDay();
                    repaymentAmount = data.getLoanOrderDto().get(0).getIndexRepaymentDto().getCurrentRepaymentAmount();
                }
            }
            if (largeEvaluateStatus != null) {
                if (largeEvaluateStatus.equals("1001")) {
                    showBigEmpty();
                } else if (largeEvaluateStatus.equals("1002")) {
                    showBigCardBind();
                    if (item.getAuth_bank().equals("0")) {
                        tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setText("请先点击绑卡");
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_text1.setText("额度计算中");
                        ll_big_card_btn.setVisibility(View.VISIBLE);
                    } else if (item.getAuth_bank().equals("1")) {
                        tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_text1.setText("额度计算中");
                        tv_big_bind_card_tip.setText("请耐心等待");
                        ll_big_card_btn.setVisibility(View.GONE);
                    }
                } else if (largeEvaluateStatus.equals("1004")) {
                    tv_big_text1.setVisibility(View.VISIBLE);
                    tv_big_bind_card_tip.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(user.getLargeAvailabelAmount()) && user.getLargeAvailabelAmount().size() >= 1) {
                        maxLargeAmount = user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size() - 1);
                        // The last available amount becomes both the text and the header maximum,
                        // for example "50000" gives 50000 in both.
                        tv_big_text1.setText("授信额度:" + Integer.parseInt(maxLargeAmount) + "元,请绑卡提款");
                        TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxLargeAmount));
                    }
                    if (!TextUtils.isEmpty(item.getAuth_bank())) {
                        if (item.getAuth_bank().equals("0")) {
                            ll_big_card_btn.setVisibility(View.VISIBLE);
                            showBigCardBind();
                        } else if (item.getAuth_bank().equals("1")) {
                            ll_big_card_btn.setVisibility(View.GONE);
                            showBigEmpty();
                        }
                    }
                } else if (largeEvaluateStatus.equals("0")) {//审核中
                    showLoanPanel(2, rl_big_check_order);
                    tv_big_check_loan_money.setText(logLoanAmount + "元");
                    tv_big_check_loan_day.setText(logLoanTerm + "个月");
                } else if (largeEvaluateStatus.equals("-3")) {//拒绝
                    showLoanPanel(2, rl_big_refuse_money);
                    if (!StringUtil.isEmpty(data.getLoanOrderDto())) {
                        tv_big_next_loan_day.setText("距离下次申请还有:" + data.getLoanOrderDto().get(0).getQuietPeriod() + "天");
                    }
                } else if (largeEvaluateStatus.equals("22")) {//放款中
                    showLoanPanel(2, rl_big_pay_money);
                    tv_big_pay_loan_money.setText(logLoanAmount + "元");
                    tv_big_pay_loan_day.setText(logLoanTerm + "个月");
                } else if (largeEvaluateStatus.equals("-10")) {//放款失败
                    showLoanPanel(2, rl_big_fail_money);
                    tv_big_fail_loan_money.setText(logLoanAmount + "元");
                    tv_big_fail_loan_day.setText(logLoanTerm + "个月");
                } else if (largeEvaluateStatus.equals("10") || largeEvaluateStatus.equals("21")) {//还款中
                    // The repay url is HttpManager.getUrl(getBaseUrl(), uid, loanOrderId, ""). The
                    // "uid" preference must parse as an int.
                    showLoanReminderDialog(bigLoanType, "show", bigRepayStartKey, bigRepayEndKey,
                            "您本期剩余还款时间为" + lateDays + "天，应还金额为" + repaymentAmount + "元，按时还款还有最高2000元额度提升哦！", HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    showLoanPanel(2, rl_big_repay_order);
                    tv_big_repay_day.setText("离还款还剩" + lateDays + "天");
                    tv_big_repay_loan_money.setText(repaymentAmount + "元");
                    tv_big_repay_loan_day.setText(logLoanTerm + "个月");
                } else if (largeEvaluateStatus.equals("-11")) {//逾期中
                    showLoanReminderDialog(bigLoanType, "show", bigOverStartKey, bigOverEndKey,
                            "您已逾期" + lateDays + "天，总金额为" + repaymentAmount + "元，请您尽快还款，以免影响个人信用！", HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    showLoanPanel(2, rl_big_overtime_order);
                    tv_big_overtime_day.setText("已逾期" + lateDays + "天");
                    tv_big_overtime_loan_money.setText(repaymentAmount + "元");
                    // In this branch tv_big_overtime_rate shows the period count in months.
                    tv_big_overtime_rate.setText(logLoanTerm + "个月");
                } else if (largeEvaluateStatus.equals("50")) {//清收
                    showLoanPanel(2, rl_big_clean_order);
                    tv_big_clean_loan_money.setText(repaymentAmount + "元");
                } else if (largeEvaluateStatus.equals("11")) {
                    showBigEmpty();
                    if (!StringUtil.isEmpty(user.getLargeAvailabelAmount()) && user.getLargeAvailabelAmount().size() >= 1) {
                        maxLargeAmount = user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size() - 1);
                        TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxLargeAmount));
                    }
                }else{
                    showBigEmpty();
                }
            } else {
                showBigEmpty();
            }
        }
    }

    //弹窗日期存储键
    private String smallRepayStartKey = "small_repay_start", smallRepayEndKey = "small_repay_end", smallOverStartKey = "small_over_start", smallOverEndKey = "small_over_end";
    /**
     * Preference keys for the reminder dialog. Each start/end pair records the day the dialog last
     * appeared and the day it was last checked.
     */
    private String bigRepayStartKey = "bigl_repay_start", bigRepayEndKey = "big_repay_end", bigOverStartKey = "bigl_over_start", bigOverEndKey = "big_over_end";
    /**
     * Passed as loanType. The dialog's button compares against smallLoanType to pick the small or
     * the large web view.
     */
    private String smallLoanType = "small", bigLoanType = "big";
    //弹窗提示
    private Date todayDate;
    private Date currentDate;
    private SimpleDateFormat dateFormat;
    private String todayText;
    private String currentDateText;

    /**
     * Shows the reminder at most once per day for each key pair. Today is always written under
     * endDateKey. The dialog appears when the showOrDismiss preference is still empty or the
     * stored start day differs from today. Showing it sets that preference to "dismiss" and the
     * start day to today, so later calls that day are skipped.
     */
    private void showLoanReminderDialog(String loanType, String showOrDismiss, final String startDateKey, String endDateKey, String content, final String url) {
        currentDate = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayText = dateFormat.format(currentDate);

        SpUtil.putString(endDateKey, todayText);//为结束日期赋值

        // On the first run the preference is empty, so the dialog shows. After that only a new
        // day, where the start key still holds an earlier day, makes it show again.
        if (Tool.isEmpty(SpUtil.getString(showOrDismiss)) || !SpUtil.getString(startDateKey).equals(SpUtil.getString(endDateKey))) {
            SpUtil.putString(showOrDismiss, "dismiss");//弹出过为dismiss

            todayDate = new Date();
            currentDateText = dateFormat.format(todayDate);

            SpUtil.putString(startDateKey, currentDateText);//为弹出窗口日期赋值

            // "再等等" (left) only closes the dialog. The right button opens url only when it is
            // non-empty.
            new AlertNewFragmentDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(content)
                    .setLeftButtonText("再等等")
                    .setRightButtonText("去还款")
                    .setCancelable(true)
                    .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {

                        @Override
                        public void onRightClick() {
                            if (!TextUtils.isEmpty(url)) {
                                if (loanType.equals(smallLoanType)) {
                                    toWebView(url);
                                } else {
                                    toLargeWebView(url);
                                }
                            }
                        }
                    }).show();

        }
    }

    //输入金额
    public void showSmallCalculator() {
        // The small block and its calculator are shown and the plain amount entry is hidden. The
        // order panels are left unchanged.
        ll_small_total.setVisibility(View.VISIBLE);
        mCalculateLayout.setVisibility(View.VISIBLE);
        mSmallMoneyLayout.setVisibility(View.GONE);
    }

    //借款面板显示
    public void showLoanPanel(int loanTyep, View view) {
        // Type 1 hides the small entry and calculator and shows only view among the six small
        // panels. Type 2 does the same with the seven large panels after hiding the large
        // calculator and entry. A view not in the list leaves every panel hidden, and other types
        // change nothing.
        if (loanTyep == 1) {
            // 1为小额显示
            hideSmallPanel();
            View[] smallPanelLayouts = new View[]{rl_check_order, rl_pay_money, rl_fail_money, rl_refuse_money, rl_repay_order, rl_overtime_order};
            for (View iView : smallPanelLayouts) {
                if (view.equals(iView)) {
                    iView.setVisibility(View.VISIBLE);
                } else {
                    iView.setVisibility(View.GONE);
                }
            }
        }
        if (loanTyep == 2) {
            // 2为大额显示
            hideBigCalculate();
            View[] bigPanelLayouts = new View[]{rl_big_check_order, rl_big_pay_money, rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order,
                    rl_big_overtime_order, rl_big_clean_order};
            for (View iView : bigPanelLayouts) {
                if (view.equals(iView)) {
                    iView.setVisibility(View.VISIBLE);
                } else {
                    iView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides both small input layouts. The order panels are left to the caller.
     */
    public void hideSmallPanel() {
        mSmallMoneyLayout.setVisibility(View.GONE);
        mCalculateLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the whole small block and shows only the plain amount entry.
     */
    public void showSmallAmountEntry() {
        ll_small_total.setVisibility(View.GONE);
        mSmallMoneyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the large bind-card area in place of the large entry layout.
     */
    public void showBigCardBind() {
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    /**
     * Both large input layouts are hidden so that only an order panel remains.
     */
    public void hideBigCalculate() {
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    /**
     * Hides the calculator and all seven large order panels, leaving only the entry layout. It is
     * used as the default for unknown or null statuses.
     */
    private void showBigEmpty() {
        View[] bigPanelLayouts = new View[]{rl_big_calculate_layout, rl_big_check_order, rl_big_pay_money, rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order,
                rl_big_overtime_order, rl_big_clean_order};
        for (View iView : bigPanelLayouts) {
            iView.setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);
    }

    // ============滑动========
    //天数列表
    private void showDayList(final List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList) {
        // Old day views are removed from the layout before rebuilding. The last view added to
        // dayViews is then selected to match the default loanDays.
        ll_day_list.removeAllViews();
        for (int i = 0; i < daysList.size(); i++) {
            ll_day_list.addView(createDayView(daysList, daysList.get(i)));
        }
        dayViews.get(dayViews.size() - 1).setSelected(true);//默认选中最后一个
    }

    //创建天数显示
    private View createDayView(final List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList, HomeIndexResponseBean.AmountDaysListBean.DaysListBean daysBean) {
        // Each button shows "<days>天". Its text color and background come from selectors keyed to
        // the selected state.
        TextView mDayView = new TextView(getActivity());
        mDayView.setGravity(Gravity.CENTER);
        mDayView.setText(daysBean.getDays() + "天");
        mDayView.setTextSize(15);
        mDayView.setWidth(40);
        mDayView.setTextColor(getResources().getColorStateList(R.color.selector_days_text_color));
        mDayView.setBackgroundResource(R.drawable.selector_days_list);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(30, 0, 0, 0);
        mDayView.setLayoutParams(lp);

        mDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The clicked view is selected first. The loop then deselects every other view and
                // parses its own text: "14天" loses the characters in U+4E00–U+9FA5 and becomes
                // "14". Each pass also recomputes the fee total with the new loanDays.
                TextView selectView = (TextView) v;
                selectView.setSelected(true);
                for (TextView dayView : dayViews) {
                    if (!dayView.equals(v) && selectView.isSelected()) {
                        dayView.setSelected(false);
                        String day = selectView.getText().toString();
                        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
                        Matcher m = p.matcher(day);
                        day = m.replaceAll("");
                        loanDays = Integer.parseInt(day.trim());
                        //刷新利率
                        updateTotalProfit(daysList);
                    }
                }
            }
        });
        dayViews.add(mDayView);
        return mDayView;
    }

    //滑动
    private void setupSeekBar() {
        // The seek bar works in units of 100 per amounts-list entry, so the list index is the
        // progress rounded to the nearest hundred.
        mMoneySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (amountDaysList != null) {
                    // Rounding example: progress 1249 gives (1249 + 50) / 100 = 12, and 1250 gives
                    // 13. An index past the list end, such as 15 with 15 entries, is clamped to
                    // 14.
                    int seekBarProgress = (progress + 50) / 100;
                    if (seekBarProgress >= amountDaysList.getAmounts().size()) {
                        seekBarProgress = amountDaysList.getAmounts().size() - 1;
                    }
                    //滑动变化是借款金额
                    loanAmount = (int) amountDaysList.getAmounts().get(seekBarProgress) / 100;
                    //刷新利率
                    updateTotalProfit(amountDaysList.getDaysList());
                    //变化的金额
                    mLoanMoneyText.setText(String.valueOf(new DecimalFormat("0.00").format(loanAmount)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // Snaps the released thumb to the nearest hundred: 1234 + 50 = 1284, and 1284 /
                // 100 * 100 = 1200. The resulting change event recomputes the amount for that
                // entry.
                seekBar.setProgress((mMoneySeekBar.getProgress() + 50) / 100 * 100); // 四舍五入到整百
            }
        });
    }

    @Override
    public void onConfirmLoan(ConfirmLoanBean bean) {
        // A null speedOpen, or any value other than "0" and "1", does nothing. "1" builds, for
        // example, speedUrl + "?borrowMoney=1500&period=14" from the current fields.
        if (speedOpen != null) {
            if (speedOpen.equals("0")) {
                Intent intent = new Intent(getActivity(), LendConfirmLoanActivity.class);
                intent.putExtra("BEAN", bean);
                startActivity(intent);
            } else if (speedOpen.equals("1")) {
                toWebView(speedUrl + "?borrowMoney=" + loanAmount + "&period=" + loanDays);
            }
        }
    }

    //页面刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Types 0, 2, 6, 7 and 9 just reload. Type 1 also hides the large panels and clears
        // largeEvaluateStatus, so until a logged-in load sets it again, showBigLoanStatus falls
        // back to the empty layout.
        if (event.getType() == 2 || event.getType() == 0 || event.getType() == 6 || event.getType() == 9 || event.getType() == 7) {
            mPresenter.loadIndex();
        } else if (event.getType() == 1) {
            mPresenter.loadIndex();
            showBigEmpty();
            largeEvaluateStatus = null;
        }
    }

    //认证刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        // Any authentication refresh reloads the whole index.
        mPresenter.loadIndex();
    }

    @Override
    public void onBankBound() {
        // Reloads the index, opens loanInfos' bank url when loanInfos is set, and posts refresh
        // type 3. Type 3 is not among the types handled by onEventMainThread.
        mPresenter.loadIndex();
        if (loanInfos != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", loanInfos.getBankUrl());
            startActivity(intent);
        }
        EventBus.getDefault().post(new FragmentRefreshEvent(3));
    }

    @Override
    public void onCheckInformation(CheckInformationBean bean) {
        // Code "200" sends the loan request with the current loanAmount and loanDays. Any other
        // code shows its message and opens the information screen.
        if (bean.getCode().equals("200")) {
            submitLoanRequest();

        } else {
            ToastUtil.showToast(bean.getMsg());
            toActivity(PerfectNewInformationActivity.class);
        }
    }

    /**
     * Left empty, so the presenter's loading callback changes nothing. The first load shows
     * progress through the loading layout instead.
     */
    @Override
    public void showLoading(String str) {
    }

    @Override
    public void stopLoading() {
        // Stops the pull-to-refresh spinner when a request ends without reaching onIndexLoaded.
        if (mRefresh.isRefreshing()) {//关闭刷新
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void showErrorMsg(String msg, String flag) {
        // An empty flag is ignored. "index" toasts and shows the error state. "failed" marks
        // pageStatus and requests the index again. "toLoan" and "check" only toast.
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("index")) {
                ToastUtil.showToast(msg);
                showErrorState(msg);
            } else if (flag.equals("failed")) {
                pageStatus = "failed";
                mPresenter.loadIndex();
            } else if (flag.equals("toLoan")) {
                ToastUtil.showToast(msg);
            } else if (flag.equals("check")) {
                ToastUtil.showToast(msg);
            }
        }
    }

    private void showErrorState(String msg) {
        // For the network-unavailable text the layout is left in its current status. The reload
        // listener is set in every case.
        if (!"网络不可用".equals(msg)) {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mPresenter.loadIndex();
            }
        });
    }

    //====下拉刷新==========
    private void initRefresh() {
        // A pull runs a full reload. onIndexLoaded or stopLoading then ends the spinner.
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.loadIndex();
            }
        });
    }

    //===========点击事件===========
    @OnClick({R.id.iv_information, R.id.customer_icon, R.id.customer_announcement_text_view, R.id.close_customer_announcement_image, R.id.ll_shopping_layout,
            R.id.tv_remind, R.id.active_image, R.id.ll_big_loan_layout, R.id.ll_big_card_btn, R.id.ll_big_check_btn, R.id.ll_big_pay_btn, R.id.ll_big_repay_btn,
            R.id.ll_big_overtime_btn, R.id.ll_big_clean_btn, R.id.tv_rent_btn, R.id.ll_repay_btn, R.id.ll_overtime_btn, R.id.ll_card_btn, R.id.tv_speed})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Clicks that Tool.isFastDoubleClick reports as too fast are dropped.
        VdsAgent.onClick(this, v);
        if (!Tool.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_information://消息
                    String informationUrl = App.getConfig().informationUrl;
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", informationUrl);
                    startActivity(intent);
                    break;
                case R.id.customer_icon://客服
                    Bundle bundle = new Bundle();
                    bundle.putString("url", App.getConfig().customerUrl);
                    toActivityWithBundle(WebViewActivity.class, bundle);
                    break;
                case R.id.customer_announcement_text_view://公告
                    // announcement is set only once a load returned one. The text view is shown
                    // only in that case.
                    WebViewActivity.start(mContext, announcement.getUrl());
                    break;
                case R.id.close_customer_announcement_image://关闭公告
                    // Records the close in customerManager and hides the bar. Later loads ask
                    // shouldShow again.
                    customerManager.markClosed(announcement);
                    setAnnouncementVisible(false);
                    break;
                case R.id.ll_shopping_layout:
                    if (!App.getConfig().isLogin()) {//是否登录
                        App.toLogin(getActivity());
                    } else {
                        // The page url is passed under the extra key "improveUrl", not "url".
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("improveUrl", item.getMention_the_forehead_url()));
                    }
                    break;
                case R.id.tv_remind:
                    toWebView(App.getConfig().remindUrl);
                    break;
                case R.id.active_image: //活动图
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", activeUrl));
                    break;
                case R.id.ll_big_loan_layout: //大额步骤
                    onBigLoanClick();
                    break;
                case R.id.ll_big_card_btn://大额绑卡
                    if (!TextUtils.isEmpty(item.getAuth_bank_url())) {
                        toWebView(item.getAuth_bank_url());
                    }
                    break;
                case R.id.ll_big_check_btn://大额审核按钮
                    // The review and payout buttons open the order's "progress" page. The repay,
                    // overdue and collection buttons pass an empty last argument.
                    toLargeWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                    break;
                case R.id.ll_big_pay_btn://大额放款按钮
                    toLargeWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, "progress"));
                    break;
                case R.id.ll_big_repay_btn://大额还款中按钮
                    toLargeWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;
                case R.id.ll_big_overtime_btn://大额逾期按钮
                    toLargeWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;
                case R.id.ll_big_clean_btn://大额清收
                    toLargeWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanOrderId, ""));
                    break;
                case R.id.tv_rent_btn:
                    if (!App.getConfig().isLogin()) {//是否登录
                        App.toLogin(getActivity());
                    } else {
                        // Despite the method name, this path leads to the small loan:
                        // checkInformation, then onCheckInformation, then applyLoan with
                        // loanAmount and loanDays. Unverified users go to the information screen.
                        if (item.getVerify_loan_pass() == 1) {
                            submitBigLoanRequest();
                        } else {
                            toActivity(PerfectNewInformationActivity.class);
                        }
                    }
                    break;
                case R.id.ll_repay_btn://小额还款中按钮
                    if (!TextUtils.isEmpty(item.getLoan_infos().getRepaymentUrl())) {
                        toWebView(item.getLoan_infos().getRepaymentUrl());
                    }
                    break;
                case R.id.ll_overtime_btn://小额逾期按钮
                    if (!TextUtils.isEmpty(item.getLoan_infos().getRepaymentUrl())) {
                        toWebView(item.getLoan_infos().getRepaymentUrl());
                    }
                    break;
                case R.id.ll_card_btn://绑卡
                    if (!TextUtils.isEmpty(item.getAuth_bank_url())) {
                        toWebView(item.getAuth_bank_url());
                    }
                    break;
                case R.id.tv_speed://加急
                    // The speed url comes from loan_infos, which is present when the speed button
                    // is visible for status "7".
                    toWebView(item.getLoan_infos().getSpeedUrl());
                    break;
                default:
                    break;
            }
        }
    }

    private String getBaseUrl() {
        // In debug builds the host is chosen by the first marker found in the configured API url,
        // checked in the order written. An API url with no marker gets the same host as the first
        // case. Release builds always use one fixed host.
        if (App.getConfig().isDebug()) {
            String api = App.getConfig().getApiUrl();
            if (api.contains("prod-super")) {
                baseUrl = "http://203.0.113.1:9002/";
            } else if (api.contains("docker1")) {
                baseUrl = "http://203.0.113.2:10001/";
            } else if (api.contains("docker2")) {
                baseUrl = "http://docker2.lender.example:10001/";
            } else if (api.contains("docker5")) {
                baseUrl = "http://203.0.113.3:10001/";
            } else if (api.contains("203.0.113.4")) {
                baseUrl = "http://203.0.113.4:26230/";
            } else if (api.contains("203.0.113.5")) {
                baseUrl = "http://203.0.113.5:26230/";
            } else {
                baseUrl = "http://203.0.113.1:9002/";
            }
        } else {
            baseUrl = "https://large-installment.lender.example/";
        }
        return baseUrl;
    }

    //==================更新金额=========
    private void updateTotalProfit(List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList) {
        // Runs only when loanAmount is not 0, and stops at the first day row whose days equal
        // loanDays. If no row matches, the fee text is left unchanged.
        if (loanAmount != 0 && !Tool.isEmpty(daysList.size() + "")) {
            for (int i = 0; i < daysList.size(); i++) {
                if (loanDays == Integer.parseInt(daysList.get(i).getDays())) {
                    double i_creditFee = daysList.get(i).getCreditVet() / 100.0;//信审费
                    double i_accountFee = daysList.get(i).getAccountManage() / 100.0;//账户管理费
                    double i_interestFee = daysList.get(i).getAccrual() / 100.0;//利息
                    // Fees shrink in proportion to the chosen amount. With loanAmount 1200 and
                    // maxAmountFen 150000, rate = 120000 / 150000 = 0.8, so a credit fee of 3000
                    // becomes 30.0 * 0.8 = 24.0.
                    double rate = (double) (loanAmount * 100) / (double) maxAmountFen;
                    creditFee = i_creditFee * rate;
                    accountFee = i_accountFee * rate;
                    interestFee = i_interestFee * rate;
                    //计算总金额
                    double adjLoanAmount = loanAmount + creditFee + accountFee + interestFee;
                    //计算总利息
                    double profit = creditFee + accountFee + interestFee;
                    // Only the sum of the three scaled fees is shown, formatted with two decimals,
                    // for example "36.00元".
                    mTotalProfitText.setText(new DecimalFormat("0.00").format(profit) + "元");
                    break;
                }
            }
        }
    }

    //======================小额借款=====================
    //借款
    private void submitLoanRequest() {
        // The amount and term are sent as decimal strings of the current fields, for example
        // "1200" and "14".
        mPresenter.applyLoan(String.valueOf(loanAmount), String.valueOf(loanDays));
    }

    private void submitBigLoanRequest() {
        // Only the information check is requested here. onCheckInformation continues to the loan
        // request on code "200".
        mPresenter.checkInformation();
    }

    /**
     * Login is required first. largeAmount "1" is then routed by largeVerifyStatus: "0" opens the
     * information screen and "1" opens the large flow, while a null or other value does nothing.
     * An empty largeAmount does nothing. Any other largeAmount shows a notice whose button only
     * closes it.
     */
    public void onBigLoanClick() {
        if (!App.getConfig().isLogin()) {
            App.toLogin(getActivity());
        } else {
            if (!TextUtils.isEmpty(largeAmount)) {
                if (largeAmount.equals("1")) {
                    if (largeVerifyStatus != null) {
                        if (largeVerifyStatus.equals("0")) {
                            toActivity(PerfectNewInformationActivity.class);
                        } else if (largeVerifyStatus.equals("1")) {
                            openBigLend();
                        }
                    }
                } else {
                    new AlertNewFragmentDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTitle("温馨提示")
                            .setMessage("资格持续开放中，敬请期待~")
                            .setRightButtonText("确认")
                            .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                }
                            })
                            .show();
                }
            }
        }
    }

    private void openBigLend() {
        // Passes the parameters built from the last loaded product and user to the large-loan
        // preparation screen.
        LendPrepareBigActivity.start(getActivity(), buildBigLendParams());
    }

    /**
     * Needs a non-null user and a non-empty largeAvailabelAmount, since the minimum reads entry 0
     * with no check.
     */
    private BigLendCalcParams buildBigLendParams() {
        BigLendCalcParams or = new BigLendCalcParams();
        // Uses the same first product as the home header, so both show the same periods and rate.
        HomeIndexResponseBean.BigAmountData.ProductsBean productsBean = bigAmountData.getProducts().get(0);
        or.setProductId(productsBean.getId());
        or.setMaxPeriods(productsBean.getMaxPeriods());
        or.setMinPeriods(productsBean.getMinPeriods());

        // The minimum is the first entry of largeAvailabelAmount. The maximum is maxLargeAmount,
        // which only showBigLoanStatus sets (statuses "1004" and "11"); while it is null, the
        // last entry of largeAvailabelAmount is used.
        or.setMinMoney(Integer.parseInt(user.getLargeAvailabelAmount().get(0)));
        or.setMaxMoney(Integer.parseInt(maxLargeAmount != null ? maxLargeAmount
                : user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size() - 1)));
        or.setDayInterest(productsBean.getDayRate().toString());

        //需要的参数
        or.setBank(user.getBankName());
        or.setBankNumFour(user.getCardNoLastFour());
        or.setRealPayPwdStatus(user.getRealPayPwdStatus());
        or.setBankId(user.getBankId() + "");
        or.setUser_name(user.getUser_name());
        // Always sent as an empty nickname.
        or.setUser_nickname("");
        //助手参数
        or.setId(user.getId());
        or.setCell(user.getCell());
        or.setName(user.getName());
        or.setHome_addr(user.getHome_addr());
        //speed
        or.setSpeedOpen(speedOpen);
        or.setSpeedUrl(speedUrl);
        or.setSpeedOpenBig(speedOpenBig);
        return or;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the index is reloaded.
        if (!hidden) {
            mPresenter.loadIndex();
        }
    }

    //======================其他方法=====================
    @Override
    public void onResume() {
        super.onResume();
        // The loan log roller scrolls only while the fragment is resumed. onPause stops it.
        mRollView.startScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRollView.stopScroll();
    }

    /**
     * Pairs with the register call in initView. Clearing instance makes getInstance create a fresh
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    // =======图片轮播========
    private void initBanner() {
        // Logs the image count and list on each banner build.
        Log.i("列表", indexImages.size() + indexImages.toString());
        if (!Tool.isEmpty(indexImages.size() + "")) {
            // Each load builds a new adapter and points the indicator at the current image count.
            bannerAdapter = new HomeBannerImageAdapter(mContext, indexImages);
            mViewPage.setAdapter(bannerAdapter); //设置数据
            List<String> topics = new ArrayList<>();
            for (int i = 0; i < indexImages.size(); i++) {
                topics.add(indexImages.get(i).getTitle());
            }
            GrowingIO.getInstance();
            // The image titles are passed in pager order for banner tracking.
            GrowingIO.trackBanner(mViewPage, topics);
            mPagerIndicator.setViewPager(mViewPage, indexImages.size()); //设置数量
            mPagerIndicator.setOnPageScroll(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Records the selected position in the handler. The next auto-advance still
                    // reads the pager's current item.
                    imageHandler.sendMessage(Message.obtain(imageHandler, ImageHandler.MSG_PAGE_CHANGED, position, 0)); //发送图片更换
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // When the pager settles, the next auto-advance is queued 3000 ms
                            // later. A drag sends MSG_KEEP_SILENT, which clears any queued
                            // advance.
                            imageHandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, 3000);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            imageHandler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                            break;
                        default:
                            break;
                    }
                }

            });
            mViewPage.setCurrentItem(0); //设置第一个
            // Starts autoplay 3000 ms after the banner is set up, on the first page.
            imageHandler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, 3000); //发送图片更换
        }
    }

    /**
     * Static with a weak reference, so queued banner messages do not keep the fragment alive.
     * Messages that arrive after the fragment is collected are ignored. The no-argument Handler
     * constructor binds it to the Looper of the thread that creates the fragment.
     */
    private static class ImageHandler extends Handler {
        //消息标志
        protected static final int MSG_UPDATE_IMAGE = 1;
        /**
         * Re-queues an advance 3000 ms later without moving the pager.
         */
        protected static final int MSG_UPDATE_IMAGE2 = 3;
        protected static final int MSG_KEEP_SILENT = 2;
        protected static final int MSG_PAGE_CHANGED = 4;


        //弱引用持有Fragment
        private WeakReference<LendNewFragment> fragmentRef;
        /**
         * Overwritten from the pager on each advance and from msg.arg1 on page changes.
         */
        private int currentPage = 0;

        protected ImageHandler(WeakReference<LendNewFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LendNewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Every incoming message first clears any queued MSG_UPDATE_IMAGE. At most one
                // advance stays pending, and a drag's MSG_KEEP_SILENT pauses autoplay until the
                // idle state queues a new one.
                if (fragment.imageHandler.hasMessages(MSG_UPDATE_IMAGE)) {
                    fragment.imageHandler.removeMessages(MSG_UPDATE_IMAGE);
                }

                switch (msg.what) {
                    case MSG_UPDATE_IMAGE:
                        // Advances from the pager's own current item by one page. It then queues
                        // the next advance, so autoplay keeps running until another message clears
                        // it.
                        currentPage = fragment.mViewPage.getCurrentItem();
                        currentPage++;
                        fragment.mViewPage.setCurrentItem(currentPage, true);
                        fragment.imageHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, 3000);
                        break;
                    case MSG_KEEP_SILENT:
                        break;
                    case MSG_UPDATE_IMAGE2:
                        fragment.imageHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, 3000);
                        break;
                    case MSG_PAGE_CHANGED:
                        currentPage = msg.arg1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only calls super. EventBus cleanup already happens in onDestroyView.
        super.onDestroy();
    }

    /**
     * Handles message 1 posted at the end of onIndexLoaded. When images exist it pushes them into
     * the existing banner adapter and resets the indicator count, and an empty list is skipped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //刷新Banner
                    if (indexImages != null && indexImages.size() != 0) {
                        ((HomeBannerImageAdapter) mViewPage.getAdapter()).setData(indexImages, mViewPage);
                        // Uses the same count as the data just set, so the indicator dots match
                        // the pages.
                        mPagerIndicator.setViewPager(mViewPage, indexImages.size()); // 重新设置数量
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
