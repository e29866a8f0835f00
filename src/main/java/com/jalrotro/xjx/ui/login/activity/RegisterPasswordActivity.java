/*
 * Runs registration for a phone number passed in by intent: the user requests an SMS or voice
 * code, may have to solve an image captcha, enters a password and an optional invite code, and
 * submits through RegisterPresenter. Intent extras decide whether the captcha row starts visible,
 * and each reply from GetRegisterCodePresenter in onCaptchaUrlLoaded can show or hide it, reset
 * the countdown length and start countdownHandler. Text and checkbox listeners recompute whether
 * submit is enabled. onLoginSuccess posts a LoginEvent, registers the uid with analytics and push,
 * uploads registration info and closes the screen.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bairong.mobile.BrAgent;
import com.bairong.mobile.bean.RegisterInfo;
import com.bairong.mobile.utils.CallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.config.KeyConfig;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.login.contract.GetRegisterCodeContract;
import com.jalrotro.xjx.ui.login.contract.RegisterContract;
import com.jalrotro.xjx.ui.login.presenter.GetRegisterCodePresenter;
import com.jalrotro.xjx.ui.login.presenter.RegisterPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TextViewUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.ClearEditText;
import com.jalrotro.xjx.widget.MyTextWatcher;
import com.meituan.android.walle.WalleChannelReader;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 注册页面
 */
