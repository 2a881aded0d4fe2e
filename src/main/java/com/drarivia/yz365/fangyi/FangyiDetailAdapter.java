/*
 * RecyclerView adapter with a single row type. Each row shows a record's use id, quantity, and
 * start and end ear tags, and tapping its QR-code view opens RecordShowQRCodeActivity for that use
 * id. The adapter reads the list it was given directly, so it shows whatever that list currently
 * holds.
 */
package com.drarivia.yz365.fangyi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.FarmUseBean;
import com.drarivia.yz365.function.YuBaoDan.activity.RecordShowQRCodeActivity;

import java.util.List;

public class FangyiDetailAdapter extends  RecyclerView.Adapter{
    private Context context;
    /**
     * This list is held by reference, not copied, so the caller's list and this one are the same
     * object.
     */
    private List<FarmUseBean.DataBean.RowsBean> items;

    public FangyiDetailAdapter(Context context, List<FarmUseBean.DataBean.RowsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_allotment_earmakr_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a RecordViewHolder and this cast always
        // holds.
        bindViewHolder((RecordViewHolder) holder, position);
    }

    public void bindViewHolder(RecordViewHolder holder, final int position) {
        holder.numberingText.setText(items.get(position).getUSEID());
        holder.numberText.setText(String.valueOf(items.get(position).getEARMARKQTY()));
        // Concatenating with "" turns the tag value into text, and a null value shows as the word
        // null.
        holder.startEarmarkText.setText(items.get(position).getBEGINEARMARK() + "");
        holder.endEarmarkText.setText(items.get(position).getENDEARMARK() + "");
        holder.qrCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "Qr_code  onClick: ");
                // The use id is read when the view is clicked, using the position captured at bind
                // time.
                String useid = items.get(position).getUSEID();
                Intent intent = new Intent(context, RecordShowQRCodeActivity.class);
                intent.putExtra("useid", useid);
                // context must be able to start activities; an Activity context, like the one
                // FangyiDetailActivity passes, needs no extra intent flags.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView numberingText;
        private TextView numberText;
        private TextView startEarmarkText;
        private TextView endEarmarkText;
        private TextView qrCodeText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            numberingText = (TextView) itemView.findViewById(R.id.tv_item_numbering_record);
            numberText = (TextView) itemView.findViewById(R.id.tv_item_number_record);
            startEarmarkText = (TextView) itemView.findViewById(R.id.tv_item_start_earmark_record);
            endEarmarkText = (TextView) itemView.findViewById(R.id.tv_item_end_earmark_record);
            qrCodeText = (TextView) itemView.findViewById(R.id.tv_item_qrCode_record);
        }
    }
}
