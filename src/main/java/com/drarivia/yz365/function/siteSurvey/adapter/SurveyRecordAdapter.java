/*
 * Binds survey bills from a list into RecyclerView rows and handles each row's actions: editing,
 * viewing the farm, showing a map location, making a handover QR code and multi-select. Tick state
 * lives in a SparseBooleanArray keyed by adapter position. getCheckedItems later reads that array
 * against the same dataList, so the ticks follow indexes, not records. QR-code and farm-detail
 * lookups run as async Retrofit calls. Their callbacks close the progress dialog and then start
 * CodeActivity or PastureDetailActivity, or show a bottom tip on error.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.API.resultBean.ResultGetNotCheckList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.bean.GetQrCodeData;
import com.drarivia.yz365.bean.GetQrCodeDataRequest;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 勘察表适配器
 */
public class SurveyRecordAdapter extends RecyclerView.Adapter<SurveyRecordAdapter.ViewHolder> {
    /**
     * Backing list, held by reference rather than copied; its positions are also the keys of
     * checkedItems.
     */
    private List<ResultGetNotCheckList.DataBean> dataList;
    private Context context;
    /**
     * Picks the edit button label ("编辑" or "查看") and is passed on to SurveyInfoActivity.
     */
    private boolean editable = true;
    private CheckChangeListener checkChangeListener;
    /**
     * When false, every row's checkbox is hidden.
     */
    private boolean checkMode = false;
    /**
     * Passed through unchanged to SurveyInfoActivity; it stays 0 when the two-argument constructor
     * is used.
     */
    int mode = 0;
    ItemClickListener clickListener;
    /**
     * Maps an adapter position to its ticked state; positions that were never set read as false.
     */
    SparseBooleanArray checkedItems=new SparseBooleanArray();


    public SurveyRecordAdapter(Context context, List<ResultGetNotCheckList.DataBean> dataList, int mode) {
        this.context = context;
        this.dataList = dataList;
        this.mode = mode;

    }

    /**
     * Leaves mode at its default of 0.
     */
    public SurveyRecordAdapter(Context context, List<ResultGetNotCheckList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Calls notifyDataSetChanged so that every bound row shows or hides its checkbox at once;
     * changing the field alone would only reach rows bound later.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;

        notifyDataSetChanged();
    }

    private void setItemChecked(int pos,boolean isChecked){
        checkedItems.put(pos,isChecked);

    }
    /**
     * SparseBooleanArray.get returns false for a missing key, so untouched rows count as unticked.
     */
    private boolean isItemChecked(int pos){
        return checkedItems.get(pos);
    }

