/*
 * Shows a list of collection records, one row per entry, with a checkbox on each so several rows
 * can be picked at once, and opens other screens when parts of a row are tapped. Check state lives
 * in a SparseBooleanArray keyed by adapter position. bindItem reads that array and the row's
 * DataBean to fill a recycled SurveyViewHolder, and getSelectedList reads the same array to return
 * the ticked beans. Tapping a row title sends an asynchronous farm-detail request behind a
 * progress dialog. A successful response then opens the detail screen.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFarmDetialBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PastureDetailActivity;
import com.drarivia.yz365.activity.ReceiveMarkManyActivity;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCollectionListManyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NewCollectionBean.DataBean> dataList;
    private int mode = 0;
    /**
     * Keys are row positions, not items, so a tick stays with its index. Positions that were never
     * toggled read as false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();


    public NewCollectionListManyAdapter(Context context, List<NewCollectionBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    private void setItemChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a missing key, so untouched rows count as
     * unchecked.
     */
    private boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    public SurveyViewHolder createSurveyViewHolder(ViewGroup parent, int viewType) {
        return new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_survey_list_many, parent, false));
    }

    /**
     * Walks dataList by index, so the result keeps list order. It is empty, not null, when nothing
     * is ticked.
     */
    public List<NewCollectionBean.DataBean> getSelectedList() {
        List<NewCollectionBean.DataBean> checkedItems = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (isItemChecked(i)) {
                checkedItems.add(dataList.get(i));
            }
        }
        return checkedItems;
    }

    public void bindItem(SurveyViewHolder holder, final int position) {
        // Holders are recycled, so the box must be reset from checkedStates on every bind.
        // Otherwise a reused view would show the tick of the row it last displayed.
        holder.checkBox.setChecked(isItemChecked(position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is taken from the array, not from the view. The array and the
                // checkbox are then set together so they stay in step.
                boolean isChecked = isItemChecked(position);
                setItemChecked(position, !isChecked);
                holder.checkBox.setChecked(!isChecked);
            }
        });
        final NewCollectionBean.DataBean bean = dataList.get(position);

        final String farmName = bean.getFARMNAME();
        // The server may send the literal text "null"; it is treated like an empty value and the
        // view's text is cleared.
        if (!TextUtils.isEmpty(farmName) && !farmName.equals("null")) {
            holder.farmName.setText(farmName);
        } else {
            holder.farmName.setText("");
        }
        // Only BILLFLAG 11 and 12 get a label and a coloured background. Any other value clears
        // the text so a recycled view does not keep an old label.
        if (bean.getBILLFLAG() == 11) {
            holder.collectType.setText("查勘完毕");
            holder.collectType.setBackgroundResource(R.drawable.shape_ellipse_blue_4);
        } else if (bean.getBILLFLAG() == 12) {
            holder.collectType.setText("已收集");
            holder.collectType.setBackgroundResource(R.drawable.shape_ellipse_green_4);
        } else {
            holder.collectType.setText("");
        }
        String linkman = bean.getLINKMAN();
        if (!TextUtils.isEmpty(linkman) && !linkman.equals("null")) {
            holder.linkman.setText("联系人：" + linkman);
        } else {
            holder.linkman.setText("");
        }
        String phoneStr = bean.getLINKTELEPHONE();
        if (!TextUtils.isEmpty(phoneStr) && !phoneStr.equals("null")) {
            holder.phone.setText(phoneStr);
        } else {
            holder.phone.setText("");
        }
        String billcode = bean.getBILLCODE();
        if (!TextUtils.isEmpty(billcode) && !billcode.equals("null")) {
            holder.billCode.setText("单据编号：" + billcode);
        } else {
            holder.billCode.setText("");
        }
        String date = bean.getCheckDate();
        if (date != null) {
            // Everything before the first "T" is kept, so a date-time string shows only its date
            // part. A null date leaves just the caption.
            if (date.contains("T")) {
                holder.checkDate.setText("查勘日期：" + date.split("T")[0]);
            } else {
                holder.checkDate.setText("查勘日期：" + date);
            }
        } else {
            holder.checkDate.setText("查勘日期：");
        }

        int aType = bean.getANIMALTYPE();
        // Cleared first so a row with no matching animal id shows nothing. Each list id is parsed
        // with Integer.parseInt, which throws NumberFormatException on a non-numeric id. If
        // several ids match, the last match's name wins.
        holder.animalType.setText("");
        if (Constant.insAnimal != null) {
            for (int j = 0; j < Constant.insAnimal.size(); j++) {
                if (aType == Integer.parseInt(Constant.insAnimal.get(j).getId())) {
                    holder.animalType.setText("动物种类：" + Constant.insAnimal.get(j).getName());
                }
            }
        }

        double deadQty = bean.getDISPOSEQTY();
        // Animal types 10 and 11 show the quantity as a double, so 2.5 shows as 2.5 and 3 shows as
        // 3.0. Other types cast to int, which cuts off the fraction, so 2.5 shows as 2.
        if (aType == 11 || aType == 10) {
            holder.deadCount.setText(Html.fromHtml("死亡数量：<font color = red>" + deadQty + "</font>"));
        } else {
            holder.deadCount.setText(Html.fromHtml("死亡数量：<font color = red>" + (int) deadQty + "</font>"));
        }

        final String address = bean.getVillage();
        if (!TextUtils.isEmpty(address) && !address.equals("null")) {
            holder.address.setText("地址：" + address);
        } else {
            holder.address.setText("");
        }
        // If a getter returns null, joining it with "" gives the text "null", which the next check
        // treats as missing. The icon is hidden only when both coordinates are missing.
        final String lon = bean.getLON() + "";
        final String lat = bean.getLAT() + "";
        if ((TextUtils.isEmpty(lon) || lon.equals("null")) && (TextUtils.isEmpty(lat) || lat.equals("null"))) {
            holder.addressIcon.setVisibility(View.GONE);
        } else {
            holder.addressIcon.setVisibility(View.VISIBLE);
        }
        // The click listener is attached whether or not the icon is visible. The map screen
        // receives the coordinates as strings along with the farm name.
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

        // Only ISINS 0 and 1 change the insured icon. Any other value leaves the image from an
        // earlier bind of this holder.
        int isIns = bean.getISINS();
        if (isIns == 0) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao_no);
        } else if (isIns == 1) {
            holder.insIcon.setImageResource(R.drawable.ic_canbao);
        }
        String type = "" + bean.getEARMARKTYPE();
        String type1 = "" + bean.getEARMARKTYPE();
        // ISINS 0 hides the ear-tag type icon. For ISINS 1, the icon depends on the string form of
        // EARMARKTYPE.
        if (isIns == 0) {
            holder.typeIcon.setVisibility(View.GONE);
        } else if (isIns == 1) {
            if (type.equals("0")) {
                if (type1.equals("9")) {
                    holder.typeIcon.setVisibility(View.GONE);
                } else {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeIcon.setImageResource(R.drawable.ic_type_zhuan);
                }
            } else {
                holder.typeIcon.setImageResource(R.drawable.ic_type_pu);
            }
        }
        holder.surveyButton.setText("接收");
        // Tapping anywhere else on the row opens the receive screen. It gets the bill code,
        // coordinates and village address captured for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReceiveMarkManyActivity.class);
                intent.putExtra("result", bean.getBILLCODE());
                intent.putExtra("lat", "" + lat);
                intent.putExtra("lon", "" + lon);
                intent.putExtra("receiveAddress", address);
                context.startActivity(intent);

            }
        });
        // 点击标题栏触发
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown before the request; both callbacks dismiss it.
                DialogUtils.showProgress(NewCollectionListManyAdapter.this.context);
                // The farm id comes from the bean bound to this row when the listener was created.
                loadFarmDetail(bean.getFARMID());
            }
        });
    }

    /**
     * Queues the request through Retrofit's enqueue, so it returns at once and the result arrives
     * in one of the two callbacks. The detail screen opens only from onResponse and only when a
     * body was parsed.
     */
    private void loadFarmDetail(String farmId) {
        CallManager.getAPI().FarmDetial(farmId).enqueue(new Callback<ResultFarmDetialBean>() {
            @Override
            public void onResponse(Call<ResultFarmDetialBean> call, Response<ResultFarmDetialBean> response) {
                DialogUtils.dismissProgress();
                // Retrofit gives a null body for non-success HTTP codes. In that case only the
                // dialog is dismissed and no screen opens.
                ResultFarmDetialBean bean = response.body();
                if (bean != null) {
                    // The nested data object is passed to PastureDetailActivity as the "data"
                    // extra. It may itself be null if the server sent none.
                    PastureListBean.DataBean detailBean = bean.getData();
                    Intent detialIntent = new Intent(NewCollectionListManyAdapter.this.context, PastureDetailActivity.class);
                    detialIntent.putExtra("data", detailBean);
                    NewCollectionListManyAdapter.this.context.startActivity(detialIntent);
                }
            }

            @Override
            public void onFailure(Call<ResultFarmDetialBean> call, Throwable t) {
                DialogUtils.dismissProgress();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always follows the list passed to the constructor. The adapter keeps that
        // reference rather than copying it, so later changes to the caller's list show up here
        // once it is notified.
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds SurveyViewHolder, since there
        // is a single view type.
        bindItem((SurveyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through but ignored, so every row inflates the same layout.
        return createSurveyViewHolder(parent, viewType);
    }

    /**
     * Looks up each child view once per inflated row, so later binds only reassign text, images
     * and listeners.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private RelativeLayout titleLayout;
        private TextView farmName;
        private TextView collectType;
        private TextView linkman; //联系人名字
        private TextView phone; //联系人电话
        private TextView billCode; //单据编号
        private TextView checkDate; //查勘日期
        private TextView animalType; //动物种类
        private TextView deadCount; //死亡数量
        private TextView address; //详细住址
        private ImageView addressIcon; //位置图标
        private ImageView insIcon; //是否投保ISINS
        private ImageView typeIcon; //耳标类型图标
        private Button surveyButton; //查勘按钮

        public SurveyViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.rl_title_item_survey_list);
            checkBox = itemView.findViewById(R.id.cb_item_coll_many);
            farmName = (TextView) itemView.findViewById(R.id.tv_farm_name_item_survey_list);
            collectType = (TextView) itemView.findViewById(R.id.tv_coll_item_type);
            linkman = (TextView) itemView.findViewById(R.id.tv_linkman_item_survey_list);
            phone = (TextView) itemView.findViewById(R.id.tv_phone_item_survey_list);
            billCode = (TextView) itemView.findViewById(R.id.tv_bill_code_item_survey_list);
            checkDate = (TextView) itemView.findViewById(R.id.tv_date_item_survey_list);
            animalType = (TextView) itemView.findViewById(R.id.tv_animal_item_survey_list);
            deadCount = (TextView) itemView.findViewById(R.id.tv_number_item_survey_list);
            address = (TextView) itemView.findViewById(R.id.tv_address_item_survey_list);
            insIcon = (ImageView) itemView.findViewById(R.id.img_ins_item_survey_list);
            typeIcon = (ImageView) itemView.findViewById(R.id.img_bType_item_survey_list);
            addressIcon = (ImageView) itemView.findViewById(R.id.img_address_item_survey_list);
            surveyButton = (Button) itemView.findViewById(R.id.btn_survey_item_survey_list);
        }
    }
}
