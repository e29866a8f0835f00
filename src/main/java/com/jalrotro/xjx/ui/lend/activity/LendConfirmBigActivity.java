/*
 * Displays the money figures of a big loan that was already priced and sends the loan
 * confirmation. All the data comes from the start intent, and initViews fills the text views from
 * it. initViews also wires two taps: one opens the cost-details dialog and the other confirms the
 * loan. On confirm, a user with a trade password has a 6-digit password checked and sent through
 * the presenter. A user without one is handed to SetTradePwdActivity together with the same
 * confirmation parameters, and this screen closes. The presenter answers through
 * onBigLendConfirmed or onBigLendFailed, and only a successful answer closes the screen.
 */
package com.jalrotro.xjx.ui.lend.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.bean.BigLendConfirmParams;
import com.jalrotro.xjx.dialog.CostDetailsDialog;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcMoneyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.bean.BigLendConfirmBean;
import com.jalrotro.xjx.ui.lend.contract.BigLendConfirmContract;
import com.jalrotro.xjx.ui.lend.presenter.BigLendConfirmPresenter;
import com.jalrotro.xjx.ui.my.activity.SetTradePwdActivity;
import com.jalrotro.xjx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * 大额借款确认: shows the calculation LendPrepareBigActivity made (amount, periods, money paid
 * out, interest, total to repay, loan card) with its cost details, and confirms the loan with
 * the trade password. A user without a trade password ("1" = set) sets it first in
 * SetTradePwdActivity, which then confirms.
 */
public class LendConfirmBigActivity extends BaseActivity<BigLendConfirmPresenter> implements BigLendConfirmContract.View {

    /**
     * Source of every amount shown and of the product id, amount and periods sent on confirm; if
     * it is missing, the screen closes in initViews.
     */
    private BigLendCalcMoneyBean moneyInfo;
    /**
     * Only the bank name and the last four card digits are read from it here.
     */
    private BigLendCalcParams calcParams;
    /**
     * Passed unchanged into BigLendConfirmParams when the user confirms.
     */
    private String bankId;
    /**
     * Only the exact value "1" takes the password path; any other value, including null, routes to
     * SetTradePwdActivity.
     */
    private String realPayPwdStatus;
    private EditText payPwdEdit;

