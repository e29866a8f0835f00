/*
 * Connects a DiscoverFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view by resource ID and stores it in the fragment's fields. It also wires seven
 * clickable views to the fragment's single onClick handler through debouncing listeners. Those
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. Construction must happen once the layout exists and before the fragment reads any
 * bound field; unbind then nulls every field and listener, and may be called only once.
 */
package com.jalrotro.jdx.ui.discover.fragment;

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

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.widget.loading.LoadingLayout;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Views that receive click listeners, held here so unbind can remove each listener even though
   * most of these views are never stored on the fragment.
   */
  private View cardBtnView;
  private View loanLayoutView;
  private View checkBtnView;
  private View payBtnView;
  private View repayBtnView;
  private View overtimeBtnView;
  private View cleanBtnView;

  /**
   * Must run on the UI thread. Each lookup throws an IllegalStateException quoting the description
   * string if the ID is absent from source, so a layout that drops one of these IDs fails here
   * rather than later with a null field.
   */
  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, holding the raw lookup before it is cast or
    // stored.
    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'mTvTagContent'", TextView.class);
    target.mDialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'mDialogView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // Looked up without a type check, so mPaddingView accepts any View subclass found in the
    // layout.
    target.mPaddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'mPaddingView'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tv_big_maxMoney = Utils.findRequiredViewAsType(source, R.id.tv_big_maxMoney, "field 'tv_big_maxMoney'", TextView.class);
    target.tv_term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tv_term'", TextView.class);
    target.tv_big_rate = Utils.findRequiredViewAsType(source, R.id.tv_big_rate, "field 'tv_big_rate'", TextView.class);
    target.tv_big_text1 = Utils.findRequiredViewAsType(source, R.id.tv_big_text1, "field 'tv_big_text1'", TextView.class);
    target.tv_big_bind_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_big_bind_card_tip, "field 'tv_big_bind_card_tip'", TextView.class);
    // This view is needed both as a typed field and as a click target, so it is found once and
    // cast separately, and its description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_big_card_btn, "field 'll_big_card_btn' and method 'onClick'");
    target.ll_big_card_btn = Utils.castView(view, R.id.ll_big_card_btn, "field 'll_big_card_btn'", LinearLayout.class);
    // Saved for unbind; it is the same instance that was just assigned to target.ll_big_card_btn.
    cardBtnView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the buttons
    // apart by the view passed in, for example by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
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
    // From here on the views are click targets only: the fragment gets no field for them, so this
    // binding's private field is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.ll_big_loan_layout, "method 'onClick'");
    loanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_check_btn, "method 'onClick'");
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_pay_btn, "method 'onClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_repay_btn, "method 'onClick'");
    repayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_overtime_btn, "method 'onClick'");
    overtimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_big_clean_btn, "method 'onClick'");
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set by the constructor and detaches the seven click listeners, releasing
   * the view hierarchy; an override must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, made after target was nulled below, fails here instead of dereferencing the
    // already-nulled click views.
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

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // would keep the fragment reachable from its views.
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
    loanLayoutView.setOnClickListener(null);
    loanLayoutView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    repayBtnView.setOnClickListener(null);
    repayBtnView = null;
    overtimeBtnView.setOnClickListener(null);
    overtimeBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;

    // Nulled last, so the guard above rejects any later call.
    this.target = null;
  }
}
