/*
 * One screen for three password changes, chosen by the "type" extra. That value sets the title,
 * the input types and whether the old-password row shows. submit reads it again to pick the
 * presenter: the inherited mPresenter for a reset, or one of the two presenters attached in
 * initPresenter. Each presenter reports success through its own View method, which toasts and
 * closes the screen.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.login.contract.ResetPwdContract;
import com.jalrotro.xjx.ui.login.contract.UpdataPwdContract;
import com.jalrotro.xjx.ui.login.presenter.ResetPwdPresenter;
import com.jalrotro.xjx.ui.login.presenter.UpdataPwdPresenter;
import com.jalrotro.xjx.ui.my.contract.ChangePayPwdContract;
import com.jalrotro.xjx.ui.my.presenter.ChangPayPwdPresenter;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

/**
 * Sets a new password.
 * <ul>
 * <li>From ForgetPwdActivity (extras "phone" and the verified "code"): the new login password,
 * sent with ResetPwdPresenter.</li>
 * <li>From the settings page with "type" TYPE_CHANGE_PWD: old and new login password
 * (UpdataPwdPresenter).</li>
 * <li>With "type" TYPE_CHANGE_PAY_PWD: old and new trade password (ChangPayPwdPresenter).</li>
 * </ul>
 */
public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> implements ResetPwdContract.View,
        UpdataPwdContract.View, ChangePayPwdContract.View {

    public static final String TYPE_CHANGE_PWD = "changePwd";
    public static final String TYPE_CHANGE_PAY_PWD = "changePayPwd";

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private String phone;
    private String code;
    private String type;
    private UpdataPwdPresenter updataPwdPresenter;
    private ChangPayPwdPresenter changPayPwdPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * Both extra presenters are created and attached for every type, even though one call only
     * ever uses one of them. The ResetPwdPresenter named by the generic parameter is the inherited
     * mPresenter.
     */
    @Override
    public void initPresenter() {
        updataPwdPresenter = new UpdataPwdPresenter();
        updataPwdPresenter.attachView(this);
        changPayPwdPresenter = new ChangPayPwdPresenter();
        changPayPwdPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");
        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        // Any type other than the two constants, including no type at all, is the reset-by-code
        // case. The old-password row is hidden, and phone and code from the extras are used.
        if (TYPE_CHANGE_PWD.equals(type)) {
            mTitleBar.setTitle("修改登录密码");
        } else if (TYPE_CHANGE_PAY_PWD.equals(type)) {
            mTitleBar.setTitle("修改交易密码");
            // Trade passwords are numeric, so both fields get a number keyboard with masked
            // digits.
            mEtOldPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            mEtNewPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            mTitleBar.setTitle("重置登录密码");
            findViewById(R.id.ll_old_pwd).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String oldPwd = StringUtil.getText(mEtOldPwd);
        String pwd = StringUtil.getText(mEtNewPwd);
        // Only the new password is checked for empty. The old password is sent as read, and the
        // reset path ignores it.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        if (TYPE_CHANGE_PWD.equals(type)) {
            updataPwdPresenter.updatePwd(oldPwd, pwd);
        } else if (TYPE_CHANGE_PAY_PWD.equals(type)) {
            changPayPwdPresenter.changePayPwd(oldPwd, pwd);
        } else {
            // phone and code come from the extras. If the screen was opened without them, they are
            // null here.
            mPresenter.resetPwd(phone, code, pwd);
        }
    }

    @Override
    public void onResetPwdSuccess() {
        ToastUtil.showToast("密码重置成功，请登录");
        finish();
    }

    @Override
    public void onUpdatePwdSuccess() {
        ToastUtil.showToast("登录密码修改成功");
        finish();
    }

    @Override
    public void showChangeResult() {
        ToastUtil.showToast("交易密码修改成功");
        finish();
    }
}
