/*
 * Shows a dialog with a title, two message lines and a list of plan rows that each pair a date
 * with an amount. The dialog is dismissed when the close image is tapped. showPlanDialog builds a
 * fresh AlertDialog on each call, fills the views and an adapter-backed RecyclerView, shows it,
 * then sets the shape_corner_white background. PlanBean is the plain row holder that the caller
 * fills through its setters.
 */
package com.jalrotro.xjx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;

import java.util.List;

public class InstallmentPlanDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    public InstallmentPlanDialog(Context context) {
        this.context = context;
    }

    /**
     * message1 and message2 go to two separate text views, and a null value shows as empty text.
     */
    public void showPlanDialog(List<PlanBean> planList, String titleText, String message1, String message2) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_installment_plan, null);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.close_img).setOnClickListener(this);
        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setText(titleText);
        TextView message1Text = (TextView) view.findViewById(R.id.message1_text);
        message1Text.setText(message1);
        TextView message2Text = (TextView) view.findViewById(R.id.message2_text);
        message2Text.setText(message2);
        RecyclerView moneyRv = (RecyclerView) view.findViewById(R.id.installment_money_rv);

        moneyRv.setLayoutManager(new LinearLayoutManager(context));
        // Rows come from planList in order. Each row shows the bean's date and money strings
        // unchanged.
        final BaseQuickAdapter<PlanBean, BaseViewHolder> quickAdapter = new BaseQuickAdapter<PlanBean, BaseViewHolder>(
                R.layout.item_installment_plan, planList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PlanBean bean) {
                bindPlanItem(baseViewHolder, bean);
            }

            protected void bindPlanItem(BaseViewHolder holder, PlanBean bean) {
                holder.setText(R.id.date_text, bean.getDate());
                holder.setText(R.id.money_text, bean.getMoney());
            }
        };
        moneyRv.setAdapter(quickAdapter);
        dialog.show();
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
        }
        // This is applied after show, replacing the window's default background with the
        // shape_corner_white drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_white);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // close_img is the only view given this listener.
        switch (v.getId()) {
            case R.id.close_img:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Holds the data for one row. It has only the default constructor, so callers set both strings
     * before passing it in; any value still null reaches the row's text views as is.
     */
    public static class PlanBean {
        private String date;
        private String money;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
