/*
 * Binds each policy record from the server list into one row and decides which of two buttons the
 * row shows. The row shows the insured name, insured quantity, insurance type, a binding icon,
 * animal type, code, count and address. Type and animal names come from lookups in the Constant
 * arrays and Constant.insAnimal. Button visibility depends on the stored OuType, IsSowRegion and
 * IsCanUseQRCode preferences plus fields of the record. Both buttons open
 * AllotmentEarMarkRecordActivity with the same four extras, built from the record at the bound
 * position.
 */
package com.drarivia.yz365.function.distribution;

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
import com.drarivia.yz365.function.YuBaoDan.activity.AllotmentEarMarkRecordActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

public class DistributionAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The constructor keeps this reference rather than a copy, and click handlers index into it
     * with the position captured at bind time, so its order and size must not change while rows
     * are shown.
     */
    private List<ResultGetList.DataBean> dataList;

    public DistributionAdapter(Context context, List<ResultGetList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_distribution, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders and there is a
        // single view type.
        bindItem((ItemHolder)holder,position);
    }

    public void bindItem(ItemHolder holder, final int position){

        ResultGetList.DataBean item = dataList.get(position);
        final int totalNumber=item.getINSUREDQTY();
        final int luoqianNumber=item.getDROWQTY();
        // canassign holds the record's ANIMALTYPE, not its IsCanAssign flag; it is matched against
        // animal ids, compared with 7 and sent as the animaltype extra.
        final int canassign=item.getANIMALTYPE();
        int insuranceType = item.getINSOUTYPE();
        String insuranceCode = item.getINSURANCECODE();
        holder.nameText.setText(item.getINSUREDNAME());
        holder.numberText.setText(String.valueOf(totalNumber));

        // Linear scan of parallel arrays: if several entries match, the last wins; if none
        // matches, the recycled holder keeps its earlier text.
        for (int i=0;i<Constant.insuranceNumber.length;i++){
            if (insuranceType == Constant.insuranceNumber[i]){
                holder.whereText.setText(Constant.insurance[i]);
            }
        }

        // Values other than 0 or 1 leave whatever icon a recycled holder already had.
        if (item.getIsBindUnifiedCode()==0){
            Drawable drawable = context.getResources().getDrawable(R.drawable.nohaveinfo);
            // setCompoundDrawables draws using the drawable's own bounds, so without explicit
            // bounds the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.whereText.setCompoundDrawables(null, null, drawable, null);
        }else if (item.getIsBindUnifiedCode()==1){
            Drawable drawable = context.getResources().getDrawable(R.drawable.haveinfo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.whereText.setCompoundDrawables(null, null, drawable, null);
        }

        if (Constant.insAnimal != null){
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                // Each id is parsed per comparison; a non-numeric id throws NumberFormatException
                // during binding.
                if (Integer.parseInt(Constant.insAnimal.get(i).getId()) == canassign){
                    holder.animalTypeText.setText(Constant.insAnimal.get(i).getName());
                }
            }
        }

        // Empty, null and the literal text "null" are all treated as no code and shown as 无.
        if (TextUtils.isEmpty(insuranceCode) || insuranceCode.equals("null")) {
            holder.codeText.setText("无");
        } else {
            holder.codeText.setText(insuranceCode);
        }

        holder.haveNumberText.setText(String.valueOf(luoqianNumber));
        // Village is appended to the town name with no separator; an empty or null village adds
        // nothing.
        holder.addressText.setText(dataList.get(position).getTOWNNAME()+(TextUtils.isEmpty(dataList.get(position).getVillage())?"":dataList.get(position).getVillage()));

        int usertype=item.getINSUREDUSERTYPE();

        // OuType must be stored as a numeric string, otherwise parseInt throws here on every bind.
        int ouTypeCache=Integer.parseInt(PreferenceUtil.getString2("OuType",context));
        // Example: OuType 12, animal type 7, IsSowRegion true, user type 1, 0 counted → allotment
        // visible, record hidden; the same with 5 counted → record visible, allotment hidden.
        if(ouTypeCache>10){
            if((canassign==7&&PreferenceUtil.getBoolean2(context,"IsSowRegion",false ))|| PreferenceUtil.getBoolean2(context,"IsCanUseQRCode",false )){

                //查是扫码
                holder.allotmentButton.setVisibility(View.VISIBLE);
                // User type 2 never gets either button in this branch.
                if(usertype==2){
                    holder.recordButton.setVisibility(View.GONE);
                    holder.allotmentButton.setVisibility(View.GONE);
                }else{
                    // With a zero count the allotment button stays visible from above and only
                    // record is hidden.
                    if(luoqianNumber==0){
                        holder.recordButton.setVisibility(View.GONE);
                    }else{
                        holder.allotmentButton.setVisibility(View.GONE);
                        holder.recordButton.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                //查不是扫码
                holder.allotmentButton.setVisibility(View.GONE);
                holder.recordButton.setVisibility(View.VISIBLE);
                if(usertype==2){
                    holder.recordButton.setVisibility(View.GONE);
                }
            }
        }else{
            // OuType of 10 or less applies the count rule without checking any preference.
            if(usertype==2){
                holder.allotmentButton.setVisibility(View.GONE);
                holder.recordButton.setVisibility(View.GONE);
            }else{
                if(luoqianNumber==0){
                    holder.allotmentButton.setVisibility(View.VISIBLE);
                    holder.recordButton.setVisibility(View.GONE);
                }else{
                    holder.allotmentButton.setVisibility(View.GONE);
                    holder.recordButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after all visibility rules, so clause 41 hides both buttons whatever was decided
        // above.
        if (dataList.get(position).getINSURANCECLAUSE() == 41) {
            holder.recordButton.setVisibility(View.GONE);
            holder.allotmentButton.setVisibility(View.GONE);
        }

        // Listeners are set on every bind because holders are recycled and would otherwise keep a
        // previous row's position.
        setClickListeners(holder, position, totalNumber, canassign);

    }

    /**
     * Both buttons start the same activity with identical extras; only which one is visible
     * differs.
     */
    private void setClickListeners (ItemHolder holder, final int position, final int totalNumber, final int canassign) {
        holder.allotmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转分配页面
                Intent intent = new Intent(context,AllotmentEarMarkRecordActivity.class);
                // AccountID and canassign are read from the list when clicked, while insuredqty
                // and animaltype were fixed at bind time.
                intent.putExtra("AccountID",dataList.get(position).getID());
                intent.putExtra("canassign",dataList.get(position).getIsCanAssign());
                intent.putExtra("insuredqty",totalNumber);
                intent.putExtra("animaltype",canassign);
                context.startActivity(intent);
            }
        });

        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AllotmentEarMarkRecordActivity.class);
                intent.putExtra("AccountID",dataList.get(position).getID());
                intent.putExtra("canassign",dataList.get(position).getIsCanAssign());
                intent.putExtra("insuredqty",totalNumber);
                intent.putExtra("animaltype",canassign);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up each child view once per inflated row so binding does no findViewById calls.
     */
    static class ItemHolder extends RecyclerView.ViewHolder{
        private TextView whereText;
        private TextView codeText;
        private TextView nameText;
        private TextView animalTypeText;
        private TextView numberText;
        private TextView haveNumberText;
        private Button allotmentButton;
        private Button recordButton;
        private TextView addressText;
        public ItemHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View v) {
            whereText = v.findViewById(R.id.tv_item_distribution_where);
            codeText = v.findViewById(R.id.tv_item_distribution_code);
            nameText = v.findViewById(R.id.tv_item_distribution_name);
            animalTypeText = v.findViewById(R.id.tv_item_distribution_animalType);
            numberText = v.findViewById(R.id.tv_item_distribution_number);
            haveNumberText = v.findViewById(R.id.tv_item_distribution_have_number);
            allotmentButton = v.findViewById(R.id.btn_item_distribution_allotment);
            recordButton = v.findViewById(R.id.btn_item_distribution_record);
            addressText = v.findViewById(R.id.tv_item_yuchengbao_address);
        }
    }

}
