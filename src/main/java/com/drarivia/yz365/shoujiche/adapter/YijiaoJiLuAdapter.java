/*
 * Lists DateYijiaoBean groups in a ListView, one row per group showing its date, how many entries
 * it holds and two quantity totals. getView reuses a recycled row through the ViewHolder kept in
 * its tag. It recomputes both totals from the group's entries on every call.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.resultBean.DateYijiaoBean;

import java.text.DecimalFormat;
import java.util.List;

public class YijiaoJiLuAdapter extends BaseAdapter{
     List<DateYijiaoBean> items;

     Context context;

     /**
      * Shared by every getView call and overwritten each time, so it only ever points at the
      * holder of the row last bound.
      */
     ViewHolder holder;
    public YijiaoJiLuAdapter(List<DateYijiaoBean> items, Context context){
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yijiao,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemYijiaoDate.setText(items.get(position).getDateTime());
        holder.tvItemYijiaoNum.setText(items.get(position).getList().size()+"个");
        double pigNumTotal=0;
        double otherNumTotal=0;
        for (int i=0;i<items.get(position).getList().size();i++){
            // Entries whose animal equals either of the two listed names add their pig quantity;
            // every other entry adds its other quantity instead.
            if(items.get(position).getList().get(i).getAnimal().equals("育肥猪") || items.get(position).getList().get(i).getAnimal().equals("能繁母猪")){
                pigNumTotal+= items.get(position).getList().get(i).getPigQTY();
            }else {
                otherNumTotal+=items.get(position).getList().get(i).getOtherQTY();
            }
        }
        if(pigNumTotal==0){
            holder.tvItemYijiaoNumTotal.setText("0头");
        }else holder.tvItemYijiaoNumTotal.setText((int)pigNumTotal+"头");
        // A zero other total shows as 0头 rather than 0.00头.
        if(otherNumTotal==0){
            holder.tvItemYijiaoNumTotal2.setText("0头");
        }else {
            // Nonzero other totals keep two decimals with at least one integer digit: 3.5 shows as
            // 3.50头 and 0.25 as 0.25头.
            DecimalFormat format = new DecimalFormat("######0.00");
            holder.tvItemYijiaoNumTotal2.setText(format.format(otherNumTotal) + "头");
        }
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tv_item_yijiao_date)
        TextView tvItemYijiaoDate;
        @Bind(R.id.tv_item_yijiao_num)
        TextView tvItemYijiaoNum;
        @Bind(R.id.tv_item_yijiao_num_total)
        TextView tvItemYijiaoNumTotal;
        @Bind(R.id.tv_item_yijiao_num_total2)
        TextView tvItemYijiaoNumTotal2;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
