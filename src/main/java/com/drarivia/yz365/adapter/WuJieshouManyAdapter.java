/*
 * Lists DaiJieshouBean rows in a RecyclerView with a checkbox each: bill date, farm name, animal
 * type and quantity. Here the checked state lives on the beans themselves, and binding reads it
 * through isCheck. The adapter never writes that flag. Taps only change the CheckBox and report
 * the position to the OnCheckListener, so any change to a bean's flag has to come from outside.
 * getCheckedItems collects the beans whose flag is set.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.utils.CodeGroupUtil;

import java.util.ArrayList;
import java.util.List;

public class WuJieshouManyAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Shared by reference; the flags read by bind and by getCheckedItems belong to these beans.
     */
    List<DaiJieshouBean> items;
    private OnCheckListener listener;
    private int defaultMode = 0;
    private int selectMode;

    public WuJieshouManyAdapter(List<DaiJieshouBean> items, Context context) {
        this.items = items;
        this.context = context;
    }


    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through the list in order and keeps the beans whose isCheck is true. It is empty when
     * none is set or the list is empty.
     */
    public List<DaiJieshouBean> getCheckedItems() {
        List<DaiJieshouBean> checkeditems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                checkeditems.add(items.get(i));
            }
        }
        return checkeditems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_wu_detail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvItemWuDetailDate.setText(items.get(position).getBillDate());//时间
        holder.tvItemWuDetailDanju.setText(items.get(position).getFarmName());//农场
        holder.tvItemWuDetailType.setText(items.get(position).getAnimalType());//动物种类
        // Quantity follows the same rule as the other detail rows: the int cast prints 3.0 as 3,
        // and any other value keeps its own string form, such as 2.5.
        if (CodeGroupUtil.isWholeNumber(items.get(position).getQty())) {
            holder.tvItemWuDetailSiwang.setText((int) items.get(position).getQty() + "");//数量
        } else {
            holder.tvItemWuDetailSiwang.setText(items.get(position).getQty() + "");//数量
        }
        // Set from the bean on every bind so that a recycled holder does not keep the previous
        // row's state.
        holder.checkItemWuDetail.setChecked(items.get(position).isCheck());
        // The CheckBox has already toggled itself on screen, so this handler only reports the tap.
        // The bean keeps its old flag until something outside updates it.
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemChecked(holder.checkItemWuDetail, position);
            }
        });
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new box state is chosen from the bean, not from the box. For example, a bean
                // with isCheck true leaves the box unchecked, and the listener receives it
                // unchecked.
                if (items.get(position).isCheck()) {
                    holder.checkItemWuDetail.setChecked(false);
                } else {
                    holder.checkItemWuDetail.setChecked(true);
                }
                listener.onItemChecked(holder.checkItemWuDetail, position);
            }
        });

    }


    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_type)
        TextView tvItemWuDetailType;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row's CheckBox, already showing its new state, and the position that was
     * captured when the row was bound.
     */
    public interface OnCheckListener {
        void onItemChecked(View view, int posinion);
    }

}
