/*
 * First register step: it takes a phone number and hands it to either the password step or the
 * login screen. The field starts with the saved "username". Both buttons run the same readPhone
 * check and navigate only when it passes. The screen then finishes, so going back does not return
 * to it.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

/**
 * Phone entry: "下一步" goes on to RegisterPasswordActivity (code, password, invite code) with the
 * phone; "已有账号，去登录" opens LoginActivityNew for that phone.
 */
public class RegisterPhoneActivity extends BaseActivity {

    private EditText mEtPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("注册");
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        // Prefilled from the stored "username" value, which the user can edit before pressing
        // either button.
        mEtPhone.setText(SpUtil.getString("username"));
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = readPhone();
                if (phone != null) {
                    // The number travels as the "phone" extra, the name the next screen reads it
                    // under.
                    startActivity(new Intent(mContext, RegisterPasswordActivity.class).putExtra("phone", phone));
                    finish();
                }
            }
        });
        findViewById(R.id.tv_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = readPhone();
                if (phone != null) {
                    startActivity(new Intent(mContext, LoginActivityNew.class).putExtra("phone", phone));
                    finish();
                }
            }
        });
    }

    /**
     * The typed phone, or null (with a toast) when it is not a mobile number.
     */
    private String readPhone() {
        String phone = StringUtil.getText(mEtPhone);
        // Valid-number rules live in StringUtil.isMobile. Failing input shows the toast and
        // returns null, and both click handlers skip navigation on null.
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return null;
        }
        return phone;
    }
}
