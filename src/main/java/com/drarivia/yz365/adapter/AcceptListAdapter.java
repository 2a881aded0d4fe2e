/*
 * Adapts a list of AcceptListBean.DataBean records to an AdapterView, one item_insure row per
 * record. getView inflates a row only when no convertView is offered, and caches its ViewHolder in
 * the view's tag for reuse. Each bind reads the record's AnimalQuarantine and writes owner, phone,
 * type and amount into the row.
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
import com.drarivia.yz365.bean.AcceptListBean;

import java.util.List;

public class AcceptListAdapter extends BaseAdapter {
    /**
     * Shared across getView calls and reassigned on every call, so it only ever refers to the row
     * bound last.
     */
    ViewHolder viewHolder;
    List<AcceptListBean.DataBean> dataList;
    Context context;

    public AcceptListAdapter(List<AcceptListBean.DataBean> list, Context context) {
        this.dataList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder in its tag, so the lookup by id
        // runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insure, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 1.0 selects the first type label; any other value, including 2.0, selects the second.
        if (dataList.get(position).getAnimalQuarantine().getANIMALTYPE() == 1.0) {
            viewHolder.tvItemInsureType.setText("育肥猪");
        } else {
            viewHolder.tvItemInsureType.setText("能繁母猪");
        }

        // Concatenating with an empty string turns each value into a String, so it is shown as
        // text whatever its type.
        viewHolder.tvItemInsureName.setText("" + dataList.get(position).getAnimalQuarantine().getCARGOOWNER());
        viewHolder.tvItemInsurePhone.setText("" + dataList.get(position).getAnimalQuarantine().getSHIPPERSTEL());

        viewHolder.tvItemInsureNum.setText("" + dataList.get(position).getAnimalQuarantine().getAMOUNT());


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_insure_name)
        TextView tvItemInsureName;
        @Bind(R.id.tv_item_insure_phone)
        TextView tvItemInsurePhone;
        @Bind(R.id.tv_item_insure_type)
        TextView tvItemInsureType;
        @Bind(R.id.tv_item_insure_num)
        TextView tvItemInsureNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
