/*
 * Shows the earmark entries for one group and pay state. The user can add entries by reading,
 * scanning or bulk-wearing earmarks in other activities, edit one entry in a detail screen, or
 * swipe to delete, and the full list is handed back as JSON. initView reads the lists and settings
 * from the launching intent, starts an AMap location lookup and sets up the swipe list;
 * refreshLittleTitle then fixes a default length or weight for the group and shows the count.
 * Child screens report back through onActivityResult, which keeps dataList, allList and
 * earmarkNumbers in step. Leaving by the back text or the back key runs the same check against
 * that default before setResultAndFinish returns allList.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.HarmlessReadEarMarkActivity;
import com.drarivia.yz365.activity.OpenQrReadEarMarkActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.function.siteSurvey.AllWearActivity;
import com.drarivia.yz365.function.siteSurvey.ScanBiaoQianActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkTwoAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.recyclerview.OnItemMenuClickListener;
import com.drarivia.yz365.view.recyclerview.SwipeMenu;
import com.drarivia.yz365.view.recyclerview.SwipeMenuBridge;
import com.drarivia.yz365.view.recyclerview.SwipeMenuCreator;
import com.drarivia.yz365.view.recyclerview.SwipeMenuItem;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:耳标登记
 */

public class MainRegisterTwoActivity extends BaseActivity implements EarmarkTwoAdapter.EarmarkTwoActionListener {

    /**
     * Address from the last successful location fix; null until one arrives, and passed on to the
     * reading and detail screens.
     */
    private String address;
    private String billCode;
    private String id;
    private String insurType;
    private String insuranceClause;
    /**
     * Both coordinates stay 0.0 until the location listener stores a fix, so a screen opened
     * before that receives "0.0,0.0".
     */
    private double latitude;
    private double longitude;

    /**
     * Entries shown in the list; after a result for request 93 it holds only the allList entries
     * whose isPay equals this screen's isPay.
     */
    private List<EarmarkInfoBean> dataList = new ArrayList<>();
    /**
     * Entries of every pay state; this is what setResultAndFinish serializes, so additions and
     * edits are mirrored into it.
     */
    private List<EarmarkInfoBean> allList = new ArrayList<>();

    private EarmarkTwoAdapter adapter;
    /**
     * Earmark numbers already registered; new numbers from the scan and bulk screens are checked
     * against it, so one earmark is not added twice.
     */
    private ArrayList<String> earmarkNumbers;

    /**
     * Both types are -1 when the extra is absent; earmarkType2 equal to 9 chooses which reading
     * screen the single-read row opens.
     */
    private int earmarkType;
    private int earmarkType2;
    private int isCb;
    private int isPay;
    /**
     * Index into dataList of the entry opened in the detail screen; stays -1 until onItemClick,
     * and a 1993 result only edits an entry once it is set.
     */
    private int selectedPosition = -1;

