/*
 * Shows vehicle batch rows in a RecyclerView, each with a date, a plate number, two quantities and
 * a checkbox, and tracks which positions are checked so the caller can collect them. bindHolder
 * fills a row, reads the check mark from checkedStates, and installs tap handlers that flip that
 * position's entry and report through OnItemCheckListener. setState lets the caller check or clear
 * every row at once, and getCheckedItems walks items in order against checkedStates. setListener
 * has to be called before any row is tapped, because the handlers call the listener directly.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.resultBean.ReceiveBatchOnVehicleBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionNoPCAdapter extends RecyclerView.Adapter{
    /**
     * The caller implements this interface. onCheckChanged receives the checkbox and position
     * after the stored entry has been flipped, and onItemClick receives the position when the row
     * body is tapped.
     */
    public interface OnItemCheckListener{
        void onCheckChanged(View view, int position);

        void onItemClick(int position);
    }
    List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> items;
    Context context;
    private OnItemCheckListener listener;
    /**
     * 0 leaves rows as they are, 1 checks every row and 2 clears every row. The value is applied
     * to checkedStates when set and to each row when bound, and stays in force for later binds
     * until a row is tapped.
     */
    private int state = 0;
    private int mode;
    /**
     * Entries are keyed by adapter position, not by item, so they stay with positions if items
     * change. get on a missing key returns false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    private void setChecked(int position, boolean state){
        checkedStates.put(position, state);
    }
    private boolean isChecked(int position){
        return checkedStates.get(position);
    }
    public void setState(int state){
        this.state = state;
        // State 1 writes an entry for every current item; for example, five items give entries 0
        // to 4 set to true. State 2 empties the array. Rows already on screen only redraw once the
        // caller refreshes the list.
        if(state == 1){
            for(int i = 0; i < items.size(); i++){
                setChecked(i, true);
            }
        } else if(state == 2){
            checkedStates.clear();
        }
    }
    public void setListener(OnItemCheckListener listener){
        this.listener = listener;
    }

    /**
     * Returns the rows checked by position, in list order. Positions with no entry count as
     * unchecked.
     */
    public List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> getCheckedItems(){
        List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> checkedItems = new ArrayList<>();
        for(int i =0; i< items.size(); i++){
            if(isChecked(i))
                checkedItems.add(items.get(i));
        }
        return  checkedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemClick)
        LinearLayout itemClick;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;
        @Bind(R.id.tv_item_nopc_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_nopc_detail_carid)
        TextView checkItemWucarid;
        @Bind(R.id.tv_item_nopc_detail_siwang)
        TextView tvItemWuDetailpignum;
        @Bind(R.id.tv_item_nopc_detail_othesiwang)
        TextView tvItemWuDetailothernum;
        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindHolder((MyViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    public CollectionNoPCAdapter(List<ReceiveBatchOnVehicleBean.DataBean.RowsBean> item, Context context){
        this.items = item;
        this.context = context;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType){
        // Inflating with the parent and false gives the row the parent's layout parameters without
        // attaching it, since RecyclerView attaches rows itself.
        return  new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_colle_nopc, parent, false));
    }

    public void bindHolder(final MyViewHolder holder, final int position){
        holder.tvItemWuDetailDate.setText(items.get(position).getCollectionDate());
        holder.checkItemWucarid.setText(items.get(position).getPlateNumber());
        // A whole quantity is cast to int so that 4.0 shows as 4. Otherwise the double is shown as
        // it is, such as 2.5.
        if (CodeGroupUtil.isWholeNumber(items.get(position).getPigQty())){
            holder.tvItemWuDetailpignum.setText(""+(int) items.get(position).getPigQty());
        }else{
            holder.tvItemWuDetailpignum.setText(String.valueOf(items.get(position).getPigQty()));
        }
        if (CodeGroupUtil.isWholeNumber(items.get(position).getOtherQty())){
            holder.tvItemWuDetailothernum.setText(""+(int) items.get(position).getOtherQty());
        }else{
            holder.tvItemWuDetailothernum.setText(String.valueOf(items.get(position).getOtherQty()));
        }
        // Each bind shows the row as recorded in checkedStates; state 1 or 2 below overrides it.
        holder.checkItemWuDetail.setChecked(isChecked(position));

        // The listeners are replaced on every bind and capture this bind's position, so a recycled
        // holder acts on the row it currently shows.
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // Tapping the checkbox itself already toggles its mark, so this handler flips only the
        // stored entry.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = 0;
                if(isChecked(position)){
                    setChecked(position, false);
                }else{
                    setChecked(position, true);
                }
                listener.onCheckChanged(holder.checkItemWuDetail, position);
            }
        });
        // Tapping the surrounding layout does not toggle the checkbox, so this handler also sets
        // the mark to match the flipped entry.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = 0;
                if(isChecked(position)){
                    setChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);
                }else{
                    setChecked(position, true);
                    holder.checkItemWuDetail.setChecked(true);
                }
                listener.onCheckChanged(holder.checkItemWuDetail, position);
            }
        });
        // state 1 selects every item, state 2 clears every item
        if(state == 1){
            // Writing the entry here as well as in setState covers items added after setState ran.
            // With state 1, such a row becomes checked when it is first bound.
            holder.checkItemWuDetail.setChecked(true);
            setChecked(position, true);

        } else if(state == 2){
            holder.checkItemWuDetail.setChecked(false);
            setChecked(position, false);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
