/*
 * Home-screen fragment that loads one index response through LendPresenter and renders it as
 * several parts: a small-loan slider with day choices and a profit estimate, a big-loan card, a
 * current-loan status card, a rotating banner, a text roller and a dismissible announcement.
 * showHomeIndex stores the response in fields that later clicks, the seek bar, the day views and
 * the dialogs read, so most handlers assume at least one successful load. Reloads come from
 * pull-to-refresh, unhiding, EventBus events and some failures. A small-loan application runs
 * checkInformation, onCheckInformation, confirmLoan and onConfirmLoan, which opens a native or a
 * web confirmation.
 */
package com.jalrotro.xjx.ui.lend.fragment;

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

import com.growingio.android.sdk.collection.GrowingIO;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.lend.activity.LendConfirmLoanActivity;
import com.jalrotro.xjx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.xjx.ui.lend.adapter.HomeBannerImageAdapter;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.bean.CheckInformationBean;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.xjx.ui.lend.bean.CustomerAnnouncementBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.lend.contract.LendContract;
import com.jalrotro.xjx.ui.lend.presenter.LendPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TextViewUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.util.ViewUtil;
import com.jalrotro.xjx.util.manager.CustomerManager;
import com.jalrotro.xjx.widget.HomeSeekBar;
import com.jalrotro.xjx.widget.RollView;
import com.jalrotro.xjx.widget.ViewPagerIndicator;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshBase;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;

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

public class LendNewFragment extends BaseFragment<LendPresenter> implements View.OnClickListener, LendContract.View {

    /**
     * Returns one shared instance, created on the first call; onDestroyView clears the field, so
     * the next call after a destroyed view builds a fresh fragment.
     */
    public static LendNewFragment newInstance() {
        if (instance == null) {
            instance = new LendNewFragment();
        }
        return instance;
    }

