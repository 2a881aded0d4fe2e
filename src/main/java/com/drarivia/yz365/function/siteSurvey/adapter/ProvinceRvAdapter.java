/*
 * Lists region names from ResultDataBean objects in a RecyclerView, one item_province_rv row each,
 * and reports a tap on a named row to the ProvinceClickListener with its position. The list starts
 * empty, so getItemCount is 0 until setRegions supplies data. The caller must then notify the
 * adapter and set the click listener before rows are tapped.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.resultBean.ResultDataBean;
import com.drarivia.yz365.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceRvAdapter extends RecyclerView.Adapter{

    /**
     * Never null: it starts empty and setRegions ignores a null argument.
     */
    private List<ResultDataBean> regions = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private ProvinceClickListener clickListener;

    public ProvinceRvAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference without redrawing; a null argument keeps the previous list.
     */
    public void setRegions(List<ResultDataBean> regions) {
        if (regions != null) {
            this.regions = regions;
        }
    }

    public static class ProvinceRvHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_item_province_rv)
        TextView tv_tv_item_province;
        @Bind(R.id.rl_province_rv)
        RelativeLayout rl_province;

        public ProvinceRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ProvinceRvHolder createProvinceHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.item_province_rv, viewGroup, false);
        return new ProvinceRvHolder(view);
    }

    /**绑定地区名称和点击事件*/
    public void bindProvinceHolder(ProvinceRvHolder holder , final int position) {
        if (holder instanceof ProvinceRvHolder) {
            if (regions.size() > 0) {
                List<ResultDataBean> mData = this.regions;
                if (mData != null) {
                    ResultDataBean region = mData.get(position);
                    // A region with an empty or null name shows blank text and gets no click
                    // listener in this bind.
                    if (TextUtils.isEmpty(region.getRegionName())) {
                        holder.tv_tv_item_province.setText("");
                    } else {
                        holder.tv_tv_item_province.setText(region.getRegionName());
                        holder.rl_province.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener receives the position fixed at bind time; it must
                                // be set beforehand because it is called directly.
                                clickListener.onProvinceClick(position);
                            }
                        });
                    }
                }
            }
        }
    }

    public interface ProvinceClickListener{
        void onProvinceClick(int position);
    }

    public void setProvinceClickListener(ProvinceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProvinceHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ProvinceRvHolder is created by onCreateViewHolder, so the cast holds.
        bindProvinceHolder((ProvinceRvHolder) holder, position);
    }
}
