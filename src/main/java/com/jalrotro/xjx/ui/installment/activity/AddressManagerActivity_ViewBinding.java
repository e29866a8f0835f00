/*
 * Binds AddressManagerActivity's list and loading views by resource ID through ButterKnife, and
 * construction fails if either ID is missing. unbind nulls both fields and its own target, so a
 * second call throws IllegalStateException.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.address_recycler_view = Utils.findRequiredViewAsType(source, R.id.address_recycler_view, "field 'address_recycler_view'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No listeners were set, so clearing the two fields is all that is needed to release the
    // views.
    target.address_recycler_view = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
