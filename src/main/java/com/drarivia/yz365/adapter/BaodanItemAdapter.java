/*
 * Fills AdapterView rows from the item_baodan layout, one row per BaoDanListBean.DataBean. getView
 * recycles convertView through a tagged ViewHolder, then writes the fields of the item at that
 * position into its TextViews. The animal name is looked up by numeric id in the shared list
 * Constant.insAnimal. An image appears only when the item's owner system id is 1.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.BaoDanListBean;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

public class BaodanItemAdapter extends BaseAdapter {

    private List<BaoDanListBean.DataBean> dataList;
    private Context context;
    /**
     * Holds the ViewHolder of the row most recently passed through getView, and every call
     * overwrites it.
     */
    private ViewHolder holder;

    public BaodanItemAdapter(List<BaoDanListBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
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
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_baodan,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        if(dataList.get(position).getInsuranceCode()!=null&&dataList.get(position).getInsuranceCode().length()>0){
            holder.tvItemBaodanId.setText(dataList.get(position).getInsuranceCode());
        }else{
            holder.tvItemBaodanId.setText("--");
        }
        // Cleared first because a recycled row still shows the previous item's animal name, and
        // the loop below sets the text only on a match.
        holder.tvItemBaodanAnimal.setText("");
        if(Constant.insAnimal!=null) {
            // The loop does not stop at a match, so if several entries share the id, the last
            // one's name is shown. Each entry's id must parse as an integer, or parseInt throws
            // NumberFormatException.
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (dataList.get(position).getAnimalType() == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    holder.tvItemBaodanAnimal.setText(Constant.insAnimal.get(i).getName());
                }
            }
        }
        if(dataList.get(position).getOwnerSystemID()==1){
            holder.iv.setImageResource(R.drawable.newhe);
        }else{
            // Resource 0 clears the image, so a recycled row that showed the drawable loses it
            // when this item's owner system id is not 1.
            holder.iv.setImageResource(0);
        }
        holder.tvItemBaodanEnd.setText(dataList.get(position).getQty()+"头");
        holder.tvItemBaodanStart.setText(dataList.get(position).getPeriod());
        holder.tvItemBaodanCompany.setText(dataList.get(position).getInsuranceName());
        holder.tvItemBaodanType.setText(dataList.get(position).getType());
        return convertView;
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
     @Bind(R.id.tv_item_baodan_end)
     TextView tvItemBaodanEnd;
     @Bind(R.id.tv_item_baodan_type)
     TextView tvItemBaodanType;
     @Bind(R.id.iv_item_baodan)
     ImageView iv;
     ViewHolder(View view) {
         ButterKnife.bind(this,view);
     }
 }
}
