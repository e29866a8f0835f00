/*
 * Connects a BigLendFragment to the views in its layout through ButterKnife. The constructor looks
 * up each required view by id, stores it in one of the fragment's package-visible fields, and
 * routes clicks from seven views to the fragment's onClick. Those seven views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind reverses all of this
 * by clearing the fragment's fields and the listeners, and it may run only once per binding. The
 * constructor has to run on the UI thread before the fragment reads any bound field.
 */
package com.jalrotro.jdx.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;

public class BigLendFragment_ViewBinding<T extends BigLendFragment> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener. The same view is also given to the fragment as
   * ll_big_card_btn.
   */
  private View viewCardBtn;

  /**
   * The fragment has no field for the click-only views, so these references are the only handle
   * unbind has on them.
   */
  private View viewLoanLayout;

  private View viewCheckBtn;

  private View viewPayBtn;

  private View viewRepayBtn;

  private View viewOvertimeBtn;

  private View viewCleanBtn;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has the
   * wrong type, and the message names the field or method. A layout change therefore fails here
   * instead of later through a null field.
   */
  @UiThread
  public BigLendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_big_maxMoney = Utils.findRequiredViewAsType(source, R.id.tv_big_maxMoney, "field 'tv_big_maxMoney'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_big_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_rate, "field 'tv_big_rate'", TextView.class);
    target.tv_big_text1 = Utils.findRequiredViewAsType(source, R.id.tv_big_text1, "field 'tv_big_text1'", TextView.class);
    target.tv_big_bind_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_big_bind_card_tip, "field 'tv_big_bind_card_tip'", TextView.class);
    // This view is both a field and a click source. It is fetched untyped first, then castView
    // checks that it is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.ll_big_card_btn, "field 'll_big_card_btn' and method 'onClick'");
    target.ll_big_card_btn = Utils.castView(view, R.id.ll_big_card_btn, "field 'll_big_card_btn'", LinearLayout.class);
    viewCardBtn = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until the main thread
    // has handled the previous one, so a double tap calls onClick only once. The anonymous class
    // captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick with the clicked view. Telling them apart, for
        // example by the view's id, is left to the fragment.
        target.onClick(v);
      }
    });
    // These lookups only fill the fragment's TextView and layout fields. None depends on another,
    // so their order does not matter.
    target.tv_big_check_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_check_loan_money, "field 'tv_big_check_loan_money'", TextView.class);
    target.tv_big_check_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_check_loan_day, "field 'tv_big_check_loan_day'", TextView.class);
    target.tv_big_pay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_pay_loan_money, "field 'tv_big_pay_loan_money'", TextView.class);
    target.tv_big_pay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_pay_loan_day, "field 'tv_big_pay_loan_day'", TextView.class);
    target.tv_big_fail_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_fail_loan_money, "field 'tv_big_fail_loan_money'", TextView.class);
    target.tv_big_fail_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_fail_loan_day, "field 'tv_big_fail_loan_day'", TextView.class);
    target.tv_big_next_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_next_loan_day, "field 'tv_big_next_loan_day'", TextView.class);
    target.tv_big_repay_day = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_day, "field 'tv_big_repay_day'", TextView.class);
    target.tv_big_repay_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_loan_money, "field 'tv_big_repay_loan_money'", TextView.class);
    target.tv_big_repay_loan_day = Utils.findRequiredViewAsType(source, R.id.tv_big_repay_loan_day, "field 'tv_big_repay_loan_day'", TextView.class);
    target.tv_big_overtime_day = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_day, "field 'tv_big_overtime_day'", TextView.class);
    target.tv_big_overtime_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_loan_money, "field 'tv_big_overtime_loan_money'", TextView.class);
    target.tv_big_overtime_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_overtime_rate, "field 'tv_big_overtime_rate'", TextView.class);
    target.tv_big_clean_loan_money = Utils.findRequiredViewAsType(source, R.id.tv_big_clean_loan_money, "field 'tv_big_clean_loan_money'", TextView.class);
    target.ll_bigmoney_layout = Utils.findRequiredViewAsType(source, R.id.ll_bigmoney_layout, "field 'll_bigmoney_layout'", LinearLayout.class);
    target.rl_big_check_order = Utils.findRequiredViewAsType(source, R.id.rl_big_check_order, "field 'rl_big_check_order'", RelativeLayout.class);
    target.rl_big_pay_money = Utils.findRequiredViewAsType(source, R.id.rl_big_pay_money, "field 'rl_big_pay_money'", RelativeLayout.class);
    target.rl_big_fail_money = Utils.findRequiredViewAsType(source, R.id.rl_big_fail_money, "field 'rl_big_fail_money'", RelativeLayout.class);
    target.rl_big_refuse_money = Utils.findRequiredViewAsType(source, R.id.rl_big_refuse_money, "field 'rl_big_refuse_money'", RelativeLayout.class);
    target.rl_big_repay_order = Utils.findRequiredViewAsType(source, R.id.rl_big_repay_order, "field 'rl_big_repay_order'", RelativeLayout.class);
    target.rl_big_overtime_order = Utils.findRequiredViewAsType(source, R.id.rl_big_overtime_order, "field 'rl_big_overtime_order'", RelativeLayout.class);
    target.rl_big_clean_order = Utils.findRequiredViewAsType(source, R.id.rl_big_clean_order, "field 'rl_big_clean_order'", RelativeLayout.class);
    target.rl_big_calculate_layout = Utils.findRequiredViewAsType(source, R.id.rl_big_calculate_layout, "field 'rl_big_calculate_layout'", RelativeLayout.class);
    // From here on each view is used only for clicks. The description names just the method, and
    // no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_big_loan_layout, "method 'onClick'");
    viewLoanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_check_btn, "method 'onClick'");
    viewCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_pay_btn, "method 'onClick'");
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_repay_btn, "method 'onClick'");
    viewRepayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_overtime_btn, "method 'onClick'");
    viewOvertimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_clean_btn, "method 'onClick'");
    viewCleanBtn = view;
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
    // Copies the field to a local so that the null check and the clearing below use the same
    // reference.
    T target = this.target;
    // A second call fails fast here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views of a destroyed layout.
    // Afterwards, any read of these fields in the fragment returns null.
    target.tv_big_maxMoney = null;
    target.tv_term = null;
    target.tv_big_rate = null;
    target.tv_big_text1 = null;
    target.tv_big_bind_card_tip = null;
    target.ll_big_card_btn = null;
    target.tv_big_check_loan_money = null;
    target.tv_big_check_loan_day = null;
    target.tv_big_pay_loan_money = null;
    target.tv_big_pay_loan_day = null;
    target.tv_big_fail_loan_money = null;
    target.tv_big_fail_loan_day = null;
    target.tv_big_next_loan_day = null;
    target.tv_big_repay_day = null;
    target.tv_big_repay_loan_money = null;
    target.tv_big_repay_loan_day = null;
    target.tv_big_overtime_day = null;
    target.tv_big_overtime_loan_money = null;
    target.tv_big_overtime_rate = null;
    target.tv_big_clean_loan_money = null;
    target.ll_bigmoney_layout = null;
    target.rl_big_check_order = null;
    target.rl_big_pay_money = null;
    target.rl_big_fail_money = null;
    target.rl_big_refuse_money = null;
    target.rl_big_repay_order = null;
    target.rl_big_overtime_order = null;
    target.rl_big_clean_order = null;
    target.rl_big_calculate_layout = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // captured fragment reachable through the listener.
    viewCardBtn.setOnClickListener(null);
    viewCardBtn = null;
    viewLoanLayout.setOnClickListener(null);
    viewLoanLayout = null;
    viewCheckBtn.setOnClickListener(null);
    viewCheckBtn = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewRepayBtn.setOnClickListener(null);
    viewRepayBtn = null;
    viewOvertimeBtn.setOnClickListener(null);
    viewOvertimeBtn = null;
    viewCleanBtn.setOnClickListener(null);
    viewCleanBtn = null;

    // Marks this binding as spent, which the check at the top relies on.
    this.target = null;
  }
}
