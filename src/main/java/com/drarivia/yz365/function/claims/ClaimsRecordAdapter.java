/*
 * Adapts the payment record list for ClaimsRecordActivity's ListView. getView reuses a recycled
 * row through the ViewHolder stored in its tag, and inflates and binds a new row only when none is
 * offered. It then fills in the money, count and survey date from the row at that position.
 */
package com.drarivia.yz365.function.claims;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.ClaimsRecordBean;

import java.util.List;

public class ClaimsRecordAdapter extends BaseAdapter {
    List<ClaimsRecordBean.DataBean.RowsBean> rows;
    Context context;
    /**
     * Holds only the holder used by the latest getView call. It is reassigned on every call, so it
     * keeps no per-row state between calls.
     */
    ViewHolder holder;

    public ClaimsRecordAdapter(List<ClaimsRecordBean.DataBean.RowsBean> rows, Context context) {
        this.rows = rows;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_record_claims, null);

            holder = new ViewHolder(view);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvItemRecordClaimsMoney.setText("￥"+rows.get(i).getPAYMONEY());
        holder.tvItemRecordClaimsNum.setText(rows.get(i).getPAYFORQTY()+"头");
        // The survey date loses a trailing midnight time, as the dates in the detail list do.
        holder.tvItemRecordClaimsTime.setText(rows.get(i).getSURVEYDATE().replace(" 00:00:00",""));
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_record_claims_time)
        TextView tvItemRecordClaimsTime;
        @Bind(R.id.tv_item_record_claims_num)
        TextView tvItemRecordClaimsNum;
        @Bind(R.id.tv_item_record_claims_money)
        TextView tvItemRecordClaimsMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
