/*
 * Shows a list of inventory rows fetched from the server, lets the user tick rows, summarizes the
 * ticked rows in a dialog, and requests QR-code data for them. onCreateView binds the views,
 * starts continuous AMap location updates and gives the adapter the shared rows list. onResume and
 * pull-down both clear rows and call loadInventoryData; its callback stores the reply in
 * inventoryData and signals handler, which appends the rows and refreshes the adapter. Location
 * callbacks fill latitude and longitude, which generateQrCode later sends with the checked row
 * IDs, opening CodeActivity on success. Several request values come from SharedPreferencesUtil
 * keys.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.bean.GetQrCodeData;
import com.drarivia.yz365.bean.GetQrCodeDataRequest;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.bean.resultBean.DaiShouJiBean;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.CoordinateUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.NumberFormatUtil;
import com.drarivia.yz365.utils.SharedPreferencesUtil;
import com.drarivia.yz365.widget.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The same rows object is passed to the adapter and is cleared and refilled in place, never
 * reassigned, so the adapter sees every change after notifyDataSetChanged.
 */
public class DaiYiJiaoDianFragment extends Fragment{

    @Bind(R.id.cb_car_all)
    CheckBox cbCarAll;
    @Bind(R.id.tv_car_fei_total)
    TextView tvCarFeiTotal;
    @Bind(R.id.rv_car_fei)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_car_line)
    ImageView ivCarLine;
    @Bind(R.id.cb_car_check)
    CheckBox cbCarCheck;
    @Bind(R.id.tv_car_fei)
    TextView tvCarFei;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;

    @Bind(R.id.pull_daiyijiao)
    PullToRefreshScrollView pullDaiyijiao;
    private DaiShouJiAdapter adapter;
    private int pageIndex = 1;
    /**
     * Holds the latest response body; handler reads its rows, so it is assigned before the message
     * is sent.
     */
    private DaiShouJiBean inventoryData = new DaiShouJiBean();
    private List<RowsBean> rows = new ArrayList<>();

    public AMapLocationClientOption locationOption = null;
    /**
     * Must exist and have its listener before initLocation runs, because initLocation starts it;
     * onDestroyView stops, destroys and nulls it.
     */
    public AMapLocationClient locationClient = null;


    //定位坐标
    private double latitude;
    /**
     * Both stay 0.0 until a successful fix; generateQrCode treats 0.0 as no fix and substitutes
     * fixed fallback coordinates.
     */
    private double longitude;

    /**
     * Refreshed from the "时间" preference only when that value is non-empty; otherwise it keeps its
     * previous value, which starts as null.
     */
    private String time;

    /**
     * Set to the host activity in onCreateView; used to read preferences and to start
     * CodeActivity.
     */
    private Context context;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Returns early once unbind has cleared tvSearchHint, so a reply that arrives after the
        // view is gone touches nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tvSearchHint == null) {
                return;
            }
            // Appends rather than replaces; every caller of loadInventoryData clears rows first,
            // so rows ends up holding just this reply's rows.
            rows.addAll(inventoryData.getData().getRows());
            // The empty hint shows only for an empty list: 0 rows gives VISIBLE, 3 rows gives
            // GONE.
            tvSearchHint.setVisibility(rows.size() > 0 ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    };

    // 定位监听
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // On a successful fix the coordinates are normalized and updates stop, so latitude and
            // longitude keep that one fix; on an error code they keep their old values and updates
            // continue.
            if (null != location) {

                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtil.normalize(location.getLatitude());
                    longitude = CoordinateUtil.normalize(location.getLongitude());
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }

        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fei_car, null);
        // Must run before any bound field below is used.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        cbCarCheck.setVisibility(View.GONE);
        // initLocation configures and starts this client, so creation and the listener come first.
        locationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();



        // Turns off the list's own vertical scrolling, so scrolling is left to the enclosing
        // pull-to-refresh scroll view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.custom_divider));

        // Shares rows with the adapter instead of copying it.
        adapter = new DaiShouJiAdapter(context, rows, 0);
        mRecyclerView.setAdapter(adapter);


        // 监听事件
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before each load stops rows from piling up each time the fragment resumes.
        rows.clear();
        // 加载数据
        loadInventoryData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; the network callbacks and handler check for that
        // before touching views.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void initListeners() {
        // Checking selects every row through setCheckState(1). Unchecking clears all rows only
        // while the checked count still equals rows.size, as when the user unticks the box. If
        // onItemChecked unticks it because one item went unchecked, for example 4 of 5 rows remain
        // checked, the count differs and the other selections are kept.
        cbCarAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adapter.setCheckState(1);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getCheckedItems().size() == rows.size()){
                    if (!isChecked) {
                        adapter.setCheckState(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tvCarFeiTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示统计数据
                showStatistics();
            }
        });
        adapter.setOnItemCheckedListener(new DaiShouJiAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, View childView) {
                // True only when every row is checked; setChecked re-enters the select-all
                // listener above.
                cbCarAll.setChecked(adapter.getCheckedItems().size() == rows.size());
            }
        });
        tvCarFei.setText("生成二维码");
        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one checked row is required, which also keeps the ID list in
                // generateQrCode non-empty.
                if (adapter.getCheckedItems().size() > 0) {
                    generateQrCode();
                } else {
                    DialogUtil.showMessage(getActivity(), "至少选择一个！");
                }
            }
        });
        // Both pull directions are enabled: pull-down clears and reloads, and pull-up only ends
        // the refresh indicator.
        pullDaiyijiao.setMode(PullToRefreshBase.Mode.BOTH);
        pullDaiyijiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                rows.clear();
                loadInventoryData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // onRefreshComplete is posted 200 ms later instead of being called from inside the
                // refresh callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullDaiyijiao.onRefreshComplete();
                    }
                }, 200);

            }
        });
    }

    /**
     * 统计选中项
     */
    private void showStatistics() {
        List<RowsBean> selectedItems = adapter.getCheckedItems();
        if (selectedItems == null || selectedItems.size() <= 0) {
            cbCarAll.setChecked(false);
            DialogUtil.showMessage(getActivity(), "至少选一个");
            return;
        }
        // Groups the selection by its integer animal type code; one summary entry is built per
        // distinct type.
        Map<Integer, List<RowsBean>> groupMap = Stream.of(selectedItems).collect(Collectors.groupingBy(RowsBean::getANIMALTYPE));
        Object[] keys = groupMap.keySet().toArray();
        StringBuilder sb = new StringBuilder();
        int sumPigPayforQTY = 0;
        int sumPigNoPayforedQTY = 0;
        int sumPigLengthLevel1Qty = 0;
        int sumPigLengthLevel2Qty = 0;
        int sumPigLengthLevel3Qty = 0;
        int sumSheepPayforQTY = 0;
        int sumSheepNoPayforedQTY = 0;
        int sumSheepLengthLevel1Qty = 0;
        int sumSheepLengthLevel2Qty = 0;
        int sumSheepLengthLevel3Qty = 0;
        for (Object key : keys) {
            final Object animalType = key;
            List<RowsBean> groupList = groupMap.get(animalType);
            // Total of getDISPOSEQTY over the group; for example, rows with 2 and 3 give 5, which
            // NumberFormatUtil formats.
            double sumQty = 0;
            for (int i = 0; i < groupList.size(); i++) {
                sumQty += groupList.get(i).getDISPOSEQTY();
            }
            // single() needs exactly one entry in Constant.insAnimal whose id matches the type
            // code; zero or several matches make it throw.
            ResultGetInsEnum.INSAnimalBean insAnimalBean = (ResultGetInsEnum.INSAnimalBean) Stream.of(Constant.insAnimal)
                    .filter((Predicate<ResultGetInsEnum.INSAnimalBean>) candidate ->
                    matchAnimalType(animalType, candidate)
            ).single();
            // Appends "name:quantity unit" and a full-width comma per type; the last comma is cut
            // off when the title is built.
            sb.append(insAnimalBean.getName()).append(":").append(NumberFormatUtil.format(sumQty))
                    .append(Constant.getAnimalUnit(insAnimalBean)).append("，");
            // 记录猪羊选中项的数量
            if (animalType.equals(1) || animalType.equals(7)) {
                // Types 1 and 7 feed the totals labelled with the pig unit. Each row's unpaid
                // count is DISPOSEQTY minus PayforQty, and the three length levels are summed as
                // they are.
                for (int i = 0; i < groupList.size(); i++) {
                    sumPigPayforQTY += groupList.get(i).getPayforQty();
                    sumPigNoPayforedQTY += groupList.get(i).getDISPOSEQTY() - groupList.get(i).getPayforQty();
                    sumPigLengthLevel1Qty += groupList.get(i).getLengthLevel1Qty();
                    sumPigLengthLevel2Qty += groupList.get(i).getLengthLevel2Qty();
                    sumPigLengthLevel3Qty += groupList.get(i).getLengthLevel3Qty();

                }
            }
            // Type 3 feeds the totals labelled with the sheep unit, computed the same way as the
            // pig totals.
            if (animalType.equals(3)) {
                for (int i = 0; i < groupList.size(); i++) {
                    sumSheepPayforQTY += groupList.get(i).getPayforQty();
                    sumSheepNoPayforedQTY += groupList.get(i).getDISPOSEQTY() - groupList.get(i).getPayforQty();
                    sumSheepLengthLevel1Qty += groupList.get(i).getLengthLevel1Qty();
                    sumSheepLengthLevel2Qty += groupList.get(i).getLengthLevel2Qty();
                    sumSheepLengthLevel3Qty += groupList.get(i).getLengthLevel3Qty();

                }
            }
        }
        String pigDes = "", sheepDes = "";
        String sumPigDes = "", sumSheepDes = "";
        String line = "";
        // A species block is included only when at least one of its five totals is non-zero.
        if (sumPigPayforQTY != 0 || sumPigNoPayforedQTY != 0 || sumPigLengthLevel1Qty != 0 || sumPigLengthLevel2Qty != 0 || sumPigLengthLevel3Qty != 0) {
            sumPigDes = "头(猪)";
            pigDes = "\n\n理赔:" + sumPigPayforQTY + sumPigDes + "，非理赔:" + sumPigNoPayforedQTY + sumPigDes + "\n\n0-55cm(含):" + sumPigLengthLevel1Qty + sumPigDes + "\n\n55-100cm(含):" + sumPigLengthLevel2Qty + sumPigDes + "\n\n100cm(不含)以上:" + sumPigLengthLevel3Qty + sumPigDes;
        }
        if (sumSheepPayforQTY != 0 || sumSheepNoPayforedQTY != 0 || sumSheepLengthLevel1Qty != 0 || sumSheepLengthLevel2Qty != 0 || sumSheepLengthLevel3Qty != 0) {
            sumSheepDes = "只(羊)";
            sheepDes = "\n\n理赔:" + sumSheepPayforQTY + sumSheepDes + "，非理赔:" + sumSheepNoPayforedQTY + sumSheepDes + "\n\n0-55cm(含):" + sumSheepLengthLevel1Qty + sumSheepDes + "\n\n55-100cm(含):" + sumSheepLengthLevel2Qty + sumSheepDes + "\n\n100cm(不含)以上:" + sumSheepLengthLevel3Qty + sumSheepDes;
        }
        // Exactly one of these four conditions holds: neither block gives a blank gap, one block
        // gives that block alone, and both give pig then sheep.
        if (TextUtils.isEmpty(sumPigDes) && TextUtils.isEmpty(sumSheepDes)) {
            line = "\n\n";
        }
        if (!TextUtils.isEmpty(sumPigDes) && TextUtils.isEmpty(sumSheepDes)) {
            line = pigDes;
        }
        if (TextUtils.isEmpty(sumPigDes) && !TextUtils.isEmpty(sumSheepDes)) {
            line = sheepDes;
        }
        if (!TextUtils.isEmpty(sumPigDes) && !TextUtils.isEmpty(sumSheepDes)) {
            line = pigDes + "\n\n" + sheepDes;
        }
        // 单据总数
        String title = "单据总数:" + selectedItems.size() + "张\n\n";
        // sb is non-empty here because an empty selection returned early, so dropping its last
        // character removes the trailing comma. For example, two type-3 rows with DISPOSEQTY 1 and
        // 3 and PayforQty 1 and 0 give a count of 2, one entry "name:4unit", and a sheep block
        // with paid 1 and unpaid 3.
        title += sb.substring(0, sb.length() - 1) + line;

        // The positive button only closes the dialog.
        new AlertDialog.Builder(getActivity()).setTitle("统计数据")
                .setMessage(title)
                .setPositiveButton("确定", DaiYiJiaoDianFragment::onStatisticsConfirm).create().show();
    }

    /**
     * Compares the code as a string, so type 3 matches id "3".
     */
    private static boolean matchAnimalType(Object animalType, ResultGetInsEnum.INSAnimalBean candidate) {
        return candidate.getId().equals(String.valueOf(animalType));
    }

    /**
     * Empty because an AlertDialog button already dismisses the dialog on click.
     */
    private static void onStatisticsConfirm(DialogInterface dialog, int which) {

    }

    /**
     * Sends the checked rows' IDs and the current coordinates to GetQrCodeData; a reply without
     * the error flag opens CodeActivity with type 4 and the returned data as id.
     */
    private void generateQrCode() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString("COLLECTIONOUID", getActivity()))) {
            Toast.makeText(getActivity(), "未获取到您关联的收集点！", Toast.LENGTH_LONG).show();
        }
        DialogUtil.showLoading(getActivity(), "二维码生成中..");
        List<RowsBean> selectedList = adapter.getCheckedItems();
        String disposeLogIDStr = "";
        // Builds a comma-joined ID list: IDs 12 and 15 give "12,15,", and the request strips the
        // trailing comma.
        for (RowsBean rowsBean : selectedList) {
            disposeLogIDStr += rowsBean.getID() + ",";
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("时间", context))) {
            time = SharedPreferencesUtil.getString("时间", context);
        }
        // 0.0 means no fix has arrived yet, so fixed fallback coordinates are used.
        if (latitude == 0.0) {
            latitude = 38.001759;
        }
        if (longitude == 0.0) {
            longitude = 114.482194;
        }

        // Integer.parseInt of the stored "ID" value throws NumberFormatException if that value is
        // missing or not numeric.
        GetQrCodeDataRequest qrCodeBean = new GetQrCodeDataRequest(time, disposeLogIDStr.substring(0, disposeLogIDStr.length() - 1), longitude + "", latitude + "", 2, Integer.parseInt(SharedPreferencesUtil.getString("ID", getActivity())), SharedPreferencesUtil.getString("COLLECTIONOUID", getActivity()), 0);

        Call<GetQrCodeData> call = CallManager.getAPI().GetQrCodeData(qrCodeBean);
        Log.i("qwe", new Gson().toJson(qrCodeBean));
        call.enqueue(new retrofit2.Callback<GetQrCodeData>() {
            @Override
            public void onResponse(Call<GetQrCodeData> call, Response<GetQrCodeData> response) {
                // 隐藏加载框
                DialogUtil.dismissLoading();
                // Retrofit gives a null body for non-success replies, which is reported the same
                // way as a network failure.
                GetQrCodeData body = response.body();
                if (body != null) {
                    Log.i("qwe", new Gson().toJson(body));
                    if (!body.isIsError()) {
                        // 跳转二维码界面
                        Intent intent = new Intent(context, CodeActivity.class);
                        intent.putExtra("type", 4);
                        // CodeActivity receives the server's data string under "id" and the
                        // constant 4 under "type".
                        intent.putExtra("id", body.getData());
                        context.startActivity(intent);
                        return;
                    } else {
                        // 隐藏加载框
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessage(getActivity(), body.getMessage());
                    }
                } else {
                    // 隐藏加载框
                    DialogUtil.dismissLoading();
                    DialogUtil.showMessage(getActivity(), "请检查网络");
                }

            }

            @Override
            public void onFailure(Call<GetQrCodeData> call, Throwable t) {
                // 隐藏加载框
                DialogUtil.dismissLoading();
                DialogUtil.showMessage(getActivity(), "请检查网络");
            }
        });

    }

    /**
     * Fetches inventory rows for the stored collection point between starttime and endtime and
     * passes the reply to handler on success.
     */
    private void loadInventoryData() {

        if (TextUtils.isEmpty(SharedPreferencesUtil.getString("COLLECTIONOUID", getActivity()))) {
            Toast.makeText(getActivity(), "未获取到您关联的收集点！", Toast.LENGTH_LONG).show();
        }
        DialogUtil.showLoading(getActivity());

        Map<String, String> params = new HashMap<>();
        params.put("code", SharedPreferencesUtil.getString("时间", getActivity()));
        params.put("loginID", SharedPreferencesUtil.getString("手机号码", getActivity()));
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        Log.i("QWE", params.toString());
        Bundle arguments = getArguments();
        // Dates use the "yyyy年MM月dd日" pattern, which parseDate requires when it reads them back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日");
        String endtime = sdf.format(new Date());
        // 开始时间为结束时间的前一个月
        String starttime = sdf.format(parseDate(endtime).getTime());
        // Arguments override the default range, but if either start or end is empty, both fall
        // back to today and one month before.
        if (arguments != null) {
            starttime = arguments.getString("start");
            endtime = arguments.getString("end");
            if (TextUtils.isEmpty(starttime) || TextUtils.isEmpty(endtime)) {
                endtime = sdf.format(new Date());
                // 开始时间为结束时间的前一个月
                starttime = sdf.format(parseDate(endtime).getTime());
            }
        }


        // Requests page 1 with a page size of 1000 in a single call.
        Call<DaiShouJiBean> call = CallManager.getAPI().GetInventoryData(SharedPreferencesUtil.getString("时间", getActivity()), SharedPreferencesUtil.getString("COLLECTIONOUID", getActivity()), starttime, endtime, 1, 1000);
        call.enqueue(new retrofit2.Callback<DaiShouJiBean>() {
            @Override
            public void onResponse(Call<DaiShouJiBean> call, Response<DaiShouJiBean> response) {
                // 隐藏加载框
                DialogUtil.dismissLoading();
                // Null after unbind, so the reply is dropped once the view is gone.
                if (pullDaiyijiao == null) {
                    return;
                }
                pullDaiyijiao.onRefreshComplete();
                if (response.body() != null) {
                    // Assigned before sendEmptyMessage so that handler reads this reply.
                    inventoryData = response.body();
                    Log.i("qwe", new Gson().toJson(inventoryData));
                    if (inventoryData.isIsError()) {
                        DialogUtil.showMessage(getActivity(), inventoryData.getMessage());
                        return;
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(getActivity(), "未获取到任何符合的数据！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DaiShouJiBean> call, Throwable t) {
                // 隐藏加载框
                DialogUtil.dismissLoading();
                if (pullDaiyijiao == null) {
                    return;
                }
                pullDaiyijiao.onRefreshComplete();
                DialogUtil.showMessage(getActivity(), "请检查网络");
            }
        });

    }

    /**
     * 定位参数
     */
    private void initLocation() {
        //设置定位参数

        locationOption = new AMapLocationClientOption();

        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);

        // 设置是否单次定位
        locationOption.setOnceLocation(false);

        // 设置是否开启wifi扫描
        locationOption.setWifiActiveScan(true);

        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);

        // 设置发送定位请求的时间间隔
        locationOption.setInterval(3000);

        // 设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(false);
        // With once-location off and a 3000 ms interval, fixes keep arriving until the listener
        // stops them after the first successful one.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 把字符串解析成Calendar，并返回其前一个月。
     *
     * @param strDate 要解析的字符串，格式必须为(yyyy年MM月dd日)
     */
    public static Calendar parseDate(String strDate) {
        // Text not in this pattern raises IllegalArgumentException; the returned calendar is
        // already one month earlier, which loadInventoryData uses as the start date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日");
        try {
            Date parsedDate = sdf.parse(strDate);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(parsedDate);

            return getPreviousMonth(calendar);
        } catch (ParseException e) {
            throw new IllegalArgumentException(
                    "Invalid date format(yyyy" + "年" + "MM" + "月" + "dd" + "日" + "): " + strDate);
        }
    }

    /**
     * 获得指定日期的上一个月。
     *
     * @param calendar 指定的日期。
     */
    public static Calendar getPreviousMonth(Calendar calendar) {
        // Cloning leaves the caller's calendar unchanged; Calendar.add clamps the day, so the 31st
        // moves to the last day of a shorter previous month.
        Calendar previousMonth = (Calendar) calendar.clone();

        previousMonth.add(Calendar.MONTH, -1);

        return previousMonth;
    }
}
