/*
 * Connects a CouponThreeFragment to its inflated views. The constructor finds each required id
 * under source, assigns it to the matching field and forwards tv_cantUse clicks to onClick; unbind
 * undoes all of this. The annotations ask for construction on the UI thread and for overriding
 * subclasses to call unbind.
 */
package com.jalrotro.jdx.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.widget.refresh.base.SwipeToLoadLayout;

public class CouponThreeFragment_ViewBinding<T extends CouponThreeFragment> implements Unbinder {
  /**
   * Kept until unbind; null signals the bindings were already cleared.
   */
  protected T target;

  /**
   * Retained only so unbind can detach the click listener from it.
   */
  private View cantUseView;

  @UiThread
  public CouponThreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // A missing id makes findRequiredView fail with an error built from this description.
    View view = Utils.findRequiredView(source, R.id.tv_cantUse, "field 'mTvCantUse' and method 'onClick'");
    target.mTvCantUse = Utils.castView(view, R.id.tv_cantUse, "field 'mTvCantUse'", TextView.class);
    cantUseView = view;
    // The debouncing listener filters quick repeat clicks before invoking onClick.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment let go of its views.
    target.mTvCoupon = null;
    target.mTvCantUse = null;
    target.mRefreshList = null;
    target.mRefreshLoadLayout = null;
    target.mLlNodata = null;

    // The listener holds target, so it is detached before the reference is dropped.
    cantUseView.setOnClickListener(null);
    cantUseView = null;

    this.target = null;
  }
}
