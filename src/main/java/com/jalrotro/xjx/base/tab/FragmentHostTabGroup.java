/*
 * Tab group that shows one fragment at a time in the container view. addTab records each tab's
 * class and arguments under a fixed tag. selectTab detaches the previous tab's fragment and
 * attaches or creates the chosen one in a single transaction. Fragments are found by tag in the
 * activity's FragmentManager rather than kept in fields, so fragments restored after recreation
 * are matched again.
 */
package com.jalrotro.xjx.base.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

public class FragmentHostTabGroup extends FragmentTabGroup {

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(Class<?> clazz, Bundle args) {
        TabInfo info = new TabInfo(clazz, args);
        // The tag joins the container id, the tab index and the class name; for example, container
        // 7, third tab and class com.a.Home give "7:2:com.a.Home". The tag is the same on every
        // run only if tabs are added in the same order.
        info.tag = getContainerId() + ":" + tabs.size() + ":" + clazz.getName();

        Fragment fragment = getFragmentManager().findFragmentByTag(info.tag);
        // 初始化的tab默认隐藏
        if (fragment != null && !fragment.isDetached()) {
            getFragmentManager().beginTransaction().detach(fragment).commit();
        }
        tabs.add(info);
    }

    @Override
    protected void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IllegalArgumentException("position out of bounds");
        }

        // Reselecting the current tab skips the transaction but still falls through to the
        // notifications below.
        if (position != currentPosition) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            TabInfo lastInfo = currentPosition == -1 ? null : tabs.get(currentPosition);
            Fragment lastFragment = currentPosition == -1 ? null : getFragmentByTag(lastInfo.tag);
            if (lastInfo != null && lastFragment != null) {
                lastFragment.setMenuVisibility(false);
                lastFragment.setUserVisibleHint(false);
                // Detach keeps the fragment in the manager under its tag, so a later selection
                // reattaches the same instance.
                transaction.detach(lastFragment);
            }

            TabInfo info = tabs.get(position);
            Fragment fragment = getFragmentByTag(info.tag);
            if (info != null) {
                if (fragment == null) {
                    Fragment newFragment = Fragment
                            .instantiate(getContext(), info.clazz.getName(), info.args);
                    transaction.add(getContainerId(), newFragment, info.tag);
                } else {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                    transaction.attach(fragment);
                }
            }

            currentPosition = position;
            transaction.commitAllowingStateLoss();
            // Runs the commit at once, so the lookup below finds a fragment that was added in this
            // call.
            getFragmentManager().executePendingTransactions();
        }

        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(position);
        }
        Fragment tabFragment = getFragmentByTag(getTabTag(position));
        if (tabFragment != null && tabFragment instanceof TabChangedListener) {
            ((TabChangedListener) tabFragment).onTabChanged(position);
        }
    }
}
