/*
 * Butter Knife binding for ForgetPwdActivity: it finds seven views in the layout, assigns them to
 * the activity's fields, and routes clicks on five of them to the activity's onClick. The five
 * clickable views are also kept in fields so that unbind can remove their listeners before
 * clearing everything.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields is kept only so unbind can remove its click listener.
     */
    private View verificationView;

    private View verifyCodeButton;

    private View graphCodeView;

    private View graphImageView;

    private View submitView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.et_verification, "field 'mEtVerification' and method 'onClick'");
        // castView throws if the found view is not an EditText.
        target.mEtVerification = Utils.castView(view, R.id.et_verification, "field 'mEtVerification'", EditText.class);
        verificationView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished the
        // current one, then hands the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
        target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
        verifyCodeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_graph_code, "field 'mEtGraphCode' and method 'onClick'");
        target.mEtGraphCode = Utils.castView(view, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
        graphCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
        target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
        graphImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The captcha row and the phone label are bound without click listeners.
        target.mRlGraphCode = Utils.findRequiredViewAsType(source, R.id.rl_graph_code, "field 'mRlGraphCode'", RelativeLayout.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEtVerification = null;
        target.mTvVerification = null;
        target.mEtGraphCode = null;
        target.mIvGraphCode = null;
        target.mRlGraphCode = null;
        target.mTvPhoneNumber = null;
        target.mTvSubmit = null;
        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners that captured target.
        verificationView.setOnClickListener(null);
        verificationView = null;
        verifyCodeButton.setOnClickListener(null);
        verifyCodeButton = null;
        graphCodeView.setOnClickListener(null);
        graphCodeView = null;
        graphImageView.setOnClickListener(null);
        graphImageView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        this.target = null;
    }
}
