/*
 * Shows the earmarks registered under one bill for one weight or body-length band, and lets the
 * user add, open and delete them. Rows are read from the local database, filtered by the payment
 * flag and by the band given in the "group" extra. initData reads the intent extras, starts a
 * location client whose first fix is passed on to later screens, and loads the list; onResume
 * reloads it so edits made elsewhere appear. updateCountLabel sets the band heading together with
 * a default weight or length, and onActivityResult writes that default into tags added in bulk.
 * When isPay is set, leaving the screen is held back until the stored weights or lengths pass the
 * checks at the end of the class.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenPLQrReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkTwoAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.view.recyclerview.SwipeMenu;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;
import com.drarivia.yz365.view.recyclerview.OnItemMenuClickListener;
import com.drarivia.yz365.view.recyclerview.SwipeMenuBridge;
import com.drarivia.yz365.view.recyclerview.SwipeMenuCreator;
import com.drarivia.yz365.view.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row taps from EarmarkTwoAdapter through onItemClick and onItemLongClick; the activity
 * registers itself as the adapter's listener wherever the adapter is created.
 */
public class EarmarkRegisterTwoActivity extends BaseActivity implements EarmarkTwoAdapter.EarmarkTwoActionListener {

    @Bind(R.id.get_back_tv)
    TextView mReturn;

    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;

    @Bind(R.id.ll_all1_erw)
    LinearLayout llAll1Erw;

    @Bind(R.id.ll_all2_erw)
    LinearLayout llAll2Erw;

    @Bind(R.id.ll_one_erw)
    LinearLayout llOneErw;

    @Bind(R.id.rv_ert)
    SwipeRecyclerView rvErt;

    @Bind(R.id.tv_little_title_erw)
    TextView mLittleTitle;

    @Bind(R.id.title_other)
    TextView titleOther;

    /**
     * Rows shown in the list. refreshList and onActivityResult change this list in place, then
     * notify the adapter that was built from it.
     */
    private List<EarmarkInfoBean> dataList = new ArrayList<EarmarkInfoBean>();
    /**
     * Both stay 0.0 until the first successful location fix, and are sent to other screens as
     * "longitude,latitude".
     */
    private double latitude, longitude; //纬度，经度
    private String address;//地址
    private int cbType;//是否承保
    private String recordId, farmId;
    private EarmarkTwoAdapter adapter;//耳标列表适配器
    private String billCode;//投保单号
    private String insurType;//险种类型代码
    private String insuranceClause;//保险类型
    private int earmarkType;
    private int isPay;
    /**
     * Holds the earmark codes of dataList in the same order. The swipe delete removes one index
     * from both lists, and the bulk result uses this list to skip codes that are already shown.
     */
    private ArrayList<String> earmarkList = new ArrayList<>();
    /**
     * Comes from the isCheck extra, default true. When it is false, the swipe delete menu and the
     * three scan rows are not offered; the flag is also forwarded to the detail screen.
     */
    private boolean isCheck;
    /**
     * A value of 9 selects the OpenQr and OpenPLQr scan screens; any other value selects the
     * Harmless and AllWear ones.
     */
    private int biao;
    private int selectedIndex = -1;

