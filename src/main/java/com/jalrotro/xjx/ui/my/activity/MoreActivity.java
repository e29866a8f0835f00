/*
 * Shows the settings entries and sends each tap to its screen; the trade-password entry's label
 * and target depend on mPayPwdStatus. That status is read once from the bean extra and is set to
 * "1" when a RefreshUIEvent of type 4 arrives over EventBus. The activity registers with EventBus
 * in initViews and unregisters in onDestroy. Logout goes through LoginOutPresenter, whose
 * onLoginOut callback posts the logout and refresh events and then closes the page.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.events.LogoutEvent;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.login.activity.ResetPwdActivity;
import com.jalrotro.xjx.ui.login.contract.LoginOutContract;
import com.jalrotro.xjx.ui.login.presenter.LoginOutPresenter;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;
import com.jalrotro.xjx.ui.repayment.activity.RepaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings page, opened from the account page with its MoreContentBean ("bean"): the account,
 * login and trade password entries, repayments, lottery records, feedback, and logout.
 */
public class MoreActivity extends BaseActivity<LoginOutPresenter> implements LoginOutContract.View, View.OnClickListener {

    /**
     * Read once from the "bean" extra; it is null when that extra is missing.
     */
    private MoreContentBean mContentBean;
    /**
     * "1" when the user has a trade password.
     */
    private String mPayPwdStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("设置");
        // Paired with the unregister in onDestroy, so events reach this page only while it exists.
        EventBus.getDefault().register(this);
        mContentBean = getIntent().getParcelableExtra("bean");
        // Any level may be null: the account text then stays as the layout has it, and a null
        // status shows as no trade password.
        MoreContentBean.ItemBean item = mContentBean == null ? null : mContentBean.getItem();
        if (item != null) {
            ((TextView) findViewById(R.id.tv_account)).setText(item.getPhone());
            if (item.getVerify_info() != null) {
                mPayPwdStatus = item.getVerify_info().getReal_pay_pwd_status();
            }
        }
        // Called here and again after event 4, so the label always matches mPayPwdStatus.
        showPayPwdEntry();
        findViewById(R.id.tv_update_pwd).setOnClickListener(this);
        findViewById(R.id.tv_pay_pwd).setOnClickListener(this);
        findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_repayment).setOnClickListener(this);
        findViewById(R.id.tv_lottery).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class).putExtra("type", ResetPwdActivity.TYPE_CHANGE_PWD));
                break;
            case R.id.tv_pay_pwd:
                // When a trade password exists, the entry changes it through ResetPwdActivity; for
                // null or any other value, it sets one on SetTradePwdActivity.
                if ("1".equals(mPayPwdStatus)) {
                    startActivity(new Intent(this, ResetPwdActivity.class).putExtra("type", ResetPwdActivity.TYPE_CHANGE_PAY_PWD));
                } else {
                    startActivity(new Intent(this, SetTradePwdActivity.class).putExtra("entranceType", "0"));
                }
                break;
            case R.id.tv_forget_pay_pwd:
                openActivity(ForgetPayPwdActivity.class);
                break;
            case R.id.tv_repayment:
                openActivity(RepaymentActivity.class);
                break;
            case R.id.tv_lottery:
                openActivity(LotteryActivity.class);
                break;
            case R.id.tv_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.tv_logout:
                mPresenter.logout();
                break;
            default:
                break;
        }
    }

    /**
     * Type 4: a trade password was just set (SetTradePwdActivity, the mall pay screen), so the entry
     * now changes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (4 == event.getType()) {
            // The status only ever moves to "1" here; nothing on this page sets it back.
            mPayPwdStatus = "1";
            showPayPwdEntry();
        }
    }

    /**
     * Uses the same rule as onClick: only "1" counts as a trade password being set.
     */
    private void showPayPwdEntry() {
        ((TextView) findViewById(R.id.tv_pay_pwd)).setText("1".equals(mPayPwdStatus) ? "修改交易密码" : "设置交易密码");
    }

    @Override
    protected void onDestroy() {
        // Without the unregister, EventBus would keep delivering to a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The server closed the session: clear it here too and let the main screen leave the account
     * tab (RefreshUIEvent 1 shows the wallet or mall tab).
     */
    @Override
    public void onLoginOut() {
        // LogoutEvent is posted before RefreshUIEvent 1, and this page closes after both.
        EventBus.getDefault().post(new LogoutEvent(mContext, 1));
        EventBus.getDefault().post(new RefreshUIEvent(1));
        finish();
    }
}
