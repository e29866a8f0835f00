/*
 * Displays a vertical list of product images inside a fragment that uses no presenter. A caller
 * passes image addresses to setImages, which builds an adapter that loads each one into the
 * iv_sale view of an item_sale_list row.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseFragment;
import com.jalrotro.xjx.util.Tool;

import java.util.Arrays;

public class ItemProductFragment extends BaseFragment {

    @BindView(R.id.images_recycler_view)
    RecyclerView images_recycler_view;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_item;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Must be called after the views are bound. images must not be null, and the list wraps the
     * array itself rather than copying it. Each call replaces the layout manager and the adapter.
     */
    public void setImages(String[] images) {
        images_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        images_recycler_view.setNestedScrollingEnabled(false);
        images_recycler_view.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sale_list, Arrays.asList(images)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                convertImage(helper, item);
            }

            protected void convertImage(BaseViewHolder helper, String item) {
                Tool.loadImage(mContext, item, helper.getView(R.id.iv_sale));
            }
        });
    }

}
