package com.jalrotro.xjx.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Looks up and releases the five view fields of TransactionRecordAdapter.ViewHolder.
 */
public class TransactionRecordAdapter$ViewHolder_ViewBinding<T extends TransactionRecordAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TransactionRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is of another type.
        target.rl_transaction = Utils.findRequiredViewAsType(source, R.id.rl_transaction, "field 'rl_transaction'", RelativeLayout.class);
        target.tv_transaction_title = Utils.findRequiredViewAsType(source, R.id.tv_transaction_title, "field 'tv_transaction_title'", TextView.class);
        target.tv_transaction_time = Utils.findRequiredViewAsType(source, R.id.tv_transaction_time, "field 'tv_transaction_time'", TextView.class);
        target.tv_transaction_status = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tv_transaction_status'", TextView.class);
        target.tv_dummy_order = Utils.findRequiredViewAsType(source, R.id.tv_dummy_order, "field 'tv_dummy_order'", TextView.class);
    }

    /**
     * Overrides must call super so the fields get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_transaction = null;
        target.tv_transaction_title = null;
        target.tv_transaction_time = null;
        target.tv_transaction_status = null;
        target.tv_dummy_order = null;

        // Nulling target marks the binding as released; the check above relies on this.
        this.target = null;
    }
}
