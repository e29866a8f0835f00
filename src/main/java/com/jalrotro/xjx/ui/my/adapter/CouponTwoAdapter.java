/*
 * Fills a coupon list whose rows also change their look by status. bindItem copies the expiry,
 * description, name and amount like the other coupon adapters, then picks a background for the
 * left block and a logo image from the entry's status string. The holder binds six views from
 * coupon_two_item_list.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.my.bean.MyCouponEntity;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class CouponTwoAdapter extends BaseRecyclerAdapter<MyCouponEntity.ListBean,CouponTwoAdapter.ViewHolder> {
    @Override
    public void bindItem(ViewHolder holder, int position){
        holder.mTvEndDeadline.setText("有效期："+ mList.get(position).getEndDeadline());
        holder.mTvDescribe.setText(mList.get(position).getDescribe());
        holder.mTvCouponName.setText(mList.get(position).getCouponName());
        holder.mTvMoney.setText(mList.get(position).getMoney());
        // 状态为 "3"（冻结）时左侧显示蓝色背景，其他状态显示灰色
        if(mList.get(position).getStatus()!=null){
            // Only the exact string "3" gets the blue background and the freeze logo. Any other
            // non-null value, such as "1" or "4", gets the gray background and the use logo.
            if(mList.get(position).getStatus().equals("3")){
                holder.mLlLeft.setBackgroundResource(R.mipmap.bacxkground_blue);
                holder.mIvLogo.setImageResource(R.mipmap.coupon_freeze);
            }else {
                holder.mLlLeft.setBackgroundResource(R.mipmap.bacxkground_gray);
                holder.mIvLogo.setImageResource(R.mipmap.coupon_use);
            }
        }
    }
    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        View item = mInflater.inflate(R.layout.coupon_two_item_list, parent, false);
        return new ViewHolder(item);
    }

    /**
     * Besides the four text views, the holder binds the logo image and the left-side LinearLayout
     * that the status check restyles.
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
        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.ll_left)
        LinearLayout mLlLeft;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
