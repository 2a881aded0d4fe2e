/*
 * Shows key-value entries as checkbox rows in a RecyclerView and tracks a single ticked row.
 * selectedPosition holds that row (-1 for none) and is shared by every row's listener. Ticking a
 * row records it and asks the adapter to redraw the previously ticked row, whose rebind then draws
 * it unticked. getCheckedItem reads the chosen entry back from the caller's list.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.immunity.ImmunityKeyValueInfo;

import java.util.List;

public class SingleEpidemicdAdapter extends RecyclerView.Adapter<SingleEpidemicdAdapter.ViewHolder> {
    private Context context;
    private List<ImmunityKeyValueInfo> items;
    private int selectedPosition = -1; // 初始化为-1，表示没有选中项
    private int lastSelectedPosition = -1; // 上一次选中的项的位置

    public SingleEpidemicdAdapter(Context context, List<ImmunityKeyValueInfo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Reads the chosen entry by index, so callers should only call it while a row is ticked;
     * otherwise selectedPosition is -1 and that is the index used.
     */
    public ImmunityKeyValueInfo getCheckedItem() {
        return items.get(selectedPosition);
    }


    @NonNull
    @Override
    public SingleEpidemicdAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return  inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleEpidemicdAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem(holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_single_item_checkedtextview, parent, false);
        return new SingleEpidemicdAdapter.ViewHolder(view);
    }


    public void bindItem(@NonNull SingleEpidemicdAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.CbBt.setText(items.get(position).getDictLabel());
        // A recycled holder still carries the listener from its earlier row, so it is removed
        // before setChecked; otherwise that old listener would run and change selectedPosition
        // while the row is only being drawn.
        holder.CbBt.setOnCheckedChangeListener(null);
        holder.CbBt.setChecked(position==selectedPosition);
        holder.CbBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: row 2 is ticked and the user ticks row 5; selectedPosition becomes 5,
                // lastSelectedPosition becomes 2, and redrawing row 2 binds it unticked because 2
                // no longer matches.
                if (isChecked) {
                    lastSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    SingleEpidemicdAdapter.this.notifyItemChanged(lastSelectedPosition);
                } else {

                    // Only the selected row's own untick clears the selection, leaving the adapter
                    // with no chosen entry.
                    if(selectedPosition==position)
                    {
                        selectedPosition=-1;
                        lastSelectedPosition=-1;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the list is never read in that case.
        if (items == null || items.isEmpty())
            return 0;
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.cb_bt)
        CheckBox CbBt ;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
