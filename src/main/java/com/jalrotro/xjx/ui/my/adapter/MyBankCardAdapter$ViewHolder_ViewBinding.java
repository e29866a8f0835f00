/*
 * Fills a MyBankCardAdapter.ViewHolder's icon, bank name, card type, tail number, row layout and
 * event-type fields with the row's views, found by id, and sets them to null on unbind. The
 * constructor binds all six before the holder uses them. unbind may run only once, after which
 * target is null.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Looks up and releases the view fields of MyBankCardAdapter.ViewHolder.
 */
public class MyBankCardAdapter$ViewHolder_ViewBinding<T extends MyBankCardAdapter.ViewHolder> implements Unbinder {
  /**
   * The bound holder; unbind sets it to null, and that null check stops a second unbind.
   */
  protected T target;

  @UiThread
  public MyBankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The icon must be an ImageView and the other fields TextViews, apart from the RelativeLayout
    // row; a missing id or wrong type fails with the field's name in the message.
    target.mBankcardIcon = Utils.findRequiredViewAsType(source, R.id.bankcard_icon, "field 'mBankcardIcon'", ImageView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mBankType = Utils.findRequiredViewAsType(source, R.id.bank_type, "field 'mBankType'", TextView.class);
    target.mTvBackcardTail = Utils.findRequiredViewAsType(source, R.id.tv_backcard_tail, "field 'mTvBackcardTail'", TextView.class);
    // The whole row's RelativeLayout is bound under the field name mRl_bank_card.
    target.mRl_bank_card = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'mRl_bank_card'", RelativeLayout.class);
    target.mTvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'mTvEventType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBankcardIcon = null;
    target.mBank = null;
    target.mBankType = null;
    target.mTvBackcardTail = null;
    target.mRl_bank_card = null;
    // After this, the holder's six view fields are all null.
    target.mTvEventType = null;


    // Set to null last, so the binding holds neither the holder nor its views.
    this.target = null;
  }
}
