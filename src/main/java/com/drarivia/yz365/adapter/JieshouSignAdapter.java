/*
 * Lists unsigned disposal records (bill code, farm name, quantity) in a RecyclerView with one
 * check box per row, and records each row's choice in checkedItems by position. A row's first bind
 * sets its state from the saved "danju" preference, and later binds reuse the stored entry; a tap
 * on the box or on its surrounding layout flips the entry. After each change, the hosting
 * activity's allSelected flag and select-all box are set from whether getCheckedItems covers every
 * row. setMode overwrites every entry at once and the next binds apply it, while getCheckedItems
 * hands the selection back in list order.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.JieshouChuliDetailActivity;
import com.drarivia.yz365.bean.GetNotSignBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class JieshouSignAdapter extends RecyclerView.Adapter<JieshouSignAdapter.MyViewHolder> {
    private WuDetailAdapter.OnItemClickListener listener;
    /**
     * 1 checks every row, 2 unchecks every row. Any other value leaves rows to the saved
     * "danju" selection.
     */
    private int mode = 0;


    /**
     * Keyed by adapter position. A row not yet bound reads as the default its bind would give it:
     * checked without a saved "danju", else checked when its bill code is in "danju".
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    Context context;
    /**
     * Positions in checkedItems index into this list, so if the list changes without the map being
     * cleared, the entries refer to different records.
     */
    List<GetNotSignBean.HarmlessDataListBean> dataList;

    public JieshouSignAdapter(List<GetNotSignBean.HarmlessDataListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    private void setItemChecked(int position, boolean checked) {
        checkedItems.put(position, checked);
    }

    private boolean isItemChecked(int position) {
        // The preference is read on every call, and the default applies only while the position
        // has no entry. contains is a substring test, so a bill code counts as saved when it
        // appears anywhere in the string.
        String danju = PreferenceUtil.getString2("danju", context);
        return checkedItems.get(position, danju == null || danju.length() <= 0 || danju.contains(dataList.get(position).getBILLCODE()));
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Only the map changes here; the visible boxes follow on the next bind, which also applies
        // the mode itself.
        if (mode == 1 || mode == 2) {
            for (int i = 0; i < dataList.size(); i++) {
                setItemChecked(i, mode == 1);
            }
        }
    }

    public List<GetNotSignBean.HarmlessDataListBean> getCheckedItems() {
        List<GetNotSignBean.HarmlessDataListBean> checked = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Each check reads the preference once per row, so the cost grows with the list size.
            if (isItemChecked(i)) {
                checked.add(dataList.get(i));
            }
        }
        return checked;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the RecyclerView's
        // layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jieshou_sign_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvItemWuDetailDate.setText(dataList.get(position).getBILLCODE());
        holder.tvItemWuDetailDanju.setText(dataList.get(position).getFARMNAME());
        // Appending "" turns the quantity into text whatever its type; if an int were passed
        // directly, setText would treat it as a string resource id.
        holder.tvItemWuDetailSiwang.setText(dataList.get(position).getDISPOSEQTY() + "");
        // Without a listener, rows get no click handler; the position captured below is the one
        // from this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        // A row that already has an entry, from an earlier bind, a tap or setMode, shows that
        // entry.
        if (checkedItems.indexOfKey(position) >= 0) {
            holder.checkItemWuDetail.setChecked(isItemChecked(position));
        } else if (PreferenceUtil.getString2("danju", context) != null&& PreferenceUtil.getString2("danju", context).length()>0){
            Log.i("qwe",PreferenceUtil.getString2("danju", context));
                if (PreferenceUtil.getString2("danju", context).contains(dataList.get(position).getBILLCODE())){
                    holder.checkItemWuDetail.setChecked(true);
                    setItemChecked(position, true);
                }else {
                    setItemChecked(position, false);
                    holder.checkItemWuDetail.setChecked(false);
                }
            // The activity's select-all box follows whether every row is checked. context must be
            // a JieshouChuliDetailActivity or the cast fails.
            if (getCheckedItems().size() == dataList.size()) {
                ((JieshouChuliDetailActivity) context).allSelected = true;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
            } else {
                ((JieshouChuliDetailActivity) context).allSelected = false;
                ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
            }
        }else{
            // First bind with no saved selection: every row starts checked, and that state is
            // stored.
            setItemChecked(position, true);
            holder.checkItemWuDetail.setChecked(true);
        }
        holder.checkItemWuDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping back to mode 0 keeps a later bind from re-applying select-all or
                // select-none over this single choice.
                mode = 0;
                // The CheckBox has already flipped its own display, so only the stored entry is
                // toggled here.
                if (isItemChecked(position))
                    setItemChecked(position, false);
                else
                    setItemChecked(position, true);

                Log.i("qwe",getCheckedItems().size()+ "==========" +dataList.size());
                // Example: with 5 rows of which 4 are checked, 4 != 5, so select-all is cleared;
                // checking the fifth row sets it again.
                if (getCheckedItems().size() == dataList.size()) {
                    ((JieshouChuliDetailActivity) context).allSelected = true;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
                } else {
                    ((JieshouChuliDetailActivity) context).allSelected = false;
                    ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
                }
            }
        });
        // This listener sets both the stored entry and the box explicitly, because its own click
        // on the layout does not change the box.
        holder.checkItemWuDetail1.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             mode = 0;
                                                             if (isItemChecked(position)) {
                                                                 setItemChecked(position, false);
                                                                 holder.checkItemWuDetail.setChecked(false);
                                                             } else {
                                                                 setItemChecked(position, true);
                                                                 holder.checkItemWuDetail.setChecked(true);
                                                             }

                                                             if (getCheckedItems().size() == dataList.size()) {
                                                                 ((JieshouChuliDetailActivity) context).allSelected = true;
                                                                 ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);
                                                             } else {
                                                                 ((JieshouChuliDetailActivity) context).allSelected = false;
                                                                 ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
                                                             }
                                                         }
                                                     }

        );
        // This runs after the branches above, so an active mode overrides whatever they set; every
        // bound row shows the progress dialog again and queues its dismissal half a second later.
        if (mode == 1) {
            //全选
            DialogUtil.showProgress(context, "加载中,请稍后...");
            holder.checkItemWuDetail.setChecked(true);
            setItemChecked(position, true);
            ((JieshouChuliDetailActivity) context).allSelected = true;
            ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(true);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DialogUtil.dismissProgress();
                }
            }, 500);
        } else if (mode == 2) {
            //全不选
            DialogUtil.showProgress(context, "加载中,请稍后...");
            ((JieshouChuliDetailActivity) context).allSelected = false;
            ((JieshouChuliDetailActivity) context).tvWuDetailAll.setChecked(false);
            holder.checkItemWuDetail.setChecked(false);
            setItemChecked(position, false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DialogUtil.dismissProgress();
                }
            }, 500);
        }
        // Binding the last row queues one more dismissal, 500 ms later.
        if (position == dataList.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    DialogUtil.dismissProgress();
                }
            }, 500);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static inner holder; ButterKnife fills its five annotated fields from the row view in
     * the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_wu_detail_date)
        TextView tvItemWuDetailDate;
        @Bind(R.id.tv_item_wu_detail_danju)
        TextView tvItemWuDetailDanju;
        @Bind(R.id.tv_item_wu_detail_siwang)
        TextView tvItemWuDetailSiwang;
        @Bind(R.id.check_item_wu_detail)
        CheckBox checkItemWuDetail;
        @Bind(R.id.check_item_wu_detail_1)
        RelativeLayout checkItemWuDetail1;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
