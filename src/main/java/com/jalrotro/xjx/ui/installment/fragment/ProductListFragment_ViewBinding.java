/*
 * Binds ProductListFragment's product_recycler_view to the RecyclerView found by id in the source
 * view, failing if that view is missing or of another type. unbind clears the field and the stored
 * target, and a second unbind throws.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class ProductListFragment_ViewBinding<T extends ProductListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.product_recycler_view = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'product_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.product_recycler_view = null;

    this.target = null;
  }
}
