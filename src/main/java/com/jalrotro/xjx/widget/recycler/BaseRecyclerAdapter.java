/*
 * Adapter that keeps its items in mList and adds one footer row after them when a footer view is
 * set. Positions below mList.size() are items; the position equal to it is the footer, which gets
 * a bare holder and no binding. For an item, onBindViewHolder attaches the click listener, sets
 * mItem and calls bindItem. Every mutator calls notifyDataSetChanged, so the whole list rebinds.
 */
package com.jalrotro.xjx.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with an optional footer view (e.g. "no records") after the
 * items and an optional item click listener. Subclasses create their holders in
 * {@link #onCreateItemViewHolder} and fill them in {@link #bindItem}; while bindItem runs,
 * {@link #mItem} is the item at that position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    /**
     * Integer.MIN_VALUE keeps the footer type apart from TYPE_ITEM; item rows always have view
     * type 0, so onCreateItemViewHolder always receives 0.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    protected List<T> mList = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    /** The item being bound, set before each call of bindItem. */
    protected T mItem;
    private View mFooterView;
    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        initContext(recyclerView.getContext());
    }

    private void initContext(Context context) {
        // The first context seen, from attachment or from the first holder, is kept; later ones
        // are ignored.
        if (mContext == null) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        initContext(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 items and a footer the count is 4, and position 3 is the footer, which
        // is left as it is.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after items move
                    // without a rebind.
                    mOnItemClick.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        // mItem is shared by all positions and is overwritten by the next bind.
        mItem = mList.get(position);
        bindItem((VH) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the item count is treated as the footer.
        return position >= mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size() + getFooterViewCount();
    }

    /** Number of items, without the footer. */
    public int getDataCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** Appends the items; null adds nothing. */
    public void addAll(List<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Notifies even when null was passed.
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        mFooterView = null;
        notifyDataSetChanged();
    }

    public int getFooterViewCount() {
        return mFooterView == null ? 0 : 1;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
        // The rebind lets rows already on screen pick up the click listener.
        notifyDataSetChanged();
    }
}
