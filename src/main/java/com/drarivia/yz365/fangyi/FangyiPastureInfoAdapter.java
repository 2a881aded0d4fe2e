/*
 * Shows pastures in a RecyclerView, one row per entry of the list given to the constructor, and
 * routes taps to listeners or to a detail screen. onCreateViewHolder inflates the row layout, and
 * MyViewHolder binds its views through ButterKnife. onBindViewHolder then fills those views from
 * the entry at the position: an insured or not-insured icon, a location icon hidden when a
 * coordinate is zero, and labelled text fields. Taps on the title open PastureDetailActivity with
 * the whole entry, while taps on the address control go to the listener set with
 * setAddressListener.
 */
package com.drarivia.yz365.fangyi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.base.OnItemClickListener;
import com.drarivia.yz365.bean.PastureListBean;

import java.util.List;

public class FangyiPastureInfoAdapter extends RecyclerView.Adapter<FangyiPastureInfoAdapter.MyViewHolder> {
    /**
     * Kept by reference: getItemCount and every bind read this list directly, so changes to the
     * caller's list show once the adapter is notified.
     */
    List<PastureListBean.DataBean> pastures;
    Context context;
    /**
     * Optional click and long-click handler for whole rows; while it is null, onBindViewHolder
     * attaches neither.
     */
    private OnItemClickListener itemListener;
    /**
     * Receives taps on the address control; it is called without a null check, so it must be set
     * before the user can tap one.
     */
    private ItemClickListener addressListener;

    public FangyiPastureInfoAdapter(List<PastureListBean.DataBean> pastures, Context context) {
        this.pastures = pastures;
        this.context = context;
    }

    public void setAddressListener(ItemClickListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Called with the tapped view, the row's address TextView, and the row position.
     */
    public interface ItemClickListener {
        void onAddressClick(View view, TextView v, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent
        // while the parent's layout params still apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pasture_info_fangyi, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Listeners are set again on every bind because holders are recycled; each anonymous class
        // captures position, so a click reports the position the row had at its last bind.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        // A zero insured count shows ic_canbao_no and any other value shows ic_canbao; both
        // branches set the image, so a recycled row never keeps the previous item's icon.
        if (pastures.get(position).getInsuredNum() == 0) {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao_no);
        } else {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao);
        }

        // The location icon is hidden when either coordinate is exactly zero, e.g. latitude 30.5
        // with longitude 0 hides it; the else branch restores visibility for recycled rows.
        if (pastures.get(position).getLatitude() == 0 || pastures.get(position).getLongitude() == 0) {
            holder.ivItemPastureInfoAddress.setVisibility(View.GONE);
        } else {
            holder.ivItemPastureInfoAddress.setVisibility(View.VISIBLE);
        }
        holder.tvItemPastureInfoName.setText(pastures.get(position).getFarmName());
        // Values are appended to fixed label prefixes by string concatenation, so a null value
        // shows as the text null.
        holder.tvItemPastureInfoLinkman.setText("联系人：" + pastures.get(position).getLinkMan());
        holder.tvItemPastureInfoPhone.setText(pastures.get(position).getTelephone());
        holder.tvItemPastureInfoYear.setText("年饲养量：" + pastures.get(position).getGrownAmount());
        holder.tvItemPastureInfoCun.setText("存栏量：" + pastures.get(position).getLiveStockAmount());
        holder.tvItemPastureInfoTown.setText("乡镇：" + pastures.get(position).getTownName());
        holder.tvItemPastureInfoCounty.setText("行政村：" + pastures.get(position).getVillage());
        holder.tvItemPastureInfoAddress.setText("地址：" + pastures.get(position).getAddress());

        holder.relItemPastureInfoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PastureDetailActivity.class);
                // The whole entry travels under the extra "data", which needs DataBean to be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data", pastures.get(position));
                context.startActivity(intent);
            }
        });
        holder.btItemPastureInfoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped view, the row's address TextView and the captured position to
                // the listener.
                addressListener.onAddressClick(view, holder.tvItemPastureInfoAddress, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; an empty list shows no rows.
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
        TextView btItemPastureInfoAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView through the matching ViewBinder; an id absent
            // from the inflated layout makes this call fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
