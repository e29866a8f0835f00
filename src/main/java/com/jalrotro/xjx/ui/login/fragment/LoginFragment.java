/*
 * Runs a login screen for a phone number passed in the hosting activity's intent, letting the user
 * sign in with a password or with an SMS code that may first need a picture captcha. initViews
 * reads the intent extras and the "logintype" argument, wires listeners and shows one of the two
 * panels. Taps go through onClick to four presenters, and their replies come back through the view
 * callbacks, which update the captcha, start the resend countdown, open the forgot-password screen
 * or, on success, post EventBus events and finish the activity. One main-thread Handler serves
 * both the resend countdown and the SMS content observer, and onDestroyView clears its messages
 * and unregisters the observer.
 */
package com.jalrotro.xjx.ui.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bairong.mobile.bean.LoginInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.config.KeyConfig;
import com.jalrotro.xjx.dialog.ActionSheetDialog;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.ui.login.activity.SmsObserver;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.xjx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.xjx.ui.login.contract.GetSmsLoginCodeContract;
import com.jalrotro.xjx.ui.login.contract.LoginContract;
import com.jalrotro.xjx.ui.login.contract.SmsLoginContract;
import com.jalrotro.xjx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.xjx.ui.login.presenter.GetSmsLoginCodePresenter;
import com.jalrotro.xjx.ui.login.presenter.LoginPresenter;
import com.jalrotro.xjx.ui.login.presenter.SmsLoginPresenter;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.MyTextWatcher;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for four contracts at once: mPresenter handles password login, and the other
 * three presenters are created in initPresenter and attached to this same instance.
 */
