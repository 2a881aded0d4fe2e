/*
 * Binds each loss-assessment bean to a row of eight text views and puts a fixed Chinese label
 * before every value. The list is held by reference and its size is the row count. No click
 * handling is attached to rows.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultDingSunList;
import com.drarivia.yz365.R;

import java.util.List;

/**
 * Rows of the loss-assessment confirmation list: report code, insured, farm, phone, survey date,
 * disposed and paid quantities, claim amount and whether the assessment is confirmed.
 */
public class TaiBaoDingSunListAdapter extends RecyclerView.Adapter<TaiBaoDingSunListAdapter.ViewHolder> {
    private Context context;
    private List<ResultDingSunList.DataBean> dataList;

    public TaiBaoDingSunListAdapter(Context context, List<ResultDingSunList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tai_bao_ding_sun, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultDingSunList.DataBean bean = dataList.get(position);
        // Concatenation turns a null field into the text "null" after its label.
        holder.reportCode.setText("报案号：" + bean.getReportCode());
        holder.insuredName.setText("被保险人：" + bean.getInsuredName());
        holder.farmName.setText("养殖场：" + bean.getFarmName());
        holder.telephone.setText("电话：" + bean.getTelephone());
        holder.surveyDate.setText("查勘日期：" + bean.getSurveyDate());
        // Both quantities share one view, separated by two spaces: disposed 5 and paid 3 show as
        // "处理数量：5  赔付数量：3".
        holder.qty.setText("处理数量：" + bean.getDisposeQty() + "  赔付数量：" + bean.getPayforQty());
        holder.claimAmount.setText("定损金额：" + bean.getClaimAmount());
        // Only the value 1 shows 已确认; 0 or any other value shows 未确认.
        holder.state.setText(bean.getDingSunQueRenState() == 1 ? "已确认" : "未确认");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView reportCode, insuredName, farmName, telephone, surveyDate, qty, claimAmount, state;

        /**
         * Views are looked up once per holder, so rebinding does not search the row again.
         */
        ViewHolder(View view) {
            super(view);
            reportCode = (TextView) view.findViewById(R.id.tv_report_code);
            insuredName = (TextView) view.findViewById(R.id.tv_insured_name);
            farmName = (TextView) view.findViewById(R.id.tv_farm_name);
            telephone = (TextView) view.findViewById(R.id.tv_telephone);
            surveyDate = (TextView) view.findViewById(R.id.tv_survey_date);
            qty = (TextView) view.findViewById(R.id.tv_qty);
            claimAmount = (TextView) view.findViewById(R.id.tv_claim_amount);
            state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
