/*
 * Shows a RecyclerView list of QuickLipeiBean messages, each with its text, send time and a check
 * box. Check state is kept in a SparseBooleanArray keyed by adapter position. The check box click
 * and onBindViewHolder both read and write that array. getCheckedItems walks the list and returns
 * the beans whose position is marked. Tapping the row body opens LiPeiItemActivity with a URL
 * built from the bean's BILLID.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.LiPeiItemActivity;
import com.drarivia.yz365.bean.QuickLipeiBean;

import java.util.ArrayList;
import java.util.List;

public class QuickLipeiAdapter extends RecyclerView.Adapter<QuickLipeiAdapter.ViewHolder> {
    List<QuickLipeiBean> items;
    Context context;
    /**
     * Keyed by list position, not by bean, so marks stay on positions if the list is reordered or
     * shrunk.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();

    public QuickLipeiAdapter(List<QuickLipeiBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setChecked(int position, boolean isChecked) {
        checkedItems.put(position, isChecked);
    }

    public boolean isChecked(int position) {
        // Positions never set read as false, so a fresh adapter starts with every box unchecked.
        return checkedItems.get(position);
    }

    /**
     * Returns a new list in list order. It is empty when nothing is checked.
     */
    public List<QuickLipeiBean> getCheckedItems() {
        List<QuickLipeiBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isChecked(i)) {
                beans.add(items.get(i));
            }
        }
        return beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_lipei, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Restores the stored state because recycled holders still show the previous row's check.
        holder.cb.setChecked(isChecked(position));
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the stored value first, then mirrors it on the box, so the array stays
                // the source of truth.
                if (isChecked(position)) {
                    setChecked(position, false);
                    holder.cb.setChecked(false);
                } else {
                    setChecked(position, true);
                    holder.cb.setChecked(true);
                }

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiPeiItemActivity.class);
                // The page URL is CallManager.vxUrl followed by the Temp/WhhBill path, with this
                // row's BILLID as the billid query value.
                intent.putExtra("url", CallManager.vxUrl +
                        "Temp/WhhBill?billid=" + items.get(position).getBILLID());
                context.startActivity(intent);
            }
        });
        holder.tvItemQuickMessage.setText(items.get(position).getMESSAGE());
        // Turns the T between the date and time parts into a space for display. getSENDTIME must
        // not be null.
        holder.tvItemQuickTime.setText(items.get(position).getSENDTIME().replace("T", " "));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_item_quick_message)
        TextView tvItemQuickMessage;
        @Bind(R.id.tv_item_quick_time)
        TextView tvItemQuickTime;
        @Bind(R.id.check_item_quick)
        CheckBox cb;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
