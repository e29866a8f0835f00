/*
 * Shows the order list as five tabs, each backed by a MyOrderListFragment built from the order
 * type at the same index in tabTypes. initView first prepares the translucent status bar and back
 * button, then setupViewPager builds the fragments, the tabs and the pager adapter. The inner
 * adapter serves pages and titles from the shared fragments list and the tabTitles array, so the
 * two must stay in step. The tab indicator adjustment is posted so it runs after the tab layout
 * has been laid out.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.installment.fragment.MyOrderListFragment;
import com.jalrotro.jdx.util.StatusBarUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;

/**
 * 项目：jdx
 * 包名：com.jalrotro.jdx.ui.installment.activity
 * 描述：   我的订单页
 */

public class MyOrderActivity extends BaseActivity {
    /**
     * Titles are paired by index with tabTypes, and setupViewPager loops over this array's length,
     * so both arrays must keep the same size.
     */
    private static final String[] tabTitles = new String[]{"全部", "待支付", "待发货", "待收货", "已完结"};

    /**
     * Each value goes unchanged to MyOrderListFragment.newInstance for the tab at that index; for
     * example index 3, the "待收货" tab, gets type 24.
     */
    private static final Integer[] tabTypes = new Integer[]{0, 10, 11, 24, 25};


    @BindView(R.id.statu_view)
    View statu_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Filled by setupViewPager and read by TabLayoutAdapter, so its order is the page order.
     */
    private ArrayList<MyOrderListFragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtil.setTranslucent(this);
        // Both branches size the placeholder view through setStatusView; only when the reported
        // status bar height is 0 is it also painted white.
        if (StatusBarUtil.getStatusBarHeight(this) != 0) {
            StatusBarUtil.getStatusBarHeight(this);
            StatusBarUtil.setStatusView(statu_view, this);
        } else {
            StatusBarUtil.setStatusView(statu_view, this);
            statu_view.setBackgroundColor(getResources().getColor(R.color.white));
        }

        iv_back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initStatusBar();
        setupViewPager();
    }

    private void setupViewPager() {
        // Clearing tabs and fragments first lets a repeat call rebuild from scratch instead of
        // appending a second set of five.
        if (tab_layout.getChildCount() > 0) tab_layout.removeAllTabs();
        if (!fragments.isEmpty()) fragments.clear();
        for (int index = 0; index < tabTitles.length; index++) {
            fragments.add(MyOrderListFragment.newInstance(tabTypes[index]));
            TabLayout.Tab currTab = tab_layout.newTab();
            currTab.setText(tabTitles[index]);
            tab_layout.addTab(currTab);
        }
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        // The limit equals the page count (5), so every fragment stays alive once created and
        // switching tabs does not recreate pages.
        view_pager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager repopulates the tab strip from the adapter's getPageTitle, so the
        // visible titles reach the tabs through the adapter from tabTitles.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without the smooth-scroll animation.
                view_pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Posting defers the call until the tab layout has been laid out, so the indicator is
        // adjusted on tabs that are already measured.
        tab_layout.post(this::setTabIndicatorPadding);
    }

    final void setTabIndicatorPadding() {
        Tool.setIndicator(tab_layout, 12, 12, mContext);
    }

    /**
     * Reads the activity's fragments list directly, so it must be created after that list is
     * filled, as setupViewPager does.
     */
    private class TabLayoutAdapter extends FragmentPagerAdapter {
        public TabLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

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
            return tabTitles[position];
        }
    }

}
