/*
 * Finds the trade-password screen's views under a root view and stores them in the activity's
 * fields, then clears those fields on unbind. The activity can use the fields only between the
 * constructor and unbind.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class SetTradePwdActivity_ViewBinding<T extends SetTradePwdActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SetTradePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws here, naming the
    // quoted field.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEdPwdKey1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key1, "field 'mEdPwdKey1'", TextView.class);
    target.mEdPwdKey2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key2, "field 'mEdPwdKey2'", TextView.class);
    target.mEdPwdKey3 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key3, "field 'mEdPwdKey3'", TextView.class);
    target.mEdPwdKey4 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key4, "field 'mEdPwdKey4'", TextView.class);
    target.mEdPwdKey5 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key5, "field 'mEdPwdKey5'", TextView.class);
    target.mEdPwdKey6 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_key6, "field 'mEdPwdKey6'", TextView.class);
    // Looked up with no type check, so any view with this id is accepted.
    target.mLlCustomerKb = Utils.findRequiredView(source, R.id.llCustomerKb, "field 'mLlCustomerKb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity stops holding views after unbinding.
    target.mTvTip = null;
    target.mEdPwdKey1 = null;
    target.mEdPwdKey2 = null;
    target.mEdPwdKey3 = null;
    target.mEdPwdKey4 = null;
    target.mEdPwdKey5 = null;
    target.mEdPwdKey6 = null;
    target.mLlCustomerKb = null;

    // Cleared last, which makes the null check above reject a later call.
    this.target = null;
  }
}