public class RegisterPasswordActivity extends BaseActivity<RegisterPresenter> implements
        GetRegisterCodeContract.View, RegisterContract.View {
    @BindView(R.id.tv_userphone)
    TextView mUserPhoneContext;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.et_invite)
    ClearEditText mEtInvite;
    @BindView(R.id.rl_invitecode_show)
    RelativeLayout mRlInvitecodeShow;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.rl_invitecode)
    RelativeLayout mRlInvitecode;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_credit_agreement)
    TextView mTvCreaditAgreement;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.rl_graph_code)
    RelativeLayout mRlGraphCode;
    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;


    private String phone;
    /**
     * Image URL of the current captcha; when it is empty, a tap on the image sends a new code
     * request instead of reloading the image.
     */
    private String captchaUrl;
    /**
     * Sent with every code request together with the typed captcha text.
     */
    private String captchaKey;
    /**
     * Countdown length in seconds, from the "timeL" extra (0 if absent) and then from each reply's
     * expire time; setCodeButtonState copies it into countdown.
     */
    private long timeLimit;
    private GetRegisterCodePresenter registerCodePresenter;
    /**
     * Seconds left before a code can be requested again, lowered once per tick by
     * countdownHandler.
     */
    private long countdown;
    /**
     * Mirrors the agreement checkbox and is one of the conditions for enabling submit.
     */
    private boolean agreementChecked;
    /**
     * "1" means the captcha row is shown and its field is required; any other value, including
     * null from a missing extra, uses the SMS-only rules.
     */
    private String isShowCaptcha = "0";
    private Uri SMS_INBOX = Uri.parse("content://sms/");
    /**
     * Set when a countdown reaches 1 and never cleared, after which a code request first offers
     * the voice or SMS dialog.
     */
    private boolean canUseVoiceCode = false;

    /**
     * Message 1 drives a one-second countdown that reposts itself until countdown is 0, then
     * re-enables the button; any other message only re-enables it.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // With countdown 3: the ticks show 3s, 2s and 1s, voice codes become available
                    // right after the 2s tick when countdown drops to 1, and the fourth tick
                    // resets the button to 重新获取.
                    if (countdown > 0) {
                        mTvVerification.setText(countdown + "s后重试");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        countdown--;
                        if (countdown == 1) {
                            canUseVoiceCode = true;
                        }
                    } else {
                        setCodeButtonState(false);
                        mTvVerification.setText("重新获取");
                    }
                    break;
                default:
                    setCodeButtonState(false);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pwd;
    }

    @Override
    public void initPresenter() {
        // The base presenter handles registration; a second presenter is created here for code and
        // captcha requests, and both report back to this activity.
        mPresenter.attachView(this);
        registerCodePresenter = new GetRegisterCodePresenter();
        registerCodePresenter.attachView(this);

    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("注册");
        // Colors the agreement text from character 5 to the end, leaving the first five characters
        // in their default color.
        TextViewUtil.setPartialColor(mTvLoanAgreement, 5, mTvLoanAgreement.getText().length(), ContextCompat.getColor(mContext, R.color.global_blue_text));
        initIntentData();
    }

    private void initIntentData() {
        phone = getIntent().getStringExtra("phone");
        isShowCaptcha = getIntent().getStringExtra("show");
        mUserPhoneContext.setText(phone);
        timeLimit = getIntent().getLongExtra("timeL", 0);
        captchaUrl = getIntent().getStringExtra("captchaUrl");
        captchaKey = getIntent().getStringExtra("key");
        if (!Tool.isEmpty(isShowCaptcha) && isShowCaptcha.equals("1")) {
            setCodeButtonState(false);
            mTvVerification.setText("获取验证码");
            mRlGraphCode.setVisibility(View.VISIBLE);
            // Memory and disk caching are both off, so every load of the captcha URL fetches the
            // image again.
            Glide.with(this)
                    .load(captchaUrl)
                    .signature(new StringSignature("01"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.image_default)
                    .into(mIvGraphCode);
            initGraphCode();
        } else {
            // Without a phone number no code can be requested, so the screen closes after the
            // toast.
            if (StringUtil.isBlank(phone)) {
                ToastUtil.showToast("手机号码获取失败，请重试");
                finish();
            } else {
                phone = phone.trim();
                setCodeButtonState(false);
                mTvVerification.setText("获取验证码");
                initListeners();
            }
        }

        KeyBordUtil.setupKeyboard(mEtVerification);
        KeyBordUtil.setupKeyboard(mEtPassword);
        KeyBordUtil.setupKeyboard(mEtInvite);
        KeyBordUtil.setupKeyboard(mEtGraphCode);
    }

    /**
     * Adds a watcher on the captcha field, then the shared listeners. Both initIntentData and each
     * captcha reply that shows the row call this, so text watchers add up over calls while the
     * checkbox listener is replaced; all of them only call updateSubmitState.
     */
    private void initGraphCode() {
        mEtGraphCode.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                onTextChanged(s);
            }

            public void onTextChanged(String s) {
                updateSubmitState();
            }
        }));

        initListeners();
    }


    private void initListeners() {
        // A box that is already checked is picked up here, because the listener below only fires
        // on later changes.
        if (mCkAgreement.isChecked()) {
            agreementChecked = mCkAgreement.isChecked();
            updateSubmitState();
        }
        mCkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                agreementChecked = isChecked;
                updateSubmitState();
            }
        });
        mEtVerification.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                onTextChanged(s);
            }

            public void onTextChanged(String s) {
                updateSubmitState();
            }
        }));

        mEtPassword.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String s) {
                onTextChanged(s);
            }

            public void onTextChanged(String s) {
                updateSubmitState();
            }
        }));
    }


    /**
     * Picks the rule from the current isShowCaptcha, so a reply that changes the flag changes
     * which fields are required.
     */
    private void updateSubmitState() {
        if (!Tool.isEmpty(isShowCaptcha) && isShowCaptcha.equals("1")) {
            updateSubmitStateWithCaptcha();

        } else {
            updateSubmitStateWithoutCaptcha();
        }
    }

    /**
     * Only checks that fields are non-empty; password length is checked when submit is tapped.
     */
    private void updateSubmitStateWithCaptcha() {
        if (agreementChecked
                && !Tool.isEmpty(StringUtil.getText(mEtVerification))
                && !Tool.isEmpty(StringUtil.getText(mEtPassword))
                && !Tool.isEmpty(StringUtil.getText(mEtGraphCode))) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    private void updateSubmitStateWithoutCaptcha() {
        if (agreementChecked
                && !Tool.isEmpty(StringUtil.getText(mEtVerification))
                && !Tool.isEmpty(StringUtil.getText(mEtPassword))) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }
    }

    /**
     * Both branches reset countdown to timeLimit. If timeLimit is 0, the tick sent when counting
     * starts finds countdown 0 and re-enables the button at once.
     */
    private void setCodeButtonState(boolean counting) {
        countdown = timeLimit;
        if (counting) {
            countdownHandler.sendEmptyMessage(1);
            mTvVerification.setTextColor(ContextCompat.getColor(RegisterPasswordActivity.this,
                    R.color.global_label_color));
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setTextColor(ContextCompat.getColor(RegisterPasswordActivity.this,
                    R.color.global_blue_text));
            mTvVerification.setEnabled(true);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rapid repeat taps are dropped by Tool.isFastClick before anything runs. Each case logs its
     * event to Umeng and TalkingData; the submit, captcha-image, code-request, invite and
     * agreement cases also act.
     */
    @OnClick({2131755230, 2131755214, 2131755294, 2131755412, 2131755411, 2131755407, 2131755227, 2131755226,
            2131755229, 2131755406, 2131755410})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (Tool.isFastClick())
            return;
        String vercode, password, invite;
        switch (view.getId()) {
            case R.id.tv_submit://注册提交
                MobclickAgent.onEvent(this, "register_tv_submit");
                TCAgent.onEvent(this, "register_tv_submit");
                vercode = StringUtil.getText(mEtVerification);
                password = StringUtil.getText(mEtPassword);

                // Checks run in order: code present, password present, then length from 6 to 16
                // inclusive, so a 5- or 17-character password only gets a toast.
                if (TextUtils.isEmpty(vercode)) {
                    ToastUtil.showToast("请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入登录密码");
                } else {
                    if (password.length() < 6 || password.length() > 16) {
                        ToastUtil.showToast("登录密码需由6~16字符组成");
                    } else {
                        invite = StringUtil.getText(mEtInvite);
                        String channel = WalleChannelReader.b(mContext, "user_from");
                        // Sends the trimmed or captcha-path phone, the code, the password, the
                        // fixed "37", the invite text (possibly empty) and the value
                        // WalleChannelReader returns for "user_from".
                        mPresenter.register(phone, vercode, password, "37", invite, channel, "");

                    }

                }
                // Runs on every submit tap, including those stopped by the checks above.
                TalkingDataAppCpa.onRegister(phone);

                break;
            case R.id.et_graph_code://图形验证码
                MobclickAgent.onEvent(this, "register_et_graph_code");
                TCAgent.onEvent(this, "register_et_graph_code");

                break;
            case R.id.iv_graph_code://图形验证码图片
                MobclickAgent.onEvent(this, "register_iv_graph_code");
                TCAgent.onEvent(this, "register_iv_graph_code");
                // With no captcha URL a code request is sent to obtain one, using the typed
                // captcha text; otherwise the same URL is fetched again with caching off.
                if (Tool.isEmpty(captchaUrl)) {
                    vercode = StringUtil.getText(mEtGraphCode);
                    registerCodePresenter.getCode(phone, "1", vercode, captchaKey, "", getEncryptedPhone());
                } else {
                    Glide.with(this)
                            .load(captchaUrl)
                            .signature(new StringSignature("01"))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.image_default)
                            .into(mIvGraphCode);
                }


                break;
            case R.id.et_verification://验证码
                MobclickAgent.onEvent(this, "register_et_verification");
                TCAgent.onEvent(this, "register_et_verification");

                break;

            case R.id.tv_verification://获取验证码
                MobclickAgent.onEvent(this, "register_tv_verification");
                TCAgent.onEvent(this, "register_tv_verification");
                requestVerificationCode();

                break;

            case R.id.et_password://密码
                MobclickAgent.onEvent(this, "register_et_password");
                TCAgent.onEvent(this, "register_et_password");


                break;

            case R.id.rl_invitecode_show://显示邀请码
                MobclickAgent.onEvent(this, "register_et_invite_show");
                TCAgent.onEvent(this, "register_et_invite_show");
                // Reveals the invite field by swapping which row is visible.
                mRlInvitecodeShow.setVisibility(View.GONE);
                mRlInvitecode.setVisibility(View.VISIBLE);

                break;

            case R.id.et_invite://邀请码
                MobclickAgent.onEvent(this, "register_et_invite");
                TCAgent.onEvent(this, "register_et_invite");

                break;

            case R.id.tv_loan_agreement://借款协议
                MobclickAgent.onEvent(this, "register_tv_loan_agreement");
                TCAgent.onEvent(this, "register_tv_loan_agreement");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", App.getConfig().agreementUrl);
                startActivity(intent);
                break;

            case R.id.tv_credit_agreement:
                MobclickAgent.onEvent(this, "register_tv_credit_agreement");
                TCAgent.onEvent(this, "register_tv_credit_agreement");
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", App.getConfig().creditAgreementUrl);
                startActivity(intent);
                break;

        }
    }

    /**
     * 获取验证码时附带的手机号签名
     */
    private String getEncryptedPhone() {
        // Appends KeyConfig.signKey to the phone and passes the result to StringUtil.encrypt;
        // every code request sends this alongside the phone.
        String encryptedPhone = StringUtil.encrypt(phone + KeyConfig.signKey);
        return encryptedPhone;
    }

    private void requestVerificationCode() {

        // In captcha mode a code request needs the captcha text first.
        if (!Tool.isEmpty(isShowCaptcha) && isShowCaptcha.equals("1")
                && TextUtils.isEmpty(StringUtil.getText(mEtGraphCode))) {
            ToastUtil.showToast("请输入图形验证码");
            return;
        }
        // After a countdown has reached 1, the user picks delivery: the voice button passes "1" as
        // the fifth argument, the SMS button passes an empty string like the direct request below.
        if (canUseVoiceCode) {
            new AlertFragmentDialog.Builder(mActivity)
                    .setContent("您当前是否未收到短信？我们提供语音播报验证码的方式~")
                    .setRightBtnText("语音获取").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                @Override
                public void onRightClick() {
                    registerCodePresenter.getCode(phone, "1", StringUtil.getText(mEtGraphCode), captchaKey, "1", getEncryptedPhone());
                }
            }).setLeftBtnText("短信获取").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                @Override
                public void onLeftClick() {
                    registerCodePresenter.getCode(phone, "1", StringUtil.getText(mEtGraphCode), captchaKey, "", getEncryptedPhone());
                }
            }).setCancelable(false)
                    .show();

        } else {
            registerCodePresenter.getCode(phone, "1", StringUtil.getText(mEtGraphCode), captchaKey, "", getEncryptedPhone());
        }

    }

    /**
     * Reads the reply as follows: expire time becomes the countdown length, getCaptchaId the image
     * URL, getToken the new show flag, getSessionId a status, getRequestId the captcha key, and
     * getCaptchaUrl the text toasted at the end.
     */
    @Override
    public void onCaptchaUrlLoaded(CaptchaUrlBean bean) {
        if (bean != null) {
            timeLimit = bean.getExpireTime();
            captchaUrl = bean.getCaptchaId();
            isShowCaptcha = bean.getToken();//更新是否显示验证码
            if (!Tool.isEmpty(isShowCaptcha) && isShowCaptcha.equals("0")) {
                mRlGraphCode.setVisibility(View.GONE);
            }
            // The captcha is shown and loaded only when the flag is "1" and the status is not "0";
            // only in that case is the captcha key replaced.
            if (!Tool.isEmpty(isShowCaptcha) && isShowCaptcha.equals("1") && !"0".equals(bean.getSessionId())) {
                captchaKey = bean.getRequestId();
                mRlGraphCode.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(captchaUrl)
                        .signature(new StringSignature("01"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.image_default)
                        .into(mIvGraphCode);
                initGraphCode();
            }

            // Status "10" re-enables the button without counting, "-10" only relabels it, and
            // other values start the countdown; for example status "0" with flag "1" skips the
            // captcha load but still starts counting.
            if ("10".equals(bean.getSessionId())) {
                setCodeButtonState(false);
            } else if (!Tool.isEmpty(bean.getSessionId()) && bean.getSessionId().equals("-10")) {
                mTvVerification.setText("重新获取");

            } else {
                setCodeButtonState(true);
            }
            ToastUtil.showToast(bean.getCaptchaUrl());

        }
    }

    /**
     * Only shows the message; the code button and countdown are left as they are.
     */
    @Override
    public void onError(String msg, int code) {
        ToastUtil.showToast(msg);
    }

    /**
     * finish() only schedules the close, so the "register" flag below is still written after it.
     */
    @Override
    public void onLoginSuccess(UserInfoBean bean) {
        //通知登录成功
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), bean, false));

        // The uid is turned into a string here and again for the push alias.
        GrowingIO.getInstance().setUserId(bean.getUid() + "");
        //上传注册用户信息
        uploadRegisterInfo(bean);
        JPushInterface.setAlias(getApplicationContext(), 1, bean.getUid() + "");
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the password field's window token before the screen closes.
        im.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        finish();
        SpUtil.putInt("register",1);
    }

    /**
     * 上传注册用户信息
     */
    private void uploadRegisterInfo(UserInfoBean bean) {

        RegisterInfo registerInfo = new RegisterInfo();
        if(!App.getConfig().isDebugMode()){
            registerInfo.a(KeyConfig.merchantIdM);
        }else {
            registerInfo.a(KeyConfig.merchantIdM);
        }
        registerInfo.b(bean.getUid() + "");
        registerInfo.c(bean.getUsername());
        registerInfo.d("");
        BrAgent.a(mContext, registerInfo, new CallBack() {
            @Override
            public void a(JSONObject jsonObject) {
                try {
                    // A "code" of exactly "true" is logged as success and anything else as
                    // failure; a missing "code" key makes getString throw JSONException, which is
                    // only printed.
                    if (jsonObject.getString("code").equals("true")) {
                        LoggerUtil.log("上传成功");
                    } else {
                        LoggerUtil.log("上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLoading(String string) {
        App.loadingContent(this, string);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String number) {
        ToastUtil.showToast(msg);
    }

    /**
     * Counts a "register" event on every resume, including a return from an agreement page, and
     * starts the Umeng page timer that onPause ends.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "register");
        TCAgent.onEvent(this, "register");
        MobclickAgent.onPageStart("RegisterPasswordActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterPasswordActivity");
        MobclickAgent.onPause(this);

    }
}
