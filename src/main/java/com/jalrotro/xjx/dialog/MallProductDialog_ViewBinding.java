/*
 * Connects a MallProductDialog to its inflated layout by storing the rl_config RecyclerView in
 * mRlConfig and routing clicks on tv_cancel to the dialog's onClick. unbind clears the field and
 * the listener, so the views no longer refer to the dialog.
 */
package com.jalrotro.xjx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class MallProductDialog_ViewBinding<T extends MallProductDialog> implements Unbinder {
  protected T target;

  private View viewTvCancel;

  @UiThread
  public MallProductDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the message names the field.
    target.mRlConfig = Utils.findRequiredViewAsType(source, R.id.rl_config, "field 'mRlConfig'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlConfig = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    this.target = null;
  }
}
