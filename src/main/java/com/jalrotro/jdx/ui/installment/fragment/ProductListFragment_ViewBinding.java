/*
 * Butter Knife binding that sets ProductListFragment.product_recycler_view from the inflated view
 * and clears it again on unbind.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;

public class ProductListFragment_ViewBinding<T extends ProductListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, or if the view is not
    // a RecyclerView.
    target.product_recycler_view = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'product_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.product_recycler_view = null;

    this.target = null;
  }
}
