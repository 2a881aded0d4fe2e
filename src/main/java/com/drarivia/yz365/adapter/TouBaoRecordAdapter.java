/*
 * Shows a list of insurance records in a ListView-style widget, one inflated row per entry of the
 * list passed in. getView reuses recycled rows through a tagged ViewHolder, whose text views are
 * bound by ButterKnife. Each row shows the policy's period, type, code, status and amount.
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
import com.drarivia.yz365.bean.ToubaoRecordBean;

import java.util.List;

public class TouBaoRecordAdapter extends BaseAdapter {
    private List<ToubaoRecordBean.DataBean> dataList;
    private Context context;
    /**
     * This is shared by all rows and reassigned on every getView call, so it only points at the
     * holder of the row currently being filled.
     */
    ViewHolder viewHolder;
    public TouBaoRecordAdapter(List<ToubaoRecordBean.DataBean> dataList, Context context){
        this.dataList=dataList;
        this.context=context;
    }


    @Override
    public int getCount() {
        // The list is used exactly as passed in, so changes made to it show up at the next
        // refresh.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so a reused row skips the view lookups.
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_baodan_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // The "T00:00:00" midnight time part is removed from both bounds, and the two are joined
        // with "-". A value with any other time part keeps it.
        viewHolder.tvItemBaodanStart.setText(dataList.get(i).getInsuranceStartDate().replace("T00:00:00","")+
                "-"+  dataList.get(i).getInsuranceEndDate().replace("T00:00:00",""));//保险期间
        viewHolder.tvItemBaodanCompany.setText(dataList.get(i).getInsuranceType());//保险类型
        viewHolder.tvItemBaodanId.setText(dataList.get(i).getInsuranceCode());//保险编号
        viewHolder.tvItemBaodanType.setText(dataList.get(i).getInsuranceStatus());//保险状态
        viewHolder.tvItemBaodanAnimal.setText(dataList.get(i).getInsuranceAmount());//动物数量
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_baodan_id)
        TextView tvItemBaodanId;
        @Bind(R.id.tv_item_baodan_animal)
        TextView tvItemBaodanAnimal;
        @Bind(R.id.tv_item_baodan_company)
        TextView tvItemBaodanCompany;
        @Bind(R.id.tv_item_baodan_start)
        TextView tvItemBaodanStart;
        @Bind(R.id.tv_item_baodan_type)
        TextView tvItemBaodanType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
