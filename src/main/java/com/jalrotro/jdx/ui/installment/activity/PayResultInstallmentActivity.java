package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.installment.bean.ToMallFragmentEvent;
import com.jalrotro.jdx.ui.installment.bean.ToMallOrderListEvent;
import com.jalrotro.jdx.util.EventUtils;

/**
 * 功能：支付结果
 */
public class PayResultInstallmentActivity extends BaseActivity implements View.OnClickListener {
    private static final String ARG_MONEY = "ARG_MONEY";
    private static final String ARG_ORDER_ID = "ARG_ORDER_ID";
    private double amount;
    private long orderId;

    /**
     * Both values travel as intent extras and are read back in initData.
     */
    public static void start(Context context, double amount, long orderId) {
        Intent intent = new Intent(context, PayResultInstallmentActivity.class);
        intent.putExtra(ARG_MONEY, amount);
        intent.putExtra(ARG_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.continue_buy_text)
    TextView continueBuyText;
    @BindView(R.id.see_order_text)
    TextView seeOrderText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_installment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("支付结果");
        // Missing extras fall back to 0 for the amount and -1 for the order id.
        amount = getIntent().getDoubleExtra(ARG_MONEY, 0);
        orderId = getIntent().getLongExtra(ARG_ORDER_ID, -1);

        // The double is appended directly, so 12.5 shows as "￥12.5" and 100 as "￥100.0".
        moneyText.setText(String.valueOf("￥" + amount));
        setListeners();
    }

    private void setListeners() {
        continueBuyText.setOnClickListener(this);
        seeOrderText.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives the click before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.continue_buy_text:
                // The event is posted before finish so listeners can switch screens as this one
                // closes.
                EventUtils.post(new ToMallFragmentEvent());
                finish();
                break;
            case R.id.see_order_text:
                EventUtils.post(new ToMallOrderListEvent());
                // The order list is opened before finish, so back returns past this result screen.
                MyOrderActivity.start(mContext);
                finish();
                break;
            default:
                break;
        }
    }
}
