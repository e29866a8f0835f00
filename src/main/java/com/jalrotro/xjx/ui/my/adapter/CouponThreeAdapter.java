/*
 * Fills a coupon list from the inherited mList in the same way as the plain coupon adapter: the
 * same four fields go into the same four views. Rows are inflated from a third layout,
 * coupon_three_item_list.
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

public class CouponThreeAdapter extends BaseRecyclerAdapter<MyCouponEntity.ListBean,CouponThreeAdapter.ViewHolder> {
    @Override
    public void bindItem(ViewHolder holder, int position){
        holder.mTvEndDeadline.setText("有效期："+ mList.get(position).getEndDeadline());
        holder.mTvDescribe.setText(mList.get(position).getDescribe());
        holder.mTvCouponName.setText(mList.get(position).getCouponName());
        holder.mTvMoney.setText(mList.get(position).getMoney());
    }
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        // Only the layout differs from the plain coupon adapter. This layout must still hold all
        // four ids, because each @BindView field is required and binding stops with an exception
        // if one is missing.
        View item = mInflater.inflate(R.layout.coupon_three_item_list, parent, false);
        return new ViewHolder(item);
    }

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
