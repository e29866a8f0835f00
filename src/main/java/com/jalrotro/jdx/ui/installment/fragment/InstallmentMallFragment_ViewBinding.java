/*
 * Connects InstallmentMallFragment's five view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor is annotated to run on the UI thread.
 */
package com.jalrotro.jdx.ui.installment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.jdx.R;

public class InstallmentMallFragment_ViewBinding<T extends InstallmentMallFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InstallmentMallFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is a required one: a missing id, or in the typed lookups a view of another
        // class, fails with an exception that names the field.
        target.statu_view = Utils.findRequiredView(source, R.id.statu_view, "field 'statu_view'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.recycler_image = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recycler_image'", ImageView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statu_view = null;
        target.iv_back = null;
        target.recycler_image = null;
        target.tab_layout = null;
        target.view_pager = null;

        this.target = null;
    }
}
