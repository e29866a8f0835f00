/*
 * Finds fourteen views by ID under the given root and assigns them directly to the target
 * activity's fields. Butter Knife's findRequiredView calls throw if a view is missing or has the
 * wrong type. unbind reverses this by nulling every field and then its own target reference, so a
 * second unbind throws IllegalStateException. The target's fields must be reachable from this
 * package, and the constructor must run on the UI thread after the layout is inflated.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.StatusView;
import com.jalrotro.xjx.widget.loading.LoadingLayout;
import com.jalrotro.xjx.widget.pulltorefresh.PullToRefreshScrollView;

public class PerfectNewInformationActivity_ViewBinding<T extends PerfectNewInformationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Its null state is what marks the bindings as
   * released.
   */
  protected T target;

  @UiThread
  public PerfectNewInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if the ID cannot be found.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackView'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", PullToRefreshScrollView.class);
    target.mRecyclerMustList = Utils.findRequiredViewAsType(source, R.id.recycler_must_view, "field 'mRecyclerMustList'", RecyclerView.class);
    target.mRecyclerHighList = Utils.findRequiredViewAsType(source, R.id.recycler_higher_view, "field 'mRecyclerHighList'", RecyclerView.class);
    target.step_status_view = Utils.findRequiredViewAsType(source, R.id.step_status_view, "field 'step_status_view'", StatusView.class);
    target.mCurrentAuthImg = Utils.findRequiredViewAsType(source, R.id.iv_current_authImg, "field 'mCurrentAuthImg'", ImageView.class);
    target.mAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'mAuthTip'", TextView.class);
    target.mTopSurplusStep = Utils.findRequiredViewAsType(source, R.id.tv_surplus_step, "field 'mTopSurplusStep'", TextView.class);
    target.mBaseTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_base_titleTwo, "field 'mBaseTitleTwo'", TextView.class);
    target.middleDescribeLayout = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'middleDescribeLayout'", LinearLayout.class);
    target.mMiddleTipText = Utils.findRequiredViewAsType(source, R.id.tv_middle_tip, "field 'mMiddleTipText'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    // Looked up without a type, so it stays a plain View and no cast is checked.
    target.windowStatusView = Utils.findRequiredView(source, R.id.window_status_view, "field 'windowStatusView'");
    target.tv_big_auth_desc = Utils.findRequiredViewAsType(source, R.id.tv_big_auth_desc, "field 'tv_big_auth_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once they are no longer
    // needed.
    target.mBackView = null;
    target.mRefresh = null;
    target.mRecyclerMustList = null;
    target.mRecyclerHighList = null;
    target.step_status_view = null;
    target.mCurrentAuthImg = null;
    target.mAuthTip = null;
    target.mTopSurplusStep = null;
    target.mBaseTitleTwo = null;
    target.middleDescribeLayout = null;
    target.mMiddleTipText = null;
    target.mLoadingLayout = null;
    target.windowStatusView = null;
    target.tv_big_auth_desc = null;

    // Cleared last, so a repeated call reaches the guard above.
    this.target = null;
  }
}
