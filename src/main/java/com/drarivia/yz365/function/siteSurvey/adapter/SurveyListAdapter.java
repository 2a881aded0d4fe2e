/*
 * Lists pending survey records in a RecyclerView, filling each row from a
 * ResultGetNotCheckList.DataBean and wiring its buttons. A row is highlighted and offers a clear
 * button when the local database holds a record for its bill code whose user id equals the ID
 * string stored in preferences; tapping clear only reports the position to the OnItemClickListener
 * given to setListener. The survey button writes a preference flag for the bill and opens
 * SurveyInfoActivity, and the map icon opens LocationActivity. Tapping the title area shows a
 * loading dialog and fetches the farm detail, which loadFarmDetail then opens in
 * PastureDetailActivity.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.API.resultBean.ResultGetNotCheckList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ResultGetNotCheckList.DataBean> dataList;
    /**
     * Set to the tapped row's form data id each time a survey button is clicked.
     */
    private String formDataId;
    /**
     * Compared with "gone" in bindHolder; that value hides the survey button in every row, and any
     * other value shows it.
     */
    private String mode;
    /**
     * Keeps the given list by reference, so row count and contents follow later changes to that
     * list once the adapter is notified.
     */
    public SurveyListAdapter(Context context, List<ResultGetNotCheckList.DataBean> dataList,String mode) {
        this.context = context;
        this.dataList = dataList;
        this.mode=mode;
    }

    public SurveyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_survey_list, parent, false));
    }

    /**
     * Callback for the clear button, receiving the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Called without a null check, so setListener must run before any clear button can be tapped.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is captured as final by the click listeners, so each listener acts on the
     * position the row had when it was bound.
     */
    public void bindHolder(SurveyViewHolder holder,@SuppressLint("RecyclerView") final int position) {

      // The lookup by bill code runs twice, once for the null test and once for the user id; both
      // non-matching branches reset the colour to white and hide the clear button, so a recycled
      // row does not keep an earlier highlight.
      if (DBManager.getInstance(context).queryOne(dataList.get(position).getBILLCODE())!=null){
          if (DBManager.getInstance(context).queryOne(dataList.get(position).getBILLCODE()).getUserId().equals(PreferenceUtil.getString2("ID",context))){
              holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_survey));
              holder.clearButton.setVisibility(View.VISIBLE);
          }else {
              holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
              holder.clearButton.setVisibility(View.GONE);
          }
      }else {
          holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
          holder.clearButton.setVisibility(View.GONE);
      }
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        final String farmName = dataList.get(position).getFARMNAME();
        // The literal string "null" is treated like an empty value here and in the fields below,
        // so such rows show only the label or an empty text.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmNameView.setText(farmName);
        } else {
            holder.farmNameView.setText("");
        }
        String linkman = dataList.get(position).getLINKMAN();
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            holder.linkmanView.setText("联系人：" + linkman);
        } else {
            holder.linkmanView.setText("联系人：");
        }
        //联系电话
        String linktelephone = dataList.get(position).getLINKTELEPHONE();
        if (!TextUtils.isEmpty(linktelephone) && !linktelephone.equals("null")) {
            holder.phoneView.setText(linktelephone);
        } else {
            holder.phoneView.setText("");
        }
        final String billcode = dataList.get(position).getBILLCODE();
        if (!TextUtils.isEmpty(billcode) && !billcode.equals("null")) {
            holder.billCodeView.setText("单据编号：" + billcode);
        } else {
            holder.billCodeView.setText("单据编号：");
        }
        String billdate = dataList.get(position).getBILLDATE();
        // Only the part before the first "T" is shown, so a value like "dayTtime" shows "day"; a
        // date without "T" shows only the label.
        if (billdate != null && billdate.contains("T")) {
            billdate = billdate.split("T")[0];
            holder.dateView.setText("申报日期：" + billdate);
        } else {
            holder.dateView.setText("申报日期：");
        }
        final int animaltype = dataList.get(position).getANIMALTYPE();
        holder.animalView.setText("动物种类：");
        // The label stays bare when the animal table is absent or no entry's numeric id equals the
        // row's type; if several entries match, the last one wins.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animaltype == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    holder.animalView.setText("动物种类：" + Constant.insAnimal.get(i).getName());
                }
            }
        } else {
            holder.animalView.setText("动物种类：");
        }
        //数量
        final String applyqty = dataList.get(position).getAPPLYQTY();
        if (!TextUtils.isEmpty(applyqty) && !applyqty.equals("null")) {
            // Types 10 and 11 show the quantity text as given; every other type is parsed as a
            // float and truncated, so "12.7" shows 12.
            if (animaltype == 10 || animaltype == 11) {
                holder.numberView.setText(Html.fromHtml("申报数量：" + "<font color = red>" + applyqty + "</font>"));
            } else {
                String count = (int) Float.parseFloat(applyqty) + "";
                holder.numberView.setText(Html.fromHtml("申报数量：" + "<font color = red>" + count + "</font>"));
            }


        } else {
            holder.numberView.setText("申报数量：");
        }
        //地址的部分
        final String village = dataList.get(position).getVILLAGE();
        if (!TextUtils.isEmpty(village) && !village.equals("null")) {
            holder.addressView.setText("地址：" + village);
        } else {
            holder.addressView.setText("地址：");
        }
        final String lon = dataList.get(position).getLON();
        final String latitude = dataList.get(position).getLAT();
        // The map icon shows when either longitude or latitude is present, so LocationActivity can
        // receive one of them empty or as "null".
        if ((!TextUtils.isEmpty(lon) && !lon.equals("null")) || (!TextUtils.isEmpty(latitude) && !latitude.equals("null"))) {
            holder.addressIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressIcon.setVisibility(View.GONE);
        }
        holder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationActivity.class);
                intent.putExtra("lon", lon);
                intent.putExtra("lat", latitude);
                intent.putExtra("name", farmName);
                context.startActivity(intent);
            }
        });
        //参保
        int isins = dataList.get(position).getISINS();
        // Only 0 and 1 set an image; any other value leaves whatever image the recycled view
        // already holds.
        if (isins == 0) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao_no);
        } else if (isins == 1) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao);
        }
        //新华险
        int ownerSystemId = dataList.get(position).getOwnerSystemID();
        if (ownerSystemId == 1) {
            holder.xhxIcon.setImageResource(R.drawable.newhe_2);
        } else {
            // Resource 0 clears the image so a recycled row does not keep it.
            holder.xhxIcon.setImageResource(0);
        }
        //B类核实
        int bType = dataList.get(position).getCheckSign();
        // Zero selects the first sign image, and any other value selects the second.
        holder.bTypeIcon.setImageResource(bType == 0 ? R.drawable.checksign0 : R.drawable.checksign1);

        if(mode.equals("gone")){
            holder.surveyButton.setVisibility(View.GONE);
        }else {
            holder.surveyButton.setVisibility(View.VISIBLE);
        }
        holder.surveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the bill code followed by "isFirstCheck", and "1" is written before
                // SurveyInfoActivity starts.
                PreferenceUtil.putString(billcode + "isFirstCheck", "1", context);
                formDataId = dataList.get(position).getFORMDATAID();

                // Passes the bill code, the insurance type as a string, true, the form data id and
                // both earmark types.
                SurveyInfoActivity.start(context, dataList.get(position).getBILLCODE(),
                        dataList.get(position).getINSURTYPE() + "", true,dataList.get(position).getFORMDATAID(),
                        dataList.get(position).getEARMARKTYPE(),dataList.get(position).getEARMARKTYPE2());
                Log.i("asd", "onClick: ----------"+dataList.get(position).getEARMARKTYPE());
            }
        });

        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request starts. loadFarmDetail dismisses
                // it when the request ends.
                DialogUtil.showLoading(context);
                loadFarmDetail(dataList.get(position).getFARMID());
            }
        });
    }
    
    /**
     * Requests the farm detail asynchronously; both callbacks dismiss the progress dialog shown by
     * the title click, and only a response whose body is non-null opens PastureDetailActivity with
     * the returned data and type 1.
     */
    private  void loadFarmDetail(String farmID) {


        Call<ResultFarmDetialBean> call = CallManager.getAPI().FarmDetial(farmID);
        call.enqueue(new Callback<ResultFarmDetialBean>() {
            @Override
            public void onResponse(Call<ResultFarmDetialBean> call, final Response<ResultFarmDetialBean> response) {
                DialogUtil.dismissProgress();
                // Retrofit gives a null body for non-success responses, so those only dismiss the
                // dialog without navigating.
                ResultFarmDetialBean data = response.body();
                if (data != null) {
                    PastureListBean.DataBean dataBean = data.getData();
                    Intent intent = new Intent(context, PastureDetailActivity.class);
                    intent.putExtra("data", dataBean);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }


            }

            @Override
            public void onFailure(Call<ResultFarmDetialBean> call, Throwable t) {
                DialogUtil.dismissProgress();
            }

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((SurveyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once by id in the constructor, so bindHolder only sets their
     * contents and listeners.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder {
        private TextView farmNameView;
        private TextView linkmanView;
        private TextView phoneView;
        private TextView billCodeView;
        private TextView dateView;
        private TextView animalView;
        private TextView numberView;
        private TextView addressView;
        private ImageView insIcon;
        private ImageView bTypeIcon;
        private ImageView xhxIcon;
        private ImageView addressIcon;
        private Button surveyButton;
        private Button clearButton;
        private RelativeLayout titleLayout;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            titleLayout=  itemView.findViewById(R.id.rl_title_item_survey_list);
            farmNameView = itemView.findViewById(R.id.tv_farm_name_item_survey_list);
            linkmanView = itemView.findViewById(R.id.tv_linkman_item_survey_list);
            phoneView = itemView.findViewById(R.id.tv_phone_item_survey_list);
            billCodeView = itemView.findViewById(R.id.tv_bill_code_item_survey_list);
            dateView = itemView.findViewById(R.id.tv_date_item_survey_list);
            animalView = itemView.findViewById(R.id.tv_animal_item_survey_list);
            numberView = itemView.findViewById(R.id.tv_number_item_survey_list);
            addressView = itemView.findViewById(R.id.tv_address_item_survey_list);

            insIcon = itemView.findViewById(R.id.img_ins_item_survey_list);
            bTypeIcon = itemView.findViewById(R.id.img_bType_item_survey_list);
            xhxIcon = itemView.findViewById(R.id.img_xhx_item_survey_list);
            addressIcon = itemView.findViewById(R.id.img_address_item_survey_list);
            surveyButton = itemView.findViewById(R.id.btn_survey_item_survey_list);
            clearButton = itemView.findViewById(R.id.btn_survey_item_survey_clear);

        }
    }
}
