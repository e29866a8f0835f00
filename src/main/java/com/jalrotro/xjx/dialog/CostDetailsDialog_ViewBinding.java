/*
 * Wires a CostDetailsDialog to its inflated layout. The constructor looks up each bound view by
 * id, casts it to the field's type and stores it on the target. It also attaches click listeners
 * that forward to the target's onClick. unbind reverses this by nulling the fields and detaching
 * the listeners, and it can succeed only once per binding.
 */
package com.jalrotro.xjx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class CostDetailsDialog_ViewBinding<T extends CostDetailsDialog> implements Unbinder {
  protected T target;

  private View rlCostDetailsView;

  private View submitView;

  @UiThread
  public CostDetailsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the found view in view, so the same instance gets the
    // listener and is remembered for unbind. A missing id makes the lookup throw, with the quoted
    // description in the message.
    target.mRlCostDetails = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_cost_details, "field 'mRlCostDetails' and method 'onClick'"), R.id.rl_cost_details, "field 'mRlCostDetails'", RecyclerView.class);
    rlCostDetailsView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts after each click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_checkMoney, "field 'mCheckMoneyText'", TextView.class);
    target.mAccountMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_accountMoney, "field 'mAccountMoneyText'", TextView.class);
    target.mProfitText = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'mProfitText'", TextView.class);
    target.mTotalMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'mTotalMoneyText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.bigText = Utils.findRequiredViewAsType(source, R.id.big_text, "field 'bigText'", RelativeLayout.class);
    target.name1Text = Utils.findRequiredViewAsType(source, R.id.name1_text, "field 'name1Text'", TextView.class);
    target.name2Text = Utils.findRequiredViewAsType(source, R.id.name2_text, "field 'name2Text'", TextView.class);
    target.name3Text = Utils.findRequiredViewAsType(source, R.id.name3_text, "field 'name3Text'", TextView.class);
    // The submit view has no field on the target. It is kept only in submitView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlCostDetails = null;
    target.mCheckMoneyText = null;
    target.mAccountMoneyText = null;
    target.mProfitText = null;
    target.mTotalMoneyText = null;
    target.hintText = null;
    target.bigText = null;
    target.name1Text = null;
    target.name2Text = null;
    target.name3Text = null;

    // The anonymous listeners hold the target, so they are removed to stop these views from
    // keeping the dialog reachable.
    rlCostDetailsView.setOnClickListener(null);
    rlCostDetailsView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
