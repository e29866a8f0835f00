/*
 * Shows a small loan's terms from the ConfirmLoanBean extra and, on confirm, either applies
 * through ApplyLoanPresenter with the typed trade password or forwards the bean to
 * SetTradePwdActivity and closes. handleCaptchaResult acts as the success callback, and
 * onLendFailed reports errors.
 */
package com.jalrotro.xjx.ui.lend.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.xjx.ui.lend.contract.ApplyLoanContract;
import com.jalrotro.xjx.ui.lend.presenter.ApplyLoanPresenter;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.my.activity.SetTradePwdActivity;
import com.jalrotro.xjx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 小额借款确认: shows the ConfirmLoanBean (extra "BEAN") that LendNewFragment got from
 * get-confirm-loan. A user with a trade password enters it here and the loan is applied for;
 * a user without one sets it first in SetTradePwdActivity, which then applies.
 */
public class LendConfirmLoanActivity extends BaseActivity<ApplyLoanPresenter> implements ApplyLoanContract.View {

    private ConfirmLoanBean bean;
    private EditText payPwdEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_confirm_loan;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("借款确认");
        // Without this extra there is nothing to show or apply for, so the screen finishes at
        // once.
        bean = (ConfirmLoanBean) getIntent().getSerializableExtra("BEAN");
        payPwdEdit = (EditText) findViewById(R.id.pay_pwd_edit);
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.money_text)).setText(bean.getMoney() + "元");
        ((TextView) findViewById(R.id.period_text)).setText(bean.getPeriod() + "天");
        ((TextView) findViewById(R.id.fee_text)).setText(bean.getCounterFee() + "元");
        ((TextView) findViewById(R.id.true_money_text)).setText(bean.getTrueMoney() + "元");
        ((TextView) findViewById(R.id.bank_text)).setText((bean.getBankName() == null ? "" : bean.getBankName())
                + (TextUtils.isEmpty(bean.getCardNo()) ? "" : " (" + bean.getCardNo() + ")"));
        // Only an exact "1" means a password exists; null or anything else leads to
        // SetTradePwdActivity. The value is final because the listener reads it.
        final boolean hasPayPwd = "1".equals(bean.getRealPayPwdStatus());
        findViewById(R.id.pay_pwd_layout).setVisibility(hasPayPwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPayPwd) {
                    applyWithPassword();
                } else {
                    // The whole bean travels under the same "BEAN" key it arrived with. This
                    // screen finishes so that Back does not return to it after the password is
                    // set.
                    Intent intent = new Intent(LendConfirmLoanActivity.this, SetTradePwdActivity.class);
                    intent.putExtra("BEAN", bean);
                    intent.putExtra("entranceType", "1");
                    intent.putExtra("OPERATE", "LEND");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Reached only when a password exists. A trimmed length other than 6 shows a toast and sends
     * nothing. The period goes out as text, so period 14 becomes "14".
     */
    private void applyWithPassword() {
        String pwd = payPwdEdit.getText().toString().trim();
        if (pwd.length() != 6) {
            ToastUtil.showToast("请输入6位交易密码");
            return;
        }
        // speedStatus "1" is passed on as "1", anything else as "" (as SetTradePwdActivity does).
        mPresenter.applyLoan(bean.getMoney(), String.valueOf(bean.getPeriod()), pwd,
                "1".equals(bean.getSpeedStatus()) ? "1" : "");
    }

    /**
     * The CaptchaUrlBean is not read; any callback here is treated as success. It toasts, posts
     * RefreshUIEvent(2) for subscribers, and closes.
     */
    @Override
    public void handleCaptchaResult(CaptchaUrlBean data) {
        ToastUtil.showToast("申请成功");
        EventBus.getDefault().post(new RefreshUIEvent(2));
        finish();
    }

    /**
     * The code is ignored and the screen stays open, so the user can correct the password and
     * press confirm again.
     */
    @Override
    public void onLendFailed(int code, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
