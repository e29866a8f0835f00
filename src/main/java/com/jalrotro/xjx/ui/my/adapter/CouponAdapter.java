/*
 * Fills a coupon list, one row per entry of the inherited mList. onCreateItemViewHolder inflates
 * the coupon row layout, and its ViewHolder binds the four text views by id. bindItem then copies
 * one entry's fields into those views.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.my.bean.MyCouponEntity;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class CouponAdapter extends BaseRecyclerAdapter<MyCouponEntity.ListBean,CouponAdapter.ViewHolder> {
    @Override
    public void bindItem(ViewHolder holder, int position){
        holder.mTvEndDeadline.setText("有效期："+ mList.get(position).getEndDeadline());
        holder.mTvDescribe.setText(mList.get(position).getDescribe());
        holder.mTvCouponName.setText(mList.get(position).getCouponName());
        holder.mTvMoney.setText(mList.get(position).getMoney());
    }
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        View item = mInflater.inflate(R.layout.coupon_item_list, parent, false);
        return new ViewHolder(item);
    }

    /**
     * Holds the row's four text views, found by id when the holder is built, so bindItem can set
     * them directly without looking them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_end_deadline)
        TextView mTvEndDeadline;
        @BindView(R.id.tv_describe)
        TextView mTvDescribe;
        @BindView(R.id.tv_coupon_name)
        TextView mTvCouponName;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
