/*
 * Lists the user's coupons in one of two modes, chosen by whether the launching intent carries
 * ARG_AMOUNT. Without it, initViews builds a three-page ViewPager of fragments under a TabLayout,
 * and initData loads nothing because each fragment fetches its own data. With it, the tabs are
 * hidden and initData asks the presenter for coupons that can be applied. showNewCoupons then
 * fills newCoupons and a plain ListView from that answer, and tapping a row returns that coupon to
 * the caller. newCoupons links the rows to the result: both are built from it in the same order,
 * so a row's position is the coupon's index.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.my.bean.CouponBean;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.ui.my.contract.CouponContract;
import com.jalrotro.xjx.ui.my.fragment.CouponOneFragment;
import com.jalrotro.xjx.ui.my.fragment.CouponThreeFragment;
import com.jalrotro.xjx.ui.my.fragment.CouponTwoFragment;
import com.jalrotro.xjx.ui.my.presenter.CouponPresenter;
import com.jalrotro.xjx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons. Opened plainly (from the account page) it shows three tabs: unused, used and
 * expired. Opened with {@link #start} (from the order page) it lists the coupons that can be
 * applied; a tap returns the chosen CouponNewBean as "ARG_COUPON_BEAN" with RESULT_OK.
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View {

    /**
     * Request code of {@link #start}; the order page checks it.
     */
    public static final int REQUEST_SELECT = 1;

    /**
     * Tab titles in page order: index i labels fragments.get(i), so this array must hold at least
     * as many entries as there are fragments.
     */
    private final String[] titles = {"未使用", "已使用", "已过期"};
    /**
     * Backs the selection list: row n of the ListView is element n here.
     */
    private List<CouponNewBean> newCoupons = new ArrayList<>();

    /**
     * Opens the coupon list to choose one for an order of the given amount.
     */
    public static void start(Activity activity, double amount) {
        Intent intent = new Intent(activity, CouponActivity.class);
        // Acts only as the marker that turns on selection mode; nothing in this class reads the
        // amount's value.
        intent.putExtra("ARG_AMOUNT", amount);
        activity.startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("我的优惠券");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ListView listView = (ListView) findViewById(R.id.lv_coupon);
        // In selection mode the early return skips building the fragments, so the pager never gets
        // an adapter.
        if (isSelecting()) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent data = new Intent();
                    // position indexes newCoupons directly, which works because showNewCoupons
                    // builds the rows from this list in the same order.
                    data.putExtra("ARG_COUPON_BEAN", newCoupons.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            return;
        }
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CouponOneFragment());
        fragments.add(new CouponTwoFragment());
        fragments.add(new CouponThreeFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return titles[position];
            }
        });
        // With three pages the limit is 2, so every fragment stays alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Runs after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        // Tab mode loads nothing here, because each fragment asks for its own list.
        if (isSelecting()) {
            mPresenter.loadNewCoupons();
        }
    }

    private boolean isSelecting() {
        // Only the presence of the extra counts, so an amount of 0.0 still opens selection mode.
        return getIntent().hasExtra("ARG_AMOUNT");
    }

    /**
     * The paged lists by status are asked for and shown by the three tab fragments, not here.
     */
    @Override
    public void showCoupons(List<CouponBean.ItemBean> coupon) {
    }

    @Override
    public void showNewCoupons(List<CouponNewBean> couponN) {
        // Cleared first so that a repeated answer replaces the list rather than adding to it; a
        // null answer leaves it empty.
        newCoupons.clear();
        if (couponN != null) {
            newCoupons.addAll(couponN);
        }
        List<String> rows = new ArrayList<>();
        for (CouponNewBean bean : newCoupons) {
            // For example, money 10, name N and deadline D give the row "¥10  N  有效期：D".
            rows.add("¥" + bean.getMoney() + "  " + bean.getCouponName() + "  有效期：" + bean.getEndDeadline());
        }
        ((ListView) findViewById(R.id.lv_coupon)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // An empty answer still sets an empty adapter, which removes old rows, and a toast tells
        // the user there is nothing to pick.
        if (rows.isEmpty()) {
            ToastUtil.showToast("暂无可用优惠券哦~~");
        }
    }
}
