/*
 * Binds MallLendDetailsActivity's annotated view fields to views found by id under the given
 * source view. It also routes clicks on the recycle, submit and return buttons to onViewClicked.
 * The constructor needs the layout already inflated, because every lookup is required. unbind
 * undoes this work: it nulls the fields, detaches the three listeners and drops the target.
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
import com.jalrotro.jdx.widget.loading.LoadingLayout;

public class MallLendDetailsActivity_ViewBinding<T extends MallLendDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * References to the three clickable views are kept only so that unbind can detach their
   * listeners.
   */
  private View viewBtnRecycle;

  private View viewSubmitBtn;

  private View viewCargoReturnBtn;

  @UiThread
  public MallLendDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field. A layout that drops one of these ids therefore fails at bind time,
    // not on first use.
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mTvFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fee_amount, "field 'mTvFeeAmount'", TextView.class);
    target.mTvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'mTvPeriods'", TextView.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'mTvProductAmount'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'mTvDeliveryName'", TextView.class);
    target.mTvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'mTvDeliveryPhone'", TextView.class);
    target.mTvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'", TextView.class);
    target.mTvDeliveryState = Utils.findRequiredViewAsType(source, R.id.tv_delivery_state, "field 'mTvDeliveryState'", TextView.class);
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.card_recycler_view = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'card_recycler_view'", RecyclerView.class);
    // btn_recycle is both a field and a click target. It is found once as a plain View, cast for
    // the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_recycle, "field 'btn_recycle' and method 'onViewClicked'");
    target.btn_recycle = Utils.castView(view, R.id.btn_recycle, "field 'btn_recycle'", Button.class);
    viewBtnRecycle = view;
    // The debouncing listener drops a click that arrives right after another one. A double tap
    // therefore doesn't open the password screen or the web view twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit_btn and cargo_return_btn have no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cargo_return_btn, "method 'onViewClicked'");
    viewCargoReturnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any later use of them from the activity
    // throws NullPointerException.
    target.mTvOrderAmount = null;
    target.mTvFeeAmount = null;
    target.mTvPeriods = null;
    target.mTvToday = null;
    target.mTvProductName = null;
    target.mTvProductAmount = null;
    target.mTvProductPrice = null;
    target.mTvDeliveryName = null;
    target.mTvDeliveryPhone = null;
    target.mTvDeliveryAddress = null;
    target.mTvDeliveryState = null;
    target.mTvDeliveryDate = null;
    target.mLlBtn = null;
    target.mLlAgreement = null;
    target.mLoadingLayout = null;
    target.card_recycler_view = null;
    target.btn_recycle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target through their click handlers.
    viewBtnRecycle.setOnClickListener(null);
    viewBtnRecycle = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewCargoReturnBtn.setOnClickListener(null);
    viewCargoReturnBtn = null;

    this.target = null;
  }
}
