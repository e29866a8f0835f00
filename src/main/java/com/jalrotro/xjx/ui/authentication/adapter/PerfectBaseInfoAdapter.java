/*
 * Shows the classify items of the basics section as rows with an icon, a title and an optional
 * status badge. onCreateItemViewHolder inflates a row into ViewHolder, and bindItem casts back to
 * it and fills it from the inherited mItem, where the status code decides whether the badge shows
 * and which background it uses.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class PerfectBaseInfoAdapter extends BaseRecyclerAdapter<PerfectNewInfoBean.ItemBean.BasicsBean.ClassifyBean, RecyclerView.ViewHolder> {
    Context context;


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders in this adapter.
        bindHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_authentication)
        ImageView mIvAuthentication;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_auth_status)
        TextView mAuthStatusText;
        @BindView(R.id.ll_auth_bg)
        LinearLayout mLlAuthBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public PerfectBaseInfoAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.perfect_information_must_item_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void bindHolder(final ViewHolder holder, final int position) {
        // Glide shows image_default while the icon from getLog() loads and also when that load
        // fails.
        Glide.with(mContext).load(mItem.getLog()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.mIvAuthentication);
        holder.mTvTitle.setText(mItem.getTitle());
        // getStatus() must not return null, as equals is called on it below.
        String status = mItem.getStatus();
        String statusName = mItem.getStatusName();
        // Codes 2, 3 and 4 each show the badge with statusName on their own background: 2 uses
        // icon_auth_loding, 3 icon_auth_overtime, 4 icon_auth_fail; for example status "3" makes
        // the badge visible with the overtime image.
        if (status.equals("2")) {
            holder.mLlAuthBg.setVisibility(View.VISIBLE);
            holder.mAuthStatusText.setText(statusName);
            holder.mLlAuthBg.setBackgroundResource(R.mipmap.icon_auth_loding);
        } else if (status.equals("3")) {
            holder.mLlAuthBg.setVisibility(View.VISIBLE);
            holder.mAuthStatusText.setText(statusName);
            holder.mLlAuthBg.setBackgroundResource(R.mipmap.icon_auth_overtime);
        } else if (status.equals("4")){
            holder.mLlAuthBg.setVisibility(View.VISIBLE);
            holder.mAuthStatusText.setText(statusName);
            holder.mLlAuthBg.setBackgroundResource(R.mipmap.icon_auth_fail);
        }else {
            // Any other code hides the badge; the explicit GONE is needed because rows are
            // recycled, so a row that showed a badge for code 2 would otherwise keep it when
            // reused for an item with another code.
            holder.mLlAuthBg.setVisibility(View.GONE);
        }
    }

    
}
