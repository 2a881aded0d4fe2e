/*
 * Supplies a list widget with one row per RowsBean, showing animal type, farm name, bill date and
 * check date as labelled text. getView recycles rows: a new row is inflated and its ViewHolder
 * stored as the view's tag, while a reused row gets its holder back from that tag, so the view
 * lookups run only once per row view.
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
import com.drarivia.yz365.bean.GetRegistrListByBatchBean;

import java.util.List;

public class CollectionNoPCItemAdapter extends BaseAdapter {
    private int mode;
    private List<GetRegistrListByBatchBean.DataBean.RowsBean> items;
    private Context context;
    /**
     * Holds the holder of the row handled by the latest getView call and is overwritten on every
     * call.
     */
    ViewHolder viewHolder;

    /**
     * The list is kept by reference, so later changes to it appear once the widget is told the
     * data changed.
     */
    public CollectionNoPCItemAdapter(List<GetRegistrListByBatchBean.DataBean.RowsBean> items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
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
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_collectionnopc, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each call writes all four fields, so a recycled row never shows text left over from its
        // previous record.
        viewHolder.tvItemCollType.setText("动物种类：" + items.get(i).getAnimalType());
        viewHolder.tvItemCollPeople.setText("联系人：" + items.get(i).getFarmName());
        viewHolder.tvItemCollPhone.setText("单据日期：" + items.get(i).getBillDate());
        viewHolder.tvItemCollTime.setText("查勘日期：" + items.get(i).getCheckDate());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_coll_people)
        TextView tvItemCollPeople;
        @Bind(R.id.tv_item_coll_phone)
        TextView tvItemCollPhone;
        @Bind(R.id.tv_item_coll_type)
        TextView tvItemCollType;
        @Bind(R.id.tv_item_coll_time)
        TextView tvItemCollTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
