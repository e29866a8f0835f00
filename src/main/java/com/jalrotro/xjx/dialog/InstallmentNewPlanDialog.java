/*
 * Builds and shows a full-width, bottom-anchored dialog that lists plan entries, each with date,
 * amount and title, under a given title. showPlanDialog inflates the layout, fills a RecyclerView
 * through a quick adapter, shows the dialog and then reshapes its window. onClick dismisses the
 * dialog when the close image is tapped. The dialog field is replaced on each showPlanDialog call,
 * so onClick acts on the most recent one.
 */
package com.jalrotro.xjx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.installment.bean.BackPlanBean;

import java.util.List;

public class InstallmentNewPlanDialog implements View.OnClickListener {
    /**
     * This context is used both to inflate the layout and to build each AlertDialog.
     */
    private Context context;
    /**
     * The field is assigned in showPlanDialog before the close listener is attached, so a click
     * through that listener always finds it set.
     */
    private Dialog dialog;

    public InstallmentNewPlanDialog(Context context) {
        this.context = context;
    }

    public void showPlanDialog(List<BackPlanBean> planList, String title){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_installment_new_plan, null);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.close_img).setOnClickListener(this);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText(title);
        RecyclerView moneyRv = (RecyclerView) view.findViewById(R.id.installment_money_rv);

        moneyRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter takes planList as given, and rows appear in list order. convert runs for
        // each row as it is bound.
        BaseQuickAdapter<BackPlanBean, BaseViewHolder> quickAdapter = new BaseQuickAdapter<BackPlanBean, BaseViewHolder>(
                R.layout.item_installment_new_plan, planList) {
            @Override
            protected void convert(BaseViewHolder bigHolder, BackPlanBean bean) {
                // Each row shows the bean's date, amount and title exactly as they are stored.
                bindPlanItem(bigHolder, bean);
            }

            protected void bindPlanItem(BaseViewHolder holder, BackPlanBean bean) {
                holder.setText(R.id.date_text, bean.getDate());
                holder.setText(R.id.money_text, bean.getAmount());
                holder.setText(R.id.money_hint_text, bean.getTitle());
            }
        };
        moneyRv.setAdapter(quickAdapter);
        dialog.show();
        // The display is reported to VdsAgent only when its class check passes.
        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_white);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_corner_white);
        // The width fills the screen and the height wraps the content. With bottom gravity, the
        // list sits along the lower edge of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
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
        // Only the close image is registered with this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.close_img:
                dialog.dismiss();
                break;
        }
    }

}
