/*
 * Lists ear-tag entries from a treatment plan in a ListView-style widget, each row showing the tag
 * number and a length in centimetres. Rows are recycled through a tagged ViewHolder whose text
 * views ButterKnife binds. The list passed in is read directly on each call.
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
import com.drarivia.yz365.bean.TreatPlantBean;

import java.util.List;

public class TreatMarkAdapter extends BaseAdapter {
    List<TreatPlantBean.DataBean.EarmarksBean> earmarks;
    Context context;
    /**
     * This is shared across rows and reassigned on each getView, so it only refers to the row
     * being filled at that moment.
     */
    ViewHolder viewHolder;
    public TreatMarkAdapter(List<TreatPlantBean.DataBean.EarmarksBean> earmarks, Context context){
        this.earmarks=earmarks;
        this.context=context;
    }

    @Override
    public int getCount() {
        return earmarks.size();
    }

    @Override
    public Object getItem(int i) {
        return earmarks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is supplied. The holder is stored as the
        // tag so a reused row can skip the lookups.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.item_receivemark, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // Concatenating with an empty string turns the value into text, whatever its type.
        viewHolder.tvItemReceiveMark.setText(""+earmarks.get(i).getEarmarkNumber());
        // The centimetre unit is appended to the value.
        viewHolder.tvItemReceiveWeight.setText(earmarks.get(i).getTc()+"厘米");

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_receive_mark)
        TextView tvItemReceiveMark;
        @Bind(R.id.tv_item_receive_weight)
        TextView tvItemReceiveWeight;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
