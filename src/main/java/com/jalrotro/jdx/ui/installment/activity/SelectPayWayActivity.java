/*
 * Lets the user pay for a shop order either in full through a web pay page or in installments
 * confirmed with a pay password. initData reads SelectPayIntentParams and asks SelectWayPresenter
 * for the order's pay options. showPayWays stores the returned SelectPayWayBean and fills in the
 * amounts, contract link, quota hint and period grid. Tapping a period asks the presenter for a
 * new plan, which comes back through showInstallmentCalc. Full payment sends pay type 2 and opens
 * payBean's URL. Installment payment goes through MallPayPwdActivity, whose password either pays
 * with type 1 or, when the bean reports no password, goes to SetPayPwdPresenter to be set first.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.dialog.AlertNewFragmentDialog;
import com.jalrotro.jdx.dialog.InstallmentNewPlanDialog;
import com.jalrotro.jdx.events.RefreshUIEvent;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.installment.bean.BackPlanBean;
import com.jalrotro.jdx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.jdx.ui.installment.bean.CalcInstallmentParams;
import com.jalrotro.jdx.ui.installment.bean.PayBean;
import com.jalrotro.jdx.ui.installment.bean.PayParams;
import com.jalrotro.jdx.ui.installment.bean.PeriodsBean;
import com.jalrotro.jdx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.jdx.ui.installment.bean.SelectPayWayBean;
import com.jalrotro.jdx.ui.installment.contract.SelectPayWayContract;
import com.jalrotro.jdx.ui.installment.presenter.SelectWayPresenter;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.ui.my.contract.SetPayPwdContract;
import com.jalrotro.jdx.ui.my.presenter.SetPayPwdPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.NumberFormatUtils;
import com.jalrotro.jdx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters attached in initPresenter, and as the click listener for
 * the six views in bindClickListeners.
 */
