package com.jalrotro.jdx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.widget.loading.LoadingLayout;

/**
 * Binds the order confirmation views onto target and routes clicks on the address row, submit
 * button and coupon row to target.onClick. The three clicked views are kept so unbind can detach
 * their listeners.
 */
public class OrderConfirmationActivity_ViewBinding<T extends OrderConfirmationActivity> implements Unbinder {
    protected T target;
    private View addressView;
    private View submitView;
    private View selectCouponView;

    @UiThread
    public OrderConfirmationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.repayment_amount_text = Utils.findRequiredViewAsType(source, R.id.repayment_amount_text, "field 'repayment_amount_text'", TextView.class);
        target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
        target.product_name_text = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'product_name_text'", TextView.class);
        target.purchaser_address_text = Utils.findRequiredViewAsType(source, R.id.purchaser_address_text, "field 'purchaser_address_text'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.user_info_text = Utils.findRequiredViewAsType(source, R.id.user_info_text, "field 'user_info_text'", TextView.class);
        target.tv_specification_desc = Utils.findRequiredViewAsType(source, R.id.tv_specification_desc, "field 'tv_specification_desc'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
        target.tv_postage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tv_postage'", TextView.class);
        target.tv_buy_number = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tv_buy_number'", TextView.class);
        target.tv_discounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tv_discounts'", TextView.class);
        // ll_address is both a field and a click source, so it is found once, cast, and reused for
        // the listener. A missing view makes the lookup throw, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        addressView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap cannot run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
        // submit_btn and select_coupon_layout only take clicks and have no field on target.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_coupon_layout, "method 'onClick'");
        selectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.repayment_amount_text = null;
        target.price_text = null;
        target.product_name_text = null;
        target.purchaser_address_text = null;
        target.mLoadingLayout = null;
        target.user_info_text = null;
        target.tv_specification_desc = null;
        target.price_tv = null;
        target.iv_product = null;
        target.tv_postage = null;
        target.tv_buy_number = null;
        target.tv_discounts = null;
        target.ll_address = null;
        target.tv_coupon_num = null;

        // Each listener captures target, so it is removed to keep the detached views from holding
        // the activity.
        addressView.setOnClickListener(null);
        addressView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        selectCouponView.setOnClickListener(null);
        selectCouponView = null;

        // Cleared last; this is the flag that makes a repeated unbind throw.
        this.target = null;
    }
}
