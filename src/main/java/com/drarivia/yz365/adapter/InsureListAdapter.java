/*
 * Feeds insurance records to a ListView. getView reuses a recycled row when one is offered and
 * only otherwise inflates a new row and tags it with its holder. It then fills four labelled text
 * fields from the record at that position.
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
import com.drarivia.yz365.bean.InsureBean;

import java.util.List;

public class InsureListAdapter extends BaseAdapter {
    List<InsureBean.DataBean> insureList;
    Context context;
    /**
     * Holds only the holder of the most recent getView call, because it is reassigned on every
     * call.
     */
    ViewHolder viewHolder;

    public InsureListAdapter(List<InsureBean.DataBean> insureList, Context context) {
        this.insureList = insureList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return insureList.size();
    }

    @Override
    public Object getItem(int position) {
        return insureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so a row's id changes whenever rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insure, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder in its tag, which saves repeating the view
            // lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Animal type "1" shows fattening pig (育肥猪); every other value, including an unknown one,
        // shows breeding sow (能繁母猪). equals is called on the field, so the field must not be null.
        if (insureList.get(position).getAnimalType().equals("1")) {
            viewHolder.tvItemInsureType.setText("种类:" + "育肥猪");
        } else {
            viewHolder.tvItemInsureType.setText("种类:" + "能繁母猪");
        }
        viewHolder.tvItemInsureName.setText("姓名:" + insureList.get(position).getName());
        viewHolder.tvItemInsurePhone.setText("电话:" + insureList.get(position).getTel());
        viewHolder.tvItemInsureNum.setText("数量:" + insureList.get(position).getAmount());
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
