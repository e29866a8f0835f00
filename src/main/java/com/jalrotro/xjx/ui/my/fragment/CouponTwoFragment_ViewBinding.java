/*
 * Attaches a CouponTwoFragment to its layout views using ButterKnife helpers. The constructor
 * resolves each required view by id into the fragment's fields and sends taps on tv_cantUse to the
 * fragment's onClick through a debouncing listener. unbind removes the listener, nulls every bound
 * field, and must not run twice.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.refresh.base.SwipeToLoadLayout;

public class CouponTwoFragment_ViewBinding<T extends CouponTwoFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can later detach the listener from this exact view.
   */
  private View viewTvCantUse;

  @UiThread
  public CouponTwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cantUse, "field 'mTvCantUse' and method 'onClick'");
    target.mTvCantUse = Utils.castView(view, R.id.tv_cantUse, "field 'mTvCantUse'", TextView.class);
    viewTvCantUse = view;
    // The debouncing listener swallows clicks that arrive together, so a quick double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is set to null as the last step of unbind, calling it again throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCoupon = null;
    target.mTvCantUse = null;
    target.mRefreshList = null;
    target.mRefreshLoadLayout = null;
    target.mLlNodata = null;

    viewTvCantUse.setOnClickListener(null);
    viewTvCantUse = null;

    this.target = null;
  }
}
