/*
 * Login screen with two tabs, SMS-code login and password login, each a LoginFragment page in a
 * ViewPager that a fixed-mode TabLayout follows.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.login.fragment.LoginFragment;
import com.jalrotro.xjx.util.Tool;

import java.util.ArrayList;

public class LoginActivityNew extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Titles are read by page position, so their order must match the order in which fragments are
     * added below.
     */
    private String[] titles = {"验证码登录", "密码登录"};
    private ArrayList<Fragment> fragments;
    private PagerAdapter pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.layout_login_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("登录");
        // The adapter is built before the fragments list exists. Its methods are only used after
        // setAdapter below, when the list already holds both pages.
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
        // The mode string given to newInstance picks which login page the returned fragment is.
        fragments.add(new LoginFragment().newInstance("smsLogin"));
        fragments.add(new LoginFragment().newInstance("pwdLogin"));
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so both fragments stay alive and switching tabs does not
        // rebuild the other page.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        Tool.setIndicator(mTabLayout, 30, 30, mActivity);
    }
}
