/*
 * Shows the user's loan records in tabs built from two lists that are requested in parallel. One
 * comes from the transaction-record presenter and the other from the new-transaction presenter.
 * Each success or error callback records its answer and calls isAllDataLoaded. When both requests
 * have answered, setupTabs builds the fragments and titles, attaches a pager adapter and picks the
 * starting tab from the intent's order type.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;
import com.jalrotro.xjx.ui.my.bean.NewTransactionParams;
import com.jalrotro.xjx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.xjx.ui.my.contract.NewTransactionContract;
import com.jalrotro.xjx.ui.my.contract.TransactionRecordContract;
import com.jalrotro.xjx.ui.my.fragment.DribbletFragment;
import com.jalrotro.xjx.ui.my.presenter.NewTransactionPresenter;
import com.jalrotro.xjx.ui.my.presenter.TransactionRecordPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.ToastUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款记录
 */

public class TransactionRecordActivity extends BaseActivity implements NewTransactionContract.View, TransactionRecordContract.View {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private PagerAdapter pagerAdapter;

    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TransactionRecordListBean> transactionRecordList = new ArrayList<>();
    private ArrayList<NewTransactionBean.ListBean> newTransactionList = new ArrayList<>();
    private TransactionRecordPresenter transactionRecordPresenter;
    private NewTransactionPresenter newTransactionPresenter;
    /**
     * Set when the new-transaction list arrives. It counts toward the two responses needed before
     * tabs are built.
     */
    private boolean newTransactionLoaded;
    private boolean recordLoaded;
    /**
     * Counts errors from either presenter, since both report through the same showError. Each
     * error stands in for one missing response.
     */
    private int failedRequests;
    /**
     * Read from "ARG_ORDERTYPE" with a default of 0. It only affects which tab starts selected.
     */
    private int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initPresenter() {
        transactionRecordPresenter = new TransactionRecordPresenter();
        transactionRecordPresenter.attachView(this);
        newTransactionPresenter = new NewTransactionPresenter();
        newTransactionPresenter.attachView(this);
    }

    /**
     * Both lists are requested together. Tabs are built once both have answered, with data or an
     * error, because each callback checks isAllDataLoaded. A failed request shows its message and
     * leaves its list empty.
     */
    @Override
    public void initViews() {
        parseIntent();
        setTitleText();
        loadData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("ARG_ORDERTYPE", 0);
            LoggerUtil.log("订单状态:"+orderType);
        }
    }

    private void setupTabs() {
        tabTitles.clear();
        fragments.clear();
        // When both lists are empty, only the large-installment tab is created and the tab strip
        // is not made visible here. Otherwise both tabs are added, with the small-loan list first.
        if (isRecordListEmpty()) {
            fragments.add(DribbletFragment.newInstance(2, newTransactionList));
            tabTitles.add("大额分期贷");
        }else{
            mTabLayout.setVisibility(View.VISIBLE);
            fragments.add(DribbletFragment.newInstance(1, transactionRecordList));
            fragments.add(DribbletFragment.newInstance(2, newTransactionList));
            tabTitles.add("小额极速贷");
            tabTitles.add("大额分期贷");
        }
        setupViewPager();
        selectDefaultTab();
    }

    private boolean isAllDataLoaded() {
        // Adds one for each list that loaded plus the error count. For example, one success and
        // one error gives 1 + 0 + 1 = 2, which is enough to build the tabs.
        return (newTransactionLoaded ? 1 : 0) + (recordLoaded ? 1 : 0) + failedRequests >= 2;
    }

    private void loadData() {
        // Both lists ask for the first page of 10 items.
        transactionRecordPresenter.loadTransactionRecords("1", "10");
        newTransactionPresenter.loadNewTransactions(new NewTransactionParams(2,1,10));
    }

    public void setRightButton(String value, View.OnClickListener onClickListener) {
        mTitleBar.setTitle(value, onClickListener);
    }

    private void setTitleText() {
        mTitleBar.setTitle("借款记录");
    }

    private void setupViewPager() {
        // The adapter reads the fragments and tabTitles lists at call time, so setupTabs fills
        // them before creating it.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        Tool.setIndicator(mTabLayout, 50, 50, mActivity);
    }

    private void selectDefaultTab() {
        // Skips selection when only one tab exists.
        if (isRecordListEmpty() || tabTitles.size() < 2) {
            return;
        }
        // Order types 0 and 2 open on the second tab, which is the large-installment one. Other
        // values keep the first tab.
        switch (orderType) {
            case 0:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private boolean isRecordListEmpty() {
        // True only when both lists are empty.
        return CollectionUtils.isEmpty(newTransactionList) && CollectionUtils.isEmpty(transactionRecordList);
    }

    @Override
    public void showTransactionRecords(List<TransactionRecordListBean> list, String totalCount, String totalPages) {
        // Appends the received page to the list, then builds the tabs if the other request has
        // also answered.
        transactionRecordList.addAll(list);
        recordLoaded = true;
        if (isAllDataLoaded()) {
            setupTabs();
        }
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String type) {
        ToastUtil.showToast(msg);
        // Counted as a response, so the tabs still appear with the failed list left empty.
        failedRequests++;
        if (isAllDataLoaded()) {
            setupTabs();
        }
    }

    @Override
    public void showTransactions(List<NewTransactionBean.ListBean> list) {
        newTransactionList.addAll(list);
        newTransactionLoaded = true;
        if (isAllDataLoaded()) {
            setupTabs();
        }
    }

}
