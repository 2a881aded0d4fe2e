/*
 * Shows towns as a grid of text cells in which at most one can be checked, with the check flag
 * stored on each DataBean. A tap clears every flag, toggles the tapped town from its state at bind
 * time, refreshes the grid, and reports the result to the optional listener.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultFactorys;
import com.drarivia.yz365.R;

import java.util.List;

public class TownGridAdapter extends BaseAdapter {

    private Context context;
    private List<ResultFactorys.DataBean> towns;

    /**
     * May be null; clicks still change the selection but notify no one.
     */
    public OnRegionCheckedListener listener;

    public void setListener(OnRegionCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnRegionCheckedListener {
        void onRegionSelected(int index, String id, boolean isCheck);
    }

    public TownGridAdapter(Context context, List<ResultFactorys.DataBean> town) {
        this.context = context;
        this.towns = town;
    }

    @Override
    public int getCount() {
        return towns.size();
    }

    @Override
    public Object getItem(int position) {
        return towns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemViewHolder gridItemViewHolder;
        if (convertView == null) {
            gridItemViewHolder = new GridItemViewHolder();
            convertView = View.inflate(context, R.layout.item_town_grid, null);
            gridItemViewHolder.itemText = (TextView) convertView.findViewById(R.id.tv_item_town_grid);
            convertView.setTag(gridItemViewHolder);
        } else {
            gridItemViewHolder = (GridItemViewHolder) convertView.getTag();
        }
        // Captured when the cell is bound. The click handler flips this value, not the live flag
        // it has just cleared.
        final boolean isChecked = towns.get(position).isCheck();
        if (isChecked) {
            gridItemViewHolder.itemText.setBackgroundResource(R.drawable.shape_grid_true);
        } else {
            gridItemViewHolder.itemText.setBackgroundResource(R.drawable.shape_grid_falsee);
        }
        gridItemViewHolder.itemText.setText(towns.get(position).getShortName());

        gridItemViewHolder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps the selection single. For example, if town 2 is
                // checked, tapping town 2 leaves none checked and reports (2, "", false), while
                // tapping town 4 checks only town 4 and reports (4, its region ID, true).
                for (int i = 0; i < towns.size(); i++) {
                    towns.get(i).setCheck(false);
                }
                towns.get(position).setCheck(!isChecked);
                notifyDataSetChanged();
                if (listener != null) {
                    if (towns.get(position).isCheck()) {
                        listener.onRegionSelected(position, towns.get(position).getRegionID(), true);
                    } else {
                        listener.onRegionSelected(position, "", false);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the adapter's own list, so callers see the check flags the clicks have set.
     */
    public List<ResultFactorys.DataBean> getTowns() {
        return towns;
    }

    class GridItemViewHolder {
        TextView itemText;
    }
}
