/*
 * Shows the main-menu entries in a RecyclerView, one string label per cell. Each cell's icon is
 * chosen by matching that exact label in a switch. Clicks and long presses go to an optional
 * ItemClickListener along with the cell's bind-time position. The adapter keeps the label list as
 * given and only reads from it.
 */
package com.drarivia.yz365.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyViewHolder> {
    /**
     * Labels double as the icon keys below, so a label must match a case character for character
     * to get its icon.
     */
    private List<String> items;
    private Context context;
    private ItemClickListener listener;

    /**
     * Set this before rows are bound: listeners are attached only during a bind, so rows bound
     * earlier have no handlers until they are bound again.
     */
    public void setOnItemListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public MainAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the cell use the RecyclerView's layout
        // params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // With no listener, no handlers are attached, and any handlers left on a recycled cell by
        // an earlier bind stay in place.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        // The label text is shown as given; only the icon depends on the label being recognised.
        holder.tvItemMain.setText(items.get(position));
        // The label must not be null, because a switch on a null String throws.
        switch (items.get(position)) {
            case "耳标入库":
                holder.ivItemMain.setImageResource(R.drawable.main_ruku);
                break;
            case "耳标发放":
                holder.ivItemMain.setImageResource(R.drawable.main_fafang);
                break;
            case "检疫出栏":
                holder.ivItemMain.setImageResource(R.drawable.main_chulan_new);
                break;
            case "现场查勘":
                holder.ivItemMain.setImageResource(R.drawable.main_xianchangchakan_new);
                break;
            case "病死畜收集":
                // Some drawables serve several labels: main_che here and in the next case, quick
                // for 无害化签名 and 签名, main_survey_record for both 查勘记录 cases,
                // main_officerdistribution for 分配耳标 and 分配普标, and main_officerdistribution_fang
                // for 防疫耳标分配 and 切换地址.
                holder.ivItemMain.setImageResource(R.drawable.main_che);
                break;
            case "收集点收集":
                holder.ivItemMain.setImageResource(R.drawable.main_che);
                break;
            case "收集车收集":
                holder.ivItemMain.setImageResource(R.drawable.main_bingsixu_new);
                break;
            case "母猪标核验":
                holder.ivItemMain.setImageResource(R.drawable.main_muzhuheyan);
                break;
            case "处理厂接收":
                holder.ivItemMain.setImageResource(R.drawable.main_chulichang_new);
                break;
            case "母猪承保":
                holder.ivItemMain.setImageResource(R.drawable.main_sowinsured_new);
                break;
            case "养殖户档案":
                holder.ivItemMain.setImageResource(R.drawable.main_muchangdingwei_new);
                break;
            case "耳标核销":
                holder.ivItemMain.setImageResource(R.drawable.main_hexiao);
                break;
            case "投保清单":
                holder.ivItemMain.setImageResource(R.drawable.main_yubaoqingdan_new);
                break;
            case "报损补标":
                holder.ivItemMain.setImageResource(R.drawable.main_baosunbubiao_new);
                break;
            case "无害化报案":
                holder.ivItemMain.setImageResource(R.drawable.baoan);
                break;
            case "耳标调剂":
                holder.ivItemMain.setImageResource(R.drawable.tiaoji);
                break;
            case "处理厂处理":
                holder.ivItemMain.setImageResource(R.drawable.chulichang);
                break;
            case "分配耳标":
                holder.ivItemMain.setImageResource(R.drawable.main_officerdistribution);
                break;
            case "无害化签名":
                holder.ivItemMain.setImageResource(R.drawable.quick);
                break;
            case "接收处理确认":
                holder.ivItemMain.setImageResource(R.drawable.jieshouchuli);
                break;
            case "查勘记录":
                holder.ivItemMain.setImageResource(R.drawable.main_survey_record);
                break;
            case "查勘记录维护":
                holder.ivItemMain.setImageResource(R.drawable.main_survey_record);
                break;
            case "统计图表":
                holder.ivItemMain.setImageResource(R.drawable.statistical_charts);
                break;
            case "养殖场户统计":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_1);
                break;
            case "预保单月度统计":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_4);
                break;
            case "死亡情况统计":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_3);
                break;
            case "赔付率统计":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_2);
                break;
            case "死亡日趋势":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_5);
                break;
            case "死亡月趋势":
                holder.ivItemMain.setImageResource(R.drawable.main_statistical_6);
                break;
            case "签名":
                holder.ivItemMain.setImageResource(R.drawable.quick);
                break;
            case "分配普标":
                holder.ivItemMain.setImageResource(R.drawable.main_officerdistribution);
                break;
            case "防疫耳标分配":
                holder.ivItemMain.setImageResource(R.drawable.main_officerdistribution_fang);
                break;
            case "切换地址":
                holder.ivItemMain.setImageResource(R.drawable.main_officerdistribution_fang);
                break;
            case "疫病排查":
                holder.ivItemMain.setImageResource(R.drawable.yq_paicha);
                break;
            case "定损确认列表":
                holder.ivItemMain.setImageResource(R.drawable.dingsun);
                break;
            case "负责人签字":
                holder.ivItemMain.setImageResource(R.drawable.fuzeren);
                break;
            case "免疫档案":
                holder.ivItemMain.setImageResource(R.drawable.main_input_immunity);
                break;
            // An unmatched label leaves the image unchanged, so a recycled cell keeps the icon of
            // the label it showed before.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The item count is the label count, so each label gets exactly one cell.
        return items.size();
    }

    /**
     * Non-static inner holder whose two annotated views ButterKnife fills in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_main)
        ImageView ivItemMain;
        @Bind(R.id.tv_item_main)
        TextView tvItemMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
