/*
 * Runs the forgot-trade-password flow for the phone number stored as username. Two presenters
 * share this view: ForgetPwdPresenter, made in initPresenter, requests a code of type
 * find_pay_pwd, and the base presenter checks the typed code under the same type. A CountDownTimer
 * keeps the get-code button disabled for a wait. The wait starts from the timeL extra and restarts
 * with each new code's expire time, and startCountdown cancels any earlier timer so that only one
 * runs. Once the code is verified, navigateToReset opens SetTradePwdActivity with entranceType 0
 * and closes this screen.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.xjx.ui.login.contract.VerifyResetPwdContract;
import com.jalrotro.xjx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.xjx.ui.login.presenter.VerifyResetPwdPresenter;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.widget.MyTextWatcher;

import rx.functions.Action1;

/**
 * Forgot trade password: a code is sent to the user's phone ("find_pay_pwd"), the typed code is
 * verified, then SetTradePwdActivity sets the new trade password. "timeL" (seconds) is the wait
 * before a new code may be asked for, as the caller got it with the first code.
 */
public class ForgetPayPwdActivity extends BaseActivity<VerifyResetPwdPresenter> implements ForgetPwdContract.View,
        VerifyResetPwdContract.View {

    /**
     * Sent with both the code request and the verification, so the two steps use the same code
     * type.
     */
    private static final String TYPE = "find_pay_pwd";

    private TextView mTvVerification;
    private EditText mEtVerification;
    private String phone;
    /**
     * The second presenter, made and attached in initPresenter; the base class holds mPresenter.
     */
    private ForgetPwdPresenter forgetPwdPresenter;
    /**
     * Holds the running timer so it can be cancelled before a new one starts and when the screen
     * is destroyed.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initPresenter() {
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("找回交易密码");
        // The stored login name serves as the phone number: it is shown on screen and used for
        // both requests.
        phone = SpUtil.getString("username");
        ((TextView) findViewById(R.id.tv_phone_number)).setText(phone);
        // The picture-code row of the shared layout is hidden because this flow never asks for
        // one.
        findViewById(R.id.rl_graph_code).setVisibility(View.GONE);
        mEtVerification = (EditText) findViewById(R.id.et_verification);
        final View submit = findViewById(R.id.tv_submit);
        // As on ForgetPwdActivity: 下一步 (disabled in the layout) is on while a code is typed.
        mEtVerification.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                // The submit button is enabled only while the code field has text.
                submit.setEnabled(!TextUtils.isEmpty(s));
            }
        }));
        mTvVerification = (TextView) findViewById(R.id.tv_verification);
        mTvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from the phone number and the type, the arguments are fixed: empty strings
                // and "0".
                forgetPwdPresenter.requestForgetPwdCode(phone, TYPE, "", "0", "", "");
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = StringUtil.getText(mEtVerification);
                // The empty check still guards the tap when the button's enabled state and the
                // field's text differ.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                mPresenter.verifyResetPwd(phone, code, "", "", TYPE, "");
            }
        });
        // A missing timeL extra reads as 0, which leaves the get-code button enabled straight
        // away.
        startCountdown(getIntent().getLongExtra("timeL", 0));
    }

    /**
     * Disables the get-code button for the given seconds (none when 0).
     */
    private void startCountdown(long seconds) {
        // The old timer is cancelled first so that its onFinish cannot re-enable the button during
        // the new wait.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Zero or negative seconds means no wait: the button is enabled and no timer runs.
        if (seconds <= 0) {
            mTvVerification.setEnabled(true);
            return;
        }
        mTvVerification.setEnabled(false);
        // For example, 60 seconds gives a 60000 ms timer that ticks each second; the label counts
        // down from about 59 seconds, and onFinish re-enables the button.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvVerification.setText(millisUntilFinished / 1000 + "s后重试");
            }

            @Override
            public void onFinish() {
                mTvVerification.setEnabled(true);
                mTvVerification.setText("重新获取");
            }
        }.start();
    }

    @Override
    public void onCaptchaSent(CaptchaUrlBean bean) {
        // The expire time, in seconds, restarts the wait, and the answer's captcha URL field is
        // shown as a toast.
        startCountdown(bean.getExpireTime());
        ToastUtil.showToast(bean.getCaptchaUrl());
    }

    @Override
    public void navigateToReset() {
        Intent intent = new Intent(this, SetTradePwdActivity.class);
        // The "0" entranceType is the same value MoreActivity passes when it opens this screen to
        // set a trade password.
        intent.putExtra("entranceType", "0");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not touch the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
