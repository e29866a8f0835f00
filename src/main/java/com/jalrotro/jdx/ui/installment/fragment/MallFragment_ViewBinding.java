/*
 * Butter Knife view binding for MallFragment: the constructor looks up four views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null. A binding can be unbound once; a second call throws.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MallFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing, and the quoted field name is used in that
    // failure message.
    target.statu_view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshScrollView.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'mProductRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statu_view = null;
    target.mLoadingLayout = null;
    target.mRefresh = null;
    target.mProductRecyclerView = null;

    this.target = null;
  }
}
