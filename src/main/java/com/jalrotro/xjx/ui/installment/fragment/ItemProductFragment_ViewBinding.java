/*
 * Connects an ItemProductFragment to its inflated layout. The constructor fills the fragment's
 * images_recycler_view from the source view, and unbind undoes that, so setImages works only
 * between the two calls.
 */
package com.jalrotro.xjx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Looks up images_recycler_view by id and throws if it is missing; unbind clears it and rejects
 * repeat calls.
 */
public class ItemProductFragment_ViewBinding<T extends ItemProductFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ItemProductFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.images_recycler_view = Utils.findRequiredViewAsType(source, R.id.images_recycler_view, "field 'images_recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local once, so the null check and the clearing act on the same
        // fragment; nulling it at the end is what makes a later call fail.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.images_recycler_view = null;

        this.target = null;
    }
}
