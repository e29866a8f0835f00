/*
 * Wires the product details screen to its layout using Butter Knife helpers. The constructor looks
 * up each required view by id and stores it in a field of the target activity. It also attaches a
 * click listener to seven views, and every listener forwards to the target's onViewClicked. The
 * views that carry listeners are also kept in this binding's own fields. unbind then clears the
 * activity's fields, detaches those listeners and drops the target, and it can run only once.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.tab.FragmentHostTabGroup;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.stx.xhb.xbanner.XBanner;

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
    /**
     * Activity whose fields receive the views; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept here so unbind can detach it; the seven fields
     * match the seven setOnClickListener calls.
     */
    private View viewMoneyCalculate;
    private View viewApply;
    private View viewProductConfig;
    private View viewAddress;
    private View viewBack;
    private View viewDetails;
    private View viewAmount;

    @UiThread
    public ProductDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts it; if the id is missing
        // it throws, with the quoted field description in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", FragmentHostTabGroup.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
        target.mTvProductConfig = Utils.findRequiredViewAsType(source, R.id.tv_product_config, "field 'mTvProductConfig'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
        target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
        target.mLlCalculate = Utils.findRequiredViewAsType(source, R.id.ll_calculate, "field 'mLlCalculate'", LinearLayout.class);
        target.mLlCalulateOk = Utils.findRequiredViewAsType(source, R.id.ll_calculate_ok, "field 'mLlCalulateOk'", LinearLayout.class);

        target.address_text= Utils.findRequiredViewAsType(source,R.id.address_text,"field 'address_text'",TextView.class);
        // This view is both a field and a click target, so it is found once as a plain View, cast
        // for the field and kept for the listener; the description names both uses for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_money_calculate, "field 'mTvMoneyCalculate' and method 'onViewClicked'");
        target.mTvMoneyCalculate = Utils.castView(view, R.id.tv_money_calculate, "field 'mTvMoneyCalculate'", TextView.class);
        viewMoneyCalculate = view;
        // Every listener calls the same onViewClicked, which must tell the views apart by id.
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmount'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);

        // statu_view is found without a type cast, so any View subclass in the layout fits the
        // field.
        target.statu_view=Utils.findRequiredView(source,R.id.statu_view,"field 'statu_view'");
        target.term_recycler_view=Utils.findRequiredViewAsType(source,R.id.term_recycler_view,"field 'term_recycler_view'",RecyclerView.class);

        target.mTvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'mTvProductAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtApply' and method 'onViewClicked'");
        target.mBtApply = Utils.castView(view, R.id.btn_apply, "field 'mBtApply'", Button.class);
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only click targets and have no activity field, so the description names
        // just the method.
        viewProductConfig = Utils.findRequiredView(source, R.id.ll_product_config, "method 'onViewClicked'");
        viewProductConfig.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewAddress = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        viewAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewDetails = Utils.findRequiredView(source, R.id.iv_details, "method 'onViewClicked'");
        viewDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewAmount = Utils.findRequiredView(source, R.id.ll_amount, "method 'onViewClicked'");
        viewAmount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the activity's references to its views.
        target.mTabLayout = null;
        target.mBanner = null;
        target.mTvProductConfig = null;
        target.mLoadingLayout = null;
        target.mTvProductTitle = null;
        target.mTvProductMoney = null;
        target.mLlCalculate = null;
        target.mLlCalulateOk = null;

        target.address_text=null;
        target.mTvMoneyCalculate = null;
        target.mAmount = null;
        target.mTvRate = null;

        target.statu_view=null;
        target.term_recycler_view=null;

        target.mTvProductAmount = null;
        target.mBtApply = null;

        // The listeners reference the target, so removing them cuts the link from the view to the
        // activity.
        viewMoneyCalculate.setOnClickListener(null);
        viewMoneyCalculate = null;

        viewApply.setOnClickListener(null);
        viewApply = null;
        viewProductConfig.setOnClickListener(null);
        viewProductConfig = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewAmount.setOnClickListener(null);
        viewAmount = null;

        // Clearing target last marks this binding as used, which the null check above relies on.
        this.target = null;
    }
}