    /**
     * Walks positions 0 to size-1 and collects the beans whose index is ticked. A key at or beyond
     * the current list size is never read. An empty list gives an empty result.
     */
    public List<ResultGetNotCheckList.DataBean> getCheckedItems(){
        List<ResultGetNotCheckList.DataBean>  list = new ArrayList<>();
        for (int i=0;i<dataList.size();i++) {
            if (isItemChecked(i)) {
                list.add(dataList.get(i));
            }
        }

        return list;
    }
    public void setOnItemClickListener(ItemClickListener listener){
        clickListener=listener;
    }
    /**
     * Fired by a row's clear button with that row's position.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Inflates the row layout without a parent view and caches its child views in a new
     * ViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_survey_record, null);
        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so every visual state below is set again on each bind. The click
     * listeners close over this position and bean.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        final ResultGetNotCheckList.DataBean bean = dataList.get(position);
        // Highlights the row and shows the clear button only when the local database holds a
        // record for this bill code and that record's user id equals the "ID" stored in
        // preferences. The record is queried twice: once for the null check and once for the
        // comparison.
        if(DBManager.getInstance(context).queryOne(dataList.get(position).getBILLCODE())!=null&&
                DBManager.getInstance(context).queryOne(dataList.get(position).getBILLCODE()).getUserId().equals(PreferenceUtil.getString2("ID", context))) {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_survey));
            viewHolder.clearButton.setVisibility(View.VISIBLE);
        }else{
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.clearButton.setVisibility(View.GONE);
        }
        viewHolder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
        final String farmName = bean.getFARMNAME();
        // A blank field or the literal text "null" shows as empty text.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            viewHolder.farmNameText.setText(farmName);
        } else {
            viewHolder.farmNameText.setText("");
        }
        String linkman = bean.getLINKMAN();
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            viewHolder.linkmanText.setText("联系人：" + linkman);
        } else {
            viewHolder.linkmanText.setText("");
        }
        String linktelephone = bean.getLINKTELEPHONE();
        if (!TextUtils.isEmpty(linktelephone) && !linktelephone.equals("null")) {
            viewHolder.phoneText.setText(linktelephone);
        } else {
            viewHolder.phoneText.setText("");
        }
        String billcode = bean.getBILLCODE();
        if (!TextUtils.isEmpty(billcode) && !billcode.equals("null")) {
            viewHolder.billCodeText.setText("单据编号：" + billcode);
        }
        String billdate = bean.getBILLDATE();
        // Keeps only the part before the first "T", so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd".
        if (billdate != null && billdate.contains("T")){
            viewHolder.dateText.setText("申报日期：" + billdate.split("T")[0]);
        }
        int animaltype = bean.getANIMALTYPE();
        // Scans the whole animal table in Constant.insAnimal and writes the name of each entry
        // whose parsed id matches. If none matches, the label is left untouched.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animaltype == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    viewHolder.animalText.setText("动物种类：" + Constant.insAnimal.get(i).getName());
                }
            }
        }
        String applyqty = bean.getAPPLYQTY();
        String number;
        // Animal types 10 and 11 show the quantity string as received. Other types parse it as a
        // float and truncate it to an int, so "12.7" shows as 12. The number is drawn red through
        // an HTML font tag.
        if (animaltype == 10 || animaltype == 11) {
            number = applyqty;
            viewHolder.numberText.setText(Html.fromHtml("申报数量：" + "<font color = red>" + number + "</font>"));
        } else if (!TextUtils.isEmpty(applyqty)) {
            number = "" + ((int) Float.parseFloat(applyqty));
            viewHolder.numberText.setText(Html.fromHtml("申报数量：" + "<font color = red>" + number + "</font>"));
        }
        String village = bean.getVILLAGE();
        if (!TextUtils.isEmpty(village) && !village.equals("null")) {
            viewHolder.addressText.setText("地址：" + village);
        } else {
            viewHolder.addressText.setText("");
        }
        final String lon = bean.getLON();
        final String lat = bean.getLAT();
        // The map icon appears when either coordinate is usable, not only when both are; the raw
        // strings and the farm name go to LocationActivity.
        if ((!TextUtils.isEmpty(lon) && !lon.equals("null")) || (!TextUtils.isEmpty(lat) && !lat.equals("null"))) {
            viewHolder.addressImage.setVisibility(View.VISIBLE);
            viewHolder.addressImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LocationActivity.class);
                    intent.putExtra("lon", lon);
                    intent.putExtra("lat", lat);
                    intent.putExtra("name", farmName);
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.addressImage.setVisibility(View.GONE);
        }
        // Only the values 0 and 1 choose an insured icon.
        int isins = bean.getISINS();
        if (isins == 0) {
            viewHolder.insImage.setImageResource(R.drawable.ic_canbao_no);
        } else if (isins == 1) {
            viewHolder.insImage.setImageResource(R.drawable.ic_canbao);
        }
        // A checkSign of 0 picks checksign0; any other value picks checksign1.
        viewHolder.bTypeImage.setImageResource(dataList.get(position).getCheckSign() == 0 ? R.drawable.checksign0 : R.drawable.checksign1);
        int ownerSystemID = dataList.get(position).getOwnerSystemID();
        if (ownerSystemID == 1) {
            viewHolder.xhxImage.setImageResource(R.drawable.newhe_2);
        } else {
            // Resource id 0 clears the image so that a recycled row does not keep the badge.
            viewHolder.xhxImage.setImageResource(0);
        }
        viewHolder.editButton.setText(editable ? "编辑" : "查看");
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String billCode = bean.getBILLCODE();
                // Stores "2" under the key billCode + "isFirstCheck" before opening
                // SurveyInfoActivity with the bill's fields, editable and mode.
                PreferenceUtil.putString(billCode + "isFirstCheck", "2", context);
                SurveyInfoActivity.startWithUnCheck(context, billCode, "" + bean.getINSURTYPE(), editable,
                        bean.getFORMDATAID(), bean.getEARMARKTYPE(), bean.getEARMARKTYPE2(),mode);
            }
        });
        // Only bills with BILLFLAG 11 can be ticked. A click flips the stored state, mirrors it on
        // the checkbox and reports it to the check listener. Any other bill shows a toast and is
        // forced back to unticked.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(bean.getBILLFLAG() == 11) {
                    if (isItemChecked(position)) {
                        setItemChecked(position,false);
                        viewHolder.checkBox.setChecked(false);
                        checkChangeListener.onCheckChanged(viewHolder.checkBox,position,false);
                    } else {
                        setItemChecked(position,true);
                        viewHolder.checkBox.setChecked(true);
                        checkChangeListener.onCheckChanged(viewHolder.checkBox,position,true);
                    }
                }else{
                    Toast.makeText(context, "此单据不能生成交接码", Toast.LENGTH_SHORT).show();
                    viewHolder.checkBox.setChecked(false);
                }
            }
        });

        // Restores the tick from checkedItems, since a recycled holder may still show another
        // row's state.
        if(isItemChecked(position)){
            viewHolder.checkBox.setChecked(true);
        }else{
            viewHolder.checkBox.setChecked(false);
        }


        // Tapping the title area loads and opens the farm's detail screen.
        viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFarmDetail(bean.getFARMID());
            }
        });
        // The code button shows only for BILLFLAG 11. It requests a QR code only when the bill has
        // checkSign 1; otherwise it asks for the vet's signature.
        viewHolder.codeButton.setVisibility(bean.getBILLFLAG() == 11 ? View.VISIBLE : View.GONE);
        viewHolder.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getCheckSign() == 1) {
                    requestQrCode(bean.getID(), bean.getLAT(), bean.getLON());
                } else {
                    DialogUtil.showBottomTip(context, "此单据官方兽医未签名，请兽医签名后再进行操作！");
                }
            }
        });
    }
    /**
     * Receives each tick or untick made from a row's checkbox.
     */
    public void  setOnCheckChangeListener(CheckChangeListener listener){
        this.checkChangeListener=listener;
    }
    public interface CheckChangeListener{
        void onCheckChanged(View checkBox,int pos,boolean isChecked);
    }

