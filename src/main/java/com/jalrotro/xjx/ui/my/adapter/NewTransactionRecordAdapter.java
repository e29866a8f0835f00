/*
 * Lists the user's loan transactions and sends a tapped row to its detail page. bindItem shows the
 * amount, creation time and status text, marks overdue entries and status "21" in a highlight
 * color and all others in gray, and attaches two click listeners. The row listener picks a
 * destination from the product category and status. For web destinations it builds a URL with
 * HttpManager.appendLoanParams on a base chosen by getBaseUrl. The second listener opens
 * MallLendDetailsActivity with the loan id.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.installment.activity.MallLendDetailsActivity;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.TimeUtil;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class NewTransactionRecordAdapter extends BaseRecyclerAdapter<NewTransactionBean.ListBean, NewTransactionRecordAdapter.ViewHolder> {
    /**
     * This field is overwritten on every call to getBaseUrl and read only through that method.
     */
    private String baseUrl;

    @Override
    public void bindItem(ViewHolder holder, final int position) {
        holder.tv_transaction_title.setText("借款" + mList.get(position).getOrderAmount() + "元");
        holder.tv_transaction_time.setText(TimeUtil.format("yyyy-MM-dd HH:mm:ss", mList.get(position).getCreatedTime()));
        String text = mList.get(position).getStatusText();
        //逾期时状态文字前加“逾期”并凸显颜色
        if (mList.get(position).isIsOverdue()) {
            text = text.contains("逾期,".replace(",", "")) ? text : "逾期," + text;
            setStatusColor(holder, R.color.repayment_status);
        } else {
            // For entries that are not overdue, getStatus must not return null here. Only "21"
            // keeps the highlight color.
            if (mList.get(position).getStatus().equals("21")) {
                //需要凸显颜色
                setStatusColor(holder, R.color.repayment_status);
            } else {
                setStatusColor(holder, R.color.actionsheet_gray);
            }
        }
        holder.tv_transaction_status.setText(text);

        holder.rl_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int userId;
                String categroy, status;
                // All values are read from mList when the row is clicked, not when it is bound, so
                // they reflect the entry at that index at click time.
                long id = mList.get(position).getId();
                userId = mList.get(position).getUserId();
                status = mList.get(position).getStatus();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                categroy = mList.get(position).getProductCategory();
                // An empty or null category returns before anything starts, so the tap does
                // nothing.
                if (StringUtil.isEmpty(categroy))
                    return;
                if (categroy.equals("2")) {
                    String url;
                    // Category "2" maps statuses to a path argument: "0", "-3", "22" and "-10" use
                    // "progress"; "21", "50", "-11" and "10" use an empty one; "11" uses
                    // "borrowdetail". Any other status still starts WebViewActivity, but without
                    // the noParameUrl extra.
                    if (status.equals("0") || status.equals("-3")
                            || status.equals("22") || status.equals("-10")) {
                        url = HttpManager.appendLoanParams(getBaseUrl(), userId, id, "progress");
                        intent.putExtra("noParameUrl", url);
                    } else if (status.equals("21") || status.equals("50") || status.equals("-11") || status.equals("10")) {
                        url = HttpManager.appendLoanParams(getBaseUrl(), userId, id, "");
                        intent.putExtra("noParameUrl", url);
                    } else if (status.equals("11")) {
                        url = HttpManager.appendLoanParams(getBaseUrl(), userId, id, "borrowdetail");
                        intent.putExtra("noParameUrl", url);
                    }
                    mContext.startActivity(intent);
                } else if (categroy.equals("3")) {
                    /**商城分期跳转详情的界面*/
                    if ("21".equals(status) || "10".equals(status) || "-11".equals(status) || "11".equals(status) || "50".equals(status)) {
                        mContext.startActivity(intent.putExtra("noParameUrl", HttpManager.appendLoanParams(getBaseUrl(), userId, id, "")));
                    } else {
                        mContext.startActivity(new Intent(mContext, MallLendDetailsActivity.class).putExtra("loanId", id));
                    }

                }
            }
        });
        // The link is hidden only for kind id 1 and shown for any other value. Its listener is set
        // either way.
        holder.tv_dummy_order.setVisibility(mList.get(position).getKindId()==1?View.GONE:View.VISIBLE);
        holder.tv_dummy_order.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                mContext.startActivity(new Intent(mContext, MallLendDetailsActivity.class).putExtra("loanId", mList.get(position).getId()));
            }
        });
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.transaction_record_item_list, parent, false);
        return new ViewHolder(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_transaction_title)
        TextView tv_transaction_title;
        @BindView(R.id.tv_transaction_time)
        TextView tv_transaction_time;
        @BindView(R.id.tv_transaction_status)
        TextView tv_transaction_status;
        @BindView(R.id.rl_transaction)
        RelativeLayout rl_transaction;
        @BindView(R.id.tv_dummy_order)
        TextView tv_dummy_order;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * In debug mode, the configured base URL is tested against each marker in order and the first
     * match wins, so a URL containing both "docker1" and "docker5" gets the docker1 host. An
     * unmatched URL falls back to the same host as the first branch. Outside debug mode one fixed
     * host is always used.
     */
    private String getBaseUrl() {
        //当前环境
        if (App.getConfig().isDebugMode()) {
            String currEnv = App.getConfig().getBaseUrl();
            if (currEnv.contains("prod-super")) {
                baseUrl = "http://203.0.113.10:9002/";
            } else if (currEnv.contains("docker1")) {
                baseUrl = "http://203.0.113.11:10001/";
            } else if (currEnv.contains("docker2")) {
                baseUrl = "http://stage2.example:10001/";
            } else if (currEnv.contains("docker5")) {
                baseUrl = "http://203.0.113.12:10001/";
            } else if (currEnv.contains("203.0.113.13")) {
                baseUrl = "http://203.0.113.13:26230/";
            } else if (currEnv.contains("203.0.113.14")) {
                baseUrl = "http://203.0.113.14:26230/";
            } else {
                baseUrl = "http://203.0.113.10:9002/";
            }
        } else {
            baseUrl = "https://loans.example/";
        }
        return baseUrl;
    }

    /**
     * Resolves the color resource through ContextCompat with the adapter's context, so resId must
     * be a color resource, not a color value.
     */
    private void setStatusColor(ViewHolder holder, int resId) {
        holder.tv_transaction_status.setTextColor(ContextCompat.getColor(mContext, resId));
    }
}
