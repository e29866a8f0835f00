/*
 * Collects a six-digit trade password twice on a custom number keyboard, shows one dot per typed
 * digit, and submits it through SetPayPwdPresenter only when both entries match. The keyboard
 * listener fills firstPwdDigits up to the sixth digit, waits 500 ms, then switches to a confirm
 * stage that fills confirmPwdDigits; a mismatch or any reported error sends the user back to the
 * first stage. After the password is accepted, the intent extras decide the next step: a plain
 * success dialog, a large-loan confirmation, or an ordinary loan application. Later presenter
 * callbacks either show a reminder or prompt dialog, or report a failure and close the screen.
 */
package com.jalrotro.jdx.ui.my.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.base.PermissionsListener;
import com.jalrotro.jdx.bean.BigLendConfirmParams;
import com.jalrotro.jdx.dialog.AlertFragmentDialog;
import com.jalrotro.jdx.events.PayLeanResultEvent;
import com.jalrotro.jdx.events.RefreshUIEvent;
import com.jalrotro.jdx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.jdx.ui.lend.bean.BigLendConfirmBean;
import com.jalrotro.jdx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.jdx.ui.lend.contract.ApplyLoanContract;
import com.jalrotro.jdx.ui.lend.contract.BigLendConfirmContract;
import com.jalrotro.jdx.ui.lend.presenter.ApplyLoanPresenter;
import com.jalrotro.jdx.ui.lend.presenter.BigLendConfirmPresenter;
import com.jalrotro.jdx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.jdx.ui.my.contract.SetPayPwdContract;
import com.jalrotro.jdx.ui.my.presenter.SetPayPwdPresenter;
import com.jalrotro.jdx.util.CalendarUtil;
import com.jalrotro.jdx.util.LoggerUtil;
import com.jalrotro.jdx.util.SpUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.keyboard.KeyboardNumberUtil;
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
 * The activity is the view for three presenters: the inherited mPresenter, which takes the
 * password, and two loan presenters it creates itself, so callbacks from all three arrive here.
 */