public class SelectPayWayActivity extends BaseActivity implements View.OnClickListener, SelectPayWayContract.View, SetPayPwdContract.View {
    @BindView(R.id.installment_layout)
    LinearLayout installmentLayout;
    @BindView(R.id.installment_more_icon)
    ImageView installmentMoreIcon;
    @BindView(R.id.installment_hint)
    TextView installmentHint;
    @BindView(R.id.installment_select_icon)
    ImageView installmentSelectIcon;
    @BindView(R.id.installment_pay_layout)
    LinearLayout installmentPayLayout;
    @BindView(R.id.normal_select_icon)
    ImageView normalSelectIcon;
    @BindView(R.id.normal_pay_layout)
    LinearLayout normalPayLayout;
    @BindView(R.id.total_money_text)
    TextView totalMoneyText;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.agreement_text)
    TextView agreementText;
    @BindView(R.id.agreement_checkbox)
    CheckBox agreementCheckbox;
    @BindView(R.id.open_installment_btn)
    TextView openInstallmentBtn;
    @BindView(R.id.confirm_installment_btn)
    TextView confirmInstallmentBtn;
    @BindView(R.id.periods_recycler_view)
    RecyclerView periodsRecyclerView;
    @BindView(R.id.periods_money_text)
    TextView periodsMoneyText;
    @BindView(R.id.total_installment_money_text)
    TextView totalInstallmentMoneyText;
    @BindView(R.id.total_money_hint_text)
    TextView totalMoneyHintText;
    @BindView(R.id.select_installment_layout)
    LinearLayoutCompat selectInstallmentLayout;
    private SelectWayPresenter selectWayPresenter;
    /**
     * Null when the activity was started without "ARG_PARAMS", in which case no pay options are
     * requested.
     */
    private SelectPayIntentParams intentParams;
    /**
     * One entry per period string of payWayBean, with at most one selected; it stays null until
     * setupPeriods runs with a non-empty list.
     */
    private List<PeriodsBean> periodsList;
    /**
     * Null until showPayWays runs, so until then hasQuota is false and the pay button does
     * nothing.
     */
    private SelectPayWayBean payWayBean;
    /**
     * The last pay request sent; showPayResult reads its pay type to choose the next screen.
     */
    private PayParams payParams;
    /**
     * Set in showPayResult from the presenter's reply.
     */
    private PayBean payBean;
    /**
     * Rebuilt on every buildRepaymentPlan call; it is empty rather than null when the plan has no
     * rows.
     */
    private List<BackPlanBean> backPlanList;
    SetPayPwdPresenter payPwdPresenter;

    /**
     * Puts params under "ARG_PARAMS", the key that initData reads back with getSerializableExtra.
     */
    public static void start(Context fromActivity, SelectPayIntentParams params) {
        fromActivity.startActivity(new Intent(fromActivity, SelectPayWayActivity.class)
                .putExtra("ARG_PARAMS", params));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pay_way;
    }

    /**
     * Both presenters must be attached before initData, because initData calls selectWayPresenter
     * right away.
     */
    @Override
    public void initPresenter() {
        selectWayPresenter = new SelectWayPresenter();
        selectWayPresenter.attachView(this);
        payPwdPresenter = new SetPayPwdPresenter();
        payPwdPresenter.attachView(this);
    }

    @Override
    public void initData() {
        titleBar.setTitle("付款选择");

        intentParams = (SelectPayIntentParams) getIntent().getSerializableExtra("ARG_PARAMS");
        bindClickListeners();
        bindCheckListener();
        // Without params the screen keeps its layout defaults and makes no request.
        if (intentParams != null) {
            selectWayPresenter.loadPayWayData(intentParams.getOrderId());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.normal_pay_layout:
                // The select icons hold the chosen pay option, so tapping the option that is
                // already chosen does nothing.
                if (normalSelectIcon.getVisibility() != View.VISIBLE) {
                    normalSelectIcon.setVisibility(View.VISIBLE);
                    installmentSelectIcon.setVisibility(View.GONE);
                    updatePayTypeView(false);
                }
                break;
            case R.id.open_installment_btn:
                // Both this button and the installment layout send users without quota to the
                // information page; with quota, the tap does nothing.
                if (!hasQuota()) {
                    goPerfectInformation();
                }
                break;
            case R.id.pay_btn:
                // The tap is ignored unless there is a positive order id and a loaded bean with a
                // non-empty token.
                if (intentParams != null && intentParams.getOrderId() > 0 && payWayBean != null && !TextUtils.isEmpty(payWayBean.getUkToken())) {
                    if (payBean != null) {
                        //如果包含payBean，说明之前接口已经调用过，且返回成功
                        goWebPayPage();
                    } else {
                        payParams = new PayParams(intentParams.getOrderId(), payWayBean.getUkToken());
                        // Type 2 makes showPayResult open the web pay page.
                        payParams.setPayType(2);
                        selectWayPresenter.payByWay(payParams);
                    }
                }
                break;
            case R.id.confirm_installment_btn:
                // Request code 120 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, MallPayPwdActivity.class), 120);
                break;
            case R.id.installment_pay_layout:
                if (installmentSelectIcon.getVisibility() != View.VISIBLE) {
                    installmentSelectIcon.setVisibility(View.VISIBLE);
                    normalSelectIcon.setVisibility(View.GONE);
                    updatePayTypeView(true);
                }
                break;
            case R.id.installment_layout:
                if (!hasQuota()) {
                    goPerfectInformation();
                }
                break;
        }
    }


    /**
     * 直接到完善个人信息
     */
    private void goPerfectInformation() {
        PerfectNewInformationActivity.start2(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222 from the password screen is handled; any other result leaves the
        // screen unchanged.
        if (requestCode == 120 && resultCode == 222) {
            String password = data.getStringExtra("ORDER_MALL_PAY_PWD");
            // If the user already has a password, the entered one pays at once with the selected
            // period, which is -1 when none is selected. Otherwise the password is sent to be set,
            // and showSetPayPwdSuccess then marks the bean so that the next confirm pays.
            if (payWayBean != null && payWayBean.hasPassword()) {
                //有密码，直接去支付
                payParams = new PayParams(intentParams.getOrderId(), payWayBean.getUkToken());
                payParams.setPayType(1);
                payParams.setPayPassword(password);
                payParams.setPeriod(getSelectedPeriods());
                selectWayPresenter.payByWay(payParams);
            } else {
                payPwdPresenter.setPayPwd(password);
            }
        }
    }

    /**
     * Closes this screen after opening the web view, so going back skips it.
     */
    private void goWebPayPage() {
        WebViewActivity.openWebView(context, payBean.getPayUrl());
        finish();
    }

    private void bindClickListeners() {
        installmentPayLayout.setOnClickListener(this);
        normalPayLayout.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        openInstallmentBtn.setOnClickListener(this);
        confirmInstallmentBtn.setOnClickListener(this);
        installmentLayout.setOnClickListener(this);
    }

    /**
     * Checking the agreement enables the confirm button only when the user has quota; without
     * quota the checkbox changes nothing.
     */
    private void bindCheckListener() {
        agreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (hasQuota()) {
                    confirmInstallmentBtn.setEnabled(isChecked);
                }
            }
        });
    }

    /**
     * isPay true means installments were chosen: the pay button is hidden and the installment
     * panel is shown, with the confirm button when there is quota and the open button when there
     * is not.
     */
    private void updatePayTypeView(boolean isPay) {
        if (!isPay) {
            selectInstallmentLayout.setVisibility(View.GONE);
            payBtn.setVisibility(View.VISIBLE);
        } else {
            payBtn.setVisibility(View.GONE);
            selectInstallmentLayout.setVisibility(View.VISIBLE);
            if (hasQuota()) {
                openInstallmentBtn.setVisibility(View.GONE);
                confirmInstallmentBtn.setVisibility(View.VISIBLE);
            } else {
                openInstallmentBtn.setVisibility(View.VISIBLE);
                confirmInstallmentBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a quota flag equal to 1 counts as having quota; any other value, or a bean that is not
     * loaded, counts as none.
     */
    private boolean hasQuota() {
        return payWayBean != null && payWayBean.getHasQuota() == 1;
    }

    private void showPayInfo() {
        //设置支付信息
        if (intentParams != null) {
            // The intent's money drives the full-payment amount, while the installment figures
            // come from payWayBean.
            SpannableString moneyString = NumberFormatUtils.formatMoneySpannable(intentParams.getMoney());
            totalMoneyText.setText(moneyString);
            // String.format uses only the text of moneyString, so its styling appears in
            // totalMoneyText but not in the button.
            payBtn.setText(String.format("立即支付%s", moneyString));
        }
        //设置协议信息
        if (payWayBean != null) {
            //设置合同
            if (!CollectionUtils.isEmpty(payWayBean.getListContract())) {
                // Only the first contract is shown and linked.
                final SelectPayWayBean.ListContractBean contract = payWayBean.getListContract().get(0);
                agreementText.setText("《" + contract.getContractName() + "》");
                agreementText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openContract(contract);
                    }
                });
            }
            //设置分期额度提示
            updateInstallmentHint();
            //设置月付信息
            periodsMoneyText.setText(NumberFormatUtils.formatMoneySpannable(Double.parseDouble(payWayBean.getDefaultEachAmount())));
            totalInstallmentMoneyText.setText(NumberFormatUtils.formatMoneySpannable(Double.parseDouble(payWayBean.getRepaymentAmount())));
            totalMoneyHintText.setText("含： 利息" + NumberFormatUtils.formatMoney(Double.parseDouble(payWayBean.getInterestAmount())) +
                    " 手续费" + NumberFormatUtils.formatMoney(Double.parseDouble(payWayBean.getFeeAmount())));
            // Builds the starting plan from the bean; showInstallmentCalc replaces it after each
            // period change.
            buildRepaymentPlan(payWayBean.getListRepaymentPlan());
            periodsMoneyText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The dialog reads backPlanList when tapped, so it shows the latest plan.
                    showRepaymentPlanDialog();
                }
            });
            setupPeriods();
        }
    }

    private void openContract(SelectPayWayBean.ListContractBean contractBean) {
        // The order id is appended as a query parameter: for order 42, a contract URL u becomes
        // u?loanId=42.
        String url = contractBean.getContractUrl() + "?loanId=" + intentParams.getOrderId();
        WebViewActivity.openWebView(context, url);
    }

    /**
     * Turns the server's plan rows into display rows, each holding a date, the amount due and a
     * hint with principal, interest and fee.
     */
    private void buildRepaymentPlan(List<SelectPayWayBean.ListRepaymentPlanBean> planList) {
        // The list is replaced before the empty check, so a null or empty planList leaves an empty
        // plan instead of the previous one.
        backPlanList = new ArrayList<>();
        if (CollectionUtils.isEmpty(planList)) {
            return;
        }
        for (SelectPayWayBean.ListRepaymentPlanBean repaymentPlanBean : planList) {
            BackPlanBean backPlanBean = new BackPlanBean();
            backPlanBean.setDate(repaymentPlanBean.getRepaymentTime());
            backPlanBean.setMoney("应还 ￥" + NumberFormatUtils.formatMoney(repaymentPlanBean.getRepaymentEachPeriodAmount()));
            backPlanBean.setMoneyHint("本金" + NumberFormatUtils.formatMoney(repaymentPlanBean.getPrincipal())
                    + ",  利息" + NumberFormatUtils.formatMoney(repaymentPlanBean.getInterest())
                    + ", 手续费" + NumberFormatUtils.formatMoney(repaymentPlanBean.getFeeAmount()));
            backPlanList.add(backPlanBean);
        }
    }

    private void showRepaymentPlanDialog() {
        new InstallmentNewPlanDialog(context).showPlanDialog(backPlanList, "还款计划");
    }

    /**
     * Builds the period grid from the bean's period strings and marks the entry at
     * getDefaultPeriodIndex as selected.
     */
    private void setupPeriods() {
        List<String> periodsStringList = payWayBean.getPeriods();
        if (CollectionUtils.isEmpty(periodsStringList)) {
            // With no periods there is no adapter, and periodsList keeps its previous value, which
            // is null the first time.
            return;
        }
        periodsList = new ArrayList<>();
        for (int i = 0; i < periodsStringList.size(); i++) {
            String period = periodsStringList.get(i);
            // If the default index is out of range, nothing is selected, and getSelectedPeriods
            // returns -1 until the user taps a period.
            if (i == payWayBean.getDefaultPeriodIndex()) {
                periodsList.add(new PeriodsBean(period, true));
            } else {
                periodsList.add(new PeriodsBean(period, false));
            }
        }
        // Five columns, so for example 6 periods fill two rows.
        periodsRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        periodsRecyclerView.setAdapter(new BaseQuickAdapter<PeriodsBean, BaseViewHolder>(R.layout.item_periods, periodsList) {
            @Override
            protected void convert(BaseViewHolder helper, PeriodsBean item) {
                bindPeriod(helper, item);
            }


            protected void bindPeriod(BaseViewHolder helper, final PeriodsBean item) {
                View itemView = helper.getView(R.id.item_view);
                TextView periodsText = (TextView) helper.getView(R.id.periods_text);
                // The enabled state is used as the selected style of the period label.
                periodsText.setEnabled(item.isSelect());
                periodsText.setText(item.getPeriods() + "期");

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping the period that is already selected sends no new calculation
                        // request.
                        if (item.isSelect()) {
                            return;
                        }
                        item.setSelect(true);
                        // Clears every other entry, so exactly one period stays selected after a
                        // tap.
                        for (PeriodsBean periodsBean : periodsList) {
                            if (!periodsBean.equals(item)) {
                                periodsBean.setSelect(false);
                            }
                        }
                        //请求后台试算月供
                        calcInstallment();
                        // The grid redraws at once, while the amounts change only when
                        // showInstallmentCalc delivers the new plan.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Asks for the plan of the currently selected period on this order.
     */
    private void calcInstallment() {
        CalcInstallmentParams params = new CalcInstallmentParams();
        params.setPeriod(getSelectedPeriods());
        params.setShopOrderId(intentParams.getOrderId());
        selectWayPresenter.calcInstallmentPlan(params);
    }

    /**
     * With quota, the available amount is shown in black without the arrow; without quota, a fixed
     * activation prompt is shown in orange with the arrow.
     */
    private void updateInstallmentHint() {
        if (hasQuota()) {
            installmentHint.setText("￥" + payWayBean.getAvailableAmount());
            installmentMoreIcon.setVisibility(View.GONE);
            installmentHint.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            installmentHint.setText("最高10000，立即激活");
            installmentMoreIcon.setVisibility(View.VISIBLE);
            installmentHint.setTextColor(ContextCompat.getColor(this, R.color.orange_color));
        }
    }

    /**
     * Returns the selected period as a number, so "6" gives 6; it returns -1 when the list is null
     * or empty or nothing is selected.
     */
    private int getSelectedPeriods() {
        if (!CollectionUtils.isEmpty(periodsList)) {
            for (PeriodsBean periodsBean : periodsList) {
                if (periodsBean.isSelect()) {
                    return Integer.valueOf(periodsBean.getPeriods());
                }
            }
        }
        return -1;
    }

    /**
     * Stores the bean first, because showPayInfo and hasQuota read it.
     */
    @Override
    public void showPayWays(SelectPayWayBean payWayBean) {
        this.payWayBean = payWayBean;
        showPayInfo();
        //控制分期按钮的显隐
        installmentPayLayout.setVisibility(payWayBean.getShowInstall().equals("0") ? View.GONE : View.VISIBLE);
        installmentLayout.setVisibility(payWayBean.getShowInstall().equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * Unlike showErrorMsg, this also closes the screen.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
        finish();
    }

    /**
     * Chooses the next screen by the type of the request just sent: 2 opens the web page and 1
     * opens the installment result page; the activity finishes in every case.
     */
    @Override
    public void showPayResult(PayBean payBean) {
        this.payBean = payBean;
        if (2 == payParams.getPayType()) {
            goWebPayPage();
        } else if (1 == payParams.getPayType()) {
            PayResultInstallmentActivity.start(context, intentParams.getMoney(), intentParams.getOrderId());
        }
        finish();
    }

    @Override
    public void showLoading(String title) {
        App.loadingDefault(context);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, String errorCode) {
        ToastUtil.showToast(msg);
    }

    /**
     * Marks the bean as having a password, so the next confirm pays directly, and posts
     * RefreshUIEvent(4) on the default EventBus. The dialog's button callback is empty, so the
     * user has to tap confirm again to pay.
     */
    @Override
    public void showSetPayPwdSuccess() {
        payWayBean.setHasPassword(true);
        EventBus.getDefault().post(new RefreshUIEvent(4));
        new AlertNewFragmentDialog.Builder(this)
                .setCancelable(false)
                .setTitle("交易密码设置成功")
                .setContent("请重新确认哦~")
                .setRightButtonText("确认")
                .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {

                    }
                })
                .show();
    }

    /**
     * Refreshes the plan and amounts for the newly selected period, reading getRepaymentEachAmount
     * where showPayInfo used the default monthly amount.
     */
    @Override
    public void showInstallmentCalc(CalcInstallmentBean calcInstallmentBean) {
        buildRepaymentPlan(calcInstallmentBean.getListRepaymentPlan());
        periodsMoneyText.setText(NumberFormatUtils.formatMoneySpannable(Double.parseDouble(calcInstallmentBean.getRepaymentEachAmount())));
        totalInstallmentMoneyText.setText(NumberFormatUtils.formatMoneySpannable(Double.parseDouble(calcInstallmentBean.getRepaymentAmount())));
        totalMoneyHintText.setText("含： 利息" + NumberFormatUtils.formatMoney(Double.parseDouble(calcInstallmentBean.getInterestAmount())) +
                " 手续费" + NumberFormatUtils.formatMoney(Double.parseDouble(calcInstallmentBean.getFeeAmount())));
    }
}
