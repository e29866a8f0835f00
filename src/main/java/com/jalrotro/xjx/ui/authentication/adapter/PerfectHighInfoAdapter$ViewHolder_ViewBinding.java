/*
 * Connects an advanced-information row's holder to its four views: the constructor finds the icon,
 * the title, the status text and the status background layout in the inflated row and stores each
 * on the holder, and unbind sets all four back to null. A required view that is missing or of
 * another type makes the constructor throw.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class PerfectHighInfoAdapter$ViewHolder_ViewBinding<T extends PerfectHighInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public PerfectHighInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'mIvAuthentication'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAuthStatusText = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mAuthStatusText'", TextView.class);
    target.mLlAuthBg = Utils.findRequiredViewAsType(source, R.id.ll_auth_bg, "field 'mLlAuthBg'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthentication = null;
    target.mTvTitle = null;
    target.mAuthStatusText = null;
    target.mLlAuthBg = null;

    this.target = null;
  }
}
