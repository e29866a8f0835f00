/*
 * Binds the address text and three input fields of NewAddressActivity by id, and routes clicks on
 * the address layout to the activity's onClick. The layout view is kept in a field so that unbind
 * can remove its click listener as well as null the bound fields. unbind may run only once: it
 * leaves target null, and a second call throws.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
  protected T target;

  private View addressLayoutView;

  @UiThread
  public NewAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.address_text = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'address_text'", TextView.class);
    target.detail_edit_text = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'detail_edit_text'", EditText.class);
    target.name_edit_text = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name_edit_text'", EditText.class);
    target.phone_num_edit_text = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'phone_num_edit_text'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    addressLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_text = null;
    target.detail_edit_text = null;
    target.name_edit_text = null;
    target.phone_num_edit_text = null;

    // Removing the listener drops the anonymous listener's reference to target along with the
    // view.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;

    this.target = null;
  }
}
