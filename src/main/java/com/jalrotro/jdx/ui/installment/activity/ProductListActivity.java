/*
 * Hosts one InstallmentMallFragment and passes it the tab it should open on. initData reads the
 * int extra "ARG_TAB_ID", which defaults to 0 when absent, and copies it into the fragment's
 * arguments under the same key. It then puts the fragment into R.id.container with a slide-in
 * animation.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.os.Bundle;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.BaseActivity;
import com.jalrotro.jdx.ui.installment.fragment.InstallmentMallFragment;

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
    public void initData() {
        tabId = getIntent().getIntExtra("ARG_TAB_ID", 0);

        InstallmentMallFragment mallFragment = InstallmentMallFragment.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_TAB_ID", tabId);
        mallFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the replace run even after the activity's state was saved;
        // the transaction is then lost if the state is restored.
        getSupportFragmentManager().beginTransaction()//
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)//
                .replace(R.id.container, mallFragment)//
                .commitAllowingStateLoss();

    }
}
