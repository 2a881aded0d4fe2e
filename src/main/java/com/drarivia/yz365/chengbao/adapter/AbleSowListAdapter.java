/*
 * Backs an AdapterView list of insurance rows with a list of AbleSowListBean.DataBean items.
 * getView inflates a row only when no recycled view is given, stores a ViewHolder in the view's
 * tag, and later takes it back from the tag. Each call then writes four text fields from the item
 * at that position.
 */
package com.drarivia.yz365.chengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.AbleSowListBean;

import java.util.List;

public class AbleSowListAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared across calls: getView overwrites it every time, so it refers only to the holder of
     * the row currently being bound.
     */
    ViewHolder holder;
    private List<AbleSowListBean.DataBean> data;

    public AbleSowListAdapter(Context context, List<AbleSowListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters of the XML root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cow_baodan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The period is the start and end values with every "00:00:00" removed, joined by 至. A
        // value ending in " 00:00:00" keeps its trailing space. Both values must be non-null.
        holder.tvItemBaodanStart.setText(data.get(position).getInsuranceStartDate().replace("00:00:00","")+"至"+data.get(position).getInsuranceEndDate().replace("00:00:00",""));
        holder.tvItemBaodanCompany.setText(data.get(position).getInsuranceType());
        holder.tvItemBaodanType.setText(data.get(position).getInsuranceStatus());
        holder.tvItemBaodanAnimal.setText(data.get(position).getInsuranceAmount());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_baodan_company)
        TextView tvItemBaodanCompany;
        @Bind(R.id.tv_item_baodan_start)
        TextView tvItemBaodanStart;
        @Bind(R.id.tv_item_baodan_animal)
        TextView tvItemBaodanAnimal;
        @Bind(R.id.tv_item_baodan_type)
        TextView tvItemBaodanType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
