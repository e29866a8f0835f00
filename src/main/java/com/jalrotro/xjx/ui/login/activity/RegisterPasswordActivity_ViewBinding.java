/*
 * Connects the register-password layout's views to fields of RegisterPasswordActivity and forwards
 * clicks to its onClick. The constructor looks up each view in source and casts it into the
 * target's field. For the eleven clickable views it also keeps its own reference and sets a
 * listener. unbind reverses all of this once: it nulls the target's fields, removes every listener
 * and clears target. A second call throws.
 */
package com.jalrotro.xjx.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.widget.ClearEditText;

/**
 * Binds the register form and routes clicks from the eleven views of its @OnClick to onClick. Their ids are pinned in
 * res/values/public.xml to the numbers the @OnClick lists.
 */
public class RegisterPasswordActivity_ViewBinding<T extends RegisterPasswordActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * These view_* references exist only so unbind can remove each clickable view's listener after
   * the target's fields have been nulled.
   */
  private View view_tv_submit;

  private View view_et_graph_code;

  private View view_iv_graph_code;

  private View view_et_verification;

  private View view_tv_verification;

  private View view_et_password;

  private View view_rl_invitecode_show;

  private View view_et_invite;

  private View view_tv_loan_agreement;

  private View view_tv_credit_agreement;

  private View view_tv_userphone;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable view: look it up, cast it into the target's field, save
    // it, then give it a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    // castView checks the type. If tv_submit were not a TextView, binding would fail with a
    // message naming 'mTvSubmit'.
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view_tv_submit = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All eleven views call the same
    // target.onClick, which must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_graph_code, "field 'mEtGraphCode' and method 'onClick'");
    target.mEtGraphCode = Utils.castView(view, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
    view_et_graph_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
    target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
    view_iv_graph_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verification, "field 'mEtVerification' and method 'onClick'");
    target.mEtVerification = Utils.castView(view, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view_et_verification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    view_tv_verification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onClick'");
    // mEtPassword and mEtInvite are cast to ClearEditText, so the layout must use that widget for
    // both ids.
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", ClearEditText.class);
    view_et_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitecode_show, "field 'mRlInvitecodeShow' and method 'onClick'");
    target.mRlInvitecodeShow = Utils.castView(view, R.id.rl_invitecode_show, "field 'mRlInvitecodeShow'", RelativeLayout.class);
    view_rl_invitecode_show = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_invite, "field 'mEtInvite' and method 'onClick'");
    target.mEtInvite = Utils.castView(view, R.id.et_invite, "field 'mEtInvite'", ClearEditText.class);
    view_et_invite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement' and method 'onClick'");
    target.mTvLoanAgreement = Utils.castView(view, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
    view_tv_loan_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_agreement, "field 'mTvCreaditAgreement' and method 'onClick'");
    target.mTvCreaditAgreement = Utils.castView(view, R.id.tv_credit_agreement, "field 'mTvCreaditAgreement'", TextView.class);
    view_tv_credit_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userphone, "field 'mUserPhoneContext' and method 'onClick'");
    target.mUserPhoneContext = Utils.castView(view, R.id.tv_userphone, "field 'mUserPhoneContext'", TextView.class);
    view_tv_userphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three get a field but no listener. They are not clickable through this binding and
    // have no saved view reference to clear.
    target.mRlInvitecode = Utils.findRequiredViewAsType(source, R.id.rl_invitecode, "field 'mRlInvitecode'", RelativeLayout.class);
    target.mRlGraphCode = Utils.findRequiredViewAsType(source, R.id.rl_graph_code, "field 'mRlGraphCode'", RelativeLayout.class);
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A second call stops here instead of calling
    // setOnClickListener on references that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its hold on the bound views. The order among these lines
    // does not matter.
    target.mUserPhoneContext = null;
    target.mEtVerification = null;
    target.mTvVerification = null;
    target.mEtInvite = null;
    target.mRlInvitecodeShow = null;
    target.mEtPassword = null;
    target.mRlInvitecode = null;
    target.mTvLoanAgreement = null;
    target.mTvSubmit = null;
    target.mTvCreaditAgreement = null;
    target.mIvGraphCode = null;
    target.mEtGraphCode = null;
    target.mRlGraphCode = null;
    target.mCkAgreement = null;

    // Each anonymous listener holds target, so the views would keep the activity reachable until
    // their listeners are removed.
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_et_graph_code.setOnClickListener(null);
    view_et_graph_code = null;
    view_iv_graph_code.setOnClickListener(null);
    view_iv_graph_code = null;
    view_et_verification.setOnClickListener(null);
    view_et_verification = null;
    view_tv_verification.setOnClickListener(null);
    view_tv_verification = null;
    view_et_password.setOnClickListener(null);
    view_et_password = null;
    view_rl_invitecode_show.setOnClickListener(null);
    view_rl_invitecode_show = null;
    view_et_invite.setOnClickListener(null);
    view_et_invite = null;
    view_tv_loan_agreement.setOnClickListener(null);
    view_tv_loan_agreement = null;
    view_tv_credit_agreement.setOnClickListener(null);
    view_tv_credit_agreement = null;
    view_tv_userphone.setOnClickListener(null);
    view_tv_userphone = null;

    // Set last: from here on a further unbind throws.
    this.target = null;
  }
}
