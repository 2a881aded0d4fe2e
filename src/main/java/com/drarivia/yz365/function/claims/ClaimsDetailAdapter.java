/*
 * Supplies ClaimsDetailActivity's RecyclerView with one card per claim row. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate a row and fill its texts
 * from the list passed in at construction. That list is read live, so rows the owner adds later
 * show up once it notifies the adapter. Tapping a row's detail area starts ClaimsRecordActivity
 * for that row's insurance id.
 */
package com.drarivia.yz365.function.claims;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.ClaimsListBean;

import java.util.List;

public class ClaimsDetailAdapter extends RecyclerView.Adapter {
    List<ClaimsListBean.DataBean.RowsBean> rows;
    Context context;

    public ClaimsDetailAdapter(List<ClaimsListBean.DataBean.RowsBean> rows, Context context) {
        this.rows = rows;
        this.context = context;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout parameters suited to the
        // RecyclerView. The RecyclerView itself attaches the view.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_claims, parent, false));
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        // A null or empty insurance code shows only the label. The other fields are shown as
        // returned, with a count suffix or a currency prefix added.
        holder.tvItemClaimsCode.setText("保单号：" + (TextUtils.isEmpty(rows.get(position).getINSURANCECODE()) ? "" : rows.get(position).getINSURANCECODE()));
        holder.tvItemClaimsName.setText(rows.get(position).getINSUREDNAME());
        holder.tvItemClaimsNumber.setText(rows.get(position).getINSUREDQTY() + "头");
        holder.tvItemClaimsMoney.setText("￥" + rows.get(position).getINSURANCEMONEY());
        holder.tvItemClaimsDeath.setText(rows.get(position).getDEATHRATE());
        holder.tvItemClaimsPfl.setText(rows.get(position).getPAYRATE());
        // Removes a midnight time suffix from both ends of the range, so a value like "<date>
        // 00:00:00" displays as the date alone. Any other time part is kept.
        holder.tvItemClaimsDate.setText(rows.get(position).getINSUREDSTARTDATE().replace(" 00:00:00", "")
                +"至"+ rows.get(position).getINSUREDENDDATE().replace(" 00:00:00", ""));
        holder.tvItemClaimsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra key "insId" matches the one ClaimsRecordActivity reads. The row is
                // looked up by the position captured at bind time.
                Intent intent = new Intent(context,ClaimsRecordActivity.class);
                intent.putExtra("insId",rows.get(position).getINSURANCEID());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindHolder((MyViewHolder) holder, position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_claims_code)
        TextView tvItemClaimsCode;
        @Bind(R.id.rel_claims_detail)
        RelativeLayout tvItemClaimsDetail;
        @Bind(R.id.tv_item_claims_name)
        TextView tvItemClaimsName;
        @Bind(R.id.tv_item_claims_number)
        TextView tvItemClaimsNumber;
        @Bind(R.id.tv_item_claims_money)
        TextView tvItemClaimsMoney;
        @Bind(R.id.tv_item_claims_death)
        TextView tvItemClaimsDeath;
        @Bind(R.id.tv_item_claims_date)
        TextView tvItemClaimsDate;
        @Bind(R.id.tv_item_claims_pfl)
        TextView tvItemClaimsPfl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
