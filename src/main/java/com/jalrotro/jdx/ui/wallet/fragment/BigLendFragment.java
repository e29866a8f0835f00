/*
 * Shows the large-amount loan card, switching among a promotional amount panel, a "calculating"
 * panel and one of seven order-status panels according to the server's home-index response. The
 * presenter loads the data and calls back bindHomeData, which caches the user, item and product
 * data in fields and picks the panel from the user's large evaluation status. Clicks then read
 * those cached fields to open login, an information page, the loan-prepare screen or a web page
 * built from getBaseUrl. EventBus refresh events and refresh() re-run the presenter load, and
 * showReminderDialog stores dates in SpUtil so a repayment or overdue dialog appears at most once
 * per day.
 */
package com.jalrotro.jdx.ui.wallet.fragment;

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
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.dialog.AlertNewFragmentDialog;
import com.jalrotro.jdx.events.AuthenticationRefreshEvent;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.discover.contract.LendBigContract;
import com.jalrotro.jdx.ui.discover.presenter.LendBigPresenter;
import com.jalrotro.jdx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.jdx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.jdx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.jdx.util.EventUtils;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.TextViewUtil;
import com.jalrotro.jdx.util.Tool;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LendBigContract view: the presenter pushes data in through bindHomeData, and the
 * loading and error callbacks are left empty.
 */
public class BigLendFragment extends BaseFragment implements LendBigContract.View {

    @BindView(R.id.tv_term)
    TextView tv_term;

    @BindView(R.id.tv_big_rate)
    TextView tv_big_rate;

    @BindView(R.id.tv_big_maxMoney)
    TextView tv_big_maxMoney;
    @BindView(R.id.tv_big_text1)
    TextView tv_big_text1;
    @BindView(R.id.tv_big_bind_card_tip)
    TextView tv_big_bind_card_tip;
    @BindView(R.id.rl_big_calculate_layout)
    RelativeLayout rl_big_calculate_layout;
    @BindView(R.id.ll_big_card_btn)
    LinearLayout ll_big_card_btn;

    @BindView(R.id.ll_bigmoney_layout)
    LinearLayout ll_bigmoney_layout;
    @BindView(R.id.rl_big_check_order)
    RelativeLayout rl_big_check_order;
    @BindView(R.id.tv_big_check_loan_money)
    TextView tv_big_check_loan_money;
    @BindView(R.id.tv_big_check_loan_day)
    TextView tv_big_check_loan_day;
    @BindView(R.id.rl_big_pay_money)
    RelativeLayout rl_big_pay_money;
    @BindView(R.id.tv_big_pay_loan_money)
    TextView tv_big_pay_loan_money;
    @BindView(R.id.tv_big_pay_loan_day)
    TextView tv_big_pay_loan_day;
    @BindView(R.id.rl_big_fail_money)
    RelativeLayout rl_big_fail_money;
    @BindView(R.id.tv_big_fail_loan_money)
    TextView tv_big_fail_loan_money;
    @BindView(R.id.tv_big_fail_loan_day)
    TextView tv_big_fail_loan_day;
    @BindView(R.id.rl_big_refuse_money)
    RelativeLayout rl_big_refuse_money;
    @BindView(R.id.tv_big_next_loan_day)
    TextView tv_big_next_loan_day;
    @BindView(R.id.rl_big_repay_order)
    RelativeLayout rl_big_repay_order;
    @BindView(R.id.tv_big_repay_day)
    TextView tv_big_repay_day;
    @BindView(R.id.tv_big_repay_loan_money)
    TextView tv_big_repay_loan_money;
    @BindView(R.id.tv_big_repay_loan_day)
    TextView tv_big_repay_loan_day;
    @BindView(R.id.rl_big_overtime_order)
    RelativeLayout rl_big_overtime_order;
    @BindView(R.id.tv_big_overtime_day)
    TextView tv_big_overtime_day;
    @BindView(R.id.tv_big_overtime_loan_money)
    TextView tv_big_overtime_loan_money;
    @BindView(R.id.tv_big_overtime_rate)
    TextView tv_big_overtime_rate;
    @BindView(R.id.rl_big_clean_order)
    RelativeLayout rl_big_clean_order;
    @BindView(R.id.tv_big_clean_loan_money)
    TextView tv_big_clean_loan_money;