    /**
     * Hold the default body length and weight for new tags in the current band, set by
     * updateCountLabel. A negative default means every tag must have a real entry before leaving;
     * null means the group was not 0 to 4.
     */
    private String lengthLimit = null;
    private String weightLimit = null;


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(EarmarkRegisterTwoActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Delete is the only menu item, and it goes in the left menu; initView installs this
            // creator only when isCheck is true.
            leftMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before the row is removed, so no open menu is left on a position
            // that is about to change.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();

            // Only direction 1 deletes; any other direction is ignored.
            if (direction != -1) {
                if (direction == 1) {
                    EarmarkInfoBean infoBean = dataList.get(adapterPosition);
                    // Deletes the stored earmark row and its type-2 pictures under billCode. A tag
                    // that is missing from the database is still removed from the screen.
                    EarmarkBean earmarkBean = DBManager.getInstance(EarmarkRegisterTwoActivity.this).queryEarmarkOne(infoBean.getEarmark());
                    if (earmarkBean != null) {
                        DBManager.getInstance(EarmarkRegisterTwoActivity.this).deleteEarmarkOne(earmarkBean.getEarmark());
                        DBManager.getInstance(EarmarkRegisterTwoActivity.this).deletePicForEarmark(billCode, 2, earmarkBean.getEarmark());
                    }
                    // earmarkList and dataList share indexes, so both lose the same position.
                    earmarkList.remove(adapterPosition);
                    // The removed bean is read and posted as JSON before it leaves dataList; after
                    // that remove, this index would point at the next row.
                    EventBus.getDefault().post(new TextValue(new Gson().toJson(dataList.get(adapterPosition))));
                    dataList.remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                    // Rebinds the rows from the removed position onward, so their positions match
                    // the shortened list.
                    adapter.notifyItemRangeChanged(adapterPosition, dataList.size());
                    updateCountLabel(dataList.size());
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_earmark_register_two;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void initView() {
        mTitle.setText("耳标登记");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        isPay = getIntent().getIntExtra("IsPay", 0);
        rvErt.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rvErt.addItemDecoration(decoration);

        if (isCheck) {
            rvErt.setSwipeMenuCreator(swipeMenuCreator);
        } else {
            rvErt.setSwipeMenuCreator(null);
        }
        rvErt.setOnItemMenuClickListener(menuClickListener);
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("刷新");
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
                Toast.makeText(EarmarkRegisterTwoActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds both lists from every earmark stored under billCode whose isPay matches this
     * screen. Only tags whose weight (insuranceClause "1") or body length falls in the band of the
     * "group" extra are kept. With group -1, the default when the extra is absent, no band matches
     * and the list ends up empty.
     */
    private void refreshList() {
        dataList.clear();
        earmarkList.clear();
        List<EarmarkBean> list = DBManager.getInstance(this).queryEarmarkList(billCode);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getIsPay() != isPay) {
                    continue;
                }

                StringBuilder builder = new StringBuilder();
                // The builder is still empty when the bean is created; it is filled below and then
                // stored with setPhotos.
                EarmarkInfoBean infoBean = new EarmarkInfoBean(list.get(i).getEarmark(),
                        list.get(i).getWeight(), list.get(i).getHeigh(), builder.toString(), list.get(i).getDate(), list.get(i).getIsPay(), list.get(i).getLengthLevel());
                List<PicBean> picList = DBManager.getInstance(EarmarkRegisterTwoActivity.this).queryPicList(billCode, 2, list.get(i).getEarmark());
                if (picList != null && picList.size() > 0) {
                    for (int j = 0; j < picList.size(); j++) {
                        // Pictures with oper 0 are left out. Each kept picture adds its network
                        // name, or its local name when that is empty, followed by a comma: a local
                        // "a.jpg" and a network "b" give "a.jpg,b,".
                        if (picList.get(j).getOper() != 0) {
                            builder.append(TextUtils.isEmpty(picList.get(j).getNetFileName()) ? picList.get(j).getBaseFileName() : picList.get(j).getNetFileName());
                            builder.append(",");
                        }
                    }
                }
                infoBean.setPhotos(builder.toString());
                int group = getIntent().getIntExtra("group", -1);

                //按体重分组
                if (insuranceClause != null && insuranceClause.equals("1")) {

                    // A missing weight is stored on the bean as "0" so that it parses; a
                    // non-numeric weight makes Double.parseDouble throw out of this method.
                    if (TextUtils.isEmpty(infoBean.getWeight())) {
                        infoBean.setWeight("0");
                    }

                    // Math.abs puts a negative default back into its own band: weightLimit "-59",
                    // written for group 1, reads back as 59, which lies in [30, 60).
                    double weight = Math.abs(Double.parseDouble(infoBean.getWeight()));

                    //续保时体重不能小于10kg
                    if (isPay == 1 ? weight >= 10 : weight >= 0) {

                        // The weight bands are [0,30), [30,60), [60,80), [80,100) and 100 upward,
                        // for groups 0 to 4.
                        if (weight < 30 && group == 0) {
                            dataList.add(infoBean);
                            earmarkList.add(infoBean.getEarmark());
                        } else if (weight >= 30 && weight < 60 && group == 1) {
                            dataList.add(infoBean);
                            earmarkList.add(infoBean.getEarmark());
                        } else if (weight >= 60 && weight < 80 && group == 2) {
                            dataList.add(infoBean);
                            earmarkList.add(infoBean.getEarmark());
                        } else if (weight >= 80 && weight < 100 && group == 3) {
                            dataList.add(infoBean);
                            earmarkList.add(infoBean.getEarmark());
                        } else if (weight >= 100 && group == 4) {
                            dataList.add(infoBean);
                            earmarkList.add(infoBean.getEarmark());
                        }
                    }
                }


                //按体长分组
                else {

                    // A missing length becomes "0", which lands in length group 0.
                    if (TextUtils.isEmpty(infoBean.getHeigh())) {
                        infoBean.setHeigh("0");
                    }
                    double height = Math.abs(Double.parseDouble(infoBean.getHeigh()));

                    // The length bands are up to 55, (55,80], (80,100], (100,130] and above 130.
                    // The group 3 default "-110" reads back as 110 and stays in group 3.
                    if (height <= 55 && group == 0) {
                        dataList.add(infoBean);
                        earmarkList.add(infoBean.getEarmark());
                    } else if (height > 55 && height <= 80 && group == 1) {
                        dataList.add(infoBean);
                        earmarkList.add(infoBean.getEarmark());
                    } else if (height > 80 && height <= 100 && group == 2) {
                        dataList.add(infoBean);
                        earmarkList.add(infoBean.getEarmark());
                    } else if (height > 100 && height <= 130 && group == 3) {
                        dataList.add(infoBean);
                        earmarkList.add(infoBean.getEarmark());
                    } else if (height > 130 && group == 4) {
                        dataList.add(infoBean);
                        earmarkList.add(infoBean.getEarmark());
                    }

                }


            }
        }
        updateCountLabel(dataList.size());
        // The adapter is built only on the first call that finds it null; later calls reuse it and
        // just notify it.
        if (adapter == null) {
            adapter = new EarmarkTwoAdapter(this, dataList);
            rvErt.setAdapter(adapter);
            adapter.setOnItemActionListener(this);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
        cbType = getIntent().getIntExtra("IsCB", -1);
        recordId = getIntent().getStringExtra("ID");
        farmId = getIntent().getStringExtra("farmId");
        // billCode and insuranceClause are read before refreshList, which queries by the first and
        // chooses weight or length bands by the second.
        billCode = getIntent().getStringExtra("billCode");
        insurType = getIntent().getStringExtra("INSURTYPE");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        earmarkType = getIntent().getIntExtra("earmarktype", 0);
        biao = getIntent().getIntExtra("biao", 0);
        refreshList();
        updateCountLabel(dataList.size());
        adapter = new EarmarkTwoAdapter(this, dataList);
        rvErt.setAdapter(adapter);
        adapter.setOnItemActionListener(this);
        // Uses isCheck, which initView reads from the intent.
        setButtonsVisible(isCheck);
    }

    /**
     * Writes the band heading with the count in red, for example "…(3)枚". As a side effect it sets
     * weightLimit or lengthLimit to the band's default, which feeds the scan screens and the bulk
     * insert. A group outside 0 to 4 changes nothing.
     */
    private void updateCountLabel(int size) {
        int group = getIntent().getIntExtra("group", -1);

        switch (group) {
            case 0:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    // insurType is compared with equals here, so it must be set whenever group 0
                    // is shown with insuranceClause "1".
                    if (insurType.equals("12")) {
                        weightLimit = "29";
                    } else {
                        weightLimit = "-29";
                    }
                    // With isPay 1, insurType 11, 12 or 13 selects the "people" heading. With
                    // isPay not 1 the default becomes "-9", which refreshList reads back as 9;
                    // since the 10 kg floor does not apply then, it stays in group 0.
                    if (isPay == 1) {
                        if (insurType.equals("13") || insurType.equals("12") || insurType.equals("11")) {
                            mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one_A_people) + "(<font color = red>" + size + "</font>)枚"));
                        } else {
                            mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one_A) + "(<font color = red>" + size + "</font>)枚"));
                        }
                    } else {
                        mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one_A_people_no) + "(<font color = red>" + size + "</font>)枚"));
                        weightLimit = "-9";
                    }
                } else {
                    // The length default for group 0 is "0", not negative, so leaving the screen
                    // does not require lengths in this band.
                    lengthLimit = "0";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one) + "(<font color = red>" + size + "</font>)枚"));
                }

                break;
            case 1:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightLimit = "-59";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_two_A) + "(<font color = red>" + size + "</font>)枚"));
                } else {
                    lengthLimit = "-70";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_two) + "(<font color = red>" + size + "</font>)枚"));
                }

                break;
            case 2:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightLimit = "-79";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_three_A) + "(<font color = red>" + size + "</font>)枚"));
                } else {
                    lengthLimit = "-90";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_three) + "(<font color = red>" + size + "</font>)枚"));
                }

                break;
            case 3:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightLimit = "-99";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_four_A) + "(<font color = red>" + size + "</font>)枚"));
                } else {
                    lengthLimit = "-110";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_four) + "(<font color = red>" + size + "</font>)枚"));
                }

                break;
            case 4:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    // "-100" reads back as 100 in refreshList, which is group 4's lower edge.
                    weightLimit = "-100";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_five_A) + "(<font color = red>" + size + "</font>)枚"));
                } else {
                    lengthLimit = "-140";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_five) + "(<font color = red>" + size + "</font>)枚"));
                }

                break;
        }
    }

    @Override
    public void initListener() {
        setOnClick(llOneErw);
        setOnClick(llAll1Erw);
        setOnClick(llAll2Erw);
        setOnClick(mReturn);
    }

    @Override
    public void onItemClick(int position) {
        try {
            selectedIndex = position;
            Intent intent = new Intent(EarmarkRegisterTwoActivity.this, EarmarkRegisterThreeActivity.class);
            intent.putExtra("bean", dataList.get(position));
            intent.putExtra("billCode", billCode);
            intent.putExtra("address", address);
            intent.putExtra("IsCB", cbType);
            intent.putStringArrayListExtra("earmarkList", earmarkList);
            intent.putExtra("insuranceClause", insuranceClause);
            intent.putExtra("name", getIntent().getStringExtra("name"));
            intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
            intent.putExtra("location", String.valueOf(longitude) + "," + String.valueOf(latitude));
            intent.putExtra("isCheck", isCheck);
            startActivityForResult(intent, 1993);
        } catch (IndexOutOfBoundsException e) {
            refreshList();
        }

    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus, then stops and releases the location client started in
        // initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_one_erw:
                selectedIndex = -1;
                new OperationLogger(this).log("逐一扫标");
                if (biao == 9) {
                    Intent intent = new Intent(this, OpenQrReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("IsPay", isPay);
                    intent.putExtra("address", address);
                    intent.putStringArrayListExtra("list", earmarkList);
                    intent.putParcelableArrayListExtra("allData", new ArrayList<Parcelable>());
                    intent.putExtra("ID", recordId);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsCB", cbType);
                    // The title is the heading text before the first "(", which is the band name
                    // without the count.
                    intent.putExtra("title", mLittleTitle.getText().toString().split("\\(")[0]);
                    intent.putExtra("insuranceClause", insuranceClause);
                    intent.putExtra("earmarktype2", biao);
                    Log.i("asd", "EarmarkRegisterTwoActivity.class --title  : " + mLittleTitle.getText().toString().split("\\(")[0]);
                    // Only the default that matches the clause is sent: weight for clause "1",
                    // length otherwise.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightLimit);
                    } else {
                        intent.putExtra("length", lengthLimit);
                    }

                    // Started without a result; tags saved there show up through the onResume
                    // reload.
                    startActivity(intent);


                } else {
                    Intent intent = new Intent(this, HarmlessReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("IsPay", isPay);
                    intent.putExtra("address", address);
                    intent.putStringArrayListExtra("list", earmarkList);
                    intent.putParcelableArrayListExtra("allData", new ArrayList<Parcelable>());
                    intent.putExtra("ID", recordId);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsCB", cbType);
                    intent.putExtra("title", mLittleTitle.getText().toString().split("\\(")[0]);
                    intent.putExtra("earmarktype", earmarkType);
                    intent.putExtra("insuranceClause", insuranceClause);
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightLimit);
                    } else {
                        intent.putExtra("length", lengthLimit);
                    }

                    startActivity(intent);
                }

                break;
            case R.id.ll_all1_erw:
                selectedIndex = -1;
                Intent PLScanQR = new Intent(this, ScanBiaoQianActivity.class);
                PLScanQR.putExtra("number", getIntent().getStringExtra("number"));
                PLScanQR.putExtra("ID", getIntent().getStringExtra("ID"));
                PLScanQR.putExtra("IsPay", isPay);
                PLScanQR.putExtra("billCode", billCode);
                PLScanQR.putStringArrayListExtra("list", earmarkList);
                // Result code 81 for request 73 is handled in onActivityResult.
                startActivityForResult(PLScanQR, 73);
                break;
            case R.id.ll_all2_erw:
                selectedIndex = -1;
                new OperationLogger(this).log("批量耳标");
                if (biao == 9) {
                    Intent intent = new Intent(this, OpenPLQrReadEarMarkActivity.class);
                    intent.putStringArrayListExtra("list", earmarkList);
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("ID", recordId);
                    intent.putExtra("farmId", farmId);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("IsPay", isPay);
                    // Both bulk screens use request 83, so onActivityResult treats their results
                    // the same way.
                    startActivityForResult(intent, 83);
                } else {
                    Intent intent = new Intent(this, AllWearActivity.class);
                    intent.putStringArrayListExtra("list", earmarkList);
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("ID", recordId);
                    intent.putExtra("farmId", farmId);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("IsPay", isPay);
                    startActivityForResult(intent, 83);
                }

                break;
            case R.id.get_back_tv:
                // With isPay 0 the screen always closes. Otherwise the stored values are checked
                // against the band default before finish is allowed.
                if (isPay == 0) {
                    finish();
                } else {
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        if (weightLimit != null) {
                            // For example, weightLimit "-59" with three rows needs every row's
                            // weight present and not negative. A positive default such as "29", or
                            // an empty list, goes to the 10 kg check, which an empty list always
                            // passes.
                            if (Float.parseFloat(weightLimit) < 0 && dataList.size() > 0) {//默认值为负时，所有耳标都须填写体重
                                if (isWeightValid()) {
                                    finish();
                                } else {
                                    DialogUtil.showWarningDialog(this, "请填写体重信息");
                                }
                            } else {
                                if (isWeightAtLeast10()) {
                                    finish();
                                } else {
                                    // The message names 15 kg for insurType 11, 12 or 13, but the
                                    // check itself uses 10 for every type.
                                    DialogUtil.showWarningDialog(this, "体重信息必须大于等于"+(insurType.equals("13") || insurType.equals("11")||insurType.equals("12")? "15kg" : "10kg"));
                                }
                            }
                        } else {
                            // A null default means no band was set, so the screen stays open.
                            DialogUtil.showBottomTip(EarmarkRegisterTwoActivity.this, "默认值为空");
                        }
                    } else {
                        if (lengthLimit != null) {
                            if (Float.parseFloat(lengthLimit) < 0 && dataList.size() > 0) {//默认值为负时，所有耳标都须填写体长
                                if (isHeightValid()) {
                                    finish();
                                } else {
                                    DialogUtil.showWarningDialog(this, "请填写体长信息");
                                }
                            } else {
                                // A non-negative length default, or an empty list, lets the screen
                                // close without checking lengths.
                                finish();
                            }
                        } else {
                            DialogUtil.showBottomTip(EarmarkRegisterTwoActivity.this, "默认值为空");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the back text in processOnclick, except that the
        // weight message always names 10 kg.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPay == 0) {
                return super.onKeyDown(keyCode, event);
            } else {
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    if (weightLimit != null) {
                        if (Float.parseFloat(weightLimit) < 0 && dataList.size() > 0) {//默认值为负时，所有耳标都须填写体重
                            if (isWeightValid()) {
                                finish();
                            } else {
                                DialogUtil.showWarningDialog(this, "请填写体重信息");
                            }
                        } else {
                            if (isWeightAtLeast10()) {
                                finish();
                            } else {
                                DialogUtil.showWarningDialog(this, "体重信息必须大于等于10kg");
                            }
                        }
                    } else {
                        DialogUtil.showBottomTip(EarmarkRegisterTwoActivity.this, "默认值为空");
                    }
                } else {
                    if (lengthLimit != null) {
                        if (Float.parseFloat(lengthLimit) < 0 && dataList.size() > 0) {//默认值为负时，所有耳标都须填写体长
                            if (isHeightValid()) {
                                finish();
                            } else {
                                DialogUtil.showWarningDialog(this, "请填写体长信息");
                            }
                        } else {
                            finish();
                        }
                    } else {
                        DialogUtil.showBottomTip(EarmarkRegisterTwoActivity.this, "默认值为空");
                    }
                }
                // When isPay is set, the key is not passed to super, so the screen closes only
                // through the finish calls above.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EarmarkInfoBean textValue) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound right after the base class is created.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // && binds tighter than ||, so this accepts result code 81 from request 83 or from request
        // 73.
        if (requestCode == 83 && resultCode == 81 || requestCode == 73 && resultCode == 81) {
            // earList holds comma-separated codes. Each code is trimmed and skipped if it is
            // already listed; otherwise it is saved and shown with the band's default weight or
            // length and the current date.
            String earList = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earList)) {
                String[] earMarkStrs = earList.split(",");
                for (int i = 0; i < earMarkStrs.length; i++) {
                    if (!earmarkList.contains(earMarkStrs[i].trim())) {
                        EarmarkInfoBean infoBean = null;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            infoBean = new EarmarkInfoBean(earMarkStrs[i].trim(), weightLimit, "", "", DateUtils2.getCurrentDate(), isPay, 0);
                            DBUtils.saveEarmarkFroDB(EarmarkRegisterTwoActivity.this, billCode, 1, isPay, earMarkStrs[i].trim(), "", weightLimit, 0);
                        } else {
                            infoBean = new EarmarkInfoBean(earMarkStrs[i].trim(), "", lengthLimit, "", DateUtils2.getCurrentDate(), isPay, 0);
                            DBUtils.saveEarmarkFroDB(EarmarkRegisterTwoActivity.this, billCode, 1, isPay, earMarkStrs[i].trim(), lengthLimit, "", 0);
                        }
                        dataList.add(infoBean);
                        earmarkList.add(earMarkStrs[i].trim());
                    }
                }
                // A TextValue with null content is posted once per batch, after all new tags are
                // stored.
                EventBus.getDefault().post(new TextValue(null));
                adapter.notifyDataSetChanged();
                updateCountLabel(dataList.size());
            }
        }

    }

    /**
     * Sets high-accuracy updates every 3000 ms with address lookup and no cached or mock fixes,
     * then starts them. The listener stops the client after the first successful fix.
     */
    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        locationOption.setNeedAddress(true);
        /*
         * 设置是否只定位一次
         */
        locationOption.setOnceLocation(false);

        /*
         * 设置是否强制刷新WIFI
         */
        locationOption.setWifiActiveScan(true);
        /*
         * 设置是否允许模拟位置
         */
        locationOption.setMockEnable(false);
        /*
         * 定位间隔，单位是毫秒
         */
        locationOption.setInterval(3000);


        /*
         * 设置是否开启定位缓存机制
         */
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();
    }

    public AMapLocationClientOption locationOption = null;//声明AMapLocationClientOption对象
    public AMapLocationClient locationClient = null;//声明mlocationClient对象
    public AMapLocationListener locationListener = new AMapLocationListener() {//声明AMapLocationListener监听定位信息
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only the first fix with error code 0 is kept, because the client is stopped right
            // after it. Failed fixes are logged, and updates continue at the set interval.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功

                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());
                    address = aMapLocation.getAddress();

                    Log.i("qwe", latitude + "--" + longitude);

                    locationClient.stopLocation();

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * True when every row has a non-empty, non-negative length, and true for an empty list. A
     * non-numeric value makes Float.parseFloat throw.
     */
    private boolean isHeightValid() {
        for (int i = 0; i < dataList.size(); i++) {
            String heigh = dataList.get(i).getHeigh();
            if (TextUtils.isEmpty(heigh) || Float.parseFloat(heigh) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every row has a non-empty, non-negative weight, and true for an empty list; "0"
     * passes, "-29" fails.
     */
    private boolean isWeightValid() {
        for (int i = 0; i < dataList.size(); i++) {
            String weight = dataList.get(i).getWeight();
            if (TextUtils.isEmpty(weight) || Float.parseFloat(weight) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A weight of exactly 10 passes and 9.5 fails; an empty weight also fails.
     */
    private boolean isWeightAtLeast10() {
        for (int i = 0; i < dataList.size(); i++) {
            String weight = dataList.get(i).getWeight();
            if (TextUtils.isEmpty(weight) || Float.parseFloat(weight) < 10) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows or hides the three scan rows together, so entries can be added only while isCheck is
     * true.
     */
    private void setButtonsVisible(boolean isVisible) {
        if (isVisible) {
            llOneErw.setVisibility(View.VISIBLE);
            llAll1Erw.setVisibility(View.VISIBLE);
            llAll2Erw.setVisibility(View.VISIBLE);
        } else {
            llOneErw.setVisibility(View.GONE);
            llAll1Erw.setVisibility(View.GONE);
            llAll2Erw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
