/*
 * Shows ListWuDetailBean groups in a RecyclerView, one row per group, with a date, a record count
 * and two totals computed from the group's records; each row's checked state is kept in
 * checkedStates. The preference map idMap, read and written through PreferenceUtil, holds the
 * record IDs that count toward the totals, and toggling a row's CheckBox adds or removes all of
 * that row's IDs. Each bind and each toggle checks whether every row is checked and writes the
 * result to the hosting WuChuliDetailActivity's allChecked flag and tvWuDetailAll, so the context
 * passed in must be that activity.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuChuliDetailActivity;
import com.drarivia.yz365.bean.ListWuDetailBean;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WuDetailAdapter extends RecyclerView.Adapter {
    Context context;
    private WuDetailAdapter.OnItemClickListener listener;
    List<ListWuDetailBean> items;
    /**
     * Only read in bindItem to show or hide each row's CheckBox; nothing here changes it from
     * true.
     */
    boolean checkVisible=true;
    /**
     * 0 keeps the state bindItem derives. 1 forces each bound row to checked and 2 forces it to
     * unchecked; this is applied at the end of bindItem, so it only reaches rows bound after the
     * change.
     */
    private int checkMode = 0;
    /**
     * Keyed by adapter position; a position that was never stored reads as false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();    //记录CheckBox全选与全不选的变化
    public WuDetailAdapter( List<ListWuDetailBean> items,Context contex) {
        this.items=items;
        this.context=contex;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only creates MyViewHolder.
        bindItem((MyViewHolder) holder, position);
    }


    private void setItemChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    private boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void setOnItemClickListener(WuDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    //创建ItemView
    public WuDetailAdapter.MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wu_chuli_detail, parent, false);
        return new WuDetailAdapter.MyViewHolder(itemView);
    }


    /**
     * 获取已选择的所有数据
     *
     * @return 已选择的数据
     */
    public List<ListWuDetailBean> getCheckedItems() {
        // Scans positions 0 to items.size()-1 and keeps those whose stored state is true, in list
        // order; rows never bound are left out.
        List<ListWuDetailBean> temp = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                temp.add(items.get(i));
            }
        }
        return temp;
    }

    public void bindItem(final WuDetailAdapter.MyViewHolder holder, final int position) {

        holder.checkItemWuDetail.setVisibility(checkVisible?View.VISIBLE:View.GONE);
        holder.tvItemWuDetailDate.setText(items.get(position).getDate());
        // If idMap has entries, only records whose ID is a key are counted. If it is null or
        // empty, every record counts. recordCount counts records, pigTotal sums pig quantity for
        // the two listed pig types, and otherTotal sums other quantity.
        Map map= PreferenceUtil.getMap(context,"idMap");
        double pigTotal=0;
        double otherTotal=0;
        int recordCount=0;
        // Worked case: a group of three records where two IDs are keys in idMap, one of the listed
        // pig types with pig quantity 4 and one other record with other quantity 1.5, gives
        // recordCount 2, pigTotal 4 and otherTotal 1.5.
        if (map!=null&&map.size()>0) {
            for (int j=0;j<items.get(position).getList().size();j++){
                if(map.containsKey(items.get(position).getList().get(j).getID())){
                    recordCount=recordCount+1;
                    // getAnimalType must not be null for any record, since equals is called on it.
                    if(items.get(position).getList().get(j).getAnimalType().equals("育肥猪")||items.get(position).getList().get(j).getAnimalType().equals("能繁母猪")){

                        pigTotal=pigTotal+items.get(position).getList().get(j).getPigQTY();
                    }else {

                        otherTotal=otherTotal+items.get(position).getList().get(j).getOtherQTY();
                    }
                }
            }
        }else {
            for (int j=0;j<items.get(position).getList().size();j++) {

                    recordCount=recordCount+1;
                    if(items.get(position).getList().get(j).getAnimalType().equals("育肥猪")||items.get(position).getList().get(j).getAnimalType().equals("能繁母猪")){

                        pigTotal=pigTotal+items.get(position).getList().get(j).getPigQTY();
                    }else {

                        otherTotal=otherTotal+items.get(position).getList().get(j).getOtherQTY();
                    }

            }
        }


        holder.tvItemWuDetailDanju.setText(recordCount+"");


        // The int cast drops any fraction of pigTotal.
        holder.tvItemWuDetailSiwang.setText((int) pigTotal+"");
        // A zero total shows as 0. Any other value gets exactly three decimals, e.g. 1.5 shows as
        // 1.500 and 12.3456 as 12.346.
        if(otherTotal==0)
        {
            holder.tvItemWuDetailSiwang2.setText((int)otherTotal+"");
        }else{
            DecimalFormat df = new DecimalFormat("######0.000");
            holder.tvItemWuDetailSiwang2.setText(""+df.format(otherTotal));
        }

        // The listener in place at bind time is used, and the position it reports is the one
        // captured by this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // The checked state is derived from the totals, not from earlier taps. A row with any
        // positive total is checked and one with both totals zero is not, and this overwrites the
        // stored state on every rebind.
        if(pigTotal>0||otherTotal>0)
        {
            holder.checkItemWuDetail.setChecked(true);
            setItemChecked(position,true);

        }else{
            setItemChecked(position,false);
            holder.checkItemWuDetail.setChecked(false);
        }
        //判断是否全选
        if (getCheckedItems().size() == items.size() ) {
            ((WuChuliDetailActivity)context).allChecked = true;
            ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(true);
        } else {
            ((WuChuliDetailActivity)context).allChecked = false;
            ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(false);
        }

        // Flips the stored state and mirrors it into idMap: unchecking removes every record ID of
        // this group, and checking puts each one in. The map is read fresh and written back each
        // time, and getMap must return a map here, since it is used without a null check.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);

                    Map map= PreferenceUtil.getMap(context,"idMap");
                    for (int j=0;j<items.get(position).getList().size();j++){
                        map.remove(items.get(position).getList().get(j).getID());
                    }
                    PreferenceUtil.putMap(context,"idMap",map);
                } else {
                    Map map= PreferenceUtil.getMap(context,"idMap");
                    setItemChecked(position, true);
                    for (int j=0;j<items.get(position).getList().size();j++){
                        // Each value is the map size at insertion, e.g. two new IDs in an empty
                        // map get 0 and 1; an ID already present keeps its key and gets the new
                        // value.
                        map.put(items.get(position).getList().get(j).getID(),map.size());
                    }
                    PreferenceUtil.putMap(context,"idMap",map);
                }
                if(getCheckedItems().size()==items.size()){
                    ((WuChuliDetailActivity)context).allChecked=true;
                    ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(true);
                }else{
                    ((WuChuliDetailActivity)context).allChecked=false;
                    ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(false);
                }
            }
        });

        // Taps on the surrounding layout flip the stored state and the CheckBox together but leave
        // idMap unchanged.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);

                } else {
                    setItemChecked(position, true);
                    holder.checkItemWuDetail.setChecked(true);

                }
                //判断是否全部选中
                if(getCheckedItems().size()==items.size()){
                    ((WuChuliDetailActivity)context).allChecked=true;
                    ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(true);
                }else{
                    ((WuChuliDetailActivity)context).allChecked=false;
                    ((WuChuliDetailActivity)context).tvWuDetailAll.setChecked(false);
                }
            }
        });


        // Runs last, so modes 1 and 2 override the total-based state set above for this row.
        if (checkMode == 1) {
            holder.checkItemWuDetail.setChecked(true);
            setItemChecked(position, true);
        } else if (checkMode == 2) {
            holder.checkItemWuDetail.setChecked(false);
            setItemChecked(position, false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class; ButterKnife.bind in the constructor fills the fields and needs every bound
     * id to be present in item_wu_chuli_detail.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.tv_item_wu_detail_siwang2)
        TextView tvItemWuDetailSiwang2;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item监听接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked view and the position captured when the row was bound.
         */
        void onItemClick(View wiev, int position);
    }
}
