/*
 * Screen for recovering a login password by phone verification code. It takes the phone number and
 * captcha settings from the starting intent and can show an image captcha that must be filled in.
 * It asks ForgetPwdPresenter to send an SMS or voice code, runs a per-second countdown on the
 * request button through a Handler, and watches the SMS content provider. Submitting sends the
 * code to the base VerifyResetPwdPresenter, and navigateToReset passes phone and code on to
 * ResetPwdActivity. captchaMode, captchaKey, captchaUrl and timeLimit start from the intent and
 * are replaced by each onCaptchaSent reply.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.Manifest;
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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.PermissionsListener;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.xjx.ui.login.contract.VerifyResetPwdContract;
import com.jalrotro.xjx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.xjx.ui.login.presenter.VerifyResetPwdPresenter;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.MyTextWatcher;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;

public class ForgetPwdActivity extends BaseActivity<VerifyResetPwdPresenter> implements ForgetPwdContract.View, VerifyResetPwdContract.View {
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.rl_graph_code)
    RelativeLayout mRlGraphCode;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private String phone;
    private ForgetPwdPresenter presenter;
    private SmsObserver smsObserver;      //短信监听类
    /**
     * Seconds left in the current countdown. setVerifyButtonState reloads it from timeLimit, and
     * each message 1 lowers it by one.
     */
    private long countdown;
    /**
     * Starts from the "timeL" extra, defaulting to 0, and is replaced by the reply's expire time.
     * With 0 the first tick goes straight to the "重新获取" state.
     */
    private long timeLimit;
    private Uri smsUri = Uri.parse("content://sms/");       //短信内容提供器

    private String captchaKey;
    private String captchaUrl;
    /**
     * "1" shows the image captcha and makes it required before a code can be requested, and "0"
     * hides it. The intent extra may be null, which is why every check tests for empty first.
     */
    private String captchaMode = "0";
    /**
     * Set by the countdown when it reaches 1; from then on requestVerificationCode offers a choice
     * between voice and SMS.
     */
    private boolean canVoiceCode = false;     //是否可以语音收验证码


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initPresenter() {
        // mPresenter, typed by the BaseActivity parameter, verifies the entered code, while the
        // separate ForgetPwdPresenter requests codes and captchas. Both report back to this
        // activity.
        mPresenter.attachView(this);
        presenter = new ForgetPwdPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("找回登录密码");
        // The observer is registered before any code can be requested and is removed in onDestroy.
        registerSmsObserver();
        loadIntentData();
    }

    private void loadIntentData() {
        phone = getIntent().getStringExtra("username");
        captchaUrl = getIntent().getStringExtra("captchaUrl");
        timeLimit = getIntent().getLongExtra("timeL", 0);
        captchaKey = getIntent().getStringExtra("key");
        captchaMode = getIntent().getStringExtra("show");

        mTvPhoneNumber.setText(phone);

        // In mode 1 the request button is enabled at once, and the captcha image is loaded and
        // shown. Otherwise a missing phone number only shows a toast and leaves the button as laid
        // out.
        if (!Tool.isEmpty(captchaMode) && captchaMode.equals("1")) {
            setVerifyButtonState(false);
            mTvVerification.setText("获取验证码");
            mRlGraphCode.setVisibility(View.VISIBLE);
            // Both caches are skipped, so every load of the same URL fetches a fresh captcha
            // image.
            Glide.with(this)
                    .load(captchaUrl)
                    .signature(new StringSignature("01"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.image_default)
                    .into(mIvGraphCode);
            // Mode 1 needs both watchers, so the graph-code watcher also installs the verification
            // watcher.
            setupGraphCodeWatcher();
        } else {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("手机号码获取失败，请重试");
            } else {
                phone = phone.trim();
                setVerifyButtonState(false);
            }
            setupVerificationWatcher();
        }
        KeyBordUtil.setupKeyboard(mEtVerification);
        KeyBordUtil.setupKeyboard(mEtGraphCode);

    }

    private void setupGraphCodeWatcher() {
        mEtGraphCode.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                updateSubmitState();
            }
        }));
        setupVerificationWatcher();
    }

    private void setupVerificationWatcher() {
        // This watcher looks only at the verification field, so on its own it enables submit as
        // soon as any code text is present.
        mEtVerification.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                if (!Tool.isEmpty(s)) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }
        }));
    }


    /**
     * Mode 1 needs both the image code and the SMS code before submit is enabled, and other modes
     * need only the SMS code. For example, in mode 1 with the image code filled but the SMS code
     * empty, submit stays disabled.
     */
    private void updateSubmitState() {
        if (!Tool.isEmpty(captchaMode) && captchaMode.equals("1")) {
            if (!Tool.isEmpty(StringUtil.getText(mEtGraphCode)) && !Tool.isEmpty(StringUtil.getText(mEtVerification))) {
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setEnabled(false);
            }
        } else {
            if (!Tool.isEmpty(StringUtil.getText(mEtVerification))) {
                mTvSubmit.setEnabled(true);
            } else {
                mTvSubmit.setEnabled(false);
            }
        }

    }

    /**
     * @param enabled 为 true 时开始倒计时并禁用按钮
     */
    private void setVerifyButtonState(boolean counting) {
        // countdown is reset even when stopping, so the next start counts from the current
        // timeLimit. Starting posts message 1 at once, which draws the first tick without delay.
        countdown = timeLimit;
        if (counting) {
            handler.sendEmptyMessage(1);
            mTvVerification.setTextColor(ContextCompat.getColor(mContext, R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue_text));
            mTvVerification.setEnabled(true);
        }
    }

    //注册短信监听
    private void registerSmsObserver() {
        smsObserver = new SmsObserver(handler);
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * Granted or denied, the same SMS code request is sent with an empty last argument. The
     * permission outcome does not block requesting a code.
     */
    private PermissionsListener smsPermissionListener = new PermissionsListener() {
        @Override
        public void onGranted() {
            presenter.requestForgetPwdCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "");
        }

        @Override
        public void onDenied(List<String> deniedList, boolean never) {
            presenter.requestForgetPwdCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "forget_pwd");
        TCAgent.onEvent(this, "forget_pwd");
    }

    @OnClick({R.id.tv_submit, R.id.et_graph_code, R.id.et_verification, R.id.tv_verification, R.id.iv_graph_code})
    public void onClick(View v) {
        // Clicks that Tool.isFastClick reports are ignored entirely, analytics events included.
        if (!Tool.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_verification:  //获取验证码
                    MobclickAgent.onEvent(this, "ForgetPwdActivity_tv_verification");
                    TCAgent.onEvent(this, "ForgetPwdActivity_tv_verification");
                    requestVerificationCode();
                    break;
                case R.id.iv_graph_code:
                    MobclickAgent.onEvent(this, "ForgetPwdActivity_iv_graph_code");
                    TCAgent.onEvent(this, "ForgetPwdActivity_iv_graph_code");
                    // Tapping the image reloads the known captcha URL. With no URL yet, it asks
                    // the presenter with "0" as the last argument, and the reply reaches
                    // onCaptchaSent, which can set captchaUrl and load the image.
                    if (!Tool.isEmpty(captchaUrl)) {
                        Glide.with(this)
                                .load(captchaUrl)
                                .signature(new StringSignature("01"))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.image_default)
                                .into(mIvGraphCode);
                    } else {
                        presenter.requestForgetPwdCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "0");
                    }
                    break;
                case R.id.tv_submit: //立即设置
                    MobclickAgent.onEvent(this, "ForgetPwdActivity_tv_submit");
                    TCAgent.onEvent(this, "ForgetPwdActivity_tv_submit");
                    String code = StringUtil.getText(mEtVerification);
                    // Submits only the entered code with the phone. The VerifyResetPwdContract
                    // view callback navigateToReset then carries both to the next screen.
                    mPresenter.verifyResetPwd(phone, code, "", "", "find_pwd", "");
                    break;
                case R.id.et_verification:
                    MobclickAgent.onEvent(this, "ForgetPwdActivity_et_verification");
                    TCAgent.onEvent(this, "ForgetPwdActivity_et_verification");
                    break;
                case R.id.et_graph_code:
                    MobclickAgent.onEvent(this, "ForgetPwdActivity_et_graph_code");
                    TCAgent.onEvent(this, "ForgetPwdActivity_et_graph_code");
                    break;
            }
        }
    }

    private void requestVerificationCode() {
        // In mode 1 no request is sent until the image code is filled in.
        if (!Tool.isEmpty(captchaMode) && captchaMode.equals("1")) {
            if (TextUtils.isEmpty(StringUtil.getText(mEtGraphCode))) {
                ToastUtil.showToast("请输入图形验证码");
                return;
            }
        }

        // Once the countdown has passed 1, a dialog that cannot be dismissed offers voice, which
        // sends "1" as the last argument, or SMS, which goes through the READ_SMS permission path
        // like the branch below.
        if (canVoiceCode) {
            new AlertFragmentDialog.Builder(mActivity)
                    .setContent("您当前是否未收到短信？我们提供语音播报验证码的方式~")
                    .setRightBtnText("语音获取")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            presenter.requestForgetPwdCode(phone, "find_pwd", StringUtil.getText(mEtGraphCode), "1", captchaKey, "1");
                        }
                    })
                    .setLeftBtnText("短信获取")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            requestRuntimePermissions(new String[]{Manifest.permission.READ_SMS}, smsPermissionListener);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            requestRuntimePermissions(new String[]{Manifest.permission.READ_SMS}, smsPermissionListener);
        }
    }

    /**
     * Created during construction, so it handles messages on the main thread. Message 1 drives the
     * countdown, message 10 copies smsObserver.smsCode into the code field, and any other message
     * resets the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:     //倒计时更新
                    // Trace with timeLimit 3: the ticks show 3s, 2s (countdown becomes 1, so voice
                    // is offered) and 1s, then countdown 0 resets the button and shows "重新获取".
                    // With timeLimit 1 the decrement goes straight to 0, so canVoiceCode is not
                    // set on that run.
                    if (countdown > 0) {
                        mTvVerification.setText(countdown + "s后重试");
                        handler.sendEmptyMessageDelayed(1, 1000);
                        countdown--;
                        if (countdown == 1) {
                            canVoiceCode = true;
                        }
                    } else {
                        setVerifyButtonState(false);
                        mTvVerification.setText("重新获取");
                    }
                    break;
                case 10:
                    mEtVerification.setText(smsObserver.smsCode);    //更新验证码
                    // The cursor is moved to the end of the filled code; smsCode must be non-null
                    // here or length() throws.
                    mEtVerification.setSelection(smsObserver.smsCode.length());
                    break;
                default:
                    setVerifyButtonState(false);
                    break;
            }
        }
    };

    @Override
    public void onCaptchaSent(CaptchaUrlBean bean) {
        if (bean != null) {
            // The reply's expire time becomes timeLimit, captchaId becomes the image URL, token
            // becomes the mode, and the getCaptchaUrl text is shown as a toast at the end.
            timeLimit = bean.getExpireTime();
            captchaUrl = bean.getCaptchaId();
            captchaMode = bean.getToken();
            if (!Tool.isEmpty(captchaMode) && captchaMode.equals("0")) {
                mRlGraphCode.setVisibility(View.GONE);
            }

            // A mode-1 reply with session id other than "0" brings a new captcha key and image,
            // and the request button reads "获取验证码" again.
            if (!Tool.isEmpty(captchaMode) && captchaMode.equals("1") && !"0".equals(bean.getSessionId())) {
                captchaKey = bean.getRequestId();
                mRlGraphCode.setVisibility(View.VISIBLE);
                mTvVerification.setText("获取验证码");
                Glide.with(this)
                        .load(captchaUrl)
                        .signature(new StringSignature("01"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.image_default)
                        .into(mIvGraphCode);
            }

            // Session id "10" leaves the button enabled with no countdown, and "-10" only relabels
            // it. Any other value, null included, starts the countdown from the new timeLimit. For
            // example, a reply with token "0" and session id "5" hides the captcha row and starts
            // counting.
            if ("10".equals(bean.getSessionId())) {
                setVerifyButtonState(false);
            } else if (!Tool.isEmpty(bean.getSessionId()) && bean.getSessionId().equals("-10")) {
                mTvVerification.setText("重新获取");
            } else {
                setVerifyButtonState(true);
            }
            ToastUtil.showToast(bean.getCaptchaUrl());
        }
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(this, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String message, String code) {
        ToastUtil.showToast(message);
    }

    @Override
    public void navigateToReset() {
        Intent intent = new Intent(this, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", StringUtil.getText(mEtVerification));
        startActivity(intent);
        // finish removes this screen, so going back from the reset screen does not return here.
        finish();
    }
}
