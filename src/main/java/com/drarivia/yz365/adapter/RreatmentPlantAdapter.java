package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.TreatPlantBean;
import com.drarivia.yz365.view.NoScrollListView;
import com.drarivia.yz365.view.SwipeMenuLayout;

import java.util.List;

/**
 * Backs a ListView where each row is one TreatPlantBean. The row shows header fields from the
 * bean's bill and a nested list of its ear marks. Rows are recycled through convertView, with a
 * tagged ViewHolder. Tapping the delete text reports the row position to the OnDeleteListener set
 * through setDeleteListener, so the caller decides what removal means.
 */
public class RreatmentPlantAdapter extends BaseAdapter {
    List<TreatPlantBean> treatPlants;
    Context context;
    ViewHolder holder;
    /**
     * Must be set before any delete tap, or the click handler dereferences null.
     */
    private OnDeleteListener deleteListener;

    public RreatmentPlantAdapter(List<TreatPlantBean> treatPlants, Context context) {
        this.treatPlants = treatPlants;
        this.context = context;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return treatPlants.size();
    }

    @Override
    public Object getItem(int position) {
        return treatPlants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_treat_plant, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TreatPlantBean bean = treatPlants.get(position);
        // getData() and getBill() must be non-null for every bean, or binding the row fails.
        holder.tvHeadMarkName.setText(bean.getData().getBill().getUsername());
        holder.tvHeadMarkPeople.setText(bean.getData().getBill().getLinkman());
        holder.tvHeadMarkPhone.setText(bean.getData().getBill().getPhone());
        holder.tvHeadMarkTime.setText(bean.getData().getBill().getDatetime());
        // The empty-string concatenation converts the quantity to text.
        holder.tvHeadMarkNum.setText(bean.getData().getBill().getQty() + "");
        // A new TreatMarkAdapter is built on every getView call, including for recycled rows, so
        // the nested list always shows this bean's ear marks.
        TreatMarkAdapter adapter = new TreatMarkAdapter(bean.getData().getEarmarks(), context);
        holder.lvItemTreat.setAdapter(adapter);

        //listView删除的点击事件
        holder.tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and passed as-is. The listener itself must
                // handle removal and refresh.
                deleteListener.onDelete(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_shanchu)
        TextView tvShanchu;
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
        @Bind(R.id.lv_item_treat)
        NoScrollListView lvItemTreat;
        @Bind(R.id.swipe)
        SwipeMenuLayout swipe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the row whose delete text was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
