/*
 * Runs the large-amount loan preparation screen, which takes its borrowing limits from the
 * launching intent and lets the user enter an amount and pick a repayment period. Each committed
 * amount or period change sends the calculation parameters to the main presenter, and
 * onCalcSuccess stores the money breakdown and repayment plan and shows them. Pressing apply
 * builds the request from that stored breakdown and first queries the custody account through a
 * second presenter. onQueryAccountSuccess then either submits the loan at once or shows a card
 * dialog whose confirm button may update the card through a third presenter. onApplySuccess routes
 * to the next screen, so a calculation must have succeeded before apply does anything.
 */
package com.jalrotro.xjx.ui.lend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.dialog.BigLendMoneyAlertDialog;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.lend.adapter.LoanDeadLineAdapter;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyRequestParams;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcMoneyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountBean;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountParams;
import com.jalrotro.xjx.ui.lend.bean.BigUpdateCardParams;
import com.jalrotro.xjx.ui.lend.bean.RepaymentPlanItemBean;
import com.jalrotro.xjx.ui.lend.contract.BigLendApplyContract;
import com.jalrotro.xjx.ui.lend.contract.BigQueryAccountContract;
import com.jalrotro.xjx.ui.lend.contract.BigUpdateCardContract;
import com.jalrotro.xjx.ui.lend.presenter.BigLendApplyPresenter;
import com.jalrotro.xjx.ui.lend.presenter.BigQueryAccountPresenter;
import com.jalrotro.xjx.ui.lend.presenter.BigUpdateCardPresenter;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.KeyBordUtil;
import com.jalrotro.xjx.util.SoftKeyBoardListener;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.util.ViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 大额放款
 */


