/*
 * Connects MyOrderListFragment's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup in the constructor requires a view of the stated
 * type. unbind nulls the same fields and the stored target, so it can run only once per binding.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class MyOrderListFragment_ViewBinding<T extends MyOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.order_recycler_view = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'order_recycler_view'", RecyclerView.class);
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.order_recycler_view = null;
    target.view_tag = null;
    target.mRefresh = null;

    this.target = null;
  }
}
