/*
 * Shows processing records in a RecyclerView, each with farm name, phone, animal type, quantity
 * and a checkbox. Checked record IDs are persisted through PreferenceUtil under the "idMap" key.
 * Each bind reads that map to set the checkbox, and each checkbox tap rewrites it. checkedStates
 * mirrors the checked flag per position so a tap knows whether to add or remove the record. In
 * mode 1 the checkboxes are hidden.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.CodeGroupUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;
import java.util.Map;

public class WuChuliItemAdapter extends RecyclerView.Adapter {
    List<WuDetailBean> dataList;
    Context context;
    /**
     * A value of 1 hides the checkbox, and any other value shows it.
     */
    int mode;
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public WuChuliItemAdapter(List<WuDetailBean> dataList, Context context,int mode){
        this.dataList=dataList;
        this.context=context;
        this.mode=mode;
    }

    private void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }
    private boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    /**
     * The parent is passed without attaching, so the RecyclerView adds the row itself and uses its
     * own layout params.
     */
    public ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wu_chuli_item, viewGroup, false));


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_head_mark_name)
        TextView tvHeadMarkName;
        @Bind(R.id.tv_head_mark_phone)
        TextView tvHeadMarkPhone;
        @Bind(R.id.tv_head_mark_type)
        TextView tvHeadMarkType;
        @Bind(R.id.tv_head_mark_num)
        TextView tvHeadMarkNum;
        @Bind(R.id.cb_item_chuli)
        CheckBox cb;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }

    public void bindViewHolder(final ViewHolder holder,final int position) {
        if (mode==1){
            holder.cb.setVisibility(View.GONE);
        }else {
            holder.cb.setVisibility(View.VISIBLE);
        }
        // The stored map is read again on every bind. A row is checked only when its record ID is
        // a key in it.
        Map map=PreferenceUtil.getMap(context,"idMap");

        // When nothing is stored yet, every row shows unchecked.
        if (map!=null){
            if (map.containsKey(dataList.get(position).getID())){
                setChecked(position, true);
                holder.cb.setChecked(true);
            }else {
                setChecked(position, false);
                holder.cb.setChecked(false);
            }
        }else {
            setChecked(position, false);
            holder.cb.setChecked(false);
        }

        holder.tvHeadMarkName.setText(""+dataList.get(position).getFarmName());
        holder.tvHeadMarkPhone.setText(""+dataList.get(position).getPhone());
        holder.tvHeadMarkType.setText(""+dataList.get(position).getAnimalType());
        // When the quantity is reported as whole, the cast drops the fraction, so 3.0 shows as
        // "3". Other values keep their decimals, so 2.5 shows as "2.5".
        if (!CodeGroupUtil.isWholeNumber(dataList.get(position).getQty())){
            holder.tvHeadMarkNum.setText(""+dataList.get(position).getQty());
        }else {
            holder.tvHeadMarkNum.setText(""+(int)dataList.get(position).getQty());
        }
        // The stored map is read again on each tap. Then the record's ID is removed or added and
        // the map is saved back, so the stored IDs follow the checkbox.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChecked(position)) {

                    setChecked(position, false);
                    Map idMap=PreferenceUtil.getMap(context,"idMap");
                    idMap.remove(dataList.get(position).getID());
                    PreferenceUtil.putMap(context,"idMap",idMap);

                } else {

                    setChecked(position, true);
                    Map idMap=PreferenceUtil.getMap(context,"idMap");

                    // The value stored is the number of entries before the insert. For example, a
                    // map holding two IDs gives the new one the value 2.
                    idMap.put(dataList.get(position).getID(),idMap.size());
                    PreferenceUtil.putMap(context,"idMap",idMap);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position, so it is not stable across reordering.
        return i;
    }
}