public class SetTradePwdActivity extends BaseActivity<SetPayPwdPresenter>
        implements ApplyLoanContract.View, BigLendConfirmContract.View, SetPayPwdContract.View {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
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
    private KeyboardNumberUtil keyboardUtil;
    /**
     * "0" means the password is set on its own, ending with a success dialog; any other value
     * continues into a loan request when operate is "LEND".
     */
    private String entranceType;
    private ApplyLoanPresenter applyLoanPresenter;
    /**
     * Ordinary loan details passed in as "BEAN"; consulted only when no large-loan parameters
     * arrived.
     */
    ConfirmLoanBean confirmLoanBean;
    /**
     * The confirmed password, kept after checkPwdMatch so showSetPayPwdSuccess can pass it to
     * whichever loan request follows.
     */
    private String payPwd;

    private BigLendConfirmPresenter bigLendPresenter;
    private BigLendConfirmParams bigLendParams;
    /**
     * True exactly when the "bigLendParams" extra was present; it chooses the large-loan path over
     * the confirmLoanBean path.
     */
    private boolean hasBigLendParams;
    /**
     * The six dot views in order; index i shows whether digit i has been typed, and the list size
     * of 6 serves as the password length throughout.
     */
    private List<TextView> pwdKeyViews = new ArrayList<>();
    private List<String> pwdBuffer = new ArrayList<>();
    /**
     * Digits of the first entry in typed order, one per visible dot while confirming is false.
     */
    private List<String> firstPwdDigits = new ArrayList<>();
    /**
     * Digits of the second entry, filled only while confirming is true.
     */
    private List<String> confirmPwdDigits = new ArrayList<>();
    /**
     * Count of digits accepted in the current stage and index of the next dot; it runs from 0 to 6
     * and returns to 0 when a stage starts.
     */
    private int pwdIndex = 0;
    /**
     * False during the first entry and true during confirmation; it decides which digit list the
     * keyboard edits.
     */
    private boolean confirming = false;

    // 操作标识
    private String operate = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_settrade_pwd;
    }

    @Override
    public void initPresenter() {
        // mPresenter comes from BaseActivity's type parameter; the two loan presenters are built
        // here and attach this same activity as their view.
        mPresenter.attachView(this);
        applyLoanPresenter = new ApplyLoanPresenter();
        applyLoanPresenter.attachView(this);
        bigLendPresenter = new BigLendConfirmPresenter();
        bigLendPresenter.attachView(this);
    }

    @Override
    public void initData() {
        EventBus.getDefault().a(this);
        mTitle.setTitle("设置交易密码");
        entranceType = getIntent().getStringExtra("entranceType");
        confirmLoanBean = (ConfirmLoanBean) getIntent().getSerializableExtra("BEAN");

        bigLendParams = (BigLendConfirmParams) getIntent().getSerializableExtra("bigLendParams");
        if (bigLendParams != null) {
            hasBigLendParams = true;
        }

        operate = getIntent().getStringExtra("OPERATE");

        // Order matters: the list index maps digit position to dot view, so key1 must be first and
        // key6 last.
        pwdKeyViews.add(mEdPwdKey1);
        pwdKeyViews.add(mEdPwdKey2);
        pwdKeyViews.add(mEdPwdKey3);
        pwdKeyViews.add(mEdPwdKey4);
        pwdKeyViews.add(mEdPwdKey5);
        pwdKeyViews.add(mEdPwdKey6);

        keyboardUtil = new KeyboardNumberUtil(this, mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdPwdKey1);

        setKeyboardListener();

    }

    private void setKeyboardListener() {
        keyboardUtil.setKeyboardClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void onItemClick(View view, int item) {

            }
            @Override
            public void onDelete() {
                // At the start of a stage there is nothing to delete.
                if (pwdIndex == 0) {
                    return;
                }
                // Hides the last shown dot and drops the matching digit of the current stage; e.g.
                // with three digits typed, pwdIndex 3 hides dot 2 and removes element 2.
                pwdKeyViews.get(pwdIndex - 1).setVisibility(View.INVISIBLE);
                if (!confirming) {
                    firstPwdDigits.remove(pwdIndex - 1);
                } else {
                    confirmPwdDigits.remove(pwdIndex - 1);
                }
                pwdIndex--;
            }

            @Override
            public void onClear() {
                // Only the first pwdIndex dots can be visible, so only those are hidden, and only
                // the current stage's digits are dropped, so clearing during confirmation keeps
                // the first entry.
                for (int index = 0; index < pwdIndex; index++) {
                    pwdKeyViews.get(index).setVisibility(View.INVISIBLE);
                }
                pwdBuffer.clear();
                if (!confirming) {
                    firstPwdDigits.clear();
                } else {
                    confirmPwdDigits.clear();
                }
                pwdIndex = 0;
            }

            @Override
            public void onNumberInput(String number) {
                if (!confirming) {
                    // Once six digits are held, further input is ignored.
                    if (pwdIndex >= pwdKeyViews.size()) {
                        return;
                    }
                    firstPwdDigits.add(number);
                    // Sixth digit of the first entry: the dot is shown and pwdIndex stays at 5;
                    // after 500 ms showConfirmPrompt hides every dot and resets the index, so the
                    // user briefly sees all six dots before the stage changes.
                    if (pwdIndex == pwdKeyViews.size() - 1) {
                        pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                        runDelayed(500, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showConfirmPrompt();
                            }
                        });
                        // Returning here skips the shared show-and-advance step below, which would
                        // otherwise push pwdIndex to 6 just before it is reset.
                        return;
                    }
                } else {
                    if (pwdIndex >= pwdKeyViews.size()) {
                        return;
                    }
                    confirmPwdDigits.add(number);
                    // Sixth confirm digit: there is no return, so execution falls through,
                    // pwdIndex becomes 6, and the guard above blocks more digits during the 500 ms
                    // before checkPwdMatch compares the entries.
                    if (pwdIndex == pwdKeyViews.size() - 1) {
                        pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                        runDelayed(500, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                checkPwdMatch();
                            }
                        });
                    }
                }
                // Shared step for digits one to five: show the dot at the current index, then
                // advance; e.g. from pwdIndex 2 the third dot appears and pwdIndex becomes 3.
                pwdKeyViews.get(pwdIndex).setVisibility(View.VISIBLE);
                pwdIndex++;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    /**
     * Runs action after delayMillis by sleeping inside the subscription and then emitting a single
     * 0, which the action ignores; if the sleep is interrupted nothing is emitted, so the action
     * is skipped.
     */
    private void runDelayed(final int delayMillis, Action1<Long> action) {
        Observable.a(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Thread.sleep(delayMillis);
                    subscriber.onNext(0l);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).b(Schedulers.c()).a(AndroidSchedulers.mainThread()).a(action);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down on the activity's own area hides the custom keyboard, but only when some
        // view has focus and is attached to a window; the event still reaches the base handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                keyboardUtil.hideKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Enters the second stage: firstPwdDigits is kept, all six dots are cleared, the title and tip
     * ask for confirmation, and digits start again at index 0.
     */
    private void showConfirmPrompt() {
        confirming = true;
        for (int index = 0; index < pwdKeyViews.size(); index++) {
            pwdKeyViews.get(index).setVisibility(View.INVISIBLE);
        }
        mTitle.setTitle("确认交易密码");
        mTvTip.setText("请确认六位交易密码");
        pwdIndex = 0;
    }

    /**
     * Joins both lists and compares them as strings; e.g. first "123456" and confirm "123457"
     * differ, so a toast appears and both entries restart, while equal strings are sent to
     * mPresenter.setPayPwd.
     */
    private void checkPwdMatch() {
        String firstPwd = joinDigits(firstPwdDigits);
        payPwd = joinDigits(confirmPwdDigits);
        if (firstPwd.equals(payPwd)) {
            mPresenter.setPayPwd(payPwd);
        } else {
            ToastUtil.showToast("两次密码不一致,请重新输入");
            resetInput();
        }
    }

    /**
     * Returns to the first stage: clears both digit lists, hides every dot and restores the
     * first-entry title and tip, so both entries must be typed again.
     */
    private void resetInput() {
        confirming = false;
        for (int index = 0; index < pwdKeyViews.size(); index++) {
            pwdKeyViews.get(index).setVisibility(View.INVISIBLE);
        }
        mTitle.setTitle("设置交易密码");
        mTvTip.setText("请设置六位交易密码");
        pwdIndex = 0;
        firstPwdDigits.clear();
        confirmPwdDigits.clear();
    }

    /**
     * Concatenates the digits in order and trims the result; e.g. ["1","2","3"] gives "123", and
     * an empty list gives "".
     */
    private String joinDigits(List<String> digits) {
        String result = "";
        for (int index = 0; index < digits.size(); index++) {
            result += digits.get(index);
        }
        return result.trim();
    }

    /**
     * A RefreshUIEvent of type 4 closes this screen; the standalone success dialog builds an event
     * of that same type just before finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (4 == event.getType()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().b(this);
    }

    /**
     * 申请日历提醒
     */
    public void showCalendarDialog() {
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        boolean isAuth;//是否未获得日历权限
        // A result of -1 is PackageManager.PERMISSION_DENIED, so isAuth is true when calendar
        // write access is not granted.
        int check = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR");//日历权限
        isAuth = check == -1;
        // The plain success dialog appears when "calendarPermissions" is non-empty, as after
        // either choice below stores "yes" or "no", or when the permission is already granted;
        // only a first-time, ungranted case offers allow and deny.
        if (!TextUtils.isEmpty(SpUtil.getString("calendarPermissions")) || !isAuth) {
            builder.setContent("申请成功")
                    .setRightBtnText("确定")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            EventBus.getDefault().c(new RefreshUIEvent(2));
                            SetTradePwdActivity.this.finish();
                        }
                    });
        } else {
            // Each choice records the answer in "calendarPermissions" so the prompt is not offered
            // again, builds RefreshUIEvent(2), and closes the screen.
            builder.setLeftBtnText("不允许")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            SpUtil.putString("calendarPermissions", "no");
                            EventBus.getDefault().c(new RefreshUIEvent(2));
                            SetTradePwdActivity.this.finish();
                        }
                    })
                    .setRightBtnText("允许")
                    .setContent("申请成功,开启日历还款提醒，不再忘记还钱，更快提升额度。")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            // A calendar event is added only after the runtime grant; a denial,
                            // permanent or not, records "no" and tells the user that reminders can
                            // be enabled manually.
                            SetTradePwdActivity.this.requestRuntimePermission(new String[]{"android.permission.WRITE_CALENDAR"}, new PermissionsListener() {
                                @Override
                                public void onGranted() {
                                    CalendarUtil.addCalendarEvent(SetTradePwdActivity.this, "XJX");
                                    SpUtil.putString("calendarPermissions", "yes");
                                    EventBus.getDefault().c(new RefreshUIEvent(2));
                                    SetTradePwdActivity.this.finish();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission, boolean never) {
                                    SpUtil.putString("calendarPermissions", "no");
                                    EventBus.getDefault().c(new RefreshUIEvent(2));
                                    ToastUtil.showToast("日历提醒已被禁止,如有需要,请手动开启");
                                    SetTradePwdActivity.this.finish();
                                }
                            });

                        }
                    });
        }
        builder.build();
    }

    @Override
    public void handleCheckResult(CaptchaUrlBean captchaUrlBean) {
        String code = captchaUrlBean.getCode();
        String message = captchaUrlBean.getMessage();
        // An empty code leaves the screen unchanged.
        if (Tool.isEmpty(code)) {
            return;
        }
        switch (code) {
            // Code "201" shows a non-cancelable dialog, using a default message when the bean has
            // none, and logs TCAgent events on showing and on tapping the button that opens
            // PerfectNewInformationActivity.
            case "201":
                if (Tool.isEmpty(message)) {
                    message = "您的资料长时间未更新，故无法申请借款，请及时补充资料~";
                }
                MobclickAgent.a(this, "SetTradePwdAct_dialog");
                TCAgent.onEvent(this, "SetTradePwdAct_dialog");
                new AlertFragmentDialog.Builder(this).setCancel(false)
                        .setTitle("提示")
                        .setContent(message)
                        .setRightBtnText("去补充")
                        .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                MobclickAgent.a(mContext, "SetTradePwdAct_dialog_click");
                                TCAgent.onEvent(mContext, "SetTradePwdAct_dialog_click");
                                SetTradePwdActivity.this.launchActivity(PerfectNewInformationActivity.class);
                            }
                        }).build();
                break;
            // Every other non-empty code is handled like success and leads to the
            // calendar-reminder dialog.
            default:
                showCalendarDialog();
                break;
        }
    }

    @Override
    public void onLendFailed(int errorCode, String errorMsg) {
        EventBus.getDefault().c(new PayLeanResultEvent(3, errorCode, errorMsg,
                "PAY_RESULT_LEND_FAILED", errorMsg));
        finish();
    }


    @Override
    public void showSetPayPwdSuccess() {
        // "0" ends with a success dialog; any other entrance continues only when operate is
        // "LEND", and otherwise the method does nothing and the screen stays open.
        if (!entranceType.equals("0")) {
            if (operate.equals("LEND")) {
                if (hasBigLendParams) {
                    // The confirmed password is placed into the passed large-loan parameters
                    // before confirmation.
                    bigLendParams.setPayPassword(payPwd);
                    bigLendPresenter.confirmBigLend(bigLendParams);

                } else {
                    // Without loan details there is nothing to submit, so only a log line is
                    // written.
                    if (confirmLoanBean == null) {
                        LoggerUtil.error("lendBean data is null!!!");
                        return;
                    }
                    // The fourth argument is "1" only when speedStatus is "1" and empty otherwise;
                    // money, period and password are the same in both calls.
                    if (confirmLoanBean.getSpeedStatus().equals("1")) {
                        applyLoanPresenter.applyLoan(confirmLoanBean.getMoney(),
                                String.valueOf(confirmLoanBean.getPeriod()),
                                payPwd, "1");
                    } else {
                        applyLoanPresenter.applyLoan(confirmLoanBean.getMoney(),
                                String.valueOf(confirmLoanBean.getPeriod()),
                                payPwd, "");
                    }
                }
            }
        } else {
            new AlertFragmentDialog.Builder(this).setContent("交易密码设置成功")
                    .setRightBtnText("确定")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            EventBus.getDefault().c(new RefreshUIEvent(4));
                            finish();
                        }
                    }).build();
        }
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        // Each error also resets both entries, so after a failed save or loan request the password
        // is typed again from the first stage.
        ToastUtil.showToast(msg);
        resetInput();
    }

    @Override
    public void onBigLendConfirmed(BigLendConfirmBean data) {
        // "00" marks a successful large-loan confirmation and leads to the calendar dialog; any
        // other code, like an error, reports failure with code -1 and closes.
        if ("00".equals(data.getCode())) {
            showCalendarDialog();
        } else {
            onLendFailed(-1, data.getMsg());
        }
    }

    @Override
    public void onBigLendError(String msg) {
        onLendFailed(-1, msg);
    }
}
