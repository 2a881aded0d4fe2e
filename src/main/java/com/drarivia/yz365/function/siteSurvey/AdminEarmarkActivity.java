/*
 * Shows a survey bill's ear tags in an expandable list, sorting each tag into one of five groups
 * by weight or by body length, depending on the insurance clause extra. Tag data arrives as a JSON
 * array, either from the launching intent or from the local survey database record for the bill
 * code. parseEarmarkJson reads that array and toJsonString writes it back, and the two use the
 * same keys. Tapping a group opens an editing screen whose result rebuilds the groups. Leaving by
 * the back view, the finish button or the back key returns the JSON with result code 84 and saves
 * it to the database, while a location client supplies coordinates for the adapter and for the
 * records built when sharing.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.MyWebViewAcivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.LengthInfo;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkExpandableAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查勘管理界面的耳标管理界面。
 */

public class AdminEarmarkActivity extends BaseActivity {
    /**
     * Filled by the generated binder in onCreate, and each tap is routed to processOnclick by view
     * id.
     */
    @Bind(R.id.get_back_tv)
    TextView mReturn;

    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;

    @Bind(R.id.bt_admin_earmark_statistics)
    Button mStatistics;

    @Bind(R.id.bt_admin_earmark_finish)
    Button mOK;

    @Bind(R.id.elv_admin_earmark)
    ExpandableListView elvAdminEarmark;


    @Bind(R.id.title_other)
    TextView mShare;


    /**
     * Display order of the five group titles. Index i here is the bucket index used by
     * parseEarmarkJson and the index that picks the insuranceWay value in processOnclick.
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Tags per group, keyed by the strings in groupNames. initListener puts an empty ArrayList
     * under every title, so get never returns null for a listed title, and those ArrayList
     * instances are what onGroupClick casts when passing a group on.
     */
    private Map<String, List<EarmarkInfoBean>> groupData = new HashMap<>();

    private EarmarkExpandableAdapter adapter;

    /**
     * From the IsCB extra, or -1 when it is missing; a value of 0 hides the share view.
     */
    private int cbType;
    private String insurType;
    private String billCode;
    private String billId;
    /**
     * Filled from REPORTCODE in initListener and only copied into each LengthInfo built for
     * sharing.
     */
    private String reportCode = "";

    /**
     * From the biao extra, or -1 when it is missing; it is handed to the adapter and forwarded to
     * the editing screen.
     */
    private int biaoType;
    /**
     * "1" selects weight groups and the first insuranceWay table; any other value, including null,
     * selects body-length groups and the second table.
     */
    private String insuranceClause;
    private boolean isCheck;

    /**
     * Only forwarded to the editing screen as earmarktype.
     */
    private int earmarkType;

    @Bind(R.id.tv_info_admin_earmark)
    TextView info;

    /**
     * Created and started in initListener; onDestroy releases the client.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Both stay 0.0 until the first successful fix, and the share records and the adapter use
     * whatever values are current.
     */
    private double latitude;
    private double longitude;

