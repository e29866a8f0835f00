/*
 * Fills MainActivity's container, tab group and four tab-button fields from the given root view,
 * and clears them on unbind. Each lookup requires a view with that id and type, and a missing view
 * fails the binding at once. rb_wallet and rb_find get no field here, so MainActivity reaches them
 * only by id through the group.
 */
package com.jalrotro.xjx.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.MyRadioButton;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", RadioGroup.class);
    target.mRbLend = Utils.findRequiredViewAsType(source, R.id.rb_lend, "field 'mRbLend'", MyRadioButton.class);
    target.mRbDiscover = Utils.findRequiredViewAsType(source, R.id.rb_discover, "field 'mRbDiscover'", MyRadioButton.class);
    target.mRbInstallment = Utils.findRequiredViewAsType(source, R.id.rb_installment, "field 'mRbInstallment'", MyRadioButton.class);
    target.mRbAccount = Utils.findRequiredViewAsType(source, R.id.rb_account, "field 'mRbAccount'", MyRadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, then drops target so the activity is no longer
    // held.
    target.mContainer = null;
    target.mGroup = null;
    target.mRbLend = null;
    target.mRbDiscover = null;
    target.mRbInstallment = null;
    target.mRbAccount = null;

    this.target = null;
  }
}
