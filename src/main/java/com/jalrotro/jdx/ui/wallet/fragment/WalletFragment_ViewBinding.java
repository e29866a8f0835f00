/*
 * Binds nine WalletFragment fields to views in the fragment's layout and clears them again in
 * unbind. No click listeners are set here, because WalletFragment attaches its own in
 * setClickListeners.
 */
package com.jalrotro.jdx.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.widget.RollView;
import com.jalrotro.jdx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or the view has the
   * wrong type.
   */
  @UiThread
  public WalletFragment_ViewBinding(T target, View source) {
    this.target = target;

    // status_view is declared as a plain View, so no cast is needed.
    target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
    target.roll_view = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'roll_view'", RollView.class);
    target.wallet_banner = Utils.findRequiredViewAsType(source, R.id.wallet_banner, "field 'wallet_banner'", XBanner.class);
    target.quick_tab_recycler_view = Utils.findRequiredViewAsType(source, R.id.quick_tab_recycler_view, "field 'quick_tab_recycler_view'", RecyclerView.class);
    target.customer_icon = Utils.findRequiredViewAsType(source, R.id.customer_icon, "field 'customer_icon'", ImageView.class);
    target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", ImageView.class);
    target.refresh_scrollview = Utils.findRequiredViewAsType(source, R.id.refresh_scrollview, "field 'refresh_scrollview'", PullToRefreshScrollView.class);
    target.hot_layout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
    target.roll_view_outer_layout = Utils.findRequiredViewAsType(source, R.id.roll_view_outer_layout, "field 'roll_view_outer_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status_view = null;
    target.roll_view = null;
    target.wallet_banner = null;
    target.quick_tab_recycler_view = null;
    target.customer_icon = null;
    target.msg_text = null;
    target.refresh_scrollview = null;
    target.hot_layout = null;
    target.roll_view_outer_layout = null;

    // Dropping target is what the check above uses to detect a repeated call.
    this.target = null;
  }
}
