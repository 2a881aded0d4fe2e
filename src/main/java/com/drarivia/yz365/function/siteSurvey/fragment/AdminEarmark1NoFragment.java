/*
 * Shows the earmarks of one bill whose isPay flag is 0 in an expandable list of five bands, and
 * opens a register screen for a tapped band. Arguments supply the bill code and the insurance
 * clause; a clause of "1" gives weight bands, any other value gives height bands. initData builds
 * the band labels and empty groups once, then loadEarmarks rereads the database on view creation,
 * on resume and whenever the page becomes visible, refills the groups in place through
 * distributeEarmarks and refreshes the adapter. A location client runs until its first successful
 * fix and hands the coordinates to the adapter.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.R;
import com.drarivia.yz365.event.TextValue;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2;
import com.drarivia.yz365.function.siteSurvey.EarmarkRegisterTwoActivity;
import com.drarivia.yz365.function.siteSurvey.StatisticsActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkExpandableAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:未理赔耳标管理
 */

public class AdminEarmark1NoFragment extends Fragment {

    @Bind(R.id.bt_admin_earmark_finish)
    Button mOK;
    @Bind(R.id.elv_admin_earmark)
    ExpandableListView elvAdminEarmark;
    @Bind(R.id.tv_info_admin_earmark)
    TextView info;

    /**
     * Hidden in initData, though bindListeners still gives it a click listener.
     */
    @Bind(R.id.bt_admin_earmark_statistics)
    Button mStatistics;
    private Handler handler;

    /**
     * Band labels in display order; distributeEarmarks addresses the bands by index 0 to 4, so
     * this list must hold exactly five entries.
     */
    private List<String> intervalNames = new ArrayList<>();//ExpandableListView 的组
    /**
     * Keyed by the labels in intervalNames; every label must have a list here before
     * distributeEarmarks runs, because it calls add on get(label) without a null check.
     */
    private Map<String, List<EarmarkInfoBean>> earmarkGroups = new HashMap<>();//组内元素
    private EarmarkExpandableAdapter adapter;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Both stay 0.0 until the first successful fix, so the adapter can receive "0.0,0.0" from a
     * failed first attempt.
     */
    private double latitude;
    private double longitude;
    private String farmId;
    private String insurType = "";
    private String reportCode = "";
    private String billCode;
    private String recordId;
    private String insuranceClause="";//保险条款 1 限额保险条款，其他为不定额保险条款
    /**
     * This and the next two ints hold -1 when the argument is absent and are only forwarded to the
     * adapter or the next screen.
     */
    private int sheetType;//整单登记标示
    private int earmarkType;//耳标登记类型
    private int cbType;//是否参保
    private boolean isCheck;

    /**
     * 事件响应方法
     * 接收消息
     *
     * @param textValue 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextValue textValue) {
        // Only logs; the subscription is registered in onCreateView and removed in onDestroyView.
        Log.i("qwe", "---surveyinfoevent----");
    }

    /**
     * 刷新页面
     */
   @Override
    public void onResume() {
        super.onResume();
        Log.i("qwe", "billcode=====" + billCode);
        // Reloads so that changes saved by the screen opened from a group click show up when the
        // user comes back.
        loadEarmarks();
    }

