/*
 * Shows BaoanBean.DataBean records in a RecyclerView as item_baoan rows with farm name, phone and
 * amount. Each row's button starts WuhaihuaBaoanActivity with that record under "data" and the
 * value 1 under "type". onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder. The list is held by reference, so changes to it show only once the adapter is
 * notified.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuhaihuaBaoanActivity;
import com.drarivia.yz365.bean.BaoanBean;

import java.util.List;

public class BaoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BaoanBean.DataBean> dataList;

    public BaoanAdapter(Context context, List<BaoanBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_baoan, parent, false));
    }

    /**
     * A new click listener replaces the old one on each bind, so a recycled holder always opens
     * the record it currently shows.
     */
    public void bindHolder(MyViewHolder holder, final int position) {
        holder.btBaodanChulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be able to start activities; from a non-Activity context Android
                // requires FLAG_ACTIVITY_NEW_TASK, which is not set here.
                Intent intent = new Intent(context, WuhaihuaBaoanActivity.class);
                // The captured position must still index the same row in dataList.
                intent.putExtra("data", dataList.get(position));
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        holder.tvItemBaodanName.setText(dataList.get(position).getFarmName());
        holder.tvItemBaodanPhone.setText(dataList.get(position).getPHONE());
        // The empty-string prefix makes the amount text, whatever type getAMOUNT returns.
        holder.tvItemBaodanNum.setText("" + dataList.get(position).getAMOUNT());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holds the views of one item_baoan row, bound by ButterKnife in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_baodan_name)
        TextView tvItemBaodanName;
        @Bind(R.id.tv_item_baodan_phone)
        TextView tvItemBaodanPhone;
        @Bind(R.id.tv_item_baodan_num)
        TextView tvItemBaodanNum;
        @Bind(R.id.bt_baodan_chulan)
        Button btBaodanChulan;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
