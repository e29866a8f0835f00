/*
 * Binds small-loan record rows into the row layout and view holder that
 * NewTransactionRecordAdapter defines, filling the title, time and status text from the adapter's
 * list.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.my.bean.TransactionRecordListBean;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

/**
 * Lists the small-loan records (credit-loan/get-my-orders) in the same row layout as
 * NewTransactionRecordAdapter, with its view holder: title, time and status text.
 */
public class TransactionRecordAdapter extends BaseRecyclerAdapter<TransactionRecordListBean, NewTransactionRecordAdapter.ViewHolder> {

    /**
     * The third value the record list arrives with ("0" when more loans can be offered).
     */
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void bindItem(NewTransactionRecordAdapter.ViewHolder holder, int position) {
        // Each row reads the bean at this position from mList, which the base adapter keeps, so
        // the position must lie within the list's size.
        holder.tv_transaction_title.setText(mList.get(position).getTitle());
        holder.tv_transaction_time.setText(mList.get(position).getTime());
        holder.tv_transaction_status.setText(mList.get(position).getText());
        // The dummy-order tag of the shared layout is hidden on every row this adapter binds.
        holder.tv_dummy_order.setVisibility(View.GONE);
    }

    @Override
    public NewTransactionRecordAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the parent, adds the row.
        View item = mInflater.inflate(R.layout.transaction_record_item_list, parent, false);
        return new NewTransactionRecordAdapter.ViewHolder(item);
    }
}
