/*
 * Shows the large-loan card of a home screen. It asks LendBigPresenter for the home index, and
 * showHomeIndex turns the returned bean into one of several status panels, caching ids, user
 * fields and item texts in fields for later clicks. EventBus events and refreshData only trigger
 * another load, so the panels are rebuilt from the newest response each time. Click handlers read
 * the cached orderId, itemBean and status strings to open web pages, the detail-info activity or
 * the prepare-loan screen with parameters built from the last response. Repayment and overdue
 * states also show a reminder dialog, at most once per calendar day per key pair, tracked through
 * SpUtil.
 */
package com.jalrotro.xjx.ui.wallet.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.discover.contract.LendBigContract;
import com.jalrotro.xjx.ui.discover.presenter.LendBigPresenter;
import com.jalrotro.xjx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean.BigAmountData;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean.BigAmountData.ProductsBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean.ItemBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean.UserBean;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.EventUtils;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TextViewUtil;
import com.jalrotro.xjx.util.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view. The presenter hands each loaded HomeIndexResponseBean to
 * showHomeIndex, which is where all of the panel logic lives.
 */
public class BigLendFragment extends BaseFragment implements LendBigContract.View {
    /**
     * ButterKnife fills these fields by view id, so they stay null until binding has run. Of the
     * order panels below, at most one is meant to be visible at a time.
     */
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;
    @BindView(R.id.tv_term)
    TextView tv_term;
    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;
    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;  //被拒
    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;  //审核中
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;  //待放款
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;  //放款失败
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;  //待还款
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;  //逾期
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;
    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;  //已结算
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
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
    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;
    private LendBigPresenter presenter;
    /**
     * Chooses the panel in showHomeIndex. It is taken from userBean.getPhone(), and a type 1
     * refresh event sets it to null.
     */
    private String loanStatus;
    /**
     * certStatus and infoStatus are read only in onLoanClick. They come from the user's
     * getUserId() and getNickname() values.
     */
    private String certStatus;
    private String infoStatus;
    /**
     * Holds the last entry of the user's tags list. It is set in states 1004 and 11, and
     * buildCalcParams prefers it over reading the list again.
     */
    private String maxMoney;
    private UserBean userBean;
    /**
     * Holds the id of the first loan order and is put into every loan web address. It is only
     * assigned when orders exist, so it keeps the earlier value otherwise.
     */
    private int orderId;
    private BigAmountData bigAmountData;
    /**
     * Both are assigned only when the first order has a repayment. Otherwise they keep the values
     * from an earlier response, or zero before any.
     */
    private int overdueDays = 0; //逾期天数
    private double repayAmount = 0; //还款总金额
    private ItemBean itemBean;
    /**
     * These are copied from the item bean's applyTip, applyButtonText and repayHint, and passed to
     * BigLendCalcParams unchanged.
     */
    private String speedOpen;
    private String speedUrl;
    private String speedOpenBig;
    /**
     * Overwritten by each getBaseUrl call, which then returns it.
     */
    private String baseUrl;
    /**
     * SpUtil keys for showReminderDialog. The overdue pair and the repayment pair each keep their
     * own once-per-day record, so one reminder never suppresses the other.
     */
    private String overStartKey = "bigl_over_start";
    private String overEndKey = "big_over_end";
    private String repayStartKey = "bigl_repay_start";
    private String repayEndKey = "big_repay_end";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_lend;
    }

    @Override
    public void initPresenter() {
        // Attaching this fragment lets the presenter call back into showHomeIndex. The presenter
        // must exist before initViews, which calls loadHomeIndex on it.
        presenter = new LendBigPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Registers for EventBus before the first load. This is paired with the unregister in
        // onDestroyView so that events stop once the views are gone.
        EventUtils.register(this);
        presenter.loadHomeIndex();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
    }

    @Override
    public void showHomeIndex(HomeIndexResponseBean bean) {
        // An empty bean is ignored and every view keeps its state. Beyond that, the code expects
        // the bean to carry a user and an item, since both are dereferenced without checks.
        if (!StringUtil.isEmpty(bean)) {
            // The asset font is loaded on each call. It is applied to the amount text even when
            // bigAmountData is null.
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
            bigAmountData = bean.getBigAmount();
            if (bigAmountData != null) {
                // The amount starts from the first product's minAmount, so the products list needs
                // at least one entry. States 1004 and 11 later replace this with the top tag
                // value.
                int moneyValue = bigAmountData.getProducts().get(0).getMinAmount();
                TextViewUtil.setAmountText(tv_big_maxMoney, moneyValue);
            }
            tv_big_maxMoney.setTypeface(typeface);
            userBean = bean.getUser();
            // Status fields are read from these user getters as they stand. loanStatus chooses the
            // panel below, while certStatus and infoStatus wait for onLoanClick.
            loanStatus = userBean.getPhone();
            certStatus = userBean.getUserId();
            infoStatus = userBean.getNickname();
            itemBean = bean.getItem();
            speedOpen = itemBean.getApplyTip();
            speedUrl = itemBean.getApplyButtonText();
            speedOpenBig = itemBean.getRepayHint();

            // These defaults are kept when there is no loan order. For example, the check panel
            // then reads "元" for the amount and "0个月" for the term.
            String loanMoney = "";  //订单金额
            int loanDay = 0;  //借款期限

            // The whole status switch runs only when bigAmountData exists. Without it, no panel
            // visibility changes at all.
            if (bigAmountData != null) {
                // Both texts come from the first product. For example, 12 periods and a rate of
                // 0.05 give a term text containing 12 and a rate text of "0.05%".
                tv_term.setText("最多" + bigAmountData.getProducts().get(0).getPeriods() + "期,日息低至");
                tv_big_rate.setText(bigAmountData.getProducts().get(0).getRate() + "%");
                // Only the first loan order is read. Its orderStatus value fills loanMoney, and
                // its repayDays fills loanDay.
                if (!StringUtil.isEmpty(bigAmountData.getLoanOrders())) {
                    orderId = bigAmountData.getLoanOrders().get(0).getOrderId();
                    loanMoney = bigAmountData.getLoanOrders().get(0).getOrderStatus();
                    loanDay = bigAmountData.getLoanOrders().get(0).getRepayDays();
                    // repayTerm goes into overdueDays and repayAmount into repayAmount. The repay,
                    // overdue and cleared panels all share these two values.
                    if (!StringUtil.isEmpty(bigAmountData.getLoanOrders().get(0).getRepayment())) {
                        overdueDays = bigAmountData.getLoanOrders().get(0).getRepayment().getRepayTerm();
                        repayAmount = bigAmountData.getLoanOrders().get(0).getRepayment().getRepayAmount();
                    }
                }
                // Status strings are compared in order with equals. A null status, or one not
                // listed, falls back to hideAllStatusViews, which restores the plain amount
                // layout.
                if (loanStatus != null) {
                    if (loanStatus.equals("1001")) { //无额度
                        hideAllStatusViews();
                    } else if (loanStatus.equals("1002")) {  //额度计算中
                        showCalculateLayout();
                        // productDesc "0" shows the bind-card button and prompt, while "1" hides
                        // the button and shows the waiting text. Any other value leaves those
                        // three views as they were.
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
                    } else if (loanStatus.equals("1004")) {//计算好额度
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setVisibility(View.GONE);
                        // The last tag is taken as the limit and parsed with Integer.parseInt, so
                        // a non-numeric tag throws NumberFormatException. For example, tags
                        // ["1000","5000"] give maxMoney "5000", and the text shows 5000.
                        if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                            maxMoney = userBean.getTags().get(userBean.getTags().size() - 1);
                            tv_big_text1.setText("授信额度:" + Integer.parseInt(maxMoney) + "元,请绑卡提款");
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoney));
                        }
                        // In this state, productDesc "0" brings up the calculate layout with the
                        // card button, and "1" returns to the plain amount layout.
                        if (!TextUtils.isEmpty(itemBean.getProductDesc())) {
                            if (itemBean.getProductDesc().equals("0")) {
                                ll_big_card_btn.setVisibility(View.VISIBLE);
                                showCalculateLayout();
                            } else if (itemBean.getProductDesc().equals("1")) {
                                ll_big_card_btn.setVisibility(View.GONE);
                                hideAllStatusViews();
                            }
                        }
                    } else if (loanStatus.equals("0")) {  //审核中
                        // Type 2 hides the calculate and amount layouts and leaves only the named
                        // order panel visible.
                        showStatusView(2, rl_big_check_order);
                        tv_big_check_loan_money.setText(loanMoney + "元");
                        tv_big_check_loan_day.setText(loanDay + "个月");
                    } else if (loanStatus.equals("-3")) { //被拒
                        showStatusView(2, rl_big_refuse_money);
                        if (!StringUtil.isEmpty(bigAmountData.getLoanOrders())) {
                            // The countdown text uses the first order's loanAmount value as the
                            // day count.
                            tv_big_next_loan_day.setText("距离下次申请还有:" + bigAmountData.getLoanOrders().get(0).getLoanAmount() + "天");
                        }
                    } else if (loanStatus.equals("22")) {  //待放款
                        showStatusView(2, rl_big_pay_money);
                        tv_big_pay_loan_money.setText(loanMoney + "元");
                        tv_big_pay_loan_day.setText(loanDay + "个月");
                    } else if (loanStatus.equals("-10")) { //放款失败
                        showStatusView(2, rl_big_fail_money);
                        tv_big_fail_loan_money.setText(loanMoney + "元");
                        tv_big_fail_loan_day.setText(loanDay + "个月");
                    } else if (loanStatus.equals("10") || loanStatus.equals("21")) { //还款
                        // The reminder runs before the panel update. Its link parses the stored
                        // uid as an int, so a uid that does not parse throws before the panel
                        // changes. For example, overdueDays 3 and repayAmount 1200 put "3天" and
                        // "1200.0元" in the message, because the amount is a double.
                        showReminderDialog("show", repayStartKey, repayEndKey, "您本期剩余还款时间为" + overdueDays + "天，应还金额为" + repayAmount + "元，按时还款还有最高2000元额度提升哦！", HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                        showStatusView(2, rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩" + overdueDays + "天");
                        tv_big_repay_loan_money.setText(repayAmount + "元");
                        tv_big_repay_loan_day.setText(loanDay + "个月");
                    } else if (loanStatus.equals("-11")) { //逾期
                        //Alert（“您已逾期X天，总金额为X元，请您尽快还款，以免影响个人信用！”）
                        showReminderDialog("show", overStartKey, overEndKey, "您已逾期" + overdueDays + "天，总金额为" + repayAmount + "元，请您尽快还款，以免影响个人信用！", HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                        // Same order of steps as the repayment branch, but this one uses the
                        // overdue key pair.
                        showStatusView(2, rl_big_overtime_order);
                        tv_big_overtime_day.setText("已逾期" + overdueDays + "天");
                        tv_big_overtime_loan_money.setText(repayAmount + "元");
                        tv_big_overtime_rate.setText(loanDay + "个月");
                    } else if (loanStatus.equals("50")) {  //已结清
                        // The cleared panel shows repayAmount, which can still hold an earlier
                        // response's value if this response has no repayment.
                        showStatusView(2, rl_big_clean_order);
                        tv_big_clean_loan_money.setText(repayAmount + "元");
                    } else if (loanStatus.equals("11")) {
                        // Shows the plain amount layout, but with the last tag as the amount,
                        // using the same parse as state 1004.
                        hideAllStatusViews();
                        if (!StringUtil.isEmpty(userBean.getTags()) && userBean.getTags().size() >= 1) {
                            maxMoney = userBean.getTags().get(userBean.getTags().size() - 1);
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoney));
                        }
                    } else {
                        hideAllStatusViews();
                    }
                } else {
                    hideAllStatusViews();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Runs on the main thread because it touches views. Types 2, 6, 9, 7 and 0 only reload.
        // Type 1 also hides every panel and nulls loanStatus right after asking for the load. Any
        // other type is ignored.
        if (event.getType() == 2 || event.getType() == 6 || event.getType() == 9 || event.getType() == 7) {
            presenter.loadHomeIndex();
        } else if (event.getType() == 1) {
            presenter.loadHomeIndex();
            hideAllStatusViews();
            loanStatus = null;
        }
        if (event.getType() == 0) {
            presenter.loadHomeIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        // Every authentication refresh reloads the index, so certStatus and infoStatus are current
        // for onLoanClick.
        presenter.loadHomeIndex();
    }

    public void refreshData() {
        // Public entry point for a host to reload. It has the same effect as a reload event.
        presenter.loadHomeIndex();
    }

    @OnClick({R.id.ll_big_loan_layout, R.id.ll_big_card_btn, R.id.ll_big_check_btn,
            R.id.ll_big_pay_btn, R.id.ll_big_repay_btn, R.id.ll_big_overtime_btn, R.id.ll_big_clean_btn})
    @Instrumented
    public void onClick(View view) {
        // Hands the click to the GrowingIO agent first. Tool.isFastClick then filters rapid repeat
        // taps before any branch runs.
        VdsAgent.onClick(this, view);
        if (!Tool.isFastClick()) {
            switch (view.getId()) {
                //借款
                case R.id.ll_big_loan_layout:
                    onLoanClick();
                    break;
                case R.id.ll_big_card_btn:
                    // The bind-card address is itemBean's productIcon, and an empty value opens
                    // nothing. itemBean is set only in showHomeIndex, so a response must have
                    // loaded first.
                    if (!TextUtils.isEmpty(itemBean.getProductIcon())) {
                        openPage(itemBean.getProductIcon());
                    }
                    break;
                case R.id.ll_big_check_btn:
                    // The check and pay buttons pass "progress" as the last argument, and the
                    // repay, overdue and cleared buttons pass an empty string. All of them use the
                    // cached orderId and the stored uid parsed as an int.
                    openWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, "progress"));
                    break;
                case R.id.ll_big_pay_btn:
                    openWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, "progress"));
                    break;
                case R.id.ll_big_repay_btn:
                    openWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                    break;
                case R.id.ll_big_overtime_btn:
                    openWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                    break;
                case R.id.ll_big_clean_btn:
                    openWebView(HttpManager.appendLoanParams(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                    break;
            }
        }
    }

    public void onLoanClick() {
        // Logged-out users go to login. When logged in, certStatus "1" with infoStatus "0" opens
        // the detail-info activity, and infoStatus "1" goes to the prepare screen. Any other
        // non-empty certStatus shows a notice whose confirm callback is empty. An empty
        // certStatus, or a null or other infoStatus, does nothing.
        if (!App.getConfig().isLoggedIn()) {
            App.toLogin(getActivity());
        } else {
            if (!TextUtils.isEmpty(certStatus)) {
                if (certStatus.equals("1")) {
                    if (infoStatus != null) {//是否完善详细信息
                        if (infoStatus.equals("0")) {
                            openActivity(PerfectNewInformationActivity.class);
                        } else if (infoStatus.equals("1")) {
                            goToPrepareLend();
                        }
                    }
                } else {
                    //未开通资格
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
    }

    private void goToPrepareLend() {
        // The parameters come from the last loaded response, so this relies on bigAmountData and
        // userBean having been set by showHomeIndex.
        LendPrepareBigActivity.start(getActivity(), buildCalcParams());
    }

    /**
     * 构建计算参数
     */
    private BigLendCalcParams buildCalcParams() {
        // Reads only the first product. The minimum money is the first tag; the maximum is the
        // cached maxMoney, or else the last tag. For example, tags ["1000","5000"] give 1000 and
        // 5000, and both are parsed as int.
        BigLendCalcParams params = new BigLendCalcParams();
        ProductsBean productsBean = bigAmountData.getProducts().get(0);
        params.setProductId(productsBean.getProductId());
        params.setMaxPeriods(productsBean.getPeriods());
        params.setMinPeriods(productsBean.getMaxAmount());
        params.setMinMoney(Integer.parseInt(userBean.getTags().get(0)));
        params.setMaxMoney(Integer.parseInt(maxMoney != null ? maxMoney : userBean.getTags().get(userBean.getTags().size() - 1)));
        params.setDayInterest(productsBean.getRate().toString());
        // The remaining setters copy user bean getters one to one as written. user_nickname is
        // always set to an empty string.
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

    private void hideAllStatusViews() {
        // Hides all eight panels, the calculate layout included, and shows the plain amount
        // layout. showHomeIndex uses this as the fallback for states that have no panel of their
        // own.
        View[] views = new View[]{rl_big_calculate_layout, rl_big_check_order, rl_big_pay_money, rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);
    }


    /**
     * 显示补充资料及绑卡按钮
     */
    public void showCalculateLayout() {
        // Shows the calculate layout in place of the amount layout. The order panels are not
        // changed here.
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    /**
     * 显示某借款阶段的布局
     */
    public void showStatusView(int type, View view) {
        // Only type 2 has any effect. The passed view is compared with equals against the seven
        // order panels: it is shown and the other six are hidden, and a view outside the list
        // leaves all seven hidden.
        if (type == 2) {    //其他所有状态
            hideCalculateLayout();

            View[] views = new View[]{rl_big_check_order, rl_big_pay_money, rl_big_fail_money, rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
            for (View view1 : views) {
                if (view.equals(view1)) {
                    view1.setVisibility(View.VISIBLE);
                } else {
                    view1.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 隐藏补充资料及绑卡按钮
     */
    public void hideCalculateLayout() {
        // Hides both layouts. This differs from hideAllStatusViews, which brings the amount layout
        // back.
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    //------------------提示框----------------------//
    private void showReminderDialog(final String showKey, final String startKey, final String endKey, String msg, final String repayUrl) {
        // endKey always receives today's date as yyyy-MM-dd.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SpUtil.putString(endKey, format.format(date));
        // The dialog shows when showKey was never set, or when startKey holds a different date
        // than today. After showing, startKey becomes today and showKey becomes non-empty, so
        // later calls on the same day skip it. On the next day endKey differs again, and the
        // dialog shows once more.
        if (Tool.isEmpty(SpUtil.getString(showKey)) || !SpUtil.getString(startKey).equals(SpUtil.getString(endKey))) {
            SpUtil.putString(showKey, "dismiss");
            SpUtil.putString(startKey, format.format(new Date()));
            new AlertNewFragmentDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(msg)
                    .setNegativeText("再等等")
                    .setPositiveText("去还款")
                    .setCancelable(true)
                    .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            // repayUrl is opened by the positive button. msg is only the text
                            // shown.
                            if (!TextUtils.isEmpty(repayUrl)) {
                                openWebView(repayUrl);
                            }
                        }
                    })
                    .show();
        }
    }
    //------------------------------------提示框结束---------------------

    //打开网页（追加通用参数）
    private void openPage(String url) {
        // Goes through the base fragment's openWebPage, whereas openWebView starts WebViewActivity
        // through startNoParams.
        openWebPage(url);
    }

    //打开大额借款网页，地址已由 HttpManager.appendLoanParams 带好参数
    private void openWebView(String url) {
        WebViewActivity.startNoParams(getActivity(), url);
    }

    private String getBaseUrl() {
        // In debug mode, the configured host is matched by substring in the order written, and the
        // first match wins. An unmatched host gets the same address as the first branch, and
        // release builds use one fixed address.
        if (App.getConfig().isDebugMode()) {
            String host = App.getConfig().getBaseUrl();
            if (host.contains("prod-super")) {
                baseUrl = "http://203.0.113.1:9002/";
            } else if (host.contains("docker1")) {
                baseUrl = "http://203.0.113.2:10001/";
            } else if (host.contains("docker2")) {
                baseUrl = "http://docker2.lender.example:10001/";
            } else if (host.contains("docker5")) {
                baseUrl = "http://203.0.113.3:10001/";
            } else if (host.contains("203.0.113.4")) {
                baseUrl = "http://203.0.113.4:26230/";
            } else if (host.contains("203.0.113.5")) {
                baseUrl = "http://203.0.113.5:26230/";
            } else {
                baseUrl = "http://203.0.113.1:9002/";
            }
        } else {
            baseUrl = "https://large-installment.lender.example/";
        }
        return baseUrl;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showError(String msg, String code) {

    }

    @Override
    public void hideLoading() {

    }
}
