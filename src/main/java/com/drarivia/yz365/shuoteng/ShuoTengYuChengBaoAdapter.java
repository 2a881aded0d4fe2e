/*
 * Binds each row of the list it is given into an inflated item layout and gives every item an edit
 * button. The button opens ShuoTengSingleRegisterActivity with that row's id. The list is kept by
 * reference, so its owner can append or clear rows and then notify the adapter. An empty or
 * literal "null" insurance code is shown as a red placeholder label.
 */
package com.drarivia.yz365.shuoteng;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultShuoTengClassList;
import com.drarivia.yz365.R;

import java.util.List;

public class ShuoTengYuChengBaoAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Assigned directly from the constructor argument, so it is the caller's list, not a copy.
     */
    private List<ResultShuoTengClassList.DataBean.RowsBean> rows;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder (parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made here.
        bindViewHolder(((ItemViewHolder)holder),position);
    }

    public ShuoTengYuChengBaoAdapter(Context context, List<ResultShuoTengClassList.DataBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_shuoteng_yuchengbao,parent,false);
        return new ItemViewHolder(itemView);
    }

    public void bindViewHolder(final ItemViewHolder holder, final int position) {
        // TextUtils.isEmpty covers both null and "", and the literal text "null" is treated the
        // same way. Both branches set text, size, color and background, so a recycled holder never
        // keeps the previous row's styling.
        if (TextUtils.isEmpty(rows.get(position).getInsuranceCode()) || rows.get(position).getInsuranceCode().equals("null")){
            holder.codeText.setText(context.getText(R.string.net_bao_dan_code));
            holder.codeText.setTextSize(14f);
            holder.codeText.setTextColor(context.getResources().getColor(R.color.redtxt));
            holder.codeText.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_bao_dan_black));
        } else {
            holder.codeText.setText(rows.get(position).getInsuranceCode());
            holder.codeText.setTextSize(17f);
            holder.codeText.setTextColor(context.getResources().getColor(R.color.date_38));
            holder.codeText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.limitDateText.setText(rows.get(position).getInsuredEndDate());
        holder.nameText.setText(rows.get(position).getInsuredName());
        // Both quantities are converted with String.valueOf before display.
        holder.numberText.setText(String.valueOf(rows.get(position).getInsuredQty()));
        holder.tagNumberText.setText(String.valueOf(rows.get(position).getDrowQty()));
        holder.addressText.setText(rows.get(position).getFullAddress());
        holder.animalTypeText.setText(rows.get(position).getAnimalName());
        setEditClickListener(holder, position);
    }

    private void setEditClickListener(final ItemViewHolder holder, final int position) {
        // The listener is replaced on every bind, so the captured position always matches the row
        // the holder currently shows.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShuoTengSingleRegisterActivity.class);
                // The row's id and where = 1 are passed so the register screen can load that
                // record.
                intent.putExtra("insID", rows.get(position).getId());
                intent.putExtra("where",1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list, so it changes as the activity clears or appends rows.
        return this.rows.size();
    }

    /**
     * Looks up each item view once when the holder is created; bindViewHolder then only sets
     * values.
     */
    static class ItemViewHolder extends  RecyclerView.ViewHolder{
        private TextView codeText;
        private TextView nameText;
        private TextView limitDateText;
        private TextView numberText;
        private TextView tagNumberText;
        private TextView addressText;
        private TextView animalTypeText;
        private Button editButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_item_yuchengbao_name);
            this.numberText = itemView.findViewById(R.id.tv_item_yuchengbao_number);
            this.tagNumberText = itemView.findViewById(R.id.tv_item_biao_number);
            this.limitDateText = itemView.findViewById(R.id.tv_item_yuchengbao_limit);
            this.codeText = itemView.findViewById(R.id.tv_item_yuchengbao_code);
            this.addressText = itemView.findViewById(R.id.tv_item_yuchengbao_type);
            this.editButton = itemView.findViewById(R.id.btn_item_yuchengbao_edit);
            this.animalTypeText = itemView.findViewById(R.id.tv_item_yuchengbao_animalType);
        }
    }

}
