/*
 * Shows a sale text in a fragment that uses no presenter; setSaleText writes into the bound
 * TextView, so it must be called after binding.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;

public class ItemSaleFragment extends BaseFragment {

    @BindView(R.id.text)
    TextView text;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_item;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {

    }

    public void setSaleText(String saleText) {
        text.setText(saleText);
    }

}
