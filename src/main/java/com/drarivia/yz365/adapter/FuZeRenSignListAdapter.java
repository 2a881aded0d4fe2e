/*
 * Shows ResultFuZeRenList.DataBean records in a RecyclerView, one row per record with farm name,
 * report date, animal type, quantity, a rate with a percent sign, and clause name. Checked state
 * is kept per position in a SparseBooleanArray, separate from the row views, so a recycled row
 * gets the right box state back when bindItem runs. getCheckedItems and setAllChecked read and
 * write that same array. When mode is 1 the check box is hidden. Tapping the look area opens
 * LiPeiItemActivity with a bill URL built from CallManager.vxUrl and the record's id.
 */
package com.drarivia.yz365.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFuZeRenList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.LiPeiItemActivity;

import java.util.ArrayList;
import java.util.List;

public class FuZeRenSignListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ResultFuZeRenList.DataBean> items;
    private int mode;   //1--隐藏勾选框
    private FuZeRenSignListAdapter.ItemCheckListener listener;
    /**
     * Keyed by adapter position, not by record, so if items is reordered or shrunk the stored
     * states stay with the old positions.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public FuZeRenSignListAdapter(Context context, List<ResultFuZeRenList.DataBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemCheckedListener(FuZeRenSignListAdapter.ItemCheckListener listener) {
        this.listener = listener;
    }

    public void setChecked(int position, boolean b) {
        checkedStates.put(position, b);
    }

    /**
     * SparseBooleanArray.get returns false for a position that was never set.
     */
    public boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    /**
     * Walks positions 0 to size-1 in order, so the result keeps list order; an empty list gives an
     * empty result.
     */
    public List<ResultFuZeRenList.DataBean> getCheckedItems() {
        List<ResultFuZeRenList.DataBean> checkedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isChecked(i))
                checkedItems.add(items.get(i));
        }
        return checkedItems;
    }

    /**
     * Only writes the stored states; rows already on screen keep their old box until they are
     * bound again.
     */
    public void setAllChecked(int flag) {
        // flag: 1 全选, 其他 全不选
        for (int i = 0; i < items.size(); i++) {
            // flag 1 stores true for every position; any other value, such as 0 or 2, stores
            // false.
            setChecked(i, flag == 1);
        }
    }

    public FuZeRenSignListAdapter.MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView = inflater.inflate(R.layout.item_fu_ze_ren, parent, false);
        return new FuZeRenSignListAdapter.MyViewHolder(contactView);
    }

    public void bindItem(FuZeRenSignListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvFarmName.setText(items.get(position).getFarmName());
        holder.tvReportDate.setText(items.get(position).getReportDate());
        holder.tvAnimalType.setText(items.get(position).getAnimalTypeStr());
        holder.tvPayforQty.setText(String.valueOf(items.get(position).getPayforQty()));
        // The rate gets a percent sign appended, so a rate of 12 shows as 12%.
        holder.tvPayforRate.setText(items.get(position).getPayforRate() + "%");
        holder.tvClauseName.setText(items.get(position).getClauseName());

        // Mode 1 only hides the box; stored states are left as they are, and the click listener
        // below is still attached.
        if (mode == 1) {
            holder.cbTag.setVisibility(View.GONE);
        } else {
            holder.cbTag.setVisibility(View.VISIBLE);
            // Both cases are set explicitly because a recycled holder still shows the previous
            // row's box state.
            if (isChecked(position))
                holder.cbTag.setChecked(true);
            else
                holder.cbTag.setChecked(false);
        }

        // A click flips the stored state and the box together, then calls the listener.
        // setOnItemCheckedListener must have been called before any checkbox can be clicked.
        holder.cbTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored state, not the box, decides the new value; the box has already
                // toggled itself on click, and it is set again here so the two agree.
                if (isChecked(position)) {
                    setChecked(position, false);
                    holder.cbTag.setChecked(false);
                } else {
                    setChecked(position, true);
                    holder.cbTag.setChecked(true);
                }
                // Runs after the state change, so isChecked(position) inside the listener returns
                // the new value.
                listener.onItemCheckClickListener(position, v);
            }
        });

        holder.lilaLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiPeiItemActivity.class);
                // The position captured at bind time picks the record; an id of 57 gives vxUrl +
                // "Temp/WhhBill?billid=57".
                String posturl = CallManager.vxUrl + "Temp/WhhBill?billid=" + items.get(position).getId();
                intent.putExtra("url", posturl);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onCreateViewHolder hands the holder back.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_farm_name)
        TextView tvFarmName;
        @Bind(R.id.tv_report_date)
        TextView tvReportDate;
        @Bind(R.id.tv_animal_type)
        TextView tvAnimalType;
        @Bind(R.id.tv_payfor_qty)
        TextView tvPayforQty;
        @Bind(R.id.tv_payfor_rate)
        TextView tvPayforRate;
        @Bind(R.id.tv_clause_name)
        TextView tvClauseName;
        @Bind(R.id.lila_look)
        LinearLayout lilaLook;
        @Bind(R.id.cb_tag)
        CheckBox cbTag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Called after each check-box tap with the row position and the tapped view.
     */
    public interface ItemCheckListener {
        void onItemCheckClickListener(int position, View view);
    }
}
