/*
 * Supplies an AdapterView with one row per DataBean: sign date, animal type name, the applied and
 * disposed quantities, and an insurance column. getView inflates a row only when there is no view
 * to reuse, and it keeps the row's holder in the view tag. It then fills the five TextViews from
 * the bean at that index.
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
import com.drarivia.yz365.bean.WuhaihuaRecoredBean;

import java.util.List;

public class WuhaihuaAdapter extends BaseAdapter {
    /**
     * A single shared field that each getView call overwrites; it only refers to the holder of the
     * row currently being filled.
     */
    ViewHolder holder;
    Context context;
    List<WuhaihuaRecoredBean.DataBean> items;

    public WuhaihuaAdapter(List<WuhaihuaRecoredBean.DataBean> items, Context context) {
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
        // The position serves as the id, so ids follow positions rather than beans.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Keeping the holder in the tag lets a reused view skip both inflation and the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wuhaihua, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemBaodanDate.setText(items.get(i).getSignDate());//申请日期
        holder.tvItemBaodanType.setText(items.get(i).getAnimalTypeName());//种类
        holder.tvItemBaodanStart.setText(items.get(i).getApplyQty() + "");//申请
        holder.tvItemBaodanAnimal.setText(items.get(i).getDisposeQty() + "");//处理
        // When getIsIns is 1, the code is shown with the insurance type in parentheses. A null or
        // empty code is replaced by "--", so a null code with type X gives "--(X)". Any other
        // value of getIsIns shows 否.
        if (items.get(i).getIsIns() == 1) {
            if (items.get(i).getInsuranceCode() != null && items.get(i).getInsuranceCode().length() > 0) {
                holder.tvItemBaodanCan.setText(items.get(i).getInsuranceCode() + "(" + items.get(i).getInsurType() + ")");//保单号
            } else {
                holder.tvItemBaodanCan.setText("--" + "(" + items.get(i).getInsurType() + ")");//保单号
            }
        } else {
            holder.tvItemBaodanCan.setText("否");//保单号
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_baodan_date)
        TextView tvItemBaodanDate;
        @Bind(R.id.tv_item_baodan_type)
        TextView tvItemBaodanType;
        @Bind(R.id.tv_item_baodan_start)
        TextView tvItemBaodanStart;
        @Bind(R.id.tv_item_baodan_animal)
        TextView tvItemBaodanAnimal;
        @Bind(R.id.tv_item_baodan_can)
        TextView tvItemBaodanCan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
