/*
 * Shows a list of bills returned for a scanned code, lets the user check rows, summarises the
 * checked rows in a dialog, and hands them to a receive screen. onCreateView binds the views.
 * initView reads a saved timestamp and the vehicle id, builds a list that does not scroll, starts
 * location updates and, if the arguments carry a scan result, calls queryByCode. queryByCode
 * merges the server's rows into the shared rows list, which the adapter displays. The receive
 * button starts ReceiveMarkCarActivity with request 101. A result of 102 removes the checked rows
 * again. Coordinates come asynchronously from the location listener and are 0.0 until the first
 * successful fix.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.GetDataByQrCodeRequest;
import com.drarivia.yz365.bean.GetQrCodeDat;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ReceiveMarkCarActivity;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ShouJiCarFeiActivity;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.widget.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaiShouJIFragment extends Fragment implements View.OnClickListener {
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
    TextView mNothing;
    /**
     * Read from the "vehicleID" argument. It is passed to the adapter and sent twice with the
     * receive intent.
     */
    private int vehicleId;
    /**
     * Written only by locationListener after CoordinateUtils.convert. A query sent before the
     * first fix carries 0.0 for both.
     */
    private double latitude;
    private double longitude;
    private String lastTime;//请求的时间戳，默认为空
    /**
     * The adapter holds this same list instance. Code therefore changes it in place with clear and
     * addAll, never by reassignment, and then notifies the adapter.
     */
    private List<RowsBean> rows = new ArrayList<>();
    private DaiShouJiAdapter adapter;
    public boolean checkAllFlag = false;
    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPoints = new ArrayList<>();
    private int count = 0;
    /**
     * Taken from the host in onAttach, and only when the host is ShouJiCarFeiActivity. Otherwise
     * it stays null.
     */
    private Handler activityHandler;
    private final int timeout = 2000;
    private Context context;
    private DividerItemDecoration divider;
    /**
     * Source details from the last successful query. The receive button copies its four source
     * fields into the intent.
     */
    private GetQrCodeDat.DataBean.QrDateBean qrDate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShouJiCarFeiActivity) {
            activityHandler = ((ShouJiCarFeiActivity) activity).handler;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached here.
        View rootView = inflater.inflate(R.layout.fragment_fei_car, null);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        initView();
        bindListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client that initView created and initLocationOption started.
        locationClient.stopLocation();
        locationClient.onDestroy();
        ButterKnife.unbind(getActivity());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // lastTime is set only when a non-empty value is stored under this key; otherwise it stays
        // null in the request.
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            lastTime = PreferenceUtil.getString2("时间", context);
        }
        // Bundle.getInt returns 0 when the key is missing, so a fragment created without this
        // argument works with vehicle id 0.
        vehicleId = getArguments().getInt("vehicleID");
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls its
        // rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider);
        divider.setDrawable(drawable);
        // The adapter receives the field list, not a copy. Later in-place edits to rows show after
        // notifyDataSetChanged.
        adapter = new DaiShouJiAdapter(getActivity(), rows, vehicleId);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);
        // The listener must be set before initLocationOption, because that method also calls
        // startLocation.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调
        locationClient.setLocationListener(locationListener);
        initLocationOption();
        // An initial scan result passed in the arguments is queried right away, usually before any
        // location fix has arrived.
        if (!TextUtils.isEmpty(getArguments().getString("result"))) {
            String result = getArguments().getString("result");
            queryByCode(result);
        }
    }

    /*根据二维码扫描获取数据，更新数据*/
    public void queryByCode(String result) {
        // rows is emptied before the request. The merge branch in onResponse therefore runs only
        // if rows gained entries after this point, such as from another response that arrived
        // first.
        rows.clear();
        //检索是否是最新二维码，如果不包含|则必然是旧二维码
        if(!result.contains("|")){
            // Example: a scanned value "123" is sent as "whhCollect|123". A value that already
            // contains | is sent unchanged.
            result="whhCollect|"+result;
        }
        // Coordinates are turned into text by concatenation, so 30.5 becomes "30.5", and a query
        // made before any fix sends "0.0".
        GetDataByQrCodeRequest codeRequest = new GetDataByQrCodeRequest(lastTime, 3, longitude + "", latitude + "", result);
        final Call<GetQrCodeDat> call = CallManager.getAPI().GetDataByQrCode(codeRequest);
        Log.i("qwe", new Gson().toJson(codeRequest));
        DialogUtil.showLoading(getActivity());
        call.enqueue(new Callback<GetQrCodeDat>() {
            @Override
            public void onResponse(Call<GetQrCodeDat> call, Response<GetQrCodeDat> response) {
                // The progress dialog is closed on every response. A null body then returns
                // without touching the list or the empty hint.
                DialogUtil.dismissProgress();
                GetQrCodeDat getQrCodeDat = response.body();
                if (getQrCodeDat == null) {
                    return;
                }
                Log.i("qwe", new Gson().toJson(getQrCodeDat));
                if (!getQrCodeDat.isIsError()) {
                    // This local list shadows the field, which is why the field is written as
                    // DaiShouJIFragment.this.rows.
                    List<RowsBean> rows = getQrCodeDat.getData().getRegisterList();
                    if (null != rows) {
                        if (DaiShouJIFragment.this.rows.size() > 0) {
                            // When any row is checked, the adapter is switched to select mode 0
                            // before the list is replaced.
                            if (adapter.getCheckedRows().size() > 0) {
                                adapter.setSelectMode(0);
                                adapter.notifyDataSetChanged();
                            }
                            // Starts from the new rows and appends each existing row whose
                            // BILLCODE matches none of them. Example: existing A,B and new B,C
                            // give B,C,A. If the server returns an empty list, the inner loop
                            // never runs, so no existing row is kept.
                            List<RowsBean> rowsBeanList = new ArrayList<>(rows);
                            for (int x = 0; x < DaiShouJIFragment.this.rows.size(); x++) {
                                for (int y = 0; y < rows.size(); y++) {
                                    if (rows.get(y).getBILLCODE().equals(DaiShouJIFragment.this.rows.get(x).getBILLCODE())) {
                                        break;
                                    } else if (y == rows.size() - 1) {
                                        rowsBeanList.add(DaiShouJIFragment.this.rows.get(x));
                                    }
                                }
                            }
                            DaiShouJIFragment.this.rows.clear();
                            DaiShouJIFragment.this.rows.addAll(rowsBeanList);
                        } else {
                            DaiShouJIFragment.this.rows.addAll(rows);
                        }
                    }
                    // qrDate is replaced on every non-error response, even when the register list
                    // is null.
                    qrDate = getQrCodeDat.getData().getQrDate();
                    adapter.notifyDataSetChanged();
                    // When the list is empty, the divider is removed and the hint view is shown.
                    // When rows exist, the hint is hidden.
                    if (DaiShouJIFragment.this.rows.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.removeItemDecoration(divider);
                        mNothing.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In the error branch the list is left as it is, and the server's message is
                    // shown as a tip.
                    Log.i("TAG", "onResponse: " + getQrCodeDat.getMessage());
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), getQrCodeDat.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetQrCodeDat> call, Throwable t) {
                Activity activity = getActivity();
                // UI work is skipped when the fragment has no activity or the activity is
                // finishing, since the callback can arrive after either.
                if (activity != null && !activity.isFinishing()) {
                    mRecyclerView.removeItemDecoration(divider);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }
            }
        });
    }

    private void showStatistics() {
        List<RowsBean> checkedRows = adapter.getCheckedRows();
        // At least one checked row is required. Otherwise the select-all box is cleared and a tip
        // is shown.
        if (checkedRows == null || checkedRows.size() <= 0) {
            cbCarAll.setChecked(false);
            DialogUtil.showBottomTip(getActivity(), "至少选一个");
            return;
        }
        // The select-all box stays checked only when every row in the list is checked.
        cbCarAll.setChecked(checkedRows.size() == rows.size());
        //数据分类
        //存储排列组合后的统计数据字符串
        StringBuilder approachedType = new StringBuilder();
        //按动物类型分组
        Map<Integer, List<RowsBean>> map = Stream.of(checkedRows).collect(Collectors.groupingBy(RowsBean::getANIMALTYPE));
        //根据动物id类型，生成相应的统计字串
        //猪：理赔，非理赔，0-55，55-100，100以上
        //羊：理赔，非理赔，0-55，55-100，100以上
        int pigPayforQty = 0;
        int pigNotPayforQty = 0;
        int pigLengthLevel1 = 0;
        int pigLengthLevel2 = 0;
        int pigLengthLevel3 = 0;
        int sheepPayforQty = 0;
        int sheepNotPayforQty = 0;
        int sheepLengthLevel1 = 0;
        int sheepLengthLevel2 = 0;
        int sheepLengthLevel3 = 0;
        for (Integer key : map.keySet()) {
            //动物的数量
            double allHandledQty = 0;
            List<RowsBean> rowsBeans = map.get(key);
            for (int x = 0; x < rowsBeans.size(); x++) {
                allHandledQty += rowsBeans.get(x).getDISPOSEQTY();
            }
            // single() expects exactly one entry in Constant.insAnimal whose id equals the key as
            // text.
            ResultGetInsEnum.INSAnimalBean ans = Stream.of(Constant.insAnimal).filter((Predicate<ResultGetInsEnum.INSAnimalBean>) ans1 -> ans1.getId().equals(String.valueOf(key))).single();
            // Appends "name:quantity unit" followed by a full-width comma. The last comma is cut
            // off when firstTitle is built.
            approachedType.append(ans.getName()).append(":").append(ValueUtil.formatDouble(allHandledQty)).append(Constant.getAnimalUnit(ans)).append("，");
            // Keys 1 and 7 both feed the pig counters, and key 3 feeds the sheep counters. Other
            // types appear only in the per-type line.
            if (key.intValue() == 1 || key.intValue() == 7) {
                for (int i = 0; i < rowsBeans.size(); i++) {
                    pigPayforQty += rowsBeans.get(i).getPayforQty();
                    // The not-paid count is DISPOSEQTY minus PayforQty. A row with 5 disposed and
                    // 2 paid adds 3.
                    pigNotPayforQty += rowsBeans.get(i).getDISPOSEQTY() - rowsBeans.get(i).getPayforQty();
                    pigLengthLevel1 += rowsBeans.get(i).getLengthLevel1Qty();
                    pigLengthLevel2 += rowsBeans.get(i).getLengthLevel2Qty();
                    pigLengthLevel3 += rowsBeans.get(i).getLengthLevel3Qty();
                }
            }
            if (key.intValue() == 3) {
                for (int i = 0; i < rowsBeans.size(); i++) {
                    sheepPayforQty += rowsBeans.get(i).getPayforQty();
                    sheepNotPayforQty += rowsBeans.get(i).getDISPOSEQTY() - rowsBeans.get(i).getPayforQty();
                    sheepLengthLevel1 += rowsBeans.get(i).getLengthLevel1Qty();
                    sheepLengthLevel2 += rowsBeans.get(i).getLengthLevel2Qty();
                    sheepLengthLevel3 += rowsBeans.get(i).getLengthLevel3Qty();
                }
            }
        }
        String firstTitle = "单据总数:" + checkedRows.size() + "张" + "\n\n";
        String pigUnit = "";
        String sheepUnit = "";
        String pigStr = "";
        String sheepStr = "";
        // A species block is added only when at least one of its five counters is non-zero. The
        // non-empty unit string marks that.
        if (pigPayforQty == 0 && pigNotPayforQty == 0 && pigLengthLevel1 == 0 && pigLengthLevel2 == 0 && pigLengthLevel3 == 0) {
        } else {
            pigUnit = "猪";
            pigStr = "\n\n理赔:" + pigPayforQty + "头(猪)，非理赔:" + pigNotPayforQty + "头(猪)\n\n0-55cm(含):" + pigLengthLevel1 + "头(猪)\n\n55-100cm(含):" + pigLengthLevel2 + "头(猪)\n\n100cm(不含)以上:" + pigLengthLevel3 + "头(猪)";

        }
        if (sheepPayforQty == 0 && sheepNotPayforQty == 0 && sheepLengthLevel1 == 0 && sheepLengthLevel2 == 0 && sheepLengthLevel3 == 0) {
        } else {
            sheepUnit = "羊";
            sheepStr = "\n\n理赔:" + sheepPayforQty + "只(羊)，非理赔:" + sheepNotPayforQty + "只(羊)\n\n0-55cm(含):" + sheepLengthLevel1 + "只(羊)\n\n55-100cm(含):" + sheepLengthLevel2 + "只(羊)\n\n100cm(不含)以上:" + sheepLengthLevel3 + "只(羊)";
        }
        // The four branches cover each combination of pig and sheep blocks. approachedType always
        // has at least one entry here, because checkedRows is non-empty, so dropping its last
        // character is valid. Example: "单据总数:2张", then "猪:7头" followed by the pig block.
        if (TextUtils.isEmpty(pigUnit)&& TextUtils.isEmpty(sheepUnit)) {
            firstTitle = firstTitle+approachedType.substring(0,approachedType.length()-1) + "\n\n";
        } else if(!TextUtils.isEmpty(pigUnit)&& TextUtils.isEmpty(sheepUnit)) {
            firstTitle =firstTitle+ approachedType.substring(0,approachedType.length()-1)+ pigStr;
        }else if(TextUtils.isEmpty(pigUnit)&& !TextUtils.isEmpty(sheepUnit)){
            firstTitle =firstTitle+ approachedType.substring(0,approachedType.length()-1)+ sheepStr;
        }else if(!TextUtils.isEmpty(pigUnit)&& !TextUtils.isEmpty(sheepUnit)){
            firstTitle =firstTitle+ approachedType.substring(0,approachedType.length()-1)+ pigStr+"\n\n"+sheepStr;
        }
        // The dialog only displays the summary. Its positive button closes it, and the callback
        // takes no other action.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("统计数据").setMessage(firstTitle).setPositiveButton("确定", DaiShouJIFragment::onDialogConfirm).create();
        dialog.show();
    }

    private static void onDialogConfirm(DialogInterface dialog, int which) {

    }

    private void bindListeners() {
        cbCarAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box switches the adapter to select mode 1.
                if (isChecked) {
                    adapter.setSelectMode(1);
                    adapter.notifyDataSetChanged();
                }
                // Unchecking clears the selection only when every row was checked. When
                // onItemChecked unchecks this box because one row was deselected, the count is
                // below rows.size, so the other selections remain.
                if (adapter.getCheckedRows().size() == rows.size() && !isChecked) {
                    adapter.setSelectMode(0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setCheckListener(new DaiShouJiAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, View view) {
                // After each item toggle, the select-all box follows whether all rows are checked.
                // This can trigger the listener above.
                cbCarAll.setChecked(adapter.getCheckedRows().size() == rows.size());
            }
        });
        // The receive button starts gray and turns blue only while cbCarCheck is checked. Its
        // click handler also does nothing unless that box is checked.
        tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_gray);
        cbCarCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvCarFei.setBackgroundResource(b ? R.drawable.shape_ellipse_blue : R.drawable.shape_ellipse_gray);
            }
        });
        tvCarFeiTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatistics();
            }
        });
        tvCarFei.setText("接收");
        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbCarCheck.isChecked()) {
                    // Requires at least one checked row; otherwise a tip is shown and nothing is
                    // started.
                    if (adapter.getCheckedRows().size() > 0) {
                        Intent intent = new Intent(getActivity(), ReceiveMarkCarActivity.class);
                        String billId = "";
                        double totalQty = 0;
                        for (RowsBean rowsBean : adapter.getCheckedRows()) {
                            // IDs are joined with a trailing comma, and totalQty sums DISPOSEQTY.
                            // Example: IDs 4 and 9 give "4,9," before the trim below.
                            billId += rowsBean.getID() + ",";
                            totalQty += rowsBean.getDISPOSEQTY();
                        }
                        // Drops the final comma, so "4,9," becomes "4,9".
                        intent.putExtra("billId", billId.substring(0, billId.length() - 1));
                        intent.putExtra("vehicleID", vehicleId);
                        intent.putExtra("totalqty", totalQty);
                        intent.putExtra("OperationType", 3);
                        intent.putExtra("collect_user_agency", vehicleId);
                        intent.putExtra("source_type", qrDate.getSource_type());
                        intent.putExtra("source_userid", qrDate.getSource_userid());
                        intent.putExtra("source_user_agency", qrDate.getSource_user_agency());
                        intent.putExtra("source_vehicle_id", qrDate.getSource_vehicle_id());
                        // Request code 101 is the one onActivityResult checks.
                        startActivityForResult(intent, 101);
                    } else {
                        DialogUtil.showBottomTip(getActivity(), "至少选择一个！");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Only result 102 for request 101 changes the list. Any other result leaves the rows
            // and their checks as they are.
            if (resultCode == 102) {
                // 保留未被接收的单据
                List<RowsBean> rowsBeans = new ArrayList<>();
                List<RowsBean> checkedRows = adapter.getCheckedRows();
                // Keeps each row whose BILLCODE matches no checked row. Example: rows A,B,C with B
                // checked leave A,C. If nothing is checked, the inner loop never runs, so no row
                // is kept.
                for (int x = 0; x < rows.size(); x++) {
                    for (int i = 0; i < checkedRows.size(); i++) {
                        if (checkedRows.get(i).getBILLCODE().equals(rows.get(x).getBILLCODE())) {
                            break;
                        } else if (i == checkedRows.size() - 1) {
                            rowsBeans.add(rows.get(x));
                        }
                    }
                }
                rows.clear();
                rows.addAll(rowsBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 定位结果回调
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null fixes are ignored, and failed fixes are only logged, so the last known
            // coordinates stay in use.
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.convert(location.getLatitude());
                    longitude = CoordinateUtils.convert(location.getLongitude());
                    // Updates stop after the first successful fix, even though the options request
                    // repeated updates every 3000 ms.
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private void initLocationOption() {
        // Sets repeated high-accuracy updates every 3000 ms with the cache off and mock locations
        // disabled. locationClient must already exist, because this method applies the options and
        // starts location.
        locationOption = new AMapLocationClientOption();
        // 使用高精度定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 返回地址信息
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
}
