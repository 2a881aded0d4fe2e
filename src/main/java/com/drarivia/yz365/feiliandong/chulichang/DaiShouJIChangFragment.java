/*
 * Shows the bills waiting to be collected for a scanned QR code, lets the user select some of
 * them, summarise the selection in a dialog and pass it on to the receive screen. loadRows posts
 * the code, the stored time and the current coordinates to the server and refills the rows list
 * that the adapter displays, while the location listener supplies those coordinates in the
 * background. The select-all box, the per-row checks, the statistics dialog and the receive button
 * all work from the adapter's checked rows. The receive button also uses the qrDate kept from the
 * last successful load. When the receive screen reports success, the received bills are removed
 * from the list.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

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
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.GetDataByQrCodeRequest;
import com.drarivia.yz365.bean.GetQrCodeDat;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ReceiveMarkCarActivity;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ShouJiCarFeiActivity;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaiShouJIChangFragment extends Fragment implements View.OnClickListener {


    //页面上的控件
    @Bind(R.id.cb_car_all)
    CheckBox cbCarAll;//全选
    @Bind(R.id.tv_car_fei_total)
    TextView tvCarFeiTotal;//统计
    @Bind(R.id.rv_car_fei)
    RecyclerView mRecyclerView;//待收集数据
    @Bind(R.id.iv_car_line)
    ImageView ivCarLine;
    @Bind(R.id.cb_car_check)
    CheckBox cbCarCheck;//勾选后才可接收
    @Bind(R.id.tv_car_fei)
    TextView tvCarFei;//接收
    @Bind(R.id.tv_search_hint)
    TextView mNothing;//空view


    private double latitude;//纬度
    private double longitude;//经度
    private DividerItemDecoration itemDecoration;
    private Context context;
    private String time;//时间
    /**
     * Given to the adapter at creation and only ever changed in place with clear and addAll, never
     * reassigned, so notifyDataSetChanged always refers to this same list.
     */
    private List<RowsBean> rows = new ArrayList<>();//列表数据
    private DaiShouJiAdapter adapter;
    /**
     * Null until a load succeeds; set from each successful response and read by the receive button
     * to fill the source extras.
     */
    private GetQrCodeDat.DataBean.QrDateBean qrDate;//传递给接收列表页面的参数

    //高德定位相关-----------------------------------------------------------------
    public boolean started = false;
    private final int timeoutMillis = 2000;
    //定位需要的声明
    public AMapLocationClientOption locationOption = null;    //定位参数
    public AMapLocationClient locationClient = null;  //定位请求

    /**
     * Keeps the first successful fix after passing both coordinates through
     * CoordinateUtils.convert, then stops the client. Failed fixes are only logged, so polling
     * goes on until a success arrives.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.convert(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(aMapLocation.getLongitude());
                    // Stopping here means later fixes from the 3000 ms interval no longer
                    // overwrite the stored coordinates.
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    private Handler handler;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShouJiCarFeiActivity) {
            // The handler is taken only when the host is a ShouJiCarFeiActivity; under any other
            // host it stays null.
            handler = ((ShouJiCarFeiActivity) activity).handler;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fei_car, null);
        context = getActivity();
        // Binding has to come before initViews and bindListeners, because both of them use the
        // @Bind fields.
        ButterKnife.bind(this, view);
        initViews();
        // Has to run after initViews, because it registers a listener on the adapter that
        // initViews creates.
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        ButterKnife.unbind(getActivity());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // If the preference is empty, time stays null and the request is sent with a null time.
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            time = PreferenceUtil.getString2("时间", context);
        }
        // Vertical scrolling is switched off for this list, so the RecyclerView does not scroll
        // its rows itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setLayoutManager(layoutManager);
        itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        // The adapter is built around the shared rows list and starts in select mode 0.
        adapter = new DaiShouJiAdapter(getActivity(), rows, 0);
        this.mRecyclerView.setFocusableInTouchMode(false);
        this.mRecyclerView.addItemDecoration(itemDecoration);
        this.mRecyclerView.setAdapter(adapter);

        //初始化定位客户端
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // Location starts as soon as the views are set up, so a fix may already be stored by the
        // first loadRows call.
        initLocationOption();

    }

    /**
     * 请求网络数据
     */
    public void loadRows(String qrCode) {

        // Coordinates start at 0 and stay 0 until the first successful fix, so 0 is treated as "no
        // fix yet" and replaced with fixed fallback values.
        if (latitude == 0) latitude = 38.001759;
        if (longitude == 0) longitude = 114.482194;
        // Codes without a pipe get a prefix: "ABC" is sent as "whhCollect|ABC", while a code that
        // already contains "|" is sent unchanged.
        if (!qrCode.contains("|")) {
            qrCode = "whhCollect|" + qrCode;
        }
        // The list is emptied before the request goes out, so it is still empty when onResponse
        // checks rows.size().
        rows.clear();
        // Both coordinates are sent as decimal strings built by concatenation.
        GetDataByQrCodeRequest param = new GetDataByQrCodeRequest(time, 3, longitude + "", latitude + "", qrCode);
        Call<GetQrCodeDat> call = CallManager.getAPI().GetDataByQrCode(param);
        Log.i("qwe", new Gson().toJson(param));
        DialogUtil.showLoading(getActivity());
        call.enqueue(new Callback<GetQrCodeDat>() {
            @Override
            public void onResponse(Call<GetQrCodeDat> call, Response<GetQrCodeDat> response) {
                // The loading dialog is closed first, so it disappears whatever the response
                // holds. A null body, as Retrofit gives for a non-2xx status, leaves the list
                // untouched.
                DialogUtil.dismissProgress();
                GetQrCodeDat result = response.body();
                if (result != null) {

                    Log.i("qwe", new Gson().toJson(result));
                    if (!result.isIsError()) {
                        List<RowsBean> data = result.getData().getRegisterList();
                        // When rows already hold entries, the fresh data is merged with them
                        // instead of simply appended.
                        if (rows.size() > 0) {
                            // If any row was checked, the adapter goes back to select mode 0
                            // before the list changes underneath it.
                            if (adapter.getCheckedRows().size() > 0) {
                                adapter.setSelectMode(0);
                                adapter.notifyDataSetChanged();
                            }
                            // New rows come first, then every old row whose BILLCODE is not in the
                            // new data. For example, rows [A,B] and data [B,C] give [B,C,A]: A
                            // differs from B and from C, so it is added at the last j, while B
                            // matches at j=0 and breaks. If data is empty the inner loop never
                            // runs, so no old rows are kept.
                            List<RowsBean> datas = new ArrayList<>(data);
                            for (int i = 0; i < rows.size(); i++) {
                                for (int j = 0; j < data.size(); j++) {
                                    if (data.get(j).getBILLCODE().equals(rows.get(i).getBILLCODE())) {
                                        break;
                                    } else {
                                        if (j == data.size() - 1) {
                                            datas.add(rows.get(i));
                                        }
                                    }
                                }
                            }
                            rows.clear();
                            rows.addAll(datas);
                        } else {

                            rows.addAll(data);
                        }

                        qrDate = result.getData().getQrDate();

                        adapter.notifyDataSetChanged();
                        if (rows.size() > 0) {
                            mNothing.setVisibility(View.GONE);

                        } else {
                            // With nothing to show, the divider decoration is removed and the
                            // empty hint is shown instead. No path in this class adds the
                            // decoration back.
                            mRecyclerView.removeItemDecoration(itemDecoration);

                            mNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.i("TAG", "onResponse: " + result.getMessage());
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(getActivity(), result.getMessage());
                    }


                }
            }

            @Override
            public void onFailure(Call<GetQrCodeDat> call, Throwable t) {
                // The failure callback can arrive after the host activity has gone, so the views
                // and dialogs are touched only while it is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mRecyclerView.removeItemDecoration(itemDecoration);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }
            }
        });

    }


    /**
     * 计算统计数据
     */
    private void showStatistics() {

        // Nothing is computed without at least one checked row; the select-all box is unticked and
        // a tip is shown instead.
        List<RowsBean> datas = adapter.getCheckedRows();
        if (datas != null && datas.size() > 0) {
            // Ticking or unticking the select-all box here also fires its change listener.
            cbCarAll.setChecked(datas.size() == rows.size());
        } else {
            cbCarAll.setChecked(false);
            DialogUtil.showBottomTip(getActivity(), "至少选一个");
            return;
        }

        int pigLevel1Qty = 0, pigLevel2Qty = 0, pigLevel3Qty = 0;
        int pigPayQty = 0, pigUnpaidQty = 0;
        int sheepLevel1Qty = 0, sheepLevel2Qty = 0, sheepLevel3Qty = 0;
        int sheepPayQty = 0, sheepUnpaidQty = 0;

        // Checked rows are grouped by ANIMALTYPE, and each group adds one "name:total unit，" part
        // to sb.
        Map<Integer, List<RowsBean>> map = Stream.of(datas).collect(Collectors.groupingBy(RowsBean::getANIMALTYPE));
        Object[] keys = map.keySet().toArray();

        StringBuilder sb = new StringBuilder();
        for (Object animalType : keys) {

            List<RowsBean> listTmp = map.get(animalType);
            double AnimalTotalQty = 0;

            for (int i = 0; i < listTmp.size(); i++) {
                AnimalTotalQty += listTmp.get(i).getDISPOSEQTY();
            }

            // single() requires exactly one entry in Constant.insAnimal whose id equals the type's
            // string form; no match, or more than one, throws.
            ResultGetInsEnum.INSAnimalBean insAnimalBean = Stream.of(Constant.insAnimal).filter((Predicate<ResultGetInsEnum.INSAnimalBean>) (i) -> i.getId().equals(String.valueOf(animalType))).single();
            sb.append(insAnimalBean.getName()).append(":").append(ValueUtil.formatDouble(AnimalTotalQty)).append(Constant.getAnimalUnit(insAnimalBean)).append("，");

            // Types 1 and 7 add to the pig counters and type 3 to the sheep counters. Rows of
            // other types appear only in the per-type totals in sb.
            if ((int) animalType == 1 || (int) animalType == 7) {
                for (int i = 0; i < listTmp.size(); i++) {
                    pigPayQty += listTmp.get(i).getPayforQty();
                    // The unpaid count is dispose minus paid for each row. For example, rows with
                    // DISPOSEQTY 3 and 2 and PayforQty 1 and 2 give paid 3 and unpaid 2.
                    pigUnpaidQty += listTmp.get(i).getDISPOSEQTY() - listTmp.get(i).getPayforQty();
                    pigLevel1Qty += listTmp.get(i).getLengthLevel1Qty();
                    pigLevel2Qty += listTmp.get(i).getLengthLevel2Qty();
                    pigLevel3Qty += listTmp.get(i).getLengthLevel3Qty();
                }
            }

            if ((int) animalType == 3) {
                for (int i = 0; i < listTmp.size(); i++) {
                    sheepPayQty += listTmp.get(i).getPayforQty();
                    sheepUnpaidQty += listTmp.get(i).getDISPOSEQTY() - listTmp.get(i).getPayforQty();
                    sheepLevel1Qty += listTmp.get(i).getLengthLevel1Qty();
                    sheepLevel2Qty += listTmp.get(i).getLengthLevel2Qty();
                    sheepLevel3Qty += listTmp.get(i).getLengthLevel3Qty();
                }
            }
        }

        String countAll = ("单据总数:" + datas.size() + "张" + "\n\n");

        String pigUnit = "", sheepUnit = "";
        String pigStr = "", sheepStr = "";

        // The pig section is built only when at least one pig counter is nonzero. An empty pigUnit
        // then marks that there is no pig section further down.
        if (pigPayQty != 0 || pigUnpaidQty != 0 || pigLevel1Qty != 0 || pigLevel2Qty != 0 || pigLevel3Qty != 0) {
            pigUnit = "猪";
            pigStr = ("\n\n" + "理赔:" + pigPayQty + "头(" + pigUnit + ")，"
                    + "非理赔:" + pigUnpaidQty + "头(" + pigUnit + ")" + "\n\n")
                    + "0-55cm(含):" + pigLevel1Qty + "头(" + pigUnit + ")" + "\n\n"
                    + "55-100cm(含):" + pigLevel2Qty + "头(" + pigUnit + ")" + "\n\n"
                    + "100cm(不含)以上:" + pigLevel3Qty + "头(" + pigUnit + ")"
            ;
        }

        if (sheepPayQty != 0 || sheepUnpaidQty != 0 || sheepLevel1Qty != 0 || sheepLevel2Qty != 0 || sheepLevel3Qty != 0) {
            sheepUnit = "羊";
            sheepStr = ("\n\n" + "理赔:" + sheepPayQty + "只(" + sheepUnit + ")，"
                    + "非理赔:" + sheepUnpaidQty + "只(" + sheepUnit + ")" + "\n\n")
                    + "0-55cm(含):" + sheepLevel1Qty + "只(" + sheepUnit + ")" + "\n\n"
                    + "55-100cm(含):" + sheepLevel2Qty + "只(" + sheepUnit + ")" + "\n\n"
                    + "100cm(不含)以上:" + sheepLevel3Qty + "只(" + sheepUnit + ")"
            ;
        }

        String showContent = "";
        if (TextUtils.isEmpty(pigUnit) && TextUtils.isEmpty(sheepUnit)) {
            // sb cannot be empty here, because at least one row was checked; substring drops only
            // its trailing "，" separator.
            showContent = "" + countAll + sb.substring(0, sb.length() - 1) + "\n\n";

        } else if (!TextUtils.isEmpty(pigUnit) && TextUtils.isEmpty(sheepUnit)) {//猪
            showContent = countAll + sb.substring(0, sb.length() - 1) + pigStr;

        } else if (TextUtils.isEmpty(pigUnit) && !TextUtils.isEmpty(sheepUnit)) {//羊
            showContent = countAll + sb.substring(0, sb.length() - 1) + sheepStr;

        } else if (!TextUtils.isEmpty(pigUnit) && !TextUtils.isEmpty(sheepUnit)) {//猪羊
            showContent = countAll + sb.substring(0, sb.length() - 1) + pigStr
                    + "\n\n" + sheepStr;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("统计数据")
                .setMessage(showContent)
                .setPositiveButton("确定", DaiShouJIChangFragment::onDialogConfirm)
                .create()
                .show();


    }


    /**
     * Does nothing; the positive button closes the dialog, and no other work follows.
     */
    private static void onDialogConfirm(DialogInterface d, int which) {//弹框确定

    }

    private void bindListeners() {
        tvCarFeiTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatistics();
            }
        });


        //全选
        cbCarAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box switches the adapter to select mode 1.
                if (isChecked) {
                    adapter.setSelectMode(1);
                    adapter.notifyDataSetChanged();
                }
                // Unticking resets to mode 0 only when every row is checked. When the item
                // listener unticks the box because one row was deselected, the checked count is
                // below rows.size(), so the other selections stay.
                if (adapter.getCheckedRows().size() == rows.size()){
                    if (!isChecked){
                        adapter.setSelectMode(0);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        adapter.setCheckListener(new DaiShouJiAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, View v) {
                // Keeps the select-all box ticked exactly when the checked count equals the row
                // count, and this in turn fires the listener above.
                cbCarAll.setChecked(adapter.getCheckedRows().size() == rows.size());
            }
        });

        // The receive button starts gray and turns blue only while the confirmation box is ticked.
        tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_gray);
        cbCarCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked)
                    tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_blue);
                else
                    tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_gray);
            }
        });
        tvCarFei.setText("接收");
        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCbbChecked;
                isCbbChecked = cbCarCheck.isChecked();
                // With the confirmation box unticked, a tap on receive does nothing at all.
                if (isCbbChecked) {
                    if (adapter.getCheckedRows().size() > 0) {
                        Intent intent = new Intent(getActivity(), ReceiveMarkCarActivity.class);
                        double totalDisposeQty = 0;
                        String ids = "";
                        for (RowsBean rowsBean : adapter.getCheckedRows()) {
                            // The IDs are joined with commas and the trailing comma is cut off
                            // below, so IDs 5 and 8 give "5,8". Quantities are summed into
                            // totalqty.
                            ids += rowsBean.getID() + ",";
                            totalDisposeQty += rowsBean.getDISPOSEQTY();
                        }
                        intent.putExtra("billId", ids.substring(0, ids.length() - 1));
                        intent.putExtra("totalqty", totalDisposeQty);
                        intent.putExtra("OperationType", 4);
                        // The stored OuId is parsed as an int, so a non-numeric or missing value
                        // throws NumberFormatException.
                        intent.putExtra("collect_user_agency", Integer.parseInt(PreferenceUtil.getString2("OuId", getActivity())));
                        intent.putExtra("source_type", qrDate.getSource_type());
                        intent.putExtra("source_userid", qrDate.getSource_userid());
                        intent.putExtra("source_user_agency", qrDate.getSource_user_agency());
                        intent.putExtra("source_vehicle_id", qrDate.getSource_vehicle_id());
                        // Request code 101 is matched in onActivityResult.
                        startActivityForResult(intent,101);
                    } else {
                        DialogUtil.showBottomTip(getActivity(), "至少选择一个！");
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 answered with result 102 counts as a successful receive; any other
        // result leaves the list as it is.
        if (requestCode == 101 && resultCode == 102){
            List<RowsBean> newrows = new ArrayList<>();
            List<RowsBean> rowsBeen =adapter.getCheckedRows();
            // 只保留未被接收的单据
            for (int i = 0; i < rows.size(); i++) {
                for (int j = 0; j < rowsBeen.size(); j++) {
                    if (rowsBeen.get(j).getBILLCODE().equals(rows.get(i).getBILLCODE())) {
                        break;
                    } else {
                        if (j == rowsBeen.size() - 1) {
                            newrows.add(rows.get(i));
                        }
                    }
                }
            }
            rows.clear();
            rows.addAll(newrows);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化定位
     */
    private void initLocationOption() {
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        // Location runs continuously every 3000 ms until the listener stops it after a success, or
        // until onDestroyView stops and destroys the client.
        locationClient.startLocation();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }
}