    /**
     * Created and attached in initPresenter; initData and every refresh path call it, so those
     * must run after initPresenter.
     */
    private LendBigPresenter presenter;

    //逾期天数或距还款天数
    private int lateDay = 0;
    //应还金额
    private double repaymentAmount = 0;

    /**
     * Server status code that drives the panel switch in bindHomeData; null shows the amount
     * panel.
     */
    private String evaluateStatus;//评估状态
    private String largeAmount;//是否是大额
    private String verifyStatus;//大额的申请状态
    /**
     * Id of the first loan order, kept from the last response that carried an order and used in
     * every web link built for this card.
     */
    private int orderId;
    /**
     * Start and end keys come in pairs for showReminderDialog: the end key always gets today's
     * date and the start key gets the date the dialog last appeared.
     */
    private String overStartKey = "bigl_over_start";
    private String overEndKey = "big_over_end";
    private String repayStartKey = "bigl_repay_start";
    private String repayEndKey = "big_repay_end";

    /**
     * The three response parts below are cached by bindHomeData and read later by click handlers
     * and buildCalcParams, so those handlers see the most recently bound response.
     */
    private HomeIndexResponseBean.UserBean user;
    private HomeIndexResponseBean.ItemBean item;
    private HomeIndexResponseBean.BigAmountData bigAmountData;

    private String speedOpen;
    private String speedUrl;
    private String speedOpenBig;

