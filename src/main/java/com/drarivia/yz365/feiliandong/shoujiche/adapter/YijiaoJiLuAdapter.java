/*
 * ListView adapter that shows one row per DateYijiaoBean: its date, how many entries its list
 * holds, and two quantity totals. getView reuses rows through the ViewHolder stored in the view's
 * tag. It sums pigQTY for entries whose animal is one of two pig kinds and otherQTY for all other
 * entries. Pig totals appear as whole numbers, other totals with two decimals.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.resultBean.DateYijiaoBean;

import java.text.DecimalFormat;
import java.util.List;

public class YijiaoJiLuAdapter extends BaseAdapter {

    List<DateYijiaoBean> dateList;
    Context context;

    /**
     * Shared by all getView calls and reassigned at the start of each one, so it only refers to
     * the row most recently drawn.
     */
    ViewHolder holder;

    public YijiaoJiLuAdapter(List<DateYijiaoBean> dateList, Context context) {
        this.dateList = dateList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout params on the item's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yijiao, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemYijiaoDate.setText(dateList.get(position).getDateTime());
        holder.tvItemYijiaoNum.setText(dateList.get(position).getList().size() + "个");
        double pigQTYTotal = 0;
        double otherQTYTotal = 0;
        for (int k = 0; k < dateList.get(position).getList().size(); k++) {
            if (dateList.get(position).getList().get(k).getAnimal().equals("育肥猪") || dateList.get(position).getList().get(k).getAnimal().equals("能繁母猪")) {
                pigQTYTotal += dateList.get(position).getList().get(k).getPigQTY();
            } else {
                otherQTYTotal += dateList.get(position).getList().get(k).getOtherQTY();
            }
        }
        if (pigQTYTotal == 0) {
            holder.tvItemYijiaoNumTotal.setText("0头");
        } else {
            // The cast drops the fraction, so a total of 12.7 shows as "12头".
            holder.tvItemYijiaoNumTotal.setText((int) pigQTYTotal + "头");
        }
        if (otherQTYTotal == 0) {
            holder.tvItemYijiaoNumTotal2.setText("0头");
        } else {
            // Rounds to two decimals with at least one integer digit, so 3.456 shows as "3.46" and
            // 5 as "5.00".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            holder.tvItemYijiaoNumTotal2.setText(decimalFormat.format(otherQTYTotal) + "头");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_yijiao_date)
        TextView tvItemYijiaoDate;
        @Bind(R.id.tv_item_yijiao_num)
        TextView tvItemYijiaoNum;
        @Bind(R.id.tv_item_yijiao_num_total)
        TextView tvItemYijiaoNumTotal;
        @Bind(R.id.tv_item_yijiao_num_total2)
        TextView tvItemYijiaoNumTotal2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
