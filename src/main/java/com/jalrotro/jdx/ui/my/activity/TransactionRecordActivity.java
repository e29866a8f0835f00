/*
 * Shows loan records in one or two tabs once two independent requests have both answered.
 * requestData asks TransactionRecordPresenter for records and NewTransactionPresenter for new
 * transactions, and each success or error callback updates the state that isDataReady counts. When
 * both answers are in, setupTabs builds fragments and titles in matching order, wires them to the
 * ViewPager and TabLayout, and picks the starting tab from the "ARG_ORDERTYPE" extra.
 */
package com.jalrotro.jdx.ui.my.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.my.bean.NewTransactionBean;
import com.jalrotro.jdx.ui.my.bean.NewTransactionParams;
import com.jalrotro.jdx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.jdx.ui.my.contract.NewTransactionContract;
import com.jalrotro.jdx.ui.my.contract.TransactionRecordContract;
import com.jalrotro.jdx.ui.my.fragment.DribbletFragment;
import com.jalrotro.jdx.ui.my.presenter.NewTransactionPresenter;
import com.jalrotro.jdx.ui.my.presenter.TransactionRecordPresenter;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.LoggerUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity implements NewTransactionContract.View, TransactionRecordContract.View {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private PagerAdapter pagerAdapter;
    private TransactionRecordPresenter transactionRecordPresenter;
    private NewTransactionPresenter newTransactionPresenter;
    /**
     * Set by the matching success callback; together with failedRequests these count the answered
     * requests.
     */
    private boolean hasNewTransactions;
    private boolean hasRecords;
    private int failedRequests;
    /**
     * Read from the intent with a default of 0; both 0 and 2 open the second tab.
     */
    private int orderType;

    /**
     * Parallel to fragments: the adapter reads both lists by position, so a page and its title
     * must sit at the same index.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TransactionRecordListBean> recordList = new ArrayList<>();
    private ArrayList<NewTransactionBean.ListBean> newTransactionList = new ArrayList<>();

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

    @Override
    public void initData() {
        parseIntent();
        setTitleText();
        requestData();
    }

    // 获取订单的状态
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves 0, which selects the large-loan tab when two tabs exist.
            orderType = intent.getIntExtra("ARG_ORDERTYPE", 0);
            LoggerUtil.debug("订单状态:" + orderType);
        }
    }

    private void setupTabs() {
        // Clearing first keeps both lists the same length as the pages built below.
        tabTitles.clear();
        fragments.clear();
        // With no records of either kind only a single type-2 page is built and the tab strip
        // keeps the visibility the layout gives it; otherwise the strip is shown with the type-1
        // page first.
        if (isEmptyData()) { // 没有数据
            fragments.add(DribbletFragment.newInstance(2, newTransactionList));
            tabTitles.add("大额分期贷");
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            fragments.add(DribbletFragment.newInstance(1, recordList));
            fragments.add(DribbletFragment.newInstance(2, newTransactionList));
            tabTitles.add("小额极速贷");
            tabTitles.add("大额分期贷");
        }
        setupViewPager();
        selectDefaultTab();
    }

    /**
     * E.g. records arrive (1) and the other request fails (failedRequests 1): 1 + 0 + 1 = 2, so
     * tabs are built; two failures also reach 2 and give the empty single-page layout.
     */
    private boolean isDataReady() {
      // Both responses (data or error) must arrive before tabs are built. Whichever answers
      // second triggers setupTabs.
      return (hasNewTransactions ? 1 : 0) + (hasRecords ? 1 : 0) + failedRequests >= 2;
    }

    private void requestData() {
        // Both requests start together with page "1" and size "10"; their callbacks may arrive in
        // either order.
        transactionRecordPresenter.getTransactionRecords("1", "10");
        newTransactionPresenter.getNewTransactions(new NewTransactionParams(2, 1, 10));
    }

    public void setRightButton(String title, View.OnClickListener listener) {
        mTitle.setRightTitle(title, listener);
    }

    private void setTitleText() {
        mTitle.setTitle("借款记录");
    }

    private void setupViewPager() {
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
        // With a single page there is nothing to choose.
        if (isEmptyData()) {
            return;
        }
        if (tabTitles.size() < 2) {
            return;
        }
        // orderType 0 or 2 selects page 1; any other value leaves page 0, the small-loan tab.
        switch (orderType) {
            case 0:
                mViewPager.setCurrentItem(1); // 默认选中大额分期贷
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    private boolean isEmptyData() {
        return CollectionUtils.isEmpty(newTransactionList) && CollectionUtils.isEmpty(recordList);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(String msg, String code) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // An error counts toward readiness like data, so one failed request does not keep the tabs
        // from appearing.
        failedRequests++;
        if (isDataReady()) {
            setupTabs();
        }
    }

    @Override
    public void showTransactionRecords(List<TransactionRecordListBean> list, String total, String price) {
        // Appends rather than replaces, then marks this request answered.
        recordList.addAll(list);
        hasRecords = true;
        if (isDataReady()) {
            setupTabs();
        }
    }

    @Override
    public void showTransactions(List<NewTransactionBean.ListBean> newTransactionList) {
        this.newTransactionList.addAll(newTransactionList);
        hasNewTransactions = true;
        if (isDataReady()) {
            setupTabs();
        }
    }
}
