/*
 * Keeps a list of periods in months and the index of the selected one. Each cell is marked
 * selected when its position equals that index. A tap moves the index and redraws all cells. The
 * screen reads the choice back through getSelectedPeriod.
 */
package com.jalrotro.xjx.ui.lend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.xjx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款期限选择: one item_select_day cell per period ("N个月"); the tapped period becomes the only
 * selected one.
 */
public class LoanDeadLineAdapter extends RecyclerView.Adapter<LoanDeadLineAdapter.ViewHolder> {

    private Context context;
    private List<Integer> periods = new ArrayList<>();
    /**
     * This is an index into periods, not a month count; 0 selects the first period by default.
     */
    private int selectedPosition = 0;

    public LoanDeadLineAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list reference is kept as given, not copied. A null list makes getItemCount throw. The
     * selection goes back to the first entry.
     */
    public void setPeriods(List<Integer> periods) {
        this.periods = periods;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * With periods [3, 6, 12] and the second cell tapped, this returns 6. On an empty list it
     * throws IndexOutOfBoundsException.
     */
    public int getSelectedPeriod() {
        return periods.get(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvLoanDead.setText(periods.get(position) + "个月");
        // setSelected drives the cell's state-based background and text color, so it must be set
        // on every bind for recycled holders.
        holder.tvLoanDead.setSelected(position == selectedPosition);
        holder.tvLoanDead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time because the bound position can be stale
                // once the holder is reused.
                selectedPosition = holder.getAdapterPosition();
                // The whole list is redrawn so the previously selected cell loses its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoanDead;

        ViewHolder(View itemView) {
            super(itemView);
            tvLoanDead = (TextView) itemView.findViewById(R.id.tv_loan_dead);
        }
    }
}
