/*
 * Connects the three TextView fields of PayResultInstallmentActivity to its layout and clears them
 * again in unbind. No click listeners are set here; the activity attaches its own in
 * bindListeners.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class PayResultInstallmentActivity_ViewBinding<T extends PayResultInstallmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayResultInstallmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView.
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.continueBuyText = Utils.findRequiredViewAsType(source, R.id.continue_buy_text, "field 'continueBuyText'", TextView.class);
    target.seeOrderText = Utils.findRequiredViewAsType(source, R.id.see_order_text, "field 'seeOrderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyText = null;
    target.continueBuyText = null;
    target.seeOrderText = null;

    this.target = null;
  }
}
