/*
 * Lists reservation records in a RecyclerView, showing the insured name, insured quantity and a
 * masked ID number. A button on each row checks whether the record has ear data. If it does, the
 * button writes several preference keys and opens AbleSowActivity; otherwise it shows a bottom
 * tip. Row click and long-click are forwarded to an ItemClickListener only when one is present at
 * bind time.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.ReservationBean;
import com.drarivia.yz365.chengbao.activity.AbleSowActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.TextMaskUtils;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.List;

public class ReservationListAdapter extends RecyclerView.Adapter<ReservationListAdapter.ViewHolder> {
    private List<ReservationBean.DataBean> dataList;
    /**
     * Null unless assigned. While null, onBindViewHolder attaches no row click or long-click
     * handlers.
     */
    private ItemClickListener listener;
    Context context;

    public ReservationListAdapter(List<ReservationBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eservation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The check happens per bind, so a listener assigned later applies only to rows bound
        // after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        holder.tvItemReservationListName.setText(dataList.get(position).getINSUREDNAME());//投保人名称
        holder.tvItemReservationListNum.setText(dataList.get(position).getINSUREDQTY() + "");//投保数量
        holder.bt.setText("去戴标");
        // The ID number goes through TextMaskUtils.maskIdNumber before display rather than being
        // shown raw.
        holder.tvItemReservationListEnd.setText(TextMaskUtils.maskIdNumber(dataList.get(position).getNOID()));
        // Fixed label text, set again on each bind.
        holder.type.setText("证件号码");
        holder.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ear data counts only if it is non-null and non-empty. Anything else falls
                // through to the tip.
                if (dataList.get(position).getEAR() != null
                        && dataList.get(position).getEAR().length() > 0) {
                    Intent intent = new Intent(context, AbleSowActivity.class);
                    // Before the activity opens, this stores ID, InsuranceType (INSUREDUSERTYPE as
                    // text), shuaxin = true and IsRenew in preferences. ID is also passed as an
                    // intent extra.
                    // The sow screens read the policy under "ID"; the account's ID is kept under "AccountID" and put back when they close.
                    PreferenceUtil.putString("AccountID", PreferenceUtil.getString2("ID", context), context);
                    // This must run after AccountID is saved, because it overwrites the same ID
                    // key that was just read.
                    PreferenceUtil.putString("ID", dataList.get(position).getID(), context);
                    // The empty-string concatenation turns the type value into text before it is
                    // stored.
                    PreferenceUtil.putString("InsuranceType", dataList.get(position).getINSUREDUSERTYPE() + "", context);
                    PreferenceUtil.putBoolean(context, "shuaxin", true);
                    PreferenceUtil.putBoolean(context, "IsRenew", dataList.get(position).isRenew());

                    // ID is also put on the intent, so the activity can read it from either place.
                    intent.putExtra("ID", dataList.get(position).getID());


                    context.startActivity(intent);
                } else {
                    // Shown when the record has no ear data; no activity is started and no
                    // preferences change.
                    DialogUtil.showBottomTip(context, "没有耳标");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_item_reservation_list_name)
        TextView tvItemReservationListName;
        @Bind(R.id.tv_item_reservation_list_num)
        TextView tvItemReservationListNum;
        @Bind(R.id.tv_item_reservation_list_start)
        TextView tvItemReservationListStart;
        @Bind(R.id.tv_item_reservation_list_end)
        TextView tvItemReservationListEnd;
        @Bind(R.id.tv_item_reservation_noid)
        TextView type;
        @Bind(R.id.bt_item_able)
        Button bt;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
