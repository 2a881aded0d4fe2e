/*
 * Shows pasture records from a ResultSelect.DataBean list in a RecyclerView, one item_pasture_info
 * row per record, and routes taps on each row. onCreateViewHolder inflates a row and MyViewHolder
 * binds its views; onBindViewHolder fills the labels from the record at the position and installs
 * click handlers. Tapping the title area fetches that farm's detail by ID over the API and, once a
 * body arrives, opens PastureDetailActivity with it. The address and dao buttons forward to the
 * OnPastureActionListener supplied through setActionListener.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.ValueUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastureInfoAdapter extends RecyclerView.Adapter<PastureInfoAdapter.MyViewHolder> {
    /**
     * onBindViewHolder attaches the whole-row click and long-click handlers only while this is
     * non-null; otherwise rows get no such handlers.
     */
    private ItemClickListener itemClickListener;

    /**
     * The caller's list is stored by reference and read again on every bind and count. Changes to
     * it need a notify call before the RecyclerView sees them.
     */
    List<ResultSelect.DataBean> pastures;
    Context context;

    public PastureInfoAdapter(List<ResultSelect.DataBean> pastures, Context context) {
        this.pastures = pastures;
        this.context = context;
    }

    /**
     * Callbacks for the two per-row buttons. position is the adapter position captured when the
     * row was bound, and addressText is that row's address TextView.
     */
    public interface OnPastureActionListener {
        void onAddressClick(View view, TextView addressText, int position);
        void onDaoClick(View view, int position);
    }

    /**
     * Read only when a row button is tapped, so it has to be set before the user can tap one.
     */
    private OnPastureActionListener actionListener;

    public void setActionListener(OnPastureActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, but passes false
        // because the RecyclerView attaches the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_pasture_info, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The listeners capture this holder and the bind-time position. The long-click handler
        // returns true, so a long press is consumed and does not also fire a click.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }

        // Chooses the icon by string value: a null, empty or "0" insured number gives
        // ic_canbao_no, while "5" gives ic_canbao. Because the test is a string comparison, "00"
        // counts as insured.
        if (TextUtils.isEmpty(pastures.get(position).getInsuredNum()) || pastures.get(position).getInsuredNum().equals("0")) {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao_no);
        } else {
            holder.ivItemPastureInfoCan.setImageResource(R.drawable.ic_canbao);
        }

        //经纬度有效时显示地址图标
        if (TextUtils.isEmpty(pastures.get(position).getLatitude()) || TextUtils.isEmpty(pastures.get(position).getLongitude()) ||
                pastures.get(position).getLatitude().equals("0.0") || pastures.get(position).getLongitude().equals("0.0")) {
            // The test is an exact string match, so a latitude of "0.0" hides the icon, while "0"
            // or "0.00" leaves it visible.
            holder.ivItemPastureInfoAddress.setVisibility(View.GONE);
        } else {
            holder.ivItemPastureInfoAddress.setVisibility(View.VISIBLE);
        }
        // Each label is rebuilt on every bind, so recycled rows never keep a previous record's
        // text. Only the live stock amount goes through ValueUtil.toStringOrEmpty.
        holder.tvItemPastureInfoName.setText(pastures.get(position).getFarmName());
        holder.tvItemPastureInfoLinkman.setText("联系人：" + pastures.get(position).getLinkMan());
        holder.tvItemPastureInfoPhone.setText(pastures.get(position).getTelephone());
        holder.tvItemPastureInfoYear.setText("年饲养量：" + pastures.get(position).getGrownAmount());
        holder.tvItemPastureInfoCun.setText("存栏量：" + ValueUtil.toStringOrEmpty(pastures.get(position).getLiveStockAmount()));
        holder.tvItemPastureInfoTown.setText("乡镇：" + pastures.get(position).getTownName());
        holder.tvItemPastureInfoCounty.setText("行政村：" + pastures.get(position).getVillage());
        holder.tvItemPastureInfoAddress.setText("地址：" + pastures.get(position).getAddress());

        holder.relItemPastureInfoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap does not navigate directly; it only passes the record's ID to the
                // asynchronous detail request.
                requestPastureDetail(pastures.get(position).getID());
            }
        });
        holder.btItemPastureInfoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's address TextView along with the position, so the listener can
                // read or change the shown address.
                actionListener.onAddressClick(view, holder.tvItemPastureInfoAddress, position);
            }
        });

        holder.btItemPastureInfoDao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onDaoClick(view, position);
            }
        });
    }

    /**
     * enqueue returns immediately, and Retrofit on Android delivers the result on the main thread,
     * which lets the callback start an activity. Each tap issues a separate request.
     */
    private void requestPastureDetail(String farmId) {
        CallManager.getAPI().FarmDetial(farmId).enqueue(new Callback<ResultFarmDetialBean>() {
            @Override
            public void onResponse(Call<ResultFarmDetialBean> call, Response<ResultFarmDetialBean> response) {
                ResultFarmDetialBean resultFarmDetialBean = response.body();
                // Retrofit gives a null body for unsuccessful responses, so in that case nothing
                // opens.
                if (resultFarmDetialBean != null) {
                    PastureListBean.DataBean bean = resultFarmDetialBean.getData();
                    Intent intent = new Intent(context, PastureDetailActivity.class);
                    intent.putExtra("data", bean);
                    // The extras "data" and "type" are passed under these exact keys, so
                    // PastureDetailActivity has to read the same names.
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResultFarmDetialBean> call, Throwable t) {
                // On a transport failure this only closes the progress indicator through
                // DialogUtil; no screen opens.
                DialogUtil.dismissProgress();
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so it has to agree with what the list held at the
        // last notify call.
        return pastures.size();
    }

    /**
     * The fields are package-visible so that the view binder in the same package can assign them.
     * The constructor's ButterKnife.bind call fills all of them.
     */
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
        @Bind(R.id.bt_item_pasture_info_address)
        Button btItemPastureInfoAddress;
        @Bind(R.id.bt_item_pasture_info_dao)
        Button btItemPastureInfoDao;
        @Bind(R.id.iv_item_pasture_info_address)
        ImageView ivItemPastureInfoAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
