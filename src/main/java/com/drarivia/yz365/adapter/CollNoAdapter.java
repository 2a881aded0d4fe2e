/*
 * Lists saved TreatPlantBean bills, showing user name, contact, phone, time and quantity, in a
 * RecyclerView and lets a row be deleted. Delete drops one entry from the comma-joined "QRcode"
 * preference and the same position from plants. It then serializes the remaining list with Gson
 * into a preferences file named with the stored "ID" and redraws. Click and long-click go to an
 * optional ItemClickListener with the bound position.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.TreatPlantBean;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CollNoAdapter extends RecyclerView.Adapter<CollNoAdapter.MyViewHolder> {
    Context context;
    List<TreatPlantBean> plants;
    private ItemClickListener listener;
    
    /**
     * Leaves context and plants null, so this adapter cannot inflate or count rows until they are
     * set.
     */
    public CollNoAdapter() {
    }
    
    public CollNoAdapter(Context context, List<TreatPlantBean> plants) {
        this.context = context;
        this.plants = plants;
    }
    
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coll_no, parent, false);
        return new MyViewHolder(view);
        
    }
    
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (listener != null) {
            //设置点击事件
            //holder.itemView是ViewHodler中的子元素，即点击范围
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
            // Returning true consumes the long press, so a normal click does not also fire after
            // it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    return true;
                }
    
            });
        }
        TreatPlantBean treatPlantBean = plants.get(position);
        holder.tvHeadMarkName.setText(treatPlantBean.getData().getBill().getUsername());
        holder.tvHeadMarkPeople.setText(treatPlantBean.getData().getBill().getLinkman());
        holder.tvHeadMarkPhone.setText(treatPlantBean.getData().getBill().getPhone());
        holder.tvHeadMarkTime.setText(treatPlantBean.getData().getBill().getDatetime());
        holder.tvHeadMarkNum.setText(treatPlantBean.getData().getBill().getQty() + "");
        holder.btCollDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qrCodes = PreferenceUtil.getString2("QRcode", context);
                // Arrays.asList gives a fixed-size list, so the codes are copied into an ArrayList
                // that allows remove.
                List<String> codeList = Arrays.asList(qrCodes.split(","));//可以直接把split之后的放到list集合中
                ArrayList sRow = new ArrayList();
                for (int k = 0; k < codeList.size(); k++)
                {
                    sRow.add(codeList.get(k));
                }
                // After reversal, row position 0 maps to the last stored code: "a,b,c" becomes
                // [c,b,a], and deleting row 0 removes c.
                Collections.reverse(sRow);
                sRow.remove(position);
                for (int i = 0; i < sRow.size(); i++) {
                    Log.i("qwe", (String) sRow.get(i));
                }
                // ArrayList.toString gives "[b, a]"; cutting the brackets and removing spaces
                // leaves "b,a", which is stored in this reversed order.
                String data = sRow.toString().substring(1, sRow.toString().length() - 1).replace(" ", "");
                PreferenceUtil.putString("QRcode", data, context);
                // This removes from the same list object the constructor was given.
                plants.remove(position);
                savePlants(plants);
                // A full refresh rebinds every row, so each listener captures its new position.
                notifyDataSetChanged();
            }
        });
    }
    
    private void savePlants(List<TreatPlantBean> mPlists) {
        //序列化
        SharedPreferences sp = context.getSharedPreferences("SP_ReceiveMarkBean_List" + PreferenceUtil.getString2("ID", context), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String dishesJson = gson.toJson(mPlists);
        // commit writes synchronously on the calling thread, here the UI thread.
        sp.edit().putString("TreatmentPlantActivity", dishesJson).commit();
    }
    
    
    @Override
    public int getItemCount() {
        return plants.size();
    }
           
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_head_mark_name)
        TextView tvHeadMarkName;
        @Bind(R.id.tv_head_mark_people)
        TextView tvHeadMarkPeople;
        @Bind(R.id.tv_head_mark_phone)
        TextView tvHeadMarkPhone;
        @Bind(R.id.tv_head_mark_time)
        TextView tvHeadMarkTime;
        @Bind(R.id.tv_head_mark_num)
        TextView tvHeadMarkNum;
        @Bind(R.id.bt_coll_delete)
        Button btCollDelete;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
