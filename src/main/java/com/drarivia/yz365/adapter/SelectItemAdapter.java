/*
 * Shows user names in a grid with styling driven by selectedPosition, and caps the row count at
 * four unless showAll is set. A tap changes no state here: it passes the bound position to the
 * listener. Only setSelectedPosition restyles rows, by redrawing all of them.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.WuPersonBean;

import java.util.List;

/**
 * Users of one group in a four-column grid with single selection (-1 = none). Collapsed it shows
 * the first row of four only. A tap only reports to the listener, which sets the selection.
 */
public class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.ViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted. A position beyond the shown rows also
     * highlights nothing.
     */
    private int selectedPosition = -1;
    private boolean showAll;
    Context context;
    List<WuPersonBean.DataBean.UserListBean> items;
    ItemClickListener listener;

    public SelectItemAdapter(List<WuPersonBean.DataBean.UserListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh restyles both the old and the new selected row.
        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        // There is no notify here, so the new count shows only after the next refresh, such as a
        // setSelectedPosition call.
        this.showAll = showAll;
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(items.get(position).getUserName());
        // Selected rows get the main colour, the select_true background and a visible check icon.
        // Other rows get black_3 text, the white rounded background and a GONE icon, which takes
        // up no space.
        boolean selected = selectedPosition == position;
        holder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.mainColor : R.color.black_3));
        holder.itemView.setBackgroundResource(selected ? R.drawable.select_true : R.drawable.shape_corner_white_2);
        holder.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind; the full refreshes used by this
                    // adapter rebind every row, which keeps it current.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Collapsed, 10 users give 4 rows and 3 users give 3; expanded, every user shows.
        return showAll ? items.size() : Math.min(items.size(), 4);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelected;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_register_one);
            ivSelected = (ImageView) view.findViewById(R.id.iv_item_register_one);
        }
    }
}
