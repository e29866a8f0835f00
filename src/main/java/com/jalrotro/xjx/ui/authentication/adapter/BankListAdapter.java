/*
 * Shows a list of bank items as rows of a logo and a name. The base adapter calls
 * onCreateItemViewHolder, which inflates a row and wraps it in ViewHolder, then calls bindItem,
 * which casts back to that holder and fills it from the inherited mItem rather than from the
 * position.
 */
package com.jalrotro.xjx.ui.authentication.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.bean.BankItem;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class BankListAdapter extends BaseRecyclerAdapter<BankItem, RecyclerView.ViewHolder> {
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder only ever returns this class's ViewHolder.
        bindHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bankImg)
        ImageView mBankImg;
        @BindView(R.id.bankName)
        TextView mBankName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to the RecyclerView.
        View view = mInflater.inflate(R.layout.layout_bank_item, parent,false);
        return new ViewHolder(view);
    }


    public void bindHolder(ViewHolder holder, final int position) {

        // Glide loads the logo from the item's URL in the background and puts it into the image
        // view once it arrives.
        Glide.with(mContext).load(mItem.getUrl()).into(holder.mBankImg);
        // Fall back to the bank info when no bank name is set
        if (!StringUtil.isEmpty(mItem.getBank_name())) {
            holder.mBankName.setText(mItem.getBank_name());
        } else {
            holder.mBankName.setText(mItem.getBank_info());
        }

    }


}