    /**
     * The extra keys written here must match the ones initViews reads; the beans travel as
     * Serializable extras, so initViews casts them back.
     */
    public static void start(Context context, BigLendCalcMoneyBean moneyInfo, BigLendApplyBean applyBean,
                             BigLendCalcParams calcParams, String bankId, String realPayPwdStatus) {
        Intent intent = new Intent(context, LendConfirmBigActivity.class);
        intent.putExtra("moneyInfo", moneyInfo);
        intent.putExtra("applyBean", applyBean);
        intent.putExtra("calcParams", calcParams);
        intent.putExtra("bankId", bankId);
        intent.putExtra("realPayPwdStatus", realPayPwdStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_confirm_big;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("确认借款");
        moneyInfo = (BigLendCalcMoneyBean) getIntent().getSerializableExtra("moneyInfo");
        calcParams = (BigLendCalcParams) getIntent().getSerializableExtra("calcParams");
        bankId = getIntent().getStringExtra("bankId");
        realPayPwdStatus = getIntent().getStringExtra("realPayPwdStatus");
        // Looked up before the null check because the confirm listener reads it later.
        payPwdEdit = (EditText) findViewById(R.id.pay_pwd_edit);
        // Without both beans there is nothing to show or send, so the screen closes; the return
        // keeps the listeners from being wired to null data.
        if (moneyInfo == null || calcParams == null) {
            finish();
            return;
        }
        // Formats to two decimals, so 12958 shows as "12958.00"; the order amount and periods are
        // not formatted and show as their plain values, e.g. "12400元". It is final so the
        // cost-dialog listener can use it.
        final DecimalFormat df = new DecimalFormat("0.00");
        ((TextView) findViewById(R.id.money_text)).setText(moneyInfo.getOrderAmount() + "元");
        ((TextView) findViewById(R.id.period_text)).setText(moneyInfo.getPeriods() + "个月");
        ((TextView) findViewById(R.id.real_money_text)).setText(df.format(moneyInfo.getPaymentAmount()) + "元");
        ((TextView) findViewById(R.id.interest_text)).setText(df.format(moneyInfo.getInterestAmount()) + "元");
        ((TextView) findViewById(R.id.repayment_text)).setText(df.format(moneyInfo.getRepaymentAmount()) + "元");
        // The bank row is filled only when both parts are present; otherwise the layout's own text
        // stays.
        if (calcParams.getBank() != null && calcParams.getBankNumFour() != null) {
            ((TextView) findViewById(R.id.bank_text)).setText(calcParams.getBank() + " (" + calcParams.getBankNumFour() + ")");
        }
        // Final so the confirm listener can read it; the same flag decides whether the password
        // field is visible.
        final boolean hasPayPwd = "1".equals(realPayPwdStatus);
        findViewById(R.id.pay_pwd_layout).setVisibility(hasPayPwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.cost_detail_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CostDetailsDialog dialog = new CostDetailsDialog();
                Bundle args = new Bundle();
                args.putString("checkMoney", String.valueOf(moneyInfo.getOrderAmount()));
                args.putString("accountMoney", df.format(moneyInfo.getPaymentAmount()));
                // Interest and fee are added as numbers before formatting, so rounding happens
                // once on the sum.
                args.putString("profit", df.format(moneyInfo.getInterestAmount() + moneyInfo.getFeeAmount()));
                args.putString("totalProfit", df.format(moneyInfo.getRepaymentAmount()));
                dialog.setArguments(args);
                // The fragment manager can find the dialog again by this tag, for example after a
                // rotation.
                dialog.show(getSupportFragmentManager(), "CostDetailsDialog");
            }
        });
        findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time, so it always carries the bean values this screen was started
                // with.
                BigLendConfirmParams params = new BigLendConfirmParams(moneyInfo.getProductId(),
                        moneyInfo.getOrderAmount(), moneyInfo.getPeriods(), bankId);
                if (hasPayPwd) {
                    // The password is trimmed and must be exactly 6 characters; "12345" or
                    // "1234567" only shows the toast, and no request is made.
                    String pwd = payPwdEdit.getText().toString().trim();
                    if (pwd.length() != 6) {
                        ToastUtil.showToast("请输入6位交易密码");
                        return;
                    }
                    params.setPayPassword(pwd);
                    // The answer comes back through onBigLendConfirmed, or through onBigLendFailed
                    // on failure.
                    mPresenter.confirmBigLend(params);
                } else {
                    // SetTradePwdActivity receives the same params with entranceType "1" and
                    // OPERATE "LEND"; finish removes this screen, so the flow goes on from there.
                    Intent intent = new Intent(LendConfirmBigActivity.this, SetTradePwdActivity.class);
                    intent.putExtra("bigLendParams", params);
                    intent.putExtra("entranceType", "1");
                    intent.putExtra("OPERATE", "LEND");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * As in SetTradePwdActivity, an answer whose code is "00" is a success; otherwise msg
     * carries the reason.
     */
    @Override
    public void onBigLendConfirmed(BigLendConfirmBean result) {
        // Only the code "00" counts as success; a null result falls to the failure branch.
        if (result != null && "00".equals(result.getCode())) {
            ToastUtil.showToast("申请成功");
            // Posted on the default EventBus so that subscribers to RefreshUIEvent can reload
            // before this screen closes.
            EventBus.getDefault().post(new RefreshUIEvent(2));
            finish();
        } else {
            // A null result gets a fixed message; otherwise the server's msg is shown as it is.
            ToastUtil.showToast(result == null ? "申请失败" : result.getMsg());
        }
    }

    @Override
    public void onBigLendFailed(String errorMsg) {
        // The screen stays open after a failure, so the user can tap confirm again.
        ToastUtil.showToast(errorMsg);
    }
}
