/*
 * Wires MallPayPwdActivity's fields and clicks to its layout. It looks up the input controller,
 * keyboard container and close icon, and sends clicks on the close icon and the forgot-password
 * text to onViewClicked through debouncing listeners. Both clicked views are kept, so unbind can
 * remove their listeners as well as null the fields.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.keyboard.PwdInputController;

public class MallPayPwdActivity_ViewBinding<T extends MallPayPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View closeView;
    private View forgetPayPwdView;

    @UiThread
    public MallPayPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mInputController = Utils.findRequiredViewAsType(source, R.id.input_controller, "field 'mInputController'", PwdInputController.class);
        target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
        // The close icon is both a field and a click target, so it is found once, then cast for
        // the field and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so rapid taps do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The forgot-password text only has a click handler and is not stored in a field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_forget_pay_pwd, "method 'onViewClicked'");
        forgetPayPwdView = view;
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
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInputController = null;
        target.mLlCustomerKb = null;
        target.mIvClose = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        closeView.setOnClickListener(null);
        closeView = null;
        forgetPayPwdView.setOnClickListener(null);
        forgetPayPwdView = null;

        this.target = null;
    }
}
