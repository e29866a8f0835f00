/*
 * Password-recovery screen: the user gets a verification code for the phone number passed in the
 * Intent, sometimes after typing an image captcha, and submits it to move on to ResetPwdActivity.
 * Two presenters share the screen: ForgetPwdPresenter requests codes and answers through
 * onCaptchaResult, while the base class's VerifyResetPwdPresenter checks the code. Captcha state
 * (showCaptchaFlag, captchaUrl, captchaKey, captchaTime) starts from the Intent, and each
 * onCaptchaResult overwrites it. countdownHandler ticks the resend countdown once a second. It
 * also receives messages from an SmsObserver registered on the SMS provider; message 10 copies
 * that observer's code into the field.
 */
package com.jalrotro.jdx.ui.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.base.PermissionsListener;
import com.jalrotro.jdx.dialog.AlertFragmentDialog;
import com.jalrotro.jdx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.jdx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.jdx.ui.login.contract.VerifyResetPwdContract;
import com.jalrotro.jdx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.jdx.ui.login.presenter.VerifyResetPwdPresenter;
import com.jalrotro.jdx.util.KeyBordUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.MyTextWatcher;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity<VerifyResetPwdPresenter> implements ForgetPwdContract.View, VerifyResetPwdContract.View {
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.rl_graph_code)
    RelativeLayout mRlGraphCode;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    private String phone;
    private String captchaUrl;
    /**
     * captchaTime is the countdown length; countdownSeconds is the working copy, lowered by one on
     * each one-second handler tick.
     */
    private long captchaTime, countdownSeconds;
    private ForgetPwdPresenter forgetPwdPresenter;
    private String captchaKey;
    private SmsObserver smsObserver;
    /**
     * Observed together with its descendant URIs, from initView until onDestroy.
     */
    private Uri smsUri = Uri.parse("content://sms/");
    /**
     * "1" shows the image-captcha row and makes it required; "0" from the server hides it.
     */
    private String showCaptchaFlag = "0";
    /**
     * Becomes true near the end of a countdown and is never reset. After that, the code button
     * offers a voice-or-SMS choice.
     */
    private boolean canUseVoiceCode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initPresenter() {
        // presenter is the base class's VerifyResetPwdPresenter; the code-request presenter is
        // created and attached beside it.
        presenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("找回登录密码");
        // 注册短信监听
        registerSmsObserver();
        // 初始化上个页面传递过来的数据
        initIntentData();
    }

    private void initIntentData() {
        phone = getIntent().getStringExtra("username");
        captchaUrl = getIntent().getStringExtra("captchaUrl");
        // A missing extra gives 0, so a countdown started with it ends at the first tick and shows
        // the retry text.
        captchaTime = getIntent().getLongExtra("timeL", 0);
        captchaKey = getIntent().getStringExtra("key");
        showCaptchaFlag = getIntent().getStringExtra("show");
        mTvPhoneNumber.setText(phone);
        // Both branches start with the code button enabled and no countdown running; only captcha
        // mode shows the image and adds the two-field watcher.
        if (!Tool.isNull(showCaptchaFlag) && showCaptchaFlag.equals("1")) {
            setCountdownState(false);
            mTvVerification.setText("获取验证码");
            mRlGraphCode.setVisibility(View.VISIBLE);
            // Memory and disk caching are both off, so every load requests captchaUrl again
            // instead of reusing a cached image.
            Glide.with(ForgetPwdActivity.this).load(captchaUrl).signature(new StringSignature("01")).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).b(R.drawable.image_default).into(mIvGraphCode);
            initGraphCodeWatcher();
        } else {
            // With no phone, only a toast is shown and setCountdownState is not called, so the
            // button keeps its layout appearance.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("手机号码获取失败，请重试");
            } else {
                phone = phone.trim();
                setCountdownState(false);
            }
            // 初始化提交按钮监听
            initVerificationWatcher();
        }
        KeyBordUtil.initEditText(mEtVerification);
        KeyBordUtil.initEditText(mEtGraphCode);
    }

    private void initGraphCodeWatcher() {
        // This watcher recomputes the submit state from both fields; the code field then gets its
        // own watcher below.
        mEtGraphCode.addTextChangedListener(new MyTextWatcher(new Action1() {
            @Override
            public void call(Object o) {
                onTextChanged((String) o);
            }

            public void onTextChanged(String s) {
                updateSubmitState();
            }
        }));
        initVerificationWatcher();
    }

    private void initVerificationWatcher() {
        mEtVerification.addTextChangedListener(new MyTextWatcher(new Action1() {
            @Override
            public void call(Object o) {
                onTextChanged((String) o);
            }

            public void onTextChanged(String s) {
                if (!Tool.isNull(s)) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        }));
    }

    /**
     * In captcha mode, submit needs both the image code and the SMS code to be non-empty;
     * otherwise it needs only the SMS code.
     */
    private void updateSubmitState() {
        if (!Tool.isNull(showCaptchaFlag) && showCaptchaFlag.equals("1")) {
            if (!Tool.isNull(StringUtil.getText(mEtGraphCode)) && !Tool.isNull(StringUtil.getText(mEtVerification))) {
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setEnabled(false);
            }
        } else {
            if (!Tool.isNull(StringUtil.getText(mEtVerification))) {
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setEnabled(false);
            }
        }
    }

    /**
     * 设置验证码倒计时
     *
     * @param isCountdown 是否需要倒计时
     */
    private void setCountdownState(boolean isCountdown) {
        // Every call restarts from captchaTime. For example, 60 shows "60s后重试", then 59, and so on
        // down to the retry text.
        countdownSeconds = captchaTime;
        if (isCountdown) {
            // Message 1 is handled at once and then reposts itself every 1000 ms until the count
            // reaches 0.
            countdownHandler.sendEmptyMessage(1);
            mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.global_blue_text));
            mTvVerification.setEnabled(true);
        }
    }

    /**
     * 注册短信监听
     */
    private void registerSmsObserver() {
        smsObserver = new SmsObserver(countdownHandler);
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in initView so the provider no longer calls into this
        // activity.
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.a(this, "forget_pwd");
        TCAgent.onEvent(this, "forget_pwd");
    }

    @OnClick({R.id.tv_submit, R.id.et_graph_code, R.id.et_verification, R.id.tv_verification, R.id.iv_graph_code})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Rapid repeat taps are dropped here, on top of the debouncing in the view binding.
        if (Tool.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.tv_submit:
                MobclickAgent.a(this, "ForgetPwdActivity_tv_submit");
                TCAgent.onEvent(this, "ForgetPwdActivity_tv_submit");
                String code = StringUtil.getText(mEtVerification);
                // Sends the phone and the typed code with the "find_pwd" scene; the other
                // arguments are passed empty.
                presenter.verifyResetPwd(phone, code, "", "", "find_pwd", "");
                break;
            case R.id.et_graph_code:
                MobclickAgent.a(this, "ForgetPwdActivity_et_graph_code");
                TCAgent.onEvent(this, "ForgetPwdActivity_et_graph_code");
                break;
            case R.id.iv_graph_code:
                MobclickAgent.a(this, "ForgetPwdActivity_iv_graph_code");
                TCAgent.onEvent(this, "ForgetPwdActivity_iv_graph_code");
                // When a captcha URL is known, tapping the image only reloads it and returns; a
                // code request is sent from here only when captchaUrl is empty.
                if (!Tool.isNull(captchaUrl)) {
                    Glide.with(this).load(captchaUrl).signature(new StringSignature("01")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                            .b(R.drawable.image_default).into(mIvGraphCode);
                    return;
                }
                // The code requests differ only in their last argument: "0" here, "1" for the
                // voice choice and "" after the permission result.
                forgetPwdPresenter.getVerifyCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "0");
                break;
            case R.id.et_verification:
                MobclickAgent.a(this, "ForgetPwdActivity_et_verification");
                TCAgent.onEvent(this, "ForgetPwdActivity_et_verification");
                break;
            case R.id.tv_verification:
                MobclickAgent.a(this, "ForgetPwdActivity_tv_verification");
                TCAgent.onEvent(this, "ForgetPwdActivity_tv_verification");
                requestVerifyCode();
                break;
        }
    }

    /**
     * 获取验证码，倒计时结束后可选择语音或短信方式
     */
    private void requestVerifyCode() {
        // In captcha mode, no code can be requested until the image code is typed.
        if (!Tool.isNull(showCaptchaFlag) && showCaptchaFlag.equals("1") && TextUtils.isEmpty(StringUtil.getText(mEtGraphCode))) {
            ToastUtil.showToast("请输入图形验证码");
        } else {
            // Once voice is available, a dialog offers voice or SMS. Its left button leads to the
            // same permission path as the branch below.
            if (canUseVoiceCode) {
                new AlertFragmentDialog.Builder(activity).setContent("您当前是否未收到短信？我们提供语音播报验证码的方式~")
                        .setRightBtnText("语音获取").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        forgetPwdPresenter.getVerifyCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "1");
                    }
                }).setLeftBtnText("短信获取").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        // READ_SMS is asked for before the request; see permissionsListener for
                        // what happens after.
                        requestPermission(new String[]{"android.permission.READ_SMS"}, permissionsListener);
                    }
                }).setCancelable(false).build();
            } else {
                requestPermission(new String[]{"android.permission.READ_SMS"}, permissionsListener);
            }
        }
    }

    /**
     * The granted and denied callbacks send the same request, so the code is requested whatever
     * the user answers.
     */
    private PermissionsListener permissionsListener = new PermissionsListener() {

        @Override
        public void onGranted() {
            forgetPwdPresenter.getVerifyCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "");
        }

        @Override
        public void onDenied(List<String> deniedPermissions, boolean neverAskAgain) {
            forgetPwdPresenter.getVerifyCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "");
        }
    };

    @Override
    public void onCaptchaResult(CaptchaUrlBean bean) {
        if (bean != null) {
            // The server's countdown length, captcha URL and captcha flag replace the current
            // ones.
            captchaTime = bean.getTime();
            captchaUrl = bean.getCaptchaUrl();
            showCaptchaFlag = bean.getIs_show_captcha();
            if (!Tool.isNull(showCaptchaFlag) && showCaptchaFlag.equals("0")) {
                mRlGraphCode.setVisibility(View.GONE);
            }
            // When a captcha is required and the code is not "0", the new key is stored and the
            // image is reloaded with caching off.
            if (!Tool.isNull(showCaptchaFlag) && showCaptchaFlag.equals("1") && !bean.getCode().equals("0")) {
                captchaKey = bean.getRCaptchaKey();
                mRlGraphCode.setVisibility(View.VISIBLE);
                mTvVerification.setText("获取验证码");
                Glide.with(ForgetPwdActivity.this).load(captchaUrl).signature(new StringSignature("01")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .b(R.drawable.image_default).into(mIvGraphCode);
            }
            // Code "10" re-enables the button with no countdown, and "-10" only changes the label.
            // Any other code starts a full countdown; for example, "0" with time 60 gives 60
            // seconds.
            if (bean.getCode().equals("10")) {
                setCountdownState(false);
            } else if (!Tool.isNull(bean.getCode()) && bean.getCode().equals("-10")) {
                mTvVerification.setText("重新获取");
            } else {
                setCountdownState(true);
            }
            // The server message is shown for every non-null result, whatever the code.
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, String errorCode) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void navigateToResetPwd() {
        Intent intent = new Intent(ForgetPwdActivity.this, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        // The code is read from the field at navigation time and passed on with the phone.
        // finish() removes this screen so Back does not return to it.
        intent.putExtra("code", StringUtil.getText(mEtVerification));
        startActivity(intent);
        finish();
    }

    /**
     * 验证码倒计时（1）及短信验证码回填（10）
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace from 3: it shows "3s" and drops to 2, then shows "2s" and drops to 1,
                    // which sets canUseVoiceCode, then shows "1s" and drops to 0. The next tick
                    // resets the button.
                    if (countdownSeconds > 0) {
                        mTvVerification.setText(countdownSeconds + "s后重试");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        countdownSeconds--;
                        if (countdownSeconds == 1) {
                            canUseVoiceCode = true;
                        }
                    } else {
                        setCountdownState(false);
                        mTvVerification.setText("重新获取");
                    }
                    break;
                case 10:
                    // Fills the field with smsObserver.smsCode and moves the cursor to its end;
                    // smsCode must be non-null here.
                    mEtVerification.setText(smsObserver.smsCode);
                    mEtVerification.setSelection(smsObserver.smsCode.length());
                    break;
                // Any other message only re-enables the code button and resets its color.
                default:
                    setCountdownState(false);
                    break;
            }
        }
    };
}
