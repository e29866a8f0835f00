package com.jalrotro.jdx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;

/**
 * Assigns the three TextViews onto target; each lookup throws if its id is absent from the layout.
 */
public class PayResultInstallmentActivity_ViewBinding<T extends PayResultInstallmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayResultInstallmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.continueBuyText = Utils.findRequiredViewAsType(source, R.id.continue_buy_text, "field 'continueBuyText'", TextView.class);
    target.seeOrderText = Utils.findRequiredViewAsType(source, R.id.see_order_text, "field 'seeOrderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyText = null;
    target.continueBuyText = null;
    target.seeOrderText = null;

    // Cleared last, so a later unbind call fails the check above.
    this.target = null;
  }
}
