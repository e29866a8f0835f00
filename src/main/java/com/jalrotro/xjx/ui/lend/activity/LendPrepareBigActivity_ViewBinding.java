/*
 * The constructor assigns seven views to fields of the target and attaches one listener to each of
 * four clickable views. It keeps references to those four views so that unbind can later detach
 * the listeners. unbind clears everything in reverse and may run only once per binding.
 */
package com.jalrotro.xjx.ui.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Binds the views of LendPrepareBigActivity and wires its clickable views to its click handler.
 * Every lookup is required, so the layout must hold each id.
 */
public class LendPrepareBigActivity_ViewBinding<T extends LendPrepareBigActivity> implements Unbinder {
  /**
   * target becomes null after unbind; this is how a second unbind is detected.
   */
  protected T target;
  /**
   * These four view references exist only so unbind can remove their listeners.
   */
  private View view_refund_layout;
  private View view_apply_btn;
  private View view_help_icon;
  private View view_input_money_layout;

  @UiThread
  public LendPrepareBigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    // The message names the field, such as "field 'inputMoneyEditText'".
    target.inputMoneyEditText = Utils.findRequiredViewAsType(source, R.id.input_money_edit_text, "field 'inputMoneyEditText'", EditText.class);
    target.moneyEndText = Utils.findRequiredViewAsType(source, R.id.money_end_text, "field 'moneyEndText'", TextView.class);
    target.dayInterest = Utils.findRequiredViewAsType(source, R.id.day_interest, "field 'dayInterest'", TextView.class);
    target.allInterestText = Utils.findRequiredViewAsType(source, R.id.all_interest_text, "field 'allInterestText'", TextView.class);
    target.mRvLoanDeadline = Utils.findRequiredViewAsType(source, R.id.rv_loan_deadline, "field 'mRvLoanDeadline'", RecyclerView.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    target.realMoneyText = Utils.findRequiredViewAsType(source, R.id.real_money_text, "field 'realMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_layout, "method 'onClick'");
    view_refund_layout = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has moved
    // past the previous one, which guards against double taps on the apply button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same target.onClick, so that method has to tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_btn, "method 'onClick'");
    view_apply_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_icon, "method 'onClick'");
    view_help_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_money_layout, "method 'onClick'");
    view_input_money_layout = view;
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
    // A second unbind, or one after clearing, fails here instead of calling into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be garbage-collected even if the activity object lives on.
    target.inputMoneyEditText = null;
    target.moneyEndText = null;
    target.dayInterest = null;
    target.allInterestText = null;
    target.mRvLoanDeadline = null;
    target.bankText = null;
    target.realMoneyText = null;

    // Removing the listeners breaks the link from each view back to the target.
    view_refund_layout.setOnClickListener(null);
    view_refund_layout = null;
    view_apply_btn.setOnClickListener(null);
    view_apply_btn = null;
    view_help_icon.setOnClickListener(null);
    view_help_icon = null;
    view_input_money_layout.setOnClickListener(null);
    view_input_money_layout = null;

    this.target = null;
  }
}
