/*
 * Shows the user's orders as five swipeable tabs. Each tab holds a MyOrderListFragment created for
 * one order status code. initViews first sets up the status bar area and the back button, then
 * builds the tabs. The fragments list is the shared state the pager adapter reads from. Tab
 * spacing is adjusted only after the TabLayout has been laid out.
 */
package com.jalrotro.xjx.ui.installment.activity;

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

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.installment.fragment.MyOrderListFragment;
import com.jalrotro.xjx.util.StatusBarUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    /**
     * TAB_TITLES and TAB_TYPES are paired by index, and the loop reads TAB_TYPES with TAB_TITLES'
     * index. Both arrays must therefore keep the same length and order. For example, index 2 pairs
     * "待发货" with status 11.
     */
    private static final String[] TAB_TITLES = new String[]{"全部", "待支付", "待发货", "待收货", "已完结"};
    private static final Integer[] TAB_TYPES = new Integer[]{0, 10, 11, 24, 25};//0  全部   10  待支付   11  待发货   24  待收货    25 已完结
    @BindView(R.id.statu_view)
    View statu_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Filled by setupTabs. The adapter reads its items and its count from this list.
     */
    private ArrayList<MyOrderListFragment> fragments = new ArrayList<>();

    public static void start(Context c) {
        c.startActivity(new Intent(c, MyOrderActivity.class));
    }

    private void initStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
        // A nonzero result only sizes the placeholder view to the status bar height. Otherwise the
        // placeholder also gets a white background.
        if (StatusBarUtil.setStatusBarLightMode(this) != 0) {
            StatusBarUtil.setStatusBarLightMode(this);
            StatusBarUtil.setStatusViewHeight(statu_view, this);
        } else {
            StatusBarUtil.setStatusViewHeight(statu_view, this);
            statu_view.setBackgroundColor(getResources().getColor(R.color.white));
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        initStatusBar();
        setupTabs();

    }

    private void setupTabs() {

        // Clearing old tabs and fragments first means a repeated call rebuilds five tabs instead
        // of adding five more.
        if (tab_layout.getChildCount() > 0) {
            tab_layout.removeAllTabs();
        }
        if (!fragments.isEmpty()) {
            fragments.clear();
        }

        for (int i = 0; i < TAB_TITLES.length; i++) {
            fragments.add(MyOrderListFragment.newInstance(TAB_TYPES[i]));
            TabLayout.Tab mTab = tab_layout.newTab();
            mTab.setText(TAB_TITLES[i]);
            tab_layout.addTab(mTab);
        }
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        // The limit equals the page count, so all five order lists stay alive while the user
        // switches tabs.
        view_pager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter. The visible titles therefore come
        // from getPageTitle, not from the tabs added in the loop above.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without a scrolling animation.
                view_pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posting defers the adjustment until after layout, when the tab views exist and can be
        // measured.
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                adjustTabPadding();
            }
        });
    }

    /***
     * 调整TabLayout中tab之间的间距
     */
    final void adjustTabPadding() {
        // The same value is passed for both padding arguments, so the spacing stays symmetric.
        final int padding = 12;
        Tool.setTabPadding(tab_layout, padding, padding, mContext);
    }



    /**
     * Serves pages straight from the fragments list and titles from TAB_TITLES by the same
     * position. The list and the array must stay aligned.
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
            return TAB_TITLES[position];
        }
    }
}
