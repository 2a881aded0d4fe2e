/*
 * Lists farms from a paged server search and lets the user record a farm's current location.
 * onCreateView binds the views, then initViews sets up region loading, the location client, the
 * geocoder, the town grid, the list and pull-to-refresh, and bindListeners wires the clicks.
 * searchFarms sends one query built from searchType, the search text, regionId and pageNumber, and
 * handler appends the returned page to farmList, the same list the adapter displays. Tapping a
 * row's address starts a chain: startLocation, locationListener, reverseGeocode,
 * onRegeocodeSearched, a confirm dialog, updateFarmLngLat, and finally showLocationSuccess, which
 * writes into farmList at selectedIndex. The callbacks share state through latitude, longitude,
 * address, selectedIndex and pendingAddressView.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.SearchActivity;
import com.drarivia.yz365.adapter.PastureInfoAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.FarmRegionBean;
import com.drarivia.yz365.bean.PostFarmLngLatBean;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.function.siteSurvey.LocationActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSearchFarmFragment extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.gv_sml_survey_list)
    NoScrollGridView mGridView;
    @Bind(R.id.btn_sml_survey_list)
    Button btnSmlSurveyList;
    @Bind(R.id.sp_search_pasture)
    Spinner spinner;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_screening_survey_list)
    TextView mSelect;
    @Bind(R.id.rv_new_search)
    RecyclerView rvNewSearch;
    @Bind(R.id.sm_survey_list)
    SlideMenuLayout mSlideMenuLayout;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.pull_new_search)
    PullToRefreshScrollView pullNewSearch;
    /**
     * Query mode passed to Search. The spinner sets it to 1, 4 or 3 by position, and it stays 1
     * until a selection is made.
     */
    private int searchType = 1;
    /**
     * An empty value means no region filter. It is set from the checked town when the menu button
     * is pressed, and handler reads it to decide whether the empty-result hint shows.
     */
    private String regionId = "";//地区id
    /**
     * Set in onAddressClick and read later by updateFarmLngLat, showLocationSuccess and onDaoClick
     * as an index into farmList.
     */
    private int selectedIndex;//选择的第几行数据定位

    /**
     * Last response body from searchFarms. handler reads it when signalled, so it must be assigned
     * before the message is sent.
     */
    private ResultSelect searchResult;
    //定位所需
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * Latest fix, rounded by CoordinateUtils. It is reset to 0 after a failed upload or once
     * showLocationSuccess has copied it into the row, and onDaoClick treats values above 0 as a
     * fresh fix for selectedIndex.
     */
    private double latitude;
    private double longitude;
    private String address;
    private GeocodeSearch geocodeSearch;
    /**
     * Address text view of the row that was tapped. onRegeocodeSearched writes the resolved
     * address into it.
     */
    private TextView pendingAddressView;
    private TownGridAdapter2 townAdapter;
    private int pageSize=10;
    /**
     * One-based page index. New searches and pull-down reset it to 1, pull-up increments it, and a
     * failed request steps it back but never below 1.
     */
    private int pageNumber=1;
    /**
     * The adapter was given this same list instance, so it is cleared and appended in place and
     * never replaced.
     */
    private List<ResultSelect.DataBean> farmList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (searchResult.getData() != null) {
                farmList.addAll(searchResult.getData());
            }
            try {
                adapter.notifyDataSetChanged();
                if (farmList.size()>0){
                    tvSearchHint.setVisibility(View.GONE);
                }else {
                    if (etSearch.getText().toString().length()>0||regionId.length()>0){
                        tvSearchHint.setVisibility(View.VISIBLE);
                    }else {
                        tvSearchHint.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }

        }
    };
    private PastureInfoAdapter adapter;
    private List<String> pastureNames = new ArrayList<>();
    private List<ResultGetRegion.DataBean> regions=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root is not attached here. ButterKnife
        // then fills the @Bind fields, which initViews and bindListeners depend on, so this order
        // must stay.
        View root = inflater.inflate(R.layout.fragment_new_srearch_farmer, null);
        ButterKnife.bind(this, root);
        initViews();
        bindListeners();
        return root;
    }

    @Override
    public void onResume() {
        // Every resume clears the list and reloads page 1, so returning from SearchActivity or
        // LocationActivity refreshes the results. onActivityResult is delivered before onResume,
        // so any text returned by SearchActivity is already in etSearch for this query.
        super.onResume();
        showKeyboard(etSearch, false);
        // Making the field unfocusable means a tap only reaches onClick, which opens
        // SearchActivity instead of letting the user type in place.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        farmList.clear();
        pageNumber=1;
        DialogUtil.showLoading(getActivity());
        searchFarms();
    }

    /**
     * Shows or hides the soft keyboard for editText after 300 ms on a Timer thread. Each call
     * creates its own Timer.
     */
    public static void showKeyboard(final EditText editText, final boolean show) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (show) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 300);
    }
    /**
     * Requests the region list with the stored code and county ID as query parameters, then parses
     * the body with Gson into regions. Failures are ignored, which leaves regions as it was.
     */
    private void loadRegions(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", context));
        params.put("ID", PreferenceUtil.getString2("CountyID", context));
        Log.i("qwe",params.toString());
        com.drarivia.yz365.utils.HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/GetRegion", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe",response);
                ResultGetRegion resultGetRegion = new Gson().fromJson(response, ResultGetRegion.class);
                regions = resultGetRegion.getData();
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views, and before bindListeners,
     * which sets a listener on the adapter created here.
     */
    private void initViews() {
        ivSearchDelete.setVisibility(View.GONE);
        //获取地区列表
        loadRegions(getActivity());
        mGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSlideMenuLayout.setAllowTogging(true);

        //定位所需
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        //逆地理编码
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        //地区
        loadTowns();
        //牧场信息
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewSearch.addItemDecoration(new DividerItemDecoration(10));
        rvNewSearch.setLayoutManager(mLayoutManager);
        adapter = new PastureInfoAdapter(farmList, getActivity());
        rvNewSearch.setAdapter(adapter);
        /*下拉刷新，上拉加载*/
        pullNewSearch.setMode(PullToRefreshBase.Mode.BOTH);
        pullNewSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNumber=1;
                // Clearing before the request lets handler append page 1 to an empty list instead
                // of after the old rows.
                farmList.clear();
                searchFarms();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The next page's rows are appended by handler after the rows already in farmList.
                pageNumber++;
                searchFarms();
            }

        });
    }

    /**
     * Builds a fresh option on every call: high accuracy, address wanted, continuous updates every
     * 3000 ms, cache off. The listener stops the client after its first successful fix, so
     * continuous mode ends at that point, while failed attempts keep repeating each interval.
     */
    private void startLocation() {
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 不允许模拟位置
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);//每隔3000ms发起一次定位
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Null or failed fixes are only logged. The client keeps trying and the progress
            // dialog from onAddressClick remains open.
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = CoordinateUtils.formatCoordinate(amapLocation.getLatitude());//纬度
                    longitude = CoordinateUtils.formatCoordinate(amapLocation.getLongitude());//经度
                    //逆地理编码
                    LatLng loc = new LatLng(latitude, longitude);
                    reverseGeocode(loc);
                    // Stopping here means one successful fix starts exactly one reverse-geocode
                    // query. Without it, every 3000 ms update would queue another query and
                    // another dialog.
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 逆地理编码（经纬度转地址）
     */
    private void reverseGeocode(LatLng point) {
        // Converts the map LatLng into the search service's LatLonPoint. The result arrives
        // asynchronously in onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);
        //第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Without an address the flow ends here: the progress dialog closes and nothing is
        // uploaded.
        if (result == null || result.getRegeocodeAddress() == null) {
            DialogUtil.dismissProgress();
            return;
        }
        address = result.getRegeocodeAddress().getFormatAddress();
        // The row's text is changed before the user confirms. Declining still leaves the new
        // address shown, while farmList keeps the old value.
        pendingAddressView.setText("地址：" + address);
        // Confirming uploads the fix through updateFarmLngLat, and cancelling only closes the
        // progress dialog.
        DialogUtil.showPermissionDialog(getActivity(), "是否定位到：" + address, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateFarmLngLat();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtil.dismissProgress();
            }
        });
    }

    //弹出提示是否定位成功
    private void showLocationSuccess() {
        // farmList changes only when the user presses OK: the fix and address are copied into the
        // row at selectedIndex and that single row is redrawn. latitude and longitude are then
        // reset to 0, so later map clicks use the row's stored values.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("定位成功：" + address);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Coordinates are stored as strings, so 30.12 becomes "30.12".
                farmList.get(selectedIndex).setLatitude(latitude + "");
                farmList.get(selectedIndex).setLongitude(longitude + "");
                farmList.get(selectedIndex).setAddress(address);//回来上面的地址show出来
                adapter.notifyItemChanged(selectedIndex);
                latitude=0.0;
                longitude=0.0;
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void updateFarmLngLat() {
        // Posts the stored code, the selected farm's ID, the constant 10, and the current fix with
        // its address. The argument order follows PostFarmLngLatBean's constructor, with longitude
        // before latitude.
        PostFarmLngLatBean bean = new PostFarmLngLatBean(PreferenceUtil.getString2("时间", getActivity()),
                farmList.get(selectedIndex).getID(), 10, longitude, latitude, address);
        Log.i("qwe", bean.toString());
        CallManager.getAPI().UpdateFarmLngLatAddress(bean).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // Retrofit gives a null body for unsuccessful responses. This is handled like a
                // network failure: the dialog closes and the fix is discarded.
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    latitude = 0;
                    longitude = 0;
                    return;
                }
                Log.i("qwe", response.body().isIsError() + "------" + response.body().getMessage());
                DialogUtil.dismissProgress();
                // Only on success is the confirmation dialog shown, and that dialog is where
                // farmList actually changes.
                if (!response.body().isIsError()) {//返回success是true
                    showLocationSuccess();
                } else {
                    DialogUtil.showBottomTip(getActivity(), "定位失败，请打开手机gps定位");
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                latitude = 0;
                longitude = 0;
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 加载地区
     */
    private void loadTowns() {
        // Loads the user's regions and maps each one to an unchecked TownItemBean holding its ID
        // and short name. It then sets a new TownGridAdapter2 on the grid. townAdapter stays null
        // until this succeeds, which the menu button handler checks for.
        CallManager.getAPI().GetRegionByUserID(PreferenceUtil.getString2("时间", getActivity()),
                PreferenceUtil.getString2("ID", getActivity())).
                enqueue(new Callback<FarmRegionBean>() {
                    @Override
                    public void onResponse(Call<FarmRegionBean> call, Response<FarmRegionBean> response) {
                        FarmRegionBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        if (!bean.isIsError()) {//返回success是true
                            List<FarmRegionBean.DataBean> dataBeans = bean.getData();
                            List<TownItemBean> townItemBeanList = new ArrayList<>();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                townItemBeanList.add(new TownItemBean(dataBeans.get(i).getID(), dataBeans.get(i).getSHORTNAME(), false));
                            }
                            townAdapter = new TownGridAdapter2(getActivity(), townItemBeanList);
                            mGridView.setAdapter(townAdapter);
                        } else {
                            // The response can arrive after the activity has started finishing, so
                            // the tip is shown only while it is still running.
                            if (!getActivity().isFinishing()) {
                                DialogUtil.showBottomTip(getActivity(), bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FarmRegionBean> call, Throwable t) {

                    }

                });
    }

    /**
     * 搜索牧场
     */
    private void searchFarms() {
        // Sends one page query built from the current searchType, search text, regionId,
        // pageNumber and pageSize. Callers decide whether farmList is cleared first, and the rows
        // are appended by handler, not here.
        DialogUtil.showProgress(getActivity(), "搜索中，请稍后...");

            CallManager.getAPI().Search(PreferenceUtil.getString2("时间", getActivity()),
                    PreferenceUtil.getString2("ID", getActivity()),
                    searchType, etSearch.getText().toString(), regionId, pageNumber, pageSize).enqueue(new Callback<ResultSelect>() {
                @Override
                public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                    searchResult = response.body();
                    // Every outcome closes the progress dialog and ends the pull-to-refresh
                    // animation, otherwise the refresh indicator would stay visible.
                    if(searchResult==null){
                        DialogUtil.dismissProgress();
                        pullNewSearch.onRefreshComplete();
                        Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_SHORT).show();
                    }else {
                        DialogUtil.dismissProgress();
                        Log.i("qwe",new Gson().toJson(searchResult));
                        pullNewSearch.onRefreshComplete();
                        // Only a non-error result goes to handler to be appended. An error result
                        // just redraws the list unchanged.
                        if (!searchResult.isIsError()) {
                            handler.sendEmptyMessage(0);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultSelect> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    pullNewSearch.onRefreshComplete();
                    // Undoes the increment made by onPullUpToRefresh so the next pull asks for the
                    // same page again. For example, a failure on page 3 leaves pageNumber at 2,
                    // while page 1 stays 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_SHORT).show();
                }

            });
    }
    /**
     * Depends on the adapter created in initViews. All four clickable views share onClick, which
     * switches on the view ID.
     */
    private void bindListeners() {
        etSearch.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);
        mSelect.setOnClickListener(this);
        btnSmlSurveyList.setOnClickListener(this);
        adapter.setActionListener(new PastureInfoAdapter.OnPastureActionListener() {
            @Override
            public void onAddressClick(View itemView, TextView address, int position) {
                // Remembers the row's address view and position for the later callbacks, then
                // starts locating. The progress dialog opened here is closed by the
                // reverse-geocode or upload callbacks.
                DialogUtil.showProgress(getActivity(), "更新坐标中...");
                pendingAddressView = address;
                selectedIndex = position;
                startLocation();
            }

            @Override
            public void onDaoClick(View view, int position) {
                // Uses the live fix only while one is held (both values above 0) and it belongs to
                // this row. Otherwise it falls back to the row's stored coordinates, and asks the
                // user to locate first if either one is empty or not above 0.
                if(latitude>0&&longitude>0&&position==selectedIndex){
                    //跳转地图到自己的位置
                    Intent mapIntent = new Intent(getActivity(), LocationActivity.class);
                    // LocationActivity receives the coordinates as strings, along with the farm
                    // name, under the keys lon, lat and name.
                    mapIntent.putExtra("lon", longitude + "");
                    mapIntent.putExtra("lat", latitude + "");
                    mapIntent.putExtra("name", farmList.get(position).getFarmName());
                    startActivity(mapIntent);

                }else {
                    if (!TextUtils.isEmpty(farmList.get(position).getLongitude()) && Double.parseDouble(farmList.get(position).getLongitude()) > 0 &&
                            !TextUtils.isEmpty(farmList.get(position).getLatitude()) && Double.parseDouble(farmList.get(position).getLatitude()) > 0) {
                        Intent mapIntent = new Intent(getActivity(), LocationActivity.class);
                        mapIntent.putExtra("lon", farmList.get(position).getLongitude());
                        mapIntent.putExtra("lat", farmList.get(position).getLatitude());
                        mapIntent.putExtra("name", farmList.get(position).getFarmName());
                        startActivity(mapIntent);
                    } else {
                        DialogUtil.showWarningDialog(getActivity(), "请先定位");
                    }
                }

            }
        });
        // Selecting an item only changes the hint and searchType. No search starts until another
        // action calls searchFarms.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//按场户查询
                    etSearch.setHint("请输入养殖场户名");
                    searchType = 1;
                } else if (position == 1) {//按手机号查询
                    etSearch.setHint("请输入电话号");
                    searchType = 4;
                } else {//按身份证号查询
                    etSearch.setHint("请输入证件号");
                    searchType = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the client created in initViews, then clears the bound fields. A new
        // view creates a new client in initViews.
        locationClient.stopLocation();
        locationClient.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                // Opens SearchActivity with request code 3. The chosen text comes back in
                // onActivityResult.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "farm");
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_search_delete:
                // Clearing the text and searching reloads the results without a text filter, using
                // the current pageNumber.
                etSearch.setText("");
                farmList.clear();
                searchFarms();
                ivSearchDelete.setVisibility(View.GONE);
                break;

            case R.id.tv_screening_survey_list:
                //右侧弹出菜单
                mSlideMenuLayout.d();
                break;
            case R.id.btn_sml_survey_list:
                // When several towns are checked, the last one in the grid wins. With none
                // checked, regionId stays empty, which means no region filter.
                regionId = "";
                farmList.clear();
                pageNumber=1;
                if(townAdapter!=null){
                List<TownItemBean> list = townAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        regionId = list.get(i).getId() + "";
                    }
                }
                }
                mSlideMenuLayout.b();
                mSlideMenuLayout.f();
                // The search runs on the main thread after a 500 ms delay. At that point the list
                // is cleared and the page reset again before searchFarms runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showLoading(getActivity());
                        farmList.clear();
                        pageNumber=1;
                        searchFarms();

                    }
                }, 500);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 3. Missing or empty content leaves the
        // text and the delete icon unchanged, and the search itself runs afterwards from onResume.
        if (requestCode == 3 && resultCode == 3) {
            if (data.getStringExtra("content") != null && data.getStringExtra("content").length() > 0) {
                etSearch.setText(data.getStringExtra("content"));
                ivSearchDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
