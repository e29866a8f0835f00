/*
 * Connects a DiscoverFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source, stores it in a field of target, and wires seven of them so that their
 * clicks reach target.onClick. unbind later undoes every step. The fragment must have fields with
 * these names and types and an onClick(View) method, and the layout must contain every listed id.
 * Each binding is used once: unbind clears target, so a second unbind throws.
 */
package com.jalrotro.xjx.ui.discover.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.loading.LoadingLayout;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the six below it keep each click target so that unbind can remove its listener.
   * Six of these views are not stored on the fragment at all.
   */
  private View viewBigCardBtn;

  private View viewBigLoanLayout;

  private View viewBigCheckBtn;

  private View viewBigPayBtn;

  private View viewBigRepayBtn;

  private View viewBigOvertimeBtn;

  private View viewBigCleanBtn;

  /**
   * Must run on the main thread. If a listed id is missing from source, or its view has the wrong
   * class, the lookup throws, and the quoted text names the field or method in the message. A
   * layout that loses an id therefore fails at bind time rather than later.
   */
  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'mTvTagContent'", TextView.class);
    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // The field takes a plain View, so this lookup has no class check.
    target.mPaddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'mPaddingView'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tv_big_maxMoney = Utils.findRequiredViewAsType(source, R.id.tv_big_maxMoney, "field 'tv_big_maxMoney'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_big_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_rate, "field 'tv_big_rate'", TextView.class);
    target.tv_big_text1 = Utils.findRequiredViewAsType(source, R.id.tv_big_text1, "field 'tv_big_text1'", TextView.class);
    target.tv_big_bind_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_big_bind_card_tip, "field 'tv_big_bind_card_tip'", TextView.class);
    // ll_big_card_btn is the only view bound both to a field and to onClick. The untyped lookup is
    // kept in view so that the same object gets the listener after castView checks its class.
    view = Utils.findRequiredView(source, R.id.ll_big_card_btn, "field 'll_big_card_btn' and method 'onClick'");
    target.ll_big_card_btn = Utils.castView(view, R.id.ll_big_card_btn, "field 'll_big_card_btn'", LinearLayout.class);
    viewBigCardBtn = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it calls doClick, so a quick
    // double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick, which must tell the views apart by v's
        // id.
        target.onClick(v);
      }
    });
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
    // The views looked up from here on only receive listeners. They are kept in the private
    // fields, not on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_big_loan_layout, "method 'onClick'");
    viewBigLoanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_check_btn, "method 'onClick'");
    viewBigCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_pay_btn, "method 'onClick'");
    viewBigPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_repay_btn, "method 'onClick'");
    viewBigRepayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_overtime_btn, "method 'onClick'");
    viewBigOvertimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_clean_btn, "method 'onClick'");
    viewBigCleanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it. Once it has run, the fragment's view fields are
   * null, so fragment code that reads them afterwards gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mTvTagContent = null;
    target.mDialogView = null;
    target.mProgressBar = null;
    target.mPaddingView = null;
    target.mLoadingLayout = null;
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

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped. Otherwise a view that outlives the binding would still hold the fragment.
    viewBigCardBtn.setOnClickListener(null);
    viewBigCardBtn = null;
    viewBigLoanLayout.setOnClickListener(null);
    viewBigLoanLayout = null;
    viewBigCheckBtn.setOnClickListener(null);
    viewBigCheckBtn = null;
    viewBigPayBtn.setOnClickListener(null);
    viewBigPayBtn = null;
    viewBigRepayBtn.setOnClickListener(null);
    viewBigRepayBtn = null;
    viewBigOvertimeBtn.setOnClickListener(null);
    viewBigOvertimeBtn = null;
    viewBigCleanBtn.setOnClickListener(null);
    viewBigCleanBtn = null;

    // target is cleared last, and this marks the binding as released for the check at the top.
    this.target = null;
  }
}
