/*
 * Connects an information row's holder to its three views: the constructor finds the icon, the
 * title and the status text in the inflated row and stores each on the holder, and unbind sets
 * them back to null.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class PerfectInformationAdapter$ViewHolder_ViewBinding<T extends PerfectInformationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public PerfectInformationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'mIvAuthentication'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was nulled by the first call, and a missing or
    // mistyped view makes the constructor throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthentication = null;
    target.mTvTitle = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
