/*
 * Collects a six-digit trade password twice on a custom number keyboard, saves it through the
 * pay-password presenter and, when opened for a loan, goes on to submit that loan. Key presses
 * fill firstPwdInput, then confirmPwdInput, with pwdIndex and confirmStage tracking progress and
 * the six mask views showing one dot per digit. checkAndSubmitPwd compares the two entries and
 * calls setPayPassword. The onPayPwdSet callback then either shows a success dialog or sends the
 * password to the large-installment or ordinary loan presenter. Loan results lead to a calendar
 * reminder prompt or a failure event, and each of those paths finishes the activity.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.PermissionsListener;
import com.jalrotro.xjx.bean.BigLendConfirmParams;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.events.PayLeanResultEvent;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.lend.bean.BigLendConfirmBean;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.xjx.ui.lend.contract.ApplyLoanContract;
import com.jalrotro.xjx.ui.lend.contract.BigLendConfirmContract;
import com.jalrotro.xjx.ui.lend.presenter.ApplyLoanPresenter;
import com.jalrotro.xjx.ui.lend.presenter.BigLendConfirmPresenter;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.my.contract.SetPayPwdContract;
import com.jalrotro.xjx.ui.my.presenter.SetPayPwdPresenter;
import com.jalrotro.xjx.util.CalendarUtil;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.keyboard.KeyboardNumberUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设置交易密码
 */
public class SetTradePwdActivity extends BaseActivity<SetPayPwdPresenter> implements ApplyLoanContract.View, BigLendConfirmContract.View, SetPayPwdContract.View {

    @BindView(R.id.ed_pwd_key1)
    TextView mEdPwdKey1;
    @BindView(R.id.ed_pwd_key2)
    TextView mEdPwdKey2;
    @BindView(R.id.ed_pwd_key3)
    TextView mEdPwdKey3;
    @BindView(R.id.ed_pwd_key4)
    TextView mEdPwdKey4;
    @BindView(R.id.ed_pwd_key5)
    TextView mEdPwdKey5;
    @BindView(R.id.ed_pwd_key6)
    TextView mEdPwdKey6;
    @BindView(R.id.llCustomerKb)
    View mLlCustomerKb;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Only the value "0" is treated specially in onPayPwdSet: it shows a success dialog instead of
     * continuing into a loan submission.
     */
    private String entranceType;
    private ApplyLoanPresenter applyLoanPresenter;
    /**
     * Ordinary loan request data passed in as "BEAN". It is read only when operateType is "LEND"
     * and no big-loan params were given.
     */
    ConfirmLoanBean lendBean;
    /**
     * The confirmed password, assigned in checkAndSubmitPwd before setPayPassword is called.
     * onPayPwdSet reuses it for the loan request.
     */
    private String tradePwd;
    private BigLendConfirmPresenter bigLendConfirmPresenter;
    private BigLendConfirmParams bigLendParams;
    /**
     * True exactly when the intent carried "bigLendParams". It selects the large-installment
     * confirm path over applyLoan.
     */
    private boolean isBigLend;
    private KeyboardNumberUtil keyboard;

