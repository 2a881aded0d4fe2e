/*
 * Shows one row per collection record in an AdapterView list, filling labelled text from each bean
 * and choosing how the death count reads by animal name. getView reuses a recycled row through the
 * holder kept in its tag. It writes the name, contact, phone, time, count and type, then shows or
 * hides a layout and wires a button that opens CodeActivity for the row's bill code. The mode
 * given to the constructor changes only the time label and that layout's visibility, with 6 as the
 * special value.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.List;

/**
 * 已收集列表
 */
public class CollectionListAdapter extends BaseAdapter{
    private List<CollectionMarkListBean.DataBean.RowsBean> data;
    private Context context;
    /**
     * This field is shared across calls, but getView reassigns it before each use, so it always
     * refers to the row being filled.
     */
    ViewHolder holder;
    /**
     * getView only ever compares this value with 6. Any other value gives the default time label
     * and a visible layout.
     */
    private int mode;

    public CollectionListAdapter(List<CollectionMarkListBean.DataBean.RowsBean> data, Context context, int mode) {
        this.data = data;
        this.context = context;
        this.mode=mode;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The holder is built once per new row and stored in the row's tag, so recycled rows
            // skip the view lookups. Inflating with a null parent means the layout root's own
            // layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
holder.tvItemCollName.setText("养殖场名称："+data.get(position).getUsername());
holder.tvItemCollPeople.setText("联系人："+data.get(position).getLinkeman());
holder.tvItemCollPhone.setText("联系电话："+data.get(position).getPhone());
if(mode==6){
    holder.tvItemCollTime.setText("接收时间："+data.get(position).getDatetime());
}else{
    holder.tvItemCollTime.setText("收集时间："+data.get(position).getDatetime());
}
// When CodeGroupUtil.isWholeNumber accepts the quantity, it is cast to int so it prints without a
// decimal, for example 3.0 shows as 3. Otherwise the else branch prints the raw double.
if(CodeGroupUtil.isWholeNumber(data.get(position).getQty())){
    // The animal name picks the unit placed after the count. Pig names show only the count. Every
    // other name, including one not listed, also appends the converted count from getOtherQTY, and
    // an unlisted name gets no unit at all.
    if(data.get(position).getAnimal().equals("育肥猪")||data.get(position).getAnimal().equals("能繁母猪")){
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"头");
    }
    else if(data.get(position).getAnimal().equals("牛")||data.get(position).getAnimal().equals("驴")||data.get(position).getAnimal().equals("羊")||data.get(position).getAnimal().equals("其他大型畜")){
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"头"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("马")){
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"匹"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("犬")||data.get(position).getAnimal().equals("兔")||data.get(position).getAnimal().equals("猫")||data.get(position).getAnimal().equals("貉")||data.get(position).getAnimal().equals("貂")||data.get(position).getAnimal().equals("其他中型畜")){
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"只"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("其它小型禽")||data.get(position).getAnimal().equals("鸡")){
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"公斤"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }else{
        holder.tvItemCollNum.setText("死亡数量："+(int)data.get(position).getQty()+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
}else{
    // This branch makes the same choice of unit as above, but the quantity prints as a double, so
    // 2.5 stays 2.5.
    if(data.get(position).getAnimal().equals("育肥猪")||data.get(position).getAnimal().equals("能繁母猪")){
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"头");
    }
    else if(data.get(position).getAnimal().equals("牛")||data.get(position).getAnimal().equals("驴")||data.get(position).getAnimal().equals("羊")||data.get(position).getAnimal().equals("其他大型畜")){
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"头"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("马")){
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"匹"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("犬")||data.get(position).getAnimal().equals("兔")||data.get(position).getAnimal().equals("猫")||data.get(position).getAnimal().equals("貉")||data.get(position).getAnimal().equals("貂")||data.get(position).getAnimal().equals("其他中型畜")){
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"只"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
    else if(data.get(position).getAnimal().equals("其它小型禽")||data.get(position).getAnimal().equals("鸡")){
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"公斤"+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }else{
        holder.tvItemCollNum.setText("死亡数量："+data.get(position).getQty()+"(折合成猪"+data.get(position).getOtherQTY()+"头)");
    }
}


holder.tvItemCollType.setText("动物种类："+data.get(position).getAnimal());
// Both branches set the visibility on every bind, because a recycled row would otherwise keep the
// visibility it had at its previous position.
if(mode==6){
    holder.rel.setVisibility(View.GONE);
}else{
    holder.rel.setVisibility(View.VISIBLE);
}
// A new listener replaces the old one on each bind, so a recycled button opens the code screen for
// the row it now shows. CodeActivity receives the extra type 3 and this row's bill code.
holder.btnCode.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("id", data.get(position).getBillcode());
        context.startActivity(intent);
    }
});
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.tv_item_coll_name)
        TextView tvItemCollName;
        @Bind(R.id.tv_item_coll_people)
        TextView tvItemCollPeople;
        @Bind(R.id.tv_item_coll_phone)
        TextView tvItemCollPhone;
        @Bind(R.id.tv_item_coll_num)
        TextView tvItemCollNum;
        @Bind(R.id.tv_item_coll_type)
        TextView tvItemCollType;
        @Bind(R.id.tv_item_coll_time)
        TextView tvItemCollTime;
        @Bind(R.id.btn_item_coll_code)
        Button btnCode;
        @Bind(R.id.rel_yijiao)
        RelativeLayout rel;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