    @Bind(R.id.tv_total_admin_earmark)
    TextView mTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is set up before ButterKnife fills the @Bind
        // fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the generated binder looks up, or binding fails.
        return R.layout.activity_admin_earmark;
    }

    /**
     * 初始化Location参数设置
     */
    private void initLocationOption() {
        //初始化定位参数配置
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为 AMapLocationMode.Hight_Accuracy(高精度模式)
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false);
        // 设置是否开启wifi扫描
        locationOption.setWifiActiveScan(true);
        // 设置是否使用模拟位置
        locationOption.setMockEnable(false);
        // 定位间隔（毫秒）
        locationOption.setInterval(3000);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /*-----⚓声明定位回调监听器---⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓---*/
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // Called by the client about every 3000 ms while it runs. A fix with error code 0 stores
        // both coordinates after CoordinateUtils.formatCoordinate and then stops the client, so
        // updates end after the first successful fix.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    //定位成功回调信息，设置相关消息
                    latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());//获取纬度
                    longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());//获取经度

                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }


                // Runs on every non-null callback, including failed ones. After a failure the
                // adapter gets the last stored pair, or "0.0,0.0" before any success. The adapter
                // already exists here because initListener creates it before starting location.
                adapter.setLocation(String.valueOf(latitude) + "," + String.valueOf(longitude));
            }
        }
    };

    @Override
    public void initView() {
        mTitle.setText("耳标管理");
        // Made visible here; initListener then hides it again for insurance type 13 or IsCB 0.
        mShare.setVisibility(View.VISIBLE);
        mShare.setText("分享");
    }

    @Override
    public void initListener() {
        // insurType is compared with equals right below, so the INSURTYPE extra is a precondition
        // for this method.
        cbType = getIntent().getIntExtra("IsCB", -1);
        insurType = getIntent().getStringExtra("INSURTYPE");
        billCode = getIntent().getStringExtra("billCode");
        billId = getIntent().getStringExtra("ID");
        reportCode = getIntent().getStringExtra("REPORTCODE");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        isCheck = getIntent().getBooleanExtra("isCheck", true);
        biaoType = getIntent().getIntExtra("biao", -1);
        earmarkType = getIntent().getIntExtra("earmarktype", -1);

        // Sharing is offered only when the insurance type is not 13 and IsCB is not 0; a missing
        // IsCB (-1) keeps the view visible.
        if (insurType.equals("13") || cbType == 0) {
            mShare.setVisibility(View.GONE);
        } else {
            mShare.setVisibility(View.VISIBLE);
        }

        // Clause "1" uses the weight-group titles, whose first title differs for type 13;
        // otherwise the body-length titles are used. Both sets have five titles, matching the five
        // buckets in parseEarmarkJson and the five insuranceWay values in processOnclick.
        if (insuranceClause != null && insuranceClause.equals("1"))
        {
            if (insurType.equals("13")) {
                groupNames.add(getResources().getString(R.string.interval_one_A_people));
            } else {
                groupNames.add(getResources().getString(R.string.interval_one_A));
            }
            groupNames.add(getResources().getString(R.string.interval_two_A));
            groupNames.add(getResources().getString(R.string.interval_three_A));
            groupNames.add(getResources().getString(R.string.interval_four_A));
            groupNames.add(getResources().getString(R.string.interval_five_A));
        } else {
            groupNames.add(getResources().getString(R.string.interval_one));
            groupNames.add(getResources().getString(R.string.interval_two));
            groupNames.add(getResources().getString(R.string.interval_three));
            groupNames.add(getResources().getString(R.string.interval_four));
            groupNames.add(getResources().getString(R.string.interval_five));
        }

        // Seeds every title with an empty list so later code can call get(...).add or size without
        // null checks. Two equal titles would share one map entry.
        for (int i = 0; i < groupNames.size(); i++) {
            List<EarmarkInfoBean> emptyBean = new ArrayList<>();
            groupData.put(groupNames.get(i), emptyBean);
        }


        // The adapter receives these same list and map references, and it is notified after
        // parseEarmarkJson fills the groups.
        adapter = new EarmarkExpandableAdapter(this, groupNames, groupData, biaoType);
        elvAdminEarmark.setAdapter(adapter);


        /*----⚓启动定位功能---⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓⚓-----*/
        // 初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // The client must be created before this call, because initLocationOption configures it
        // and starts it.
        initLocationOption();


        // Tag source order: a non-empty adminEarmark extra wins, then the database record for
        // billCode. With neither, the summary shows zero registered tags against the declared
        // number extra.
        String adminEarmark = getIntent().getStringExtra("adminEarmark");
        Log.i("qwe", "haveMeg:adminEarmark: " + adminEarmark);
        if (!TextUtils.isEmpty(adminEarmark) && adminEarmark.length() > 0) {
            parseEarmarkJson(adminEarmark);
        } else {
            SurveyInfo surveyInfo = DBManager.getInstance(this).queryOne(billCode);
            if (surveyInfo != null) {
                Log.i("qwe", surveyInfo.getAdminEarmark() + "-----------");

                if (surveyInfo.getAdminEarmark() != null && surveyInfo.getAdminEarmark().length() > 0) {
                    parseEarmarkJson(surveyInfo.getAdminEarmark());
                } else {
                    info.setText(Html.fromHtml("申报病死畜<font color = red>" + getIntent().getStringExtra("number") + "</font>头，登记耳标总数:<font color = red>0</font>枚"));
                }
            } else {
                info.setText(Html.fromHtml("申报病死畜<font color = red>" + getIntent().getStringExtra("number") + "</font>头，登记耳标总数:<font color = red>0</font>枚"));
            }


        }

    }

    /**
     * Appends each JSON entry to a group without clearing first, so callers that reparse must
     * clear the groups, as onActivityResult does. A JSONException from a malformed array or a
     * missing key ends the loop, keeps the entries parsed so far, and skips the adapter refresh
     * and the summary.
     */
    private void parseEarmarkJson(String adminEarmark) {
        try {
            JSONArray earmarkArray = new JSONArray(adminEarmark);

            for (int i = 0; i < earmarkArray.length(); i++) {
                JSONObject obj = earmarkArray.getJSONObject(i);
                //为空或以.开头时填充0
                String strHeight = obj.getString("heigh");
                if (strHeight.length() == 0) {
                    strHeight = "0";
                }
                if (strHeight.startsWith(".")) {
                    strHeight = "0";
                }
                //为空或以.开头时填充29
                String strWeight = obj.getString("weight");
                if (strWeight.length() == 0) {
                    strWeight = "29";
                }
                if (strWeight.startsWith(".")) {
                    strWeight = "29";
                }


                // Built from the raw strings rather than strHeight and strWeight, so the defaults
                // above only steer the bucket choice and an empty value stays empty in the bean
                // and in any JSON written back.
                EarmarkInfoBean info2 = new EarmarkInfoBean(obj.getString("earmark"), obj.getString("weight"),
                        obj.getString("heigh"), obj.getString("photos"),
                        obj.getString("date"), obj.getInt("IsPay"), obj.getInt("lengthLevel"));


                if (insuranceClause != null && insuranceClause.equals("1")) {
                    //⚓体重处理逻辑
                    double weight = Math.abs(Double.parseDouble(strWeight));
                    if (weight >= 0 && weight < 30) {
                        groupData.get(groupNames.get(0)).add(info2);
                    } else if (weight >= 30 && weight < 60) {
                        groupData.get(groupNames.get(1)).add(info2);
                    } else if (weight >= 60 && weight < 80) {
                        groupData.get(groupNames.get(2)).add(info2);
                    } else if (weight >= 80 && weight < 100) {
                        groupData.get(groupNames.get(3)).add(info2);
                    } else if (weight >= 100) {
                        groupData.get(groupNames.get(4)).add(info2);
                    }
                } else {
                    //⚓体长处理逻辑
                    double height = Math.abs(Double.parseDouble(strHeight));
                    if (height <= 55) {
                        groupData.get(groupNames.get(0)).add(info2);
                    } else if (height > 55 && height <= 80) {
                        groupData.get(groupNames.get(1)).add(info2);
                    } else if (height > 80 && height <= 100) {
                        groupData.get(groupNames.get(2)).add(info2);
                    } else if (height > 100 && height <= 130) {
                        groupData.get(groupNames.get(3)).add(info2);
                    } else if (height > 130) {
                        groupData.get(groupNames.get(4)).add(info2);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The total is the array length, the same as the number of tags across the groups.
            info.setText(Html.fromHtml("申报病死畜<font color = red>"
                    + getIntent().getStringExtra("number")
                    + "</font>头，登记耳标总数:<font color = red>"
                    + earmarkArray.length() + "</font>枚"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

        setOnClick(mReturn);
        setOnClick(mStatistics);
        setOnClick(mOK);
        setOnClick(mShare);


        //设置展开监听
        elvAdminEarmark.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Tapping a group opens the editing screen instead of expanding it. Returning true
            // marks the click as handled, so the list does not toggle the group.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.i("qwe", "onGroupClick: groupPosition" + groupPosition);

                Intent intent = new Intent(AdminEarmarkActivity.this, EarmarkRegisterTwoActivity.class);

                // allList flattens all groups in display order. The list extra holds just the tag
                // codes in that same order, and dataList holds the tapped group's own beans.
                ArrayList<EarmarkInfoBean> allList = new ArrayList<>();
                for (int i = 0; i < groupNames.size(); i++) {
                    allList.addAll(groupData.get(groupNames.get(i)));
                }

                intent.putParcelableArrayListExtra("allList", allList);

                ArrayList<String> insuranceList = new ArrayList<>();
                for (int i = 0; i < groupNames.size(); i++) {
                    List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
                    if (data.size() == 0) {
                        continue;
                    } else {
                        for (int j = 0; j < data.size(); j++) {
                            insuranceList.add(data.get(j).getEarmark());
                        }
                    }
                }

                intent.putStringArrayListExtra("list", insuranceList);

                // The cast holds because every group list was created as an ArrayList in
                // initListener.
                intent.putParcelableArrayListExtra("dataList",
                        (ArrayList<EarmarkInfoBean>) groupData.get(groupNames.get(groupPosition)));
                intent.putExtra("group", groupPosition);
                intent.putExtra("IsCB", cbType);
                intent.putExtra("ID", billId);
                intent.putExtra("billCode", billCode);
                intent.putExtra("INSURTYPE", insurType);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putExtra("insuranceClause", insuranceClause);
                intent.putExtra("isCheck", isCheck);
                intent.putExtra("biao", biaoType);
                intent.putExtra("earmarktype", earmarkType);

                // Request code 1993 pairs with the check in onActivityResult, which accepts only
                // result code 1994.
                startActivityForResult(intent, 1993);

                return true;
            }
        });

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:

                // The back view and the finish button run the same sequence: rebuild the beans
                // with trimmed photo lists, return them as JSON with result code 84, finish, then
                // save to the database.
                KeyboardUtils.hideKeyboard(this);

                List<EarmarkInfoBean> resultPer = new ArrayList<>();
                for (int i = 0; i < groupNames.size(); i++) {
                    List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
                    for (int j = 0; j < data.size(); j++) {


                        // Drops one trailing comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg"; a
                        // null or empty photo string passes through unchanged.
                        String strPhotos = data.get(j).getPhotos();
                        if (!TextUtils.isEmpty(strPhotos) && strPhotos.length() != 0) {
                            if (String.valueOf(strPhotos.charAt(strPhotos.length() - 1)).equals(",")) {
                                strPhotos = strPhotos.substring(0, strPhotos.length() - 1);
                            }
                        }


                        EarmarkInfoBean infoBean =
                                new EarmarkInfoBean(data.get(j).getEarmark(), data.get(j).getWeight(),
                                        data.get(j).getHeigh(), strPhotos,
                                        data.get(j).getDate(), data.get(j).getIsPay(), data.get(j).getLengthLevel());
                        resultPer.add(infoBean);
                    }
                }

                // Reuses the launching intent, so its other extras go back too. number, which came
                // in as a String, is replaced by the int tag count.
                Intent intent = getIntent();
                intent.putExtra("number", resultPer.size());
                intent.putExtra("adminEarmark", toJsonString(resultPer));

                setResult(84, intent);
                finish();

                // finish() only schedules the close, so this save still runs against the current
                // groups.
                saveEarmarkToDb();


                break;

            case R.id.bt_admin_earmark_statistics:
                Intent intentStatistics = new Intent(AdminEarmarkActivity.this, StatisticsActivity.class);
                // HashMap implements Serializable, and the receiver gets the groups keyed by title
                // rather than by display position.
                intentStatistics.putExtra("data", (Serializable) groupData);
                intentStatistics.putExtra("billId", billId);
                startActivity(intentStatistics);
                break;

            case R.id.bt_admin_earmark_finish:

                List<EarmarkInfoBean> result = new ArrayList<>();
                for (int i = 0; i < groupNames.size(); i++) {
                    List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
                    for (int j = 0; j < data.size(); j++) {

                        String strPhotos = data.get(j).getPhotos();
                        if (!TextUtils.isEmpty(strPhotos) && strPhotos.length() != 0) {
                            if (String.valueOf(strPhotos.charAt(strPhotos.length() - 1)).equals(",")) {
                                strPhotos = strPhotos.substring(0, strPhotos.length() - 1);
                            }
                        }
                        EarmarkInfoBean infoBean =
                                new EarmarkInfoBean(data.get(j).getEarmark(), data.get(j).getWeight(),
                                        data.get(j).getHeigh(), strPhotos,
                                        data.get(j).getDate(), data.get(j).getIsPay(), data.get(j).getLengthLevel());
                        result.add(infoBean);
                    }
                }

                Intent intent1 = getIntent();
                intent1.putExtra("number", result.size());
                intent1.putExtra("adminEarmark", toJsonString(result));

                setResult(84, intent1);
                finish();

                saveEarmarkToDb();

                break;

            case R.id.title_other:

                // Builds one share record per tag, with an insuranceWay chosen by group index.
                // Clause "1" gives 200, 300, 400, 450 and 500 for groups 0 to 4; other clauses
                // give 30, 100, 200, 350 and 500.
                List<LengthInfo> lengthInfoList = new ArrayList<>();

                for (int i = 0; i < groupNames.size(); i++) {
                    String insuranceWay = "200";
                    if (i == 0) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            insuranceWay = "200";
                        } else {
                            insuranceWay = "30";
                        }
                    } else if (i == 1) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            insuranceWay = "300";
                        } else {
                            insuranceWay = "100";
                        }
                    } else if (i == 2) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            insuranceWay = "400";
                        } else {
                            insuranceWay = "200";
                        }
                    } else if (i == 3) {
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            insuranceWay = "450";
                        } else {
                            insuranceWay = "350";
                        }
                    } else if (i == 4) {
                        insuranceWay = "500";
                    } else {
                        insuranceWay = "30";
                    }

                    List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
                    for (int j = 0; j < data.size(); j++) {

                        String strPhotos = data.get(j).getPhotos();
                        if (!TextUtils.isEmpty(strPhotos) && strPhotos.length() != 0) {
                            if (String.valueOf(strPhotos.charAt(strPhotos.length() - 1)).equals(",")) {
                                strPhotos = strPhotos.substring(0, strPhotos.length() - 1);
                            }
                        }


                        // Position is written as longitude,latitude, the reverse of the
                        // latitude,longitude string given to the adapter, and both values are 0.0
                        // if no fix has arrived.
                        LengthInfo lengthInfo = new LengthInfo(data.get(j).getEarmark(),
                                data.get(j).getHeigh(), data.get(j).getWeight(),
                                data.get(j).getDate(), strPhotos, longitude + "," + latitude,
                                insuranceWay, reportCode);
                        lengthInfoList.add(lengthInfo);
                    }
                }


                // With no tags, a notice dialog is shown. Insurance type 13 never shows the share
                // dialog and hides the share view instead.
                if (lengthInfoList.size() > 0) {

                    if (!insurType.equals("13")) {
                        showShareConfirmDialog(lengthInfoList);
                    } else {
                        mShare.setVisibility(View.GONE);
                    }

                } else {
                    DialogUtil.showConfirmDialog(this, "您尚未佩戴耳标", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }

                break;

            default:
                break;
        }

    }

    /**
     * The positive button opens the web view screen with the bill id and the records; the negative
     * button opens the bottom share grid with the same records.
     */
    private void showShareConfirmDialog(final List<LengthInfo> lengthInfoList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("是否分享快速理赔单和移送单？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AdminEarmarkActivity.this, MyWebViewAcivity.class);
                        intent.putExtra("billid", billId);
                        Bundle bundle = new Bundle();
                        // The cast relies on the caller passing an ArrayList of LengthInfo, which
                        // processOnclick builds.
                        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) lengthInfoList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("直接分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showShareGridDialog(lengthInfoList);
                    }
                });

        builder.create().show();
    }

    /**
     * The back key performs the same return-and-save as the back view, and other keys go to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("qwe", "按下了back键   onKeyDown()");

            List<EarmarkInfoBean> resultPer = new ArrayList<>();

            for (int i = 0; i < groupNames.size(); i++) {
                List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
                for (int j = 0; j < data.size(); j++) {

                    String strPhotos = data.get(j).getPhotos();
                    if (!TextUtils.isEmpty(strPhotos) && strPhotos.length() != 0) {
                        if (String.valueOf(strPhotos.charAt(strPhotos.length() - 1)).equals(",")) {
                            strPhotos = strPhotos.substring(0, strPhotos.length() - 1);
                        }
                    }

                    EarmarkInfoBean infoBean =
                            new EarmarkInfoBean(data.get(j).getEarmark(), data.get(j).getWeight(),
                                    data.get(j).getHeigh(), strPhotos,
                                    data.get(j).getDate(), data.get(j).getIsPay(), data.get(j).getLengthLevel());
                    resultPer.add(infoBean);
                }
            }

            Intent intent = getIntent();
            intent.putExtra("number", resultPer.size());
            intent.putExtra("adminEarmark", toJsonString(resultPer));

            setResult(84, intent);
            finish();

            saveEarmarkToDb();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Writes the same seven keys that parseEarmarkJson reads, so the output parses back into the
     * same groups. A put failure skips only that tag, because the append sits inside the try; an
     * empty list yields "[]".
     */
    @NonNull
    private String toJsonString(List<EarmarkInfoBean> resultPer) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < resultPer.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("earmark", resultPer.get(i).getEarmark());
                jsonObject.put("heigh", resultPer.get(i).getHeigh());
                jsonObject.put("weight", resultPer.get(i).getWeight());
                jsonObject.put("photos", resultPer.get(i).getPhotos());
                jsonObject.put("date", resultPer.get(i).getDate());
                jsonObject.put("IsPay", resultPer.get(i).getIsPay());
                jsonObject.put("lengthLevel", resultPer.get(i).getLengthLevel());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.i("qwe", "jsonArray.toString(): " + jsonArray.toString());
        return jsonArray.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the earmark preference is non-empty and the stored record for billCode holds a
        // different non-null value, the record is overwritten with the preference value. A record
        // whose tag JSON is null is left alone.
        String cachedEarmark = PreferenceUtil.getString2("earmark", AdminEarmarkActivity.this);
        if (cachedEarmark.length() > 0) {
            SurveyInfo surveyInfo = DBManager.getInstance(AdminEarmarkActivity.this).queryOne(billCode);
            if (surveyInfo != null) {
                if (surveyInfo.getAdminEarmark() != null && !surveyInfo.getAdminEarmark().equals(
                        PreferenceUtil.getString2("earmark", AdminEarmarkActivity.this))) {
                    surveyInfo.setAdminEarmark(PreferenceUtil.getString2("earmark", AdminEarmarkActivity.this));
                    DBManager.getInstance(AdminEarmarkActivity.this).updateOne(surveyInfo);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initListener created the client.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1994 from request 1993 is accepted. Empty returned JSON keeps the
        // current groups; otherwise every group is cleared before parsing so tags are not doubled.
        if (requestCode == 1993 && resultCode == 1994) {
            String earmarkJson = data.getStringExtra("adminEarmark");
            if (!TextUtils.isEmpty(earmarkJson) && earmarkJson.length()>0) {

                for (int i = 0; i < groupNames.size(); i++) {
                    groupData.get(groupNames.get(i)).clear();
                }

                parseEarmarkJson(earmarkJson);

            }
        }
    }

    /**
     * Stores the trimmed tags as JSON in the survey record for billCode. A newly inserted record
     * also carries the bill id and code, the insurance type, the user id from the ID preference,
     * and the clause when it is not null.
     */
    public void saveEarmarkToDb() {
        List<EarmarkInfoBean> resultPer = new ArrayList<>();
        for (int i = 0; i < groupNames.size(); i++) {
            List<EarmarkInfoBean> data = groupData.get(groupNames.get(i));
            for (int j = 0; j < data.size(); j++) {

                String strPhotos = data.get(j).getPhotos();
                if (!TextUtils.isEmpty(strPhotos) && strPhotos.length() != 0) {
                    if (String.valueOf(strPhotos.charAt(strPhotos.length() - 1)).equals(",")) {
                        strPhotos = strPhotos.substring(0, strPhotos.length() - 1);
                    }
                }

                EarmarkInfoBean infoBean =
                        new EarmarkInfoBean(data.get(j).getEarmark(), data.get(j).getWeight(),
                                data.get(j).getHeigh(), strPhotos,
                                data.get(j).getDate(), data.get(j).getIsPay(), data.get(j).getLengthLevel());
                resultPer.add(infoBean);
            }
        }

        //类型为0的记录直接更新，其余删除后重新插入
        SurveyInfo surveyInfo = DBManager.getInstance(AdminEarmarkActivity.this).queryOne(billCode);
        if (surveyInfo != null) {
            // A null type is handled like any nonzero type, so the record is replaced.
            if (surveyInfo.getType() == null || surveyInfo.getType() != 0) {
                DBManager.getInstance(AdminEarmarkActivity.this).deleteOne(surveyInfo);
                SurveyInfo info = new SurveyInfo();
                info.setBillId(billId);
                info.setBillCode(billCode);
                info.setType(1);
                info.setAdminEarmark(toJsonString(resultPer));
                info.setInsurType(insurType);
                info.setUserId(PreferenceUtil.getString2("ID", this));
                if (insuranceClause != null) {
                    info.setInsuranceClause(insuranceClause);
                }

                DBManager.getInstance(AdminEarmarkActivity.this).insertOne(info);
                Log.i("qwe", "saveDB: " + info.toString());
            } else {
                surveyInfo.setAdminEarmark(toJsonString(resultPer));
                DBManager.getInstance(AdminEarmarkActivity.this).updateOne(surveyInfo);
            }
        } else {
            //没有记录时插入新记录
            SurveyInfo info = new SurveyInfo();
            info.setBillId(billId);
            info.setBillCode(billCode);
            info.setType(1);
            info.setAdminEarmark(toJsonString(resultPer));
            info.setInsurType(insurType);
            info.setUserId(PreferenceUtil.getString2("ID", this));
            if (insuranceClause != null) {
                info.setInsuranceClause(insuranceClause);
            }

            DBManager.getInstance(AdminEarmarkActivity.this).insertOne(info);
            Log.i("qwe", "saveDB: " + info.toString());
        }
    }

    /**
     * Shows a bottom-anchored dialog listing the share targets from getShareItems, and its text
     * view only closes the dialog.
     */
    private void showShareGridDialog(final List<LengthInfo> lengthInfoList) {
        Log.i("qwe", lengthInfoList.toString());

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        dialog.setContentView(contentView);

        GridView gridView = (GridView) contentView.findViewById(R.id.gridView_dialog_share);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_dialog_share);


        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        String[] from = {"image", "text"};

        // 相应的ID
        int[] to = {R.id.image, R.id.text};

        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                getShareItems(), R.layout.item_dialog_share_gridview, from, to);
        gridView.setAdapter(simpleAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only position 0, the sole item, acts: it shares the records and then closes the
                // dialog.
                if (position == 0) {//E键通
                    shareToEJianTong(lengthInfoList);
                    dialog.dismiss();
                }
            }
        });

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The dialog spans the screen width minus dp2px(16), with a bottom margin of dp2px(8).
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - CoordinateUtils.dp2px(this, 16);
        layoutParams.bottomMargin = CoordinateUtils.dp2px(this, 8);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Each map's keys, image and text, must match the from array in showShareGridDialog so
     * SimpleAdapter fills the icon and label views.
     */
    public List<Map<String, Object>> getShareItems() {
        // icons and texts are parallel arrays and must keep the same length.
        int[] icons = {R.mipmap.ic_ejiantong,};
        String[] texts = {"E键通",};

        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < icons.length; i++) {

            Map<String, Object> item = new HashMap<String, Object>();
            item.put("image", icons[i]);
            item.put("text", texts[i]);
            items.add(item);
        }

        return items;
    }

    /**
     * Rewrites each record's image list to local file paths when every photo is already stored,
     * then hands the records to an external app. Otherwise it opens ShareCheckActivity with the
     * lists as they were.
     */
    private void shareToEJianTong(List<LengthInfo> lengthInfoList) {

        boolean allPhotosExist = true;//判断耳标信息中的图片是否都已下载完成，true：都下载完成
        for (int i = 0; i < lengthInfoList.size(); i++) {
            String imgPaths = lengthInfoList.get(i).getImgPath();
            // Only lists containing "jpg" are checked. Each comma-separated entry is matched by
            // its last path segment under the yz365 folder of external storage, so
            // "dir/a/1.jpg,dir/b/2.jpg" becomes the absolute paths of 1.jpg and 2.jpg there,
            // joined by a comma.
            if (imgPaths.contains("jpg")) {
                StringBuilder builder = new StringBuilder();
                String arr[] = imgPaths.split(",");//次图片链接
                for (int j = 0; j < arr.length; j++) {
                    String images[] = arr[j].split("/");
                    String fileName = images[images.length - 1];

                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "yz365" + File.separator;
                    File file = new File(filePath, fileName);
                    // One missing file makes allPhotosExist false for all later tags, so their paths are left
                    // unchanged and the check screen opens instead of the external app.
                    if (!file.exists()) {
                        allPhotosExist = false;
                        break;
                    } else {
                        builder.append(file.getAbsolutePath()).append(",");
                    }
                }
                if (allPhotosExist) {
                    // deleteCharAt removes the comma appended after the last path.
                    lengthInfoList.get(i).setImgPath(builder.deleteCharAt(builder.length() - 1).toString().trim());
                }
            }
        }

        Log.i("qwe", "shareEJianTong: " + lengthInfoList.toString());

        if (allPhotosExist) {
            try {
                // An explicit component in another package. If that app is not installed,
                // startActivity throws and the catch shows an install warning; the bundle's
                // bl_data carries the JSON that EarmarkRecognizer builds from the records.
                ComponentName componentName = new ComponentName("cn.sinonetwork.insurance.activity",
                        "cn.sinonetwork.insurance.activity.LoginActivity");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bl_data", EarmarkRecognizer.buildUploadJson(lengthInfoList));

                Log.i("qwe", EarmarkRecognizer.buildUploadJson(lengthInfoList));

                intent.putExtras(bundle);
                intent.setComponent(componentName);
                startActivity(intent); //打开E键通

            } catch (Exception e) {

                DialogUtil.showWarningDialog(this, "您没有安装E键通,请安装后再使用本功能");
            }
        } else {
            Log.i("qwe", "shareEJianTong: ");

            // The cast holds because processOnclick builds the list as an ArrayList.
            Intent intent = new Intent(this, ShareCheckActivity.class);
            intent.putParcelableArrayListExtra("list", (ArrayList<LengthInfo>) lengthInfoList);
            startActivity(intent);
        }

    }

}