    /**
     * The six mask views in display order. The list size is the password length that both stages
     * check against.
     */
    private List<TextView> pwdKeyViews = new ArrayList<>();
    private List<String> initialPwdDigits = new ArrayList<>();
    /**
     * Digits of the first entry, in order. In normal use its size matches pwdIndex, so delete can
     * remove the last digit by index.
     */
    private List<String> firstPwdInput = new ArrayList<>();
    private List<String> confirmPwdInput = new ArrayList<>();
    /**
     * Number of digits entered in the current stage, from 0 to 6. The view at pwdIndex - 1 is the
     * last one shown.
     */
    private int pwdIndex = 0;
    /**
     * False while setting the password, true while confirming it. It decides which digit list key
     * presses write to.
     */
    private boolean confirmStage = false;
    private String operateType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_settrade_pwd;
    }

    @Override
    public void initPresenter() {
        // This activity is the view for three presenters: the one that sets the password, one for
        // ordinary loans and one for large-installment confirmation.
        mPresenter.attachView(this);//设置交易密码
        applyLoanPresenter = new ApplyLoanPresenter();
        applyLoanPresenter.attachView(this);//提交借款申请
        bigLendConfirmPresenter = new BigLendConfirmPresenter();
        bigLendConfirmPresenter.attachView(this);//大额分期确认

    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so the RefreshUIEvent handler only runs
        // while the activity exists.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("设置交易密码");

        entranceType = getIntent().getStringExtra("entranceType");
        lendBean = (ConfirmLoanBean) getIntent().getSerializableExtra("BEAN");

        bigLendParams = (BigLendConfirmParams) getIntent().getSerializableExtra("bigLendParams");
        if (bigLendParams != null) {
            isBigLend = true;
        }

        operateType = getIntent().getStringExtra("OPERATE");

        pwdKeyViews.add(mEdPwdKey1);
        pwdKeyViews.add(mEdPwdKey2);
        pwdKeyViews.add(mEdPwdKey3);
        pwdKeyViews.add(mEdPwdKey4);
        pwdKeyViews.add(mEdPwdKey5);
        pwdKeyViews.add(mEdPwdKey6);

        // The keyboard is bound to the layout's custom keyboard container, and all input arrives
        // through the listener set next.
        keyboard = new KeyboardNumberUtil(this, mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdPwdKey1);
        setKeyboardListener();
    }

    private void setKeyboardListener() {
        keyboard.setKeyboardNumberClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void onClearKeyboard() {

            }

            @Override
            public void onKeyboardHide() {

            }


            @Override
            public void onItemClick(View view, int keyValue) {

            }


            @Override
            public void onDeleteClick() {
                //数字按键的删除点击
                //每次删除都要隐藏上一个显示的*号
                if (pwdIndex != 0) {
                    // Hides the last dot and removes the matching digit from whichever stage is
                    // active. For example, after three digits pwdIndex is 3, so view 2 is hidden,
                    // element 2 is removed and pwdIndex drops to 2. With nothing entered, the
                    // press is ignored.
                    pwdKeyViews.get(pwdIndex - 1).setVisibility(View.INVISIBLE);
                    if (!confirmStage) {
                        firstPwdInput.remove(pwdIndex - 1);
                    } else {
                        confirmPwdInput.remove(pwdIndex - 1);
                    }
                    pwdIndex--;
                }
            }


            @Override
            public void onNumberClick(String key) {
                //数字键盘item点击
                if (!confirmStage) {
                    // Once six digits are in, further presses are ignored.
                    if (pwdIndex >= pwdKeyViews.size()) {
                        return;
                    }
                    firstPwdInput.add(key);

                    // On the sixth digit the last dot is shown first, and the switch to the
                    // confirm stage waits 500 ms so the user sees the filled row. Returning early
                    // skips the common increment, and showConfirmStage resets pwdIndex to 0
                    // anyway.
                    if (pwdIndex == pwdKeyViews.size() - 1) {
                        pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                        delayInvoke(500, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showConfirmStage();
                            }
                        });
                        return;
                    }
                } else {
                    if (pwdIndex >= pwdKeyViews.size()) {
                        return;
                    }
                    confirmPwdInput.add(key);
                    // The sixth confirm digit schedules the comparison after 500 ms. It then falls
                    // through, so pwdIndex reaches 6 and the size check above blocks more input
                    // until a reset.
                    if (pwdIndex == pwdKeyViews.size() - 1) {
                        pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                        delayInvoke(500, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                checkAndSubmitPwd();
                            }
                        });
                    }
                }
                pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                pwdIndex++;

            }

            @Override
            public void onClearClick() {
                //清空点击
                for (int i = 0; i < pwdIndex; i++) {
                    pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
                }
                // Maps the stage to a step (1 for the first entry, 2 for confirmation) and clears
                // only the active stage's digits, after hiding every dot shown so far.
                int mStep = confirmStage ? 2 : 1;
                if (mStep == 0) {
                    initialPwdDigits.clear();
                } else if (mStep == 1) {
                    firstPwdInput.clear();
                } else {
                    confirmPwdInput.clear();
                }
                pwdIndex = 0;
            }
        });
    }

    //    延迟指定毫秒后在主线程执行
    private void delayInvoke(final int delay, Action1<Long> action) {
        // Sleeps on an IO thread and then emits a single 0L, which the subscriber receives on the
        // main thread so the action can touch views. If the sleep is interrupted, nothing is
        // emitted and the action never runs.
        Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Thread.sleep(delay);
                    subscriber.onNext(0L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity hides the custom keyboard, but only when some
        // view has focus and is attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SetTradePwdActivity.this.getCurrentFocus() != null && SetTradePwdActivity.
                    this.getCurrentFocus().getWindowToken() != null) {
                keyboard.hideKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clears all six dots and restarts the index for the second entry. The already entered
     * firstPwdInput is kept for the comparison.
     */
    private void showConfirmStage() {
        confirmStage = true;
        for (int i = 0; i < pwdKeyViews.size(); i++) {
            pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
        }
        mTitleBar.setTitle("确认交易密码");
        mTvTip.setText("请确认六位交易密码");
        pwdIndex = 0;
    }

    private void checkAndSubmitPwd() {
        // Both entries are joined in input order, so [1,2,3,4,5,6] becomes "123456".
        String firstPwd = concatDigits(firstPwdInput);
        tradePwd = concatDigits(confirmPwdInput);
        // A match sends the confirmed password to the presenter. A mismatch shows a toast and
        // restarts from the first entry with both lists cleared.
        if (firstPwd.equals(tradePwd)) {
            mPresenter.setPayPassword(tradePwd);
        } else {
            ToastUtil.showToast("两次密码不一致,请重新输入");
            resetPwdInput();
        }
    }

    /**
     * Returns to the first stage with titles, tips, dots, index and both digit lists all reset, so
     * a new password must be entered twice.
     */
    private void resetPwdInput() {
        confirmStage = false;
        for (int i = 0; i < pwdKeyViews.size(); i++) {
            pwdKeyViews.get(i).setVisibility(View.INVISIBLE);
        }
        mTitleBar.setTitle("设置交易密码");
        mTvTip.setText("请设置六位交易密码");
        pwdIndex = 0;
        firstPwdInput.clear();
        confirmPwdInput.clear();
    }
    /**
     * Builds the password string by appending each digit string in list order and trimming the
     * result. An empty list gives an empty string.
     */
    private String concatDigits(List<String> pwdList) {
        String pwd = "";
        for (int i = 0; i < pwdList.size(); i++) {
            pwd += pwdList.get(i);
        }
        return pwd.trim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Type 4 is the event this activity posts after a standalone password setup. Any
        // registered instance receiving it closes.
        if (4 == event.getType()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String type) {
        ToastUtil.showToast(msg);
        // Any attached presenter reporting through this method also resets entry, so the user has
        // to type the password twice again.
        resetPwdInput();
    }

    @Override
    public void onPayPwdSet() {

        // Any entranceType other than "0" continues a loan only when operateType is "LEND". Other
        // operate types do nothing more here.
        if (!entranceType.equals("0")) {

            if (operateType.equals("LEND")) {
                if (isBigLend) {
                    bigLendParams.setPayPassword(tradePwd);
                    bigLendConfirmPresenter.confirmBigLend(bigLendParams);
                } else {
                    if (lendBean == null) {
                        LoggerUtil.logE("lendBean data is null!!!");
                        return;
                    }
                    // A speedStatus of "1" passes "1" as the last applyLoan argument. Any other
                    // status passes an empty string.
                    if (lendBean.getSpeedStatus().equals("1")) {
                        applyLoanPresenter.applyLoan(lendBean.getMoney(),
                                String.valueOf(lendBean.getPeriod()),
                                tradePwd, "1");
                    } else {
                        applyLoanPresenter.applyLoan(lendBean.getMoney(),
                                String.valueOf(lendBean.getPeriod()),
                                tradePwd, "");
                    }
                }
            }
        } else {
            new AlertFragmentDialog.Builder(this)
                    .setContent("交易密码设置成功")
                    .setRightBtnText("确定")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            // Posts type 4 before finishing, which closes this and any other
                            // registered instance of this activity.
                            EventBus.getDefault().post(new RefreshUIEvent(4));
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * A result code of "00" counts as success and leads to the calendar prompt. Any other code is
     * reported like a failed loan, with code -1 and the server message.
     */
    @Override
    public void onBigLendConfirmed(BigLendConfirmBean result) {
//        显示日历权限
        if ("00".equals(result.getCode())) {
            showCalendarPermissionDialog();
        } else {
            onLendFailed(-1, result.getMsg());
        }
    }

    @Override
    public void onLendFailed(int code, String errorMsg) {
        // Broadcasts the failure as a type-3 PayLeanResultEvent with the message repeated in two
        // fields, then closes this screen.
        EventBus.getDefault().post(new PayLeanResultEvent(3, code, errorMsg, "PAY_RESULT_LEND_FAILED", errorMsg));
        finish();
    }

    @Override
    public void onBigLendFailed(String errorMsg) {

        onLendFailed(-1, errorMsg);

    }

    /**
     * 日历
     */
    public void showCalendarPermissionDialog() {

        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        boolean isCalendarPermissionDenied = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_DENIED);
        // The permission prompt appears only when no choice is stored under "calendarPermissions"
        // and WRITE_CALENDAR is currently denied. Otherwise a plain success dialog is shown.
        if (TextUtils.isEmpty(SpUtil.getString("calendarPermissions")) && isCalendarPermissionDenied) {

            builder.setLeftBtnText("不允许").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                @Override
                public void onLeftClick() {
                    // Storing "no" keeps later loans from showing this prompt again, because the
                    // stored value is no longer empty.
                    SpUtil.putString("calendarPermissions", "no");
                    EventBus.getDefault().post(new RefreshUIEvent(2));
                    finish();

                }
            }).setRightBtnText("允许")
                    .setContent("申请成功,开启日历还款提醒，不再忘记还钱，更快提升额度。")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            // The system permission request runs only after the user taps allow.
                            // Either outcome stores the choice, posts RefreshUIEvent(2) and
                            // finishes.
                            requestRuntimePermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
                                @Override
                                public void onGranted() {
                                    // A calendar event is added only once WRITE_CALENDAR has been
                                    // granted.
                                    CalendarUtil.addCalendarEvent(SetTradePwdActivity.this, "XJX");
                                    SpUtil.putString("calendarPermissions", "yes");
                                    EventBus.getDefault().post(new RefreshUIEvent(2));
                                    finish();
                                }

                                @Override
                                public void onDenied(List<String> mPermissionList, boolean isAllGranted) {
                                    SpUtil.putString("calendarPermissions", "no");
                                    EventBus.getDefault().post(new RefreshUIEvent(2));
                                    ToastUtil.showToast("日历提醒已被禁止,如有需要,请手动开启");
                                    finish();
                                }
                            });
                        }
                    });
        } else {
            // Used when a choice is already stored or the permission is already granted. No
            // calendar event is added on this path.
            builder.setContent("申请成功").setRightBtnText("确定").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                @Override
                public void onRightClick() {
                    EventBus.getDefault().post(new RefreshUIEvent(2));
                    finish();

                }
            });
        }

        builder.show();
    }

    @Override
    public void handleCaptchaResult(CaptchaUrlBean data) {

        // The session id field is used as a status code, and the captcha URL field as optional
        // dialog text.
        String code = data.getSessionId();
        String url = data.getCaptchaUrl();

        // An empty status code ends handling here, with no dialog and no navigation.
        if (Tool.isEmpty(code)) {
            return;
        }

        // Status "201" shows a dialog that cannot be cancelled and sends the user to complete
        // their profile. A non-empty URL field replaces the default message, and both button taps
        // and dialog shows are tracked by the two analytics SDKs.
        if (code.equals("201")) {//不满足借款条件

            String customMsg = "您的资料长时间未更新，故无法申请借款，请及时补充资料~";
            if (!Tool.isEmpty(url))
                customMsg = url;
            MobclickAgent.onEvent(this, "SetTradePwdAct_dialog");
            TCAgent.onEvent(this, "SetTradePwdAct_dialog");
            new AlertFragmentDialog.Builder(this).setCancelable(false).setTitle("提示").setContent(customMsg).setRightBtnText("去补充").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                @Override
                public void onRightClick() {
                    MobclickAgent.onEvent(mContext, "SetTradePwdAct_dialog_click");
                    TCAgent.onEvent(mContext, "SetTradePwdAct_dialog_click");
                    openActivity(PerfectNewInformationActivity.class);
                }
            }).show();
        } else {//满足借款条件
            // Any other non-empty status is treated as success and leads to the calendar reminder
            // prompt.
            showCalendarPermissionDialog();
        }
    }
}
