/*
 * Lists ear-tag allotment records, showing each record's use id, quantity, and start and end ear
 * tags. A tap on a row's QR-code text opens RecordShowQRCodeActivity with that record's use id.
 * The records list is read by reference both at bind time and at tap time.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultGetUseRecord;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.RecordShowQRCodeActivity;

import java.util.List;

//领用耳标记录适配器
public class AllotmentEarMarkRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it without a check.
     */
    private List<ResultGetUseRecord.DataBean> records;

    public AllotmentEarMarkRecordAdapter(Context context, List<ResultGetUseRecord.DataBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_allotment_earmakr_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((RecordViewHolder) holder, position);
    }

    public void bindRecord(RecordViewHolder holder, final int position) {
        holder.numberingText.setText(records.get(position).getUSEID());
        // The quantity is cast to int before display, so a value of 20.0 shows as "20" with no
        // decimal part.
        holder.numberText.setText(String.valueOf((int) records.get(position).getEARMARKQTY()));
        //以1111111开头的耳标号显示为GYZHBX前缀
        holder.startEarmarkText.setText(records.get(position).getBEGINEARMARK().substring(0, 7).equals("1111111") ?
                "GYZHBX" + records.get(position).getBEGINEARMARK().substring(7) :
                records.get(position).getBEGINEARMARK());
        // The end tag gets the same rewrite as the start tag. Both tags need at least seven
        // characters for substring(0, 7). For example, 1111111000045 shows as GYZHBX000045, while
        // a tag without that prefix shows unchanged.
        holder.endEarmarkText.setText(records.get(position).getENDEARMARK().substring(0, 7).equals("1111111") ?
                "GYZHBX" + records.get(position).getENDEARMARK().substring(7) :
                records.get(position).getENDEARMARK());
        holder.qrCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "Qr_code  onClick: ");
                // The record is looked up at tap time using the bind-time position, and only its
                // use id is passed on in the "useid" extra.
                String useid = records.get(position).getUSEID();
                Intent intent = new Intent(context, RecordShowQRCodeActivity.class);
                intent.putExtra("useid", useid);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView numberingText;
        private TextView numberText;
        private TextView startEarmarkText;
        private TextView endEarmarkText;
        private TextView qrCodeText;

        public RecordViewHolder(View view) {
            super(view);
            numberingText = view.findViewById(R.id.tv_item_numbering_record);
            numberText = view.findViewById(R.id.tv_item_number_record);
            startEarmarkText = view.findViewById(R.id.tv_item_start_earmark_record);
            endEarmarkText = view.findViewById(R.id.tv_item_end_earmark_record);
            qrCodeText = view.findViewById(R.id.tv_item_qrCode_record);
        }
    }
}