public class LendPrepareBigActivity extends BaseActivity<BigLendApplyPresenter>
        implements BigLendApplyContract.View,BigQueryAccountContract.View,BigUpdateCardContract.View{

    @BindView(R.id.input_money_edit_text)
    EditText inputMoneyEditText;
    @BindView(R.id.money_end_text)
    TextView moneyEndText;
    @BindView(R.id.day_interest)
    TextView dayInterest;
    @BindView(R.id.all_interest_text)
    TextView allInterestText;
    @BindView(R.id.rv_loan_deadline)
    RecyclerView mRvLoanDeadline;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.real_money_text)
    TextView realMoneyText;

    //期数选择List
    private List<PeriodBean> periodList = new ArrayList<>();
    //记录输入的字体
    private Typeface amountTypeface;
    private LoanDeadLineAdapter mAdapter;
    private String alertMessage;
    /**
     * Set only in onQueryAccountSuccess; true when the account is open and its bound card matches
     * the card on file, which makes the dialog's confirm button update the card instead of opening
     * the bind page.
     */
    private boolean cardBound;
    /**
     * Read from the intent in initViews, then changed in place: its period follows the selected
     * grid item and its money follows the committed, rounded amount before each calc request.
     */
    private BigLendCalcParams calcParams;
    /**
     * Latest calculation result, null until the first onCalcSuccess; the help dialog and the apply
     * button both do nothing while it is null.
     */
    private BigLendCalcMoneyBean moneyInfo;
    private BigLendCalcBean calcBean;
    /**
     * Repayment plan from the last calculation, passed as is to RepaymentPlanActivity; it can
     * still be null if no calculation has returned yet.
     */
    private ArrayList<RepaymentPlanItemBean> repaymentPlan;
    private BigQueryAccountPresenter queryAccountPresenter;
    private BigUpdateCardPresenter updateCardPresenter;
    /**
     * Stays null unless both the bank name and the last four digits are present, in which case it
     * becomes, for example, "Bank (1234)".
     */
    private String bankName;
    private String bankId;
    /**
     * Built on each apply click and read later by onQueryAccountSuccess and submitApply, so both
     * submit whatever the most recent click prepared.
     */
    private BigLendApplyRequestParams params;


    /**
     * The extra key must match the one read in initViews, or calcParams comes back null and the
     * screen stays empty.
     */
    public static void start(Context context, BigLendCalcParams calcParams) {
        Intent intent = new Intent(context, LendPrepareBigActivity.class);
        intent.putExtra("KEY_PARAMS", calcParams);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_prepar_big;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        // The query and card presenters are created here and attached to this same view, so their
        // callbacks land in this activity; they must exist before apply is pressed.
        queryAccountPresenter = new BigQueryAccountPresenter();
        queryAccountPresenter.attachView(this);
        updateCardPresenter = new BigUpdateCardPresenter();
        updateCardPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so RefreshUIEvent can close this screen
        // while it is alive.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("借款");
        amountTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        initListeners();


        this.calcParams = (BigLendCalcParams) getIntent().getSerializableExtra("KEY_PARAMS");
        // Without parameters the method returns before the period grid and hint are set up, so
        // those views stay empty.
        if (calcParams == null) {
            return;
        }

        // Defaults the period to the minimum so it matches the grid item that initPeriods marks as
        // selected.
        calcParams.setPeriod(calcParams.getMinPeriods());

        bankId = calcParams.getBankId();
        if (!TextUtils.isEmpty(calcParams.getBank()) && !TextUtils.isEmpty(calcParams.getBankNumFour())) {
            bankName = calcParams.getBank() + " (" + calcParams.getBankNumFour() + ")";
        }
        bankText.setText(bankName);

        dayInterest.setText(calcParams.getDayInterest() + "%");

        initPeriods();

        updateMoneyHint();

    }


    /**
     * Shows a range such as "借款范围1000-5000元" when the limits differ; when max is not above min
     * only the max amount is shown as the starting sum.
     */
    private void updateMoneyHint() {
        if (calcParams.getMaxMoney() > calcParams.getMinMoney()) {
            inputMoneyEditText.setHint("借款范围" + calcParams.getMinMoney() + "-" + calcParams.getMaxMoney() + "元");
        } else {
            inputMoneyEditText.setHint(calcParams.getMaxMoney() + "元起借");
        }
    }

    private void clearMoneyHint() {
        inputMoneyEditText.setHint("");
    }


    private void initPeriods(){
        // One item per whole month count, inclusive at both ends: min 3 and max 12 give ten items.
        for (int p = calcParams.getMinPeriods(); p <= calcParams.getMaxPeriods(); p++) {
            PeriodBean periodBean = new PeriodBean(p);
            periodList.add(periodBean);
        }
        periodList.get(0).setSelected(true);

        mAdapter = new LoanDeadLineAdapter(this);
        // Three period buttons per row.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvLoanDeadline.setLayoutManager(manager);
        BaseQuickAdapter<PeriodBean, BaseViewHolder> quickAdapter =
                new BaseQuickAdapter<PeriodBean, BaseViewHolder>(R.layout.item_select_day, periodList) {
                    @Override
                    protected void convert(BaseViewHolder helper, final PeriodBean item) {
                        final TextView tvLoanDead = helper.getView(R.id.tv_loan_dead);
                        tvLoanDead.setSelected(item.selected);
                        tvLoanDead.setText(item.getPeriod() + "个月");
                        tvLoanDead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // A click on the already selected item is ignored, so no duplicate
                                // calc request is sent.
                                if (!item.getSelected()) {
                                    item.setSelected(true);

                                    // The new period is stored and a calculation requested before
                                    // the list is redrawn; the result arrives later in
                                    // onCalcSuccess.
                                    calcParams.setPeriod(item.getPeriod());
                                    requestCalc();

                                    // PeriodBean does not override equals, so this comparison is
                                    // by identity and clears every other item, keeping exactly one
                                    // selected.
                                    for (PeriodBean periodBean : mData) {
                                        if (!periodBean.equals(item)) {
                                            periodBean.setSelected(false);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }
                };
        mRvLoanDeadline.setAdapter(quickAdapter);

    }

    @OnClick({R.id.refund_layout, R.id.apply_btn, R.id.help_icon, R.id.input_money_layout})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.input_money_layout:   //点击弹出键盘
                // Opens the keyboard when anywhere in the amount row is tapped and puts the cursor
                // after the existing digits.
                KeyBordUtil.showKeyboard(inputMoneyEditText);
                String content = inputMoneyEditText.getText().toString();
                inputMoneyEditText.setSelection(content.length());
                break;
            case R.id.help_icon:
                // Shows repayment total, per-period amount and fee from the last calculation.
                if (moneyInfo != null) {
                    BigLendMoneyAlertDialog dialog = BigLendMoneyAlertDialog.newInstance(String.valueOf(moneyInfo.getRepaymentAmount()),String.valueOf(moneyInfo.getRepaymentEachPeriodAmount()),String.valueOf(moneyInfo.getFeeAmount()));
                    FragmentManager fm = getSupportFragmentManager();
                    dialog.show(fm, "");
                    if (VdsAgent.isRightClass("com/jalrotro/xjx/dialog/BigLendMoneyAlertDialog", "show",
                            "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                            "android/support/v4/app/DialogFragment")) {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "");
                    }
                }
                break;
            case R.id.refund_layout:
                // Only checks that some text was typed; the plan shown is the one from the last
                // finished calculation.
                if (inputMoneyEditText.getText().length() ==0){
                    ToastUtil.showToast("请输入金额");
                } else {
                    RepaymentPlanActivity.start(this, repaymentPlan);
                }
                break;
            case R.id.apply_btn:
                if (inputMoneyEditText.getText().length() ==0){
                    ToastUtil.showToast("请输入金额");
                } else {
                    // The request uses the amount and periods from the calculation result, not the
                    // raw text, so it matches what the server computed.
                    if (calcParams != null && moneyInfo != null) {
                        params = new BigLendApplyRequestParams();
                        params.setApplyAmount(String.valueOf(moneyInfo.getOrderAmount()));
                        params.setApplyPeriod(String.valueOf(moneyInfo.getPeriods()));
                        params.setApplyBank(String.valueOf(moneyInfo.getProductId()));
                        params.setApplyPhone(calcParams.getBankId());

                        // Sends the saved username, device id and session id; the answer comes
                        // back in onQueryAccountSuccess or onAccountError, and the loan is
                        // submitted only from there.
                        queryAccountPresenter.queryAccount(new BigQueryAccountParams(SpUtil.getString("username"), ViewUtil.getDeviceId(App.getContext()), SpUtil.getString("sessionid")));




                    }
                }


                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        // Only events of type 2 act here: the stored countdown flag is cleared and the screen
        // closes.
        if (2 == event.getType()) {
            SpUtil.putString("showCountDown","");
            finish();
        }
    }

    private void requestCalc() {
        mPresenter.calc(calcParams);
    }

    /**
     * 初始化输入框监听
     */
    private void initListeners() {
        final String startMoney = "0";
        inputMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or zero amount hides the unit suffix and brings back the hint; any
                // positive amount clears the hint and shows the suffix.
                if (s == null || s.length() <= 0 || (Integer.parseInt(s.toString()) <= Integer.parseInt(startMoney))) {
                    moneyEndText.setVisibility(View.GONE);
                    updateMoneyHint();
                } else {
                    clearMoneyHint();
                    moneyEndText.setVisibility(View.VISIBLE);
                }
            }
        });

        // 弹出的小键盘的回车键监听
        inputMoneyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = inputMoneyEditText.getText().toString();
                // Empty or zero input resets the total and hides the keyboard, returning true so
                // the action is consumed without a calculation.
                if (TextUtils.isEmpty(content) || Integer.parseInt(content) <= Integer.parseInt(startMoney)) {
                    allInterestText.setText("总利率 0元");

                    KeyBordUtil.hideKeyboard(inputMoneyEditText);//隐藏键盘
                    return true;
                }
                // The amount is clamped and rounded, written back into the field (which fires
                // afterTextChanged again) and only then sent for calculation.
                int money = roundMoney();

                inputMoneyEditText.setText("" + money);

                calcParams.setMoney(money);
                requestCalc();

                KeyBordUtil.hideKeyboard(inputMoneyEditText);//隐藏键盘
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });

        //弹出软键盘输入完成后
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShow(int height) {

            }

            // Hiding the keyboard commits the amount the same way as the enter key, so a single
            // edit may trigger both paths and two calc requests.
            @Override
            public void onKeyBoardHide(int height) {
                String content = inputMoneyEditText.getText().toString();
                if (TextUtils.isEmpty(content) || Integer.parseInt(content) <= Integer.parseInt(startMoney)) {
                    allInterestText.setText("总利率 0元");
                    return;
                }
                int money = roundMoney();

                inputMoneyEditText.setText("" + money);

                calcParams.setMoney(money);
                requestCalc();
            }
        });

    }

    /**
     * Clamps the typed amount to the allowed range, showing a toast when it does, then rounds up
     * to the next multiple of 100: with min 1000 and max 5000, 1234 becomes 1300, 500 becomes 1000
     * and 4000 stays 4000.
     */
    private int roundMoney() {
        int money = Integer.parseInt(inputMoneyEditText.getText().toString());
        if (money < calcParams.getMinMoney()) {
            ToastUtil.showToast("最低可借额度为" + calcParams.getMinMoney());
            money = calcParams.getMinMoney();
        } else if (money > calcParams.getMaxMoney()) {
            ToastUtil.showToast("最高可借额度为" + calcParams.getMaxMoney());
            money = calcParams.getMaxMoney();
        }
        int r = money % 100;
        return r == 0 ? money : money / 100 * 100 + 100;
    }

    /**
     * 申请动作
     * */
    @Override
    public void submitApply() {
        // Submits the params built by the latest apply click.
        mPresenter.submit(params);
    }

    /**
     * 大额银行卡状态
     * */
    @Override
    public void onQueryAccountSuccess(BigQueryAccountBean.ItemBean bean) {
        BigQueryAccountBean.ItemBean.QueryAccountRespBean accountResp = bean.getAccountResp();
        BigQueryAccountBean.ItemBean.QueryCardSupportRespBean cardResp = bean.getCardResp();
        String introUrl = bean.getIntroUrl();
        String bindUrl = bean.getBindUrl();


        //正常借款
        if (bean.getResultCode().equals("1")) {
            mPresenter.submit(params);
            return;
        }

        //银行卡状态检查


        String accountStatus = accountResp.getAccountStatus();
        String cardStatus = accountResp.getCardStatus();
        String boundCardId = accountResp.getBoundCardId();
        String bankCard = accountResp.getBankCardId();
        String supportFlag = cardResp.getSupportFlag();
        String name = maskedCardName(bankCard, accountResp.getBoundCardName());
        String boundCardLabel = maskedCardName(boundCardId, accountResp.getOtherCardName());


        // Open account, bound card and the card on file equal to the bound card: the user only has
        // to confirm, and confirming updates the card.
        if (accountStatus.equals("1") && cardStatus.equals("1") && boundCardId.equals(bankCard)) {   //存管开户 && 绑卡 && 已绑定的卡
            //状态正常的卡
            cardBound = true;
            alertMessage = "系统检测到您已绑定的" + name + "，在江西银行存管账户已开户，现将此卡指定为在本平台的唯一放款卡。请确认。";
        } else if (accountStatus.equals("1") && cardStatus.equals("1") && !boundCardId.equals(bankCard)) {        //存管开户 && 新绑卡 && 有效状态
            //已绑定了三方卡
            cardBound = false;
            alertMessage = "系统检测到您已绑定的" + boundCardLabel + "，在江西银行存管账户已开户，现将此卡指定为在本平台的唯一放款卡。请确认。";
        } else if (supportFlag.equals("1")) {
            //没有开通账户，有绑定的存管银行卡
            cardBound = false;
            alertMessage = "您已绑定的" + name + "，将作为在江西银行存管账户已开户，现将此卡指定为在本平台的唯一放款卡。请确认。";
        } else {
            //没有开通账户，有绑定的三方卡
            cardBound = false;
            // Any other case tells the user the card type is not supported and asks them to bind a
            // new card.
            alertMessage = "您已绑定的" + name + "，存管业务不支持此类账户。为了不影响您的借款发放，请重新绑卡开通存管账户。";
        }

        // The card id and bank id from the account response are passed on so that a confirmed
        // update targets that card.
        showBindCardDialog(alertMessage, bindUrl, introUrl, cardBound, accountResp.getBankCardId(), accountResp.getBankId());


    }

    /**
     * 银行卡名称提取
     * */
    private String maskedCardName(String bankCard, String bankName) {
        // An empty card number yields just the bank name; otherwise the first four and last three
        // digits are kept around seven asterisks, so "1234567890123456" with bank name B becomes
        // "1234*******456的B".
        String name = "";
        if (Tool.isEmpty(bankCard)) {
            name += bankName;
        } else {
            name = bankCard.substring(0, 4) + "*******" + bankCard.substring(bankCard.length() - 3) + "的" + bankName;
        }
        return name;
    }

    /**
     * 存管确认对话框
     * */
    private void showBindCardDialog(String alertMessage, final String bindUrl, final String introUrl, final boolean cardBound, final String cardId, final String accountId) {
        // The left button always opens the introduction page; what the right button does depends
        // on cardBound.
        new AlertFragmentDialog.Builder(mContext)
                .setContent(alertMessage)
                .setLeftBtnText("了解存管")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        startActivity(new Intent(LendPrepareBigActivity.this, WebViewActivity.class).putExtra("url", introUrl));
                    }
                })
                .setRightBtnText("确认")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // A matching bound card only needs an update request; any other case sends
                        // the user to the binding web page.
                        if (cardBound) {
                            updateCardPresenter.updateCard(new BigUpdateCardParams(cardId, accountId));
                        } else {
                            startActivity(new Intent(LendPrepareBigActivity.this, WebViewActivity.class).putExtra("url", bindUrl));
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 状态Callback
     * */
    @Override
    public void showLoading(String msg) {
        // Loading, hiding and errors are shared by all three presenters since each attaches this
        // activity as its view.
        App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String code) {
        ToastUtil.showToast(msg);
    }

    /**
     * 利率Callback
     * */
    @Override
    public void onCalcSuccess(BigLendCalcBean baseBean) {
        // The cast assumes the plan list is an ArrayList so it can go into the repayment plan
        // screen.
        moneyInfo = baseBean.getMoneyInfo();
        repaymentPlan = (ArrayList<RepaymentPlanItemBean>) baseBean.getRepaymentPlan();
        this.calcBean = baseBean;

        showCalcResult();
    }

    private void showCalcResult(){
        if (moneyInfo != null) {
            realMoneyText.setText(String.valueOf(moneyInfo.getPaymentAmount()) + "元");
            // The pattern always gives two decimals, so 12.5 shows as "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            allInterestText.setText("总利息: "+ df.format(moneyInfo.getInterestAmount())  + "元");
            // The day rate from the result replaces the initial rate from the intent parameters.
            dayInterest.setText(String.valueOf(moneyInfo.getDayRate()) + "%");
        }
    }

    /**
     * 大额申请页面，下一步
     */
    @Override
    public void onApplySuccess(BigLendApplyBean baseBean) {
        // Only code "00" moves on; any other code shows the server's message.
        if ("00".equals(baseBean.getCode())) {

            // speedOpenBig "0" opens the confirmation screen and "1" opens the web flow; any other
            // value does nothing.
            if (calcParams.getSpeedOpenBig().equals("0")){
                LendConfirmBigActivity.start(this,moneyInfo,baseBean,calcParams,bankId, calcParams.getRealPayPwdStatus());
            } else if (calcParams.getSpeedOpenBig().equals("1")){
                // The web URL carries the calculated order amount, the periods and type=1 as query
                // parameters.
                WebViewActivity.startWithBigLend(
                        this,
                        calcParams.getSpeedUrl() + "?borrowMoney=" + calcBean.getMoneyInfo().getOrderAmount() +
                                "&period=" + calcBean.getMoneyInfo().getPeriods() + "&type=1"
                        , moneyInfo, baseBean, calcParams, bankId, calcParams.getRealPayPwdStatus());
            }
        } else {
            ToastUtil.showToast(baseBean.getMsg());
        }
    }

    /**
     * 错误Callback
     * */
    @Override
    public void onAccountError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onCardError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * One selectable month count in the period grid; the selected flag is changed only by the
     * click handler in initPeriods, which keeps a single item selected.
     */
    private static class PeriodBean{

        public PeriodBean(int period){
            this.period = period;
        }

        private int period;
        private boolean selected;

        public int getPeriod() {
            return period;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
