/*
 * Backs a ListView of farm search results. Each row is inflated once and reused, and its three
 * text views are filled from the farm bean at that position. The count comes from the farm list
 * alone; the town list is only read by index.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;

import java.util.List;

/**
 * Farms found by a search: name, link man with phone, and the town name at the same position of
 * townNames (which the callers fill after the adapter is built, so it may still be shorter).
 */
public class SearchFarmItemAdapter extends BaseAdapter {
    private List<ResultSelect.DataBean> farms;
    private Context context;
    private List<String> townNames;

    public SearchFarmItemAdapter(List<ResultSelect.DataBean> farms, Context context, List<String> townNames) {
        this.farms = farms;
        this.context = context;
        this.townNames = townNames;
    }

    @Override
    public int getCount() {
        return farms.size();
    }

    @Override
    public Object getItem(int position) {
        return farms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflate only when no recycled row is offered; a reused row has all three texts
        // overwritten below.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_search_farm, parent, false);
        // Link man and phone are joined with two spaces; a null field prints as "null" through
        // string concatenation. A town list shorter than the farm list leaves the town empty
        // rather than throwing.
        ResultSelect.DataBean farm = farms.get(position);
        ((TextView) view.findViewById(R.id.tv_name_item_search_farm)).setText(farm.getFarmName());
        ((TextView) view.findViewById(R.id.tv_linkman_item_search_farm)).setText(farm.getLinkMan() + "  " + farm.getTelephone());
        ((TextView) view.findViewById(R.id.tv_town_item_search_farm)).setText(position < townNames.size() ? townNames.get(position) : "");
        return view;
    }
}
