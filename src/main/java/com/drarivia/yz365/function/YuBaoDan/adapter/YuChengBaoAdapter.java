/*
 * Shows a RecyclerView list of ResultGetList.DataBean records with the insured name, quantities,
 * insurance code, end date, animal type and user-type label. Each row's background is chosen from
 * the record's status string. Five action buttons are shown or hidden from the stored OuType
 * preference, two region flags, the record's user type and its DROWQTY. onCreateViewHolder
 * delegates to createHolder. onBindViewHolder delegates to bindItem, which calls
 * bindInsuranceInfo, then sets button visibility, then bindClickListeners; each button starts an
 * activity with record fields as extras. PreferenceUtil values and Constant.insAnimal are read
 * again on every bind.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.drarivia.yz365.function.YuBaoDan.activity.InfoRegisterActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.LianBaoHuActivity;
import com.drarivia.yz365.function.claims.ClaimsDetailActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.APITypeUtils;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

public class YuChengBaoAdapter
extends RecyclerView.Adapter<YuChengBaoAdapter.YuChengBaoHolder>
{
    private Context context;
    /**
     * Held by reference, not copied; the edit, allotment, lbh and record listeners call
     * dataList.get(position) when clicked, so they read the list as it is at click time.
     */
    private List<ResultGetList.DataBean> dataList;

    public YuChengBaoAdapter(Context context,
                             List<ResultGetList.DataBean> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    public YuChengBaoHolder createHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the parent for layout parameters but does not attach, because RecyclerView
        // attaches the view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_yuchengbao, parent, false);

        return new YuChengBaoHolder(convertView);
    }

    /**
     * Looks up all row views once per inflated row so that binding only sets their contents.
     */
    static class YuChengBaoHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView numberText;
        private TextView biaoNumberText;
        private TextView limitText;
        private TextView codeText;
        private TextView typeText;
        private Button lpButton;
        private Button editButton;
        private Button allotmentButton;
        private Button lbhButton;
        private Button recordButton;
        private TextView animalTypeText;


        public YuChengBaoHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_name);
            numberText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_number);
            biaoNumberText = (TextView) itemView.findViewById(R.id.tv_item_biao_number);
            limitText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_limit);
            codeText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_code);
            typeText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_type);
            lpButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_lp);
            editButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_edit);
            allotmentButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_allotment);
            lbhButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_lbh);
            recordButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_record);
            animalTypeText = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_animalType);
        }
    }

    /**
     * Every branch of the visibility logic below sets all five buttons (lp, edit, allotment, lbh,
     * record), so a recycled row never keeps visibility left over from a previous record.
     */
    public void bindItem(final YuChengBaoHolder helper, final int position) {
        final ResultGetList.DataBean bean = dataList.get(position);
        helper.nameText.setText(dataList.get(position).getINSUREDNAME());
        int animalType = dataList.get(position).getANIMALTYPE();
        int insuredQty = bean.getINSUREDQTY();
        helper.numberText.setText(String.valueOf(insuredQty));
        int droQty = bean.getDROWQTY();
        helper.biaoNumberText.setText(String.valueOf(droQty));
        String insuranceCode = dataList.get(position).getINSURANCECODE();
        String insuredEndDate = dataList.get(position).getINSUREDENDDATE();
        final int userType = dataList.get(position).getINSUREDUSERTYPE();
        // The isEmpty check runs first, so getStatus() is never null when equals is called. Four
        // known status strings map to bg0 through bg3, and an empty or unrecognised status gets
        // bg4.
        if (TextUtils.isEmpty(bean.getStatus())) {
            helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
        }else {
            if (bean.getStatus().equals("待完善")) {
                helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg0));
            }else if (bean.getStatus().equals("有效")){
                helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg1));
            }else if (bean.getStatus().equals("过期")){
                helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg2));
            }else if (bean.getStatus().equals("未起效")){
                helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg3));
            }else {
                helper.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
            }
        }

        bindInsuranceInfo(helper, animalType, insuranceCode, insuredEndDate, userType);

        // OuType is stored as a string and parsed on every bind; a non-numeric value makes
        // parseInt throw NumberFormatException.
        int outType = Integer.parseInt(PreferenceUtil.getString2("OuType", context));
        // 按机构类型和地区设置决定各按钮的显示
        if (outType > 10) {
            // Because && binds tighter than ||, this reads (animalType == 7 && IsSowRegion) ||
            // IsCanUseQRCode; for example, animalType 3 with IsCanUseQRCode true still takes this
            // branch.
            if (animalType == 7 && PreferenceUtil.getBoolean2(context, "IsSowRegion", false) || PreferenceUtil.getBoolean2(context, "IsCanUseQRCode", false)) {
                // Allotment is first made visible, and the later steps hide it again for user type
                // 2 or a nonzero DROWQTY. It stays visible only when the user type is not 2 and
                // DROWQTY is 0.
                helper.allotmentButton.setVisibility(View.VISIBLE);
                helper.lpButton.setVisibility(View.VISIBLE);
                if (userType == 2) {
                    helper.lbhButton.setVisibility(View.VISIBLE);
                    helper.recordButton.setVisibility(View.GONE);
                    helper.editButton.setVisibility(View.GONE);
                    helper.allotmentButton.setVisibility(View.GONE);
                } else {
                    helper.editButton.setVisibility(View.VISIBLE);
                    helper.lbhButton.setVisibility(View.GONE);
                    // With DROWQTY 0, allotment stays visible and record is hidden; otherwise the
                    // two are swapped.
                    if (droQty == 0) {
                        helper.recordButton.setVisibility(View.GONE);
                    }else {
                        helper.allotmentButton.setVisibility(View.GONE);
                        helper.recordButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                helper.allotmentButton.setVisibility(View.GONE);
                helper.lpButton.setVisibility(View.GONE);
                // Record is shown here by default and then hidden again when the user type is 2.
                helper.recordButton.setVisibility(View.VISIBLE);

                if (userType == 2) {
                    helper.lbhButton.setVisibility(View.VISIBLE);
                    helper.recordButton.setVisibility(View.GONE);
                    helper.editButton.setVisibility(View.GONE);
                } else {
                    helper.editButton.setVisibility(View.VISIBLE);
                    helper.lbhButton.setVisibility(View.GONE);
                }
            }
        } else {
            // When OuType is 10 or less, lp and edit are always hidden. The lbh button appears
            // only for user type 2, and otherwise DROWQTY picks between allotment (0) and record
            // (nonzero).
            helper.editButton.setVisibility(View.GONE);
            helper.lpButton.setVisibility(View.GONE);
            if (userType == 2) {
                helper.lbhButton.setVisibility(View.VISIBLE);
                helper.allotmentButton.setVisibility(View.GONE);
                helper.recordButton.setVisibility(View.GONE);
            } else {
                helper.lbhButton.setVisibility(View.GONE);
                if (droQty == 0) {
                    helper.allotmentButton.setVisibility(View.VISIBLE);
                    helper.recordButton.setVisibility(View.GONE);
                }else {
                    helper.allotmentButton.setVisibility(View.GONE);
                    helper.recordButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // The lp listener is set here rather than in bindClickListeners. It uses the bean and
        // userType captured at bind time instead of rereading dataList on click.
        bindClickListeners(helper, position, insuredQty, animalType);
        helper.lpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toClaimsDetail = new Intent(context, ClaimsDetailActivity.class);
                toClaimsDetail.putExtra("insID",bean.getID());
                toClaimsDetail.putExtra("insType", userType);
                // Passes the raw OuType string, not the parsed int.
                toClaimsDetail.putExtra("outype", PreferenceUtil.getString2("OuType", context));
                context.startActivity(toClaimsDetail);
            }
        });
    }

    private void bindInsuranceInfo(YuChengBaoHolder helper, int animalType, String insuranceCode, String insuredEndDate, int type) {
        if (Constant.insAnimal != null) {
            // The loop does not break, so if several entries share an id the last match sets the
            // text. If none matches, or insAnimal is null, the text is left unchanged. A
            // non-numeric id makes parseInt throw.
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (Integer.parseInt(Constant.insAnimal.get(i).getId()) == animalType)
                    helper.animalTypeText.setText(Constant.insAnimal.get(i).getName());
            }
        }
        // The literal string "null" is treated like an empty value. A value of the form
        // yyyy-MM-ddTHH:mm:ss shows only the part before the first T. Values without a T get a
        // fixed placeholder.
        if (!TextUtils.isEmpty(insuredEndDate) && !insuredEndDate.equals("null") && insuredEndDate.contains("T")) {
            String[] subEndDate = insuredEndDate.split("T");
            helper.limitText.setText("" + subEndDate[0]);
        }else {
            helper.limitText.setText("无");
        }

        // Both branches set the text, size, colour and background, so a recycled row is fully
        // reset whether or not the record has a code.
        if (!TextUtils.isEmpty(insuranceCode) && !insuranceCode.equals("null")) {
            helper.codeText.setText("" + insuranceCode);
            helper.codeText.setTextSize(17);
            helper.codeText.setTextColor(context.getResources().getColor(R.color.date_38));
            helper.codeText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            // A missing code shows a string resource in a smaller, coloured style on a drawable
            // background.
            helper.codeText.setText(context.getText(R.string.net_bao_dan_code));
            helper.codeText.setTextSize(14);
            helper.codeText.setTextColor(context.getResources().getColor(R.color.redtxt));
            helper.codeText.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_bao_dan_black));
        }
        // The label text comes from APITypeUtils.getTouBaoType for the record's user type.
        helper.typeText.setText(APITypeUtils.getTouBaoType(type));
    }

    /**
     * Position is captured as final and read again from dataList on click. insuredQty and
     * animalType are the values read at bind time.
     */
    private void bindClickListeners(YuChengBaoHolder helper, final int position, final int insuredQty, final int animalType) {
        helper.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toInfoRegister = new Intent(context, InfoRegisterActivity.class);
                // The isLianBao extra is added only for user type 2; otherwise it is absent, and
                // the receiving activity gets whatever default it asks for.
                if (dataList.get(position).getINSUREDUSERTYPE() == 2)
                    toInfoRegister.putExtra("isLianBao", 1);
                toInfoRegister.putExtra("insID",dataList.get(position).getID());
                toInfoRegister.putExtra("FARMID",dataList.get(position).getFARMID());
                // The where extra is always 1 from this list.
                toInfoRegister.putExtra("where",1);
                toInfoRegister.putExtra("INSTYPE",dataList.get(position).getINSTYPE());
                toInfoRegister.putExtra("UNIONFORMID",dataList.get(position).getUNIONFORMID());
                context.startActivity(toInfoRegister);
            }
        });
        // The allotment and record buttons start the same activity with identical extras; only
        // their visibility rules in bindItem differ.
        helper.allotmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toRecord = new Intent(context, AllotmentEarMarkRecordActivity.class);
                toRecord.putExtra("AccountID",dataList.get(position).getID());
                toRecord.putExtra("canassign",dataList.get(position).getIsCanAssign());
                toRecord.putExtra("insuredqty", insuredQty);
                toRecord.putExtra("animaltype", animalType);
                context.startActivity(toRecord);
            }
        });

        helper.lbhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toSelectLBH = new Intent(context,LianBaoHuActivity.class);
                toSelectLBH.putExtra("insID",dataList.get(position).getID());
                // The lbh screen receives the record's region id together with its id.
                toSelectLBH.putExtra("InsRegionID",dataList.get(position).getREGIONID());
                context.startActivity(toSelectLBH);
            }
        });

        helper.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toRecord = new Intent(context,AllotmentEarMarkRecordActivity.class);
                toRecord.putExtra("AccountID",dataList.get(position).getID());
                toRecord.putExtra("canassign",dataList.get(position).getIsCanAssign());
                toRecord.putExtra("insuredqty", insuredQty);
                toRecord.putExtra("animaltype", animalType);
                context.startActivity(toRecord);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the current size of the shared list, so changes made to it elsewhere show up
        // here.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(YuChengBaoHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public YuChengBaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
