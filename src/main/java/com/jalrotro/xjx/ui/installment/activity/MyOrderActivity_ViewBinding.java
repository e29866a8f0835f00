/*
 * Attaches the four views the order list screen uses (the status bar placeholder, back icon, tab
 * strip and pager) to fields of a MyOrderActivity, and clears them in unbind(). Each id must exist
 * in the activity's layout, or construction fails. A second unbind() throws because the target has
 * already been dropped.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The placeholder is bound as a plain View without a type check, since only its height and
    // background are changed.
    target.statu_view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first call, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity no longer holds the
    // views.
    target.statu_view = null;
    target.iv_back = null;
    target.tab_layout = null;
    target.view_pager = null;

    this.target = null;
  }
}
