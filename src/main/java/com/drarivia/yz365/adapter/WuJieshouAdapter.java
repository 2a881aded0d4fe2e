/*
 * Shows DaiJieshouBean items in a RecyclerView with a bill date, farm name, animal type and
 * quantity. Each row has a CheckBox whose state is kept in checkedStates, not in the view. Row
 * taps flip that state and notify the optional listener, setCheckMode can check or uncheck every
 * item at once, and getCheckedItems reads the state back in list order. setShownCount limits how
 * many rows RecyclerView sees without shrinking items.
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
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.ArrayList;
import java.util.List;

public class WuJieshouAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Uses WuDetailAdapter's listener type; here it receives the CheckBox and the position.
     */
    private WuDetailAdapter.OnItemClickListener listener;
    List<DaiJieshouBean> items;
    private int checkMode = 0;
    /**
     * Keyed by position in items; unset positions read as false, so all items start unchecked.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();    //记录CheckBox全选与全不选的变化
    public WuJieshouAdapter( List<DaiJieshouBean> items,Context contex) {
        this.items=items;
        this.context=contex;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }


    private void setItemChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    private boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
        // Mode 1 checks every item and mode 2 unchecks every item at once, including items beyond
        // shownCount; other values are only stored. Rows already on screen show the new state only
        // after they are rebound.
        if (checkMode == 1 || checkMode == 2) {
            for (int i = 0; i < items.size(); i++) {
                setItemChecked(i, checkMode == 1);
            }
        }
    }

    public void setMode(int checkMode) {
        setCheckMode(checkMode);
    }

    public void setOnItemClickListener(WuDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any negative value, including this default -1, means no limit.
     */
    private int shownCount = -1;

    // Shows at most this many rows; all rows until it is set.
    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    //创建ItemView
    public WuJieshouAdapter.MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wu_detail, parent, false);
        return new WuJieshouAdapter.MyViewHolder(itemView);
    }


    /**
     * 获取已选择的所有数据
     *
     * @return 已选择的数据
     */
    public List<DaiJieshouBean> getCheckedItems() {
        // Walks all items, not just the shown ones, e.g. with 5 items, shownCount 2 and items 0
        // and 4 checked, both items are returned.
        List<DaiJieshouBean> temp = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                temp.add(items.get(i));
            }
        }
        return temp;
    }

    public void bindItem(final WuJieshouAdapter.MyViewHolder holder,final int position) {

        holder.tvItemWuDetailDate.setText(items.get(position).getBillDate());
        holder.tvItemWuDetailDanju.setText(items.get(position).getFarmName());
        holder.tvItemWuDetailType.setText(items.get(position).getAnimalType());
        // Whole quantities are shown through an int cast, e.g. 8.0 as 8; other values use their
        // own string form, e.g. 2.25.
        if(CodeGroupUtil.isWholeNumber(items.get(position).getQty()))
        {
            holder.tvItemWuDetailSiwang.setText((int)items.get(position).getQty()+"");
        }else{
            holder.tvItemWuDetailSiwang.setText(items.get(position).getQty()+"");
        }

        // Every bind shows the stored state, so an earlier toggle survives when the row is rebound.
        holder.checkItemWuDetail.setChecked(isItemChecked(position));

        // A CheckBox toggles its own visual state before onClick runs, so this only flips the
        // stored state to match and then tells the listener the position captured at bind time.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);

                } else {
                    setItemChecked(position, true);

                }
                if (listener != null) {
                    listener.onItemClick(holder.checkItemWuDetail, position);
                }
            }
        });

        // Taps on the surrounding layout do not toggle the CheckBox, so both the stored state and
        // the CheckBox are set here; the listener still receives the CheckBox, not the layout.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);

                } else {
                    setItemChecked(position, true);
                    holder.checkItemWuDetail.setChecked(true);

                }
                if (listener != null) {
                    listener.onItemClick(holder.checkItemWuDetail, position);
                }
            }
        });


        // Modes 1 and 2 are applied to every item in setCheckMode.
    }

    @Override
    public int getItemCount() {
        // For example, shownCount 3 with 5 items gives 3, shownCount 10 gives 5, and -1 gives 5.
        // RecyclerView only reads this again after the adapter is notified of a change.
        return shownCount < 0 ? items.size() : Math.min(shownCount, items.size());
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the item_wu_detail row.
     */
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
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
