/*
 * Renders each date group as one row showing the date, the number of entries, a whole-number sum
 * of pig quantities for the two listed animal types, and a three-decimal sum of other quantities
 * for all remaining types. Row clicks go to an optional listener along with the row position.
 */
package com.drarivia.yz365.feiliandong.chulichang;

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

import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.ListWuDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class WuDetailChangAdapter extends RecyclerView.Adapter<WuDetailChangAdapter.MyViewHolder> {

    List<ListWuDetailBean> items;
    Context context;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This layout is hidden on every bind, including on recycled rows.
        holder.checkItemWuDetail1.setVisibility(View.GONE);
        holder.tvItemWuDetailDate.setText(items.get(position).getDate());
        int danju = 0;
        double siwang = 0;
        double siwang2 = 0;
        // Entries whose animal type equals one of the two listed values add getPigQTY to siwang;
        // any other type adds getOtherQTY to siwang2. getAnimalType must be non-null because
        // equals is called on it. Example: types listed, listed, other with pig 3 and 2 and other
        // 1.5 give danju 3, siwang 5 and siwang2 1.5.
        for (int i = 0; i < items.get(position).getList().size(); i++) {
        danju++;
        if (items.get(position).getList().get(i).getAnimalType().equals("育肥猪") ||
                items.get(position).getList().get(i).getAnimalType().equals("能繁母猪")) {
            siwang += items.get(position).getList().get(i).getPigQTY();
        } else {
                    siwang2 += items.get(position).getList().get(i).getOtherQTY();
                }
        }
        holder.tvItemWuDetailDanju.setText(danju + "");
        // The int cast drops the fraction, so 5.9 is shown as "5".
        holder.tvItemWuDetailSiwang.setText(((int) siwang) + "");
        // An exact zero shows "0". Any other value gets at least one integer digit and is rounded
        // to three decimals, so 1.5 gives "1.500" and 0.25 gives "0.250".
        if (siwang2 == 0 ){
            holder.tvItemWuDetailSiwang2.setText("0");
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("######0.000");
            holder.tvItemWuDetailSiwang2.setText(decimalFormat.format(siwang2));
        }

        // The listener is checked at bind time, so a listener set later only reaches a row when
        // that row is bound again; the click reports the position captured at bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false applies the parent's layout params without
        // adding the view, which RecyclerView does itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wu_chuli_detail, parent, false));

    }


    /**
     * Keeps the given list reference, and getItemCount and onBindViewHolder read it directly.
     */
    public WuDetailChangAdapter(List<ListWuDetailBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;
        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.tv_item_wu_detail_siwang2)
        TextView tvItemWuDetailSiwang2;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * item的点击事件
         */
        void onItemClick(View view, int position);
    }

}
