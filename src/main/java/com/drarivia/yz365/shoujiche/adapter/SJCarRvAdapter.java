/*
 * Shows a RecyclerView of plate numbers from ResultGetSJCar.DataBean items, with the selection
 * kept in each item's check flag. bindCarItem styles a row by that flag and attaches a click
 * handler. The handler notifies the listener, clears every flag, flips the tapped item relative to
 * its state at bind time, and redraws all rows. The list is kept by reference, so the caller's
 * list holds the selection state.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.resultBean.ResultGetSJCar;

import java.util.List;

public class SJCarRvAdapter extends RecyclerView.Adapter {
    private List<ResultGetSJCar.DataBean> dataList;
    private Context context;
    /**
     * item选中接口
     */
    private OnItemSelectedListener listener;

    /**
     * The raw List is stored as given, so its elements must be ResultGetSJCar.DataBean or reading
     * them in bindCarItem fails with a cast error.
     */
    public SJCarRvAdapter(List getCodeList, Context context) {
        dataList = getCodeList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarViewHolder(parent, viewType);
    }

    /**
     * viewholder 缓存中没有缓存时，生成响应viewHolder 对象及视图
     */
    public CarListViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
        return new CarListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sjcdialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarItem((CarListViewHolder)holder, position);
    }

    /**
     * 将数据显示到item上
     */
    public void bindCarItem(CarListViewHolder holder, final int position) {
        if (dataList.size()>0&& dataList != null) {
            //有数据时候，设置内容
            holder.carId.setText(dataList.get(position).getPlateNumber());
        }
        // checked is captured at bind time and reused on click: with A selected, tapping A clears
        // all flags and sets A to false, leaving nothing selected, while tapping B sets only B.
        boolean checked = dataList.get(position).isCheck();
        if (checked) {
            holder.ll_carid.setBackgroundResource(R.drawable.sjc_btn_false);
            holder.carId.setTextColor(context.getResources().getColor(R.color.sjc_color));
        } else {
            holder.ll_carid.setBackgroundResource(R.drawable.sjc_btn_true);
            holder.carId.setTextColor(context.getResources().getColor(R.color.sjc_color_false));
        }
        holder.ll_carid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so one must be set before the first
                // tap.
                listener.onItemSelected(position);
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setCheck(false);
                }
                dataList.get(position).setCheck(!checked);
                // Rebinding every row is what repaints the previously selected row as unselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class CarListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.the_carid)
        TextView carId;
        @Bind(R.id.ll_carid)
        LinearLayout ll_carid;

        public CarListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置item选中的监听的方法
     */
    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener; either name sets the one listener field.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setListener(listener);
    }

    /**
     * 接口回调
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
