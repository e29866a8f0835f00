/*
 * Shows a login screen with two tabs over a ViewPager: one LoginFragment built with the "smsLogin"
 * argument and one built with "pwdLogin", each titled from the titles array at the same index.
 * initView creates the adapter, fills the fragment list, attaches the adapter, then links the
 * TabLayout to the pager.
 */
package com.jalrotro.jdx.ui.login.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.login.fragment.LoginFragment;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;

/**
 * 登录页面，包含验证码登录和密码登录两个fragment
 */
public class LoginActivityNew extends BaseActivity {

    /**
     * Titles are matched to fragments by index, so this array must keep the same length and order
     * as the list filled in initView.
     */
    private String[] titles = new String[]{"验证码登录","密码登录"};
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleBar.setTitle("登录");
        // The adapter reads the fragments field only when called, so the list can be assigned
        // after the adapter exists as long as it is filled before setAdapter.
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
                return titles[position];
            }

        };
        fragments = new ArrayList<>();
        fragments.add(new LoginFragment().newInstance("smsLogin"));
        fragments.add(new LoginFragment().newInstance("pwdLogin"));
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so both login fragments stay alive when tabs are
        // switched.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        Tool.setIndicator(mTabLayout, 30, 30, activity);
    }
}
