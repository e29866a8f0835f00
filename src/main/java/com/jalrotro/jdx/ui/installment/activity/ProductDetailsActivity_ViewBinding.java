/*
 * Binds views of a ProductDetailsActivity layout to the activity's fields and sends clicks on
 * seven views to the activity's single onViewClicked method, then undoes all of it in unbind. The
 * constructor finds each id under source with Utils.findRequiredView, which throws if the id is
 * absent. It then casts the view to the field's type and assigns it. Views that get click
 * listeners are also kept in private fields so that unbind can detach those listeners. unbind may
 * run only once: it leaves target null, and a second call throws.
 */
package com.jalrotro.jdx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;
import com.jalrotro.jdx.base.tab.FragmentHostTabGroup;
import com.jalrotro.jdx.widget.loading.LoadingLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * T is bounded by ProductDetailsActivity, so the same binding works for that activity or a
 * subclass, and it writes the activity's fields directly.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Null only after unbind, where it also serves as the "already cleared" marker.
   */
  protected T target;

  /**
   * Each of these seven fields holds a view that received a click listener, so unbind can remove
   * that listener later; none of them is otherwise read.
   */
  private View viewMoneyCalculate;

  private View viewApply;

  private View viewProductConfig;

  private View viewAddress;

  private View viewBack;

  private View viewDetails;

  private View viewAmount;

  /**
   * Must run on the main thread because it touches views; source is the root that every id is
   * looked up under.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = Utils.castView(view, R.id.tablayout, "field 'mTabLayout'", FragmentHostTabGroup.class);
    view = Utils.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = Utils.castView(view, R.id.banner, "field 'mBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_product_config, "field 'mTvProductConfig'");
    target.mTvProductConfig = Utils.castView(view, R.id.tv_product_config, "field 'mTvProductConfig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = Utils.castView(view, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_title, "field 'mTvProductTitle'");
    target.mTvProductTitle = Utils.castView(view, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_money, "field 'mTvProductMoney'");
    target.mTvProductMoney = Utils.castView(view, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_calculate, "field 'mLlCalculate'");
    target.mLlCalculate = Utils.castView(view, R.id.ll_calculate, "field 'mLlCalculate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_calculate_ok, "field 'mLlCalulateOk'");
    target.mLlCalulateOk = Utils.castView(view, R.id.ll_calculate_ok, "field 'mLlCalulateOk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = Utils.castView(view, R.id.address_text, "field 'address_text'", TextView.class);
    // The description names both the field and the method because this view is assigned to a field
    // and also made clickable.
    view = Utils.findRequiredView(source, R.id.tv_money_calculate, "field 'mTvMoneyCalculate' and method 'onViewClicked'");
    target.mTvMoneyCalculate = Utils.castView(view, R.id.tv_money_calculate, "field 'mTvMoneyCalculate'", TextView.class);
    // Kept so that unbind can detach this view's listener.
    viewMoneyCalculate = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes through this one method, so the activity has to tell views apart
        // by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount, "field 'mAmount'");
    target.mAmount = Utils.castView(view, R.id.tv_amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
    target.mTvRate = Utils.castView(view, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    // Assigned as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
    target.statu_view = view;
    view = Utils.findRequiredView(source, R.id.term_recycler_view, "field 'term_recycler_view'");
    target.term_recycler_view = Utils.castView(view, R.id.term_recycler_view, "field 'term_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_amount, "field 'mTvProductAmount'");
    target.mTvProductAmount = Utils.castView(view, R.id.tv_product_amount, "field 'mTvProductAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtApply' and method 'onViewClicked'");
    target.mBtApply = Utils.castView(view, R.id.btn_apply, "field 'mBtApply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last four views have click handlers only and no field in target, so the private fields
    // hold the only references to them.
    view = Utils.findRequiredView(source, R.id.ll_product_config, "method 'onViewClicked'");
    viewProductConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_details, "method 'onViewClicked'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amount, "method 'onViewClicked'");
    viewAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field assignment and listener the constructor made, leaving target free of any
   * references to the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mBanner = null;
    target.mTvProductConfig = null;
    target.mLoadingLayout = null;
    target.mTvProductTitle = null;
    target.mTvProductMoney = null;
    target.mLlCalculate = null;
    target.mLlCalulateOk = null;
    target.address_text = null;
    target.mTvMoneyCalculate = null;
    target.mAmount = null;
    target.mTvRate = null;
    target.statu_view = null;
    target.term_recycler_view = null;
    target.mTvProductAmount = null;
    target.mBtApply = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    viewMoneyCalculate.setOnClickListener(null);
    viewMoneyCalculate = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewProductConfig.setOnClickListener(null);
    viewProductConfig = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewAmount.setOnClickListener(null);
    viewAmount = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