    /**
     * Builds the request from the "时间" and "OuId" preference strings, the bill id, lon and lat,
     * and the "ID" preference parsed as an int. A non-numeric "ID" makes Integer.parseInt throw
     * before any call is made. The coordinates are joined with "" and so are sent as text even
     * when null. The request takes lon before lat, the reverse of this method's parameter order.
     */
    private void requestQrCode(String id, String lat, String lon) {
        DialogUtil.showProgress(context, "二维码生成中..");
        GetQrCodeDataRequest getQrCodeDataRequest = new GetQrCodeDataRequest(PreferenceUtil.getString2("时间",
                context), id, "" + lon, "" + lat, 1, Integer.parseInt(PreferenceUtil.getString2("ID", context)), PreferenceUtil.getString2("OuId", context), 0);
        Call<GetQrCodeData> call = CallManager.getAPI().GetQrCodeData(getQrCodeDataRequest);
        Log.i("qwe", new Gson().toJson(getQrCodeDataRequest));
        call.enqueue(new Callback<GetQrCodeData>() {
            @Override
            public void onResponse(Call<GetQrCodeData> call, Response<GetQrCodeData> response) {
                DialogUtil.dismissProgress();
                GetQrCodeData getQrCodeData = response.body();
                // A null body, as on an HTTP error, is shown as the same network tip used in
                // onFailure.
                if (getQrCodeData != null) {
                    Log.i("qwe", new Gson().toJson(getQrCodeData));
                    // On success, the returned data goes to CodeActivity as "id" with display type
                    // 5. A server error shows the server's message.
                    if (!getQrCodeData.isIsError()) {
                        Intent intent = new Intent(context, CodeActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("id", getQrCodeData.getData());
                        context.startActivity(intent);
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(context, getQrCodeData.getMessage());
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(context, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<GetQrCodeData> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(context, "请检查网络");
            }
        });
    }

    // 查看场户详情
    private void loadFarmDetail(String farmId) {
        // The loading dialog opened here is closed in both callbacks. A null body closes it
        // without opening any screen.
        DialogUtil.showLoading(context);
        Call<ResultFarmDetialBean> call = CallManager.getAPI().FarmDetial(farmId);
        call.enqueue(new Callback<ResultFarmDetialBean>() {
            @Override
            public void onResponse(Call<ResultFarmDetialBean> call, Response<ResultFarmDetialBean> response) {
                ResultFarmDetialBean body = response.body();
                DialogUtil.dismissProgress();
                if(body != null){
                    PastureListBean.DataBean dataBean = body.getData();
                    Intent intent = new Intent(context, PastureDetailActivity.class);
                    // PastureDetailActivity gets the farm's DataBean as the "data" extra.
                    intent.putExtra("data", dataBean);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResultFarmDetialBean> call, Throwable t) {
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * The row count always matches dataList, including an empty list.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Sets no notify call, so the new label and edit flag appear only on rows bound after this.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Looks up every child view once when the holder is made, so binding only sets values and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private TextView farmNameText;
        private TextView linkmanText;
        private TextView phoneText;
        private TextView billCodeText;
        private TextView dateText;
        private TextView animalText;
        private TextView numberText;
        private TextView addressText;
        private ImageView insImage;
        private ImageView bTypeImage;
        private ImageView addressImage;
        private Button editButton;
        private Button codeButton;
        private ImageView xhxImage;
        private Button clearButton;
        private CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title_item_survey_record);
            farmNameText = (TextView) itemView.findViewById(R.id.tv_farm_name_item_survey_record);
            linkmanText = (TextView) itemView.findViewById(R.id.tv_linkman_item_survey_record);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone_item_survey_record);
            billCodeText = (TextView) itemView.findViewById(R.id.tv_bill_code_item_survey_record);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_item_survey_record);
            animalText = (TextView) itemView.findViewById(R.id.tv_animal_item_survey_record);
            numberText = (TextView) itemView.findViewById(R.id.tv_number_item_survey_record);
            addressText = (TextView) itemView.findViewById(R.id.tv_address_item_survey_record);
            insImage = (ImageView) itemView.findViewById(R.id.img_ins_item_survey_record);
            bTypeImage = (ImageView) itemView.findViewById(R.id.img_bType_item_survey_record);
            addressImage = (ImageView) itemView.findViewById(R.id.img_address_item_survey_record);
            editButton = (Button) itemView.findViewById(R.id.btn_survey_item_survey_record);
            codeButton = (Button) itemView.findViewById(R.id.btn_code_item_survey_record);
            xhxImage=(ImageView )itemView.findViewById(R.id.img_xhx_item_survey_list);
            clearButton = (Button) itemView.findViewById(R.id.btn_survey_item_survey_clear);

            checkBox=(CheckBox) itemView.findViewById(R.id.cb_survey_record);
        }
    }

}
