/*
 * Backs a ListView of ear-mark entries, showing each entry's number and its getTc value with a
 * unit suffix. Row views are reused through convertView. A ViewHolder stored as the view's tag
 * avoids repeated lookups.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.ReceiveMarkBean;

import java.util.List;

public class ReceiveMarkAdapter extends BaseAdapter {
    List<ReceiveMarkBean.DataBean.EarmarksBean> earmarks;
    /**
     * Shared across calls; it holds only the holder of the row most recently passed through
     * getView.
     */
    ViewHolder holder;
    Context context;

    public ReceiveMarkAdapter(List<ReceiveMarkBean.DataBean.EarmarksBean> earmarks, Context context) {
        this.earmarks = earmarks;
        this.context = context;
    }

    @Override
    public int getCount() {
        return earmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return earmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged only when the ListView has no view to recycle.
        // Otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receivemark, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemReceiveMark.setText(earmarks.get(position).getEarmarkNumber());
        // Appends the Chinese unit for centimetres to the getTc value.
        holder.tvItemReceiveWeight.setText(earmarks.get(position).getTc()+"厘米");

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_receive_mark)
        TextView tvItemReceiveMark;
        @Bind(R.id.tv_item_receive_weight)
        TextView tvItemReceiveWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
