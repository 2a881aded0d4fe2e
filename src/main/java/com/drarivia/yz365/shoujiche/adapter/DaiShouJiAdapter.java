/*
 * Shows a list of collection bills in a RecyclerView, with a checkbox on each row. From
 * construction on, it polls the AMap location client until one fix succeeds. Each bound row
 * formats one NewCollectionBean.DataBean, treating empty or literal "null" text as missing. It
 * wires three click targets per row (the map icon, the whole row and the title bar), and each
 * starts an activity with values from that bean. Checked states live in a SparseBooleanArray keyed
 * by list position, which getCheckedItems walks to return the selected beans. The address from the
 * first successful fix is kept in receiveAddress and sent with each row click.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.LiPeiItemActivity;
import com.drarivia.yz365.activity.ReceiveMarkManyActivity;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;

public class DaiShouJiAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewCollectionBean.DataBean> dataList;
    /**
     * Passed unchanged to ReceiveMarkManyActivity as the "vehicleID" extra when a row is clicked.
     */
    private int vehicleId;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((SurveyHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    /**
     * Location polling starts at once, so context must be non-null and able to supply
     * getApplicationContext before any row binds.
     */
    public DaiShouJiAdapter(Context context, List<NewCollectionBean.DataBean> dataList, int vehicleId) {
            this.context = context;
        this.dataList = dataList;
        this.vehicleId = vehicleId;

        initLocation();
    }
    /**
     * Street-level address from the first successful fix. It stays null until then, and row clicks
     * forward whatever value it holds at click time.
     */
    private String receiveAddress;

    /**
     * Creates the client on the application context and attaches locationListener before
     * configureLocation applies the options and calls startLocation, so results reach the listener
     * from the first one.
     */
    void initLocation() {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        configureLocation();
        }

    /**
     * Handles each fix callback; a null result is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {

                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Joins province, city, district, street and street number with no separators,
                    // then stops polling so later fixes never overwrite the stored address.
                    receiveAddress =  amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict()
                            + amapLocation.getStreet() + amapLocation.getStreetNum();
                    locationClient.stopLocation();
                } else
                {
                    // On a failed fix only the error is logged; polling keeps running at the
                    // configured interval and tries again.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    private void configureLocation (){
        //设置定位参数
        locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationOption.setNeedAddress(true);

        // Repeated mode rather than single-shot, so a failed attempt is retried every 3000 ms
        // until the success branch of locationListener calls stopLocation.
        locationOption.setOnceLocation(false);

        locationOption.setWifiActiveScan(true);

        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        }
    private int counter = 0;
    /**
     * Positions never put here read as false, so every row starts unchecked.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    // 设置某个列表项的选中状态
    private void setItemChecked(int position, boolean checked) {
        checkedItems.put(position, checked);

    }

    // 获取某个列表项的选中状态
    private boolean isItemChecked(int position) {
        return checkedItems.get(position);
    }

    /**
     * Walks positions 0 to dataList.size()-1 and keeps the beans whose position is marked checked.
     * For example, with positions 0 and 2 checked in a 3-item list it returns items 0 and 2, in
     * list order. It returns an empty list when nothing is checked.
     */
    public List<NewCollectionBean.DataBean> getCheckedItems() {
        List<NewCollectionBean.DataBean> selectedItems = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(dataList.get(i));
            }
        }
        return selectedItems;
    }

    public SurveyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_survey_list_many, parent, false);
        return new SurveyHolder(view);
    }

    public void bindHolder(SurveyHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both cases are set explicitly because a recycled holder's checkbox may still show the
        // state of another row.
        if (isItemChecked(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // 处理复选框的点击事件
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkBox.setChecked(false);
                } else {
                    setItemChecked(position, true);
                    holder.checkBox.setChecked(true);
                }
            }
        });
        final NewCollectionBean.DataBean bean = dataList.get(position);
        String farmName = bean.getFARMNAME();
        // The server may send the literal text "null"; such values and empty ones clear the view.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmName.setText(farmName);
        } else {
            holder.farmName.setText("");
        }
        // Only flag values 11 and 12 get a label and a coloured background; any other value clears
        // the text.
        if (bean.getBILLFLAG() == 11) {
            holder.collType.setText("查勘完毕");
            holder.collType.setBackgroundResource(R.drawable.shape_ellipse_blue_4);
        } else if (bean.getBILLFLAG() == 12) {
            holder.collType.setText("已收集");
            holder.collType.setBackgroundResource(R.drawable.shape_ellipse_green_4);
        } else {
            holder.collType.setText("");
        }
        String linkMan = bean.getLINKMAN();
        if (!TextUtils.isEmpty(linkMan) && !linkMan.equals("null")) {
            holder.linkman.setText("联系人：" + linkMan);
        } else {
            holder.linkman.setText("联系人：");
        }
        String phone = bean.getLINKTELEPHONE();
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            holder.phone.setText(phone);
        } else {
            holder.phone.setText("");
        }
        String billCode = bean.getBILLCODE();
        if (!TextUtils.isEmpty(billCode) && !billCode.equals("null")) {
            holder.billCode.setText("单据编号：" + billCode);
        }
        // Only a null date leaves the label bare. A value containing T keeps the part before the
        // first T, so a date-time shows just its date part.
        String date = bean.getSURVEYDATE();
        if (date != null) {
            if (date.contains("T")) {
                holder.date.setText("查勘日期：" + date.split("T")[0]);
            } else {
                holder.date.setText("查勘日期：" + date);
            }
        } else {
            holder.date.setText("查勘日期：");
        }

        int animalID = bean.getANIMALTYPE();
        // Each insAnimal id must parse as an int, or parseInt throws. When several entries match,
        // the last matching name is the one shown.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animalID == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    holder.animal.setText("动物种类：" + Constant.insAnimal.get(i).getName());
                }
            }
        }
        double qty = bean.getDISPOSEQTY();
        // Types 11 and 10 keep the fractional quantity, so 2.5 shows as 2.5. All other types are
        // truncated by the int cast, so 2.5 shows as 2. The number sits in a red font tag that
        // Html.fromHtml renders.
        if (animalID == 11 || animalID == 10) {
            holder.number.setText(Html.fromHtml("死亡数量：<font color = red>" + String.valueOf(qty) + "</font>"));
        } else {
            holder.number.setText(Html.fromHtml("死亡数量：<font color = red>" + String.valueOf(((int) (qty))) + "</font>"));
        }

        // The town and village parts are passed through ValueUtil helpers and joined. The check
        // below still treats an empty or literal "null" result as no address.
        String address = ValueUtil.nullToEmpty(bean.getTOWNNAME()) + ValueUtil.toStringOrEmpty(bean.getVillage());
        if (!TextUtils.isEmpty(address) && !address.equals("null")) {
            holder.address.setText("地址：" + address);
        } else {
            holder.address.setText("地址：");
        }
        // Concatenating with "" turns a null into the text "null", which the check below treats as
        // missing. The icon is hidden only when both coordinates are missing, so one present
        // coordinate keeps it visible.
        String lon = bean.getLON() + "";
        String lat = bean.getLAT() + "";
        if ((TextUtils.isEmpty(lon) || lon.equals("null")) && (TextUtils.isEmpty(lat) || lat.equals("null"))) {
            holder.addressIcon.setVisibility(View.GONE);
        } else {
            holder.addressIcon.setVisibility(View.VISIBLE);
        }

        String finalLon = lon;
        String finalLat = lat;
        String finalFarmName = farmName;
        holder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationActivity.class);
                intent.putExtra("lon", finalLon);
                intent.putExtra("lat", finalLat);
                intent.putExtra("name", finalFarmName);
                context.startActivity(intent);
            }
        });

        // Values other than 0 and 1 leave whatever image the recycled view already shows.
        int isIns = bean.getISINS();
        if (isIns == 0) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao_no);
        } else if (isIns == 1) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao);
        }
        // A check sign of 0 picks one drawable; any other value picks the other.
        holder.bTypeImage.setImageResource(dataList.get(position).getCheckSign() == 0 ? R.drawable.checksign0 : R.drawable.checksign1);
        holder.surveyButton.setText("接收");
        // Sends the bill code, the same coordinate strings used by the map icon, the vehicle id
        // and the current receiveAddress, which is still null if no fix has succeeded yet.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReceiveMarkManyActivity.class);
                intent.putExtra("result", bean.getBILLCODE());
                intent.putExtra("lat", lat + "");
                intent.putExtra("lon", lon + "");
                intent.putExtra("vehicleID", vehicleId);
                intent.putExtra("receiveAddress", receiveAddress);
                context.startActivity(intent);
            }
        });
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiPeiItemActivity.class);
                // The page address is CallManager.vxUrl followed by a fixed path, with the bean's
                // ID as the billid query parameter.
                intent.putExtra("url", CallManager.vxUrl + "Temp/WhhBill?billid=" + bean.getID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each row view by id once per inflated item_survey_list_many layout, so binding only
     * has to set values.
     */
    class SurveyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private CheckBox checkBox;
        private TextView farmName;
        private TextView linkman;
        private TextView collType;
        private TextView phone;
        private TextView billCode;
        private TextView date;
        private TextView animal;
        private TextView number;
        private TextView address;
        private ImageView insIcon;
        private ImageView bTypeImage;
        private ImageView addressIcon;
        private Button surveyButton;

        public SurveyHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.rl_title_item_survey_list);
            checkBox = itemView.findViewById(R.id.cb_item_coll_many);
            farmName = itemView.findViewById(R.id.tv_farm_name_item_survey_list);
            linkman = itemView.findViewById(R.id.tv_linkman_item_survey_list);
            collType = itemView.findViewById(R.id.tv_coll_item_type);
            phone = itemView.findViewById(R.id.tv_phone_item_survey_list);
            billCode = itemView.findViewById(R.id.tv_bill_code_item_survey_list);
            date = itemView.findViewById(R.id.tv_date_item_survey_list);
            animal = itemView.findViewById(R.id.tv_animal_item_survey_list);
            number = itemView.findViewById(R.id.tv_number_item_survey_list);
            address = itemView.findViewById(R.id.tv_address_item_survey_list);
            insIcon = itemView.findViewById(R.id.img_ins_item_survey_list);
            bTypeImage = itemView.findViewById(R.id.img_bType_item_survey_list);
            addressIcon = itemView.findViewById(R.id.img_address_item_survey_list);
            surveyButton = itemView.findViewById(R.id.btn_survey_item_survey_list);
        }
    }
}