    /**
     * Static so that newInstance can hand back the same fragment each time; it holds that fragment
     * until onDestroyView sets it back to null.
     */
    public static LendNewFragment instance;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_new_main;
    }

    @Override
    public void initPresenter() {
        // Attaches this view so that the presenter's callbacks, such as showHomeIndex and
        // onFailure, reach this fragment.
        mPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Order matters here. EventBus registration is undone in onDestroyView. customerManager
        // must be set before an index response reaches refreshAnnouncement. loadFontAndData runs
        // last because it starts the first load, and the handler for that load uses the typeface
        // it creates.
        setStatusBar();
        EventBus.getDefault().register(this);
        initRefresh();
        customerManager = CustomerManager.getInstance();
        loadFontAndData();
    }

    @BindView(R.id.statu_view)
    View statu_view;

    private void setStatusBar() {
        ViewUtil.setTranslucentStatus(getActivity());
        // When the light-mode call returns 0, the placeholder view gets the status bar's height
        // and a grey background, so the translucent bar set above has a solid strip behind it; any
        // other result calls light mode a second time and leaves the placeholder as laid out.
        if (StatusBarUtil.setStatusBarLightMode(getActivity()) != 0) {
            StatusBarUtil.setStatusBarLightMode(getActivity());
        } else {
            ViewGroup.LayoutParams layoutParams = statu_view.getLayoutParams();
            layoutParams.height = ViewUtil.getStatusBarHeight(getActivity());
            statu_view.setLayoutParams(layoutParams);
            statu_view.setBackgroundColor(getActivity().getResources().getColor(R.color.grey_maintext_color));
        }
    }

    private void loadFontAndData() {
        // Loaded before loadIndex because showHomeIndex applies this typeface to the amount texts;
        // createFromAsset throws if the font file is missing from assets.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        //添加数据
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        // The loading state stays until showHomeIndex sets SUCCESS or an onFailure of type index
        // sets ERROR.
        mPresenter.loadIndex();
    }

    @BindView(R.id.customer_announcement_layout)
    ViewGroup customer_announcement_layout;
    @BindView(R.id.customer_announcement_text_view)
    TextView customer_announcement_text_view;

    /**
     * Decides whether a notice is shown and records the ones the user closed; refreshAnnouncement
     * and the close button both go through it.
     */
    private CustomerManager customerManager;

    /**
     * Last notice received; it is kept across loads that carry none, and the announcement click
     * and close handlers read it.
     */
    private CustomerAnnouncementBean announcement;
    private void showAnnouncement(HomeIndexResponseBean homeIndexResponseBean){
        CustomerAnnouncementBean ann = homeIndexResponseBean.getNotice();
        // A response without a notice leaves the previous announcement and its visibility
        // unchanged.
        if(ann != null){
            announcement = ann;
            refreshAnnouncement();
        }

    }

    @Override
    public void showHomeIndex(HomeIndexResponseBean bean) {
        // Everything runs inside one try. An exception from a missing or malformed field stops
        // rendering at that step, leaves the earlier steps applied, and shows a toast instead of
        // crashing.
        try {
            showAnnouncement(bean);
            //刷新界面
            if (mRefresh.isRefreshing()) {
                mRefresh.onRefreshComplete();
            }
            //隐藏进度
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);

            homeItem = bean.getItem();
            // Status fields refresh only for a logged-in user with a user bean; otherwise
            // bigStatus, authStatus and certStatus keep the values from an earlier load. The
            // phone, nickname and userId values serve as the big-loan, auth and cert status
            // codes.
            if (App.getConfig().isLoggedIn()){
                if (!StringUtil.isEmpty(bean.getUser())) {
                    userBean = bean.getUser();
                    bigStatus = userBean.getPhone();
                    authStatus = userBean.getNickname();
                    certStatus = userBean.getUserId();
                }
            }
            // Stored for buildBigLendParams; a null value throws a few statements below, when its
            // first product is read.
            bigAmountData = bean.getBigAmount();
            smallLendStatus = homeItem.getProductTag();

            List<Integer> amounts = bean.getAmountDays().getAmounts();
            List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList = bean.getAmountDays().getDays();
            // With more than two amounts, maxMoney takes the last value, and that value is dropped
            // from the list if it repeats the one before it or is not a multiple of 10000.
            // Example: a list ending 140000, 145000 gives maxMoney 145000 and a list ending at
            // 140000, while the slider max is (145000/10000)*100 = 1400. With two or fewer
            // amounts, maxMoney keeps its earlier value.
            if (amounts != null && amounts.size() > 2) {
                maxMoney = amounts.get(amounts.size() - 1);
                if ((amounts.get(amounts.size() - 1).equals(amounts.get(amounts.size() - 2))) || (amounts.get(amounts.size() - 1) % 10000 != 0)) {
                    amounts.remove(amounts.size() - 1);
                }
            }
            if (daysList != null) {
                // period defaults to the last day entry, which matches renderDayList selecting the
                // last day view; the label must be numeric, and an empty list throws here.
                period = Integer.parseInt(daysList.get(daysList.size() - 1).getLabel());
            }
            // Only the first big-loan product is read; an empty product list throws here and the
            // rest of the page is not rendered.
            int bigperiod = bigAmountData.getProducts().get(0).getPeriods();
            BigDecimal bigrate = bigAmountData.getProducts().get(0).getRate();
            int bigmaxmoney = bigAmountData.getProducts().get(0).getMinAmount();
            TextViewUtil.setAmountText(tv_big_maxMoney, bigmaxmoney);
            tv_big_maxMoney.setTypeface(typeface);
            tv_term.setText("最多" + bigperiod + "期,日息低至");
            tv_big_rate.setText(bigrate + "%");
            amountDays = bean.getAmountDays();
            // The labels go to the roller, which rotates only between onResume and onPause.
            mRollView.setContent(bean.getLabels());
            bannerImages = bean.getImages();
            // The slider range is the maximum in whole hundreds: maxMoney 150000 gives
            // 150000/10000 = 15, then 1500, shown as 1500元. Integer division drops the remainder,
            // so 155000 also gives 1500 here. mLoanMoneyText shows borrowMoney, the last remaining
            // amount.
            mMoneySeekBar.setMax((maxMoney / 10000) * 100);
            mMoneySeekBar.setProgress((maxMoney / 10000) * 100);
            mMoneySeekBar.setSeekProgress((maxMoney / 10000) * 100, true);
            mMinMoneyText.setText(((amounts.get(0) / 10000) * 100) + "元");
            mMaxMoneyText.setText(((maxMoney / 10000) * 100) + "元");
            borrowMoney = amountDays.getAmounts().get(amounts.size() - 1) / 100;
            mLoanMoneyText.setText((new DecimalFormat("0.00").format((double) borrowMoney)) + "");
            mLoanMoneyText.setTypeface(typeface);
            //利润计算--
            calculateProfit(amountDays.getDays());
            //渲染天数列表
            renderDayList(amountDays.getDays());
            //广告条
            initBanner();
            //显示小额贷状态
            showSmallLoanStatus();
            //显示大钱状态
            showBigLoanStatus(bigAmountData);
            //滑动SeekBar进度监听
            initSeekBarListener();
            //刷新轮播图
            bannerHandler.sendEmptyMessage(1);

            showActiveImage(bean);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据异常");
        }
    }

    @BindView(R.id.active_image)
    ImageView active_image;
    private String activeUrl;
    //活动图展示
    private void showActiveImage(HomeIndexResponseBean bean) {
        if(StringUtil.isEmpty(bean))return;
        // An empty rateText leaves the image, its visibility and activeUrl as an earlier load set
        // them; only the value "1" shows the image, and any other value hides it.
        if(StringUtil.isEmpty(bean.getItem().getRateText())){
            return;
        }
        active_image.setVisibility(bean.getItem().getRateText().equals("1")?View.VISIBLE:View.GONE);
        // The image is loaded even when hidden; its address comes from rateDesc, while the click
        // target activeUrl comes from tipText.
        Tool.loadImage(getActivity(),bean.getItem().getRateDesc(),active_image);
        activeUrl = bean.getItem().getTipText();
    }


    private void setAnnouncementVisible(boolean show){

        customer_announcement_layout.setVisibility(show?View.VISIBLE:View.GONE);
    }
    private void refreshAnnouncement(){
        // shouldShow receives the whole notice, so CustomerManager alone decides whether a notice
        // closed earlier stays hidden.
        if(!customerManager.shouldShow(announcement)){
            setAnnouncementVisible(false);
        }else{
            setAnnouncementVisible(true);
            // Selected state is what lets a TextView marquee scroll, if the layout enables one.
            customer_announcement_text_view.setSelected(true);
            customer_announcement_text_view.setText(announcement.getTitle());
        }
    }

    //显示小额贷的状态
    private void showSmallLoanStatus() {
        if (homeItem != null) {
            // Kept in fields for later. speedOpen picks native or web confirmation in
            // onConfirmLoan, speedUrl is that web address, and buildBigLendParams passes all three
            // values to the big-loan screen.
            speedOpen = homeItem.getApplyTip();
            speedUrl = homeItem.getApplyButtonText();
            speedOpenBig = homeItem.getRepayHint();
            // A count above zero switches to the dotted message icon; zero or less keeps the plain
            // icon.
            if (!Tool.isEmpty("" + homeItem.getMessageCount())) {
                mInformationImage.setImageResource(homeItem.getMessageCount() > 0 ? R.mipmap.info_point_icon
                        : R.mipmap.icon_message);
            }
            int status = homeItem.getStatus();
            String creditStatus = homeItem.getCreditStatus();
            // Only a logged-in user with status 1 gets the apply button and the credit-state
            // panels; everyone else sees the plain amount slider. Under status 1, creditStatus 0
            // means the limit is still being calculated: productDesc 0 asks for card binding and 1
            // asks the user to wait. creditStatus 1 shows the granted limit. Other creditStatus
            // values change nothing.
            if (App.getConfig().isLoggedIn()) {
                if (status == 1) {
                    mTvRentBtn.setText("立即申请");
                    if (!TextUtils.isEmpty(creditStatus)) {
                        if (creditStatus.equals("0")) {
                            showSmallCalculateLayout();
                            if (homeItem.getProductDesc().equals("0")) {
                                tv_bind_card_tip.setVisibility(View.VISIBLE);
                                tv_bind_card_tip.setText("请先点击绑卡");
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_text1.setText("额度计算中");
                                ll_card_btn.setVisibility(View.VISIBLE);
                            } else if (homeItem.getProductDesc().equals("1")) {
                                tv_bind_card_tip.setVisibility(View.VISIBLE);
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_text1.setText("额度计算中");
                                tv_bind_card_tip.setText("请耐心等待");
                                ll_card_btn.setVisibility(View.GONE);
                            }
                        } else if (creditStatus.equals("1")) {
                            // With exactly two amounts there is no range to offer, so the limit
                            // text reads 0元 and the calculate panel stays.
                            if (amountDays.getAmounts().size() == 2) {
                                tv_text1.setText("您的授信额度为:0元，请保持良好信用");
                                tv_bind_card_tip.setVisibility(View.GONE);
                                ll_card_btn.setVisibility(View.GONE);
                                showSmallCalculateLayout();
                            } else {
                                tv_text1.setVisibility(View.VISIBLE);
                                tv_bind_card_tip.setVisibility(View.GONE);
                                // The limit is shown in whole hundreds from maxMoney: 150000 gives
                                // 150000/10000*100 = 1500元.
                                tv_text1.setText("您的授信额度为:" + maxMoney / 10000 * 100 + "元");
                                if (homeItem.getProductDesc().equals("0")) {
                                    showSmallCalculateLayout();
                                    ll_card_btn.setVisibility(View.VISIBLE);
                                } else if (homeItem.getProductDesc().equals("1")) {
                                    showSmallMoneyLayout();
                                }
                            }
                        }
                    }
                } else {
                    showSmallMoneyLayout();
                }
            } else {
                showSmallMoneyLayout();
            }
            // The loan-info status selects one card. 1 shows rl_check_order, 7 shows rl_pay_money,
            // 8 shows rl_fail_money and 2 shows rl_refuse_money. 9 shows rl_repay_order with the
            // repayment dialog, and 10 shows rl_overtime_order with the overdue dialog. 12 and any
            // other value hide the whole card area.
            if (!StringUtil.isEmpty(homeItem.getLoanInfos())) {
                ll_small_total.setVisibility(View.VISIBLE);
                HomeIndexResponseBean.ItemBean.LoanInfosBean info = homeItem.getLoanInfos();
                String loanStatus = info.getStatus();
                if (loanStatus.equals("1")) {
                    showOnlyCardView(1, rl_check_order);
                    // Order amounts arrive as integer strings in hundredths of a yuan. Here
                    // "150000" gives 1500元 by integer division, while the repay and overdue cards
                    // divide as double and print 1500.0元.
                    tv_check_loan_money.setText(Integer.parseInt(info.getOrderAmount()) / 100 + "元");
                    tv_check_loan_day.setText(info.getLoanDays() + "天");
                } else if (loanStatus.equals("7")) {
                    showOnlyCardView(1, rl_pay_money);
                    tv_pay_loan_money.setText(Integer.parseInt(info.getOrderAmount()) / 100 + "元");
                    tv_pay_loan_day.setText(info.getLoanDays() + "天");
                    tv_speed.setVisibility(info.getSpeedFlag() == 1 ? View.VISIBLE : View.GONE);
                } else if (loanStatus.equals("8")) {
                    showOnlyCardView(1, rl_fail_money);
                    tv_fail_loan_money.setText(Integer.parseInt(info.getOrderAmount()) / 100 + "元");
                    tv_fail_loan_day.setText(info.getLoanDays() + "天");
                } else if (loanStatus.equals("2")) {
                    showOnlyCardView(1, rl_refuse_money);
                    tv_next_loan_day.setText("距离下次申请还有" + homeItem.getNextLoanDay() + "天");
                } else if (loanStatus.equals("9")) {
                    // The dialog appears at most once a day per key pair, as showRepayDialog gates
                    // it; its button opens the loan info's loanAmount value as a web address.
                    showRepayDialog(smallType, "show", smallRepayStartKey, smallRepayEndKey,
                            "您剩余还款时间为" + info.getRemainDays()
                            + "天，应还金额为" + Double.parseDouble(info.getOrderAmount()) / 100.0
                            + "元，按时还款还有最高2000元额度提升哦！",
                            info.getLoanAmount());
                    showOnlyCardView(1, rl_repay_order);
                    tv_repay_loan_money.setText(Double.parseDouble(info.getOrderAmount()) / 100.0 + "元");
                    // Math.abs prints a negative day count as positive; loanDays must parse as an
                    // integer.
                    tv_repay_loan_day.setText(Math.abs(Integer.parseInt(info.getLoanDays())) + "天");
                    tv_repay_day.setText("离还款还有" + info.getRemainDays() + "天");
                } else if (loanStatus.equals("10")) {
                    showRepayDialog(smallType, "show", smallOverStartKey, smallOverEndKey,
                            "您已逾期" + Math.abs(info.getRemainDays())
                            + "天，总金额为" + Double.parseDouble(info.getOrderAmount()) / 100.0
                            + "元，请您尽快还款，以免影响个人信用！",
                            info.getLoanAmount());
                    showOnlyCardView(1, rl_overtime_order);
                    tv_overtime_loan_money.setText(Double.parseDouble(info.getOrderAmount()) / 100.0 + "元");
                    // remainDays passes through Math.abs, so -3 reads as 已逾期3天.
                    tv_overtime_day.setText("已逾期" + Math.abs(info.getRemainDays()) + "天");
                    // The late fee line appears only for lateFeeFlag "1"; the fee is in hundredths
                    // of a yuan, so "2550" shows 25.5元.
                    if (info.getLateFeeFlag().equals("1")) {
                        ll_rate_money.setVisibility(View.VISIBLE);
                        tv_overtime_rate.setText(Double.parseDouble(info.getLateFee()) / 100.0 + "元");
                    } else {
                        ll_rate_money.setVisibility(View.GONE);
                    }
                } else if (loanStatus.equals("12")) {
                    ll_small_total.setVisibility(View.GONE);
                } else {
                    ll_small_total.setVisibility(View.GONE);
                }
            } else {
                rl_check_order.setVisibility(View.GONE);
                rl_pay_money.setVisibility(View.GONE);
                rl_fail_money.setVisibility(View.GONE);
                rl_refuse_money.setVisibility(View.GONE);
                rl_repay_order.setVisibility(View.GONE);
                rl_overtime_order.setVisibility(View.GONE);
            }
            // A null productTag throws here and is caught in showHomeIndex.
            ll_small_lend.setVisibility(smallLendStatus.equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    //显示大钱的状态
    private void showBigLoanStatus(HomeIndexResponseBean.BigAmountData data) {
        // Filled from the first order's orderStatus and printed with 元 on the review, pay and fail
        // cards; it stays empty when there are no orders.
        String loanMoney = "";
        if (data != null) {
            int loanPeriods;
            // Only the first order is read. overdueDays and overdueAmount change only when that
            // order carries a repayment; otherwise the repay, overdue and cleared cards show
            // values from an earlier load or the initial 0.
            if (!StringUtil.isEmpty(data.getLoanOrders())) {
                HomeIndexResponseBean.BigAmountData.LoanOrderDtoBean order =
                        data.getLoanOrders().get(0);
                loanId = order.getOrderId();
                loanMoney = order.getOrderStatus();
                loanPeriods = order.getRepayDays();
                if (!StringUtil.isEmpty(order.getRepayment())) {
                    overdueDays = order.getRepayment().getRepayTerm();
                    overdueAmount = order.getRepayment().getRepayAmount();
                }
            } else {
                loanPeriods = 0;
            }
            // bigStatus picks the big-loan view. 1001, 11, unknown codes and null show the borrow
            // layout. 1002 shows the calculating panel and 1004 shows the granted limit. 0, -3,
            // 22, -10, 10/21, -11 and 50 each show one order card, and 10/21 and -11 also raise
            // the daily repayment dialog.
            if (bigStatus != null) {
                if (bigStatus.equals("1001")) {
                    showBigMoneyLayout();
                } else if (bigStatus.equals("1002")) {
                    showBigCalculateLayout();
                    // Card binding state comes from the small-loan item's productDesc, the same
                    // flag the small panels use: 0 shows the bind button and 1 asks the user to
                    // wait.
                    if (homeItem.getProductDesc().equals("0")) {
                        tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setText("请先点击绑卡");
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_text1.setText("额度计算中");
                        ll_big_card_btn.setVisibility(View.VISIBLE);
                    } else if (homeItem.getProductDesc().equals("1")) {
                        tv_big_bind_card_tip.setVisibility(View.VISIBLE);
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_text1.setText("额度计算中");
                        tv_big_bind_card_tip.setText("请耐心等待");
                        ll_big_card_btn.setVisibility(View.GONE);
                    }
                } else if (bigStatus.equals("1004")) {
                    tv_big_text1.setVisibility(View.VISIBLE);
                    tv_big_bind_card_tip.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                        // creditAmount is the last tag and must be numeric. buildBigLendParams
                        // parses it, and takes the last tag itself when no status has set it.
                        creditAmount = userBean.getTags().get(userBean.getTags().size() - 1);
                        tv_big_text1.setText("授信额度:" + Integer.parseInt(creditAmount) + "元,请绑卡提款");
                        TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(creditAmount));
                    }
                    // An empty productDesc skips both layouts, so the big area keeps whatever it
                    // showed before.
                    if (!TextUtils.isEmpty(homeItem.getProductDesc())) {
                        if (homeItem.getProductDesc().equals("0")) {
                            ll_big_card_btn.setVisibility(View.VISIBLE);
                            showBigCalculateLayout();
                        } else if (homeItem.getProductDesc().equals("1")) {
                            ll_big_card_btn.setVisibility(View.GONE);
                            showBigMoneyLayout();
                        }
                    }
                } else if (bigStatus.equals("0")) {
                    showOnlyCardView(2, rl_big_check_order);
                    tv_big_check_loan_money.setText(loanMoney + "元");
                    tv_big_check_loan_day.setText(loanPeriods + "个月");
                } else if (bigStatus.equals("-3")) {
                    showOnlyCardView(2, rl_big_refuse_money);
                    if (!StringUtil.isEmpty(data.getLoanOrders())) {
                        // The waiting days come from the first order's loanAmount field; with no
                        // orders the text is left unchanged.
                        tv_big_next_loan_day.setText("距离下次申请还有:"
                                + data.getLoanOrders().get(0).getLoanAmount()
                                + "天");
                    }
                } else if (bigStatus.equals("22")) {
                    showOnlyCardView(2, rl_big_pay_money);
                    tv_big_pay_loan_money.setText(loanMoney + "元");
                    tv_big_pay_loan_day.setText(loanPeriods + "个月");
                } else if (bigStatus.equals("-10")) {
                    showOnlyCardView(2, rl_big_fail_money);
                    tv_big_fail_loan_money.setText(loanMoney + "元");
                    tv_big_fail_loan_day.setText(loanPeriods + "个月");
                } else if (bigStatus.equals("10") || bigStatus.equals("21")) {
                    // The button target is the getBaseUrl address with the stored uid and loanId
                    // appended. The uid must parse as an int, and the address is built even when
                    // the dialog is suppressed for the day.
                    showRepayDialog(bigType, "show", bigRepayStartKey, bigRepayEndKey,
                            "您本期剩余还款时间为" + overdueDays
                            + "天，应还金额为" + overdueAmount
                            + "元，按时还款还有最高2000元额度提升哦！",
                            HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, ""));
                    showOnlyCardView(2, rl_big_repay_order);
                    tv_big_repay_day.setText("离还款还剩" + overdueDays + "天");
                    tv_big_repay_loan_money.setText(overdueAmount + "元");
                    tv_big_repay_loan_day.setText(loanPeriods + "个月");
                } else if (bigStatus.equals("-11")) {
                    showRepayDialog(bigType, "show", bigOverStartKey, bigOverEndKey,
                            "您已逾期" + overdueDays + "天，总金额为" + overdueAmount
                            + "元，请您尽快还款，以免影响个人信用！",
                            HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, ""));
                    showOnlyCardView(2, rl_big_overtime_order);
                    tv_big_overtime_day.setText("已逾期" + overdueDays + "天");
                    tv_big_overtime_loan_money.setText(overdueAmount + "元");
                    tv_big_overtime_rate.setText(loanPeriods + "个月");
                } else if (bigStatus.equals("50")) {
                    showOnlyCardView(2, rl_big_clean_order);
                    // The cleared card shows overdueAmount, so its value depends on the order
                    // carrying a repayment.
                    tv_big_clean_loan_money.setText(overdueAmount + "元");
                } else if (bigStatus.equals("11")) {
                    showBigMoneyLayout();
                    // Follows the same last-tag rule as status 1004: creditAmount is stored for
                    // buildBigLendParams and shown as the big maximum.
                    if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                        creditAmount = userBean.getTags().get(userBean.getTags().size() - 1);
                        TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(creditAmount));
                    }
                } else {
                    showBigMoneyLayout();
                }
            } else {
                showBigMoneyLayout();
            }
        }
    }

    @BindView(R.id.tv_maxMoney)
    TextView mMaxMoneyText;
    @BindView(R.id.tv_term)
    TextView tv_term;
    @BindView(R.id.tv_bind_card_tip)
    TextView tv_bind_card_tip;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.iv_information)
    ImageView mInformationImage;
    @BindView(R.id.tv_loanMoney)
    TextView mLoanMoneyText;
    @BindView(R.id.tv_rent_btn)
    TextView mTvRentBtn;
    @BindView(R.id.sb_money)
    HomeSeekBar mMoneySeekBar;
    @BindView(R.id.tv_total_profit)
    TextView mTotalProfitText;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.ll_small_loan_layout)
    LinearLayout mSmallMoneyLayout;
    @BindView(R.id.ll_day_list)
    LinearLayout ll_day_list;
    @BindView(R.id.ll_calculate_layout)
    RelativeLayout mCalculateLayout;
    @BindView(R.id.ll_card_btn)
    LinearLayout ll_card_btn;
    @BindView(R.id.tv_minMoney)
    TextView mMinMoneyText;
    @BindView(R.id.tv_check_loan_money)
    TextView tv_check_loan_money;
    @BindView(R.id.tv_check_loan_day)
    TextView tv_check_loan_day;
    @BindView(R.id.tv_pay_loan_money)
    TextView tv_pay_loan_money;
    @BindView(R.id.tv_pay_loan_day)
    TextView tv_pay_loan_day;
    @BindView(R.id.tv_fail_loan_money)
    TextView tv_fail_loan_money;
    @BindView(R.id.tv_fail_loan_day)
    TextView tv_fail_loan_day;
    @BindView(R.id.tv_next_loan_day)
    TextView tv_next_loan_day;
    @BindView(R.id.tv_repay_loan_money)
    TextView tv_repay_loan_money;
    @BindView(R.id.tv_repay_loan_day)
    TextView tv_repay_loan_day;
    @BindView(R.id.tv_overtime_loan_money)
    TextView tv_overtime_loan_money;
    @BindView(R.id.tv_overtime_day)
    TextView tv_overtime_day;
    @BindView(R.id.tv_repay_day)
    TextView tv_repay_day;
    @BindView(R.id.tv_overtime_rate)
    TextView tv_overtime_rate;
    @BindView(R.id.ll_small_lend)
    LinearLayout ll_small_lend;
    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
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
    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;
    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;
    @BindView(R.id.ll_big_base_layout)
    LinearLayout ll_big_base_layout;
    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;
    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;
    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;
    @BindView(R.id.ll_small_total)
    LinearLayout ll_small_total;
    @BindView(R.id.ll_rate_money)
    LinearLayout ll_rate_money;

    @BindView(R.id.tv_speed)
    TextView tv_speed;

    HomeIndexResponseBean.ItemBean.LoanInfosBean loanInfo;

    private String speedOpenBig;
    //小额贷重定向地址
    private String speedUrl;
    /**
     * Holds "0" or "1" from applyTip and chooses native or web confirmation in onConfirmLoan; null
     * or any other value makes that callback do nothing.
     */
    private String speedOpen;
    private HomeIndexResponseBean.BigAmountData bigAmountData;
    private String smallLendStatus;
    /**
     * Order id of the first big-loan order, appended to every big-loan web address; a load with no
     * orders keeps the earlier value.
     */
    private int loanId;
    private String baseUrl;
    private HomeIndexResponseBean.ItemBean homeItem;
    private HomeIndexResponseBean.UserBean userBean;
    private HomeIndexResponseBean.AmountDaysListBean amountDays;
    private String creditAmount;
    /**
     * Selected term in days. Each load sets it to the last day label and day clicks change it; it
     * is then sent to confirmLoan and to the web confirmation.
     */
    private int period;
    private double bigProfit;
    private double interestProfit;
    private double feeProfit;
    /**
     * Selected amount in yuan: the chosen amounts entry divided by 100.
     */
    private int borrowMoney;
    /**
     * Largest amount in hundredths of a yuan; the slider max, the limit text and the profit ratio
     * all derive from it.
     */
    private int maxMoney;
    private String certStatus;
    private String authStatus;
    private String bigStatus;
    /**
     * Type names and SharedPreferences keys passed to showRepayDialog. The type decides which web
     * opener the dialog button uses, and each start/end key pair tracks the last display date of
     * one dialog.
     */
    private String smallType = "small";
    private String bigType = "big";
    private String smallRepayStartKey = "small_repay_start";
    private String smallRepayEndKey = "small_repay_end";
    private String smallOverStartKey = "small_over_start";
    private String smallOverEndKey = "small_over_end";
    private String bigRepayStartKey = "bigl_repay_start";
    private String bigRepayEndKey = "big_repay_end";
    private String bigOverStartKey = "bigl_over_start";
    private String bigOverEndKey = "big_over_end";

    /**
     * Replaced on each load; initBanner and bannerHandler read it.
     */
    private List<HomeIndexResponseBean.IndexImagesBean> bannerImages = new ArrayList<>();
    /**
     * The weak reference lets queued rotation messages outlive the fragment without keeping it in
     * memory.
     */
    private ImageHandler imageHandler = new ImageHandler(new WeakReference<>(this));
    /**
     * Every day TextView created so far. renderDayList selects its last element, and a day click
     * deselects all the others.
     */
    private List<TextView> dayViews = new ArrayList<>();
    private int overdueDays = 0;//大钱剩余还款/逾期天数

    private double overdueAmount = 0;//大钱应还金额
    /**
     * Message 1 refreshes the current adapter with bannerImages and re-links the indicator; it is
     * sent after initBanner has set the adapter, and an empty list skips the update.
     */
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (bannerImages != null && bannerImages.size() != 0) {
                        ((HomeBannerImageAdapter) mViewPage.getAdapter()).updateImages(bannerImages, mViewPage);
                        mPagerIndicator.setViewPager(mViewPage, bannerImages.size());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    @OnClick({R.id.iv_information, R.id.customer_icon, R.id.customer_announcement_text_view,
            R.id.close_customer_announcement_image, R.id.ll_shopping_layout, R.id.tv_remind, R.id.active_image,
            R.id.ll_big_loan_layout, R.id.ll_big_card_btn, R.id.ll_big_check_btn, R.id.ll_big_pay_btn,
            R.id.ll_big_repay_btn, R.id.ll_big_overtime_btn, R.id.ll_big_clean_btn, R.id.tv_rent_btn,
            R.id.ll_repay_btn, R.id.ll_overtime_btn, R.id.ll_card_btn, R.id.tv_speed})
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any case runs.
        if (Tool.isFastClick()) {
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            // Reads the announcement field, so it needs a notice from an earlier load.
            case R.id.customer_announcement_text_view:
                WebViewActivity.start(mContext,announcement.getUrl());
                break;
            case R.id.close_customer_announcement_image:
                // markClosed lets shouldShow hide this notice on later loads too; the layout is
                // hidden at once without waiting for a reload.
                customerManager.markClosed(announcement);
                setAnnouncementVisible(false);
                break;
            case R.id.iv_information:
                String informationUrl = App.getConfig().messageUrl;
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", informationUrl);
                startActivity(intent);
                break;
            case R.id.customer_icon:
                bundle = new Bundle();
                bundle.putString("url", App.getConfig().customerServiceUrl);
                openActivityWithExtras(WebViewActivity.class, bundle);
                break;
            case R.id.ll_shopping_layout:
                if (App.getConfig().isLoggedIn()) {
                    // Passes the product address under the key improveUrl, unlike the other web
                    // openings here, which use url.
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("improveUrl", homeItem.getProductUrl()));
                } else {
                    App.toLogin(getActivity());
                }
                break;
            case R.id.tv_remind:
                toWebView(App.getConfig().remindUrl);
                break;
            case R.id.active_image:
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", activeUrl));
                break;
            case R.id.ll_big_loan_layout:
                onBigLoanClick();
                break;
            case R.id.ll_big_card_btn:
                // productIcon holds the card-binding address for both the big and the small bind
                // buttons; an empty value makes the tap do nothing.
                if (!TextUtils.isEmpty(homeItem.getProductIcon())) {
                    toWebView(homeItem.getProductIcon());
                }
                break;
            case R.id.ll_big_check_btn:
                // The review and payout buttons open the big-loan page with the progress argument,
                // while the repay, overdue and cleared buttons pass an empty one. Each needs a
                // numeric uid in preferences, or parseInt throws.
                toBigLoanWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, "progress"));
                break;
            case R.id.ll_big_pay_btn:
                toBigLoanWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, "progress"));
                break;
            case R.id.ll_big_repay_btn:
                toBigLoanWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, ""));
                break;
            case R.id.ll_big_overtime_btn:
                toBigLoanWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, ""));
                break;
            case R.id.ll_big_clean_btn:
                toBigLoanWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), loanId, ""));
                break;
            case R.id.tv_rent_btn:
                if (App.getConfig().isLoggedIn()) {
                    // Status 1 goes through checkInformation and then confirmLoan; any other
                    // status sends the user to fill in information first.
                    if (homeItem.getStatus() == 1) {
                        requestRentApply();
                    } else {
                        openActivity(PerfectNewInformationActivity.class);
                    }
                } else {
                    App.toLogin(getActivity());
                }
                break;
            case R.id.ll_repay_btn:
                // The repay and overdue buttons open the address held in the loan info's
                // loanAmount field, so they need homeItem with loan info from a load.
                if (!TextUtils.isEmpty(homeItem.getLoanInfos().getLoanAmount())) {
                    toWebView(homeItem.getLoanInfos().getLoanAmount());
                }
                break;
            case R.id.ll_overtime_btn:
                //逾期
                if (!TextUtils.isEmpty(homeItem.getLoanInfos().getLoanAmount())) {
                    toWebView(homeItem.getLoanInfos().getLoanAmount());
                }
                break;
            case R.id.ll_card_btn:
                if (!TextUtils.isEmpty(homeItem.getProductIcon())) {
                    toWebView(homeItem.getProductIcon());
                }
                break;
            case R.id.tv_speed:
                // Opens loanLabel without the empty check the other buttons make.
                toWebView(homeItem.getLoanInfos().getLoanLabel());
                break;
        }
    }

    //打开网页（追加通用参数）
    void toWebView(String url) {
        // Delegates to the inherited openWebPage; it is package-private so that
        // RepayRightClickCallBack in this package can call it.
        openWebPage(url);
    }

    //打开大额借款网页，地址已由 HttpManager.appendLoanParams 带好参数
    private void toBigLoanWebView(String url) {
        // Uses startNoParams because appendLoanParams has already put every query argument on the
        // address.
        WebViewActivity.startNoParams(getActivity(), url);
    }

    private String getBaseUrl() {
        // In debug mode the host is chosen by the first substring found in the configured base
        // address, and unmatched values fall back to the same host as the first case. Outside
        // debug mode it always returns the fixed https host. The result is also stored in baseUrl.
        if (App.getConfig().isDebugMode()) {
            String online = App.getConfig().getBaseUrl();
            if (online.contains("prod-super")) {
                baseUrl = "http://203.0.113.10:9002/";
            } else if (online.contains("docker1")) {
                baseUrl = "http://203.0.113.11:10001/";
            } else if (online.contains("docker2")) {
                baseUrl = "http://docker2.example:10001/";
            } else if (online.contains("docker5")) {
                baseUrl = "http://203.0.113.12:10001/";
            } else if (online.contains("203.0.113.13")) {
                baseUrl = "http://203.0.113.13:26230/";
            } else if (online.contains("203.0.113.14")) {
                baseUrl = "http://203.0.113.14:26230/";
            } else {
                baseUrl = "http://203.0.113.10:9002/";
            }
        } else {
            baseUrl = "https://large-installment.example/";
        }
        return baseUrl;
    }

    /*
        计算利润
     */
    private void calculateProfit(List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList) {
        // Nothing is computed when borrowMoney is 0, so the profit text keeps its last value.
        if (borrowMoney == 0 || Tool.isEmpty(daysList.size() + "")) return;
        for (int i = 0; i < daysList.size(); i++) {
            // Only the entry whose numeric label equals period is used; without a match the profit
            // text is left as is.
            if (period == Integer.parseInt(daysList.get(i).getLabel())) {
                double bigRate = (double) daysList.get(i).getInterest() / 100.0;
                double interestRate = (double) daysList.get(i).getAmount() / 100.0;
                double feeRate = (double) daysList.get(i).getTotalRepay() / 100.0;
                //比例
                double ratio = (double) (borrowMoney * 100) / maxMoney;
                bigProfit = bigRate * ratio;
                interestProfit = interestRate * ratio;
                feeProfit = feeRate * ratio;
                // The three scaled parts are added and shown with two decimals.
                double totalRecentProfit = bigProfit + interestProfit + feeProfit;
                mTotalProfitText.setText(new DecimalFormat("0.00").format(totalRecentProfit) + "元");
                return;
            }
        }
    }

    private void renderDayList(List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList) {
        // Old views leave the layout, but dayViews keeps them, so the element selected below is
        // the view just created for the last day. An empty days list with no earlier views makes
        // get(-1) throw.
        ll_day_list.removeAllViews();
        for (int i = 0; i < daysList.size(); i++) {
            HomeIndexResponseBean.AmountDaysListBean.DaysListBean bean = daysList.get(i);
            ll_day_list.addView(createDayView(daysList, bean));
        }
        dayViews.get(dayViews.size() - 1).setSelected(true);
    }

    private Typeface typeface;

    /**
     * Builds one fixed-width day tab; its click handler keeps the daysList of the load that
     * created it, and the tab is appended to dayViews.
     */
    private View createDayView(final List<HomeIndexResponseBean.AmountDaysListBean.DaysListBean> daysList, final HomeIndexResponseBean.AmountDaysListBean.DaysListBean item) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(item.getLabel() + "天");
        text.setTextSize(15);
        text.setWidth(40);
        text.setTextColor(getResources().getColorStateList(R.color.selector_days_text_color));
        text.setBackgroundResource(R.drawable.selector_days_list);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 0, 0, 0);
        text.setLayoutParams(params);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked tab is selected first. Each other tab in dayViews is deselected, and
                // period is parsed again from the clicked label, so "14天" becomes 14 once the CJK
                // characters are removed. With a single tab the loop finds no other view and
                // period stays as the load set it.
                TextView view = (TextView) v;
                view.setSelected(true);
                for (TextView dayItem : dayViews) {
                    if (!dayItem.equals(v)) {
                        if (view.isSelected()) {
                            dayItem.setSelected(false);
                            String dayLabel = view.getText().toString();
                            Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                            Matcher m = p.matcher(dayLabel);
                            String dayText = m.replaceAll("").trim();
                            period = Integer.parseInt(dayText);
                            calculateProfit(daysList);
                        }
                    }
                }
            }
        });
        dayViews.add(text);
        return text;
    }

    //滑动SeekBar进度监听
    private void initSeekBarListener() {
        mMoneySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { //进度条添加监听方法
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to an amounts index rounded to the nearest hundred: 349 gives
                // (349+50)/100 = 3, and 350 gives 4. An index past the end of the list is clamped
                // to the last amount, which is then shown in yuan.
                if (amountDays != null) {
                    //四舍五入到最近的刻度
                    int index = (progress + 50) / 100;
                    if (index >= amountDays.getAmounts().size()) {
                        index = amountDays.getAmounts().size() - 1;
                    }
                    borrowMoney = amountDays.getAmounts().get(index) / 100;
                    calculateProfit(amountDays.getDays());
                    mLoanMoneyText.setText((new DecimalFormat("0.00").format((double) borrowMoney)) + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the bar snaps to the nearest multiple of 100, for example 349 to 300
                // and 350 to 400, matching the index chosen above.
                seekBar.setProgress(((int) ((mMoneySeekBar.getProgress() + 50) / 100)) * 100);
            }
        });
    }

    @Override
    public void onConfirmLoan(ConfirmLoanBean bean) {
        // speedOpen comes from the last load. "0" opens the native confirmation with the bean, and
        // "1" opens speedUrl with borrowMoney and period as query arguments; null or any other
        // value does nothing.
        if(speedOpen!=null){
            if (speedOpen.equals("0")){
                Intent intent = new Intent(getActivity(), LendConfirmLoanActivity.class);
                intent.putExtra("BEAN", bean);
                startActivity(intent);
            } else if (speedOpen.equals("1")){
                toWebView(speedUrl+"?borrowMoney="+borrowMoney+"&period="+period);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event){
        // Types 0, 2, 6, 7 and 9 only reload. Type 1 also resets the big area to its borrow layout
        // and clears bigStatus, which stays null until a load for a logged-in user with a user
        // bean sets it again. Other types, such as the 3 this class posts, are ignored.
        if(event.getType()==2||event.getType()==0||event.getType()==6||event.getType()==9||event.getType()==7){
            mPresenter.loadIndex();
        } else if(event.getType()==1){
            mPresenter.loadIndex();
            showBigMoneyLayout();
            bigStatus = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event){
        mPresenter.loadIndex();
    }

    @Override
    public void openRentWebView() {
        // Reloads first, and opens loanInfo's loanTerm only when the field is set. The type 3
        // event posted afterwards does not reload this fragment, because onEventMainThread ignores
        // that type.
        mPresenter.loadIndex();
        if (loanInfo != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", loanInfo.getLoanTerm());
            startActivity(intent);
        }
        //发送事件刷新Fragment
        EventBus.getDefault().post(new FragmentRefreshEvent(3));
    }

    @Override
    public void onCheckInformation(CheckInformationBean bean) {
        // Code "200" continues to confirmLoan with the current borrowMoney and period; any other
        // code shows the server message and opens the information screen.
        if (bean.getCheckStatus().equals("200")) {
            goToConfirmLoan();
        } else {
            ToastUtil.showToast(bean.getCheckMessage());
            openActivity(PerfectNewInformationActivity.class);
        }
    }

    @Override
    public void onNoData(String message) {
    }

    @Override
    public void onRefreshComplete() {
        //刷新界面
        if (mRefresh.isRefreshing()) {
            mRefresh.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(String msg, String errorType) {
        // Error types route differently: index shows the message and the error page, failed
        // records pageStatus and reloads, and toLoan and check only show a toast. Empty or other
        // types are ignored.
        if(!TextUtils.isEmpty(errorType)){
            if(errorType.equals("index")){
                ToastUtil.showToast(msg);
                showNetworkError(msg);
            }else if(errorType.equals("failed")){
                //刷新列表
                this.pageStatus = "failed";
                mPresenter.loadIndex();
            }else if(errorType.equals("toLoan")){
                ToastUtil.showToast(msg);
            }else if(errorType.equals("check")){
                ToastUtil.showToast(msg);
            }
        }
    }

    private String pageStatus;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private void showNetworkError(String msg) {
        //隐藏进度
        if (!"网络不可用".equals(msg)) {
            mLoadingLayout.setErrorText(msg)
                    .setStatus(LoadingLayout.ERROR);
        }
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadIndex();
            }
        });
    }


    @BindView(R.id.refresh)
    PullToRefreshScrollView mRefresh;
    @BindView(R.id.roll_view)
    RollView mRollView;

    private void initRefresh() {
        // Pulling only reloads; the spinner stops in showHomeIndex or onRefreshComplete.
        mRefresh.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ScrollView>) refreshView -> {
            //获取状态数据
            mPresenter.loadIndex();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启轮播
        mRollView.startRolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        //关闭轮播
        mRollView.stopRolling();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again after a hide reloads the index.
        if (!hidden) {
            mPresenter.loadIndex();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; clearing instance makes newInstance build a
        // new fragment next time.
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    @BindView(R.id.vpIndicator)
    ViewPagerIndicator mPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPage;
    private HomeBannerImageAdapter bannerAdapter;

    //初始化banner
    private void initBanner() {
        Log.i("列表", bannerImages.size() + bannerImages.toString());
        if (Tool.isEmpty(bannerImages.size() + ""))
            return;
        // A new adapter is created on every load; the indicator is re-linked and the first page is
        // shown.
        bannerAdapter = new HomeBannerImageAdapter(mContext, bannerImages);
        mViewPage.setAdapter(bannerAdapter);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerImages.size(); i++) {
            titles.add(bannerImages.get(i).getTitle());
        }
        // Tracks the banner with one title per image, in image order.
        GrowingIO.getInstance();
        GrowingIO.trackBanner(mViewPage, titles);
        mPagerIndicator.setViewPager(mViewPage, bannerImages.size());
        mPagerIndicator.setOnPageScroll(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //记录当前页号
                imageHandler.sendMessage(Message.obtain(imageHandler, 4, position, 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        imageHandler.sendEmptyMessageDelayed(1, 3000L);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //暂停轮播
                        imageHandler.sendEmptyMessage(2);
                        break;
                    default:
                        break;
                }
            }
        });
        mViewPage.setCurrentItem(0);
        // First auto-advance after 3 seconds. Repeated loads queue more of these, but ImageHandler
        // removes pending advances on each message it handles, so only one chain keeps running.
        imageHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    //判断小额贷显示的status
    public void showSmallCalculateLayout() {
        // Calculating panel: shows the card area and the calculate layout, and hides the borrow
        // slider.
        ll_small_total.setVisibility(View.VISIBLE);
        mCalculateLayout.setVisibility(View.VISIBLE);
        mSmallMoneyLayout.setVisibility(View.GONE);
    }

    //单一卡片显示
    public void showOnlyCardView(int lendType, View loanLayout) {
        // lendType 1 handles the six small-loan cards and 2 the seven big-loan cards. Each hides
        // the other panels of that loan and shows only loanLayout among its cards; views compare
        // by identity, and any other type changes nothing.
        if (lendType == 1) {
            hideSmallLayouts();
            View[] smallLayouts = {rl_check_order, rl_pay_money, rl_fail_money, rl_refuse_money, rl_repay_order, rl_overtime_order};
            for (View loan : smallLayouts) {
                if (loanLayout.equals(loan)) {
                    loan.setVisibility(View.VISIBLE);
                } else {
                    loan.setVisibility(View.GONE);
                }
            }
        }
        if (lendType == 2) {
            hideBigCalculateLayout();
            View[] bigLayouts = {rl_big_check_order, rl_big_pay_money, rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
            for (View loan : bigLayouts) {
                if (loanLayout.equals(loan)) {
                    loan.setVisibility(View.VISIBLE);
                } else {
                    loan.setVisibility(View.GONE);
                }
            }
        }
    }

    //隐藏小额贷的布局
    public void hideSmallLayouts() {
        mSmallMoneyLayout.setVisibility(View.GONE);
        mCalculateLayout.setVisibility(View.GONE);
    }

    //显示小额贷可以借款的布局
    public void showSmallMoneyLayout() {
        // Borrow slider: hides the whole small card area, including any status card, and shows the
        // slider.
        ll_small_total.setVisibility(View.GONE);
        mSmallMoneyLayout.setVisibility(View.VISIBLE);
    }

    //显示大钱额度计算的布局
    public void showBigCalculateLayout() {
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    //隐藏大钱额度计算和可以借款的布局
    public void hideBigCalculateLayout() {
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    //显示大钱可以借款的布局
    private void showBigMoneyLayout() {
        // Hides every big-loan card and the calculating panel before showing the borrow layout, so
        // it can follow any earlier big-loan state.
        View[] bigLayouts = {rl_big_calculate_layout, rl_big_check_order, rl_big_pay_money, rl_big_fail_money,
                rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
        for (View loan : bigLayouts) {
            loan.setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Banner轮播
    private static class ImageHandler extends Handler {
        //当前轮播页
        private int currentPage = 0;
        //使用弱引用避免Handler泄露
        private WeakReference<LendNewFragment> fragmentRef;

        protected ImageHandler(WeakReference<LendNewFragment> wk) {
            fragmentRef = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reference is cleared once the fragment is collected, and messages arriving after
            // that are dropped.
            LendNewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                //Fragment已经回收，无需再处理UI了
                return;
            }
            //检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
            if (fragment.imageHandler.hasMessages(1)) {
                fragment.imageHandler.removeMessages(1);
            }
            switch (msg.what) {
                case 1:
                    //切换到下一页
                    currentPage = fragment.mViewPage.getCurrentItem();
                    // The next page is taken from the ViewPager's current item rather than from
                    // the value stored by message 4; a new advance is then scheduled 3 seconds
                    // out.
                    currentPage++;
                    fragment.mViewPage.setCurrentItem(currentPage, true);
                    fragment.imageHandler.sendEmptyMessageDelayed(1, 3000L);
                    break;
                // Schedules a fresh advance after 3 seconds.
                case 3:
                    //恢复轮播
                    fragment.imageHandler.sendEmptyMessageDelayed(1, 3000L);
                    break;
                case 4:
                    //记录当前的页号，避免播放的时候页面显示不正确。
                    currentPage = msg.arg1;
                    break;
            }
        }
    }

    private String todayText;
    private Date today;
    private SimpleDateFormat dateFormat;
    private Date dialogDate;
    private String dialogDateText;

    private void showRepayDialog(String type, String showDilog, String intentKey, String endKey, String tips, String url) {
        //每天只弹一次
        today = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        todayText = dateFormat.format(today);
        // Daily gate: endKey is overwritten with today's date on every call, and the dialog is
        // skipped when the showDilog key holds any value and intentKey already holds today. If
        // intentKey holds an earlier date, the dialog shows and intentKey becomes today. Every
        // caller passes "show", so the first dialog ever shown sets that shared key, and after
        // that only the date keys decide.
        SpUtil.putString(endKey, todayText);
        if (!Tool.isEmpty(SpUtil.getString(showDilog)) && SpUtil.getString(intentKey).equals(SpUtil.getString(endKey))) {
            return;
        }
        SpUtil.putString(showDilog, "dismiss");
        dialogDate = new Date();
        dialogDateText = dateFormat.format(dialogDate);
        SpUtil.putString(intentKey, dialogDateText);
        // The right button opens url only when it is non-empty, using toWebView for the small type
        // and toBigLoanWebView for any other type.
        new AlertNewFragmentDialog.Builder(getActivity()).setTitle("温馨提示").setMessage(tips).setNegativeText("再等等").setPositiveText("去还款").setCancelable(true).setRightClickCallBack(() -> {
            if (!TextUtils.isEmpty(url)) {
                if (type.equals("small")) {
                    toWebView(url);
                } else {
                    toBigLoanWebView(url);
                }
            }
        }).show();
    }

    private AlertFragmentDialog.Builder alertBuilder = null;

    /*
    大钱借款入口点击
     */
    public void onBigLoanClick() {
        // Login comes first. Then certStatus "1" with authStatus "0" asks for information, and
        // with authStatus "1" it opens the big-loan screen. Any other non-empty certStatus shows a
        // not-yet-open notice, while an empty certStatus or another authStatus does nothing.
        if (!App.getConfig().isLoggedIn()) {
            App.toLogin(getActivity());
            return;
        }
        if (!TextUtils.isEmpty(certStatus)) {
            if (certStatus.equals("1")) {
                if (authStatus != null) {
                    if (authStatus.equals("0")){
                        openActivity(PerfectNewInformationActivity.class);
                    } else if (authStatus.equals("1")){
                        openBigLend();
                    }
                }
            } else {
                new AlertNewFragmentDialog.Builder(getActivity()).setCancelable(false).setTitle("温馨提示").setMessage("资格持续开放中，敬请期待~").setPositiveText("确认").setRightClickCallBack(() -> {
                }).show();
            }
        }
    }

    private void openBigLend() {
        // Built from the current response fields, so it needs a completed load with user data.
        LendPrepareBigActivity.start(getActivity(), buildBigLendParams());
    }

    /**
     * Needs a non-empty product list and numeric tags, or parsing throws. Without creditAmount the
     * last tag is the maximum. Each value goes to the setter on the same line, so keep the pairs
     * together when editing.
     */
    private BigLendCalcParams buildBigLendParams() {

        BigLendCalcParams data = new BigLendCalcParams();
        HomeIndexResponseBean.BigAmountData.ProductsBean product = bigAmountData.getProducts().get(0);
        data.setProductId(product.getProductId());
        data.setMaxPeriods(product.getPeriods());
        data.setMinPeriods(product.getMaxAmount());
        data.setMinMoney(Integer.parseInt(userBean.getTags().get(0)));
        data.setMaxMoney(Integer.parseInt(creditAmount != null ? creditAmount : userBean.getTags().get(userBean.getTags().size() - 1)));
        data.setDayInterest(product.getRate().toString());
        data.setBank(userBean.getAvatar());
        data.setBankNumFour(userBean.getIdCard());
        data.setRealPayPwdStatus(userBean.getUserName());
        data.setBankId("" + userBean.getUserLevel());
        data.setUser_name(userBean.getEmail());
        data.setUser_nickname("");
        data.setId(userBean.getAddress());
        data.setCell(userBean.getWorkUnit());
        data.setName(userBean.getEducation());
        data.setHome_addr(userBean.getMarital());
        data.setSpeedOpen(speedOpen);
        data.setSpeedUrl(speedUrl);
        data.setSpeedOpenBig(speedOpenBig);

        return data;
    }

    private void goToConfirmLoan() {
        // Sent as strings: borrowMoney in yuan and period in days, taken from the slider and the
        // selected day tab.
        mPresenter.confirmLoan(String.valueOf(borrowMoney), String.valueOf(period));
    }

    private void requestRentApply() {
        // The result arrives in onCheckInformation.
        mPresenter.checkInformation();
    }
}
