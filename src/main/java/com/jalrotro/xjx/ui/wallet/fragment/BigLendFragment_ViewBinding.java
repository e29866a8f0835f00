/*
 * Connects BigLendFragment's views in an inflated layout to the fragment's fields, and sends
 * clicks on seven of those views to the fragment's single onClick method. The constructor looks up
 * each view id under the given root view and casts it to TextView, LinearLayout or RelativeLayout.
 * If a view is missing or has the wrong type, it fails at once instead of leaving a null field.
 * The clickable views are also kept in this object's private fields so that unbind can detach
 * their listeners later. The expected sequence is one constructor call, then at most one unbind,
 * which clears the fragment's fields, the listeners and the target.
 */
package com.jalrotro.xjx.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

public class BigLendFragment_ViewBinding<T extends BigLendFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null is the marker
     * that a second unbind is rejected.
     */
    protected T target;
    /**
     * Only ll_big_card_btn is both a target field and a click source. The six views after it get a
     * listener only, so this object keeps the only reference to them that unbind needs.
     */
    private View cardButtonView;
    private View loanLayoutView;
    private View checkButtonView;
    private View payButtonView;
    private View repayButtonView;
    private View overtimeButtonView;
    private View cleanButtonView;

    @UiThread
    public BigLendFragment_ViewBinding(final T target, View view) {
        // Stored before any lookups, so the anonymous listeners below and unbind reach the same
        // target.
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException, with the quoted description
        // in the message, when the id is absent or the view is not of the given class. A layout
        // change that drops or retypes any of these ids surfaces here rather than as a later
        // NullPointerException.
        target.tv_big_maxMoney = Utils.findRequiredViewAsType(view, R.id.tv_big_maxMoney, "field 'tv_big_maxMoney'", TextView.class);
        target.tv_term = Utils.findRequiredViewAsType(view, R.id.tv_term, "field 'tv_term'", TextView.class);
        target.tv_big_rate = Utils.findRequiredViewAsType(view, R.id.tv_big_rate, "field 'tv_big_rate'", TextView.class);
        target.tv_big_text1 = Utils.findRequiredViewAsType(view, R.id.tv_big_text1, "field 'tv_big_text1'", TextView.class);
        target.tv_big_bind_card_tip = Utils.findRequiredViewAsType(view, R.id.tv_big_bind_card_tip, "field 'tv_big_bind_card_tip'", TextView.class);
        // The description names both the field and the method, because this one lookup serves two
        // bindings. The untyped view is fetched first so the same instance can be cast into the
        // field and also receive the listener.
        View clickView = Utils.findRequiredView(view, R.id.ll_big_card_btn, "field 'll_big_card_btn' and method 'onClick'");
        target.ll_big_card_btn = Utils.castView(clickView, R.id.ll_big_card_btn, "field 'll_big_card_btn'", LinearLayout.class);
        cardButtonView = clickView;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // reset posted by the previous one. A fast double tap on any of these buttons therefore
        // reaches onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same target method with the clicked view, so the
                // fragment can only tell the buttons apart through that view argument.
                target.onClick(v);
            }
        });

        target.tv_big_check_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_check_loan_money, "field 'tv_big_check_loan_money'", TextView.class);
        target.tv_big_check_loan_day = Utils.findRequiredViewAsType(view, R.id.tv_big_check_loan_day, "field 'tv_big_check_loan_day'", TextView.class);
        target.tv_big_pay_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_pay_loan_money, "field 'tv_big_pay_loan_money'", TextView.class);
        target.tv_big_pay_loan_day = Utils.findRequiredViewAsType(view, R.id.tv_big_pay_loan_day, "field 'tv_big_pay_loan_day'", TextView.class);
        target.tv_big_fail_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_fail_loan_money, "field 'tv_big_fail_loan_money'", TextView.class);
        target.tv_big_fail_loan_day = Utils.findRequiredViewAsType(view, R.id.tv_big_fail_loan_day, "field 'tv_big_fail_loan_day'", TextView.class);
        target.tv_big_next_loan_day = Utils.findRequiredViewAsType(view, R.id.tv_big_next_loan_day, "field 'tv_big_next_loan_day'", TextView.class);
        target.tv_big_repay_day = Utils.findRequiredViewAsType(view, R.id.tv_big_repay_day, "field 'tv_big_repay_day'", TextView.class);
        target.tv_big_repay_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_repay_loan_money, "field 'tv_big_repay_loan_money'", TextView.class);
        target.tv_big_repay_loan_day = Utils.findRequiredViewAsType(view, R.id.tv_big_repay_loan_day, "field 'tv_big_repay_loan_day'", TextView.class);
        target.tv_big_overtime_day = Utils.findRequiredViewAsType(view, R.id.tv_big_overtime_day, "field 'tv_big_overtime_day'", TextView.class);
        target.tv_big_overtime_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_overtime_loan_money, "field 'tv_big_overtime_loan_money'", TextView.class);
        target.tv_big_overtime_rate = Utils.findRequiredViewAsType(view, R.id.tv_big_overtime_rate, "field 'tv_big_overtime_rate'", TextView.class);
        target.tv_big_clean_loan_money = Utils.findRequiredViewAsType(view, R.id.tv_big_clean_loan_money, "field 'tv_big_clean_loan_money'", TextView.class);
        target.ll_bigmoney_layout = Utils.findRequiredViewAsType(view, R.id.ll_bigmoney_layout, "field 'll_bigmoney_layout'", LinearLayout.class);
        target.rl_big_check_order = Utils.findRequiredViewAsType(view, R.id.rl_big_check_order, "field 'rl_big_check_order'", RelativeLayout.class);
        target.rl_big_pay_money = Utils.findRequiredViewAsType(view, R.id.rl_big_pay_money, "field 'rl_big_pay_money'", RelativeLayout.class);
        target.rl_big_fail_money = Utils.findRequiredViewAsType(view, R.id.rl_big_fail_money, "field 'rl_big_fail_money'", RelativeLayout.class);
        target.rl_big_refuse_money = Utils.findRequiredViewAsType(view, R.id.rl_big_refuse_money, "field 'rl_big_refuse_money'", RelativeLayout.class);
        target.rl_big_repay_order = Utils.findRequiredViewAsType(view, R.id.rl_big_repay_order, "field 'rl_big_repay_order'", RelativeLayout.class);
        target.rl_big_overtime_order = Utils.findRequiredViewAsType(view, R.id.rl_big_overtime_order, "field 'rl_big_overtime_order'", RelativeLayout.class);
        target.rl_big_clean_order = Utils.findRequiredViewAsType(view, R.id.rl_big_clean_order, "field 'rl_big_clean_order'", RelativeLayout.class);
        target.rl_big_calculate_layout = Utils.findRequiredViewAsType(view, R.id.rl_big_calculate_layout, "field 'rl_big_calculate_layout'", RelativeLayout.class);
        // This view is used only as a click source and is never stored in a target field, so the
        // lookup is untyped and the description mentions only the method.
        clickView = Utils.findRequiredView(view, R.id.ll_big_loan_layout, "method 'onClick'");
        loanLayoutView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_big_check_btn, "method 'onClick'");
        checkButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_big_pay_btn, "method 'onClick'");
        payButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_big_repay_btn, "method 'onClick'");
        repayButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_big_overtime_btn, "method 'onClick'");
        overtimeButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_big_clean_btn, "method 'onClick'");
        cleanButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, and any unbind after the target was cleared, instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing every bound field stops the fragment from holding views after its view
        // hierarchy is gone. Any later access in the fragment to these fields will then find null.
        target.tv_big_maxMoney = null;
        target.tv_term = null;
        target.tv_big_rate = null;
        target.tv_big_text1 = null;
        target.tv_big_bind_card_tip = null;
        target.ll_big_card_btn = null;
        target.tv_big_check_loan_money = null;
        target.tv_big_check_loan_day = null;
        target.tv_big_pay_loan_money = null;
        target.tv_big_pay_loan_day = null;
        target.tv_big_fail_loan_money = null;
        target.tv_big_fail_loan_day = null;
        target.tv_big_next_loan_day = null;
        target.tv_big_repay_day = null;
        target.tv_big_repay_loan_money = null;
        target.tv_big_repay_loan_day = null;
        target.tv_big_overtime_day = null;
        target.tv_big_overtime_loan_money = null;
        target.tv_big_overtime_rate = null;
        target.tv_big_clean_loan_money = null;
        target.ll_bigmoney_layout = null;
        target.rl_big_check_order = null;
        target.rl_big_pay_money = null;
        target.rl_big_fail_money = null;
        target.rl_big_refuse_money = null;
        target.rl_big_repay_order = null;
        target.rl_big_overtime_order = null;
        target.rl_big_clean_order = null;
        target.rl_big_calculate_layout = null;

        // Removing each listener breaks the link from the view to the anonymous listener and,
        // through it, to the target. Each view field is then nulled so this object holds no views
        // either.
        cardButtonView.setOnClickListener(null);
        cardButtonView = null;
        loanLayoutView.setOnClickListener(null);
        loanLayoutView = null;
        checkButtonView.setOnClickListener(null);
        checkButtonView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        repayButtonView.setOnClickListener(null);
        repayButtonView = null;
        overtimeButtonView.setOnClickListener(null);
        overtimeButtonView = null;
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;

        // Done last, so a failure part way through leaves the target set and unbind can still be
        // told apart from the already-cleared case.
        this.target = null;
    }
}
