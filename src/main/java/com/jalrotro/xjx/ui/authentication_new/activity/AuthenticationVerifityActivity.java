/*
 * Runs a two-step verification flow in one activity, with each step a SesameLetterFragment loading
 * a web page url. initViews reads the extras and picks the first step, and initData asks the
 * presenter for the real name and ID number. After that, EventBus events move the flow forward or
 * close the screen. mCurrentStep is the state shared between showStep and the event handler.
 */
package com.jalrotro.xjx.ui.authentication_new.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.ui.authentication_new.bean.FirstVerificationInfoBean;
import com.jalrotro.xjx.ui.authentication_new.contract.AuthenticationCenterContract;
import com.jalrotro.xjx.ui.authentication_new.fragment.SesameLetterFragment;
import com.jalrotro.xjx.ui.authentication_new.presenter.AuthenticationCenterPresenter;
import com.jalrotro.xjx.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补充认证：显示用户的真实姓名、身份证号，依次完成运营商（phoneUrl）与芝麻信用（zmxyUrl）两步，
 * 每一步是 SesameLetterFragment 中的 H5 页面。extras: authStep（2 表示从芝麻信用开始）、phoneUrl、zmxyUrl。
 * 页面通过 JS 桥发出 AuthenticationCenterEvent："zmMesage" 完成当前步，"close" 关闭。
 */
public class AuthenticationVerifityActivity extends BaseActivity<AuthenticationCenterPresenter> implements AuthenticationCenterContract.View {

    /**
     * Step codes, also compared with the authStep extra: any authStep of 2 or more starts at the
     * sesame step.
     */
    private static final int STEP_PHONE = 1;
    private static final int STEP_SESAME = 2;

    private TextView mTvRealName;
    private TextView mTvIdNumber;
    private TextView mTvStep;
    private String mPhoneUrl;
    private String mZmxyUrl;
    private int mCurrentStep;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_verifity;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("补充认证");
        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole life.
        EventBus.getDefault().register(this);
        mTvRealName = (TextView) findViewById(R.id.tv_real_name);
        mTvIdNumber = (TextView) findViewById(R.id.tv_id_number);
        mTvStep = (TextView) findViewById(R.id.tv_step);
        mPhoneUrl = getIntent().getStringExtra("phoneUrl");
        mZmxyUrl = getIntent().getStringExtra("zmxyUrl");
        int authStep = getIntent().getIntExtra("authStep", STEP_PHONE);
        // Example: authStep 1 with an empty phoneUrl still starts at step 2, since step 1 has no
        // page; authStep 1 with a phoneUrl shows step 1.
        if (authStep >= STEP_SESAME || TextUtils.isEmpty(mPhoneUrl)) {
            showStep(STEP_SESAME);
        } else {
            showStep(STEP_PHONE);
        }
    }

    @Override
    public void initData() {
        mPresenter.getFirstVerificationInfo();
    }

    private void showStep(int step) {
        mCurrentStep = step;
        mTvStep.setText(step == STEP_PHONE ? "第1步：运营商认证" : "第2步：芝麻信用授权");
        Bundle args = new Bundle();
        // The page url goes to the fragment under the argument key "RiskCarditInfoUrl".
        args.putString("RiskCarditInfoUrl", step == STEP_PHONE ? mPhoneUrl : mZmxyUrl);
        SesameLetterFragment fragment = new SesameLetterFragment();
        fragment.setArguments(args);
        // replace drops the previous step's fragment, and commitAllowingStateLoss lets the swap go
        // through even when an event arrives after the activity state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showFirstVerificationInfo(FirstVerificationInfoBean firstVerificationInfo) {
        mTvRealName.setText(firstVerificationInfo.getRealName());
        mTvIdNumber.setText(firstVerificationInfo.getIdNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationCenterEvent(AuthenticationCenterEvent event) {
        String message = event.getMessage();
        // Both messages finish the current step. From step 1 with a sesame url, the flow moves to
        // step 2. Otherwise it posts AuthenticationRefreshEvent and closes.
        if ("zmMesage".equals(message) || "SubSuccess".equals(message)) {
            if (mCurrentStep == STEP_PHONE && !TextUtils.isEmpty(mZmxyUrl)) {
                showStep(STEP_SESAME);
            } else {
                ToastUtil.showToast("认证完成");
                EventBus.getDefault().post(new AuthenticationRefreshEvent());
                finish();
            }
        } else if ("close".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
