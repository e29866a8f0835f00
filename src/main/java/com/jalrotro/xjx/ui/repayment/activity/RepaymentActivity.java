/*
 * Shows the user's repayments as plain text rows: on start it asks the presenter to load them, and
 * showRepayment turns each item into one line and switches the empty-state text on or off.
 */
package com.jalrotro.xjx.ui.repayment.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.repayment.bean.RepaymentItemBean;
import com.jalrotro.xjx.ui.repayment.contract.RepaymentContract;
import com.jalrotro.xjx.ui.repayment.presenter.RePaymentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's loans to repay (RePaymentPresenter), opened from the settings page: amount, due
 * date and status of each.
 */
public class RepaymentActivity extends BaseActivity<RePaymentPresenter> implements RepaymentContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("我的还款");
    }

    @Override
    public void initData() {
        mPresenter.loadRepayment();
    }

    @Override
    public void showRepayment(List<RepaymentItemBean> data) {
        List<String> rows = new ArrayList<>();
        // data must not be null, because the for-each loop would throw.
        for (RepaymentItemBean item : data) {
            // With money "500" the row starts "500元  应还日期：", followed by the due date text, two
            // spaces and the status; a null field appears as "null".
            rows.add(item.getMoney() + "元  应还日期：" + item.getPlan_repayment_time() + "  " + item.getStatus());
        }
        ((ListView) findViewById(R.id.lv_repayment)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // An empty list shows the no-repayment text over an empty list, and any rows hide that
        // text.
        findViewById(R.id.tv_no_repayment).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
