/*
 * Lists records in a RecyclerView, one row per entry of the list given to the constructor, and
 * opens FangyiDetailActivity for a tapped row. onCreateViewHolder inflates the row layout, and the
 * static MyViewHolder binds its views through ButterKnife. onBindViewHolder then writes each
 * record's fields as labelled text and sets the row's click handler, which sends only the farm id,
 * under the extra "id", to the detail screen.
 */
package com.drarivia.yz365.fangyi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.FarmAssignBean;

import java.util.List;

public class FangyiRecoedAdapter extends RecyclerView.Adapter<FangyiRecoedAdapter.MyViewHolder> {
    /**
     * Kept by reference, so getItemCount and each bind see the caller's current list contents.
     */
    List<FarmAssignBean.DataBean.RowsBean> records;
    Context context;

    public FangyiRecoedAdapter(List<FarmAssignBean.DataBean.RowsBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent supplies only
        // the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_fangyi, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(records.get(position).getFARMNAME());
        holder.tvRecordFangyiName.setText("联系人：" + records.get(position).getLINKMAN());
        holder.tvRecordFangyiPhone.setText(records.get(position).getTELEPHONE());
        holder.tvRecordFangyiSyl.setText("年饲养量：" + records.get(position).getLIVESTOCKAMOUNT());
        holder.tvRecordFangyiNumber.setText("耳标发放数量：" + records.get(position).getEARMARKQTY());
        holder.tvRecordFangyiTown.setText("乡镇：" + records.get(position).getTOWNNAME());
        // Village is the only field checked with TextUtils.isEmpty: a null or empty value becomes
        // an empty string, so the label stands alone instead of ending in the text null.
        holder.tvRecordFangyiCountry.setText("行政村：" + (TextUtils.isEmpty(records.get(position).getVILLAGE()) ? "" : records.get(position).getVILLAGE()));

        // Set again on every bind because holders are recycled; the captured position is the one
        // from the row's last bind.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FangyiDetailActivity.class);
                // Only the farm id travels in the intent; the detail screen gets no other field of
                // the record from here.
                intent.putExtra("id", records.get(position).getFARMID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows no rows.
        return records.size();
    }


    /**
     * Static, so holders hold no reference to the adapter; ButterKnife fills the annotated fields
     * in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_fangyi)
        TextView tvName;

        @Bind(R.id.tv_record_fangyi_name)
        TextView tvRecordFangyiName;
        @Bind(R.id.tv_record_fangyi_phone)
        TextView tvRecordFangyiPhone;
        @Bind(R.id.tv_record_fangyi_syl)
        TextView tvRecordFangyiSyl;
        @Bind(R.id.tv_record_fangyi_number)
        TextView tvRecordFangyiNumber;
        @Bind(R.id.tv_record_fangyi_town)
        TextView tvRecordFangyiTown;
        @Bind(R.id.tv_record_fangyi_country)
        TextView tvRecordFangyiCountry;

        @Bind(R.id.rel_item_fangyi)
        RelativeLayout rel;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
