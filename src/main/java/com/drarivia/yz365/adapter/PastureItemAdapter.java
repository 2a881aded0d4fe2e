/*
 * Supplies rows for an adapter-backed list view from pasture records plus a parallel list of
 * address strings, masking ID numbers and telephone numbers before showing them. getView reuses a
 * recycled row when one is offered, finding its holder in the view's tag, and otherwise inflates
 * item_pasture and stores a new holder there. It then fills the name, address, masked ID and
 * masked phone for the requested position.
 */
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
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.utils.TextMaskUtils;

import java.util.List;

public class PastureItemAdapter extends BaseAdapter {
    List<PastureListBean.DataBean> pastures;
    /**
     * Read at the same index as pastures, so it must hold at least as many entries as
     * pastures.size().
     */
    List<String> addresses;
    Context context;
    /**
     * Holds only the holder used by the most recent getView call; every call overwrites it.
     */
    ViewHolder viewHolder;

    @Override
    public int getCount() {
        return pastures.size();
    }

    @Override
    public Object getItem(int position) {
        return pastures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pasture, null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemPasture.setText(pastures.get(position).getFarmName());
        viewHolder.tvItemPastureAddress.setText(addresses.get(position));

        // A null or empty ID sets empty text. Clearing is needed because a recycled row would
        // otherwise keep the previous record's ID.
        if (pastures.get(position).getNoID() != null && pastures.get(position).getNoID().length() > 0) {
            viewHolder.tvItemPastureNoid.setText(TextMaskUtils.maskIdNumber(pastures.get(position).getNoID()));
        } else {
            viewHolder.tvItemPastureNoid.setText("");
        }
        // The phone field follows the same clearing rule. Non-empty numbers go through
        // TextMaskUtils.mask with the arguments 3 and 4.
        if (pastures.get(position).getTelephone() != null && pastures.get(position).getTelephone().length() > 0) {
            viewHolder.tvItemPasturePhone.setText(TextMaskUtils.mask(pastures.get(position).getTelephone(),3,4));
        } else {
            viewHolder.tvItemPasturePhone.setText("");
        }
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.tv_item_pasture)
        TextView tvItemPasture;
        @Bind(R.id.tv_item_pasture_address)
        TextView tvItemPastureAddress;
        @Bind(R.id.tv_item_pasture_noid)
        TextView tvItemPastureNoid;
        @Bind(R.id.tv_item_pasture_phone)
        TextView tvItemPasturePhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
