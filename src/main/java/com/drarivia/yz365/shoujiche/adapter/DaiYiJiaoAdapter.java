/*
 * Backs a BaseAdapter over DaiYiJiaoBean rows, one item_collection row per entry, with the views
 * held in a ViewHolder that ButterKnife fills. The constructor's mode switches the time label, and
 * a mode of 6 also hides the rel section. getView formats name, contact, phone, time and animal
 * kind. It also builds a death count whose unit and pig-equivalent suffix depend on the animal
 * name. The code button opens CodeActivity for that row's bill code.
 */
package com.drarivia.yz365.shoujiche.adapter;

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
import com.drarivia.yz365.bean.resultBean.DaiYiJiaoBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.List;

public class DaiYiJiaoAdapter extends BaseAdapter {

    private List<DaiYiJiaoBean.DataBean.RowsBean> rows;
    private Context context;
    /**
     * Set once in the constructor, and only the value 6 is tested. A mode of 6 chooses the
     * receive-time label and hides rel; any other value gives the collection-time label and shows
     * rel.
     */
    private int mode;
    /**
     * Reassigned on every getView call to the current row's holder, so it carries no state from
     * one call to the next.
     */
    ViewHolder holder;

    public DaiYiJiaoAdapter(List<DaiYiJiaoBean.DataBean.RowsBean> rows, Context context,int mode) {
        this.rows = rows;
        this.context = context;
        this.mode=mode;
    }


    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id only stays with its row while the rows keep their
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and tagged with a new holder; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemCollName.setText("养殖场名称：" + rows.get(position).getUsername());
        holder.tvItemCollPeople.setText("联系人：" + rows.get(position).getLinkeman());
        holder.tvItemCollPhone.setText("联系电话：" + rows.get(position).getPhone());
        if (mode == 6){
            holder.tvItemCollTime.setText("接收时间：" + rows.get(position).getDatetime());
        }else{
            holder.tvItemCollTime.setText("收集时间：" + rows.get(position).getDatetime());
        }
        // When CodeGroupUtil.isWholeNumber accepts the quantity, it is cast to int, so 3.0 shows
        // as 3. Otherwise the branch below prints the double as it is, such as 2.5. getAnimal must
        // not be null, since each test calls equals on it.
        if(CodeGroupUtil.isWholeNumber(rows.get(position).getQty())){

            // The two pig names show only the count with the head unit. Each other group picks its
            // own unit text and appends getOtherQTY as a pig-equivalent count. Unlisted names get
            // no unit but still get the suffix.
            if (rows.get(position).getAnimal().equals("育肥猪") || rows.get(position).getAnimal().equals("能繁母猪")) {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "头");
            } else if (rows.get(position).getAnimal().equals("牛") || rows.get(position).getAnimal().equals("驴")|| rows.get(position).getAnimal().equals("羊") || rows.get(position).getAnimal().equals("其他大型畜")) {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "头(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else if (rows.get(position).getAnimal().equals("马")) {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "匹(折合成猪" + rows.get(position).getOtherQTY() +  "头)");


            } else if (rows.get(position).getAnimal().equals("犬") || rows.get(position).getAnimal().equals("兔")|| rows.get(position).getAnimal().equals("猫") || rows.get(position).getAnimal().equals("貉")|| rows.get(position).getAnimal().equals("貂") || rows.get(position).getAnimal().equals("其他中型畜")) {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "只(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else if (rows.get(position).getAnimal().equals("其它小型禽") || rows.get(position).getAnimal().equals("鸡")) {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "公斤(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else {
                holder.tvItemCollNum.setText("死亡数量：" + (int) rows.get(position).getQty() + "(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            }
        }else{
            // Uses the same animal grouping as the whole-number branch, but prints the quantity
            // without the cast.
            if (rows.get(position).getAnimal().equals("育肥猪") || rows.get(position).getAnimal().equals("能繁母猪")) {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "头");

            } else if (rows.get(position).getAnimal().equals("牛") || rows.get(position).getAnimal().equals("驴")|| rows.get(position).getAnimal().equals("羊") || rows.get(position).getAnimal().equals("其他大型畜")) {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "头(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else if (rows.get(position).getAnimal().equals("马")) {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "匹(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else if (rows.get(position).getAnimal().equals("犬") || rows.get(position).getAnimal().equals("兔")|| rows.get(position).getAnimal().equals("猫") || rows.get(position).getAnimal().equals("貉")|| rows.get(position).getAnimal().equals("貂") || rows.get(position).getAnimal().equals("其他中型畜")) {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "只(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else if (rows.get(position).getAnimal().equals("其它小型禽") || rows.get(position).getAnimal().equals("鸡")) {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "公斤(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            } else {
                holder.tvItemCollNum.setText("死亡数量：" + rows.get(position).getQty() + "(折合成猪" + rows.get(position).getOtherQTY() +  "头)");

            }
        }
        holder.tvItemCollType.setText("动物种类：" + rows.get(position).getAnimal());
        if (mode == 6){
            holder.rel.setVisibility(View.GONE);
        }else{
            holder.rel.setVisibility(View.VISIBLE);

        }
        // A new listener is set on every bind, so a recycled button opens CodeActivity with type 3
        // and the bill code of the row it now shows.
        holder.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CodeActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("id", rows.get(position).getBillcode());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Holds the eight views of one row; these field names must match the ones the binder assigns.
     */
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

        /**
         * ButterKnife.bind fills the annotated fields from view and fails if any bound id is
         * missing from the layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
