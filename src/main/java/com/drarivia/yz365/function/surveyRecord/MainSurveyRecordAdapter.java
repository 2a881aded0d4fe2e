/*
 * Shows one card per survey record in a RecyclerView, filling each row from a
 * ResultGetAreaCheckList data bean and wiring three taps. The location icon opens LocationActivity
 * with the record's coordinates and farm name. The survey button opens RecordInfoActivity with the
 * bill code and earmark types. The title row fetches the farm's details over Retrofit and opens
 * PastureDetailActivity with the result. Every bind first clears each text field and then fills it
 * only from values that are non-empty and not the literal text "null".
 */
package com.drarivia.yz365.function.surveyRecord;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.API.resultBean.ResultGetAreaCheckList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainSurveyRecordAdapter extends RecyclerView.Adapter<MainSurveyRecordAdapter.SurveyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its current size, so whoever changes this
     * list must notify the adapter for rows to refresh.
     */
    private List<ResultGetAreaCheckList.DataBean.DataListBean> dataList;

    public MainSurveyRecordAdapter(Context context, List<ResultGetAreaCheckList.DataBean.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row view itself.
        return new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_survey_record, parent, false));
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        final ResultGetAreaCheckList.DataBean.DataListBean bean = dataList.get(position);

        final String farmName = bean.getFARMNAME();
        // Each field is reset before the check because holders are recycled; without the reset a
        // row with a missing value would show the previous record's text.
        holder.farmNameText.setText("");
        // The literal string "null" is treated the same as an empty value, so it never appears on
        // screen.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmNameText.setText(farmName);
        }
        String linkman = bean.getLINKMAN();
        holder.linkmanText.setText("");
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            holder.linkmanText.setText("联系人：" + linkman);
        }
        String linktelephone = bean.getLINKTELEPHONE();
        holder.phoneText.setText("");
        if (!TextUtils.isEmpty(linktelephone) && !linktelephone.equals("null")) {
            holder.phoneText.setText(linktelephone);
        }
        String billcode = bean.getBILLCODE();
        holder.billCodeText.setText("");
        if (!TextUtils.isEmpty(billcode) && !billcode.equals("null")) {
            holder.billCodeText.setText("单据编号：" + billcode);
        }
        String checkDate = bean.getCheckDate();
        holder.dateText.setText("");
        if (!TextUtils.isEmpty(checkDate) && !checkDate.equals("null")) {
            // Only the text before the first "T" is shown, which drops a time part; a value with
            // no "T" is shown whole.
            holder.dateText.setText("查勘日期：" + checkDate.split("T")[0]);
        }
        int animaltype = bean.getANIMALTYPE();
        holder.animalText.setText("");
        // The numeric animal type is matched against the string ids in Constant.insAnimal; if
        // several entries match, the last one wins, and if the list is null or nothing matches the
        // label stays empty.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animaltype == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    holder.animalText.setText("动物种类：" + Constant.insAnimal.get(i).getName());
                }
            }
        }
        String payforqty = bean.getPAYFORQTY();
        // For types 10 and 11 the quantity is shown exactly as received; every other type is
        // truncated to a whole number. Both paths wrap it in a font tag so Html.fromHtml renders
        // it red.
        if (animaltype == 10 || animaltype == 11) {
            holder.numberText.setText(Html.fromHtml("理赔数量：" + "<font color = red>" + payforqty + "</font>"));
        } else {
            if (!TextUtils.isEmpty(payforqty)) {
                // The cast truncates toward zero, so "12.7" becomes "12"; the string must parse as
                // a number.
                int i = (int) Float.parseFloat(payforqty);
                payforqty = i + "";
            }
            holder.numberText.setText(Html.fromHtml("理赔数量：" + "<font color = red>" + payforqty + "</font>"));
        }
        String village = bean.getVILLAGE();
        holder.addressText.setText("");
        if (!TextUtils.isEmpty(village) && !village.equals("null")) {
            holder.addressText.setText("地址：" + village);
        }
        final String lon = String.valueOf(bean.getLON());
        final String lat = String.valueOf(bean.getLAT());
        // The icon is hidden only when both coordinates are empty or "null"; if just one is
        // present it stays visible and both strings are still passed on.
        if ((TextUtils.isEmpty(lon) || lon.equals("null")) && (TextUtils.isEmpty(lat) || lat.equals("null"))) {
            holder.addressIcon.setVisibility(View.GONE);
        } else {
            holder.addressIcon.setVisibility(View.VISIBLE);
        }
        // The listener captures lon, lat and farmName as they were at bind time, so it opens the
        // map for this row even after the holder is reused.
        holder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, LocationActivity.class);
                i.putExtra("lon", lon);
                i.putExtra("lat", lat);
                i.putExtra("name", farmName);
                context.startActivity(i);
            }
        });
        int isins = bean.getISINS();
        // Only 0 and 1 are mapped, to the two insured-state icons.
        if (isins == 0) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao_no);
        } else if (isins == 1) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao);
        }
        bean.getEARMARKTYPE();
        bean.getEARMARKTYPE2();
        // An owner system id of 1 shows the marker image; any other id sets resource 0, which
        // clears the image left from a recycled row.
        if (dataList.get(position).getOwnerSystemID() == 1) {
            holder.xhxIcon.setImageResource(R.drawable.newhe_2);
        } else {
            holder.xhxIcon.setImageResource(0);
        }

        // This icon is hidden for every row.
        holder.bTypeIcon.setVisibility(View.GONE);
        holder.surveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The insurance type comes from the stored "OuType" preference, not from the
                // record; the rest of the extras come from the bound bean.
                Intent i = new Intent(context, RecordInfoActivity.class);
                i.putExtra("BILLCODE", bean.getBILLCODE());
                i.putExtra("INSURTYPE", PreferenceUtil.getString2("OuType", context));
                i.putExtra("EARMARKTYPE", bean.getEARMARKTYPE());
                i.putExtra("EARMARKTYPE2", bean.getEARMARKTYPE2());
                context.startActivity(i);
            }
        });
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here is closed in both Retrofit callbacks of
                // loadFarmDetail.
                DialogUtil.showLoading(context);
                loadFarmDetail(bean.getFARMID());
            }
        });
    }

    /**
     * Queues an asynchronous farm-detail request; Retrofit delivers both callbacks on the main
     * thread, which is why they can dismiss the dialog and start an activity directly.
     */
    private void loadFarmDetail(String farmID) {
        CallManager.getAPI().FarmDetial(farmID).enqueue(new Callback<ResultFarmDetialBean>() {
            @Override
            public void onResponse(Call<ResultFarmDetialBean> call, Response<ResultFarmDetialBean> response) {
                DialogUtil.dismissProgress();
                ResultFarmDetialBean body = response.body();
                // A null body, such as an HTTP error response, only closes the dialog and opens
                // nothing.
                if (body != null) {
                    PastureListBean.DataBean dataBean = body.getData();
                    Intent intent = new Intent(context, PastureDetailActivity.class);
                    intent.putExtra("data", dataBean);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResultFarmDetialBean> call, Throwable t) {
                // On network failure the dialog is closed and no message is shown.
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only assigns content.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private TextView farmNameText;
        private TextView linkmanText;
        private TextView phoneText;
        private TextView billCodeText;
        private TextView dateText;
        private TextView animalText;
        private TextView numberText;
        private TextView addressText;
        private ImageView insIcon;
        private ImageView bTypeIcon;
        private ImageView xhxIcon;
        private ImageView addressIcon;
        private Button surveyButton;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            titleLayout = ((RelativeLayout) itemView.findViewById(R.id.rl_title_item_main_survey_record));
            farmNameText = ((TextView) itemView.findViewById(R.id.tv_farm_name_item_main_survey_record));
            linkmanText = ((TextView) itemView.findViewById(R.id.tv_linkman_item_main_survey_record));
            phoneText = ((TextView) itemView.findViewById(R.id.tv_phone_item_main_survey_record));
            billCodeText = ((TextView) itemView.findViewById(R.id.tv_bill_code_item_main_survey_record));
            dateText = ((TextView) itemView.findViewById(R.id.tv_date_item_main_survey_record));
            animalText = ((TextView) itemView.findViewById(R.id.tv_animal_item_main_survey_record));
            numberText = ((TextView) itemView.findViewById(R.id.tv_number_item_main_survey_record));
            addressText = ((TextView) itemView.findViewById(R.id.tv_address_item_main_survey_record));
            insIcon = ((ImageView) itemView.findViewById(R.id.img_ins_item_main_survey_record));
            bTypeIcon = ((ImageView) itemView.findViewById(R.id.img_bType_item_main_survey_record));
            xhxIcon = ((ImageView) itemView.findViewById(R.id.img_xhx_item_survey_list));
            addressIcon = ((ImageView) itemView.findViewById(R.id.img_address_item_main_survey_record));
            surveyButton = ((Button) itemView.findViewById(R.id.btn_survey_item_main_survey_record));
        }
    }
}
