/*
 * Lists a bill's paid earmarks grouped into five intervals, by weight when insuranceClause is "1"
 * and by height otherwise, and shows the claim count against the number registered. onAttach takes
 * the host's handler; onCreateView binds views and calls initData, which must build the interval
 * names and empty lists before loadEarmarks can fill them. loadEarmarks runs again on resume and
 * whenever the page becomes visible. A location client feeds converted coordinates to the list
 * adapter. Tapping a group opens the register screen with every interval's earmarks, and the
 * finish button sends message 1 to the host.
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
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.event.TextValue;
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

public class AdminEarmark1Fragment extends Fragment {
    private EarmarkExpandableAdapter adapter;
    @Bind(R.id.elv_admin_earmark)
    ExpandableListView elvAdminEarmark;
    /**
     * Interval labels in display order; an index here is both the group position and the key into
     * items.
     */
    private List<String> intervalNames = new ArrayList<>();
    /**
     * Earmarks per interval label; every value is an ArrayList, which the group click relies on
     * when casting for the intent.
     */
    private Map<String, List<EarmarkInfoBean>> items = new HashMap<>();
    //耳标登记完成
    @Bind(R.id.bt_admin_earmark_finish)
    Button mOK;
    @Bind(R.id.tv_info_admin_earmark)
    TextView info;
    @Bind(R.id.bt_admin_earmark_statistics)
    Button mStatistics;
    private String billId;
    private int cbFlag;
    private String farmId;
    private String billCode;
    /**
     * Set only in onAttach when the host is AdminEarmarkActivity2; the finish button posts to it.
     */
    private Handler handler;
    //原始耳标区间标识
    private String insuranceClause;
    private String insurType = "";
    //报案号,上一级查勘界面
    private String reportCode = "";
    //定位服务
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private double latitude;
    private double longitude;
    private boolean isCheck;
    /**
     * Both come from the arguments; biaoType also goes to the adapter, and both are forwarded on a
     * group click.
     */
    private int biaoType ;
    private int earmarkType;//标识类型
    /**
     * Registered in onCreateView and unregistered in onDestroyView; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextValue tb) {
        Log.i("qwe","---surveyinfoevent----");
    }

    /**
     * Reloads each time the fragment resumes, for example after returning from the register screen
     * started with request code 1993.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("qwe", "billcode=====" + billCode);
        loadEarmarks();
    }

    //数据加载
    private void loadEarmarks() {
        List<EarmarkInfoBean> earmarkBeanList = new ArrayList<>();
        List<EarmarkBean> list = DBManager.getInstance(getActivity()).queryEarmarkList(billCode);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only earmarks with isPay equal to 1 are shown here.
                if (list.get(i).getIsPay() == 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    EarmarkInfoBean earmarkInfoBean = new EarmarkInfoBean(list.get(i).getEarmark(), list.get(i).getWeight(), list.get(i).getHeigh(), stringBuilder.toString(), list.get(i).getDate(), list.get(i).getIsPay(), list.get(i).getLengthLevel());
                    // Pictures of type 2 for this earmark; each one whose oper is not 0 adds its
                    // network file name, or its local name when that is empty, plus a comma, e.g.
                    // "a.jpg,b.jpg,".
                    List<PicBean> listpic = DBManager.getInstance(getActivity()).queryPicList(billCode, 2, list.get(i).getEarmark());
                    if (listpic != null && listpic.size() > 0) {
                        for (int f = 0; f < listpic.size(); f++) {
                            if (listpic.get(f).getOper() != 0) {
                                stringBuilder.append(TextUtils.isEmpty(listpic.get(f).getNetFileName()) ? listpic.get(f).getBaseFileName() : listpic.get(f).getNetFileName());
                                stringBuilder.append(",");
                            }
                        }
                    }
                    earmarkInfoBean.setPhotos(stringBuilder.toString());
                    earmarkBeanList.add(earmarkInfoBean);
                }
            }
        }
        // items gets its keys in initData, so a call before that discards the loaded list; after
        // it, every interval gets a fresh empty list so that a reload does not duplicate earmarks.
        if (items != null && items.size() > 0) {
            items.clear();
            for (int i = 0; i < intervalNames.size(); i++) {
                items.put(intervalNames.get(i), new ArrayList<EarmarkInfoBean>());
            }
            if (earmarkBeanList.size() > 0) {
                distributeEarmarks(earmarkBeanList);
            } else {
                // With no paid earmarks the lists stay empty and the summary shows 0; otherwise
                // distributeEarmarks refreshes the list and writes the count.
                adapter.notifyDataSetChanged();
                info.setText(Html.fromHtml("理赔数量<font color = red>" + getArguments().getString("number")
                        + "</font>头，登记耳标数:<font color = red>0</font>枚"));
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The bill code is reread from the arguments each time the page becomes visible,
            // before reloading.
            billCode = getArguments().getString("billCode");
            loadEarmarks();
        }
    }
    /**
     * Requests continuous high-accuracy fixes every 3000 ms with addresses, no cache and no mock
     * locations; locationClient must already exist, which initData arranges.
     */
    private void startLocating() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //返回地址描述信息
        locationOption.setNeedAddress(true);

        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);

        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }
    //定位服务接口
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The first successful fix is converted with CoordinateUtils and stops
                    // locating, so no further updates follow it.
                    latitude = CoordinateUtils.convert(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(aMapLocation.getLongitude());
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
                // Also runs on errors, passing the last stored values, which are "0.0,0.0" before
                // any fix has arrived.
                adapter.setLocation(String.valueOf(latitude) + "," + String.valueOf(longitude));
            }
        }


    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin1, null);
        ButterKnife.bind(this, view);
        // Balanced by the unregister in onDestroyView; EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        initData();
        setListeners();
        return view;
    }

    private void initData() {
        // IsCB equal to 0 hides the statistics button; the default -1 keeps it visible.
        cbFlag = getArguments().getInt("IsCB", -1);
        if (cbFlag == 0) {
            mStatistics.setVisibility(View.GONE);
        }
        insurType = getArguments().getString("INSURTYPE");
        billCode = getArguments().getString("billCode");
        billId = getArguments().getString("ID");
        farmId = getArguments().getString("farmId");
        reportCode = getArguments().getString("REPORTCODE");
        insuranceClause = getArguments().getString("insuranceClause");
        isCheck = getArguments().getBoolean("isCheck", true);
        biaoType = getArguments().getInt("biao", -1);
        earmarkType = getArguments().getInt("earmarktype", -1);
        intervalNames.clear();
        if (insuranceClause!=null&&insuranceClause.equals("1")) {
            // Insurance types 11, 12 and 13 get a different label for the first weight interval;
            // the other four labels are shared.
            if (insurType.equals("13") || insurType.equals("12") || insurType.equals("11")) {
                intervalNames.add(getResources().getString(R.string.interval_one_A_people));
            } else {
                intervalNames.add(getResources().getString(R.string.interval_one_A));
            }
            intervalNames.add(getResources().getString(R.string.interval_two_A));
            intervalNames.add(getResources().getString(R.string.interval_three_A));
            intervalNames.add(getResources().getString(R.string.interval_four_A));
            intervalNames.add(getResources().getString(R.string.interval_five_A));
        }else{
            intervalNames.add(getResources().getString(R.string.interval_one));
            intervalNames.add(getResources().getString(R.string.interval_two));
            intervalNames.add(getResources().getString(R.string.interval_three));
            intervalNames.add(getResources().getString(R.string.interval_four));
            intervalNames.add(getResources().getString(R.string.interval_five));
        }
        // Every label gets its list before the adapter is created, so both the adapter and
        // loadEarmarks see all five keys.
        for (int i = 0; i < intervalNames.size(); i++) {
            List<EarmarkInfoBean> arrayList = new ArrayList<>();
            items.put(intervalNames.get(i), arrayList);
        }
        adapter = new EarmarkExpandableAdapter(getActivity(), intervalNames, items, biaoType);
        elvAdminEarmark.setAdapter(adapter);
        // Created and given the listener before startLocating, which uses it.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(locationListener);
        startLocating();
        loadEarmarks();
    }

    //初始分配
    private void distributeEarmarks(List<EarmarkInfoBean> data) {
        // A value that fails to parse ends the loop here; earmarks already placed stay, but the
        // adapter refresh and the summary text are skipped.
        try {
            for (int i = 0; i < data.size(); i++) {
                EarmarkInfoBean tempEarmarkBean = data.get(i);
                String strHeight = tempEarmarkBean.getHeigh();
                // Empty or dot-leading heights count as 0 and land in the first height interval;
                // empty or dot-leading weights count as 29 and land in the first weight interval,
                // 10 to under 30.
                if (strHeight.length() == 0) strHeight = "0";
                if (strHeight.startsWith(".")) strHeight = "0";
                String strWeight = tempEarmarkBean.getWeight();
                if (strWeight.length() == 0) strWeight = "29";
                if (strWeight.startsWith(".")) strWeight = "29";
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    // Weight bins are [10,30), [30,60), [60,80), [80,100) and 100 or more, using
                    // the absolute value, so "-45" goes to the second interval; a weight under 10
                    // is placed in no interval but still counts in data.size() for the summary.
                    double weight = Math.abs(Double.parseDouble(strWeight));
                    if (weight >= 10 && weight < 30) {
                        items.get(intervalNames.get(0)).add(tempEarmarkBean);
                    } else if (weight >= 30 && weight < 60) {
                        items.get(intervalNames.get(1)).add(tempEarmarkBean);
                    } else if (weight >= 60 && weight < 80) {
                        items.get(intervalNames.get(2)).add(tempEarmarkBean);
                    } else if (weight >= 80 && weight < 100) {
                        items.get(intervalNames.get(3)).add(tempEarmarkBean);
                    } else if (weight >= 100) {
                        items.get(intervalNames.get(4)).add(tempEarmarkBean);
                    }
                } else {
                    // Height bins are up to 55, over 55 to 80, over 80 to 100, over 100 to 130,
                    // and over 130; for example height "90" goes to the third interval.
                    double height = Math.abs(Double.parseDouble(strHeight));
                    if (height <= 55) {
                        items.get(intervalNames.get(0)).add(tempEarmarkBean);
                    } else if (height > 55 && height <= 80) {
                        items.get(intervalNames.get(1)).add(tempEarmarkBean);
                    } else if (height > 80 && height <= 100) {
                        items.get(intervalNames.get(2)).add(tempEarmarkBean);
                    } else if (height > 100 && height <= 130) {
                        items.get(intervalNames.get(3)).add(tempEarmarkBean);
                    } else if (height > 130) {
                        items.get(intervalNames.get(4)).add(tempEarmarkBean);
                    }
                }
            }

            adapter.notifyDataSetChanged();
            info.setText(Html.fromHtml("理赔数量<font color = red>" + getArguments().getString("number")
                    + "</font>头，登记耳标数:<font color = red>" + data.size() + "</font>枚"));
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }
    }
    //事件监听
    private void setListeners() {
        mStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), StatisticsActivity.class);
                // The whole interval map is passed; HashMap and its ArrayList values are
                // Serializable.
                intent.putExtra("data", (Serializable) items);
                intent.putExtra("billId",billId);
                startActivity(intent);
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 1 goes to the handler taken from the host in onAttach.
                handler.sendEmptyMessage(1);
            }
        });
        elvAdminEarmark.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.i("qwe", "onGroupClick: groupPosition" + groupPosition);
                Intent intent = new Intent(getActivity(), EarmarkRegisterTwoActivity.class);
                ArrayList<EarmarkInfoBean> totalList = new ArrayList<>();
                // Every interval's earmarks, in interval order, and then just their earmark codes,
                // go along so the next screen sees the full set; dataList holds only the tapped
                // group.
                for (int i = 0; i < intervalNames.size(); i++) {
                    totalList.addAll(items.get(intervalNames.get(i)));
                }
                intent.putParcelableArrayListExtra("allList", totalList);
                ArrayList<String> earmarkList = new ArrayList<>();
                for (int i = 0; i < intervalNames.size(); i++) {
                    List<EarmarkInfoBean> tempList = items.get(intervalNames.get(i));
                    if (tempList.size() != 0) {
                        for (int p = 0; p < tempList.size(); p++) {
                            earmarkList.add(tempList.get(p).getEarmark());
                        }
                    }
                }
                intent.putStringArrayListExtra("list", earmarkList);
                intent.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) items.get(intervalNames.get(groupPosition)));
                intent.putExtra("IsPay", 1);
                intent.putExtra("group", groupPosition);
                intent.putExtra("IsCB", cbFlag);
                intent.putExtra("ID", billId);
                intent.putExtra("farmId", farmId);
                intent.putExtra("billCode", billCode);
                intent.putExtra("INSURTYPE", insurType);
                intent.putExtra("name", getArguments().getString("name"));
                intent.putExtra("number", getArguments().getString("number"));
                intent.putExtra("insuranceClause", insuranceClause);
                intent.putExtra("isCheck", isCheck);
                intent.putExtra("biao", biaoType);
                intent.putExtra("earmarktype", earmarkType);
                // The result comes back under request code 1993; returning true stops the list
                // from expanding or collapsing the group.
                startActivityForResult(intent, 1993);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is stopped and destroyed here because initData creates a new one on
        // every onCreateView.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only this host supplies a handler; under any other host the field stays null.
        if (activity instanceof AdminEarmarkActivity2) {
            AdminEarmarkActivity2 activity2 = (AdminEarmarkActivity2) activity;
            handler = activity2.messageHandler;
        }
    }
}
