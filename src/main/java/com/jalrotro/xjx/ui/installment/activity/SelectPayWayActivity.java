/*
 * Lets the user pay for an order either in one payment or in installments. The screen loads the
 * pay-way data for the order id from the launch parameters, and showPayWays fills in prices, the
 * contract link, the repayment plan and the period grid. Choosing a period asks the presenter to
 * recalculate, and showCalcResult updates the totals. A normal payment submits pay type 2 and
 * opens the returned redirect URL. An installment payment first gets a password from
 * MallPayPwdActivity, then either submits pay type 1 or sets the trade password and asks the user
 * to confirm again.
 */
package com.jalrotro.xjx.ui.installment.activity;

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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.dialog.InstallmentNewPlanDialog;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.installment.bean.BackPlanBean;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentParams;
import com.jalrotro.xjx.ui.installment.bean.PayBean;
import com.jalrotro.xjx.ui.installment.bean.PayParams;
import com.jalrotro.xjx.ui.installment.bean.PeriodsBean;
import com.jalrotro.xjx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.xjx.ui.installment.bean.SelectPayWayBean;
import com.jalrotro.xjx.ui.installment.contract.SelectPayWayContract;
import com.jalrotro.xjx.ui.installment.presenter.SelectWayPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.contract.SetPayPwdContract;
import com.jalrotro.xjx.ui.my.presenter.SetPayPwdPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.NumberFormatUtils;
import com.jalrotro.xjx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式选择界面
 */

