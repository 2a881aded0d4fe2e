/*
 * Single-choice list of strings. Each row shows one item, and the row at selectedPosition gets the
 * main color, a selected background and a visible check image. Tapping a row records its position,
 * redraws every row so the old choice is cleared, then tells the optional listener. ButterKnife
 * fills the holder's views when the holder is built.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;

import java.util.List;

/**
 * 选项选择适配器
 */

public class DefaultSelectAdapter extends RecyclerView.Adapter {
    /**
     * -1 means nothing is chosen, so no row matches it until a tap or setSelectedPosition;
     * getSelectedPosition returns -1 in that case.
     */
    private int selectedPosition = -1;
    Context context;
    List<String> items;
    ItemClickListener listener;

    public DefaultSelectAdapter(List<String> data, Context context) {
        this.items = data;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Lets the caller set a choice without a tap; it redraws all rows but does not call the
     * listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener; both replace the single listener.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        setListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_register_one)
        TextView tvItemRegisterOne;
        @Bind(R.id.iv_item_register_one)
        ImageView ivItemRegisterOne;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int index) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select, parent, false));
        return holder;
    }

    /**
     * Each bind sets color, background and check visibility in both branches, because a recycled
     * row may still show the previous item's selected look.
     */
    public void bindHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvItemRegisterOne.setText(items.get(position));
        if (selectedPosition == position) {
            holder.tvItemRegisterOne.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.itemView.setBackgroundResource(R.drawable.select_true);
            holder.ivItemRegisterOne.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemRegisterOne.setTextColor(context.getResources().getColor(R.color.black_3));
            holder.itemView.setBackgroundResource(R.drawable.shape_corner_white_2);
            holder.ivItemRegisterOne.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 chosen, tapping row 4 stores 4, and the full redraw returns
                // row 2 to the normal look. The listener is skipped when none was set.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
