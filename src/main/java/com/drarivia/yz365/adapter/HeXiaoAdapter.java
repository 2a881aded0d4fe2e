/*
 * Shows one HeXiaoBean per RecyclerView row: its ear mark and state, followed by either farm and
 * town or a message. The state text decides which. The exact state "能核销" shows the farm and town
 * rows and fills in fixed default text when either value is null; any other state shows only the
 * message row. getEarmarks returns every bean's ear mark in list order, nulls included.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.HeXiaoBean;

import java.util.ArrayList;
import java.util.List;

public class HeXiaoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HeXiaoBean> beans;

    public HeXiaoAdapter(Context context, List<HeXiaoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HeXiaoAdapter.HeXiaoViewHolder) holder, position);
    }


    /**
     * Looks up all eight views once per inflated row, so bindItem only has to set text and
     * visibility.
     */
    static class HeXiaoViewHolder extends RecyclerView.ViewHolder {

        TextView earmarkText;
        TextView stateText;
        TextView farmText;
        TextView townText;
        TextView messageText;
        LinearLayout farmLayout;
        LinearLayout townLayout;
        LinearLayout messageLayout;

        public HeXiaoViewHolder(View itemView) {
            super(itemView);
            earmarkText = (TextView) itemView.findViewById(R.id.tv_earmark_item_hexiao);
            stateText = (TextView) itemView.findViewById(R.id.tv_state_item_hexiao);
            farmText = (TextView) itemView.findViewById(R.id.tv_farm_item_hexiao);
            townText = (TextView) itemView.findViewById(R.id.tv_town_item_hexiao);
            messageText = (TextView) itemView.findViewById(R.id.tv_msg_item_hexiao);
            farmLayout = (LinearLayout) itemView.findViewById(R.id.ll_farm_item_hexiao);
            townLayout = (LinearLayout) itemView.findViewById(R.id.ll_town_item_hexiao);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.ll_msg_item_hexiao);
        }
    }

    public HeXiaoAdapter.HeXiaoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with false applies the RecyclerView's layout parameters to the row
        // root without attaching it.
        View earmarkView = inflater.inflate(R.layout.item_hexiao, parent, false);
        return new HeXiaoAdapter.HeXiaoViewHolder(earmarkView);
    }

    public void bindItem(HeXiaoAdapter.HeXiaoViewHolder holder, int position) {
        holder.earmarkText.setText(beans.get(position).getEarmark());
        String state = beans.get(position).getState();
        holder.stateText.setText(state);
        String farm = beans.get(position).getFarm();
        String town = beans.get(position).getTown();
        String message = beans.get(position).getMessage();

        // state must not be null, because equals is called on it; the match is exact, so extra
        // spaces or different wording fall to the message branch.
        if (state.equals("能核销")) {
            // Each branch sets all three layouts, so a recycled row never keeps the layout from
            // the other branch.
            holder.farmLayout.setVisibility(View.VISIBLE);
            holder.townLayout.setVisibility(View.VISIBLE);
            holder.messageLayout.setVisibility(View.GONE);
            // Only null gets the placeholder text; an empty string is shown as it is.
            if (farm == null) {
                holder.farmText.setText("未命名");
            } else {
                holder.farmText.setText(farm);
            }
            if (town == null) {
                holder.townText.setText("未获得");
            } else {
                holder.townText.setText(town);
            }
        } else {
            holder.farmLayout.setVisibility(View.GONE);
            holder.townLayout.setVisibility(View.GONE);
            holder.messageLayout.setVisibility(View.VISIBLE);
            // A null message leaves the text view empty, since TextView treats null text as empty.
            holder.messageText.setText(message);
        }
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Builds a new list on each call with one entry per bean in order; an empty bean list gives an
     * empty list.
     */
    public List<String> getEarmarks() {

        List<String> earmarks = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            String earmark = beans.get(i).getEarmark();
            earmarks.add(earmark);
        }
        return earmarks;
    }

}
