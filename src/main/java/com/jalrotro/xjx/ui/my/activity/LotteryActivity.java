/*
 * Loads the first page of the user's lottery records and shows only how many there are, or a
 * notice when there are none.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.my.bean.Lottery;
import com.jalrotro.xjx.ui.my.contract.LotteryContract;
import com.jalrotro.xjx.ui.my.presenter.LotteryPresenter;
import com.jalrotro.xjx.util.SpUtil;

import java.util.List;

/**
 * The user's lottery records (the first page), opened from the settings page.
 */
public class LotteryActivity extends BaseActivity<LotteryPresenter> implements LotteryContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("抽奖记录");
    }

    @Override
    public void initData() {
        // Page "1" with page size "10", both sent as strings; this is the only page ever
        // requested.
        mPresenter.loadLotteryRecords(SpUtil.getString("username"), "1", "10");
    }

    @Override
    public void showLotteryRecords(List<Lottery.ItemBean> list) {
        ((TextView) findViewById(R.id.tv_lottery)).setText(list.isEmpty() ? "暂无抽奖记录" : "共" + list.size() + "条抽奖记录");
    }
}
