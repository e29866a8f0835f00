/*
 * Lists the user's bank cards. The adapter keeps the Activity it was built with and uses it both
 * to load each bank logo and to open a card's detail page in WebViewActivity. bindItem alternates
 * the row background, fills in the bank name, card kind and last four digits, shows or hides an
 * event tag, and sets a click listener that passes the entry's detail URL under the "url" extra.
 */
package com.jalrotro.xjx.ui.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;
import com.jalrotro.xjx.util.Tool;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

public class MyBankCardAdapter extends BaseRecyclerAdapter<MyBankCardBean.ItemBean.UserCardRespListBean, MyBankCardAdapter.ViewHolder> {
    /**
     * This Activity starts the detail page and is the context for Tool.loadImage, so it must
     * outlive the adapter's bindings.
     */
    private final Activity activity;

    public MyBankCardAdapter(Activity activity){
        this.activity=activity;
    }

    @Override
    public void bindItem(ViewHolder holder, final int position){
        // Rows alternate by position, not by data: positions 0, 2 and 4 get the pink mask, and 1,
        // 3 and 5 get the blue one.
        if (position%2==0){
            holder.mRl_bank_card.setBackgroundResource(R.mipmap.mask_pink);
        }else {
            holder.mRl_bank_card.setBackgroundResource(R.mipmap.mask_blue);
        }
        // The listener reads mList.get(position) only when clicked, so it opens the URL of
        // whatever entry is at that index at that time.
        holder.mRl_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                activity.startActivity(new Intent(mContext, WebViewActivity.class).
                        putExtra("url", mList.get(position).getDetailUrl()));
            }
        });
        Tool.loadImage(activity, mList.get(position).getBankLogo(), holder.mBankcardIcon);
        holder.mBank.setText(mList.get(position).getBankName());
        // Card type 2 shows the savings label and 1 the credit label. Any other value leaves the
        // view's text unchanged.
        if (mList.get(position).getCardType()==2) {
            holder.mBankType.setText("储蓄卡");
        }else if (mList.get(position).getCardType()==1){
            holder.mBankType.setText("信用卡");
        }

        // getEventType must not return null here, or equals throws. Only the exact value "1" shows
        // the tag, and every other value hides it with GONE.
        if (mList.get(position).getEventType().equals("1")){
            holder.mTvEventType.setVisibility(View.VISIBLE);
        }else{
            holder.mTvEventType.setVisibility(View.GONE);
        }

        String cardNumber = mList.get(position).getCardNo();
        // Shows the last four characters of the card number, for example "6222001234567890" gives
        // "7890". The number must have at least four characters, or substring throws.
        holder.mTvBackcardTail.setText(cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
    }


    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        View item = mInflater.inflate(R.layout.my_bank_card_item_list, parent, false);
        return new ViewHolder(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bankcard_icon)
        ImageView mBankcardIcon;
        @BindView(R.id.bank)
        TextView mBank;
        @BindView(R.id.bank_type)
        TextView mBankType;
        @BindView(R.id.tv_backcard_tail)
        TextView mTvBackcardTail;
        @BindView(R.id.rl_bank_card)
        RelativeLayout mRl_bank_card;

        @BindView(R.id.tv_event_type)
        TextView mTvEventType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
