/*
 * Shows WuChuliRecordBean.RowsBean records in a BaseAdapter, one row per record with a date,
 * getDISPOSETYPENAME text, bill count and two quantities. getView reuses recycled rows through the
 * ViewHolder stored as the view's tag, so inflation and view lookup happen once per row view. The
 * constructor keeps the list it is given without copying it.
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
import com.drarivia.yz365.bean.WuChuliRecordBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.List;

public class WuChuliRecordAdapter extends BaseAdapter {
    Context context;
    List<WuChuliRecordBean.RowsBean> records;
    /**
     * Holds the holder of whichever row getView handled last; it is reassigned on every call and
     * carries no per-row state.
     */
    ViewHolder holder;

    public WuChuliRecordAdapter( List<WuChuliRecordBean.RowsBean> records, Context context) {
        this.records=records;
        this.context=context;
    }


    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no recycled row, so one is inflated and tagged with a
        // new holder; otherwise the tag set here earlier is reused. Inflating with a null parent
        // leaves the root's layout_ attributes unapplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_wu_chuli_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The order of the replacements matters: a midnight time part is removed entirely first,
        // then any remaining T becomes a space, so xxxxT00:00:00 shows as xxxx and xxxxT08:30:00
        // as xxxx 08:30:00. Reversed, midnight would show as xxxx 00:00:00.
        holder.tvItemWuRecordDate.setText(records.get(position).getBATCHDATE().replace("T00:00:00","").replace("T"," "));
        holder.tvItemWuRecordDanju.setText(records.get(position).getBILLCOUNT()+"");
        // The int cast drops any fraction, e.g. 5.7 shows as 5.
        holder.tvItemWuRecordSiwang.setText((int)records.get(position).getPigQTY()+"");
        // When isWholeNumber accepts the value it is shown through an int cast, e.g. 3.0 as 3;
        // otherwise the value's own string form is used, e.g. 2.5.
        if(CodeGroupUtil.isWholeNumber(records.get(position).getOtherQTY()))
        {
            holder.tvItemWuRecordSiwang2.setText((int)records.get(position).getOtherQTY()+"");
        }else{
            holder.tvItemWuRecordSiwang2.setText(records.get(position).getOtherQTY()+"");
        }

        holder.tvItemWuRecordType.setText(records.get(position).getDISPOSETYPENAME());
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.tv_item_wu_record_date)
        TextView tvItemWuRecordDate;
        @Bind(R.id.tv_item_wu_record_type)
        TextView tvItemWuRecordType;
        @Bind(R.id.tv_item_wu_record_danju)
        TextView tvItemWuRecordDanju;
        @Bind(R.id.tv_item_wu_record_siwang)
        TextView tvItemWuRecordSiwang;
        @Bind(R.id.tv_item_wu_record_siwang2)
        TextView tvItemWuRecordSiwang2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
