/*
 * Fills a CouponTwoAdapter.ViewHolder's four TextViews plus a logo ImageView and a LinearLayout
 * with the row's views, found by id, and sets all six to null on unbind. The constructor does the
 * whole binding before the holder uses its fields. unbind may run only once, after which target is
 * null.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Looks up and releases the view fields of CouponTwoAdapter.ViewHolder.
 */
public class CouponTwoAdapter$ViewHolder_ViewBinding<T extends CouponTwoAdapter.ViewHolder> implements Unbinder {
  /**
   * The bound holder; unbind sets it to null and checks it to refuse a second call.
   */
  protected T target;

  @UiThread
  public CouponTwoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id in the row and a view of the given type; if either is wrong, it
    // fails with the field name in its message.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvEndDeadline = Utils.findRequiredViewAsType(source, R.id.tv_end_deadline, "field 'mTvEndDeadline'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    // Unlike the other coupon bindings, this one also binds the logo ImageView and the left
    // LinearLayout.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvEndDeadline = null;
    target.mTvDescribe = null;
    target.mTvCouponName = null;
    // The two extra views are released together with the text fields.
    target.mIvLogo = null;
    target.mLlLeft = null;


    // Cleared last, so the binding keeps no reference to the holder.
    this.target = null;
  }
}
