/*
 * RecyclerView adapter that lists pasture records as cards, one per DataBean, with insured status,
 * a location flag, contact details and amounts. onCreateViewHolder inflates a row into a
 * MyViewHolder, and onBindViewHolder passes it to bindItem, which fills the text, picks the icons
 * and installs click handlers for that position. Tapping the title bar opens PastureDetailActivity
 * with the record as its "data" extra. The two buttons report to the OnItemClickListener given to
 * setActionListener, which has to be set before those buttons are tapped.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.PastureListBean;

import java.util.List;

/**
 * 防疫的牧场信息
 */
public class FangyiPastureInfoAdapter extends RecyclerView.Adapter {
    List<PastureListBean.DataBean> pastures;
    Context context;
    /**
     * Optional row listener; bindItem attaches row click and long-click handlers only when this is
     * not null.
     */
    private ItemClickListener itemListener;
    /**
     * Receives the address and second button clicks for every row.
     */
    private OnItemClickListener actionListener;

    public FangyiPastureInfoAdapter(List<PastureListBean.DataBean> pastures, Context context) {
        this.pastures = pastures;
        this.context = context;
    }

    public void setActionListener(OnItemClickListener actionListener) {
        this.actionListener = actionListener;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((MyViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching lets RecyclerView add the view itself,
        // while the layout params still come from the parent.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pasture_info, viewGroup, false));
    }

    /**
     * Every handler captures the position passed in, so it refers to the list index at bind time
     * until the row is bound again.
     */
    public void bindItem(final MyViewHolder holder, final int position) {
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(holder.itemView, position);
                    // Returning true marks the long press as consumed, so no ordinary click
                    // follows it.
                    return true;
                }
            });

        }
        // An insured count of zero shows the not-insured icon, and any other value, negative
        // included, shows the insured one.
        if (pastures.get(position).getInsuredNum() == 0) {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao_no);
        } else {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao);

        }
        // The location icon appears only when both coordinates are nonzero; a record with latitude
        // 0 and longitude 120 still hides it.
        if (pastures.get(position).getLatitude() != 0 && pastures.get(position).getLongitude() != 0) {
            holder.ivItemPastureInfoAddress.setVisibility(View.VISIBLE);

        } else {
            holder.ivItemPastureInfoAddress.setVisibility(View.GONE);

        }
        holder.tvItemPastureInfoName.setText(pastures.get(position).getFarmName());
        // Fields are joined to their labels by string concatenation, so a null value from a getter
        // shows as the text "null".
        holder.tvItemPastureInfoLinkman.setText("联系人：" + pastures.get(position).getLinkMan());
        holder.tvItemPastureInfoPhone.setText(pastures.get(position).getTelephone());
        holder.tvItemPastureInfoYear.setText("年饲养量：" + pastures.get(position).getGrownAmount());
        holder.tvItemPastureInfoCun.setText("存栏量：" + pastures.get(position).getLiveStockAmount());
        holder.tvItemPastureInfoTown.setText("乡镇："+pastures.get(position).getTownName());
        holder.tvItemPastureInfoCounty.setText("行政村："+pastures.get(position).getVillage());
        holder.tvItemPastureInfoAddress.setText("地址："+pastures.get(position).getAddress());
        holder.relItemPastureInfoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PastureDetailActivity.class);
                // The record itself goes under the key "data" for the detail screen to read back.
                intent.putExtra("data",pastures.get(position));
                context.startActivity(intent);
            }
        });
        holder.btItemPastureInfoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's address TextView goes along with the position, so the listener gets
                // that row's address text view.
                actionListener.onAddressClick(v,holder.tvItemPastureInfoAddress,position);
            }
        });
        holder.btItemPastureInfoDao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onDaoClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pastures.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_pasture_info_name)
        TextView tvItemPastureInfoName;
        @Bind(R.id.iv_item_pasture_info_can)
        ImageView ivItemPastureInfoCan;
        @Bind(R.id.rel_item_pasture_info_title)
        RelativeLayout relItemPastureInfoTitle;
        @Bind(R.id.tv_item_pasture_info_linkman)
        TextView tvItemPastureInfoLinkman;
        @Bind(R.id.tv_item_pasture_info_phone)
        TextView tvItemPastureInfoPhone;
        @Bind(R.id.tv_item_pasture_info_year)
        TextView tvItemPastureInfoYear;
        @Bind(R.id.tv_item_pasture_info_cun)
        TextView tvItemPastureInfoCun;
        @Bind(R.id.tv_item_pasture_info_town)
        TextView tvItemPastureInfoTown;
        @Bind(R.id.tv_item_pasture_info_county)
        TextView tvItemPastureInfoCounty;
        @Bind(R.id.tv_item_pasture_info_address)
        TextView tvItemPastureInfoAddress;
        @Bind(R.id.iv_item_pasture_info_address)
        ImageView ivItemPastureInfoAddress;
        @Bind(R.id.bt_item_pasture_info_address)
        Button btItemPastureInfoAddress;
        @Bind(R.id.bt_item_pasture_info_dao)
        Button btItemPastureInfoDao;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the two row buttons, each given the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onDaoClick(View v,int position);
        void onAddressClick(View v, TextView tvAddress, int position);
    }
}
