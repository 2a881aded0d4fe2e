/*
 * Shows town names in a grid where at most one item is checked. A tap clears every item's check
 * flag, sets the tapped one to the opposite of its state when the cell was bound, and redraws.
 * Callers read the result through getItems, which returns the same list the adapter edits.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.TownItemBean;

import java.util.List;

public class TownGridAdapter2 extends BaseAdapter {
    private Context context;
    private List<TownItemBean> items;
    public TownGridAdapter2(Context context, List<TownItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class TownHolder {
        TextView label;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        TownHolder townHolder;
        if (convertView == null) {
            townHolder = new TownHolder();
            view = View.inflate(context, R.layout.item_town_grid, null);
            townHolder.label = (TextView) view.findViewById(R.id.tv_item_town_grid);
            view.setTag(townHolder);
        } else {
            view = convertView;
            townHolder = (TownHolder) view.getTag();
        }
        // Captured at bind time; notifyDataSetChanged rebinds every cell, so this value is current
        // again before the next tap.
        final boolean checked = items.get(position).isCheck();
        if (checked) {
            townHolder.label.setBackgroundResource(R.drawable.shape_grid_true);
        } else {
            townHolder.label.setBackgroundResource(R.drawable.shape_grid_falsee);
        }
        townHolder.label.setText(items.get(position).getName());
        townHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setCheck(false);
                }
                // Tapping the checked item leaves no item checked; tapping any other item leaves
                // only that one checked.
                items.get(position).setCheck(!checked);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    public List<TownItemBean> getItems() {
        return items;
    }
}
