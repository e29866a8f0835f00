/*
 * Attaches the order detail screen's views to the matching fields of a MallOrderDetailActivity,
 * and later detaches them. The constructor looks up each view by id inside the given root view and
 * stores it on the activity. unbind() sets the same fields back to null and then drops the
 * activity reference. Because of that, calling unbind() a second time throws instead of running
 * silently. Construction must happen on the UI thread, and only after the layout holding all these
 * ids has been inflated.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class MallOrderDetailActivity_ViewBinding<T extends MallOrderDetailActivity> implements Unbinder {
  /**
   * The activity being bound. While this is non-null the bindings are live; null means unbind()
   * has already run.
   */
  protected T target;

  @UiThread
  public MallOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userInfoText = Utils.findRequiredViewAsType(source, R.id.user_info_text, "field 'userInfoText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.product_name_text, "field 'productNameText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", TextView.class);
    target.copyOrderNumText = Utils.findRequiredViewAsType(source, R.id.copy_order_num_text, "field 'copyOrderNumText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.order_time_text, "field 'orderTimeText'", TextView.class);
    target.orderMoneyText = Utils.findRequiredViewAsType(source, R.id.order_money_text, "field 'orderMoneyText'", TextView.class);
    target.freightText = Utils.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
    target.discountsMoneyText = Utils.findRequiredViewAsType(source, R.id.discounts_money_text, "field 'discountsMoneyText'", TextView.class);
    target.payTypeText = Utils.findRequiredViewAsType(source, R.id.pay_type_text, "field 'payTypeText'", TextView.class);
    target.realPayText = Utils.findRequiredViewAsType(source, R.id.real_pay_text, "field 'realPayText'", TextView.class);
    target.transportNameText = Utils.findRequiredViewAsType(source, R.id.transport_name_text, "field 'transportNameText'", TextView.class);
    target.transportNumText = Utils.findRequiredViewAsType(source, R.id.transport_num_text, "field 'transportNumText'", TextView.class);
    target.copyTransportNumText = Utils.findRequiredViewAsType(source, R.id.copy_transport_num_text, "field 'copyTransportNumText'", TextView.class);
    // The two transport layouts are bound as LinearLayout, so changing either of them to another
    // container type in the layout needs a matching change here.
    target.transportNormalLayout = Utils.findRequiredViewAsType(source, R.id.transport_normal_layout, "field 'transportNormalLayout'", LinearLayout.class);
    target.transportCardLayout = Utils.findRequiredViewAsType(source, R.id.transport_card_layout, "field 'transportCardLayout'", LinearLayout.class);
    target.productArgText = Utils.findRequiredViewAsType(source, R.id.product_arg_text, "field 'productArgText'", TextView.class);
    target.productNumText = Utils.findRequiredViewAsType(source, R.id.product_num_text, "field 'productNumText'", TextView.class);
    // Some fields use underscore names. The quoted string must match the field name exactly so
    // failure messages point at the right field.
    target.order_total_money_text = Utils.findRequiredViewAsType(source, R.id.order_total_money_text, "field 'order_total_money_text'", TextView.class);
    target.layout_transport = Utils.findRequiredViewAsType(source, R.id.layout_transport, "field 'layout_transport'", LinearLayout.class);
    target.outer_layout = Utils.findRequiredViewAsType(source, R.id.outer_layout, "field 'outer_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first call, so any later call lands here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field removes the activity's references to the views, so they can be
    // collected after the screen is torn down. Every field set in the constructor must also be
    // cleared here.
    target.userInfoText = null;
    target.locationText = null;
    target.dateText = null;
    target.statusText = null;
    target.productImage = null;
    target.productNameText = null;
    target.moneyText = null;
    target.orderNumText = null;
    target.copyOrderNumText = null;
    target.orderTimeText = null;
    target.orderMoneyText = null;
    target.freightText = null;
    target.discountsMoneyText = null;
    target.payTypeText = null;
    target.realPayText = null;
    target.transportNameText = null;
    target.transportNumText = null;
    target.copyTransportNumText = null;
    target.transportNormalLayout = null;
    target.transportCardLayout = null;
    target.productArgText = null;
    target.productNumText = null;
    target.order_total_money_text = null;
    target.layout_transport = null;
    target.outer_layout = null;

    // Clearing the reference last is what makes a repeated unbind() detectable.
    this.target = null;
  }
}
