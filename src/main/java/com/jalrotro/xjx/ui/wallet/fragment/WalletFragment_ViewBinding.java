/*
 * Fills WalletFragment's nine view fields from the layout, looking up each id under the given root
 * view and failing at once if a view is missing or has the wrong type. No click listeners are
 * attached here, because WalletFragment sets its own in initViews. unbind nulls every field and
 * then the target, so it may run only once.
 */
package com.jalrotro.xjx.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.RollView;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;
import com.stx.xhb.xbanner.XBanner;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WalletFragment_ViewBinding(T target, View view) {
        this.target = target;

        // status_view is fetched without a cast because the fragment treats it only as a plain
        // View.
        target.status_view = Utils.findRequiredView(view, R.id.status_view, "field 'status_view'");
        target.roll_view = Utils.findRequiredViewAsType(view, R.id.roll_view, "field 'roll_view'", RollView.class);
        target.wallet_banner = Utils.findRequiredViewAsType(view, R.id.wallet_banner, "field 'wallet_banner'", XBanner.class);
        target.quick_tab_recycler_view = Utils.findRequiredViewAsType(view, R.id.quick_tab_recycler_view, "field 'quick_tab_recycler_view'", RecyclerView.class);
        target.customer_icon = Utils.findRequiredViewAsType(view, R.id.customer_icon, "field 'customer_icon'", ImageView.class);
        target.msg_text = Utils.findRequiredViewAsType(view, R.id.msg_text, "field 'msg_text'", ImageView.class);
        target.refresh_scrollview = Utils.findRequiredViewAsType(view, R.id.refresh_scrollview, "field 'refresh_scrollview'", PullToRefreshScrollView.class);
        target.hot_layout = Utils.findRequiredViewAsType(view, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
        target.roll_view_outer_layout = Utils.findRequiredViewAsType(view, R.id.roll_view_outer_layout, "field 'roll_view_outer_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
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

        // Cleared last, which marks the bindings as released for the check above.
        this.target = null;
    }
}