public class SelectPayWayActivity extends BaseActivity implements View.OnClickListener, SelectPayWayContract.View,
        SetPayPwdContract.View {

    // 支付 Params
    private SelectPayIntentParams intentParams;
    // 支付方式数据
    private SelectPayWayBean payWayBean;
    // 还款计划信息
    private List<BackPlanBean> backPlans;
    /**
     * Last request given to submitPayment; showPayResult reads its pay type to choose the next
     * screen, and each submit sets it first.
     */
    private PayParams payParams;
    /**
     * Built by bindPeriodsView; it stays null when the server sends no periods, and
     * getSelectedPeriod then returns -1.
     */
    private List<PeriodsBean> periodsList;
    // 分期付款结果
    private PayBean payBean;
    // 支付方式界面Presenter
    private SelectWayPresenter selectWayPresenter;
    // 支付交易密码设置Presenter
    SetPayPwdPresenter payPwdPresenter;
    @BindView(R.id.normal_pay_layout)
    LinearLayout normalPayLayout;
    @BindView(R.id.normal_select_icon)
    ImageView normalSelectIcon;
    @BindView(R.id.installment_pay_layout)
    LinearLayout installmentPayLayout;
    @BindView(R.id.installment_select_icon)
    ImageView installmentSelectIcon;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.agreement_checkbox)
    CheckBox agreementCheckbox;
    @BindView(R.id.agreement_text)
    TextView agreementText;
    @BindView(R.id.select_installment_layout)
    LinearLayoutCompat selectInstallmentLayout;
    @BindView(R.id.periods_recycler_view)
    RecyclerView periodsRecyclerView;
    @BindView(R.id.periods_money_text)
    TextView periodsMoneyText;
    @BindView(R.id.total_installment_money_text)
    TextView totalInstallmentMoneyText;
    @BindView(R.id.open_installment_btn)
    TextView openInstallmentBtn;
    @BindView(R.id.total_money_text)
    TextView totalMoneyText;
    @BindView(R.id.total_money_hint_text)
    TextView totalMoneyHintText;
    @BindView(R.id.installment_layout)
    LinearLayout installmentLayout;
    @BindView(R.id.installment_hint)
    TextView installmentHint;
    @BindView(R.id.installment_more_icon)
    ImageView installmentMoreIcon;
    @BindView(R.id.confirm_installment_btn)
    TextView confirmInstallmentBtn;

    /**
     * The parameters travel under "ARG_PARAMS" and are read back with getSerializableExtra in
     * initViews.
     */
    public static void start(Context context, SelectPayIntentParams selectPayIntentParams) {
        context.startActivity(new Intent(context, SelectPayWayActivity.class).putExtra("ARG_PARAMS", selectPayIntentParams));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pay_way;
    }

    @Override
    public void initPresenter() {
        selectWayPresenter = new SelectWayPresenter();
        selectWayPresenter.attachView(this);

        payPwdPresenter = new SetPayPwdPresenter();
        payPwdPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("付款选择");
        // 获取传递参数
        intentParams = (SelectPayIntentParams) getIntent().getSerializableExtra("ARG_PARAMS");

        // 注册相关点击事件
        bindClickListeners();
        // 用户协议改变事件-确认开通分期按钮
        bindCheckListener();

        // 获取支付方式信息
        if (intentParams != null) {
            selectWayPresenter.loadPayWays(intentParams.getOrderId());
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent records the click before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.installment_layout: // 开通分期
                // Until showPayWays has stored the data, isInstallmentOpened reads false, so a tap
                // that early always leads to the information page.
                if (!isInstallmentOpened()) { // 没有开通分期 -> 跳转 -> 信息完善
                    openPerfectInformation();
                }
                break;
            case R.id.normal_pay_layout: // 普通支付
                // The check icon's visibility is the selection state; a tap on the option that is
                // already selected changes nothing.
                if (normalSelectIcon.getVisibility() != View.VISIBLE) { // 没有显示，即没有选择 ->
                    normalSelectIcon.setVisibility(View.VISIBLE);
                    installmentSelectIcon.setVisibility(View.GONE);
                    updatePayMode(false); // 更新支付方式
                }
                break;
            case R.id.installment_pay_layout: // 分期付款
                if (installmentSelectIcon.getVisibility() != View.VISIBLE) {
                    installmentSelectIcon.setVisibility(View.VISIBLE);
                    normalSelectIcon.setVisibility(View.GONE);
                    updatePayMode(true);
                }
                break;
            case R.id.pay_btn:
                // Payment needs an order id above 0 and loaded pay-way data with a non-empty pay
                // way; otherwise the tap is ignored.
                if (intentParams != null && intentParams.getOrderId() > 0 && payWayBean != null && !TextUtils.isEmpty(payWayBean.getPayWay())) {
                    // If an earlier submission already returned a result, its redirect page is
                    // reopened instead of submitting again.
                    if (payBean != null) {
                        openPayWebPage();
                    } else {
                        payParams = new PayParams(intentParams.getOrderId(), payWayBean.getPayWay());
                        // Type 2 makes showPayResult open the web payment page.
                        payParams.setPayType(2);
                        selectWayPresenter.submitPayment(payParams);
                    }
                }
                break;
            case R.id.open_installment_btn: // 开通分期
                if (!isInstallmentOpened()) {
                    openPerfectInformation();
                }
                break;
            case R.id.confirm_installment_btn:
                // Request code 120 pairs this call with the check in onActivityResult.
                startActivityForResult(new Intent(this, MallPayPwdActivity.class), 120);
                break;
        }
    }

    private void openPerfectInformation() {
       PerfectNewInformationActivity.start(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request 120 with result code 222 carries the entered password.
        if (requestCode == 120 && resultCode == 222) {
            String payPwd = data.getStringExtra("ORDER_MALL_PAY_PWD");
            // With a password already on the server, the installment payment is submitted at once.
            // Otherwise the entered password is sent to be set, and onPayPwdSet follows.
            if (payWayBean != null && payWayBean.hasPassword()) { //已设置过密码，直接支付
                payParams = new PayParams(intentParams.getOrderId(), payWayBean.getPayWay());
                // Type 1 with the password and chosen period; a period of -1 is sent when none is
                // selected.
                payParams.setPayType(1);
                payParams.setPayPassword(payPwd);
                payParams.setPeriod(getSelectedPeriod());
                selectWayPresenter.submitPayment(payParams);
            } else {
                //未设置过密码，设置交易密码
                payPwdPresenter.setPayPassword(payPwd);
            }
        }
    }

    private void openPayWebPage() {
        WebViewActivity.start(mContext, payBean.getRedirectUrl());
        // The screen closes, so going back from the web page does not return here.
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

    private void bindCheckListener() {
        agreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The agreement checkbox enables the confirm button only once installments are
                // opened; before that, checking it has no effect.
                if (isInstallmentOpened())
                    confirmInstallmentBtn.setEnabled(isChecked);
            }
        });
    }

    /**
     * 更新付款方式
     *
     * @param isInstallmentPay 是否分期支付
     */
    private void updatePayMode(boolean isInstallmentPay) {
        // Exactly one of the bottom pay button and the installment section is shown at a time.
        if (!isInstallmentPay) { // 普通支付
            selectInstallmentLayout.setVisibility(View.GONE); // 还款计划信息隐藏
            payBtn.setVisibility(View.VISIBLE); // 底部支付按钮显示
        } else { // 分期支付
            payBtn.setVisibility(View.GONE);
            selectInstallmentLayout.setVisibility(View.VISIBLE);
            // Users without installments see the open button in place of the confirm button.
            if (isInstallmentOpened()) {
                openInstallmentBtn.setVisibility(View.GONE);
                confirmInstallmentBtn.setVisibility(View.VISIBLE);
            } else {
                openInstallmentBtn.setVisibility(View.VISIBLE);
                confirmInstallmentBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否开通分期
     */
    private boolean isInstallmentOpened() {
        // A quota flag of 1 counts as opened; any other value, or data that has not loaded yet,
        // counts as not opened.
        if (payWayBean != null && payWayBean.getHasQuota() == 1) { // 已开通
            return true;
        }
        return false;
    }

    /**
     * 绑定支付方式数据
     */
    private void bindPayWayData() {
        if (intentParams != null) {
            SpannableString spannableString = NumberFormatUtils.formatPrice(intentParams.getMoney());
            totalMoneyText.setText(spannableString);
            // %s formats the spannable price through toString, so the button gets the price text
            // without its spans.
            payBtn.setText(String.format("立即支付%s", spannableString));
        }
        if (payWayBean != null) {
            if (!CollectionUtils.isEmpty(payWayBean.getListContract())) { //协议内容
                // Only the first contract in the list is shown and linked.
                final SelectPayWayBean.ListContractBean contractBean = payWayBean.getListContract().get(0);
                agreementText.setText("《" + contractBean.getContractName() + "》");
                agreementText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        openContract(contractBean);
                    }
                });
            }

            // 分期额度提示
            updateInstallmentHint();
            // 每期应还、总还额、累计申请费用说明
            periodsMoneyText.setText(NumberFormatUtils.formatPrice(Double.parseDouble(payWayBean.getDefaultEachAmount())));
            // The server sends these amounts as strings; parseDouble throws on a null or
            // non-numeric value.
            totalInstallmentMoneyText.setText(NumberFormatUtils.formatPrice(Double.parseDouble(payWayBean.getRepaymentAmount())));
            totalMoneyHintText.setText("含： 利息"+ NumberFormatUtils.formatNumber(Double.parseDouble(payWayBean.getInterestAmount()))+" 手续费"+ NumberFormatUtils.formatNumber(Double.parseDouble(payWayBean.getFeeAmount())));
            // 构建还款计划
            buildBackPlans(payWayBean.getListRepaymentPlan());
            periodsMoneyText.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showRepaymentPlanDialog();
                }
            });
            // 期数+还款计划信息
            bindPeriodsView();
        }
    }

    /**
     * 打开分期协议
     *
     * @param contractBean 协议信息
     */
    private void openContract(SelectPayWayBean.ListContractBean contractBean) {
        // The order id is added as a query parameter; for order 42 the result is the contract URL
        // followed by "?loanId=42".
        String url = contractBean.getContractUrl() + "?loanId=" + intentParams.getOrderId();
        WebViewActivity.start(mContext, url);
    }

    /**
     * 组织还款计划数据源
     *
     * @param listRepaymentPlans 还款计划列表
     */
    private void buildBackPlans(List<SelectPayWayBean.ListRepaymentPlanBean> listRepaymentPlans) {
        // A fresh list each time, so null or empty input leaves the dialog with no rows instead of
        // stale ones.
        backPlans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listRepaymentPlans)) {
            for (SelectPayWayBean.ListRepaymentPlanBean listRepaymentPlan : listRepaymentPlans) {
                BackPlanBean backPlanBean = new BackPlanBean();
                backPlanBean.setTitle(listRepaymentPlan.getRepaymentTime());
                // The date slot holds the amount due, and the amount slot holds the principal,
                // interest and fee breakdown.
                backPlanBean.setDate("应还 ￥" + NumberFormatUtils.formatNumber(listRepaymentPlan.getRepaymentEachPeriodAmount()));
                backPlanBean.setAmount("本金" + NumberFormatUtils.formatNumber(listRepaymentPlan.getPrincipal())
                        + ",  利息" + NumberFormatUtils.formatNumber(listRepaymentPlan.getInterest())
                        + ", 手续费" + NumberFormatUtils.formatNumber(listRepaymentPlan.getFeeAmount()));
                backPlans.add(backPlanBean);
            }
        }
    }

    /**
     * 显示还款计划
     */
    private void showRepaymentPlanDialog() {
        InstallmentNewPlanDialog planDialog = new InstallmentNewPlanDialog(mContext);
        planDialog.showPlanDialog(backPlans, "还款计划");
    }

    // 期数选择
    private void bindPeriodsView() {
        List<String> listPeriods = payWayBean.getPeriods();
        if (!CollectionUtils.isEmpty(listPeriods)) {
            periodsList = new ArrayList<>();
            for (int i = 0; i < listPeriods.size(); i++) {
                String temp = listPeriods.get(i);
                // Only the item at the server's default index starts selected; an index outside
                // the list leaves none selected.
                if (i == payWayBean.getDefaultPeriodIndex()) {
                    periodsList.add(new PeriodsBean(temp, true));
                } else {
                    periodsList.add(new PeriodsBean(temp, false));
                }
            }
            // Five columns, so seven periods fill one row of five and a second row of two.
            periodsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            periodsRecyclerView.setAdapter(new BaseQuickAdapter<PeriodsBean, BaseViewHolder>(R.layout.item_periods, periodsList) {
                @Override
                protected void convert(BaseViewHolder holder, PeriodsBean item) {
                    convertPeriod(holder, item);
                }

                protected void convertPeriod(BaseViewHolder helper, final PeriodsBean periods) {
                    View itemView = helper.getView(R.id.item_view);
                    TextView periodsText = helper.getView(R.id.periods_text);
                    // The enabled state draws the selected look, so rebinding after a change
                    // redraws the selection.
                    periodsText.setEnabled(periods.isSelected());
                    periodsText.setText(periods.getLabel() + "期");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Tapping the selected period does nothing; otherwise it becomes the
                            // only selected item, checked by equals against every list entry.
                            if (!periods.isSelected()) {
                                periods.setSelected(true);
                                for (PeriodsBean periodsBean : periodsList) {
                                    if (!periodsBean.equals(periods)) {
                                        periodsBean.setSelected(false);
                                    }
                                }
                                // 按所选期数重新计算分期费用
                                requestCalcInstallment();
                                // Every item is rebound so the selection that was cleared shows.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 请求计算分期服务费
     */
    private void requestCalcInstallment() {
        CalcInstallmentParams params = new CalcInstallmentParams();
        params.setPeriods(getSelectedPeriod());
        // The order id is sent in the product id slot of the calculation request.
        params.setProductId(intentParams.getOrderId());
        selectWayPresenter.calculateInstallment(params);
    }

    private void updateInstallmentHint() {
        if (isInstallmentOpened()) { // 已开通分期
            // Opened users see their available amount in black; the others see a fixed activation
            // prompt in orange with the more icon.
            installmentHint.setText("￥" + payWayBean.getAvailableAmount());
            installmentMoreIcon.setVisibility(View.GONE);
            installmentHint.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else { // 未开通
            installmentHint.setText("最高10000，立即激活");
            installmentMoreIcon.setVisibility(View.VISIBLE);
            installmentHint.setTextColor(ContextCompat.getColor(this, R.color.orange_color));
        }
    }

    /**
     * 获取选取的期数，没有选中时为 -1
     */
    private int getSelectedPeriod() {
        if (!CollectionUtils.isEmpty(periodsList)) {
            for (PeriodsBean periods : periodsList) {
                if (periods.isSelected()) {
                    // The label is parsed as a number; labels "3", "6" and "12" with the middle
                    // one selected give 6.
                    return Integer.valueOf(periods.getLabel());
                }
            }
        }
        return -1;
    }

    @Override
    public void showPayWays(SelectPayWayBean bean) {
        // All views that depend on the pay-way data are rebuilt from this bean.
        this.payWayBean = bean;
        bindPayWayData();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
        // Any presenter message closes the screen after the toast.
        finish();
    }

    @Override
    public void showPayResult(PayBean payBean) {
        this.payBean = payBean;
        // Pay type 2 goes to the redirect page and type 1 to the installment result page; the
        // screen closes either way.
        if (2 == payParams.getPayType()) {
            openPayWebPage();
        } else if (1 == payParams.getPayType()) {
            PayResultInstallmentActivity.start(mContext, intentParams.getMoney(),intentParams.getOrderId());
        }
        finish();
    }

    @Override
    public void showLoading(String title) {
        App.loadingDefault(mContext);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String type) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPayPwdSet() {
        // Marking the password as set makes the next confirm go through the direct payment branch
        // in onActivityResult.
        payWayBean.setHasPassword(true);
        EventBus.getDefault().post(new RefreshUIEvent(4));
        new AlertNewFragmentDialog.Builder(this)
                .setCancelable(false)
                .setTitle("交易密码设置成功")
                .setMessage("请重新确认哦~")
                .setPositiveText("确认")
                .setRightClickCallBack(new AlertNewFragmentDialog.RightClickCallBack() {
                    // The dialog only closes; the user has to tap confirm and enter the password
                    // again to pay.
                    @Override
                    public void onRightClick() {

                    }
                })
                .show();

    }

    @Override
    public void showCalcResult(CalcInstallmentBean bean) {
        // The plan dialog and the three amount texts show the recalculated values for the chosen
        // period.
        buildBackPlans(bean.getListRepaymentPlan());
        periodsMoneyText.setText(NumberFormatUtils.formatPrice(Double.parseDouble(bean.getRepaymentEachAmount())));
        totalInstallmentMoneyText.setText(NumberFormatUtils.formatPrice(Double.parseDouble(bean.getRepaymentAmount())));
        totalMoneyHintText.setText("含： 利息"+NumberFormatUtils.formatNumber(Double.parseDouble(bean.getInterestAmount())) +" 手续费"+ NumberFormatUtils.formatNumber(Double.parseDouble(bean.getFeeAmount())));
    }
}
