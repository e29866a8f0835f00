/*
 * Base for tab groups that drive fragments. It keeps the ordered TabInfo list and the selected
 * index, and it looks up each tab's fragment on demand by tag through the hosting activity's
 * support FragmentManager. Subclasses append to tabs, assign each tag and implement selectTab.
 */
package com.jalrotro.xjx.base.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentTabGroup 控制Fragment，使用addTab添加 fragment
 */
public abstract class FragmentTabGroup extends BaseTabGroup {

    /**
     * Tab record whose tag stays unset until the subclass assigns it after construction.
     */
    protected static final class TabInfo {
        String tag;
        final Class<?> clazz;
        final Bundle args;

        TabInfo(Class<?> clazz, Bundle args) {
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * -1 means no tab has been selected yet.
     */
    protected int currentPosition = -1;
    protected List<TabInfo> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;

    public FragmentTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTabTag(int position) {
        TabInfo info = tabs.get(position);
        return info != null ? info.tag : null;
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    public Fragment getCurrentFragment() {
        TabInfo info = tabs.get(currentPosition);
        return info != null ? getFragmentByTag(info.tag) : null;
    }

    /**
     * Tabs that were never selected have no fragment under their tag and are skipped; detached
     * fragments are still returned, in tab order.
     */
    public List<Fragment> getAllFragments() {
        List<Fragment> returnList = new ArrayList<>();
        for (FragmentTabGroup.TabInfo info : tabs) {
            Fragment fragment = getFragmentByTag(info.tag);
            if (fragment != null) {
                returnList.add(fragment);
            }
        }
        return returnList;
    }

    public int getCount() {
        return tabs.size();
    }

    protected Fragment getFragmentByTag(String tag) {
        return getFragmentManager().findFragmentByTag(tag);
    }

    protected FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            // The view's context must be a FragmentActivity, otherwise the cast throws; the
            // manager is cached after the first call.
            fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        }
        return fragmentManager;
    }

}