    /**
     * Only assigned in the "1004" and "11" status branches, from the last entry of the user's
     * available-amount list; buildCalcParams parses it as the upper loan limit.
     */
    private String maxMoney;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_lend;
    }

    @Override
    public void initPresenter() {
        presenter = new LendBigPresenter();
        presenter.attachView(this);
    }

    /**
     * Registers for refresh events before the first load; onDestroyView unregisters, so events
     * only arrive while the view exists.
     */
    @Override
    public void initData() {
        EventUtils.register(this);
        presenter.loadBigLend();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
    }

    /**
     * Bound to the loan area, bind-card button and the five order-panel buttons.
     */
    @OnClick({R.id.ll_big_loan_layout, R.id.ll_big_card_btn, R.id.ll_big_check_btn, R.id.ll_big_pay_btn,
            R.id.ll_big_repay_btn, R.id.ll_big_overtime_btn, R.id.ll_big_clean_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Tool.isFastClick returns true for repeated taps, which are dropped so the same page is
        // not opened twice.
        if (Tool.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_big_loan_layout:
                onLoanClick();
                break;
            case R.id.ll_big_card_btn:
                // Opens the bank-binding page only when the cached item supplies a non-empty
                // address.
                if (!TextUtils.isEmpty(item.getAuth_bank_url())) {
                    openUrl(item.getAuth_bank_url());
                }
                break;
            case R.id.ll_big_check_btn:
                // The check and pay panels pass "progress" as the last argument of
                // HttpManager.getUrl; the repay, overdue and cleared panels pass an empty string.
                // The stored uid must parse as an int.
                openWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, "progress"));
                break;
            case R.id.ll_big_pay_btn:
                openWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, "progress"));
                break;
            case R.id.ll_big_repay_btn:
                openWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                break;
            case R.id.ll_big_overtime_btn:
                openWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                break;
            case R.id.ll_big_clean_btn:
                openWebView(HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                break;
        }
    }

    /**
     * Event types 0, 1, 2, 6, 7 and 9 reload the card; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent bean) {
        if (bean.getType() == 2 || bean.getType() == 6|| bean.getType() == 9|| bean.getType() == 7) {
            presenter.loadBigLend();
        } else if (bean.getType() == 1) {
            presenter.loadBigLend();
            showMoneyLayout();
            evaluateStatus = null;
        }
        if (bean.getType() == 0) {
            presenter.loadBigLend();
        }
    }

    /**
     * Any authentication change reloads the card, so a newly bound card or finished review can
     * move the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        presenter.loadBigLend();
    }

    /**
     * Public entry so a hosting screen can force a reload.
     */
    public void refresh() {
        presenter.loadBigLend();
    }

    /**
     * Handles a tap on the loan area: users who are not logged in go to login first, and nothing
     * else happens for them.
     */
    public void onLoanClick() {
        if (!App.getConfig().isLogin()) {
            App.toLogin(getActivity());
            return;
        }
        // With largeAmount "1", verifyStatus "0" opens the information page and "1" opens the
        // loan-prepare screen; any other verify value does nothing. A non-empty largeAmount other
        // than "1" shows a one-button notice, and an empty one does nothing.
        if (!TextUtils.isEmpty(largeAmount)) {
            if (largeAmount.equals("1")) {//大额申请
                if (verifyStatus != null) {
                    if (verifyStatus.equals("0")) {
                        launchActivity(PerfectNewInformationActivity.class);
                    } else if (verifyStatus.equals("1")) {
                        startPrepareActivity();
                    }
                }
            } else {
                new AlertNewFragmentDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setMessage("资格持续开放中，敬请期待~")
                        .setRightText("确认")
                        .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                            // The only button just closes the notice.
                            @Override
                            public void onRightClick() {

                            }
                        })
                        .show();
            }
        }

    }

    /**
     * Passes the calculation parameters built from the cached response to the prepare screen.
     */
    private void startPrepareActivity() {
        LendPrepareBigActivity.start(getActivity(), buildCalcParams());
    }

    /**
     * Copies product limits from the first product and user details from the cached user into one
     * parameter object.
     */
    private BigLendCalcParams buildCalcParams() {
        BigLendCalcParams params = new BigLendCalcParams();
        HomeIndexResponseBean.BigAmountData.ProductsBean productsBeen = bigAmountData.getProducts().get(0);
        params.setProductId(productsBeen.getId());
        params.setMaxPeriods(productsBeen.getMaxPeriods());
        params.setMinPeriods(productsBeen.getMinPeriods());
        // The loan range comes from the user's available-amount list: the first entry is the
        // minimum and maxMoney (the last entry) is the maximum. For a list ["1000", "5000"] the
        // range is 1000 to 5000.
        params.setMinMoney(Integer.parseInt(user.getLargeAvailabelAmount().get(0)));
        params.setMaxMoney(Integer.parseInt(maxMoney));
        params.setDayInterest(productsBeen.getDayRate().toString());
        params.setBank(user.getBankName());
        params.setBankNumFour(user.getCardNoLastFour());
        params.setRealPayPwdStatus(user.getRealPayPwdStatus());
        params.setBankId(user.getBankId() + "");
        params.setUser_name(user.getUser_name());
        // Nickname is always sent empty.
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

    /**
     * Called by the presenter with the home-index response; it refreshes all cached fields and
     * then shows exactly one panel for the status.
     */
    @Override
    public void bindHomeData(HomeIndexResponseBean bigLend) {
        if (!StringUtil.isEmpty(bigLend)) {

            // Loads the bundled DIN font used for the large amount figure.
            Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
            bigAmountData = bigLend.getBigAmountData();
            if (bigAmountData != null) {
                // Shows the first product's maximum amount first; the "1004" and "11" branches may
                // later overwrite it with the user's own credit limit.
                int maxAmount = bigAmountData.getProducts().get(0).getMaxAmount();

                TextViewUtil.setAmountText(tv_big_maxMoney, maxAmount);
            }
            tv_big_maxMoney.setTypeface(type);
            user = bigLend.getUser();
            evaluateStatus = user.getLargeEvaluateStatus();
            largeAmount = user.getLargeAmount();
            verifyStatus = user.getLargeVerifyStatus();
            item = bigLend.getItem();
            speedOpen = item.getSpeedOpen();
            speedUrl = item.getSpeedUrl();
            speedOpenBig = item.getSpeedOpenBig();

            if (bigAmountData != null) {
                tv_term.setText("最多" + bigAmountData.getProducts().get(0).getMaxPeriods() + "期,日息低至" );
                tv_big_rate.setText(bigAmountData.getProducts().get(0).getDayRate() + "%");
            }

            // Defaults used when the response has no order, so order panels then show an empty
            // amount and 0 months.
            String orderAmount = "";
            int loanday = 0;
            if (bigAmountData != null) {
                // Only the first order is read. lateDay and repaymentAmount change only when that
                // order has a repayment entry, so otherwise they keep their previous values.
                if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto())) {
                    orderId = bigAmountData.getLoanOrderDto().get(0).getId();
                    orderAmount = bigAmountData.getLoanOrderDto().get(0).getOrderAmount();
                    loanday = bigAmountData.getLoanOrderDto().get(0).getPeriods();
                    if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto())) {
                        lateDay = bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto().getLateDay();
                        repaymentAmount = bigAmountData.getLoanOrderDto().get(0).getIndexRepaymentDto().getCurrentRepaymentAmount();
                    }
                }

                // The status branches below run only when large-amount data is present; without it
                // the visible panel is left unchanged.
                if (evaluateStatus != null) {
                    if (evaluateStatus.equals("1001")) {
                        showMoneyLayout();
                        //计算中
                    } else if (evaluateStatus.equals("1002")) {
                        // Status "1002": the calculating panel is shown, and the auth_bank flag
                        // decides whether the bind-card button and prompt appear ("0") or a
                        // please-wait prompt without the button ("1").
                        showCalculating();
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
                        //只有绑卡按钮
                    } else if (evaluateStatus.equals("1004")) {
                        // Status "1004": credit is granted. The text shows the last entry of the
                        // available-amount list as the limit; the card stays on the calculating
                        // panel with the bind button until auth_bank is "1".
                        tv_big_text1.setVisibility(View.VISIBLE);
                        tv_big_bind_card_tip.setVisibility(View.GONE);
                        if (!StringUtil.isEmpty(user.getLargeAvailabelAmount()) && user.getLargeAvailabelAmount().size() >= 1) {
                            maxMoney = user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size() - 1);
                            tv_big_text1.setText("授信额度:" + Integer.parseInt(maxMoney) + "元,请绑卡提款");
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoney));
                        }
                        if (!TextUtils.isEmpty(item.getAuth_bank())) {
                            if (item.getAuth_bank().equals("0")) {
                                ll_big_card_btn.setVisibility(View.VISIBLE);
                                showCalculating();
                            } else if (item.getAuth_bank().equals("1")) {
                                ll_big_card_btn.setVisibility(View.GONE);
                                showMoneyLayout();
                            }
                        }
                        //审核中
                    } else if (evaluateStatus.equals("0")) {
                        // Status "0": order under review, showing the order amount and its periods
                        // as months.
                        showOrderView(2, rl_big_check_order);
                        tv_big_check_loan_money.setText(orderAmount + "元");
                        tv_big_check_loan_day.setText(loanday + "个月");
                        //拒绝
                    } else if (evaluateStatus.equals("-3")) {
                        // Status "-3": rejected, showing the waiting period from the first order
                        // before a new application.
                        showOrderView(2, rl_big_refuse_money);
                        if (!StringUtil.isEmpty(bigAmountData.getLoanOrderDto())) {
                            tv_big_next_loan_day.setText("距离下次申请还有:" + bigAmountData.getLoanOrderDto().get(0).getQuietPeriod() + "天");
                        }
                        //待放款
                    } else if (evaluateStatus.equals("22")) {
                        // Status "22": awaiting payout.
                        showOrderView(2, rl_big_pay_money);
                        tv_big_pay_loan_money.setText(orderAmount + "元");
                        tv_big_pay_loan_day.setText(loanday + "个月");

                        //放款失败
                    } else if (evaluateStatus.equals("-10")) {
                        // Status "-10": payout failed.
                        showOrderView(2, rl_big_fail_money);
                        tv_big_fail_loan_money.setText(orderAmount + "元");
                        tv_big_fail_loan_day.setText(loanday + "个月");

                        //待还款
                    } else if (evaluateStatus.equals("10")) {
                        // Status "10": repayment due. A reminder with the days left and amount due
                        // is offered once per day before the repayment panel is filled. Status
                        // "21" below runs the same steps.
                        showReminderDialog("show", repayStartKey, repayEndKey, "您本期剩余还款时间为" + lateDay + "天，应还金额为" + repaymentAmount +
                                "元，按时还款还有最高2000元额度提升哦！", HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                        showOrderView(2, rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩" + lateDay + "天");
                        tv_big_repay_loan_money.setText(repaymentAmount + "元");
                        tv_big_repay_loan_day.setText(loanday + "个月");

                    } else if (evaluateStatus.equals("21")) {
                        showReminderDialog("show", repayStartKey, repayEndKey, "您本期剩余还款时间为" + lateDay + "天，应还金额为" + repaymentAmount +
                                "元，按时还款还有最高2000元额度提升哦！", HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                        showOrderView(2, rl_big_repay_order);
                        tv_big_repay_day.setText("离还款还剩" + lateDay + "天");
                        tv_big_repay_loan_money.setText(repaymentAmount + "元");
                        tv_big_repay_loan_day.setText(loanday + "个月");

                        //逾期
                    } else if (evaluateStatus.equals("-11")) {
                        // Status "-11": overdue. It uses its own date keys, so the overdue
                        // reminder follows a daily limit of its own apart from the repayment one.
                        showReminderDialog("show", overStartKey, overEndKey, "您已逾期" + lateDay + "天，总金额为" + repaymentAmount +
                                "元，请您尽快还款，以免影响个人信用！", HttpManager.getUrl(getBaseUrl(), Integer.parseInt(SpUtil.getString("uid")), orderId, ""));
                        showOrderView(2, rl_big_overtime_order);
                        tv_big_overtime_day.setText("已逾期" + lateDay + "天");
                        tv_big_overtime_loan_money.setText(repaymentAmount + "元");
                        tv_big_overtime_rate.setText(loanday + "个月");
                    } else if (evaluateStatus.equals("50")) {
                        // Status "50": loan cleared, showing the stored repayment amount.
                        showOrderView(2, rl_big_clean_order);
                        tv_big_clean_loan_money.setText(repaymentAmount + "元");
                    } else if (evaluateStatus.equals("11")) {
                        // Status "11": amount panel with the user's last available amount as the
                        // figure; maxMoney is set here too, so the prepare screen can be opened.
                        showMoneyLayout();

                        if (!StringUtil.isEmpty(user.getLargeAvailabelAmount()) && user.getLargeAvailabelAmount().size() >= 1) {
                            maxMoney = user.getLargeAvailabelAmount().get(user.getLargeAvailabelAmount().size() - 1);
                            TextViewUtil.setAmountText(tv_big_maxMoney, Integer.parseInt(maxMoney));
                        }
                    }

                    else {
                        // Any unlisted status falls back to the amount panel.
                        showMoneyLayout();
                    }
                } else {
                    showMoneyLayout();
                }
            }
        }
    }

    /**
     * 显示金额布局
     */
    private void showMoneyLayout() {
        // Hides the calculating panel and all seven order panels before showing the amount panel,
        // so no earlier panel stays visible.
        View[] views = {rl_big_calculate_layout, rl_big_check_order, rl_big_pay_money, rl_big_fail_money,
                rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
        for (View view : views
                ) {
            view.setVisibility(View.GONE);
        }
        ll_bigmoney_layout.setVisibility(View.VISIBLE);

    }

    /**
     * 显示计算中布局
     */
    public void showCalculating() {
        // Only swaps calculating and amount panels; any order panel keeps its current visibility.
        rl_big_calculate_layout.setVisibility(View.VISIBLE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    //只显示传入的订单布局
    public void showOrderView(int bool, View view) {
        // Acts only when the flag is 2, as every caller passes; other values change nothing. It
        // hides the calculating and amount panels, then shows the given panel and hides the other
        // six.
        if (bool == 2) {
            hideAllOrders();
            View[] views = {rl_big_check_order, rl_big_pay_money, rl_big_fail_money,
                    rl_big_refuse_money, rl_big_repay_order, rl_big_overtime_order, rl_big_clean_order};
            for (View v : views) {
                if (view.equals(v)) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }

        }
    }

    //隐藏计算中布局和金额布局
    public void hideAllOrders() {
        rl_big_calculate_layout.setVisibility(View.GONE);
        ll_bigmoney_layout.setVisibility(View.GONE);
    }

    /**
     * Shows a reminder dialog at most once per calendar day for a given start/end key pair, with a
     * right button that opens the repayment page.
     */
    private void showReminderDialog(String showKey, String startKey, String endKey, String tipMessage, String url) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The end key always holds today's date, so comparing it with the start key tells whether
        // the dialog has appeared today.
        SpUtil.putString(endKey, simpleDateFormat.format(date));
        String showRepayReminder = SpUtil.getString(showKey);
        // Shows when the shared show key was never set, or when the stored start date differs from
        // today. After a first display, a second call on the same day finds equal dates and
        // returns silently.
        if (Tool.isBlank(showRepayReminder) || !SpUtil.getString(startKey).equals(SpUtil.getString(endKey))) {//是否弹框提醒还款
            // Marks the show key and records today as the start date before showing, which blocks
            // further displays until the date changes.
            SpUtil.putString(showKey, "dismiss");
            SpUtil.putString(startKey, simpleDateFormat.format(new Date()));
            new AlertNewFragmentDialog.Builder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(tipMessage)
                    .setLeftText("再等等")
                    .setRightText("去还款")
                    .setCancelable(true)
                    .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            // An empty address leaves the right button doing nothing.
                            if (!TextUtils.isEmpty(url)) {
                                BigLendFragment.this.openWebView(url);
                            }
                        }
                    })
                    .show();
        }
    }


    /**
     * Loading and error callbacks from the contract are deliberately empty; failed loads leave the
     * current panel as it is.
     */
    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Holds the address last chosen by getBaseUrl.
     */
    private String url;

    //按当前环境选择大额分期页面地址
    private String getBaseUrl() {
        if (App.getConfig().isDebug()) {
            String baseUrl = App.getConfig().getBaseUrl();
            // Checks run in order and the first substring match wins; an unmatched debug address
            // falls back to the same address as "prod-super".
            if (baseUrl.contains("prod-super")) {
                url = "http://203.0.113.10:9002/";
            } else if (baseUrl.contains("docker1")) {
                url = "http://203.0.113.11:10001/";
            } else if (baseUrl.contains("docker2")) {
                url = "http://docker2.lending.example:10001/";
            } else if (baseUrl.contains("docker5")) {
                url = "http://203.0.113.12:10001/";
            } else if (baseUrl.contains("203.0.113.13")) {
                url = "http://203.0.113.13:26230/";
            } else if (baseUrl.contains("203.0.113.14")) {
                url = "http://203.0.113.14:26230/";
            } else {
                url = "http://203.0.113.10:9002/";
            }
        } else {
            // Release builds always use the fixed production address, whatever base address is
            // configured.
            url = "https://large-installment.lending.example/";
        }
        return url;
    }
}
