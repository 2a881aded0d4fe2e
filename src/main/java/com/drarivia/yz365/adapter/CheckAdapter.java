/*
 * Shows a list of strings as rows of the item_check layout in an AdapterView, with one TextView
 * per row. getView reuses a row handed back as convertView and gets its ViewHolder from the view's
 * tag instead of binding the views again.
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

import java.util.List;

public class CheckAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    ViewHolder holder;
    public CheckAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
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
        // The id is simply the row's position, so a given item's id changes when items before it
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_check,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Every call overwrites the text, so a recycled row never shows the string of the item it
        // held before.
        holder.tvItemCheck.setText(items.get(position));
        return convertView;
    }
static class ViewHolder{
        @Bind(R.id.tv_item_check)
        TextView tvItemCheck;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
}
}
