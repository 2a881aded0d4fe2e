/*
 * Shows a list of cars as plate-number rows in a RecyclerView and lets the user pick one. Each
 * row's look follows its DataBean's check flag. A click reports the position to the
 * CarSelectListener, clears every flag, toggles the clicked one and redraws all rows. The
 * selection state therefore lives in the list passed to the constructor, which the adapter changes
 * in place.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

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

        private List<ResultGetSJCar.DataBean> carList;

        private Context context;
        private CarSelectListener listener;

        public interface CarSelectListener {
            public void onCarSelected(int position);
        }

    public SJCarRvAdapter(Context context, List<ResultGetSJCar.DataBean> carList, CarSelectListener listener) {
        this.context=context;
        this.carList=carList;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarListViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds CarListViewHolder instances.
        bindCarListViewHolder((CarListViewHolder) holder, position);
    }


    /**
     * Passing parent with attachToRoot false gives the row RecyclerView layout params, but leaves
     * attaching the row to RecyclerView.
     */
    public CarListViewHolder createCarListViewHolder(ViewGroup parent, int viewType) {
        return new CarListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sjcdialog, parent, false));
    }

    public void bindCarListViewHolder(final CarListViewHolder holder, final int position) {
        if(carList.size()>0 && carList!=null){
            holder.carId.setText(carList.get(position).getPlateNumber());
        }

        // This value is captured at bind time, and the click handler toggles it. Clicking a
        // checked row clears all flags and sets it to !true = false, so nothing is selected.
        // Clicking an unchecked row leaves it as the only selected item.
        final boolean isChecked = carList.get(position).isCheck();
        //如果该项被选中，就把选中项的背景换成其他颜色
        if (isChecked) {
            holder.ll_carid.setBackgroundResource(R.drawable.sjc_btn_false);
            holder.carId.setTextColor(context.getResources().getColor(R.color.sjc_color));
        } else {
            holder.ll_carid.setBackgroundResource(R.drawable.sjc_btn_true);
            holder.carId.setTextColor(context.getResources().getColor(R.color.sjc_color_false));
        }

        holder.ll_carid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener runs before any flag changes, so it sees the list as it was before
                // the click.
                listener.onCarSelected(position);
                for (int i = 0; i < carList.size(); i++) {
                    //循环遍历，把每一项的ischeck判断都改为false
                    carList.get(i).setCheck(false);
                }
                //并把被选中的那一项的ischeck判断改成相反的
                carList.get(position).setCheck(!isChecked);
                //对适配器中的全部选项进行的改变全部刷新
                notifyDataSetChanged();
            }
        });

    }

    class CarListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.the_carid)
        TextView carId;
        @Bind(R.id.ll_carid)
        LinearLayout ll_carid;

        public CarListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

}
