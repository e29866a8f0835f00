/*
 * Connects the views of the pay-way selection screen to the activity's fields and detaches them
 * again. The constructor finds each of the eighteen views by its resource id inside the given root
 * view, checks its class and stores it on the activity. unbind later sets every one of those
 * fields back to null and forgets the activity. Each step runs once and in that order; a second
 * unbind fails because the target is already cleared.
 */
package com.jalrotro.xjx.ui.installment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.xjx.R;

/**
 * Generic over the activity type so a subclass of SelectPayWayActivity can be bound by the same
 * code. The fields it writes are assigned directly, so they cannot be private.
 */
public class SelectPayWayActivity_ViewBinding<T extends SelectPayWayActivity> implements Unbinder {
    /**
     * Holds the bound activity between construction and unbind. It is null afterwards, which is
     * how unbind detects a repeated call.
     */
    protected T target;

    /**
     * Must be called on the main thread with the already inflated root view. Each lookup throws if
     * its id is absent from source or the view is not of the requested class, and the quoted
     * string names the field in that error. A layout change that drops or retypes a view therefore
     * fails here rather than later as a null or cast error.
     */
    @UiThread
    public SelectPayWayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.totalMoneyText = Utils.findRequiredViewAsType(source, R.id.total_money_text, "field 'totalMoneyText'", TextView.class);
        target.totalInstallmentMoneyText = Utils.findRequiredViewAsType(source, R.id.total_installment_money_text, "field 'totalInstallmentMoneyText'", TextView.class);
        target.installmentHint = Utils.findRequiredViewAsType(source, R.id.installment_hint, "field 'installmentHint'", TextView.class);
        target.installmentLayout = Utils.findRequiredViewAsType(source, R.id.installment_layout, "field 'installmentLayout'", LinearLayout.class);
        target.normalSelectIcon = Utils.findRequiredViewAsType(source, R.id.normal_select_icon, "field 'normalSelectIcon'", ImageView.class);
        target.normalPayLayout = Utils.findRequiredViewAsType(source, R.id.normal_pay_layout, "field 'normalPayLayout'", LinearLayout.class);
        target.installmentSelectIcon = Utils.findRequiredViewAsType(source, R.id.installment_select_icon, "field 'installmentSelectIcon'", ImageView.class);
        target.installmentPayLayout = Utils.findRequiredViewAsType(source, R.id.installment_pay_layout, "field 'installmentPayLayout'", LinearLayout.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", TextView.class);
        target.periodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.periods_recycler_view, "field 'periodsRecyclerView'", RecyclerView.class);
        target.periodsMoneyText = Utils.findRequiredViewAsType(source, R.id.periods_money_text, "field 'periodsMoneyText'", TextView.class);
        target.totalMoneyHintText = Utils.findRequiredViewAsType(source, R.id.total_money_hint_text, "field 'totalMoneyHintText'", TextView.class);
        target.openInstallmentBtn = Utils.findRequiredViewAsType(source, R.id.open_installment_btn, "field 'openInstallmentBtn'", TextView.class);
        target.confirmInstallmentBtn = Utils.findRequiredViewAsType(source, R.id.confirm_installment_btn, "field 'confirmInstallmentBtn'", TextView.class);
        target.selectInstallmentLayout = Utils.findRequiredViewAsType(source, R.id.select_installment_layout, "field 'selectInstallmentLayout'", LinearLayoutCompat.class);
        target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'agreementCheckbox'", CheckBox.class);
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.agreement_text, "field 'agreementText'", TextView.class);
        target.installmentMoreIcon = Utils.findRequiredViewAsType(source, R.id.installment_more_icon, "field 'installmentMoreIcon'", ImageView.class);
    }

    /**
     * Subclass bindings that override this must call through so these fields are cleared too.
     * After it returns, the activity holds no references to its views.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call lands here, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.totalMoneyText = null;
        target.totalInstallmentMoneyText = null;
        target.installmentHint = null;
        target.installmentLayout = null;
        target.normalSelectIcon = null;
        target.normalPayLayout = null;
        target.installmentSelectIcon = null;
        target.installmentPayLayout = null;
        target.payBtn = null;
        target.periodsRecyclerView = null;
        target.periodsMoneyText = null;
        target.totalMoneyHintText = null;
        target.openInstallmentBtn = null;
        target.confirmInstallmentBtn = null;
        target.selectInstallmentLayout = null;
        target.agreementCheckbox = null;
        target.agreementText = null;
        target.installmentMoreIcon = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