    /**
     * refreshLittleTitle sets only one of these, chosen by insuranceClause; when the group extra
     * is outside 0 to 4 both stay null and leaving the screen shows the empty-default dialog.
     */
    private String lengthValue = null;
    private String weightValue = null;
    /**
     * Passed through to the detail screen; true when the extra is missing.
     */
    private boolean isCheck;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.tv_little_title_erw)
    TextView mLittleTitle;
    @Bind(R.id.rv_ert)
    SwipeRecyclerView rvErt;
    @Bind(R.id.ll_one_erw)
    LinearLayout llOneErw;
    @Bind(R.id.ll_all1_erw)
    LinearLayout llAll1Erw;
    @Bind(R.id.ll_all2_erw)
    LinearLayout llAll2Erw;
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Width is the dp_70 dimension in pixels, and the item fills the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MainRegisterTwoActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // One delete item is built for each row and placed in the left swipe menu.
            swipeLeftMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before its index is read; only index 1 has an action, index 0
            // does nothing.
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getMenuPosition();
            menuBridge.getAdapterPosition();
            if (menuPosition != -1) {
                switch (menuPosition) {
                    case 0:
                        break;
                    case 1:
                        // Deleting removes the entry from dataList, then matching earmarks from
                        // allList and earmarkNumbers, so the earmark is no longer returned to the
                        // caller and can be added again later.
                        EarmarkInfoBean earmarkInfoBean = dataList.get(adapterPosition);
                        dataList.remove(adapterPosition);
                        for (int i = 0; i < allList.size(); i++) {
                            EarmarkInfoBean earmarkInfoBean1 = allList.get(i);
                            if (earmarkInfoBean1.getEarmark().equals(earmarkInfoBean.getEarmark())) {
                                allList.remove(i);
                            }
                        }
                        for (int i = 0; i < earmarkNumbers.size(); i++) {
                            if (earmarkInfoBean.getEarmark().equals(earmarkNumbers.get(i))) {
                                earmarkNumbers.remove(i);
                            }
                        }
                        // After the removal each remaining row is rebound so shifted rows are
                        // redrawn at their new positions.
                        adapter.notifyItemRemoved(adapterPosition);
                        for (int i = 0; i < dataList.size(); i++) {
                            adapter.notifyItemChanged(i);
                        }
                        // Recounts with the new size; this also reapplies the group default.
                        refreshLittleTitle(dataList.size());
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    protected void onDestroy() {
        // locationClient is created in initView; stopping and destroying it here releases the
        // location service with the screen.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmark_register_two;
    }

    @Override
    public void initData() {
        mTitle.setText("耳标登记");
    }

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * On error code 0 it stores the formatted coordinates and address, then stops the client so
     * the first good fix is kept; on an error it only logs, and updates go on at the set interval.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //解析定位结果

                    latitude = CoordinateUtils.format(amapLocation.getLatitude());//纬度
                    longitude = CoordinateUtils.format(amapLocation.getLongitude());//经度
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();

                } else {
                    //记录错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }

    };

    @Override
    public void initView() {
        // The listener is attached before initLocation starts updates, so no early fix is missed.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
        // Integer extras fall back to -1 when absent.
        earmarkType = getIntent().getIntExtra("EARMARKTYPE", -1);
        earmarkType2 = getIntent().getIntExtra("EARMARKTYPE2", -1);
        isCb = getIntent().getIntExtra("IsCB", -1);


        isPay = getIntent().getIntExtra("IsPay", -1);
        id = getIntent().getStringExtra("ID");
        billCode = getIntent().getStringExtra("billCode");
        insurType = getIntent().getStringExtra("INSURTYPE");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        //控制编辑可操作
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        //初始化
        rvErt.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        decoration.setDrawable(drawable);
        rvErt.addItemDecoration(decoration);

        //dataList数据获取并记录当前标签个数
        dataList = getIntent().getParcelableArrayListExtra("dataList");
        //已登记的耳标号
        earmarkNumbers = getIntent().getStringArrayListExtra("list");
        // The three lists from the intent replace the empty defaults; dataList has to be present
        // because its size is used on the next line.
        allList = getIntent().getParcelableArrayListExtra("allList");
        // Sets the group default before any entry can be added, since the add results read
        // lengthValue or weightValue.
        refreshLittleTitle(dataList.size());
        //初始化配置
        rvErt.setSwipeMenuCreator(swipeMenuCreator);
        rvErt.setOnItemMenuClickListener(menuClickListener);
        //初始化adapter
        adapter = new EarmarkTwoAdapter(this, dataList);
        rvErt.setAdapter(adapter);
        // Row clicks and long clicks come back to onItemClick and onItemLongClick.
        adapter.setActionListener(this);
    }

    /**
     * 根据分组设置默认体长/体重，并显示标签个数
     *
     * @param index 标签个数
     */
    private void refreshLittleTitle(int index) {
        // The group extra chooses both the label and the default: with insuranceClause "1" a
        // weight default is set, otherwise a length default. Example: group 1 without clause "1"
        // sets lengthValue to "-70" and shows the interval_two label followed by the count in red,
        // such as "(3)枚" for three entries.
        switch (getIntent().getIntExtra("group", -1)) {
            case 0:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightValue = "29";
                    // For clause "1" in group 0 the stored OuType preference picks between two
                    // labels; the weight default "29" is not below zero, so leaving skips the
                    // weight check.
                    if (PreferenceUtil.getString("OuType", this).equals("13")) {
                        mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one_A_people) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                    } else {
                        mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one_A) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                    }
                } else {
                    // The group 0 length default "0" is not below zero, so leaving with it never
                    // runs checkLength.
                    lengthValue = "0";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_one) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                }
                break;

            case 1:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    // Groups 1 to 4 use negative defaults, so entries created with them fail the
                    // check on leaving until a real value is entered in the detail screen.
                    weightValue = "-59";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_two_A) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                } else {
                    lengthValue = "-70";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_two) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                }
                break;

            case 2:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightValue = "-79";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_three_A) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                } else {
                    lengthValue = "-90";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_three) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                }
                break;

            case 3:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightValue = "-99";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_four_A) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                } else {
                    lengthValue = "-110";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_four) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                }
                break;

            case 4:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    weightValue = "-100";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_five_A) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                } else {
                    lengthValue = "-140";
                    mLittleTitle.setText(Html.fromHtml(getResources().getString(R.string.interval_five) + "(" + "<" + "font color = red" + ">" + index + "</font>" + ")" + "枚"));
                }
                break;
        }
    }

    @Override
    public void initListener() {
        // Routes clicks on the three action rows and the back text to processOnclick.
        setOnClick(llOneErw);
        setOnClick(llAll1Erw);
        setOnClick(llAll2Erw);
        setOnClick(mReturn);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            // Same logic as the back key in onKeyDown. When the default is negative and the list
            // is not empty, each shown entry must have a filled, non-negative value before the
            // result is returned; otherwise it returns at once. Example: lengthValue "-70" with
            // one entry whose heigh is "-70" shows the length hint and stays.
            case R.id.get_back_tv:
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    if (weightValue != null) {
                        if (Float.parseFloat(weightValue) < 0f && dataList.size() > 0) {
                            if (checkWeight()) {
                                setResultAndFinish();
                            } else {
                                DialogUtil.showHintDialog(MainRegisterTwoActivity.this, "请填写体重信息");
                            }
                        } else {
                            setResultAndFinish();
                        }
                    } else {
                        DialogUtil.showMessageDialog(this, "默认值为空");
                    }
                } else {
                    if (lengthValue != null) {
                        if (Float.parseFloat(lengthValue) < 0f && dataList.size() > 0) {
                            if (checkLength()) {
                                setResultAndFinish();
                            } else {
                                DialogUtil.showHintDialog(MainRegisterTwoActivity.this, "请填写体长信息");
                            }
                        } else {
                            setResultAndFinish();
                        }
                    } else {
                        DialogUtil.showMessageDialog(this, "默认值为空");
                    }
                }
                break;
            case R.id.ll_one_erw:
                // Both branches open a single-read screen under request 93 with the same location,
                // list and bill extras; 9 selects the QR reader and sends earmarktype2, any other
                // value selects the other reader and sends earmarktype.
                if (earmarkType2 == 9) {
                    Intent intent = new Intent(MainRegisterTwoActivity.this, OpenQrReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    // Location is sent here as longitude then latitude; onItemClick sends the two
                    // in the other order.
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("address", address);
                    intent.putExtra("IsPay", isPay);
                    intent.putStringArrayListExtra("list", earmarkNumbers);
                    intent.putParcelableArrayListExtra("allData", (ArrayList<? extends Parcelable>) allList);
                    intent.putExtra("ID", id);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsCB", isCb);
                    // The title is the label text before the first "(", which drops the red count
                    // added by refreshLittleTitle.
                    intent.putExtra("title", mLittleTitle.getText().toString().split("\\(")[0]);
                    Log.i("asd", "EarmarkRegisterTwoActivity.class --title  : " + mLittleTitle.getText().toString().split("\\(")[0]);
                    intent.putExtra("insuranceClause", insuranceClause);
                    intent.putExtra("earmarktype2", earmarkType2);
                    // Only the default that refreshLittleTitle set for this clause is sent.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                    } else {
                        intent.putExtra("length", lengthValue);
                    }
                    startActivityForResult(intent, 93);
                } else {
                    Intent intent = new Intent(MainRegisterTwoActivity.this, HarmlessReadEarMarkActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", longitude + "," + latitude);
                    intent.putExtra("IsPay", isPay);
                    intent.putExtra("address", address);
                    intent.putStringArrayListExtra("list", earmarkNumbers);
                    intent.putParcelableArrayListExtra("allData", (ArrayList<? extends Parcelable>) allList);
                    intent.putExtra("ID", id);
                    intent.putExtra("billCode", billCode);
                    intent.putExtra("INSURTYPE", insurType);
                    intent.putExtra("IsCB", isCb);
                    intent.putExtra("title", mLittleTitle.getText().toString().split("\\(")[0]);
                    intent.putExtra("insuranceClause", insuranceClause);
                    intent.putExtra("earmarktype", earmarkType);
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", weightValue);
                    } else {
                        intent.putExtra("length", lengthValue);
                    }
                    startActivityForResult(intent, 93);
                }
                break;

            case R.id.ll_all1_erw:
                // The scan result arrives under request 73; this screen always sends the length
                // default, and takes ID straight from its own intent.
                Intent intent = new Intent(MainRegisterTwoActivity.this, ScanBiaoQianActivity.class);
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putStringArrayListExtra("list", earmarkNumbers);
                intent.putExtra("IsPay", isPay);
                intent.putExtra("billCode", billCode);
                intent.putExtra("length", lengthValue);
                startActivityForResult(intent, 73);
                break;
            case R.id.ll_all2_erw:
                // Both branches send the same extras to the bulk-wear screen under request 83.
                if (earmarkType2 == 9) {
                    Intent intent2 = new Intent(MainRegisterTwoActivity.this, AllWearActivity.class);
                    intent2.putStringArrayListExtra("list", earmarkNumbers);
                    intent2.putExtra("number", getIntent().getStringExtra("number"));
                    intent2.putExtra("ID", id);
                    intent2.putExtra("IsPay", isPay);
                    intent2.putExtra("billCode", billCode);
                    intent2.putExtra("farmId", getIntent().getStringExtra("farmId"));
                    intent2.putExtra("length", lengthValue);
                    startActivityForResult(intent2, 83);
                } else {
                    Intent intent2 = new Intent(MainRegisterTwoActivity.this, AllWearActivity.class);
                    intent2.putStringArrayListExtra("list", earmarkNumbers);
                    intent2.putExtra("number", getIntent().getStringExtra("number"));
                    intent2.putExtra("ID", id);
                    intent2.putExtra("farmId", getIntent().getStringExtra("farmId"));
                    intent2.putExtra("billCode", billCode);
                    intent2.putExtra("IsPay", isPay);
                    intent2.putExtra("length", lengthValue);
                    startActivityForResult(intent2, 83);
                }

                break;
        }
    }

    /**
     * 设置返回信息
     */
    private void setResultAndFinish() {
        // Returns allList rather than the shown dataList, as JSON under adminEarmark with result
        // code 1994, then closes the screen.
        Intent intent = new Intent();
        String json = new Gson().toJson(allList);
        intent.putExtra("adminEarmark", json);
        setResult(1994, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the screen closes only through
        // setResultAndFinish and stays open when a check fails.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (insuranceClause != null && insuranceClause.equals("1")) {
                if (weightValue != null) {
                    if (Float.parseFloat(weightValue) < 0f && dataList.size() > 0) {
                        if (checkWeight()) {
                            setResultAndFinish();
                        } else {
                            DialogUtil.showHintDialog(MainRegisterTwoActivity.this, "请填写体重信息");
                        }
                    } else {
                        setResultAndFinish();
                    }
                } else {
                    DialogUtil.showMessageDialog(this, "默认值为空");
                }

            } else {
                if (lengthValue != null) {
                    if (Float.parseFloat(lengthValue) < 0f && dataList.size() > 0) {
                        if (checkLength()) {
                            setResultAndFinish();
                        } else {
                            DialogUtil.showHintDialog(MainRegisterTwoActivity.this, "请填写体长信息");
                        }
                    } else {
                        setResultAndFinish();
                    }
                } else {
                    DialogUtil.showMessageDialog(this, "默认值为空");
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Single-read result: the child returns the whole list as JSON, which replaces allList;
        // dataList is cleared and refilled in place with only the entries whose isPay matches this
        // screen.
        if (requestCode == 93 && resultCode == 94) {
            String allData = data.getStringExtra("allData");
            allList = new Gson().fromJson(allData, new TypeToken<List<EarmarkInfoBean>>() {
            }.getType());
            dataList.clear();
            for (EarmarkInfoBean earmarkInfoBean : allList) {
                if (earmarkInfoBean.getIsPay() == isPay) {
                    dataList.add(earmarkInfoBean);
                }
            }
            refreshLittleTitle(dataList.size());
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1993 && resultCode == 1994) {
            // Detail result: the edited fields are copied onto the selected entry and onto allList
            // entries with the same earmark. The allList match reads the selected entry's earmark,
            // so it has to run before that entry is removed.
            if (selectedPosition != -1) {
                EarmarkInfoBean earmarkInfoBean = data.getParcelableExtra("bean");
                dataList.get(selectedPosition).setWeight(earmarkInfoBean.getWeight());
                dataList.get(selectedPosition).setHeigh(earmarkInfoBean.getHeigh());
                dataList.get(selectedPosition).setPhotos(earmarkInfoBean.getPhotos());
                dataList.get(selectedPosition).setDate(earmarkInfoBean.getDate());
                dataList.get(selectedPosition).setIsPay(earmarkInfoBean.getIsPay());
                for (int i = 0; i < allList.size(); i++) {
                    EarmarkInfoBean mIntentBean = allList.get(i);
                    if (mIntentBean.getEarmark().equals(dataList.get(selectedPosition).getEarmark())) {
                        allList.get(i).setWeight(earmarkInfoBean.getWeight());
                        allList.get(i).setHeigh(earmarkInfoBean.getHeigh());
                        allList.get(i).setPhotos(earmarkInfoBean.getPhotos());
                        allList.get(i).setDate(earmarkInfoBean.getDate());
                        allList.get(i).setIsPay(earmarkInfoBean.getIsPay());
                    }
                }
                // An entry whose isPay now differs leaves the shown list but stays in allList with
                // the new value, so it is still returned.
                if (earmarkInfoBean.getIsPay() != isPay) {
                    dataList.remove(selectedPosition);
                }
            }
            refreshLittleTitle(dataList.size());
            adapter.notifyDataSetChanged();
        } else if (requestCode == 83 && resultCode == 81) {
            // Bulk-wear result: earList is a comma-separated string, and an empty or missing one
            // changes nothing. Each trimmed earmark not yet in earmarkNumbers becomes a new entry
            // with the current time and the clause default, added to all three collections. Adding
            // to earmarkNumbers at once also drops repeats in the same string: "A1, B2,A1" with A1
            // already registered adds only B2.
            String earList = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earList)) {
                String[] all = earList.split(",");
                for (String earmark : all) {
                    if (!earmarkNumbers.contains(earmark.trim())) {
                        EarmarkInfoBean earmarkInfoBean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            // With clause "1" the default goes in the weight slot, otherwise in
                            // the length slot, matching what checkWeight or checkLength reads on
                            // leaving.
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentTime(), 1, 0);
                        } else {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentTime(), 1, 0);
                        }
                        dataList.add(earmarkInfoBean);
                        allList.add(earmarkInfoBean);
                        earmarkNumbers.add(earmark.trim());
                    }
                }
                refreshLittleTitle(dataList.size());
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 73 && resultCode == 81) {
            // Scan result is handled the same way as the bulk-wear result above.
            String earList = data.getStringExtra("earList");
            if (!TextUtils.isEmpty(earList)) {
                String[] all = earList.split(",");
                for (String earmark : all) {
                    if (!earmarkNumbers.contains(earmark.trim())) {
                        EarmarkInfoBean earmarkInfoBean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), weightValue, "", "", DateUtils2.getCurrentTime(), 1, 0);
                        } else {
                            earmarkInfoBean = new EarmarkInfoBean(earmark.trim(), "", lengthValue, "", DateUtils2.getCurrentTime(), 1, 0);
                        }
                        dataList.add(earmarkInfoBean);
                        allList.add(earmarkInfoBean);
                        earmarkNumbers.add(earmark.trim());
                    }
                }
                refreshLittleTitle(dataList.size());
                adapter.notifyDataSetChanged();
            }
        }
    }


    //配置高德定位
    private void initLocation() {
        // Requests continuous fixes every 3000 ms with address lookup and no cache; the listener
        // ends updates itself after the first successful fix.
        locationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置返回地址信息
        locationOption.setNeedAddress(true);
//设置不只定位一次
        locationOption.setOnceLocation(false);
//设置强制刷新WIFI
        locationOption.setWifiActiveScan(true);
//设置不允许模拟位置
        locationOption.setMockEnable(false);
//设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
//关闭定位缓存
        locationOption.setLocationCacheEnable(false);
//设置定位参数
        locationClient.setLocationOption(locationOption);
// 每隔固定时间发起一次定位，定位成功后调用stopLocation()停止
        locationClient.startLocation();
    }

    @Override
    public void onItemClick(int pos) {
        // Remembers the index so the 1993 result edits this entry; the entry, address, location
        // and edit flag go to the detail screen.
        selectedPosition = pos;
        Intent mIntent = new Intent(this, AdminEarmarkRegisterThreeActivity.class);
        mIntent.putExtra("bean", dataList.get(pos));
        mIntent.putExtra("address", address);
        mIntent.putExtra("insuranceClause", insuranceClause);
        mIntent.putExtra("IsCB", isCb);
        mIntent.putExtra("name", getIntent().getStringExtra("name"));
        mIntent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
        // Location is sent here as latitude then longitude.
        mIntent.putExtra("location", String.valueOf(latitude) + "," + String.valueOf(longitude));
        mIntent.putExtra("isCheck", isCheck);
        startActivityForResult(mIntent, 1993);
    }

    /**
     * 体长验证
     *
     * @return 全部已填写且不小于0时为true
     */
    private boolean checkLength() {
        // Walks dataList only, not allList, and stops at the first entry whose heigh is empty or
        // below zero; an empty list passes. A value that is not a number makes parseFloat throw.
        boolean okData = true;
        for (int x = 0; x < dataList.size(); x++) {
            String index = dataList.get(x).getHeigh();
            if (TextUtils.isEmpty(index) || Float.parseFloat(index) < 0) {
                okData = false;
                return okData;
            }
        }
        return okData;
    }

    /**
     * 重量验证
     *
     * @return 全部已填写且不小于0时为true
     */
    private boolean checkWeight() {
        // Same walk as checkLength over the weight field: an entry with weight "-59" fails, one
        // with "12.5" passes.
        boolean okData = true;
        for (int x = 0; x < dataList.size(); x++) {
            String index = dataList.get(x).getWeight();
            if (TextUtils.isEmpty(index) || Float.parseFloat(index) < 0) {
                okData = false;
                return okData;
            }
        }
        return okData;
    }
}
