/*
 * Loads the rows for the vehicle given in the arguments into a pull-to-refresh list, lets the user
 * select rows, shows per-animal totals for the selection and requests a QR code for it.
 * onCreateView binds the views, starts repeating location updates, builds the adapter and wires
 * the listeners. onResume and pull-down clear rows and call loadWaitMoveList; its response is
 * stored in result and appended to rows through updateHandler. The location listener fills
 * latitude and longitude, which generateQrCode sends along with the checked row IDs. onDestroyView
 * stops location and unbinds the views, so callbacks arriving later check the views for null
 * before using them.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.bean.GetQrCodeData;
import com.drarivia.yz365.bean.GetQrCodeDataRequest;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.bean.resultBean.DaiShouJiBean;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.widget.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaiYiJiaoFragment extends Fragment {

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
    private Context context;
    private String code;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.pull_daiyijiao)
    PullToRefreshScrollView pullDaiyijiao;

    /**
     * Nothing in this class changes this value, so each load asks for page 1 with a page size of
     * 10000, which returns the whole range in one response.
     */
    private int pageIndex = 1;
    private int vehicleId;
    /**
     * Holds the latest list response; updateHandler reads this field when its message is handled,
     * not when the message is sent.
     */
    private DaiShouJiBean result;
    private CollectionMarkListBean collectionMarks = new CollectionMarkListBean();
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Appends rather than replaces, so every caller of loadWaitMoveList clears rows first.
            rows.addAll(result.getData().getRows());
            if (tvSearchHint != null) {
                // The hint shows only while the list is empty, for example after a successful load
                // with no rows.
                tvSearchHint.setVisibility(rows.size() > 0 ? View.GONE : View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    };
    private DaiShouJiAdapter adapter;
    /**
     * The list handed to the adapter; it is cleared and appended here, and notifyDataSetChanged is
     * called after each append.
     */
    private List<RowsBean> rows = new ArrayList<RowsBean>();
    public AMapLocationClientOption locationOption = null;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;


    public AMapLocationClient locationClient = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fei_car, null);
        ButterKnife.bind(this, view);

        context = getActivity();
        cbCarCheck.setVisibility(View.GONE);
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // The listener is registered before initLocation starts updates, so the first fix is not
        // missed.
        locationClient.setLocationListener(locationListener);
        initLocation();
        // Vertical scrolling is turned off so the rows scroll with the surrounding pull-to-refresh
        // scroll view instead of scrolling inside it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(divider);
        // The adapter must exist before setupListeners runs, because that method registers the
        // check listener on it.
        adapter = new DaiShouJiAdapter(context, rows, vehicleId);
        mRecyclerView.setAdapter(adapter);


        setupListeners();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rows are cleared before each reload, so coming back to the fragment does not show the
        // same rows twice.
        rows.clear();
        loadWaitMoveList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the repeating location updates and releases the client together with the view.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    private void setupListeners() {
        tvCarFeiTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //弹出一个统计信息
                showStatistics();
            }

        });

        // Checking the box switches the adapter to select mode 1 and redraws.
        cbCarAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    adapter.setSelectMode(1);
                    adapter.notifyDataSetChanged();
                }
                // Mode 0 is restored only when every row is checked at the moment of unchecking,
                // that is, when the user clears the box itself; when an item uncheck clears the
                // box, the count is already below rows.size() and the mode is kept.
                if ((adapter.getCheckedRows().size() == rows.size()) && isChecked == false) {
                    adapter.setSelectMode(0);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter.setCheckListener(new DaiShouJiAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, View child) {
                // Keeps the select-all box in step with the items: it turns on only when the
                // checked count equals the row count, for example 3 of 3.
                cbCarAll.setChecked(adapter.getCheckedRows().size() == rows.size());
            }
        });


        tvCarFei.setText("生成二维码");

        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This guard means the ID list built in generateQrCode always ends with a comma
                // that can be trimmed.
                if (adapter.getCheckedRows().size() > 0) {
                    generateQrCode();

                } else {
                    DialogUtil.showBottomTip(getActivity(), "至少选择一个！");
                }

            }
        });

        // 设置pullrefreshview的默认的行为模式
        pullDaiyijiao.setMode(PullToRefreshBase.Mode.BOTH);


        // 设置监听，进行相应的操作

        pullDaiyijiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                rows.clear();
                loadWaitMoveList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up loads nothing; it only ends the refresh indicator after 200 ms, so the
                // gesture does not stay spinning.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullDaiyijiao.onRefreshComplete();
                    }
                }, 200);

            }


        });


    }

    /**
     * 显示统计信息
     */
    private void showStatistics() {
        // 分别计算猪和羊的信息
        int payforNumPig = 0;
        int unpayforNumPig = 0;
        int payforNumSheep = 0;
        int unpayforNumSheep = 0;
        int length0to55Pig = 0;
        int length55to100Pig = 0;
        int length100Pig = 0;
        int length0to55Sheep = 0;
        int length55to100Sheep = 0;
        int length100Sheep = 0;


        // Totals come only from the rows checked in the adapter, not from all loaded rows.
        List<RowsBean> list = adapter.getCheckedRows();
        if ((list != null) && (list.size() > 0)) {
            // Groups the checked rows by animal type, so each key appears once in the summary
            // line.
            Map<Integer, List<RowsBean>> map = Stream.of(list).collect(Collectors.groupingBy(RowsBean::getANIMALTYPE));

            Object[] animals = map.keySet().toArray();
            StringBuilder builder = new StringBuilder();

            for (Object obj : animals) {
                // Keys are boxed Integers; the cast unboxes them for the type comparisons below.
                int animalType = (int) obj;
                // 统计此类别牲畜
                List<RowsBean> animal = map.get(animalType);
                // DISPOSEQTY is summed as a double and formatted by ValueUtil.formatDouble, so
                // fractional quantities are kept in the summary line.
                double qty = 0;
                for (int i = 0; i < animal.size(); i++) {
                    qty = qty + animal.get(i).getDISPOSEQTY();
                }
                // 查找此类别对应的牲畜信息
                ResultGetInsEnum.INSAnimalBean ani = Stream.of(Constant.insAnimal).filter((ResultGetInsEnum.INSAnimalBean bean) -> {
                    return bean.getId().equals(String.valueOf(obj));
                })
                        .single();
                builder.append(ani.getName());
                builder.append(":");
                builder.append(ValueUtil.formatDouble(qty));
                builder.append(Constant.getAnimalUnit(ani));
                // Each type's part ends with a full-width comma, and the last one is cut off when
                // the message is assembled.
                builder.append("，");

                // 统计猪（类型1和7）
                if (animalType ==1  || animalType == 7) {
                    for (int i = 0; i < animal.size(); i++) {
                        // Paid counts are summed as ints, while the unpaid count is the disposed
                        // quantity minus the paid count, truncated to int.
                        payforNumPig = payforNumPig + animal.get(i).getPayforQty();
                        // For example, a row with DISPOSEQTY 5.0 and payforQty 2 adds 3 to the
                        // unpaid count.
                        unpayforNumPig = (int) (unpayforNumPig + (animal.get(i).getDISPOSEQTY() -
                                animal.get(i).getPayforQty()));
                        length0to55Pig = length0to55Pig + animal.get(i).getLengthLevel1Qty();
                        length55to100Pig = length55to100Pig + animal.get(i).getLengthLevel2Qty();
                        length100Pig = length100Pig + animal.get(i).getLengthLevel3Qty();
                    }
                }
                // 统计羊
                if (animalType == 3) {
                    for (int i = 0; i < animal.size(); i++) {
                        payforNumSheep = payforNumSheep + animal.get(i).getPayforQty();
                        unpayforNumSheep = (int) (unpayforNumSheep + (animal.get(i).getDISPOSEQTY() -
                                animal.get(i).getPayforQty()));
                        length0to55Sheep = length0to55Sheep + animal.get(i).getLengthLevel1Qty();
                        length55to100Sheep = length55to100Sheep + animal.get(i).getLengthLevel2Qty();
                        length100Sheep = length100Sheep + animal.get(i).getLengthLevel3Qty();
                    }
                }

            }

            StringBuilder mBuilder = new StringBuilder();
            // These unit strings act as flags: each is set only when its section below has at
            // least one non-zero counter.
            String unitPig = "";
            String unitSheep = "";
            mBuilder.append("单据总数:");
            mBuilder.append(list.size());
            mBuilder.append("张");
            mBuilder.append("\n\n");

            StringBuilder sbPig = new StringBuilder();
            // 猪的统计信息
            if (payforNumPig != 0 || unpayforNumPig != 0
                    || length0to55Pig != 0 || length55to100Pig != 0 || length100Pig != 0) {
                sbPig.append("\n\n");
                sbPig.append("理赔:");
                sbPig.append(payforNumPig);
                sbPig.append("头(猪)，非理赔:");
                sbPig.append(unpayforNumPig);
                sbPig.append("头(猪)");
                sbPig.append("\n\n");
                sbPig.append("0-55cm(含):");
                sbPig.append(length0to55Pig);
                sbPig.append("头(猪)");
                sbPig.append("\n\n");
                sbPig.append("55-100cm(含):");
                sbPig.append(length55to100Pig);
                sbPig.append("头(猪)");
                sbPig.append("\n\n");
                sbPig.append("100cm(不含)以上:");
                sbPig.append(length100Pig);
                sbPig.append("头(猪)");
                unitPig = "猪";
            }

            StringBuilder sbSheep = new StringBuilder();
            // 羊的统计信息
            if (payforNumSheep != 0 || unpayforNumSheep != 0
                    || length0to55Sheep != 0 || length55to100Sheep != 0 || length100Sheep != 0) {
                sbSheep.append("\n\n");
                sbSheep.append("理赔:");
                sbSheep.append(payforNumSheep);
                sbSheep.append("只(羊)，非理赔:");
                sbSheep.append(unpayforNumSheep);
                sbSheep.append("只(羊)");
                sbSheep.append("\n\n");
                sbSheep.append("0-55cm(含):");
                sbSheep.append(length0to55Sheep);
                sbSheep.append("只(羊)");
                sbSheep.append("\n\n");
                sbSheep.append("55-100cm(含):");
                sbSheep.append(length55to100Sheep);
                sbSheep.append("只(羊)");
                sbSheep.append("\n\n");
                sbSheep.append("100cm(不含)以上:");
                sbSheep.append(length100Sheep);
                sbSheep.append("只(羊)");
                unitSheep = "羊";
            }
            // Picks which detail sections follow the summary line. builder is never empty here
            // because a non-empty selection gives at least one group, so dropping its last
            // character removes the trailing comma.
            if (TextUtils.isEmpty(unitPig) && TextUtils.isEmpty(unitSheep)) {
                mBuilder.append(builder.substring(0, builder.length() - 1));
                mBuilder.append("\n\n");
            } else if (!TextUtils.isEmpty(unitPig) && TextUtils.isEmpty(unitSheep)) {
                mBuilder.append(builder.substring(0, builder.length() - 1));
                mBuilder.append(sbPig);
            } else if (TextUtils.isEmpty(unitPig) && !TextUtils.isEmpty(unitSheep)) {
                mBuilder.append(builder.substring(0, builder.length() - 1));
                mBuilder.append(sbSheep);
            } else if (!TextUtils.isEmpty(unitPig) && !TextUtils.isEmpty(unitSheep)) {
                // When both sections are present, the pig section comes first, separated from the
                // sheep section by a blank line.
                mBuilder.append(builder.substring(0, builder.length() - 1));
                mBuilder.append(sbPig);
                mBuilder.append("\n\n");
                mBuilder.append(sbSheep);
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle("统计数据")
                    .setMessage(mBuilder.toString())
                    .setPositiveButton("确定", (dialog, whichButton) -> onStatsDialogConfirm(dialog, whichButton)).create().show();
        } else {
            // With nothing checked, the select-all box is cleared and a tip is shown instead of
            // the dialog.
            cbCarAll.setChecked(false);
            DialogUtil.showBottomTip(getActivity(), "至少选一个");
        }

    }

    private static void onStatsDialogConfirm(DialogInterface dialog, int whichButton) {

    }


    /**
     * Sends the checked row IDs, the current coordinates, the stored code, the user ID and the
     * vehicle to the server, and opens CodeActivity with the returned data.
     */
    private void generateQrCode() {
        DialogUtil.showProgress(getActivity(), "二维码生成中..");

        // Joins the IDs with commas, for example IDs 12 and 15 give "12,15,", which is trimmed to
        // "12,15" when the request is built.
        Iterator<RowsBean> it = adapter.getCheckedRows().iterator();
        String check="";
        while (it.hasNext()){
            RowsBean row=it.next();
            check =check +row.getID()+",";
        }

        // Zero is the field default and means no successful fix has arrived yet, so fixed fallback
        // coordinates are sent instead.
        if (latitude == 0) {
            latitude = 38.001759;
        }
        if (longitude == 0) {
            longitude = 114.482194;
        }
        // The user ID is read from preferences and parsed with Integer.parseInt, which throws
        // NumberFormatException if the stored value is not numeric.
        GetQrCodeDataRequest request = new GetQrCodeDataRequest(code, check.substring(0,check.length()-1),

                "" + longitude, "" + latitude, 3, Integer.parseInt(PreferenceUtil.getString2("ID", getActivity())), "" + vehicleId, 0);
        Call<GetQrCodeData> call = CallManager.getAPI().GetQrCodeData(request);
        Log.i("qwe", new Gson().toJson(request));
        call.enqueue(new Callback<GetQrCodeData>() {
            @Override
            public void onResponse(Call<GetQrCodeData> call, Response<GetQrCodeData> response) {
                DialogUtil.dismissProgress();
                // Retrofit gives a null body for responses it cannot convert or that are not
                // successful, and this is reported as a network problem.
                GetQrCodeData data = response.body();
                if (data != null) {
                    Log.i("qwe", new Gson().toJson(data));
                    // Success opens CodeActivity with type 4 and the returned data as its id
                    // extra.
                    if (!data.isIsError()) {
                        Intent intent = new Intent(context, CodeActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("id", data.getData());
                        context.startActivity(intent);
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(getActivity(), data.getMessage());
                    }

                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }


            }

            @Override
            public void onFailure(Call<GetQrCodeData> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }


    private void loadWaitMoveList() {
        // The stored string replaces code only when it is non-empty; otherwise code keeps its
        // earlier value, which starts as null.
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            code = PreferenceUtil.getString2("时间", context);
        }

        // Re-read on every load, so each request uses the vehicle ID currently in the arguments.
        vehicleId = getArguments().getInt("vehicleID");
        DialogUtil.showLoading(getActivity());

        Log.i("qwe", "code:" + code + "vehicleID:" + vehicleId + "--pageIndex:" + pageIndex + "结束");
        Bundle bundle = getArguments();

        SimpleDateFormat ft = new SimpleDateFormat("yyyy年MM月dd日");

        // 默认查询最近一个月的数据
        String strEnd = ft.format(new Date());
        // By default the range runs from one month before today to today, both in the yyyy年MM月dd日
        // format that parseMonthEarlier expects.
        String strStart = ft.format(parseMonthEarlier(strEnd).getTime());


        if (bundle != null) {
            strStart = bundle.getString("start");
            strEnd = bundle.getString("end");
            // Supplied dates are used only when both are non-empty; if either is missing, both
            // fall back to the one-month default.
            if (TextUtils.isEmpty(strStart) || TextUtils.isEmpty(strEnd)) {
                strEnd = ft.format(new Date());
                strStart = ft.format(parseMonthEarlier(strEnd).getTime());
            }
        }
        Call<DaiShouJiBean> call = CallManager.getAPI().GetWaitMove200901(code, vehicleId, strStart, strEnd, pageIndex, 10000);
        call.enqueue(new Callback<DaiShouJiBean>() {
            @Override
            public void onResponse(Call<DaiShouJiBean> call, Response<DaiShouJiBean> response) {
                DialogUtil.dismissProgress();
                // A null view means onDestroyView has already unbound the fragment, so the
                // response is dropped.
                if (pullDaiyijiao == null) {
                    return;
                }
                pullDaiyijiao.onRefreshComplete();
                // Stored in a field because updateHandler reads the rows from here, not from the
                // message.
                DaiYiJiaoFragment.this.result = response.body();
                if (result == null) {
                    return;
                }
                Log.i("qwe", new Gson().toJson(result));
                if (!result.isIsError()) {
                    // The rows are appended through the handler; on an error result, the server's
                    // message is shown and rows stay as they were.
                    updateHandler.sendEmptyMessage(0);


                } else {
                    DialogUtil.showBottomTip(getActivity(), result.getMessage());
                }


            }

            @Override
            public void onFailure(Call<DaiShouJiBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                if (pullDaiyijiao == null) {
                    return;
                }
                pullDaiyijiao.onRefreshComplete();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    /**
     * Parses a date in yyyy年MM月dd日 format and returns a Calendar one month earlier; text that does
     * not parse raises IllegalArgumentException with the expected format.
     */
    public static Calendar parseMonthEarlier(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            Date date = format.parse(strDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return minusOneMonth(calendar);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + strDate);
        }
    }

    public static Calendar minusOneMonth(Calendar dateTime) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar calendar = (Calendar) dateTime.clone();

        // Calendar.add clamps the day when it overflows, so the 31st of a month becomes the 30th
        // when the previous month has 30 days.
        calendar.add(Calendar.MONTH, -1);

        return calendar;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        locationOption.setInterval(3000);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Receives the updates started in initLocation every 3000 ms. Inside it, the local code is the
     * location error code, not the field sent with requests.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            //获取到定位参数后，立即停止定位
            if (null != loc) {
                //解析定位结果
                int code = loc.getErrorCode();
                // Only a successful fix stops the updates; errors are logged and the updates keep
                // repeating until one succeeds.
                if (AMapLocation.LOCATION_SUCCESS == code) {
                    latitude = CoordinateUtils.formatCoordinate(loc.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(loc.getLongitude());
                    locationClient.stopLocation();

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:"
                            + loc.getErrorInfo());

                }
            }
        }
    };
}
