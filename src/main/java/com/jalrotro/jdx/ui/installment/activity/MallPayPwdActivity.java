/*
 * Collects a payment password on a custom number keyboard and returns it to the caller as an
 * activity result. initViews binds PwdInputController to the keyboard container. When input
 * completes, it sends the password back under the extra "ORDER_MALL_PAY_PWD" with result code 222
 * and closes. The forgot-password link asks ForgetPwdPresenter for a captcha, and
 * showCaptchaResult then opens ForgetPayPwdActivity.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.jdx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.jdx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.jdx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.ViewUtil;
import com.jalrotro.jdx.widget.keyboard.KeyboardNumberUtil;
import com.jalrotro.jdx.widget.keyboard.PwdInputController;

public class MallPayPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.llCustomerKb)
    LinearLayout mLlCustomerKb;
    @BindView(R.id.input_controller)
    PwdInputController mInputController;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mall_confirm_receipt;
    }

    @Override
    public void initPresenter() {
        // mPresenter comes from BaseActivity's generic type, and attaching it routes
        // showCaptchaResult and showErrorMsg back here.
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        initViews();
    }

    private void initViews() {
        StatusBarUtil.setColor(this, R.color.transparent_33);

        // Enlarges the close icon's touch area by 50 on each side, so it is easier to hit than its
        // drawn size.
        ViewUtil.expandTouchArea(mIvClose, 50, 50, 50, 50);
        // The keyboard is bound to its container before it is shown.
        mInputController.bindKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER);
        mInputController.showKeyboard();
        mInputController.setOnPwdInputEvent(new PwdInputController.OnPwdInputEvent() {
            @Override
            public void onInputComplete(String paypwd) {
                Intent intent = new Intent();
                intent.putExtra("ORDER_MALL_PAY_PWD", paypwd);
                // The caller must check result code 222 and read "ORDER_MALL_PAY_PWD". Closing
                // without finishing input sets no result.
                setResult(222, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.tv_forget_pay_pwd, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_forget_pay_pwd:
                // The username is read from SpUtil under the key "username".
                mPresenter.getCaptchaUrl(SpUtil.getString("username"), "find_pay_pwd", "", "0", "", "");
                break;
        }
    }

    @Override
    public void showCaptchaResult(CaptchaUrlBean data) {
        long timeL = data.getTime();
        // Only waits of 1 to 59 produce the toast. For example, 30 shows the message with "30",
        // while 0 or 60 show nothing.
        if (timeL > 0 && timeL < 60) {
            ToastUtil.show("验证码发送频繁，" + timeL + "秒后点击获取");
        }
        // Opens ForgetPayPwdActivity whatever timeL is, passing it along as "timeL".
        startActivity(new Intent(this, ForgetPayPwdActivity.class).putExtra("timeL", timeL));
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(String error, String msg) {
        // Only the error text is shown, and msg is ignored.
        ToastUtil.show(error);
    }
}
