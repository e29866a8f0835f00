/*
 * Shows the paid amount after payment and offers two exits: continue shopping, which posts
 * ToMallFragmentEvent and closes, or view orders, which posts ToMallOrderListEvent, opens
 * MyOrderActivity and closes. The amount and order id arrive as intent extras written by start.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.installment.bean.ToMallFragmentEvent;
import com.jalrotro.xjx.ui.installment.bean.ToMallOrderListEvent;
import com.jalrotro.xjx.util.EventUtils;

public class PayResultInstallmentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.continue_buy_text)
    TextView continueBuyText;
    @BindView(R.id.see_order_text)
    TextView seeOrderText;

    /**
     * Read from the "ARG_MONEY" extra; 0 when the extra is missing.
     */
    private double money;
    /**
     * Read from the "ARG_ORDER_ID" extra; -1 when the extra is missing.
     */
    private long orderId;


    /**
     * The extra keys here must match the ones initViews reads.
     */
    public static void start(Context context, double money, long orderId) {
        Intent intent = new Intent(context, PayResultInstallmentActivity.class)
                .putExtra("ARG_MONEY", money)
                .putExtra("ARG_ORDER_ID", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_installment;
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("支付结果");

        money = getIntent().getDoubleExtra("ARG_MONEY", 0);
        orderId = getIntent().getLongExtra("ARG_ORDER_ID", -1);

        // The double is joined to the symbol unformatted, e.g. 209.0 shows as "￥209.0".
        moneyText.setText(String.valueOf("￥" + money));
        bindListeners();
    }

    private void bindListeners() {
        continueBuyText.setOnClickListener(this);
        seeOrderText.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_buy_text:
                // Posts the event before finishing so a subscriber elsewhere can switch to the
                // mall view.
                EventUtils.post(new ToMallFragmentEvent());
                finish();
                break;
            case R.id.see_order_text:
                //去订单列表
                EventUtils.post(new ToMallOrderListEvent());
                // Opens the order list in addition to posting the event, then closes this screen.
                MyOrderActivity.start(mContext);
                finish();
                break;
            default:
                break;
        }
    }
}
