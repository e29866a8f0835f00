/*
 * Runs a login screen for a phone number taken from the hosting activity's intent, showing either
 * a password panel or an SMS-code panel according to the "logintype" argument that newInstance
 * stores. initPresenters attaches this fragment as the view of four presenters, and their replies
 * come back through the contract callbacks. onLoginSuccess and onSmsLoginSuccess end the activity,
 * onCaptchaLoaded updates the graphic captcha and the resend button, and onForgetPwdCaptcha opens
 * the password-reset screen. The resend countdown and the SMS autofill share one handler: message
 * 1 is the one-second tick and message 10 copies a code seen by the SMS observer into the code
 * field. Most taps also report analytics events whose names depend on which panel is active.
 */
package com.jalrotro.jdx.ui.login.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bairong.mobile.bean.LoginInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.app.App;
import com.jalrotro.jdx.base.BaseFragment;
import com.jalrotro.jdx.config.KeyConfig;
import com.jalrotro.jdx.dialog.ActionSheetDialog;
import com.jalrotro.jdx.dialog.AlertFragmentDialog;
import com.jalrotro.jdx.events.FragmentRefreshEvent;
import com.jalrotro.jdx.events.LoginEvent;
import com.jalrotro.jdx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.jdx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.jdx.ui.login.activity.SmsObserver;
import com.jalrotro.jdx.ui.login.bean.CaptchaUrlBean;
import com.jalrotro.jdx.ui.login.contract.ForgetPwdContract;
import com.jalrotro.jdx.ui.login.contract.GetSmsLoginCodeContract;
import com.jalrotro.jdx.ui.login.contract.LoginContract;
import com.jalrotro.jdx.ui.login.contract.SmsLoginContract;
import com.jalrotro.jdx.ui.login.presenter.ForgetPwdPresenter;
import com.jalrotro.jdx.ui.login.presenter.GetSmsLoginCodePresenter;
import com.jalrotro.jdx.ui.login.presenter.LoginPresenter;
import com.jalrotro.jdx.ui.login.presenter.SmsLoginPresenter;
import com.jalrotro.jdx.ui.my.bean.UserInfoBean;
import com.jalrotro.jdx.util.KeyBordUtil;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;
import com.jalrotro.jdx.util.Tool;
import com.jalrotro.jdx.widget.MyTextWatcher;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class LoginFragment extends BaseFragment<LoginPresenter>
        implements ForgetPwdContract.View, GetSmsLoginCodeContract.View, LoginContract.View, SmsLoginContract.View {
    @BindView(R.id.tv_sms_login)
    TextView mTvSmsLogin;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_login_more)
    TextView mTvLoginMore;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_login_code)
    TextView mTvLoginCode;
    @BindView(R.id.ll_sms_login)
    LinearLayout mLlSmsLogin;
    @BindView(R.id.ll_pwd_login)
    LinearLayout mLlPwdLogin;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    /**
     * Intent extra "phone", sent with every password login, SMS login, code request and
     * password-reset request made here.
     */
    private String phone;
    /**
     * Intent extra "message"; initViews uses it as the password hint only when it is non-empty at
     * that moment.
     */
    private String hintMessage = "";
    /**
     * Length of the resend countdown in seconds, taken from the last captcha reply; each handler
     * tick stands for one second.
     */
    private long captchaTotalTime;
    /**
     * Seconds left in the running countdown; every setCaptchaCountdown call resets it to
     * captchaTotalTime, and each message 1 lowers it by one.
     */
    private long captchaRemainingTime;
    private SmsObserver smsObserver;
    private Uri smsUri = Uri.parse("content://sms/");
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;
    @BindView(R.id.rl_graph_code)
    LinearLayout mRlGraphCode;
    /**
     * "0" while the password panel is active and "1" for the SMS panel; it only chooses which
     * analytics event names the taps report.
     */
    private String loginType = "0";
    private String captchaUrl;
    /**
     * "1" means the graphic captcha row is in use, so it must be filled before an SMS code is
     * requested and before the SMS login button is enabled; replaced by intent extra "show" and by
     * each captcha reply.
     */
    private String showCaptcha = "0";
    /**
     * Sent together with the typed graphic captcha text on every SMS code request.
     */
    private String captchaKey;
    private ForgetPwdPresenter forgetPwdPresenter;
    private GetSmsLoginCodePresenter smsCodePresenter;
    private SmsLoginPresenter smsLoginPresenter;
    @BindView(R.id.show_pwd)
    CheckBox show_pwd;
    /**
     * Turned on once the countdown reaches its last second; from then on requestSmsCode offers a
     * voice code. Nothing in this class sets it back to false.
     */
    private boolean canUseVoiceCode = false;
    /**
     * Overwritten in initData by the "logintype" argument; "pwdLogin" and "smsLogin" are the only
     * values acted on.
     */
    private String loginMode = "pwdLogin";

    /**
     * The string is stored under "logintype", which initData reads back to choose the panel.
     */
    public static Fragment newInstance(String data) {
        LoginFragment subFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("logintype", data);
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenters() {
        // All four presenters share this fragment as their view, so each of their replies lands in
        // one of the contract methods below.
        presenter.attachView(LoginFragment.this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(LoginFragment.this);
        smsCodePresenter = new GetSmsLoginCodePresenter();
        smsCodePresenter.attachView(LoginFragment.this);
        smsLoginPresenter = new SmsLoginPresenter();
        smsLoginPresenter.attachView(LoginFragment.this);
    }

    @Override
    public void initData() {
        // Any value other than "pwdLogin" or "smsLogin" leaves both panels with the visibility the
        // layout gives them.
        loginMode = getArguments().getString("logintype");
        // initViews runs before the panel is chosen because its readIntentExtras call fills
        // showCaptcha and captchaUrl, which showSmsLogin checks.
        initViews();
        if (loginMode.equals("pwdLogin")) {
            showPwdLogin();
        } else if (loginMode.equals("smsLogin")) {
            showSmsLogin();
        }
    }


    private void initViews() {
        if (!TextUtils.isEmpty(hintMessage)) {
            mEtPassword.setHint(hintMessage);
        }
        mTvUserName.setText(getActivity().getIntent().getStringExtra("phone"));
        // The listener is not removed, so every layout pass, such as the soft keyboard opening,
        // scrolls the form back to y = 200 pixels.
        mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollview.smoothScrollTo(0, 200);
            }
        });
        // Pairs with the unregister in onDestroyView.
        registerSmsObserver();
        setupPasswordInput();
        readIntentExtras();
    }

    private void readIntentExtras() {
        phone = getActivity().getIntent().getStringExtra("phone");
        hintMessage = getActivity().getIntent().getStringExtra("message");
        captchaUrl = getActivity().getIntent().getStringExtra("captchaUrl");
        captchaKey = getActivity().getIntent().getStringExtra("key");
        showCaptcha = getActivity().getIntent().getStringExtra("show");
    }


    /**
     * When the "show" extra is "1", the code button is first re-enabled with blue text and the
     * graphic captcha image is fetched before the panel is used.
     */
    private void showSmsLogin() {
        MobclickAgent.onEvent(getActivity(), "sms_pwd");
        TCAgent.onEvent(getActivity(), "sms_pwd");
        loginType = "1";
        mLlSmsLogin.setVisibility(View.VISIBLE);
        mLlPwdLogin.setVisibility(View.GONE);
        if (!Tool.isNull(showCaptcha) && showCaptcha.equals("1")) {
            setCaptchaCountdown(false);
            mTvLoginCode.setText("获取验证码");
            mRlGraphCode.setVisibility(View.VISIBLE);
            // A fixed signature with both Glide caches skipped makes every load fetch captchaUrl
            // again, so the server can return a fresh captcha at the same address.
            Glide.with(this).load(captchaUrl).signature(new StringSignature("01")).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).b(R.drawable.image_default).into(mIvGraphCode);
        }
        mEtPassword.setText("");
        // The SMS login button only starts following its input fields once this panel has been
        // shown or a captcha reply binds the watchers.
        bindCodeWatchers();
    }

    /**
     * Switches to the password panel and clears any SMS code typed on the other panel.
     */
    private void showPwdLogin() {
        this.loginType = "0";
        MobclickAgent.onEvent(getActivity(), "use_pwd");
        TCAgent.onEvent(getActivity(), "use_pwd");
        mLlSmsLogin.setVisibility(View.GONE);
        mLlPwdLogin.setVisibility(View.VISIBLE);
        mEtLoginCode.setText("");
    }

    @OnClick({R.id.et_graph_code, R.id.iv_graph_code, R.id.et_password,
            R.id.tv_login, R.id.et_login_code, R.id.tv_login_code, R.id.tv_sms_login, R.id.tv_login_more})
    @Instrumented
    public void onClick(final View view) {
        // Makes sure only the first VdsAgent class check that matches reports the action sheet.
        int shown = 0;
        VdsAgent.onClick(this, view);
        // Taps that Tool.isFastClick rejects do nothing, including login and code requests, which
        // limits repeated submissions.
        if (!Tool.isFastClick()) {
            switch (view.getId()) {
                case R.id.et_graph_code:
                    MobclickAgent.onEvent(getActivity(), "login_et_graph_code");
                    TCAgent.onEvent(getActivity(), "login_et_graph_code");
                    break;
                case R.id.iv_graph_code:
                    MobclickAgent.onEvent(getActivity(), "login_iv_graph_code");
                    TCAgent.onEvent(getActivity(), "login_iv_graph_code");
                    refreshCaptcha();
                    break;
                case R.id.et_password:
                    MobclickAgent.onEvent(getActivity(), "login_et_password");
                    TCAgent.onEvent(getActivity(), "login_et_password");
                    break;
                case R.id.et_login_code:
                    MobclickAgent.onEvent(getActivity(), "login_et_login_code");
                    TCAgent.onEvent(getActivity(), "login_et_login_code");
                    break;
                case R.id.tv_login:
                    if (loginType.equals("0")) {
                        MobclickAgent.onEvent(getActivity(), "pwd_login");
                        TCAgent.onEvent(getActivity(), "pwd_login");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "sms_pwd_login");
                        TCAgent.onEvent(getActivity(), "sms_pwd_login");
                    }
                    // The reply comes back through the LoginContract.View callbacks,
                    // onLoginSuccess on success.
                    presenter.login(phone, StringUtil.getText(mEtPassword));
                    TalkingDataAppCpa.onLogin(phone);
                    break;
                case R.id.tv_sms_login:
                    MobclickAgent.onEvent(getActivity(), "sms_login");
                    TCAgent.onEvent(getActivity(), "sms_login");
                    // Submits the typed SMS code; success arrives in onSmsLoginSuccess.
                    smsLoginPresenter.smsLogin(phone, StringUtil.getText(mEtLoginCode));
                    break;
                case R.id.tv_login_code:
                    MobclickAgent.onEvent(getActivity(), "login_code");
                    TCAgent.onEvent(getActivity(), "login_code");
                    // requestSmsCode may stop with a toast when the graphic captcha is required
                    // but empty.
                    requestSmsCode();
                    break;

                case R.id.tv_login_more:
                    if (loginType.equals("0")) {
                        MobclickAgent.onEvent(getActivity(), "pwd_login_more");
                        TCAgent.onEvent(getActivity(), "pwd_login_more");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "sms_login_more");
                        TCAgent.onEvent(getActivity(), "sms_login_more");
                    }
                    // Of the three items, the first and third both open RegisterPhoneActivity and
                    // close this screen, and the second requests a password-reset captcha whose
                    // reply arrives in onForgetPwdCaptcha.
                    ActionSheetDialog dialog = new ActionSheetDialog(getActivity())
                            .build()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .addItem("切换账号", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (loginType.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "switch_account");
                                                TCAgent.onEvent(getActivity(), "switch_account");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_switch_account");
                                                TCAgent.onEvent(getActivity(), "sms_switch_account");
                                            }
                                            Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                                            // CLEAR_TOP with SINGLE_TOP reuses a
                                            // RegisterPhoneActivity already in the task and drops
                                            // the activities above it, rather than stacking a new
                                            // copy.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            getActivity().finish();
                                            // The keyboard is dismissed through the password
                                            // field's window token after finish has been
                                            // requested.
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                                        }
                                    })
                            .addItem("找回密码", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (loginType.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "login_forget_pwd");
                                                TCAgent.onEvent(getActivity(), "login_forget_pwd");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_forget_pwd");
                                                TCAgent.onEvent(getActivity(), "sms_forget_pwd");
                                            }
                                            // No screen is opened here; ForgetPwdActivity starts
                                            // only when the reply reaches onForgetPwdCaptcha.
                                            forgetPwdPresenter.getCaptcha(phone, "find_pwd", "","0","","");
                                        }
                                    })
                            .addItem("前往注册", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            if (loginType.equals("0")) {
                                                MobclickAgent.onEvent(getActivity(), "register_phone");
                                                TCAgent.onEvent(getActivity(), "register_phone");
                                            } else {
                                                MobclickAgent.onEvent(getActivity(), "sms_register_phone");
                                                TCAgent.onEvent(getActivity(), "sms_register_phone");
                                            }
                                            Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            getActivity().finish();
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
                                        }
                                    });
                    dialog.show();
                    // GrowingIO 对弹窗显示的埋点
                    if (VdsAgent.isRightClass("com/jalrotro/jdx/dialog/ActionSheetDialog", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) (Object) dialog);
                        shown = 1;
                    }
                    // Each later check runs only while shown is still 0, so one display is
                    // reported at most once.
                    if (shown == 0 && VdsAgent.isRightClass("com/jalrotro/jdx/dialog/ActionSheetDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) dialog);
                        shown = 1;
                    }
                    if (shown == 0 && VdsAgent.isRightClass("com/jalrotro/jdx/dialog/ActionSheetDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                        shown = 1;
                    }
                    if (shown == 0 && VdsAgent.isRightClass("com/jalrotro/jdx/dialog/ActionSheetDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                    }
                    break;
            }
        }

    }


    /**
     * Each call adds another pair of watchers; since they all run the same check, repeated calls
     * only repeat the work and leave the button state unchanged.
     */
    private void bindCodeWatchers() {
        mEtLoginCode.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String text) {
                updateSmsButtonState();
            }
        }));
        mEtGraphCode.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String text) {
                updateSmsButtonState();
            }
        }));

    }

    /**
     * The rule is picked from showCaptcha at each keystroke, so a captcha reply that turns the
     * graphic row on or off changes the rule for the next edit.
     */
    private void updateSmsButtonState() {
        if (!Tool.isNull(showCaptcha) && showCaptcha.equals("1")) {
            updateSmsButtonWithGraphCode();
        } else {
            updateSmsButtonWithoutGraphCode();
        }
    }


    /**
     * Example: with SMS code "123456" typed and the graphic field empty, the SMS login button
     * stays disabled until a character goes into the graphic field.
     */
    private void updateSmsButtonWithGraphCode() {
        if (Tool.isNull(StringUtil.getText(mEtLoginCode))
                || Tool.isNull(StringUtil.getText(mEtGraphCode))) {
            mTvSmsLogin.setEnabled(false);
        } else {
            mTvSmsLogin.setEnabled(true);
        }
    }

    /**
     * Without a graphic captcha only the SMS code field has to be non-empty.
     */
    private void updateSmsButtonWithoutGraphCode() {
        if (Tool.isNull(StringUtil.getText(mEtLoginCode))) {
            mTvSmsLogin.setEnabled(false);
        } else {
            mTvSmsLogin.setEnabled(true);
        }
    }

    /**
     * Wires the password field to the login button state, sets up the keyboard for the three
     * inputs, and connects the show-password checkbox.
     */
    private void setupPasswordInput() {
        mEtPassword.addTextChangedListener(new MyTextWatcher(new Action1<String>() {
            @Override
            public void call(String text) {
                updateLoginButtonState();
            }
        }));

        KeyBordUtil.setupKeyboard(mEtPassword);
        KeyBordUtil.setupKeyboard(mEtLoginCode);
        KeyBordUtil.setupKeyboard(mEtGraphCode);
        show_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Checked shows the password as plain text; unchecked masks it again.
                mEtPassword.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Places the cursor after the last character once the transformation has been
                // swapped, so typing continues at the end.
                mEtPassword.setSelection(mEtPassword.getText().length());
            }
        });
    }

    private void updateLoginButtonState() {

        // The login button is enabled only while Tool.isNull does not report the password text as
        // empty.
        if (Tool.isNull(StringUtil.getText(mEtPassword))) {
            mTvLogin.setEnabled(false);
        } else {
            mTvLogin.setEnabled(true);
        }
    }

    private void registerSmsObserver() {
        smsObserver = new SmsObserver(handler);
        getActivity().getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    @Override
    public void onDestroyView() {
        // Drops pending countdown ticks and autofill messages so the handler does not write to
        // views that are being torn down.
        handler.removeCallbacksAndMessages(null);
        // The getActivity check guards the case where the fragment is already detached; clearing
        // the field makes a second call do nothing.
        if (smsObserver != null && getActivity() != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(getActivity(), title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void onSmsLoginSuccess(UserInfoBean t) {
        // Sends the same LoginEvent and FragmentRefreshEvent(9) as onLoginSuccess, but skips the
        // GrowingIO user id, JPush alias and saveLoginInfo steps.
        EventBus.getDefault().c(new LoginEvent(getActivity(), t));
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        EventBus.getDefault().c(new FragmentRefreshEvent(9));
        getActivity().finish();
    }


    @Override
    public void onLoginSuccess(UserInfoBean t) {
        EventBus.getDefault().c(new LoginEvent(getActivity(), t));
        // The uid is turned into a string by appending an empty string and used as both the
        // GrowingIO user id and the JPush alias, with sequence number 1.
        GrowingIO.getInstance().setUserId(t.getUid() + "");
        JPushInterface.setAlias(getActivity(), 1, t.getUid() + "");
        saveLoginInfo(t);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        EventBus.getDefault().c(new FragmentRefreshEvent(9));
        // The activity is finished only after both events have been handed to EventBus and the
        // keyboard hidden.
        getActivity().finish();
    }


    /*
    * 组装登录信息
    * */
    private void saveLoginInfo(UserInfoBean t) {
        LoginInfo loginInfo = new LoginInfo();
        // The debug and release branches both pass KeyConfig.merchantIdM.
        if (App.getConfig().isDebug()) {
            loginInfo.a(KeyConfig.merchantIdM);
        } else {
            loginInfo.a(KeyConfig.merchantIdM);
        }
        loginInfo.b(t.getUid() + "");
        loginInfo.c(t.getUsername());
        loginInfo.d("");
    }


    @Override
    public void showError(String errorMsg, int code) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onCaptchaLoaded(CaptchaUrlBean bean) {
        // A null reply is ignored entirely, with no toast and no change to the button or captcha
        // row.
        if (bean != null) {
            // The time, URL and show flag are stored before any branch, so later taps and
            // refreshCaptcha use the values from this reply.
            captchaTotalTime = bean.getTime();
            captchaUrl = bean.getCaptchaUrl();
            showCaptcha = bean.getIs_show_captcha();
            // A null or unrecognised show value leaves the graphic row as it was.
            if (!Tool.isNull(showCaptcha) && showCaptcha.equals("0")) {/*不显示验证码*/
                mRlGraphCode.setVisibility(View.GONE);
            }
            // A reply code of "0" keeps the old captcha key and row state even when the show flag
            // is "1".
            if (!Tool.isNull(showCaptcha) && showCaptcha.equals("1") && !"0".equals(bean.getCode())) {
                captchaKey = bean.getRCaptchaKey();
                mRlGraphCode.setVisibility(View.VISIBLE);
                mTvLoginCode.setText("获取验证码");
                Glide.with(this).load(captchaUrl).signature(new StringSignature("01"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).b(R.drawable.image_default).into(mIvGraphCode);
                // Binds the watchers again so the SMS button follows the newly shown graphic
                // field; see bindCodeWatchers about repeated calls.
                bindCodeWatchers();
            }

            // Example: time 60 with a code other than "10" or "-10" starts a 60-second countdown;
            // "10" re-enables the button with no countdown; "-10" only changes the label and
            // leaves the button state alone.
            if ("10".equals(bean.getCode())) {
                setCaptchaCountdown(false);
            } else if (!Tool.isNull(bean.getCode()) && bean.getCode().equals("-10")) {
                mTvLoginCode.setText("重新获取");
            } else {
                setCaptchaCountdown(true);
            }
            // The server message is toasted for every non-null reply, whichever branch ran.
            ToastUtil.showToast(bean.getMessage());
        }
    }


    @Override
    public void onForgetPwdCaptcha(CaptchaUrlBean bean) {
        // These locals hide the fields of the same names, so the fragment's own captchaUrl,
        // captchaKey and captchaTotalTime keep their values.
        String captchaUrl = bean.getCaptchaUrl();
        String show = bean.getIs_show_captcha();
        String captchaKey = bean.getRCaptchaKey();
        Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
        long captchaTotalTime = bean.getTime();
        // Example: time 45 toasts that the code was sent too often and can be requested after 45
        // seconds; 0 or 60 and above toast nothing, but the time is passed on as "timeL" in every
        // case.
        if (captchaTotalTime > 0 && captchaTotalTime < 60) {
            ToastUtil.showToast("验证码发送频繁，" + captchaTotalTime + "秒后可点击获取");
        }
        intent.putExtra("username", phone);
        intent.putExtra("captchaUrl", captchaUrl);
        intent.putExtra("timeL", captchaTotalTime);
        intent.putExtra("show", show);
        intent.putExtra("key", captchaKey);
        startActivity(intent);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
    }

    private void requestSmsCode() {
        // The graphic captcha text is required only while showCaptcha is "1"; otherwise an empty
        // field is sent as it is.
        if (!Tool.isNull(showCaptcha) && showCaptcha.equals("1")) {
            if (TextUtils.isEmpty(StringUtil.getText(mEtGraphCode))) {
                ToastUtil.showToast("请输入图形验证码");
                return;
            }
        }
        // Once canUseVoiceCode is on, the user chooses between a voice code, sent with last
        // argument "1", and a normal SMS code, sent with "".
        if (canUseVoiceCode) {
            new AlertFragmentDialog.Builder(context)
                    .setContent("您当前是否未收到短信？我们提供语音播报验证码的方式~")
                    .setRightBtnText("语音获取")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void dialogRightBtnClick() {
                            smsCodePresenter.getSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "1");
                        }
                    })
                    .setLeftBtnText("短信获取")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void dialogLeftBtnClick() {
                            smsCodePresenter.getSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "");
                        }
                    }).setCancel(false).build();
        } else {
            smsCodePresenter.getSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "");
        }
    }


    /**
     * true starts the countdown from captchaTotalTime, greys the button, disables it and sends the
     * first tick at once; false gives blue text and enables the button. Both reset
     * captchaRemainingTime.
     */
    private void setCaptchaCountdown(boolean flag) {
        captchaRemainingTime = captchaTotalTime;
        if (flag) {
            handler.sendEmptyMessage(1);
            // From API 23 the colour is read through ContextCompat; older versions use
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvLoginCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.global_label_color));
            } else {
                mTvLoginCode.setTextColor(getResources().getColor(R.color.global_label_color));
            }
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
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only on first display.
        MobclickAgent.onEvent(getActivity(), "login");
        TCAgent.onEvent(getActivity(), "login");
        // Without a captcha URL nothing is requested: a code is sent only on the user's tap.
        if (!Tool.isNull(captchaUrl)) {
            refreshCaptcha();
        }
    }

    /**
     * With no captcha URL yet, an SMS code request is sent instead, and its reply in
     * onCaptchaLoaded supplies the URL.
     */
    private void refreshCaptcha() {
        // Uses the same no-cache load as showSmsLogin, so tapping the image or resuming shows a
        // new captcha.
        if (!Tool.isNull(captchaUrl)) {
            Glide.with(this).load(captchaUrl).signature(new StringSignature("01"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).b(R.drawable.image_default).into(mIvGraphCode);
        } else {
            smsCodePresenter.getSmsLoginCode(phone, StringUtil.getText(mEtGraphCode), captchaKey, "");
        }
    }

    /**
     * The no-argument Handler runs on the Looper of the thread that creates the fragment, where
     * the view updates below are made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example with captchaRemainingTime 3: shows "3s后重试" and falls to 2, shows
                    // "2s后重试" and falls to 1, shows "1s后重试" and falls to 0, then the next tick
                    // re-enables the button with "重新获取".
                    if (captchaRemainingTime > 0) {
                        mTvLoginCode.setText(captchaRemainingTime + "s后重试");
                        // The next tick is queued before the decrement, so the label always shows
                        // the value from before this second passed.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        captchaRemainingTime--;
                        // Becomes true right after "2s后重试" is shown, so the voice option is
                        // available on the next tap.
                        if (captchaRemainingTime == 1) {
                            canUseVoiceCode = true;
                        }
                    } else {
                        setCaptchaCountdown(false);
                        mTvLoginCode.setText("重新获取");
                    }
                    break;
                case 10:
                    // 短信验证码自动填入
                    mEtLoginCode.setText(smsObserver.code);
                    // Puts the cursor after the filled code.
                    mEtLoginCode.setSelection(smsObserver.code.length());
                    break;
                default:
                    // Any other message number just re-enables the code button with blue text.
                    setCaptchaCountdown(false);
                    break;
            }
        }
    };

}
