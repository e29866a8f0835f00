/*
 * Assigns the activity's tab bar and pager fields from views found by id under the source view,
 * and nulls them again on unbind. The target reference is cleared after the first unbind, so a
 * second unbind throws IllegalStateException.
 */
package com.jalrotro.jdx.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;

public class LoginActivityNew_ViewBinding<T extends LoginActivityNew> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is what the lookup reports if the id is missing or the view has
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
