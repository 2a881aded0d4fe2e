/*
 * Fills an AdapterView with one row per YijiaoBean: its date text, the number of entries in its
 * inner list, and two quantity totals summed over those entries. getView reuses a row's holder
 * through the view tag and recomputes both totals on every call. Each entry adds to exactly one
 * total, chosen by its animal name.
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
import com.drarivia.yz365.bean.YijiaoBean;

import java.text.DecimalFormat;
import java.util.List;

public class YijiaoAdapter extends BaseAdapter {
    ViewHolder holder;
    Context context;
    List<YijiaoBean> items;

    public YijiaoAdapter(List<YijiaoBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yijiao, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemYijiaoDate.setText(items.get(i).getDateTime());
        // Shows the number of entries in the list, not a count of animals, followed by 个.
        holder.tvItemYijiaoNum.setText(items.get(i).getList().size() + "个");
        double pigTotal = 0;
        double otherTotal = 0;
        for (int j = 0; j < items.get(i).getList().size(); j++) {
            /**
             * 育肥猪和能繁母猪累加猪的数量，其他动物累加其他数量
             * */
            if (items.get(i).getList().get(j).getAnimal().equals("育肥猪") || items.get(i).getList().get(j).getAnimal().equals("能繁母猪")) {
                pigTotal += items.get(i).getList().get(j).getPigQTY();
            } else {
                otherTotal += items.get(i).getList().get(j).getOtherQTY();
            }

        }
        // The int cast drops any fraction, so a pig total of 12.0 shows as 12头.
        if (pigTotal == 0) {
            holder.tvItemYijiaoNumTotal.setText("0头");
        } else {
            holder.tvItemYijiaoNumTotal.setText((int) pigTotal + "头");
        }
        if (otherTotal == 0) {
            holder.tvItemYijiaoNumTotal2.setText("0头");
        } else {
            // The pattern keeps exactly two decimals, at least one integer digit and no grouping.
            // For example, 3.5 shows as 3.50头, and 0.125 becomes 0.12头 under the default half-even
            // rounding.
            DecimalFormat df = new DecimalFormat("######0.00");
            holder.tvItemYijiaoNumTotal2.setText(df.format(otherTotal) + "头");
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