    /**
     * 加载数据
     */
    private void loadEarmarks() {
        // Rows for the current billCode; when setUserVisibleHint has run, billCode has just been
        // reread from the arguments.
        List<EarmarkBean> earmarkList = DBManager.getInstance(getActivity()).queryEarmarkList(billCode);

        List<EarmarkInfoBean> earmarkInfos = new ArrayList<>();
        if (earmarkList != null && earmarkList.size() > 0) {
            for (int i = 0; i < earmarkList.size(); i++) {
                // Only rows with isPay 0 are listed, which matches the IsPay 0 extra sent on group
                // click.
                if (earmarkList.get(i).getIsPay() == 0) {
                    StringBuilder sb = new StringBuilder();
                    // The photo string is still empty here; setPhotos fills it after the picture
                    // loop.
                    EarmarkInfoBean earmarkInfoBean = new EarmarkInfoBean(earmarkList.get(i).getEarmark(), earmarkList.get(i).getWeight(), earmarkList.get(i).getHeigh(), sb.toString(), earmarkList.get(i).getDate(), earmarkList.get(i).getIsPay(), earmarkList.get(i).getLengthLevel());
                    // Queries the pictures of this bill for this earmark, with 2 passed as the
                    // second query argument.
                    List<PicBean> pics = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, earmarkList.get(i).getEarmark());
                    if (pics != null && pics.size() > 0) {
                        for (int j = 0; j < pics.size(); j++) {
                            // Pictures whose oper is 0 are left out; each kept picture contributes
                            // its network file name, or its base file name when the network name
                            // is empty, followed by a comma, e.g. "a.jpg,b.jpg,".
                            if (pics.get(j).getOper() != 0) {
                                sb.append(!TextUtils.isEmpty(pics.get(j).getNetFileName()) ? pics.get(j).getNetFileName() : pics.get(j).getBaseFileName());
                                sb.append(",");
                            }
                        }
                    }
                    earmarkInfoBean.setPhotos(sb.toString());
                    earmarkInfos.add(earmarkInfoBean);
                }
            }
        }
        // After initData the map always holds the five bands, so this branch runs; it clears the
        // map and puts fresh empty lists under every label, which prevents rows from an earlier
        // load being counted twice.
        if (earmarkGroups != null && earmarkGroups.size() > 0) {
            earmarkGroups.clear();
            for (int i = 0; i < intervalNames.size(); i++) {
                List<EarmarkInfoBean> earmarkInfo = new ArrayList<>();
                earmarkGroups.put(intervalNames.get(i), earmarkInfo);
            }
            if (earmarkInfos.size() > 0) {
                distributeEarmarks(earmarkInfos);
            } else {
                // With nothing to distribute, the emptied groups are redrawn and the count text
                // shows 0 registered earmarks.
                adapter.notifyDataSetChanged();
                info.setText(Html.fromHtml("非理赔数量<font color = red>" + getArguments().getString("number") + "</font>头，登记耳标数:<font color = red>0</font>枚"));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Rereads the bill code each time the page becomes visible, so the load below uses the
            // current argument value.
            billCode = getArguments().getString("billCode");
            loadEarmarks();
        }
    }

