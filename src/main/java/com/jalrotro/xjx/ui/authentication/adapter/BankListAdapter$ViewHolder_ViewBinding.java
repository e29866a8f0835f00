/*
 * Connects a bank row's holder to its views: the constructor finds the logo image and the name
 * text in the inflated row and stores both on the holder, and unbind later sets both back to null
 * so the holder no longer refers to them.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class BankListAdapter$ViewHolder_ViewBinding<T extends BankListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public BankListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBankImg = Utils.findRequiredViewAsType(source, R.id.bankImg, "field 'mBankImg'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'mBankName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBankImg = null;
    target.mBankName = null;

    this.target = null;
  }
}
