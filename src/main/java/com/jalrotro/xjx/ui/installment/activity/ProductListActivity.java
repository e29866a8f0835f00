/*
 * Shows the installment mall product list. It reads a tab id from the launching Intent and passes
 * it on in the arguments of an InstallmentMallFragment, which replaces the container with a
 * slide-in animation.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.os.Bundle;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.installment.fragment.InstallmentMallFragment;

/**
 *      分期商城的产品列表
 */
public class ProductListActivity extends BaseActivity {
    private int tabId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {
        // A missing extra gives tab 0; the fragment receives the id under the same "ARG_TAB_ID"
        // key.
        tabId=getIntent().getIntExtra("ARG_TAB_ID",0);

        InstallmentMallFragment installmentMallFragment=InstallmentMallFragment.getInstance();

        Bundle args=new Bundle();
        args.putInt("ARG_TAB_ID",tabId);

        installmentMallFragment.setArguments(args);

        // commitAllowingStateLoss does not throw if the activity state was already saved, but a
        // transaction made then can be lost.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out).replace(R.id.container, installmentMallFragment).commitAllowingStateLoss();

    }

}
