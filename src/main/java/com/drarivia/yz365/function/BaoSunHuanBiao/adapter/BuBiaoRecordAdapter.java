/*
 * Turns a list of loss-record beans into RecyclerView rows. onCreateViewHolder inflates the item
 * layout into an ItemHolder, and onBindViewHolder casts the holder back and fills its four text
 * views from the record at that position. getItemCount reads the size of the same list object
 * passed to the constructor, so changes made to that list by the caller show up here.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultGetLossRecord;
import com.drarivia.yz365.R;

import java.util.List;

public class BuBiaoRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ResultGetLossRecord.DataBean> records;

    public BuBiaoRecordAdapter(Context context, List<ResultGetLossRecord.DataBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView adds the row itself. ItemHolder is the
     * only holder type created, which keeps the cast in onBindViewHolder valid.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_bubiao_record, parent, false));
    }

    /**
     * Each text field shows the "- -" placeholder when its value is null, empty or the literal
     * text "null".
     */
    public void bindItemHolder(ItemHolder holder, int position) {
        String mark = records.get(position).getINSURANCECODE();
        if (TextUtils.isEmpty(mark) || mark.equals("null")) {
            holder.markText.setText("- -");
        } else {
            holder.markText.setText(mark);
        }

        String name = records.get(position).getDISPOSEUSERNAME();
        if (TextUtils.isEmpty(name) || name.equals("null")) {
            holder.nameText.setText("- -");
        } else {
            holder.nameText.setText(name);
        }

        String date = records.get(position).getLOSSDATE();
        if (TextUtils.isEmpty(date) || date.equals("null")) {
            holder.dateText.setText("- -");
        } else {
            // Keeps only the text before the first "T", so a value in date-part T time-part form
            // shows just its date part. Text without a T shows whole.
            holder.dateText.setText(date.split("T")[0]);
        }

        // The quantity goes through String.valueOf and gets no placeholder check, unlike the three
        // text fields above.
        holder.numberText.setText(String.valueOf(records.get(position).getSUPPLEMENTQTY()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView markText;
        private TextView nameText;
        private TextView dateText;
        private TextView numberText;

        public ItemHolder(View view) {
            super(view);
            markText = (TextView) view.findViewById(R.id.tv_mark_item_bubiao_record);
            nameText = (TextView) view.findViewById(R.id.tv_name_item_bubiao_record);
            dateText = (TextView) view.findViewById(R.id.tv_date_item_bubiao_record);
            numberText = (TextView) view.findViewById(R.id.tv_number_item_bubiao_record);
        }
    }
}
