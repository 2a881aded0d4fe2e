/*
 * Fills the platform two-line list item for each claim group. The group name goes on the first
 * line; on the second, the quantity is followed by 头, four spaces, then the amount followed by 元.
 * A null group list counts as empty rather than failing in getCount.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivia.yz365.bean.TongjiBean;

import java.util.List;

/** The survey statistics list: one row per claim group (its name, head count and amount). */
public class StatisticsAdapter extends BaseAdapter {
    private final List<TongjiBean.DataBean.GroupBean> groups;
    private final Context context;

    public StatisticsAdapter(List<TongjiBean.DataBean.GroupBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row takes the list's default layout params; later
            // calls reuse it.
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        // Values go through string concatenation, so they appear as Java prints them.
        TongjiBean.DataBean.GroupBean group = groups.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(group.getQuantity() + "头    " + group.getAmount() + "元");
        return convertView;
    }
}
