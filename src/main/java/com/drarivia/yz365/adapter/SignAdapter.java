/*
 * Lists bill ids as checkboxes and records each tick in a SparseBooleanArray keyed by adapter
 * position. getCheckedItems walks that array to collect the chosen beans. Because positions are
 * the keys, the recorded ticks line up with the beans only while the list keeps its order and
 * length.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.SignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bills waiting for a signature, one checkbox per row. Check state is kept per position; rows start
 * unchecked.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {
    Context context;
    List<SignBean.DataBean> items;
    /**
     * Keys that were never put read as false.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();

    public SignAdapter(List<SignBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Checked beans in list order.
     */
    public List<SignBean.DataBean> getCheckedItems() {
        List<SignBean.DataBean> checked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // With three items and ticks at 0 and 2, the result is [item 0, item 2].
            if (checkedItems.get(i)) {
                checked.add(items.get(i));
            }
        }
        return checked;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_single_item_checkedtextview, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.cbBt.setText(items.get(position).getWhhID());
        // The state is restored on every bind so a recycled checkbox doesn't keep the previous
        // row's tick.
        holder.cbBt.setChecked(checkedItems.get(position));
        holder.cbBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state.
                checkedItems.put(position, holder.cbBt.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbBt;

        public MyViewHolder(View itemView) {
            super(itemView);
            cbBt = (CheckBox) itemView.findViewById(R.id.cb_bt);
        }
    }
}
