/*
 * Takes the plan list from its Intent extra and inflates one item_repayment_plan row per entry
 * into plan_layout, in list order. If the list is missing or empty, only the empty text is shown.
 */
package com.jalrotro.xjx.ui.lend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.lend.bean.RepaymentPlanItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 还款计划: one row per period of the plan the big-loan calculation returned.
 */
public class RepaymentPlanActivity extends BaseActivity {

    /**
     * The same key is used for writing in start and reading in initViews, so both must match.
     */
    private static final String KEY_PLAN = "KEY_PLAN";

    /**
     * The parameter is an ArrayList rather than a List because putExtra needs a Serializable type.
     */
    public static void start(Context context, ArrayList<RepaymentPlanItemBean> plan) {
        Intent intent = new Intent(context, RepaymentPlanActivity.class);
        intent.putExtra(KEY_PLAN, plan);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_plan;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        mTitleBar.setTitle("还款计划");
        LinearLayout planLayout = (LinearLayout) findViewById(R.id.plan_layout);
        TextView emptyText = (TextView) findViewById(R.id.empty_text);
        // The cast is unchecked, so an element of another type would only fail with
        // ClassCastException when the loop uses it.
        List<RepaymentPlanItemBean> plan = (List<RepaymentPlanItemBean>) getIntent().getSerializableExtra(KEY_PLAN);
        // On null or empty, plan_layout gets no rows and the method returns before any formatting.
        if (plan == null || plan.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        DecimalFormat df = new DecimalFormat("0.00");
        LayoutInflater inflater = LayoutInflater.from(this);
        for (RepaymentPlanItemBean item : plan) {
            // Inflating with attachToRoot false gives the row the parent's layout params without
            // adding it; addView below attaches it once its texts are filled.
            View row = inflater.inflate(R.layout.item_repayment_plan, planLayout, false);
            ((TextView) row.findViewById(R.id.period_text)).setText("第" + item.getPeriod() + "期");
            ((TextView) row.findViewById(R.id.date_text)).setText(item.getRepaymentDate());
            ((TextView) row.findViewById(R.id.amount_text)).setText(df.format(item.getAmount()) + "元");
            ((TextView) row.findViewById(R.id.detail_text)).setText("本金" + df.format(item.getPrincipal())
                    + "元 + 利息" + df.format(item.getInterest()) + "元");
            // Example: period 3, amount 1000, principal 900, interest 100 give "第3期", "1000.00元"
            // and "本金900.00元 + 利息100.00元".
            planLayout.addView(row);
        }
    }
}