    //定位回调
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 marks a successful fix; only then are the stored coordinates
                // replaced.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    double latitudetemp = amapLocation.getLatitude();//纬度
                    double longitudetemp = amapLocation.getLongitude();//经度
                    latitude = CoordinateUtils.formatCoordinate(latitudetemp);//纬度
                    longitude = CoordinateUtils.formatCoordinate(longitudetemp);//经度
                    Log.i("qwe", latitude + "--" + longitude);
                    // Stops the continuous updates set up in startLocation, so one good fix ends
                    // location tracking for this view.
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
                // Runs after both success and failure, so on failure the adapter gets the last
                // stored pair, or 0.0,0.0 if no fix has succeeded yet.
                adapter.setLocation(latitude + "," + longitude);
            }
        }
    };

    /**
     * 设置定位参数
     */

    private void startLocation() {
        // Needs locationClient to exist already; initData creates it and sets the listener before
        // calling this. Updates arrive every 3000 ms with caching off until the listener stops
        // them.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initData, because initData touches mStatistics and
        // elvAdminEarmark.
        View view = inflater.inflate(R.layout.fragment_admin1, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        initData();
        bindListeners();
        return view;
    }

    private void initData() {
        // Unlike the ints read below, this one is forwarded as the IsCB extra on group click.
        cbType = getArguments().getInt("IsCB",-1);
        mStatistics.setVisibility(View.GONE);

        insurType = getArguments().getString("INSURTYPE");
        billCode = getArguments().getString("billCode");
        recordId = getArguments().getString("ID");
        farmId = getArguments().getString("farmId");
        reportCode = getArguments().getString("REPORTCODE");
        insuranceClause = getArguments().getString("insuranceClause");
        isCheck = getArguments().getBoolean("isCheck", true);
        sheetType = getArguments().getInt("biao", -1);
        earmarkType = getArguments().getInt("earmarktype", -1);
        // Cleared first so that a second onCreateView for the same instance does not append five
        // more labels.
        intervalNames.clear();
        // Only the exact string "1" selects the first label set; null or any other value selects
        // the second.
        if(insuranceClause!=null&&insuranceClause.equals("1")){
            //限额保险条款 耳标:0-30,30-60,60-80,80-100,100以上
            intervalNames.add(getResources().getString(R.string.interval_one_A_people_no));
            intervalNames.add(getResources().getString(R.string.interval_two_A));
            intervalNames.add(getResources().getString(R.string.interval_three_A));
            intervalNames.add(getResources().getString(R.string.interval_four_A));
            intervalNames.add(getResources().getString(R.string.interval_five_A));
        }else{
            //不定额保险条款 耳标：55cm（含）以下，56-80cm（含），81-100cm（含），101-130cm（含），131cm以上
            intervalNames.add(getResources().getString(R.string.interval_one));
            intervalNames.add(getResources().getString(R.string.interval_two));
            intervalNames.add(getResources().getString(R.string.interval_three));
            intervalNames.add(getResources().getString(R.string.interval_four));
            intervalNames.add(getResources().getString(R.string.interval_five));
        }

        // Gives every label an empty list so later lookups in distributeEarmarks never return
        // null.
        for (int i = 0; i < intervalNames.size(); i++) {//初始化整个组
            List<EarmarkInfoBean> earmarkInfo = new ArrayList<>();
            earmarkGroups.put(intervalNames.get(i), earmarkInfo);
        }
        // loadEarmarks refills this same earmarkGroups map and label list and then calls
        // notifyDataSetChanged on this adapter.
        adapter = new EarmarkExpandableAdapter(getActivity(), intervalNames, earmarkGroups, sheetType);
        elvAdminEarmark.setAdapter(adapter);
        // Created and given the listener before startLocation, which uses it directly.
        locationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        startLocation();
        // First fill of the list; onResume and setUserVisibleHint trigger further loads, each
        // starting from cleared groups.
        loadEarmarks();
    }

    /**
     * Sorts each bean into one of the five groups, then refreshes the list and the count text. A
     * value that parseDouble rejects, such as "12a", throws; the catch logs it and skips the
     * remaining beans, the refresh and the text update.
     */
    private void distributeEarmarks(List<EarmarkInfoBean> earmarkInfos) {
        try {
            for (int i = 0; i < earmarkInfos.size(); i++) {
                EarmarkInfoBean earmarkInfoBean = earmarkInfos.get(i);
                String height = earmarkInfoBean.getHeigh();
                // An empty or dot-first height becomes "0", which falls into the lowest height
                // band.
                if (height.length() == 0) {
                    height = "0";
                }
                if( height.startsWith(".")){
                    height = "0";
                }
                String weight = earmarkInfoBean.getWeight();
                // An empty or dot-first weight becomes "29", which falls into the lowest weight
                // band, since 0 <= 29 < 30.
                if (weight.length() == 0) {
                    weight = "29";
                }
                if( weight.startsWith(".")){
                    weight = "29";
                }
                if(insuranceClause!=null&&insuranceClause.equals("1")){
                    // abs turns a negative entry into its positive size, e.g. "-45" is read as 45.
                    // Weight bands are [0,30), [30,60), [60,80), [80,100) and 100 or more, so a
                    // weight of 75.5 goes to group 2.
                    double weightD = Math.abs(Double.parseDouble(weight));
                    if (weightD >= 0 && weightD < 30) {
                        earmarkGroups.get(intervalNames.get(0)).add(earmarkInfoBean);
                    }
                    else if (weightD >= 30 && weightD < 60) {
                        earmarkGroups.get(intervalNames.get(1)).add(earmarkInfoBean);
                    }
                    else if (weightD >= 60 && weightD < 80) {
                        earmarkGroups.get(intervalNames.get(2)).add(earmarkInfoBean);
                    }
                    else if (weightD >= 80 && weightD < 100) {
                        earmarkGroups.get(intervalNames.get(3)).add(earmarkInfoBean);
                    }
                    else if (weightD >= 100) {
                        earmarkGroups.get(intervalNames.get(4)).add(earmarkInfoBean);
                    }
                }else{
                    // Height bands are up to 55, above 55 to 80, above 80 to 100, above 100 to
                    // 130, and above 130; so 80 goes to group 1 and 80.5 to group 2.
                    double heightD = Math.abs(Double.parseDouble(height));
                    //耳标：55cm以下（含），56-80cm（含），81-100cm（含），101-130cm（含），131cm以上
                    if (heightD <= 55) {
                        earmarkGroups.get(intervalNames.get(0)).add(earmarkInfoBean);
                    } else if (heightD > 55&&heightD <= 80) {
                        earmarkGroups.get(intervalNames.get(1)).add(earmarkInfoBean);
                    }else if (heightD > 80&&heightD <= 100) {
                        earmarkGroups.get(intervalNames.get(2)).add(earmarkInfoBean);
                    }
                    else if (heightD > 100&&heightD <= 130) {
                        earmarkGroups.get(intervalNames.get(3)).add(earmarkInfoBean);
                    }
                    else if (heightD > 130) {
                        earmarkGroups.get(intervalNames.get(4)).add(earmarkInfoBean);
                    }
                }

            }
            adapter.notifyDataSetChanged();
            // The registered count is the size of the whole input list, shown next to the number
            // argument.
            info.setText(Html.fromHtml("非理赔数量<font color = red>" + getArguments().getString("number") + "</font>头，登记耳标数:<font color = red>" + earmarkInfos.size() + "</font>枚"));
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }

    }

    private void bindListeners() {
        mStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StatisticsActivity.class);
                // The map built in the field initializer is a HashMap, which is Serializable, so
                // this cast succeeds.
                intent.putExtra("data", (Serializable) earmarkGroups);
                intent.putExtra("billId", recordId);
                startActivity(intent);
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handler is only set in onAttach when the host is AdminEarmarkActivity2; message
                // 1 goes to that host's messageHandler.
                handler.sendEmptyMessage(1);
            }
        });
        elvAdminEarmark.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.i("qwe", "onGroupClick: groupPosition" + groupPosition);
                Intent intent = new Intent(getActivity(), EarmarkRegisterTwoActivity.class);
                //添加全部耳标信息，allList
                ArrayList<EarmarkInfoBean> allEarmarkInfos = new ArrayList<>();
                // Collects the beans of all groups in band order, so allList and list below share
                // the same order.
                for (int i = 0; i < intervalNames.size(); i++) {
                    allEarmarkInfos.addAll(earmarkGroups.get(intervalNames.get(i)));
                }
                intent.putParcelableArrayListExtra("allList", allEarmarkInfos);

                //此处需添加全部耳标号集合,list
                ArrayList<String> allEarmarkCodes = new ArrayList<>();
                for (int i = 0; i < intervalNames.size(); i++) {
                    List<EarmarkInfoBean> earmarkInfoList = earmarkGroups.get(intervalNames.get(i));
                    if (earmarkInfoList.size() != 0) {
                        for (int j = 0; j < earmarkInfoList.size(); j++) {
                            allEarmarkCodes.add(earmarkInfoList.get(j).getEarmark());
                        }
                    }
                }
                intent.putStringArrayListExtra("list", allEarmarkCodes);

                // The groups hold ArrayLists, so this cast succeeds; dataList carries only the
                // tapped band's beans.
                intent.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) earmarkGroups.get(intervalNames.get(groupPosition)));
                intent.putExtra("group", groupPosition);
                // Always 0, matching the isPay filter that loadEarmarks uses for this page.
                intent.putExtra("IsPay", 0);
                intent.putExtra("IsCB",cbType);
                intent.putExtra("ID", recordId);
                intent.putExtra("farmId", farmId);
                intent.putExtra("billCode", billCode);
                intent.putExtra("INSURTYPE", insurType);
                intent.putExtra("name", getArguments().getString("name"));
                intent.putExtra("number", getArguments().getString("number"));
                intent.putExtra("insuranceClause",insuranceClause);

                intent.putExtra("isCheck", isCheck);
                intent.putExtra("biao", sheetType);
                intent.putExtra("earmarktype", earmarkType);
                // When the user comes back, onResume reloads the list from the database.
                startActivityForResult(intent, 1993);
                // Returning true marks the click as handled, so the group does not expand or
                // collapse; a tap always opens the register screen instead.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Stops and destroys the client and then clears the field, so a later call finds null and
        // skips this block.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves handler null, which the finish button's listener depends on.
        if (activity instanceof AdminEarmarkActivity2) {
            handler = ((AdminEarmarkActivity2) activity).messageHandler;
        }
    }

}
