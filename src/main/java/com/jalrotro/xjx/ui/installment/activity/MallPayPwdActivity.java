/*
 * Asks for the pay password on a custom numeric keyboard and hands it back to the starting screen.
 * When input is complete, it sets result code 222 with the password in the "ORDER_MALL_PAY_PWD"
 * extra and finishes. The forgot-password link asks the presenter to send a code for the stored
 * username. The presenter then calls onCaptchaSent, which opens ForgetPayPwdActivity with the
 * code's expire time. Errors from the presenter are shown as toasts.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.xjx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.xjx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.ViewUtil;
import com.jalrotro.xjx.widget.keyboard.KeyboardNumberUtil;
import com.jalrotro.xjx.widget.keyboard.PwdInputController;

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
        // Attaching lets the presenter call back into onCaptchaSent and showError on this screen.
        mPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        setupViews();
    }

    private void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent_33);

        // Widens the tappable area of the small close icon by the same amount on every side.
        ViewUtil.expandTouchArea(mIvClose, 50, 50, 50, 50);


        // The keyboard must be bound to its container before showKeyboard() can display it.
        mInputController.bindKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER);
        mInputController.showKeyboard();
        mInputController.setOnPwdInputEvent(new PwdInputController.OnPwdInputEvent() {
            @Override
            public void onInputFinished(String pwd) {
                Intent intent = new Intent();
                intent.putExtra("ORDER_MALL_PAY_PWD", pwd);
                // The caller has to check for result code 222 and read the password from the
                // "ORDER_MALL_PAY_PWD" extra. Closing with the close icon sets no result.
                setResult(222 ,intent );
                MallPayPwdActivity.this.finish();
            }
        });
    }


    /**
     * Loading is not shown on this screen, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String errorCode) {
        ToastUtil.showToast(msg);

    }

    @OnClick({R.id.iv_close, R.id.tv_forget_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pay_pwd:
                // The stored "username" value identifies the account that receives the code.
                mPresenter.requestForgetPwdCode(
                        SpUtil.getString("username"),
                        "find_pay_pwd", "", "0", "", "");
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求忘记支付密码验证码成功
     */
    @Override
    public void onCaptchaSent(CaptchaUrlBean bean) {
        long expireTime = bean.getExpireTime();
        // A wait of 1 to 59 seconds triggers a warning. For example, expireTime 45 shows
        // "…45秒后点击获取". A value of 0 or 60 and above shows no toast. In every case the next screen
        // still opens.
        if (expireTime > 0 && expireTime < 60) {
            ToastUtil.showToast("验证码发送频繁，" + expireTime + "秒后点击获取");
        }

        // Passes the expire time on as "timeL", so the next screen receives the remaining wait.
        startActivity(new Intent(this, ForgetPayPwdActivity.class).putExtra("timeL", expireTime));
    }

}
