/*
 * Keeps a set of tab fragments inside one container and switches between them by hiding the one
 * shown and showing or adding the one requested. Its static fields hold the FragmentManager last
 * used, the fragments already added through it and the one now shown, so each call builds on the
 * one before. A status picks the fragment, the list decides between show and add, and
 * currentFragment is replaced last. A call with a different manager clears the list, so its
 * fragments are added again to that manager.
 */
package com.jalrotro.xjx.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.ui.discover.fragment.DiscoverFragment;
import com.jalrotro.xjx.ui.installment.fragment.MallFragment;
import com.jalrotro.xjx.ui.lend.fragment.LendNewFragment;
import com.jalrotro.xjx.ui.lendshopping.fragment.LendShoppingFragment;
import com.jalrotro.xjx.ui.my.fragment.MoreFragment;
import com.jalrotro.xjx.ui.wallet.fragment.WalletFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFactory {

    /**
     * Compared by identity on each call; a new manager drops the list because the listed fragments
     * were added to the old one.
     */
    private static FragmentManager fragmentManager;
    private static List<Fragment> fragments;
    private static Fragment currentFragment;

    //主页fragment的状态
    public enum FragmentStatus {
        None,Installment,
        Repay,LendShopping,
        FragmentStatus,
        Account,
        Wallet;
    }

    //进行fragment的切换显示隐藏
    public static void showFragment(FragmentManager manager, FragmentStatus status,int layoutResId){
        if(manager != fragmentManager){
            fragments = null;
        }
        fragmentManager = manager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(fragments == null){
            fragments = new ArrayList<>();
        }
        BaseFragment fragment = null;
        // Maps a status to its fragment; None returns before anything is committed, leaving the
        // list and currentFragment unchanged.
        switch(status){
            case None:
                return;
            case Installment:
                fragment = MallFragment.getInstance();
                break;
            case Wallet:
                // Wallet reuses a LendNewFragment already in the list, so selecting it again shows
                // the same object instead of adding a second one.
                for(Fragment f : fragments){
                    if(f instanceof LendNewFragment){
                        fragment = (BaseFragment) f;
                    }
                }
                if(fragment == null){
                    fragment = LendNewFragment.newInstance();
                }
                break;
            case Account:
                fragment = MoreFragment.getInstance();
                break;
            case LendShopping:
                fragment = LendShoppingFragment.getInstance();
                break;
            case Repay:
                fragment = WalletFragment.getInstance();
                break;
            case FragmentStatus:
                fragment = DiscoverFragment.getInstance();
                break;
        }
        // contains uses equals, so a getInstance result is only shown again if it is the object
        // added earlier; any other object is hidden-and-added as new, or just added when the list
        // is empty.
        if(fragments.contains(fragment)){
            //如果List中包含此fragment，则将currentFragment隐藏，显示此fragment
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }else{
            if(fragments.size() == 0){
                //如果List中目前不包含任何fragment，则直接提交
                transaction.add(layoutResId, fragment).commitAllowingStateLoss();
            } else {
                //将当前的fragment隐藏，并添加新的fragment
                transaction.hide(currentFragment).add(layoutResId,fragment).commitAllowingStateLoss();
            }
            fragments.add(fragment);
        }
        currentFragment = fragment;
    }
}
