/*
 * Shows vaccines as rows with trade name and factory name and lets the user pick one by tapping,
 * marking it with a different background drawable. selectedPosition holds the picked row (-1 for
 * none). Each tap goes through selectItem, which updates it and asks the adapter to redraw the
 * affected rows so bindItem can repaint their backgrounds. getCheckedItem reads the picked vaccine
 * back from the caller's list.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.immunity.VaccineInfo;

import java.util.List;

public class SingleVaccineAdapter extends RecyclerView.Adapter<SingleVaccineAdapter.ViewHolder> {
    private Context context;
    private List<VaccineInfo> items;
    private int selectedPosition = -1; // 初始化为-1，表示没有选中项
    private int lastSelectedPosition = -1; // 上一次选中的项的位置

    public SingleVaccineAdapter(Context context, List<VaccineInfo> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Reads the picked vaccine by index, so callers should only call it while a row is picked;
     * otherwise selectedPosition is -1 and that is the index used.
     */
    public VaccineInfo getCheckedItem() {
        return items.get(selectedPosition);
    }


    @NonNull
    @Override
    public SingleVaccineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return  inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleVaccineAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindItem(holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_add_immunity_archives_state_2, parent, false);
        return new SingleVaccineAdapter.ViewHolder(view);
    }


    public void bindItem(@NonNull SingleVaccineAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.fullName.setText(items.get(position).getVaccineTradeName());
        holder.name.setText(items.get(position).getFactory().getFactoryName());
        // The background is chosen on every bind, so a recycled row never keeps the highlight of
        // its earlier position.
        holder.itemView.setBackground(context.getDrawable(selectedPosition==position? R.drawable.shape_corner_item_singel_check_bg_true:R.drawable.shape_corner_item_singel_check_bg_false));
        // The click handler captures this bind's position; each rebind gives the view a new
        // handler.
        holder.itemView.setOnClickListener(v -> selectItem(position, v));
    }

    /**
     * Three cases: with no pick the tapped row is picked; a different row moves the pick, e.g.
     * from 1 to 4 redraws rows 1 and 4; tapping the picked row again clears the pick and redraws
     * the whole list.
     */
    private void selectItem(int position, View v) {
        // 更新选中项与上次选中项的背景颜色
        if(selectedPosition==-1)
        {
            selectedPosition = position;
            SingleVaccineAdapter.this.notifyItemChanged(selectedPosition);
        }
        else if(selectedPosition!=position){
            lastSelectedPosition = selectedPosition;
            selectedPosition = position;
            SingleVaccineAdapter.this.notifyItemChanged(lastSelectedPosition);
            SingleVaccineAdapter.this.notifyItemChanged(selectedPosition);
        }
        else
        {
            selectedPosition = -1;
            lastSelectedPosition = -1;
            SingleVaccineAdapter.this.notifyDataSetChanged();
        }


    }


    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the list is never read in that case.
        if (items == null || items.isEmpty())
            return 0;
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_vaccine_full_name)
        TextView fullName ;
        @Bind(R.id.tv_item_factory_name)
        TextView name ;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
