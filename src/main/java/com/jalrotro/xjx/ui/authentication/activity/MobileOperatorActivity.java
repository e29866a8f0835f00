/*
 * Operator authorisation in two steps. The get-code button sends the phone and service password to
 * the presenter, and its showCaptchaUrl callback reveals the code row. The submit button then
 * hands phone, password and the entered code to OperatorDialog; the activity never submits
 * anything itself. It registers with EventBus when its views are set up, waits for
 * AuthenticationCenterEvent "SubSuccess", then posts AuthenticationRefreshEvent and closes. The
 * unregister in onDestroy pairs with that registration.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.dialog.OperatorDialog;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.ui.authentication_new.contract.MobileApproveGetCapContract;
import com.jalrotro.xjx.ui.authentication_new.presenter.MobileApproveGetCapPresenter;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运营商授权：手机号 + 服务密码获取验证码，填写验证码后在 OperatorDialog 中输入查询密码提交；
 * 提交成功（AuthenticationCenterEvent "SubSuccess"）后关闭。
 */
public class MobileOperatorActivity extends BaseActivity<MobileApproveGetCapPresenter> implements MobileApproveGetCapContract.View {

    private EditText mEtPhone;
    private EditText mEtServicePwd;
    private EditText mEtCaptcha;
    private ImageView mIvCaptcha;
    private View mLlCaptcha;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_operator;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("运营商认证");
        EventBus.getDefault().register(this);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtServicePwd = (EditText) findViewById(R.id.et_service_pwd);
        mEtCaptcha = (EditText) findViewById(R.id.et_captcha);
        mIvCaptcha = (ImageView) findViewById(R.id.iv_captcha);
        mLlCaptcha = findViewById(R.id.ll_captcha);
        // The phone field is prefilled from the stored "username" and stays editable.
        mEtPhone.setText(SpUtil.getString("username"));

        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtServicePwd.getText().toString().trim();
                // Both values are required before a code can be requested.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入手机号和服务密码");
                    return;
                }
                mPresenter.getCaptcha(phone, password);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtServicePwd.getText().toString().trim();
                String code = mEtCaptcha.getText().toString().trim();
                // All three fields are read again at tap time, so edits made after requesting the
                // code are the ones passed on.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请先获取并输入验证码");
                    return;
                }
                OperatorDialog.newInstance(phone, password, code).show(getSupportFragmentManager(), "OperatorDialog");
            }
        });
    }

    @Override
    public void showCaptchaUrl(CaptchaUrlBean captchaUrlBean) {
        // The code row is revealed on any response, whether it brings a picture or only a message.
        mLlCaptcha.setVisibility(View.VISIBLE);
        // As LoginFragment reads this bean: captchaId is the picture's URL, captchaUrl the message.
        if (!TextUtils.isEmpty(captchaUrlBean.getCaptchaId())) {
            mIvCaptcha.setVisibility(View.VISIBLE);
            Glide.with(this).load(captchaUrlBean.getCaptchaId()).into(mIvCaptcha);
        } else {
            mIvCaptcha.setVisibility(View.GONE);
            // Falls back to a fixed text when the message is empty.
            ToastUtil.showToast(TextUtils.isEmpty(captchaUrlBean.getCaptchaUrl()) ? "验证码已发送" : captchaUrlBean.getCaptchaUrl());
        }
        // Focus moves to the code field in both cases so the user can type it right away.
        mEtCaptcha.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationCenterEvent(AuthenticationCenterEvent event) {
        // Any other message is ignored, and the screen stays open.
        if ("SubSuccess".equals(event.getMessage())) {
            EventBus.getDefault().post(new AuthenticationRefreshEvent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
