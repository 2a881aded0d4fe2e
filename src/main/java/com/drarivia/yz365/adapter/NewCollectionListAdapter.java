/*
 * Shows collection records as a RecyclerView list with one card per record, filling each card's
 * text, badges and icons from that record. It also wires three taps: the location icon opens a map
 * screen with the record's coordinates and farm name, and the receive button opens a receive
 * screen with the bill code and coordinates. The title area fetches the farm's details over the
 * network before it opens a detail screen. The adapter keeps the list it was given and reads it on
 * every bind, so the caller's later changes appear once the adapter is notified. Animal names come
 * from the shared static list in Constant, which must be loaded before binding for those names to
 * appear.
 */
package com.drarivia.yz365.adapter;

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
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.activity.ReceiveMarkActivity;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCollectionListAdapter extends RecyclerView.Adapter<NewCollectionListAdapter.SurveyViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount and every bind read this list directly.
     */
    private List<NewCollectionBean.DataBean> beans;

    public NewCollectionListAdapter(Context context, List<NewCollectionBean.DataBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's XML layout params
        // while leaving it to RecyclerView to attach the view.
        return new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_survey_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        // Text fields below are set only when the value is present and not the literal text
        // "null"; otherwise they are cleared.
        final NewCollectionBean.DataBean bean = beans.get(position);
        //场户名称
        final String farmName = bean.getFARMNAME();
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmName.setText(farmName);
        } else {
            holder.farmName.setText("");
        }

        // A BILLFLAG of 11 gives a blue survey-complete badge and 12 a green collected badge; any
        // other value only clears the badge text.
        if (bean.getBILLFLAG() == 11) {
            holder.statusText.setText("查勘完毕");
            holder.statusText.setBackgroundResource(R.drawable.shape_ellipse_blue_4);
        } else if (bean.getBILLFLAG() == 12) {
            holder.statusText.setText("已收集");
            holder.statusText.setBackgroundResource(R.drawable.shape_ellipse_green_4);
        } else {
            holder.statusText.setText("");
        }
        //联系人
        String linkman = bean.getLINKMAN();
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            holder.linkman.setText("联系人：" + linkman);
        } else {
            holder.linkman.setText("");
        }
        //联系电话
        String linktel = bean.getLINKTELEPHONE();
        if (!TextUtils.isEmpty(linktel) && !linktel.equals("null")) {
            holder.phone.setText(linktel);
        } else {
            holder.phone.setText("");
        }
        //单据编号
        String billcode = bean.getBILLCODE();
        if (!TextUtils.isEmpty(billcode) && !billcode.equals("null")) {
            holder.billCode.setText("单据编号：" + billcode);
        } else {
            holder.billCode.setText("");
        }
        //查勘日期
        String surveydate = bean.getSURVEYDATE();
        // A value in the form yyyy-MM-ddTHH:mm:ss is cut at the first T, so only the yyyy-MM-dd
        // part is shown; a value without T is shown as it is.
        if (surveydate != null) {
            if (surveydate.contains("T")) {
                holder.surveyDate.setText("查勘日期：" + surveydate.split("T")[0]);
            } else {
                holder.surveyDate.setText("查勘日期：" + surveydate);
            }
        } else {
            holder.surveyDate.setText("查勘日期：");
        }
        //动物种类
        int animalTypeid = bean.getANIMALTYPE();
        holder.animalType.setText("");
        // With no animal list loaded or no matching id, the animal text stays empty. parseInt throws
        // NumberFormatException if an id is not numeric. If several ids match, the last one wins.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animalTypeid == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    holder.animalType.setText("动物种类：" + Constant.insAnimal.get(i).getName());
                }
            }
        }
        //死亡数量
        double count = bean.getDISPOSEQTY();
        // Animal types 10 and 11 keep the fraction, so 2.5 shows "2.5" and 3.0 shows "3.0"; every
        // other type casts to int, so 3.0 shows "3" and 2.9 shows "2".
        if (animalTypeid == 11 || animalTypeid == 10) {
            // Html.fromHtml renders the number in red after the plain label.
            holder.deadCount.setText(Html.fromHtml("死亡数量：<font color = red>" + String.valueOf(count) + "</font>"));
        } else {
            holder.deadCount.setText(Html.fromHtml("死亡数量：<font color = red>" + String.valueOf((int) count) + "</font>"));
        }


        // Missing parts become empty strings, so a record with neither town nor village gives ""
        // and the address is cleared.
        String address = ValueUtil.nullToEmpty(bean.getTOWNNAME()) + ValueUtil.nullToEmpty(bean.getVillage());
        //地址
        if (!TextUtils.isEmpty(address) && !address.equals("null")) {
            holder.address.setText("地址：" + address);
        } else {
            holder.address.setText("");
        }
        //经纬度
        final String lon = "" + bean.getLON();
        final String lat = "" + bean.getLAT();

        // The icon is hidden only when both coordinates are missing; a single present coordinate
        // keeps it visible.
        if ((TextUtils.isEmpty(lon) || lon.equals("null")) && (TextUtils.isEmpty(lat) || lat.equals("null"))) {
            holder.addressIcon.setVisibility(View.GONE);
        } else {
            holder.addressIcon.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind so it captures this record's lon, lat and farm
        // name rather than those of a record the holder showed earlier.
        holder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationActivity.class);
                intent.putExtra("lon", lon);
                intent.putExtra("lat", lat);
                intent.putExtra("name", farmName);
                context.startActivity(intent);
            }
        });
        //是否承保

        int isIns = bean.getISINS();
        // An ISINS of 0 shows the uninsured icon and 1 the insured icon; other values set no image
        // here.
        if (isIns == 0) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao_no);
        } else if (isIns == 1) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao);
        }
        //勾选
        holder.bTypeIcon.setImageResource(beans.get(position).getCheckSign() == 0
                ? R.drawable.checksign0 : R.drawable.checksign1);

        //接收
        holder.surveyButton.setText("接收");
        holder.surveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReceiveMarkActivity.class);
                // The receive screen gets the bill code under the key "result", along with the
                // same coordinate strings the map icon uses.
                intent.putExtra("result", bean.getBILLCODE());
                intent.putExtra("lat", "" + lat);
                intent.putExtra("lon", "" + lon);
                context.startActivity(intent);
            }
        });

        //点击farm联系信息跳转至detail页
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until the request ends, because both callbacks in
                // requestFarmDetail dismiss it.
                DialogUtil.showLoading(context);
                requestFarmDetail(bean.getFARMID());

            }
        });
    }

    /**
     * Enqueues the farm detail call asynchronously with Retrofit. Only a response with a non-null
     * body opens the detail screen, with the returned farm data passed as the "data" extra; a null
     * body just dismisses the dialog.
     */
    private void requestFarmDetail(String farmId) {
        CallManager.getAPI()
                .FarmDetial(farmId)
                .enqueue(new Callback<ResultFarmDetialBean>() {
                    @Override
                    public void onResponse(Call<ResultFarmDetialBean> call, Response<ResultFarmDetialBean> response) {
                        DialogUtil.dismissProgress();
                        ResultFarmDetialBean body = response.body();
                        if (body != null) {
                            PastureListBean.DataBean data = body.getData();
                            Intent intent = new Intent(context, PastureDetailActivity.class);
                            intent.putExtra("data", data);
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
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Finds every view once when the holder is created, so each bind reuses these references
     * instead of searching the row again.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder {
        private ImageView insIcon;
        private ImageView bTypeIcon;
        private ImageView addressIcon;
        private TextView farmName;
        private TextView linkman;
        private TextView phone;
        private TextView billCode;
        private TextView surveyDate;
        private TextView animalType;
        private TextView deadCount;
        private TextView address;
        private TextView statusText;
        private RelativeLayout titleLayout;
        private Button surveyButton;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title_item_survey_list);
            farmName = (TextView) itemView.findViewById(R.id.tv_farm_name_item_survey_list);
            linkman = (TextView) itemView.findViewById(R.id.tv_linkman_item_survey_list);
            statusText = (TextView) itemView.findViewById(R.id.tv_coll_item_type);
            phone = (TextView) itemView.findViewById(R.id.tv_phone_item_survey_list);
            billCode = (TextView) itemView.findViewById(R.id.tv_bill_code_item_survey_list);
            surveyDate = (TextView) itemView.findViewById(R.id.tv_date_item_survey_list);
            animalType = (TextView) itemView.findViewById(R.id.tv_animal_item_survey_list);
            deadCount = (TextView) itemView.findViewById(R.id.tv_number_item_survey_list);
            address = (TextView) itemView.findViewById(R.id.tv_address_item_survey_list);
            insIcon = (ImageView) itemView.findViewById(R.id.img_ins_item_survey_list);
            bTypeIcon = (ImageView) itemView.findViewById(R.id.img_bType_item_survey_list);
            addressIcon = (ImageView) itemView.findViewById(R.id.img_address_item_survey_list);
            surveyButton = (Button) itemView.findViewById(R.id.btn_survey_item_survey_list);
        }
    }

}
