/*
 * Binds each record of a list into a row showing the insured name, insured quantity, drawn
 * quantity, insurance code, a place label and an animal type name, and decides which of two
 * buttons to show. Labels come from shared tables in Constant: the parallel arrays insuranceNumber
 * and insurance for the place, and the insAnimal list for the animal type. onBindViewHolder fills
 * the row, then setButtonListeners attaches click handlers that open
 * AllotmentEarMarkRecordActivity2 with extras taken from that record.
 */
package com.drarivia.yz365.function.haireartag.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.haireartag.activity.AllotmentEarMarkRecordActivity2;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

public class DistributionAdapter2 extends RecyclerView.Adapter<DistributionAdapter2.DistributionHolder> {

    private List<ResultGetList.DataBean> beans;
    private Context context;

    public DistributionAdapter2(Context context, List<ResultGetList.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public DistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistributionHolder(LayoutInflater.from(context).inflate(R.layout.item_distribution, parent, false));
    }

    @Override
    public void onBindViewHolder(DistributionHolder holder, int position) {
        final int finalPosition = position;
        ResultGetList.DataBean bean = beans.get(finalPosition);
        final int insuredqty = bean.getINSUREDQTY();
        final int drowqty = bean.getDROWQTY();
        final int animaltype = bean.getANIMALTYPE();
        int insoutype = bean.getINSOUTYPE();
        String name = bean.getINSURANCECODE();
        holder.nameText.setText(bean.getINSUREDNAME());
        holder.numberText.setText(String.valueOf(insuredqty));
        // Scans the parallel arrays for the INSOUTYPE code and shows the label at the same index.
        // If several entries match, the last one wins. If none matches, the text from an earlier
        // bind stays.
        for (int j = 0; j < Constant.insuranceNumber.length; j++) {
            if (insoutype == Constant.insuranceNumber[j]) {
                holder.whereText.setText(Constant.insurance[j]);
            }
        }
        // A value of 0 puts the nohaveinfo icon to the right of the place text and 1 puts the
        // haveinfo icon; any other value keeps the icon from the previous bind. setBounds is
        // needed because setCompoundDrawables uses the bounds as given rather than the drawable's
        // intrinsic size.
        if (bean.getIsBindUnifiedCode() == 0) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.nohaveinfo);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.whereText.setCompoundDrawables(null, null,
                    nav_up, null);
        } else if (bean.getIsBindUnifiedCode() == 1) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.haveinfo);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            holder.whereText.setCompoundDrawables(null, null,
                    nav_up, null);
        }

        if (Constant.insAnimal != null) {
            for (int j = 0; j < Constant.insAnimal.size(); j++) {
                // Each id is parsed as an int, so a non-numeric id throws NumberFormatException.
                // When no id matches, the earlier text stays.
                if (Integer.parseInt(Constant.insAnimal.get(j).getId()) == animaltype) {
                    holder.animalTypeText.setText(Constant.insAnimal.get(j).getName());
                }
            }
        }
        // The literal text "null" is treated like an empty code and shows 无.
        if (!TextUtils.isEmpty(name) && !name.equals("null")) {
            holder.codeText.setText(name);
        } else {
            holder.codeText.setText("无");
        }
        holder.haveNumberText.setText(String.valueOf(drowqty));
        // User type 2 hides both buttons. Otherwise a drawn quantity of 0 offers allotment and any
        // other quantity offers the record view. For example, type 1 with DROWQTY 5 shows only the
        // record button.
        if (bean.getINSUREDUSERTYPE() == 2) {
            holder.allotmentButton.setVisibility(View.GONE);
            holder.recordButton.setVisibility(View.GONE);
        } else if (drowqty == 0) {
            holder.allotmentButton.setVisibility(View.VISIBLE);
            holder.recordButton.setVisibility(View.GONE);
        } else {
            holder.allotmentButton.setVisibility(View.GONE);
            holder.recordButton.setVisibility(View.VISIBLE);
        }
        // Clause 41 hides both buttons after the rule above, whatever that rule chose. For
        // example, DROWQTY 0 with clause 41 shows neither button.
        if (beans.get(position).getINSURANCECLAUSE() == 41) {
            holder.recordButton.setVisibility(View.GONE);
            holder.allotmentButton.setVisibility(View.GONE);
        }
        setButtonListeners(holder, finalPosition, insuredqty, animaltype);
    }

    /**
     * Both buttons open the same activity with the same five extras. The record is read again from
     * beans at click time using the position captured at bind, while insuredqty and animaltype
     * keep the values read at bind.
     */
    private void setButtonListeners(final DistributionHolder holder, final int finalPosition, final int insuredqty, final int animaltype) {
        holder.allotmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllotmentEarMarkRecordActivity2.class);
                intent.putExtra("AccountID", beans.get(finalPosition).getID());
                intent.putExtra("canassign", beans.get(finalPosition).getIsCanAssign());
                intent.putExtra("insuredqty", insuredqty);
                intent.putExtra("animaltype", animaltype);
                intent.putExtra("insuredname", beans.get(finalPosition).getINSUREDNAME());
                context.startActivity(intent);
            }
        });
        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllotmentEarMarkRecordActivity2.class);
                intent.putExtra("AccountID", beans.get(finalPosition).getID());
                intent.putExtra("canassign", beans.get(finalPosition).getIsCanAssign());
                intent.putExtra("insuredqty", insuredqty);
                intent.putExtra("animaltype", animaltype);
                intent.putExtra("insuredname", beans.get(finalPosition).getINSUREDNAME());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Finds the row's views once per inflated layout so that later binds reuse them.
     */
    static class DistributionHolder extends RecyclerView.ViewHolder {

        private TextView whereText;
        private TextView codeText;
        private TextView nameText;
        private TextView animalTypeText;
        private TextView numberText;
        private TextView haveNumberText;
        private Button allotmentButton;
        private Button recordButton;

        public DistributionHolder(View itemView) {
            super(itemView);
            whereText = itemView.findViewById(R.id.tv_item_distribution_where);
            codeText = itemView.findViewById(R.id.tv_item_distribution_code);
            nameText = itemView.findViewById(R.id.tv_item_distribution_name);
            animalTypeText = itemView.findViewById(R.id.tv_item_distribution_animalType);
            numberText = itemView.findViewById(R.id.tv_item_distribution_number);
            haveNumberText = itemView.findViewById(R.id.tv_item_distribution_have_number);
            allotmentButton = itemView.findViewById(R.id.btn_item_distribution_allotment);
            recordButton = itemView.findViewById(R.id.btn_item_distribution_record);
        }
    }

}
