/*
 * Shows a list of RowsBean records in a RecyclerView, one card per record, with a per-row check
 * box whose marks are kept in a SparseBooleanArray keyed by adapter position. onCreateViewHolder
 * and onBindViewHolder hand off to inflateHolder and bindItemView, which fill each card from its
 * bean and wire its clicks. The check box flips the mark and reports to the OnItemCheckListener,
 * the location icon opens LocationActivity, and the title opens LiPeiItemActivity with a bill URL.
 * setSelectMode marks or clears every row at once, and getCheckedRows collects the marked beans in
 * list order.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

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
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;

public class DaiShouJiAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate the item layout and to start the activities opened from a card.
     */
    private Context context;
    /**
     * The caller's list is kept as given, not copied, so getItemCount, setSelectMode,
     * getCheckedRows and every bind read its current contents.
     */
    private List<RowsBean> rows;
    private OnItemCheckListener checkListener;
    /**
     * Stays true with the surveyType constructor; only the boolean constructor can hide the boxes.
     */
    private boolean showCheckBox = true;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * On a successful fix, the address is the province, city, district, street and street number
     * joined with no separators, and the client is stopped so it stops delivering updates. On
     * failure only the error code and info are logged, and a null result is ignored.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //更新定位结果
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    address = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }

            }
        }
    };
    private int selectMode = 0;
    /**
     * Positions never put here read as false, so every row starts unchecked. Marks are keyed by
     * position, not by row, so if the list changes a mark stays with its position rather than its
     * bean.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    private String address;
    /**
     * Left at 0 by the boolean constructor, which makes bindItemView fall through to the survey
     * date.
     */
    private int surveyType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always gets its holder from inflateHolder,
        // which returns a SurveyViewHolder.
        bindItemView((SurveyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public DaiShouJiAdapter(Context context, List<RowsBean> rows,int surveyType) {
        super();
        this.context = context;
        this.rows = rows;
        this.surveyType = surveyType;
    }

    /**
     * surveyType stays 0 here, so cards built through this constructor show the survey date.
     */
    public DaiShouJiAdapter(Context context, List<RowsBean> rows, boolean canSel) {
        super();
        this.context = context;
        this.rows = rows;
        this.showCheckBox = canSel;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * OnItemCheckedListener adds nothing to OnItemCheckListener, so this simply stores it as the
     * check listener.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener checkListener) {
        setCheckListener(checkListener);
    }

    public void setCheckState(int selectMode) {
        setSelectMode(selectMode);
    }

    public List<RowsBean> getCheckedItems() {
        return getCheckedRows();
    }

    private void setItemChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    /**
     * Mode 1 marks every position from 0 to rows.size() - 1 as checked, and any other value clears
     * them all. For example, with three rows setSelectMode(1) leaves positions 0, 1 and 2 checked.
     * Only the stored marks change, so boxes already on screen show the new state when they are
     * next bound.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        for (int i = 0; i < rows.size(); i++) {
            setItemChecked(i, selectMode == 1);
        }
    }

    /**
     * Walks positions in list order, so the result keeps the rows' order. With nothing marked it
     * returns an empty list, never null.
     */
    public List<RowsBean> getCheckedRows() {
        List<RowsBean> rowsBeen = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (isItemChecked(i)) {
                rowsBeen.add(rows.get(i));
            }
        }
        return rowsBeen;
    }

    /**
     * viewType is ignored and every row uses the same layout; parent supplies layout parameters,
     * but the view is not attached to it here.
     */
    public SurveyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_survey_list_many, parent, false));
    }

    public void bindItemView(final SurveyViewHolder holder, final int position) {
        holder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        if (isItemChecked(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // This runs after the checkedStates branch, so the box finally shown follows the stored
        // mark for this position.
        if (isItemChecked(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The handler captures the position from bind time. Each click flips the stored mark and
        // the box together, then calls checkListener, which must already be set because it is
        // called with no null check.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                    holder.checkBox.setChecked(false);
                } else {
                    setItemChecked(position, true);
                    holder.checkBox.setChecked(true);
                }
                checkListener.onItemChecked(position, view);
            }
        });

        final RowsBean bean = rows.get(position);

        //填充数据
        final String farmName = bean.getFARMNAME();
        // The literal text "null" counts as missing, the same as an empty value. The view is only
        // written with the value when one is present, and cleared otherwise.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmName.setText(farmName);
        } else {
            holder.farmName.setText("");
        }

        holder.collType.setText("");

        //联系人
        String linkman = bean.getLINKMAN();
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            holder.linkman.setText("联系人：" + linkman);
        } else {
            holder.linkman.setText("");
        }

        //联系电话
        String linkTelephone = bean.getLINKTELEPHONE();
        if (!TextUtils.isEmpty(linkTelephone) && !linkTelephone.equals("null")) {
            holder.phone.setText(linkTelephone);
        } else {
            holder.phone.setText("");
        }

        //bill code
        String billCode = bean.getBILLCODE();
        if (!TextUtils.isEmpty(billCode) && !billCode.equals("null")) {
            holder.billCode.setText("单据编号：" + billCode);
        } else {
            holder.billCode.setText("");
        }

        //日期
        String SURVEYDATE = bean.getSURVEYDATE();
        // Type 2 uses the point move-out date and type 1 the vehicle move-out date, both labelled
        // as collection date; any other type shows the survey date. A value containing T keeps
        // only the part before the first T, so dayTtime shows as day. A null value leaves just the
        // label.
        if(surveyType==2){
            if (bean.getPointMoveOutDate() != null) {
                if (bean.getPointMoveOutDate().contains("T")) {
                    holder.date.setText("收集日期：" + bean.getPointMoveOutDate().split("T")[0]);
                } else {
                    holder.date.setText("收集日期：" + bean.getPointMoveOutDate());
                }
            } else {
                holder.date.setText("收集日期：");
            }
        }else if(surveyType==1){
            if (bean.getVehicleMoveOutDate() != null) {
                if (bean.getVehicleMoveOutDate().contains("T")) {
                    holder.date.setText("收集日期：" + bean.getVehicleMoveOutDate().split("T")[0]);
                } else {
                    holder.date.setText("收集日期：" + bean.getVehicleMoveOutDate());
                }
            } else {
                holder.date.setText("收集日期：");
            }
        }else{
            if (SURVEYDATE != null) {
                if (SURVEYDATE.contains("T")) {
                    holder.date.setText("查勘日期：" + SURVEYDATE.split("T")[0]);
                } else {
                    holder.date.setText("查勘日期：" + SURVEYDATE);
                }
            } else {
                holder.date.setText("查勘日期：");
            }
        }

        //动物种类
        int animalType = bean.getANIMALTYPE();
        // Ids in Constant.insAnimal are parsed as ints, and a non-numeric id throws
        // NumberFormatException. If several entries match, the last one wins. If none match, the
        // text stays empty.
        holder.animal.setText("");
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (animalType == Integer.parseInt(Constant.insAnimal.get(i).getId())) {
                    String animalStr = "动物种类：" + Constant.insAnimal.get(i).getName();
                    holder.animal.setText(animalStr);
                }
            }
        }
        //死亡数量
        double qty = bean.getDISPOSEQTY();
        // Types 10 and 11 show the quantity as a decimal, so 2.5 stays 2.5. Other types truncate
        // toward zero, so 2.5 shows as 2. The number is wrapped in a red font tag that
        // Html.fromHtml renders.
        if (animalType == 11 || animalType == 10) {
            String number = "死亡数量：<font color = red>" + String.valueOf(qty) + "</font>";
            holder.number.setText(Html.fromHtml(number));
        } else {
            String number = "死亡数量：<font color = red>" + String.valueOf((int) (qty)) + "</font>";
            holder.number.setText(Html.fromHtml(number));
        }
        //地址

        String address = bean.getVILLAGE();
        if (!TextUtils.isEmpty(address) && !address.equals("null")) {
            holder.addressText.setText("地址：" + address);
        } else {
            holder.addressText.setText("");
        }
        // If a getter returns null, the concatenation turns it into the text null, which the check
        // below treats as missing.
        final String lon = bean.getLON() + "";
        final String lat = bean.getLAT() + "";
        //定位图标
        if (!(TextUtils.isEmpty(lon) || lon.equals("null")) || !(TextUtils.isEmpty(lat) || lat.equals("null"))) {
            holder.addressIcon.setVisibility(View.VISIBLE);
        } else {
            holder.addressIcon.setVisibility(View.GONE);
        }
        // The handler is set even when the icon is hidden. It passes both coordinates as text
        // together with the farm name.
        holder.addressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LocationActivity.class);
                intent.putExtra("lon", lon);
                intent.putExtra("lat", lat);
                intent.putExtra("name", farmName);
                context.startActivity(intent);
            }
        });

        //保险公司图标
        holder.insIcon.setImageResource(0);
        // Together with the insurance icon cleared just above, this leaves a recycled card showing
        // neither icon from an earlier row.
        holder.typeIcon.setVisibility(View.GONE);
        //按钮事件
        holder.surveyButton.setText("接收");

        // Tapping the title builds the bill page URL from CallManager.vxUrl and this row's ID and
        // hands it to LiPeiItemActivity as the url extra.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiPeiItemActivity.class);
                intent.putExtra("url", CallManager.vxUrl + "Temp/WhhBill?billid=" +  bean.getID());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Also the upper bound for the positions that setSelectMode and getCheckedRows walk.
        return rows.size();
    }

    /**
     * Looks up every card view once per inflated layout, so each bind only sets values on the
     * stored references.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout titleLayout;
        private CheckBox checkBox;
        private TextView farmName, linkman, collType, phone, billCode, date, animal, number, addressText;

        private ImageView insIcon, typeIcon, addressIcon;
        private Button surveyButton;

        public SurveyViewHolder(View view) {
            super(view);
            titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title_item_survey_list);
            checkBox = (CheckBox) view.findViewById(R.id.cb_item_coll_many);
            farmName = (TextView) view.findViewById(R.id.tv_farm_name_item_survey_list);
            linkman = (TextView) view.findViewById(R.id.tv_linkman_item_survey_list);
            collType = (TextView) view.findViewById(R.id.tv_coll_item_type);
            phone = (TextView) view.findViewById(R.id.tv_phone_item_survey_list);
            billCode = (TextView) view.findViewById(R.id.tv_bill_code_item_survey_list);
            date = (TextView) view.findViewById(R.id.tv_date_item_survey_list);
            animal = (TextView) view.findViewById(R.id.tv_animal_item_survey_list);
            number = (TextView) view.findViewById(R.id.tv_number_item_survey_list);
            addressText = (TextView) view.findViewById(R.id.tv_address_item_survey_list);

            insIcon = (ImageView) view.findViewById(R.id.img_ins_item_survey_list);
            typeIcon = (ImageView) view.findViewById(R.id.img_bType_item_survey_list);
            addressIcon = (ImageView) view.findViewById(R.id.img_address_item_survey_list);

            surveyButton = (Button) view.findViewById(R.id.btn_survey_item_survey_list);

        }
    }

    /**
     * Called after the stored mark and the box have both been flipped, with the adapter position
     * and the clicked view.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, View checkBox);
    }

    /**
     * Declares no methods of its own, so any implementation is also an OnItemCheckListener.
     */
    public interface OnItemCheckedListener extends OnItemCheckListener {
    }
}
