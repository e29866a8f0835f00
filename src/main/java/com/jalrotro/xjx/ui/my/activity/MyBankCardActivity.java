/*
 * Loads the user's bank cards by uid and shows them in a vertical RecyclerView through
 * MyBankCardAdapter, with a notice shown when no card comes back.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.my.adapter.MyBankCardAdapter;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;
import com.jalrotro.xjx.ui.my.bean.MyBankParams;
import com.jalrotro.xjx.ui.my.contract.MyBankCardContract;
import com.jalrotro.xjx.ui.my.presenter.MyBankCardPresenter;
import com.jalrotro.xjx.util.SpUtil;

/**
 * The user's bank cards, one row each (MyBankCardAdapter); a tap opens the card's detail page.
 */
public class MyBankCardActivity extends BaseActivity<MyBankCardPresenter> implements MyBankCardContract.View {

    private MyBankCardAdapter mAdapter;
    /**
     * The no-card notice, whose visibility showBankCard sets from the adapter's count.
     */
    private View mTvNoCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("我的银行卡");
        mTvNoCard = findViewById(R.id.tv_no_card);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bank_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyBankCardAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The stored uid is the only request parameter.
        mPresenter.loadBankCards(new MyBankParams(SpUtil.getString("uid")));
    }

    @Override
    public void showBankCard(MyBankCardBean myBankCardBean) {
        // Clearing first means a repeated answer replaces the rows instead of adding to them.
        mAdapter.clear();
        mAdapter.addAll(myBankCardBean.getCardList());
        // The notice follows the count after adding, so 0 cards shows it and 2 cards hide it.
        mTvNoCard.setVisibility(mAdapter.getDataCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
