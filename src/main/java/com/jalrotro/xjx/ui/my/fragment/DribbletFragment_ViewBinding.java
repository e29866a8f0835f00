/*
 * Binds DribbletFragment's list and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.jalrotro.xjx.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.refresh.base.SwipeToLoadLayout;

public class DribbletFragment_ViewBinding<T extends DribbletFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DribbletFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshList = null;
    target.mRefreshLoadLayout = null;

    // Dropping the reference lets the fragment be collected independently of this binding.
    this.target = null;
  }
}
