/*
 * Fills a ListView with collection records, one item_collection row per DaiYiJiaoBean row bean.
 * getView reuses each row's ViewHolder through the view tag. It writes the farm name, contact,
 * phone, time, animal kind and a death count whose unit and pig-equivalent wording depend on the
 * animal name. It also wires the code button to open CodeActivity with the bill code. The type
 * passed at construction switches the time label and the rel layout's visibility for type 6.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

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
    private Context context;
    /**
     * Kept as passed in, so counts and rows follow the caller's list.
     */
    private List<DaiYiJiaoBean.DataBean.RowsBean> items;
    private int type;
    /**
     * Reassigned on every getView call and read only within that call; the click handler captures
     * the position, not this holder.
     */
    ViewHolder currentHolder;

    public DaiYiJiaoAdapter(List<DaiYiJiaoBean.DataBean.RowsBean> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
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
        // Ids are list positions, so they do not follow a bean if the list changes.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its holder stored as the tag, while a recycled row gets its
        // holder back from the tag, so the ButterKnife lookup runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
            currentHolder = new ViewHolder(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (ViewHolder) convertView.getTag();
        }
        currentHolder.tvItemCollName.setText("养殖场名称：" + items.get(position).getUsername());
        currentHolder.tvItemCollPeople.setText("联系人：" + items.get(position).getLinkeman());
        currentHolder.tvItemCollPhone.setText("联系电话：" + items.get(position).getPhone());
        // Type 6 labels the time as receive time; every other type labels it as collection time.
        if (type == 6) {
            currentHolder.tvItemCollTime.setText("接收时间：" + items.get(position).getDatetime());
        } else {
            currentHolder.tvItemCollTime.setText("收集时间：" + items.get(position).getDatetime());
        }
        // When CodeGroupUtil.isWholeNumber accepts the quantity, it is printed through an int
        // cast, so 3.0 reads 3 instead of 3.0; otherwise the raw value is printed. getAnimal must
        // not be null, because equals is called on it.
        if (CodeGroupUtil.isWholeNumber(items.get(position).getQty())) {
            // Fattening pigs and breeding sows get the head unit with no pig equivalent. Cattle,
            // donkeys, sheep and other large livestock use head, horses use the horse counter, and
            // dogs, rabbits, cats, raccoon dogs, mink and other medium livestock use the animal
            // counter. Chickens and other small poultry use kilograms, and any other name gets no
            // unit. Every branch except the pig one appends the pig-equivalent count from
            // getOtherQTY.
            if (items.get(position).getAnimal().equals("育肥猪")||items.get(position).getAnimal().equals("能繁母猪")) {
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "头");
            } else if(items.get(position).getAnimal().equals("牛")||items.get(position).getAnimal().equals("驴")||
                    items.get(position).getAnimal().equals("羊")||items.get(position).getAnimal().equals("其他大型畜")) {
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "头(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("马")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "匹(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("犬")||items.get(position).getAnimal().equals("兔")||
                    items.get(position).getAnimal().equals("猫")||items.get(position).getAnimal().equals("貉")||
                    items.get(position).getAnimal().equals("貂")||items.get(position).getAnimal().equals("其他中型畜")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "只(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("其它小型禽")||items.get(position).getAnimal().equals("鸡")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "公斤(折合成猪" + items.get(position).getOtherQTY() + "头)");
            } else {
                currentHolder.tvItemCollNum.setText("死亡数量：" + (int) items.get(position).getQty() + "(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }
        } else {
            // Same unit choices as the whole-number branch, but the quantity keeps its fractional
            // part.
            if (items.get(position).getAnimal().equals("育肥猪")||items.get(position).getAnimal().equals("能繁母猪")) {
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "头");
            } else if(items.get(position).getAnimal().equals("牛")||items.get(position).getAnimal().equals("驴")||
                    items.get(position).getAnimal().equals("羊")||items.get(position).getAnimal().equals("其他大型畜")) {
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "头(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("马")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "匹(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("犬")||items.get(position).getAnimal().equals("兔")||
                    items.get(position).getAnimal().equals("猫")||items.get(position).getAnimal().equals("貉")||
                    items.get(position).getAnimal().equals("貂")||items.get(position).getAnimal().equals("其他中型畜")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "只(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }else if(items.get(position).getAnimal().equals("其它小型禽")||items.get(position).getAnimal().equals("鸡")){
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "公斤(折合成猪" + items.get(position).getOtherQTY() + "头)");
            } else {
                currentHolder.tvItemCollNum.setText("死亡数量：" + items.get(position).getQty() + "(折合成猪" + items.get(position).getOtherQTY() + "头)");
            }
        }

        currentHolder.tvItemCollType.setText("动物种类：" + items.get(position).getAnimal());
        if (type == 6) {
            currentHolder.rel.setVisibility(View.GONE);
        } else {
            currentHolder.rel.setVisibility(View.VISIBLE);
        }
        // The handler reads the bean at the captured position when clicked and sends type 3 and
        // the bill code as the id extra to CodeActivity. Binding a recycled row replaces the
        // listener set for its earlier position.
        currentHolder.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CodeActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("id", items.get(position).getBillcode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * The fields are not private, so the ButterKnife view binder can assign them directly.
     */
    static class ViewHolder {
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
         * Binds all annotated fields from the given row view, so a layout missing any of these ids
         * fails here rather than later.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
