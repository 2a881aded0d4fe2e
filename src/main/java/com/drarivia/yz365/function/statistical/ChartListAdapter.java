/*
 * Supplies the rows of the statistics chart menu, with titles from the statistical_list string
 * array and icons from a fixed drawable array, paired by position. getView reuses row views
 * through a ViewHolder stored as the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.drarivia.yz365.function.statistical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;

public class ChartListAdapter extends BaseAdapter {
    private String [] titles;
    private Context context;
    /**
     * Matched to titles by index, and getView reads iconIds[position] for every row, so the string
     * array must have no more than these five entries.
     */
    private int [] iconIds={R.drawable.statistical_1,R.drawable.statistical_2,R.drawable.statistical_3,R.drawable.statistical_4,
            R.drawable.statistical_5};
    public ChartListAdapter(Context context) {
                this.context=context;
               titles = context.getResources().getStringArray(R.array.statistical_list);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistical_charts, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_StatisticalCharts);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_StatisticalCharts);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, row 2 shows titles[2] with statistical_3, and a reused view is refilled
        // through its holder without new lookups.
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(iconIds[position]);
        return convertView;
    }

    class ViewHolder {
        private ImageView icon;
        private TextView title;
    }
}
