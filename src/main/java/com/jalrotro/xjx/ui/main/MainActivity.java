/*
 * Hosts the bottom tab bar and the container where FragmentFactory swaps tab fragments. A check on
 * the RadioGroup sets currentStatus and goes to showFragment, except for tabs that need a login,
 * which go through switchTab and may send the user to register or log in. lastStatus records what
 * is actually shown, so after a login event the tab the user asked for can still be shown. The
 * presenter's activity info decides which tabs are visible and which one opens, and EventBus
 * events from other screens switch tabs, toggle the bar or pass on refreshes.
 */
package com.jalrotro.xjx.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.app.AppManager;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.dialog.ActivityFragmentDialog;
import com.jalrotro.xjx.events.ChangeTabMainEvent;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.my.AppReports;
import com.jalrotro.xjx.events.UIBaseEvent;
import com.jalrotro.xjx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.xjx.ui.installment.bean.ToMallFragmentEvent;
import com.jalrotro.xjx.ui.installment.bean.ToMallOrderListEvent;
import com.jalrotro.xjx.ui.lend.bean.ActivityBean;
import com.jalrotro.xjx.ui.lend.contract.ActivityContract;
import com.jalrotro.xjx.ui.lend.presenter.ActivityPresenter;
import com.jalrotro.xjx.ui.login.activity.LoginActivityNew;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.util.LogUtils;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.manager.MainTabManager;
import com.jalrotro.xjx.widget.MyRadioButton;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityPresenter> implements ActivityContract.View {
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.rb_lend)
    MyRadioButton mRbLend;
    @BindView(R.id.rb_discover)
    MyRadioButton mRbDiscover;
    @BindView(R.id.rb_installment)
    MyRadioButton mRbInstallment;
    @BindView(R.id.group)
    RadioGroup mGroup;
    @BindView(R.id.rb_account)
    MyRadioButton mRbAccount;

    /**
     * The tab the user last asked for, set even when switchTab then sends them to log in; it is
     * compared with lastStatus after a login.
     */
    private FragmentFactory.FragmentStatus currentStatus = FragmentFactory.FragmentStatus.None;
    //当选中状态改变时回调
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_lend:
                    currentStatus = FragmentFactory.FragmentStatus.Wallet;
                    showFragment(FragmentFactory.FragmentStatus.Wallet);
                    break;
                case R.id.rb_installment:
                    currentStatus = FragmentFactory.FragmentStatus.Installment;
                    showFragment(FragmentFactory.FragmentStatus.Installment);
                    break;
                case R.id.rb_discover:
                    currentStatus = FragmentFactory.FragmentStatus.LendShopping;
                    switchTab(FragmentFactory.FragmentStatus.LendShopping);
                    break;
                // The wallet and discover pages (FragmentFactory's Repay and FragmentStatus) have
                // their own tabs, like lend and discover.
                case R.id.rb_wallet:
                    currentStatus = FragmentFactory.FragmentStatus.Repay;
                    showFragment(FragmentFactory.FragmentStatus.Repay);
                    break;
                case R.id.rb_find:
                    currentStatus = FragmentFactory.FragmentStatus.FragmentStatus;
                    switchTab(FragmentFactory.FragmentStatus.FragmentStatus);
                    break;
                case R.id.rb_account:
                    currentStatus = FragmentFactory.FragmentStatus.Account;
                    switchTab(FragmentFactory.FragmentStatus.Account);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The status last passed to FragmentFactory; showFragment ignores requests equal to it, and
     * jumpToLogin checks its button again. It is None until the first tab is shown.
     */
    private FragmentFactory.FragmentStatus lastStatus = FragmentFactory.FragmentStatus.None;
    /**
     * 上次按下退出键的时间
     */
    private long lastBackPressTime = 0L;

    /**
     * Opens this activity from another one with a fade-in and fade-out.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The body is empty and super is not called, so this activity writes nothing into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        mPresenter.attachView(this);
        setJPushAlias();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoggerUtil.log("onNewIntent");
    }


    @Override
    public void initData() {
        // Subscribes here; onDestroy unsubscribes.
        EventBus.getDefault().register(this);
        // The listener is set before checkTab so the first check shows a fragment: Wallet when
        // MainTabManager reports the wallet open, otherwise Installment.
        mGroup.setOnCheckedChangeListener(checkedChangeListener);
        if(isWalletTabOpen()) {
            checkTab(FragmentFactory.FragmentStatus.Wallet);
        }else{
            checkTab(FragmentFactory.FragmentStatus.Installment);
        }
        mPresenter.loadActivityInfo();
    }

    /**
     * Checking the button runs the checked-change listener when one is attached, and that listener
     * shows the fragment.
     */
    public void checkTab(FragmentFactory.FragmentStatus status) {
        mGroup.check(getRadioIdByStatus(status));
    }

    private void setJPushAlias() {
        // Logged-out users get an empty alias and logged-in users get the stored uid; the 1 is
        // passed as JPush's sequence argument.
        String userId = "";
        if (App.getConfig().isLoggedIn()) {
            userId = SpUtil.getString("uid");
        }
        JPushInterface.setAlias(getApplicationContext(), 1, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setJPushAlias();
        // Attaches again the listener that jumpToLogin removes, and shows the bar that type-11
        // events hide.
        mGroup.setOnCheckedChangeListener(checkedChangeListener);
        mGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Example: logged out on Installment, tapping account leaves currentStatus at Account and
     * calls jumpToLogin; a later type-0 refresh then shows Account.
     */
    private void switchTab(FragmentFactory.FragmentStatus status) {
        if (App.getConfig().isLoggedIn()) {
            showFragment(status);
        } else {
            jumpToLogin();
        }
    }

    private void jumpToLogin() {
        // Detached so that checking the previous tab below neither changes currentStatus nor runs
        // showFragment; onResume attaches it again.
        mGroup.setOnCheckedChangeListener(null);
        // With lastStatus None this resolves to rb_lend, the default in getRadioIdByStatus.
        RadioButton radioButton = (RadioButton) findViewById(getRadioIdByStatus(lastStatus));
        radioButton.setChecked(true);
        String phone = SpUtil.getString("username");
        LogUtils.log(phone);
        // A missing or non-mobile stored username leads to registration; a valid one opens login
        // filled in with the formatted and the raw number.
        if (StringUtil.isBlank(phone) || !StringUtil.isMobile(phone)) {
            //跳转到注册页
            startActivity(new Intent(MainActivity.this, RegisterPhoneActivity.class));
            mActivity.overridePendingTransition(R.anim.bottom_in, 0);
        } else {
            //到登录界面
            Intent loginIntent = new Intent(MainActivity.this, LoginActivityNew.class);
            loginIntent.putExtra("tag", StringUtil.formatPhone(phone));
            loginIntent.putExtra("phone", phone);
            startActivity(loginIntent);
        }
    }

    //跳转到商城首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMall(ToMallFragmentEvent event) {
        showFragment(FragmentFactory.FragmentStatus.Installment);
    }

    //更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIBaseEvent event) {
        if (event instanceof RefreshUIEvent) {
            final int type = ((RefreshUIEvent) event).getType();
            if (type == 0) {
                setJPushAlias();
                AppReports.afterLogin(this);
                // Example: with currentStatus Account and lastStatus Installment, Account is shown
                // and its button checked.
                if (currentStatus != lastStatus) {
                    showFragment(currentStatus);
                    RadioButton radioButton = (RadioButton) findViewById(getRadioIdByStatus(currentStatus));
                    radioButton.setChecked(true);
                }
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            } else if (type == 1) {
                setJPushAlias();
                if (isWalletTabOpen()) {//是否开通分期钱包
                    showFragment(FragmentFactory.FragmentStatus.Wallet);
                    RadioButton radioButton = (RadioButton) findViewById(getRadioIdByStatus(FragmentFactory.FragmentStatus.Wallet));
                    radioButton.setChecked(true);
                } else {
                    showFragment(FragmentFactory.FragmentStatus.Installment);
                    RadioButton radioButton = (RadioButton) findViewById(getRadioIdByStatus(FragmentFactory.FragmentStatus.Installment));
                    radioButton.setChecked(true);
                }
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            } else if (type == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            } else if (type == 10) {//显示底部按钮
                mGroup.setVisibility(View.VISIBLE);
            } else if (type == 11) {//隐藏底部按钮
                mGroup.setVisibility(View.GONE);
            } else if (type == 12) {//跳转到购物
                showFragment(FragmentFactory.FragmentStatus.LendShopping);
            }
        } else if (event instanceof ChangeTabMainEvent) {
            // Shows the status the event carries, with no login check.
            showFragment(((ChangeTabMainEvent) event).getStatus());
        }
    }

    private boolean isWalletTabOpen() {
        return MainTabManager.isWalletOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMallOrderList(ToMallOrderListEvent event) {
        MyOrderActivity.start(mActivity);
    }

    /**
     * None, and any status not listed, falls back to rb_lend.
     */
    public int getRadioIdByStatus(FragmentFactory.FragmentStatus status) {
        int radioButtonId = R.id.rb_lend;
        switch (status) {
            case Installment:
                radioButtonId = R.id.rb_installment;
                break;
            case Wallet:
                radioButtonId = R.id.rb_lend;
                break;
            case Account:
                radioButtonId = R.id.rb_account;
                break;
            case LendShopping:
                radioButtonId = R.id.rb_discover;
                break;
            case Repay:
                radioButtonId = R.id.rb_wallet;
                break;
            case FragmentStatus:
                radioButtonId = R.id.rb_find;
                break;
        }
        return radioButtonId;
    }

    public void showFragment(FragmentFactory.FragmentStatus status) {
        // A request equal to lastStatus returns at once, e.g. a second Wallet request while Wallet
        // is shown changes nothing.
        if (status != lastStatus) {
            // The four bound buttons are checked directly; Repay and FragmentStatus have no bound
            // field, so their ids are checked through the group.
            if (status == FragmentFactory.FragmentStatus.Wallet) {
                mRbLend.setChecked(true);
                mRbInstallment.setChecked(false);
                mRbAccount.setChecked(false);
                mRbDiscover.setChecked(false);
            } else if (status == FragmentFactory.FragmentStatus.Account) {
                mRbLend.setChecked(false);
                mRbInstallment.setChecked(false);
                mRbAccount.setChecked(true);
                mRbDiscover.setChecked(false);
            } else if (status == FragmentFactory.FragmentStatus.LendShopping) {
                mRbLend.setChecked(false);
                mRbInstallment.setChecked(false);
                mRbAccount.setChecked(false);
                mRbDiscover.setChecked(true);
            } else if (status == FragmentFactory.FragmentStatus.Installment) {
                mRbLend.setChecked(false);
                mRbInstallment.setChecked(true);
                mRbAccount.setChecked(false);
                mRbDiscover.setChecked(false);
            } else if (status == FragmentFactory.FragmentStatus.Repay || status == FragmentFactory.FragmentStatus.FragmentStatus) {
                mGroup.check(getRadioIdByStatus(status));
            }
            FragmentFactory.showFragment(getSupportFragmentManager(), status, R.id.container);
            // lastStatus is only updated after FragmentFactory has been called.
            lastStatus = status;
        }
    }

    //双击返回键退出程序
    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Example: a first press at 0 ms shows the toast; a press at 1500 ms exits, while one at
        // 2500 ms shows the toast again and restarts the window.
        if ((nowTime - lastBackPressTime) > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = nowTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregisters from EventBus before asking AppManager to exit the app.
        AppManager.getInstance().exitApp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the share SDK first; result code 1024 then checks rb_lend (None maps
        // to it) and shows Wallet.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1024) {
            checkTab(FragmentFactory.FragmentStatus.None);
            showFragment(FragmentFactory.FragmentStatus.Wallet);
        }

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String code) {
        // Only the message "open" keeps the installment button visible; any other message hides it.
        mRbInstallment.setVisibility(msg.equals("open")?View.VISIBLE:View.GONE);
    }

    @Override
    public void showActivityInfo(ActivityBean activityBean) {
        //各底部标签的开关都返回时才更新标签
        if(!StringUtil.isBlank(activityBean.getIs_open()) &&
                !StringUtil.isBlank(activityBean.getIs_open_wallet()) &&
                !StringUtil.isBlank(activityBean.getIs_open_discover())){
            updateInstallmentTab(activityBean);
            if(activityBean.getIs_open_discover().equals("1")){
                mRbDiscover.setVisibility(View.VISIBLE);
            } else {
                mRbDiscover.setVisibility(View.GONE);
            }

            // Runs last, so its showFragment picks the opening tab after the visibility of the
            // other tabs is set.
            updateLendTab(activityBean);
        }
        //TC弹窗活动
        if (("0").equals(activityBean.getTcStatus())) {
            String tcimg = SpUtil.getString("activityImgUrl");
            String tcurl = SpUtil.getString("activityUrl");
            // The dialog shows when the image differs from the stored one or the new URL does not
            // contain the stored URL; storing both first keeps the same campaign from showing
            // again on the next load.
            if (!activityBean.getTcImage().equals(tcimg) || !activityBean.getTcUrl().contains(tcurl)) {
                SpUtil.putString("activityImgUrl", activityBean.getTcImage());
                SpUtil.putString("activityUrl", activityBean.getTcUrl());
                ActivityFragmentDialog
                        .newInstance(activityBean.getTcImage(), activityBean.getTcUrl())
                        .show(getSupportFragmentManager(), "ActivityFragmentDialog");
                AppReports.dailyActivity(activityBean.getTcUrl());
            }
            // These analytics events fire whenever tcStatus is "0", whether or not the dialog was
            // shown.
            if (activityBean.getTcImage().contains("xyhedw0@2x.png")) {
                MobclickAgent.onEvent(this, "Home_NoLimit_NewUser");
                TCAgent.onEvent(this, "Home_NoLimit_NewUser");
            } else if (activityBean.getTcImage().contains("lyhedw0@2x.png")) {
                MobclickAgent.onEvent(this, "Home_NoLimit_OldUser");
                TCAgent.onEvent(this, "Home_NoLimit_OldUser");
            } else if (activityBean.getTcImage().contains("sqsbyd@2x.png")) {
                MobclickAgent.onEvent(this, "Home_Audit_Refuse");
                TCAgent.onEvent(this, "Home_Audit_Refuse");
            }
        }

    }

    private void updateInstallmentTab(ActivityBean activityBean) {
        // Only "1" opens the tab; any other value, null included, hides it. The same flag is
        // stored in MainTabManager.
        if ("1".equals(activityBean.getIs_open())) {
            mRbInstallment.setVisibility(View.VISIBLE);
            MainTabManager.setInstallmentOpen(true);
        } else {
            mRbInstallment.setVisibility(View.GONE);
            MainTabManager.setInstallmentOpen(false);
        }
    }

    private void updateLendTab(ActivityBean activityBean) {
        // The wallet flag set here is what isWalletTabOpen reads in initData and on type-1
        // refreshes.
        if ("1".equals(activityBean.getIs_open_wallet())) {//是否开通分期钱包
            mRbLend.setVisibility(View.VISIBLE);
            MainTabManager.setWalletOpen(true);
            showFragment(FragmentFactory.FragmentStatus.Wallet);
        } else {
            MainTabManager.setWalletOpen(false);
            mRbLend.setVisibility(View.GONE);//隐藏分期钱包
            showFragment(FragmentFactory.FragmentStatus.Installment);
        }
    }

}
