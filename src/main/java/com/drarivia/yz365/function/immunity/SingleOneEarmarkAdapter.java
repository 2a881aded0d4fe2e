/*
 * Lists numeric ids as checkbox rows labelled with their last three digits, lets the user tick
 * them one by one or as a range, and writes the ticked count into a caller-supplied TextView.
 * Ticked state lives in checkedStates keyed by row position, seeded from the selectedIds passed
 * in, and getCheckedItems maps it back to ids. Two ticks with no untick between them mark the ends
 * of a range, and every row between them is ticked too. The binding flag stops the checkbox
 * listener from reacting while bindItem sets a row's state.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;

import java.util.ArrayList;
import java.util.List;

public class SingleOneEarmarkAdapter extends RecyclerView.Adapter<SingleOneEarmarkAdapter.ViewHolder> {
    private Context context;
    private List<Long> items;
    /**
     * Own copy of the ids given at construction, so later changes to the caller's list do not
     * change which rows start ticked.
     */
    private List<Long> selectedIds;

    private TextView countText;
    /**
     * Row position to ticked state; positions never put read as false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * The two ends of a range being picked; -1 means that end is not chosen yet.
     */
    private int rangeStart = -1;
    private int rangeEnd = -1;
    /**
     * True only while bindItem calls setChecked, so the listener can tell a redraw from a user
     * tick.
     */
    private boolean binding;

    public SingleOneEarmarkAdapter(Context context, List<Long> items, TextView countText, List<Long> selectedIds ) {
        this.items = items;
        this.context = context;
        this.selectedIds=new ArrayList<>();
        this.countText=countText;

        if(selectedIds!=null&&!selectedIds.isEmpty()){
            this.selectedIds.clear();
            this.selectedIds.addAll(selectedIds);
        }

        refreshCountText();
    }

    /**
     * Ticks every row whose id is in selectedIds and writes the ticked count, or 0 when no ids
     * were given; the constructor calls it after items and countText are set, which this depends
     * on.
     */
    @SuppressLint("StringFormatMatches")
    private void refreshCountText(){
        if(this.selectedIds!=null&&!this.selectedIds.isEmpty()){
            for (int i = 0; i < this.items.size(); i++) {
                setItemChecked(i,this.selectedIds.contains(this.items.get(i)));
            }
          countText.setText(String.format(context.getString(R.string.dialog_earmark_check), this.getCheckedItems().size()));
        }
        else{
            countText.setText(String.format(context.getString(R.string.dialog_earmark_check), 0));
        }
    }

    public void setItemChecked(int position, boolean checked) {
        //如果空间不够，会自动扩容
        checkedStates.put(position, checked);
    }

    public boolean isItemChecked(int position) {
        // SparseBooleanArray returns false for a position that was never put.
        return checkedStates.get(position);
    }
    /**
     * A count of 1 ticks every row and any other value unticks every row; no redraw is requested,
     * so rows on screen keep their old look until the adapter is notified.
     */
    public void setAllChecked(int count) {
        for (int i = 0; i < items.size(); i++) {
            setItemChecked(i, count == 1 ? true : false);
        }
    }

    /**
     * Walks rows in order, so ids come back in list order; a new list is built on each call.
     */
    public List<Long> getCheckedItems() {
        List<Long> checkedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                checkedItems.add(items.get(i));
            }
        }
        return checkedItems;
    }

    @NonNull
    @Override
    public SingleOneEarmarkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return  inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleOneEarmarkAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem(holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_single_item_checkedtextview, parent, false);
        return new SingleOneEarmarkAdapter.ViewHolder(view);
    }


    public void bindItem(@NonNull SingleOneEarmarkAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Labels the row with the last three characters of the id's decimal form, e.g. 1520123
        // shows 123.
        String earmark = String.valueOf(items.get(position));
        String sub = earmark.substring(earmark.length() - 3);
        holder.CbBt.setText(sub);
        holder.CbBt.setTextSize(15);
        // The holder may still carry the listener from an earlier bind, so setChecked runs with
        // binding set to keep that listener from treating the redraw as a user tick.
        binding = true;
        holder.CbBt.setChecked(isItemChecked(position));
        binding=false;
        holder.CbBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(binding)
                    return;
                if (isChecked) {
                    // The first tick after a reset becomes the range start.
                    if (rangeStart == -1&&rangeEnd == -1) {
                        rangeStart=position;
                        setItemChecked(position, true);
                    } else {
                        // The second tick closes the range and falls through to the next block in
                        // the same call.
                        if(rangeStart != -1&&rangeEnd == -1){
                            rangeEnd = position;
                            // 标记区间
                            setItemChecked(rangeEnd, true);
                        }
                        if(rangeStart != -1&&rangeEnd != -1){

                            // Sorting lets either end be ticked first: ticking row 6 then row 2
                            // gives start 2 and end 6, rows 3, 4 and 5 get ticked, and
                            // notifyItemRangeChanged(3, 3) redraws only those, since both ends
                            // already show ticked. Adjacent ends such as 4 and 5 tick nothing
                            // between them.
                            if (rangeStart > rangeEnd) {
                                int temp = rangeEnd;
                                rangeEnd = rangeStart;
                                rangeStart = temp;
                            }
                            // 标记区间
                            for (int i = rangeStart + 1; i < rangeEnd; i++) {
                                setItemChecked(i, true);
                            }
                            // 刷新区间内的数据
                            notifyItemRangeChanged(rangeStart + 1, rangeEnd-(rangeStart+1));
                            // 重置区间
                            rangeStart = -1;
                            // Both ends reset, so the next tick starts a new range.
                            rangeEnd = -1;
                        }
                    }
                }else{
                    // Unticking a pending range end forgets it, so an untick between two ticks
                    // keeps them from forming a range.
                    if(rangeStart==position)
                        rangeStart=-1;
                    if(rangeEnd==position)
                        rangeEnd=-1;
                    setItemChecked(position, false);
                }




                // Recomputes the count from checkedStates after every user change, writing 0 when
                // nothing is ticked.
                if(getCheckedItems()!=null&&!getCheckedItems().isEmpty())
                    countText.setText(String.format(context.getString(R.string.dialog_earmark_check), getCheckedItems().size()));
                else
                    countText.setText(String.format(context.getString(R.string.dialog_earmark_check), 0));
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
