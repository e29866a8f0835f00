/*
 * Connects an ItemSaleFragment's text field to the TextView with id text in the given source view,
 * from construction until unbind. setSaleText depends on that window.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Binds the single text view; unbind nulls it and throws if the binding was already cleared.
 */
public class ItemSaleFragment_ViewBinding<T extends ItemSaleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ItemSaleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws rather than leaving text null when the id is absent from
        // the source view.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text = null;

        this.target = null;
    }
}
