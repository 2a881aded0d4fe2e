/*
 * Shows rows of bill code, farm name and quantity in a RecyclerView, each with a checkbox, and
 * tracks which rows are checked. Checked state lives in checkedItems keyed by position, and a
 * position not stored yet takes its default from the "danju" preference string. setMode lets the
 * host force rows all checked or all unchecked, while a tap on the box or its container toggles
 * one row and resets the mode to 0. After a change the adapter writes the all-selected flag and
 * checkbox on the host, so the context must be a JieshouChuliDetailActivity. getCheckedItems
 * returns the checked rows in list order.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.drarivia.yz365.activity.JieshouChuliDetailActivity;
import com.drarivia.yz365.bean.GetNotSignBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChuliSignAdapter extends RecyclerView.Adapter<ChuliSignAdapter.MyViewHolder> {
    private WuDetailAdapter.OnItemClickListener listener;
    Context context;
    List<GetNotSignBean.HarmlessDataListBean> items;
    /**
     * 0 leaves each row to its stored or default state; 1 and 2 make every bind force its row
     * checked or unchecked.
     */
    private int mode = 0;
    /**
     * Keys are adapter positions. A position never bound reads as the default its bind would give
     * it: checked without a saved "danju", else checked when its bill code is in "danju".
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    
    public ChuliSignAdapter(List<GetNotSignBean.HarmlessDataListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }
    
    private void setItemChecked(int position, boolean isChecked) {
        checkedItems.put(position, isChecked);
    }
    
    /**
     * The preference is read on each call, so a new "danju" value changes the default of positions
     * not stored yet. contains is a substring test: bill code "12" counts as checked when "danju"
     * holds "A123".
     */
    private boolean isItemChecked(int position) {
        String danju = PreferenceUtil.getString2("danju", context);
        return checkedItems.get(position, danju == null || danju.length() <= 0 || danju.contains(items.get(position).getBILLCODE()));
    }
    
    /**
     * 1 checks every row and 2 unchecks every row; any other value keeps the stored
     * state. The mode stays in force for every later bind until it is set again or a row is tapped.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1 || mode == 2) {
            for (int i = 0; i < items.size(); i++) {
                setItemChecked(i, mode == 1);
            }
        }
    }
    
    /**
     * Walks every position in list order, including rows never bound, which are judged by the
     * default in isItemChecked; each call reads the preference once per row.
     */
    public List<GetNotSignBean.HarmlessDataListBean> getCheckedItems() {
        List<GetNotSignBean.HarmlessDataListBean> checkedMovieList = new ArrayList<GetNotSignBean.HarmlessDataListBean>();
        for (int i = 0; i < items.size(); i++) {
            if (isItemChecked(i)) {
                checkedMovieList.add(items.get(i));
            }
        }
        return checkedMovieList;
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from the RecyclerView without
        // attaching, since the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jieshou_sign_detail, parent, false);
        return new MyViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The text fields are refreshed on every bind because holders are reused for other
        // positions.
        holder.tvItemWuDetailDate.setText(items.get(position).getBILLCODE());
        holder.tvItemWuDetailDanju.setText(items.get(position).getFARMNAME());
        // Appending "" turns the quantity into a String, so setText never reads it as a resource
        // id.
        holder.tvItemWuDetailSiwang.setText(items.get(position).getDISPOSEQTY() + "");
        if (listener != null) {
            //设置点击事件
            //holder.itemView是ViewHodler中的子元素，即点击范围
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Once a position is stored, its own state wins; only the first bind of a position works
        // out the default and records it.
        if (checkedItems.indexOfKey(position) >= 0) {
            holder.checkItemWuDetail.setChecked(isItemChecked(position));
        } else if (PreferenceUtil.getString2("danju", context) == null || PreferenceUtil.getString2("danju", context).length() <= 0) {
            setItemChecked(position, true);
            holder.checkItemWuDetail.setChecked(true);
        } else {
            Log.i("qwe", PreferenceUtil.getString2("danju", context));
            // With a saved "danju", a row starts checked only when its bill code occurs in that
            // string.
            if (PreferenceUtil.getString2("danju", context).contains(items.get(position).getBILLCODE())) {
                holder.checkItemWuDetail.setChecked(true);
                setItemChecked(position, true);
            } else {
                setItemChecked(position, false);
                holder.checkItemWuDetail.setChecked(false);
            }
            //如果选择数据集的大小和要展示的数据集大小相同，标记全选为true
            if (getCheckedItems().size() == items.size()) {
                ((JieshouChuliDetailActivity) context).allSelected = true;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
            } else {
                ((JieshouChuliDetailActivity) context).allSelected = false;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
            }
        }
        
        // The CheckBox has already toggled its own display on this click, so only the stored state
        // is flipped here. Setting mode to 0 stops the switch below from overriding the tap when
        // the row is bound again.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 0;
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                
                //如果选择数据集的大小和要展示的数据集大小相同，标记全选为true
                if (getCheckedItems().size() == items.size()) {
                    ((JieshouChuliDetailActivity) context).allSelected = true;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
                } else {
                    ((JieshouChuliDetailActivity) context).allSelected = false;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
                }
            }
        });
        
        // A click on the container does not toggle the box, so both the stored state and the box's
        // display are flipped.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mode = 0;
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);
                } else {
                    setItemChecked(position, true);
                    holder.checkItemWuDetail.setChecked(true);
                }
    
                //如果选择数据集的大小和要展示的数据集大小相同，标记全选为true
                if (getCheckedItems().size() == items.size()) {
                    ((JieshouChuliDetailActivity) context).allSelected = true;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
                } else {
                    ((JieshouChuliDetailActivity) context).allSelected = false;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
                }
            }
        });
        
        
        // In mode 1 or 2 each bind overrides the stored state of its position and sets the host's
        // all-selected flag directly.
        switch (this.mode) {
            case 1:
                // Every bound row shows the progress dialog. Each bind also schedules its
                // dismissal, 500 ms later.
                DialogUtil.showProgress(context, "加载中,请稍后...");
                holder.checkItemWuDetail.setChecked(true);
                setItemChecked(position, true);
                ((JieshouChuliDetailActivity) context).allSelected = true;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
                if (position == items.size() - 1) {
                    // new Handler() uses the looper of the binding thread, so the dismissal runs
                    // on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.dismissProgress();
                        }
                    }, 500);
                }
                break;
            case 2:
                DialogUtil.showProgress(context, "加载中,请稍后...");
                holder.checkItemWuDetail.setChecked(false);
                setItemChecked(position, false);
                ((JieshouChuliDetailActivity) context).allSelected = false;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
                if (position == items.size() - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.dismissProgress();
                        }
                    }, 500);
                }
                break;
            default:
        }
        // For the last row in mode 1 or 2 this adds a second dismissal beside the one in the
        // switch; in mode 0 only the last row schedules one.
        if (position == items.size() - 1 || this.mode == 1 || this.mode == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.dismissProgress();
                }
            }, 500);
        }
        
        
    }
    
    @Override
    public int getItemCount() {
        // The count follows items directly, so whoever changes that list must notify the adapter.
        return items.size();
    }
    
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields through the generated ViewBinder, so each id must
            // exist in item_jieshou_sign_detail.
            ButterKnife.bind(this, itemView);
        }
    }
}
