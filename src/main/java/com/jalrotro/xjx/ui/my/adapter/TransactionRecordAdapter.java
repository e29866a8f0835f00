package com.jalrotro.xjx.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

/**
 * Lists the small-loan records (credit-loan/get-my-orders) in the same row layout as
 * NewTransactionRecordAdapter: title, time and status text.
 */
public class TransactionRecordAdapter extends BaseRecyclerAdapter<TransactionRecordListBean, TransactionRecordAdapter.ViewHolder> {

    /**
     * The third value the record list arrives with ("0" when more loans can be offered).
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        holder.tv_transaction_title.setText(mList.get(position).getTitle());
        holder.tv_transaction_time.setText(mList.get(position).getTime());
        holder.tv_transaction_status.setText(mList.get(position).getText());
        holder.tv_dummy_order.setVisibility(View.GONE);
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
}