public class LoginFragment extends BaseFragment<LoginPresenter> implements ForgetPwdContract.View, GetSmsLoginCodeContract.View, LoginContract.View, SmsLoginContract.View {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.ll_pwd_login)
    LinearLayout mLlPwdLogin;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.rl_graph_code)
    LinearLayout mRlGraphCode;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_login_code)
    TextView mTvLoginCode;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_sms_login)
    LinearLayout mLlSmsLogin;
    @BindView(R.id.tv_sms_login)
    TextView mTvSmsLogin;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_login_more)
    TextView mTvLoginMore;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    /**
     * Watches the SMS content provider and reports back through the handler; it is created in
     * registerSmsObserver and dropped in onDestroyView.
     */
    private SmsObserver smsObserver;
    /**
     * captchaUrl starts from the intent and is replaced by onCaptchaLoaded; an empty value makes
     * onResume skip reloading and makes loadCaptchaImage request an SMS code instead of an image.
     */
    private String captchaUrl, captchaKey;
    @BindView(R.id.show_pwd)
    CheckBox show_pwd;
    /**
     * Taken from the intent's "message" extra and used as the password hint only when it is
     * non-empty.
     */
    private String hint = "";
    /**
     * Root of the SMS provider; it is registered with descendants included, so changes under it
     * also reach the observer.
     */
    private Uri SMS_INBOX = Uri.parse("content://sms/");
    /**
     * Read once from the intent and sent with every login, code and forgot-password request.
     */
    private String phone;
    private long countdown;//倒计时秒数
    private long countdownTotal;//倒计时总时间

    /**
     * Each of these presenters is attached in initPresenter, so any request method must only be
     * called after that step.
     */
    private ForgetPwdPresenter forgetPwdPresenter;
    private GetSmsLoginCodePresenter smsLoginCodePresenter;
    private SmsLoginPresenter smsLoginPresenter;
    /**
     * 登陆方式 0:密码登陆，1:短信登陆
     */
    private String type = "0";
    /**
     * 是否需要显示图形验证码
     */
    private String showCaptcha = "0";
    /**
     * Becomes true once the countdown passes 1, and nothing in this class sets it back, so from
     * then on every code request offers the voice choice.
     */
    private boolean voiceAvailable = false;
    /**
     * Set from the fragment argument in initViews; only "pwdLogin" and "smsLogin" choose a panel.
     */
    private String loginType = "pwdLogin";
    /**
     * Runs on the thread that creates the fragment, so view updates here are safe from the
     * observer's callbacks. The same object is handed to SmsObserver.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // One tick per second: with countdownTotal 3 it shows 3, then 2 (now
                    // voiceAvailable turns true), then 1, and on the fourth tick it restores the
                    // button. A total of 1 never reaches the check at 1, so the voice option stays
                    // off.
                    if (countdown > 0) {
                        mTvLoginCode.setText(countdown + "s后重试");
                        // The next tick is queued before the decrement, so the count shown is
                        // always the value before this tick.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        countdown--;
                        if (countdown == 1) {
                            voiceAvailable = true;
                        }
                    } else {
                        // This also resets countdown to countdownTotal, so a later countdown
                        // starts from the full value again.
                        setCodeButtonCountdown(false);
                        mTvLoginCode.setText("重新获取");
                    }

                    break;
                // Copies the code held by smsObserver into the field and puts the cursor at its
                // end; it relies on smsCode being set when this message arrives.
                case 10:
                    mEtLoginCode.setText(smsObserver.smsCode);
                    mEtLoginCode.setSelection(smsObserver.smsCode.length());
                    break;
                // Any other message code only re-enables the resend button.
                default:
                    setCodeButtonCountdown(false);
                    break;
            }
        }
    };

    /**
     * Stores the login mode under "logintype"; initViews reads that key with getArguments(), so a
     * fragment built any other way has no arguments there to read.
     */
    public static Fragment newInstance(String type) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle arguments = new Bundle();
        arguments.putString("logintype", type);
        loginFragment.setArguments(arguments);
        return loginFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
        smsLoginCodePresenter = new GetSmsLoginCodePresenter();
        smsLoginCodePresenter.attachView(this);
        smsLoginPresenter = new SmsLoginPresenter();
        smsLoginPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // If the argument holds neither known value, both panels keep their layout visibility; a
        // null value would throw at the equals call below.
        loginType = getArguments().getString("logintype");
        // Runs before the panel switch so captchaUrl and showCaptcha from the intent are set when
        // switchToSmsLogin checks them.
        setupViews();
        if (loginType.equals("pwdLogin")) {
            switchToPwdLogin();
        } else if (loginType.equals("smsLogin")) {
            switchToSmsLogin();
        }
    }

    private void setupViews() {
        // Must come first: the hint, phone and captcha fields it fills are used by the steps
        // below.
        readIntentExtras();
        if (!TextUtils.isEmpty(hint)) {
            mEtPassword.setHint(hint);
        }
        mTvUserName.setText(getActivity().getIntent().getStringExtra("phone"));

        // The listener is never removed, so the view scrolls to y = 200 after every global layout
        // pass, not only the first.
        mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mScrollview.smoothScrollTo(0, 200);
            }
        });
        // Registered here and undone in onDestroyView, which pairs each view creation with one
        // unregistration.
        registerSmsObserver();

        setupInputListeners();

    }


    private void readIntentExtras() {
        phone = getActivity().getIntent().getStringExtra("phone");
        hint = getActivity().getIntent().getStringExtra("message");
        captchaUrl = getActivity().getIntent().getStringExtra("captchaUrl");
        captchaKey = getActivity().getIntent().getStringExtra("key");
        // A missing "show" extra leaves showCaptcha null, which the captcha checks treat as not
        // showing the captcha.
        showCaptcha = getActivity().getIntent().getStringExtra("show");
    }

    private void switchToSmsLogin() {
        MobclickAgent.onEvent(getActivity(), "sms_pwd");
        TCAgent.onEvent(getActivity(), "sms_pwd");
        type = "1";
        mLlSmsLogin.setVisibility(View.VISIBLE);
        mLlPwdLogin.setVisibility(View.GONE);
        // Only "1" shows the captcha area; the button reset uses countdownTotal, which is still 0
        // unless onCaptchaLoaded has already run.
        if (!Tool.isEmpty(showCaptcha) && showCaptcha.equals("1")) {
            setCodeButtonCountdown(false);
            mTvLoginCode.setText("获取验证码");
            mRlGraphCode.setVisibility(View.VISIBLE);
            // Memory and disk caches are both skipped, so each load fetches a new image even when
            // the URL is unchanged.
            Glide.with(this)
                    .load(captchaUrl)
                    .signature(new StringSignature("01"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.image_default)
                    .into(mIvGraphCode);

        }
        // Clears the other panel's input so a value typed for password login does not remain after
        // the switch.
        mEtPassword.setText("");

        // Each call adds new watchers instead of replacing the old ones; each watcher only
        // recomputes the button state.
        bindSmsTextWatchers();

    }

    private void switchToPwdLogin() {
        // Mirrors switchToSmsLogin: sets type, swaps panels and clears the SMS code field.
        type = "0";
        MobclickAgent.onEvent(getActivity(), "use_pwd");
        TCAgent.onEvent(getActivity(), "use_pwd");
        mLlSmsLogin.setVisibility(View.GONE);
        mLlPwdLogin.setVisibility(View.VISIBLE);
        mEtLoginCode.setText("");
    }

    @OnClick({R.id.et_graph_code, R.id.tv_login_code, R.id.tv_sms_login, R.id.tv_login, R.id.iv_graph_code, R.id.et_password, R.id.et_login_code, R.id.tv_login_more})
    public void onClick(View view) {
        // A click is handled only when Tool.isFastClick returns false, so rapid repeated taps are
        // dropped.
        if (!Tool.isFastClick()) {
            switch (view.getId()) {
                case R.id.iv_graph_code:
                    MobclickAgent.onEvent(getActivity(), "login_iv_graph_code");
                    TCAgent.onEvent(getActivity(), "login_iv_graph_code");
                    loadCaptchaImage();
                    break;
                case R.id.et_password:
                    MobclickAgent.onEvent(getActivity(), "login_et_password");
                    TCAgent.onEvent(getActivity(), "login_et_password");
                    break;
                case R.id.et_login_code:
                    MobclickAgent.onEvent(getActivity(), "login_et_login_code");
                    TCAgent.onEvent(getActivity(), "login_et_login_code");
                    break;
                case R.id.et_graph_code:
                    MobclickAgent.onEvent(getActivity(), "login_et_graph_code");
                    TCAgent.onEvent(getActivity(), "login_et_graph_code");
                    break;
                case R.id.tv_login:
                    if (type.equals("0")) {
                        MobclickAgent.onEvent(getActivity(), "pwd_login");
                        TCAgent.onEvent(getActivity(), "pwd_login");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "sms_pwd_login");
                        TCAgent.onEvent(getActivity(), "sms_pwd_login");
                    }

                    // Sends whatever the password field holds; the login button itself is enabled
                    // only while that field is non-empty.
                    mPresenter.login(phone, StringUtil.getText(mEtPassword));
                    // Reported at tap time, before the server answers, so it fires for failed
                    // attempts too.
                    TalkingDataAppCpa.onLogin(phone);
                    break;
                case R.id.tv_login_code:
                    MobclickAgent.onEvent(getActivity(), "login_code");
                    TCAgent.onEvent(getActivity(), "login_code");
                    requestLoginCode();
                    break;
                case R.id.tv_sms_login:
                    MobclickAgent.onEvent(getActivity(), "sms_login");
                    TCAgent.onEvent(getActivity(), "sms_login");
                    smsLoginPresenter.smsLogin(phone, StringUtil.getText(mEtLoginCode));
                    break;
                case R.id.tv_login_more:
                    if (type.equals("0")) {
                        MobclickAgent.onEvent(getActivity(), "pwd_login_more");
                        TCAgent.onEvent(getActivity(), "pwd_login_more");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "sms_login_more");
                        TCAgent.onEvent(getActivity(), "sms_login_more");
                    }
                    // The three sheet items share one pattern: log an event keyed by type, then
                    // act; the first and third items do the same navigation.
                    new ActionSheetDialog(getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                            .addSheetItem("切换账号", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            if (type.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "switch_account");
                                                TCAgent.onEvent(getActivity(), "switch_account");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_switch_account");
                                                TCAgent.onEvent(getActivity(), "sms_switch_account");
                                            }
                                            Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                                            // CLEAR_TOP with SINGLE_TOP reuses an existing
                                            // RegisterPhoneActivity below in the stack instead of
                                            // adding a second one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            getActivity().finish();
                                            // The keyboard is hidden through the password field's
                                            // window token, which stays valid while the view is
                                            // attached.
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);

                                        }
                                    })
                            .addSheetItem("找回密码", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            if (type.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "login_forget_pwd");
                                                TCAgent.onEvent(getActivity(), "login_forget_pwd");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_forget_pwd");
                                                TCAgent.onEvent(getActivity(), "sms_forget_pwd");
                                            }
                                            // Requests a code for the "find_pwd" scene with the
                                            // other arguments empty or "0"; the reply is handled
                                            // by this fragment's view callbacks.
                                            forgetPwdPresenter.requestForgetPwdCode(phone, "find_pwd", "", "0", "", "");
                                        }
                                    })
                            .addSheetItem("前往注册", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            if (type.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "register_phone");
                                                TCAgent.onEvent(getActivity(), "register_phone");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_register_phone");
                                                TCAgent.onEvent(getActivity(), "sms_register_phone");
                                            }
                                            Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            getActivity().finish();
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                                        }
                                    }).show();
                    break;
            }
        }
    }

    /**
     * 初始化短信登陆输入框监听
     */
    private void bindSmsTextWatchers() {

        // Both fields feed the same check, so typing in either one re-evaluates whether SMS login
        // may be tapped.
        mEtLoginCode.addTextChangedListener(new MyTextWatcher(t -> updateSmsButtonState()));

        mEtGraphCode.addTextChangedListener(new MyTextWatcher(t -> updateSmsButtonState()));

    }

    /**
     * 设置是否可以点击短信登陆
     */
    private void updateSmsButtonState() {
        // With a captcha, both the SMS code and the picture code are needed: code "1234" and empty
        // picture code keeps the button disabled. Without it, the SMS code alone is enough.
        if (!Tool.isEmpty(showCaptcha) && showCaptcha.equals("1")) {
            updateSmsButtonStateWithCaptcha();
        } else {
            updateSmsButtonStateSimple();
        }
    }

    private void updateSmsButtonStateWithCaptcha() {
        if (Tool.isEmpty(StringUtil.getText(mEtLoginCode)) || Tool.isEmpty(StringUtil.getText(mEtGraphCode))) {

            mTvSmsLogin.setEnabled(false);
        } else {
            mTvSmsLogin.setEnabled(true);
        }
    }

    private void updateSmsButtonStateSimple() {
        if (Tool.isEmpty(StringUtil.getText(mEtLoginCode))) {
            mTvSmsLogin.setEnabled(false);
        } else {
            mTvSmsLogin.setEnabled(true);
        }
    }

    private void setupInputListeners() {

        // The login button follows the password field: disabled while it is empty, enabled as soon
        // as it has text.
        mEtPassword.addTextChangedListener(new MyTextWatcher(t -> updateLoginButtonState()));

        KeyBordUtil.setupKeyboard(mEtPassword);
        KeyBordUtil.setupKeyboard(mEtLoginCode);
        KeyBordUtil.setupKeyboard(mEtGraphCode);
        // The checkbox state decides between showing the password in plain text and masking it.
        show_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //设置显示明文或者密文
            mEtPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Changing the transformation moves the cursor, so it is put back at the end of the
            // text.
            mEtPassword.setSelection(mEtPassword.getText().length());
        });

    }

    /**
     * 设置是否可以点击密码登陆
     */
    private void updateLoginButtonState() {
        if (Tool.isEmpty(StringUtil.getText(mEtPassword))) {
            mTvLogin.setEnabled(false);
        } else {
            mTvLogin.setEnabled(true);
        }
    }


    /**
     * 注册短信内容观察者
     */
    private void registerSmsObserver() {
        // The observer gets the handler so it can post its results to the main thread.
        smsObserver = new SmsObserver(handler);
        getActivity().getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
    }

    /**
     * 设置验证码倒计时和按钮颜色
     */
    private void setCodeButtonCountdown(boolean isCountdown) {
        // Both branches reset the counter; the true branch then starts ticking at once with a
        // message that needs no delay.
        countdown = countdownTotal;
        if (isCountdown) {
            handler.sendEmptyMessage(1);
            // From API 23 the color comes through ContextCompat; older versions use the Resources
            // call directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvLoginCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.global_label_color));
            } else {
                mTvLoginCode.setTextColor(getResources().getColor(R.color.global_label_color));
            }
            // The button stays disabled until the handler's last tick calls this method with
            // false.
            mTvLoginCode.setEnabled(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvLoginCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.global_blue_text));
            } else {
                mTvLoginCode.setTextColor(getResources().getColor(R.color.global_blue_text));
            }
            mTvLoginCode.setEnabled(true);
        }
    }


    @Override
    public void showLoading(String message) {
        App.loadingContent(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onPwdLoginSuccess(UserInfoBean data) {

        // Events are posted before finish so subscribers get them while the activity still exists.
        EventBus.getDefault().post(new LoginEvent(getActivity(),data));

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        // The same two events are sent after SMS login, so both success paths notify the rest of
        // the app the same way.
        EventBus.getDefault().post(new FragmentRefreshEvent(9));
        // The main screen shows the tab that needed login.
        EventBus.getDefault().post(new RefreshUIEvent(0));
        getActivity().finish();
    }

    @Override
    public void onSmsLoginSuccess(UserInfoBean data) {

        EventBus.getDefault().post(new LoginEvent(getActivity(), data));
        // Only the SMS path sets the analytics user id, the push alias and the stored login info;
        // password login skips these steps.
        GrowingIO.getInstance().setUserId("" + data.getUid());
        // The uid becomes a string through concatenation, and the push alias call is given the
        // constant sequence 1.
        JPushInterface.setAlias(getActivity(), 1, "" + data.getUid());
        saveLoginInfo(data);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        EventBus.getDefault().post(new FragmentRefreshEvent(9));
        // The main screen shows the tab that needed login.
        EventBus.getDefault().post(new RefreshUIEvent(0));
        getActivity().finish();
    }

    private void saveLoginInfo(UserInfoBean data) {
        // Both branches pass KeyConfig.BAIRONG_KEY, so the debug flag does not change the result.
        LoginInfo loginInfo = new LoginInfo();
        if (App.getConfig().isDebugMode()) {
            loginInfo.a(KeyConfig.BAIRONG_KEY);
        } else {
            loginInfo.a(KeyConfig.BAIRONG_KEY);
        }
        loginInfo.b("" + data.getUid());
        loginInfo.c(data.getUsername());
        loginInfo.d("");
    }

    @Override
    public void onCaptchaLoaded(CaptchaUrlBean response) {
        // A null response is ignored and leaves the current captcha and countdown unchanged.
        if (response != null) {
            // Besides the countdown length, the response replaces captchaUrl and showCaptcha, so
            // the next resume and refresh use these new values.
            countdownTotal = response.getExpireTime();
            captchaUrl = response.getCaptchaId();
            showCaptcha = response.getToken();
            // A token of "0" hides the captcha area; any value other than "0" or "1" leaves its
            // visibility unchanged.
            if (!Tool.isEmpty(showCaptcha) && showCaptcha.equals("0")) {
                mRlGraphCode.setVisibility(View.GONE);
            }
            // The captcha is shown only with token "1" and a session id other than "0", and only
            // then is captchaKey replaced by the request id.
            if (!Tool.isEmpty(showCaptcha) && showCaptcha.equals("1") && !"0".equals(response.getSessionId())) {
                captchaKey = response.getRequestId();
                mRlGraphCode.setVisibility(View.VISIBLE);
                mTvLoginCode.setText("获取验证码");

                // Same uncached load as in switchToSmsLogin, so the new captcha appears even if
                // the URL has not changed.
                Glide.with(this)
                        .load(captchaUrl)
                        .signature(new StringSignature("01"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.image_default)
                        .into(mIvGraphCode);
                bindSmsTextWatchers();
            }
            // Session id "10" re-enables the button with no countdown, "-10" only changes its
            // text, and any other value, null included, starts the countdown: expire time 60 gives
            // 60 one-second ticks.
            if ("10".equals(response.getSessionId())) {
                setCodeButtonCountdown(false);
            } else if (!Tool.isEmpty(response.getSessionId()) && response.getSessionId().equals("-10")) {
                mTvLoginCode.setText("重新获取");
            } else {
                setCodeButtonCountdown(true);
            }
            // The text shown in the toast comes from getCaptchaUrl().
            ToastUtil.showToast(response.getCaptchaUrl());
        }
    }

    @Override
    public void showError(String message, String url) {
        // Both overloads only show the message as a toast.
        ToastUtil.showToast(message);
    }

    @Override
    public void showError(String message, int code) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onCaptchaSent(CaptchaUrlBean response) {


        // This local captchaUrl hides the field of the same name, so the field keeps its value.
        String captchaUrl = response.getCaptchaId();
        String showVCode = response.getToken();
        String key = response.getRequestId();
        Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
        long timeL = response.getExpireTime();
        // Only a wait of 1 to 59 seconds produces the toast: 45 reports 45 seconds, while 0 or 60
        // show nothing. The screen below opens in every case.
        if (timeL > 0 && timeL < 60) {
            ToastUtil.showToast("验证码发送频繁，" + timeL + "秒后可点击获取");
        }
        // ForgetPwdActivity receives the phone under "username" and the countdown under "timeL".
        intent.putExtra("username", phone);
        intent.putExtra("captchaUrl", captchaUrl);
        intent.putExtra("timeL", timeL);
        intent.putExtra("show", showVCode);
        intent.putExtra("key", key);
        startActivity(intent);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
    }

    /**
     * 判断是否有图形验证码，若有就检查输入内容是否合法，再获取短信
     */
    private void requestLoginCode() {
        // When the captcha is shown, an empty picture code stops the request here, before anything
        // is sent.
        if (!Tool.isEmpty(showCaptcha) && showCaptcha.equals("1") && TextUtils.isEmpty(StringUtil.getText(mEtGraphCode))) {
            ToastUtil.showToast("请输入图形验证码");
            return;
        }
        // After a countdown has passed 1, the user picks the channel: the last argument is "1" for
        // voice and empty for SMS.
        if (voiceAvailable) {
            // The dialog is not cancelable, so the user must choose one of the two buttons.
            new AlertFragmentDialog.Builder(mActivity)
                    .setContent("您当前是否未收到短信？我们提供语音播报验证码的方式~")
                    .setRightBtnText("语音获取")
                    .setRightCallBack(() -> smsLoginCodePresenter.requestSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "1"))
                    .setLeftBtnText("短信获取")
                    .setLeftCallBack(() -> smsLoginCodePresenter.requestSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, ""))
                    .setCancelable(false)
                    .show();
        } else {
            // Sends the picture code and captchaKey as they are; both may be empty when no captcha
            // is in use.
            smsLoginCodePresenter.requestSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "login");
        TCAgent.onEvent(getActivity(), "login");
        // This runs on every resume, so the captcha image is fetched again each time the page
        // comes back. Without a captcha URL nothing is requested: a code is sent only on the
        // user's tap.
        if (!Tool.isEmpty(captchaUrl)) {
            loadCaptchaImage();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops queued countdown ticks so the handler does not touch views after they are
        // released.
        handler.removeCallbacksAndMessages(null);
        if (smsObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            // Setting the field to null makes a second call skip unregistering.
            smsObserver = null;
        }
        super.onDestroyView();
    }

    private void loadCaptchaImage() {
        // Without a captcha URL this requests an SMS login code instead of loading an image.
        if (!Tool.isEmpty(captchaUrl)) {
            // Tapping the captcha image lands here; since the caches are skipped, each tap loads a
            // fresh image.
            Glide.with(this)
                    .load(captchaUrl)
                    .signature(new StringSignature("01"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.image_default)
                    .into(mIvGraphCode);
        } else {
            smsLoginCodePresenter.requestSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "");
        }
    }

}
