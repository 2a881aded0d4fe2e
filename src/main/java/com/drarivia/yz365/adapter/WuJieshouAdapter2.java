/*
 * Shows collection rows in a RecyclerView, each with a checkbox: date, farm name, animal type and
 * quantity. Which positions are checked is kept in a SparseBooleanArray keyed by adapter position.
 * setCheckState writes a select-all or select-none value for every item and records the mode, so
 * that later binds enforce it. A tap on the CheckBox or on its surrounding layout clears that
 * mode, flips the stored flag and calls the registered listener. getCheckedItems reads the flags
 * back to collect the selected beans.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.NewCollectionManyBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable rows, with each row's checked state held per adapter position. A position is checked
 * once a bind, a click or setCheckState has set it.
 */
public class WuJieshouAdapter2 extends RecyclerView.Adapter {
    Context context;
    /**
     * Held by reference. The keys in checkedItems are indexes into this list, so a flag stays on
     * its index even if the list changes underneath it.
     */
    List<NewCollectionManyBean.DataBean.RowsBean> items;
    /**
     * The value persists across binds until a row is tapped. 1 checks every row, 2 unchecks every
     * row, and any other value keeps the stored state that bind shows.
     */
    private int checkState = 0;//1全选；2全不选
    private int extraState;
    /**
     * A key that was never written reads as false, so an untouched position counts as unchecked.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    /**
     * Both tap handlers call this without a null check, so it must be set before any row can be
     * tapped.
     */
    private WuDetailAdapter.OnItemClickListener listener;

    private void setItemChecked(int pos, boolean state) {
        checkedItems.put(pos, state);
    }

    private boolean isItemChecked(int pos) {
        return checkedItems.get(pos);
    }

    public WuJieshouAdapter2(List<NewCollectionManyBean.DataBean.RowsBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only the values 1 and 2 change the flags: every index from 0 to size-1 is set to true for 1
     * or to false for 2. No refresh is requested here, so rows already on screen keep what they
     * show until they are bound again. For example, after setCheckState(1) with 3 items,
     * getCheckedItems returns all 3 straight away.
     */
    public void setCheckState(int checkstate) {// 设置全选或全不选
        this.checkState = checkstate;
        if (checkstate == 1 || checkstate == 2) {
            for (int i = 0; i < items.size(); i++) {
                setItemChecked(i, checkstate == 1);
            }
        }
    }

    public void setOnCheckListener(WuDetailAdapter.OnItemClickListener listener) {//显示状态改变后，点击回调
        this.listener = listener;
    }

    /**
     * Walks the indexes in order, so the result keeps list order. Flags stored for indexes past
     * the end of the list are ignored, and an empty list gives an empty result.
     */
    public List<NewCollectionManyBean.DataBean.RowsBean> getCheckedItems() {
        List<NewCollectionManyBean.DataBean.RowsBean> checkeditems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                checkeditems.add(items.get(i));
            }
        }
        return checkeditems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_wu_detail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    /**
     * Order matters here. The row first shows its stored flag, and the checkState switch at the
     * end then overrides that for select-all or select-none.
     */
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvItemWuDetailDate.setText(items.get(position).getCollectionDate());//时间
        holder.tvItemWuDetailDanju.setText(items.get(position).getFarmName());//农场
        holder.tvItemWuDetailType.setText(items.get(position).getAnimalType());//动物种类
        // In the first branch the int cast prints a value such as 3.0 as 3. Otherwise the value's
        // own string form is shown, for example 2.5.
        if (CodeGroupUtil.isWholeNumber(items.get(position).getDisposeQTY())) {
            holder.tvItemWuDetailSiwang.setText((int) items.get(position).getDisposeQTY() + "");//数量
        } else {
            holder.tvItemWuDetailSiwang.setText(items.get(position).getDisposeQTY() + "");//数量
        }

        // Set on every bind because a recycled holder still shows the tick of the row it held
        // before.
        holder.checkItemWuDetail.setChecked(isItemChecked(position));
        // A tap on the CheckBox has already toggled it on screen, so only the stored flag is
        // flipped here. Setting checkState to 0 makes later binds show the stored flags instead of
        // forcing every row.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkState = 0;
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                listener.onItemClick(holder.checkItemWuDetail, position);
            }
        });
        // A tap on the layout does not toggle the CheckBox itself, so this handler sets the box to
        // match the newly flipped flag.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkState = 0;
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);
                } else {
                    setItemChecked(position, true);
                    holder.checkItemWuDetail.setChecked(true);
                }
                listener.onItemClick(holder.checkItemWuDetail, position);
            }
        });

        // The forced value is also written back into the store. For example, with checkState 2, a
        // row stored as true is bound unchecked and its flag becomes false.
        switch (checkState) {
            case 1://全选
                holder.checkItemWuDetail.setChecked(true);
                setItemChecked(position, true);
                break;
            case 2://全不选
                holder.checkItemWuDetail.setChecked(false);
                setItemChecked(position, false);
                break;
        }
    }

    public void setExtraState(int state) {
        this.extraState = state;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_type)
        TextView tvItemWuDetailType;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
