/*
 * Shows the small-list items as rows of an icon, a title and a status line, using the same row
 * layout as the other information lists. onCreateItemViewHolder builds a ViewHolder from that
 * layout, and bindItem casts back to it and fills the three views from the inherited mItem,
 * rendering the operator text as HTML.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.authentication.bean.PertfecInformationBean;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class PerfectMustInfoAdapter extends BaseRecyclerAdapter<PertfecInformationBean.SmallListBean, RecyclerView.ViewHolder> {
    Context context;


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is where every holder of this adapter comes from.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_authentication)
        ImageView mIvAuthentication;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public PerfectMustInfoAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.perfect_information_must_item_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    public void bindHolder(final ViewHolder holder, final int position) {
        // Glide shows image_default until the logo arrives and keeps it when the load fails.
        Glide.with(mContext).load(mItem.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.mIvAuthentication);
        holder.mTvTitle.setText(mItem.getTitle());
        // The operator text is parsed as HTML so its markup shows as styling; since all three
        // views are set on each bind, recycled rows show no leftovers.
        holder.mTvStatus.setText(Html.fromHtml(mItem.getOperator()));
    }


}
