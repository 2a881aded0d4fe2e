/*
 * Binds each insurance application record from the list shared with PiccYuChengBaoActivity to one
 * card, using a single view type. bindHolder fills the text fields and picks a background from the
 * status string. It then hands the animal name, end date, code and type labels to bindBaseInfo.
 * Next it decides which of five action buttons to show, using the stored OuType, two stored flags,
 * the record's user type, its DROWQTY count and its clause. bindClickListeners and the inline lp
 * listener turn taps into Intents that carry the record's ids to other screens.
 */
package com.drarivia.yz365.piccpolicynew;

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
import com.drarivia.yz365.function.claims.ClaimsDetailActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.APITypeUtils;
import com.drarivia.yz365.widget.Constant;

import java.util.List;

public class PiccYuChengBaoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The same list instance the activity appends to; no copy is taken, so getItemCount and
     * bindHolder always see the activity's current contents.
     */
    private List<ResultGetList.DataBean> dataList;

    public PiccYuChengBaoAdapter(Context context, List<ResultGetList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row inflates item_picc_yuchengbao. That is why
        // onBindViewHolder can cast to ItemHolder without checking.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public ItemHolder createHolder( ViewGroup parent, int viewType ){
        View view = LayoutInflater.from(context).inflate(R.layout.item_picc_yuchengbao, parent, false);
        return new ItemHolder(view);
    }

    public void bindHolder( final ItemHolder item, int position ){
        // RecyclerView reuses holders, so every visibility and style below is set on each bind
        // rather than only switched one way.
        final ResultGetList.DataBean bean = dataList.get(position);
        //   被保险人信息
        item.nameView.setText(dataList.get(position).getINSUREDNAME());

        int animalType = dataList.get(position).getANIMALTYPE();

        // marks is INSUREDQTY and rows is DROWQTY. Both are displayed, and later they steer the
        // button choices and the Intent extras.
        int marks = bean.getINSUREDQTY();
        item.numberView.setText(String.valueOf(marks));

        int rows = bean.getDROWQTY();
        item.biaoNumberView.setText(String.valueOf(rows));

        String insuredCode = dataList.get(position).getINSURANCECODE();
        String endDate = dataList.get(position).getINSUREDENDDATE();
        int insuredUserType = dataList.get(position).getINSUREDUSERTYPE();

        // Status picks one of five backgrounds by exact comparison: 待完善 gives bg0, 有效 bg1, 过期 bg2
        // and 未起效 bg3. An empty value or any other text, including one with extra whitespace,
        // gives bg4.
        if (TextUtils.isEmpty(bean.getStatus())) {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
        } else if (bean.getStatus().equals("待完善")) {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg0));
        } else if (bean.getStatus().equals("有效")) {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg1));
        } else if (bean.getStatus().equals("过期")) {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg2));
        } else if (bean.getStatus().equals("未起效")) {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg3));
        } else {
            item.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
        }

        bindBaseInfo(item, animalType, insuredCode, endDate, insuredUserType);

        //   按钮的显示以及隐藏
        if (Integer.parseInt(PreferenceUtil.getString2("OuType", context)) > 10) {
            // && binds tighter than ||, so IsCanUseQRCode alone is enough, while animal type 7
            // counts only together with IsSowRegion. Example: OuType 20, IsCanUseQRCode true, user
            // type 1 and rows 3 leave lp, edit and record visible, with allotment and lbh gone.
            if (animalType == 7 && PreferenceUtil.getBoolean2(context,"IsSowRegion", false)
                    || PreferenceUtil.getBoolean2(context,"IsCanUseQRCode", false)) {
                item.allotmentButton.setVisibility(View.VISIBLE);
                item.lpButton.setVisibility(View.VISIBLE);
                // User type 2 records get lbh in place of record and allotment, and they show edit
                // only while rows is 0.
                if (insuredUserType == 2) {
                    item.lbhButton.setVisibility(View.VISIBLE);
                    item.recordButton.setVisibility(View.GONE);
                    item.editButton.setVisibility(rows == 0 ? View.VISIBLE : View.GONE);
                    item.allotmentButton.setVisibility(View.GONE);
                } else {
                    item.editButton.setVisibility(View.VISIBLE);
                    item.lbhButton.setVisibility(View.GONE);
                    // With rows 0, allotment stays visible from the line above. Once rows exist,
                    // record replaces it.
                    if (rows == 0) {
                        item.recordButton.setVisibility(View.GONE);
                    } else {
                        item.allotmentButton.setVisibility(View.GONE);
                        item.recordButton.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                item.allotmentButton.setVisibility(View.GONE);
                item.lpButton.setVisibility(View.GONE);
                // Without the flags, record shows by default, and user type 2 hides it again just
                // below.
                item.recordButton.setVisibility(View.VISIBLE);
                if (insuredUserType == 2) {
                    item.lbhButton.setVisibility(View.VISIBLE);
                    item.recordButton.setVisibility(View.GONE);
                    item.editButton.setVisibility(rows == 0 ? View.VISIBLE : View.GONE);
                } else {
                    item.editButton.setVisibility(View.VISIBLE);
                    item.lbhButton.setVisibility(View.GONE);
                }
            }
        } else {
            //   0-10的
            item.editButton.setVisibility(View.GONE);
            // Lower OuType values never show edit or lp. For records other than user type 2, rows
            // decides between allotment (rows 0) and record (rows above 0).
            item.lpButton.setVisibility(View.GONE);
            if (insuredUserType == 2) {
                item.lbhButton.setVisibility(View.VISIBLE);
                item.allotmentButton.setVisibility(View.GONE);
                item.recordButton.setVisibility(View.GONE);
            } else {
                item.lbhButton.setVisibility(View.GONE);
                if (rows == 0) {
                    item.allotmentButton.setVisibility(View.VISIBLE);
                    item.recordButton.setVisibility(View.GONE);
                } else {
                    item.allotmentButton.setVisibility(View.GONE);
                    item.recordButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Clause 41 overrides every earlier choice for record, allotment and lp. Edit and lbh keep
        // whatever the branches above set.
        if (dataList.get(position).getINSURANCECLAUSE() == 41) {
            item.recordButton.setVisibility(View.GONE);
            item.allotmentButton.setVisibility(View.GONE);
            item.lpButton.setVisibility(View.GONE);
        }

        //   按钮的监听
        bindClickListeners( item, position, marks, animalType );

        // bean and insuredUserType are captured at bind time. The claims screen receives the
        // record ID, the user type and the raw OuType string.
        item.lpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClaimsDetailActivity.class);
                intent.putExtra("insID", bean.getID());
                intent.putExtra("insType", insuredUserType);
                intent.putExtra("outype", PreferenceUtil.getString2("OuType", context));
                context.startActivity(intent);
            }
        });
    }

    private void bindBaseInfo(ItemHolder item, int animalType, String insuredCode, String endDate, int insuredUserType) {
        // Linear scan of the shared animal list, whose id strings must parse as integers. If
        // several entries match, the last one wins. If none match, or the list is null, the text
        // is not set.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {
                if (Integer.parseInt(Constant.insAnimal.get(i).getId()) == animalType) {
                    item.animalTypeView.setText(Constant.insAnimal.get(i).getName());
                }
            }
        }

        //   结束日期的处理
        if (!TextUtils.isEmpty(endDate) && !endDate.equals("null")) {
            if (endDate.contains("T")) {
                item.limitView.setText(endDate.split("T")[0]);
            } else {
                item.limitView.setText("无");
            }
        } else {
            item.limitView.setText("无");
        }

        // - 保单code
        if (TextUtils.isEmpty(insuredCode) || insuredCode.equals("null")) {
            item.codeView.setText(context.getText(R.string.net_bao_dan_code));
            item.codeView.setTextSize(14);
            item.codeView.setTextColor(context.getResources().getColor( R.color.redtxt ));
            item.codeView.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_bao_dan_black));
        } else {
            item.codeView.setText(insuredCode);
            item.codeView.setTextSize(17);
            item.codeView.setTextColor(context.getResources().getColor(R.color.date_38));
            item.codeView.setBackgroundColor(context.getResources().getColor( R.color.white ));
        }
        item.typeView.setText(APITypeUtils.getTouBaoType(insuredUserType));
    }

    private void bindClickListeners(ItemHolder item, int position, int marks, int animalType) {
        // position, marks and animalType are captured at bind time. The record's other fields are
        // read from dataList at that position when the button is tapped.
        item.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to the single-record screen. User type 2 retargets the same Intent to
                // PiccCollectivelyEditActivity and adds isLianBao 1 and the region id. Every edit
                // Intent carries where 1.
                Intent intent = new Intent(context, PiccSingleRegisterActivity.class);
                int userType = dataList.get(position).getINSUREDUSERTYPE();
                if (userType == 2) {
                    intent.putExtra("isLianBao", 1);
                    intent.setClass(context, PiccCollectivelyEditActivity.class);
                    //   区域ID
                    intent.putExtra("InsRegionID", dataList.get(position).getREGIONID());
                }
                //   投保单id
                intent.putExtra("insID", dataList.get(position).getID());
                //   养殖户id
                intent.putExtra("FARMID", dataList.get(position).getFARMID());
                intent.putExtra("where", 1);
                intent.putExtra("INSTYPE", dataList.get(position).getINSTYPE());
                intent.putExtra("UNIONFORMID", dataList.get(position).getUNIONFORMID());
                context.startActivity(intent);
            }
        });
        // The allotment and record buttons launch the same screen with identical extras. The only
        // difference is which of the two buttons bindHolder makes visible.
        item.allotmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllotmentEarMarkRecordActivity.class);
                //   投保单ID
                intent.putExtra("AccountID", dataList.get(position).getID());
                //   是否可以分配
                intent.putExtra("canassign", dataList.get(position).getIsCanAssign());
                //   养殖数
                intent.putExtra("insuredqty", marks);
                //   养殖品种
                intent.putExtra("animaltype", animalType);
                context.startActivity(intent);
            }

        });
        item.lbhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record id, its region id and its insurance code.
                Intent intent = new Intent(context, PiccLianBaoHuActivity.class);
                //   投保单id
                intent.putExtra("insID", dataList.get(position).getID());
                //   区域ID
                intent.putExtra("InsRegionID", dataList.get(position).getREGIONID());
                //   insCode
                intent.putExtra("InsCode", dataList.get(position).getINSURANCECODE());
                context.startActivity(intent);
            }

        });
        item.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllotmentEarMarkRecordActivity.class);
                //   投保单ID
                intent.putExtra("AccountID", dataList.get(position).getID());
                //   是否可以分配
                intent.putExtra("canassign", dataList.get(position).getIsCanAssign());
                //   养殖数
                intent.putExtra("insuredqty", marks);
                //   养殖品种
                intent.putExtra("animaltype", animalType);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up each row's views once per holder, so every later bind reuses the same references.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numberView;
        private TextView biaoNumberView;
        private TextView limitView;
        private TextView codeView;
        private TextView typeView;
        private Button lpButton;
        private Button editButton;
        private Button allotmentButton;
        private Button lbhButton;
        private Button recordButton;
        private TextView animalTypeView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_number);
            biaoNumberView = (TextView) itemView.findViewById(R.id.tv_item_biao_number);
            limitView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_limit);
            codeView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_code);
            typeView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_type);
            lpButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_lp);
            editButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_edit);
            allotmentButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_allotment);
            lbhButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_lbh);
            recordButton = (Button) itemView.findViewById(R.id.btn_item_yuchengbao_record);
            animalTypeView = (TextView) itemView.findViewById(R.id.tv_item_yuchengbao_animalType);
        }
    }
}
