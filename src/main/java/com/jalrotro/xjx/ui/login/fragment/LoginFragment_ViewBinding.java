/*
 * Binds a LoginFragment's view fields to views found in a layout and sends clicks on eight of
 * those views to the fragment's single onClick method. The constructor looks up each view by
 * resource id and stores it on the target. For each clickable view it also keeps a private
 * reference, so that unbind can later detach the listener. unbind undoes this: it nulls the
 * target's view fields, clears each stored listener and then drops the target, so a second unbind
 * call throws. The constructor is marked to run on the UI thread.
 */
package com.jalrotro.xjx.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * Fragment that receives the bound views. It is null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Views that were given a click listener. They are held only so unbind can clear those
     * listeners, and each is the same object assigned to the matching field on the target.
     */
    private View passwordView;
    private View loginView;
    private View loginMoreView;
    private View loginCodeEditView;
    private View loginCodeView;
    private View smsLoginView;
    private View graphCodeEditView;
    private View graphCodeView;

    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups fail when the id is not found in source, and the quoted description
        // names the field in the resulting error.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast
        // separately, so its description names both the field and onClick.
        View view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onClick'");
        target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        this.passwordView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession. All eight
        // listeners forward to the same target.onClick, so that method has to tell the views apart
        // by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        this.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_more, "field 'mTvLoginMore' and method 'onClick'");
        target.mTvLoginMore = Utils.castView(view, R.id.tv_login_more, "field 'mTvLoginMore'", TextView.class);
        this.loginMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mLlSmsLogin = Utils.findRequiredViewAsType(source, R.id.ll_sms_login, "field 'mLlSmsLogin'", LinearLayout.class);
        target.mLlPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'mLlPwdLogin'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.et_login_code, "field 'mEtLoginCode' and method 'onClick'");
        target.mEtLoginCode = Utils.castView(view, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
        this.loginCodeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'mTvLoginCode' and method 'onClick'");
        target.mTvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'mTvLoginCode'", TextView.class);
        this.loginCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_sms_login, "field 'mTvSmsLogin' and method 'onClick'");
        target.mTvSmsLogin = Utils.castView(view, R.id.tv_sms_login, "field 'mTvSmsLogin'", TextView.class);
        this.smsLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The cast here is to LinearLayout, so the view with id rl_graph_code must be a
        // LinearLayout or the required cast fails.
        target.mRlGraphCode = Utils.findRequiredViewAsType(source, R.id.rl_graph_code, "field 'mRlGraphCode'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.et_graph_code, "field 'mEtGraphCode' and method 'onClick'");
        target.mEtGraphCode = Utils.castView(view, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
        this.graphCodeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
        target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
        this.graphCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // show_pwd gets no listener here, so unbind only clears its field.
        target.show_pwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'show_pwd'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local first, so an already cleared binding is caught before
        // any field is touched.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fields drops the fragment's references to these views. Any later use of them
        // by the fragment would meet null.
        target.mTvUserName = null;
        target.mEtPassword = null;
        target.mTvLogin = null;
        target.mTvLoginMore = null;
        target.mScrollview = null;
        target.mLlSmsLogin = null;
        target.mLlPwdLogin = null;
        target.mEtLoginCode = null;
        target.mTvLoginCode = null;
        target.mTvSmsLogin = null;
        target.mRlGraphCode = null;
        target.mEtGraphCode = null;
        target.mIvGraphCode = null;
        target.show_pwd = null;

        // Each stored view loses its listener before its reference is dropped. The anonymous
        // listeners capture target, so leaving them attached would keep the fragment reachable
        // from the views.
        this.passwordView.setOnClickListener(null);
        this.passwordView = null;

        this.loginView.setOnClickListener(null);
        this.loginView = null;

        this.loginMoreView.setOnClickListener(null);
        this.loginMoreView = null;
        this.loginCodeEditView.setOnClickListener(null);
        this.loginCodeEditView = null;

        this.loginCodeView.setOnClickListener(null);
        this.loginCodeView = null;

        this.smsLoginView.setOnClickListener(null);
        this.smsLoginView = null;

        this.graphCodeEditView.setOnClickListener(null);
        this.graphCodeEditView = null;

        this.graphCodeView.setOnClickListener(null);
        this.graphCodeView = null;

        // Cleared last. A second unbind sees null here and throws IllegalStateException.
        this.target = null;
    }
}
