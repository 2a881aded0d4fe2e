/*
 * Shows the bills returned for a scanned QR code in a checkable list, summarises the checked ones
 * in a dialog and hands them to a receive screen. On view creation it binds the views, sets up the
 * list and a location client, then requests data for the "result" argument. The location listener
 * fills latitude and longitude, which each request sends, with fixed fallback coordinates used
 * before a fix arrives. Responses fill dataList, which the adapter displays, and the adapter's
 * checked rows drive the select-all box, the statistics dialog and the receive action. When the
 * receive screen returns result 102 for request 101, the checked rows are removed from the list.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫描待收集点数据
 */

public class DaiShouJIDianFragment extends Fragment implements View.OnClickListener {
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
    private DividerItemDecoration divider;

    /**
     * Created in initView with dataList and mode 0; its checked rows are the input for statistics,
     * the select-all state and the receive action.
     */
    private DaiShouJiAdapter adapter;
    private Context context;
    private String time;
    /**
     * Rows currently shown, keyed for merging and removal by BILLCODE; after each change below the
     * adapter is refreshed with notifyDataSetChanged.
     */
    private List<RowsBean> dataList = new ArrayList<>();

    /**
     * 用户的model
     */
    private GetQrCodeDat.DataBean.QrDateBean qrDate;
    private Handler handler;
    private final int timeoutMillis = 2000;
    public boolean isLocating = false;
    public AMapLocationClientOption locationOption = null;
    public  AMapLocationClient locationClient = null;
    /**
     * Both stay 0.0 until the first successful fix; requestByQrCode treats 0.0 as "no fix yet" and
     * substitutes fallback values.
     */
    private double longitude, latitude;
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Only successful fixes update the coordinates; error results are logged and
                // location keeps running at the configured interval.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                    double latitude11 = aMapLocation.getLatitude();

                    // The first successful fix converts both coordinates through CoordinateUtils
                    // and then stops location, so with the repeating mode set in initLocation the
                    // client keeps polling only until one fix succeeds.
                    latitude  = CoordinateUtils.convert(latitude11);
                    longitude =CoordinateUtils.convert(aMapLocation.getLongitude());

                    //停止定位
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 附加到Activity时获取其Handler。
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The handler is taken only when the host is a ShouJiCarFeiActivity; under any other host
        // the field stays null.
        if (activity instanceof ShouJiCarFeiActivity) {
            handler = ((ShouJiCarFeiActivity) activity).handler;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View binding, initView and setListeners must run in this order: initView creates the
        // adapter that setListeners registers a check listener on, and both use the bound views.
        View view = inflater.inflate(R.layout.fragment_fei_car, null);
        context = getActivity();
        ButterKnife.bind(this, view);
        //初始化view
        initView();
        //设置监听
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getActivity());
        // Stops and destroys the location client and nulls it, so a second call skips this block.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // The stored time is read only when non-empty; otherwise time stays null and is sent as
        // such in the request.
        if (!TextUtils.isEmpty( PreferenceUtil.getString2("时间", context))) {
            time =  PreferenceUtil.getString2("时间", context);
        }

        // Vertical scrolling is switched off in the list itself, so the rows scroll with whatever
        // container holds this layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置分隔线
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        adapter = new DaiShouJiAdapter(getActivity(), dataList, 0);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);



        // The client and its listener must exist before initLocation, which sets options on it and
        // starts it.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);

        initLocation();


        // getArguments() must be non-null here; a request is made only when the "result" argument
        // is non-empty, and it usually runs before any fix, so the fallback coordinates are sent.
        if (!TextUtils.isEmpty(getArguments().getString("result"))) {
            requestByQrCode(getArguments().getString("result"));
        }


    }

    public void requestByQrCode(String qrCode) {
        // Because the list is emptied here, the merge branch in onResponse runs only when another
        // response has refilled dataList before this one arrives.
        dataList.clear();
        // Fallback coordinates are written into the fields, so they persist until the location
        // listener overwrites them with a real fix.
        if (latitude==0.0){
            //默认定位
            latitude=38.001759;
        }
        if (longitude==0.0){
            //默认定位
            longitude=114.482194;
        }

        String qrem;
        // A code without "|" gets a fixed prefix and separator added; a code that already contains
        // "|" is sent unchanged.
        if (!qrCode.contains("|")) {
            qrem = "whhCollect|" + qrCode;
        } else {
            qrem = qrCode;
        }
        // Coordinates go out as strings built from the doubles, for example 38.001759 becomes
        // "38.001759".
        GetDataByQrCodeRequest getDataByQrCodeRequest = new GetDataByQrCodeRequest(time,2,
                "" + longitude, "" + latitude, qrem);
        Call<GetQrCodeDat> call = CallManager.getAPI().GetDataByQrCode(getDataByQrCodeRequest);
        Log.i("qwe", new Gson().toJson(getDataByQrCodeRequest));
        DialogUtil.showLoading(this.getActivity());
        call.enqueue(new Callback<GetQrCodeDat>() {
            @Override
            public void onResponse(Call<GetQrCodeDat> call, Response<GetQrCodeDat> response) {
                // The progress dialog shown before enqueue is dismissed first, so an empty body
                // returns silently without leaving the dialog up.
                DialogUtil.dismissProgress();
                GetQrCodeDat getQrCodeDat = response.body();

                if (null == getQrCodeDat) return;
                Log.i("qwe", new Gson().toJson(getQrCodeDat));
                // isIsError false means success; on error only the server message is shown and the
                // list is left as it is.
                if (!getQrCodeDat.isIsError()) {
                    List<RowsBean> rows = getQrCodeDat.getData().getRegisterList();

                    //请求成功处理
                    if (null != rows) {
                        // An empty list simply takes all returned rows; otherwise new rows are
                        // merged with existing ones.
                        if(dataList.size()<=0){
                            dataList.addAll(rows);
                        }else {
                            //如果部位空的话,添加的时候考虑集合有数据情况
                            //如果已选中的在展示中存在则移除,否则添加,切添加的为未勾选状态

                            //如果集合中已经有选中项,以未选中状态显示,需要调用一次该方法刷新
                            if(adapter.getCheckedRows().size()>0){
                                // Resetting to mode 0 shows the rows unchecked before the merged
                                // list is displayed.
                                adapter.setSelectMode(0) ;
                                adapter.notifyDataSetChanged();
                            }

                            // The merge result starts as the new rows, in server order, and
                            // existing rows are appended after them.
                            List<RowsBean> temp = new ArrayList<>(rows);

                            // Each existing row is compared with the new rows by BILLCODE: a match
                            // breaks out so the row is not appended again, and reaching the last
                            // index without a match appends it. Example: existing [A,B], new [B,C]
                            // gives [B,C,A]. With no new rows the inner loop never runs, so
                            // nothing is appended.
                            for(int i = 0 ;i<dataList.size();i++){
                                for(int j = 0;j<rows.size();j++){

                                    if(rows.get(j).getBILLCODE().equals(dataList.get(i).getBILLCODE())){
                                        break;
                                    }
                                    if(j ==rows.size()-1){
                                        temp.add(dataList.get(i));
                                    }


                                }
                            }



                            dataList.clear();
                            dataList.addAll(temp);
                        }

                        // qrDate is replaced on every successful response with rows; the receive
                        // action later reads its source fields.
                        qrDate = getQrCodeDat.getData().getQrDate();
                        adapter.notifyDataSetChanged();
                        // An empty result removes the divider and shows the empty-list hint
                        // instead.
                        if (dataList.size() > 0) {
                            mNothing.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.removeItemDecoration(divider);
                            mNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A successful response without a register list is reported as a QR parse
                        // error.
                        DialogUtil.showBottomTip(getActivity(), "解析二维码错误");
                    }

                } else {
                    //请求失败处理
                    Log.i("TAG", "onResponse: " + getQrCodeDat.getMessage());
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(DaiShouJIDianFragment.this.getActivity(), getQrCodeDat.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetQrCodeDat> call, Throwable t) {
                //请求失败处理
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Views are touched only while the activity exists and is not finishing, since
                    // the callback can arrive after the screen has gone.
                    mRecyclerView.removeItemDecoration(divider);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(DaiShouJIDianFragment.this.getActivity(), "请检查网络");
                }
            }
        });
    }


    /**
     * 弹出统计界面
     */
    private void showStatistics() {

        // Statistics cover only the rows checked in the adapter; with none checked the else branch
        // unchecks select-all and asks for a selection.
        List<RowsBean> checkedRows = adapter.getCheckedRows();

        if (null != checkedRows && checkedRows.size() > 0) {
            // setChecked fires the select-all listener when the state changes, so reaching a full
            // selection here also puts the adapter in mode 1 and refreshes it.
            cbCarAll.setChecked(checkedRows.size() == dataList.size());
            //按动物类型分组
            Map<Integer, List<RowsBean>> groupedRows = Stream.of(checkedRows).collect(Collectors.groupingBy(RowsBean::getANIMALTYPE));

            // The builder collects one "name:total unit，" segment per animal type; its final
            // separator is cut off when the message is assembled.
            StringBuilder builder = new StringBuilder();
            Set<Integer> intSet = groupedRows.keySet();
            Object[] intArr = intSet.toArray();
            int payforPigQty = 0;
            int unpayforPigQty = 0;
            int lengthLevel1PigQty = 0;
            int lengthLevel2PigQty = 0;
            int lengthLevel3PigQty = 0;
            int payforSheepQty = 0;//理赔羊数量
            int unpayforSheepQty = 0;//非理赔羊数量
            int lengthLevel1SpeepQty = 0;//Level1羊数量
            int lengthLevel2SheepQty = 0;//Level2羊数量
            int lengthLevel3SheepQty = 0;//Level3羊数量
            // Each key is one ANIMALTYPE from the grouping; the map's key order sets the segment
            // order in the message.
            for (int k = 0; k < intArr.length; k++) {

                //获取动物类型
                int animalKey = (Integer) intArr[k];
                // Never null here, because every key comes from grouping at least one checked row.
                List<RowsBean> animalTypeRows = groupedRows.get(animalKey);

                //计算某动物总量
                double sum = 0;
                // DISPOSEQTY is summed per type and formatted by ValueUtil, so fractional
                // quantities are kept in the type line.
                for (int i = 0; i < animalTypeRows.size(); i++) {
                    sum += animalTypeRows.get(i).getDISPOSEQTY();
                }

                //验证显示单位和名称
                ResultGetInsEnum.INSAnimalBean curAnimal1 = Stream.of(Constant.insAnimal).filter(animalBean -> animalBean.getId().equals(String.valueOf(animalKey))).single();
                // single() expects exactly one entry in Constant.insAnimal whose id string equals
                // the type key; that entry supplies the name and, through Constant.getAnimalUnit,
                // the unit.
                builder.append(curAnimal1.getName());
                builder.append(":");
                builder.append(ValueUtil.formatDouble(sum));
                builder.append(Constant.getAnimalUnit(curAnimal1));
                builder.append("，");


                //选中的猪总数
                if (animalKey == 1 || animalKey == 7) {

                    // Types 1 and 7 both count toward the pig totals. Non-claim is DISPOSEQTY
                    // minus the claim count, so a row with DISPOSEQTY 5 and PayforQty 2 adds 2 to
                    // claims and 3 to non-claims.
                    for (int i = 0; i < animalTypeRows.size(); i++) {
                        payforPigQty += animalTypeRows.get(i).getPayforQty();
                        unpayforPigQty += animalTypeRows.get(i).getDISPOSEQTY() - animalTypeRows.get(i).getPayforQty();
                        lengthLevel1PigQty += animalTypeRows.get(i).getLengthLevel1Qty();
                        lengthLevel2PigQty += animalTypeRows.get(i).getLengthLevel2Qty();
                        lengthLevel3PigQty += animalTypeRows.get(i).getLengthLevel3Qty();
                    }


                }

                //选中的羊总数
                if (animalKey == 3) {

                    // Only type 3 counts toward the sheep totals, with the same claim, non-claim
                    // and three length-band split as for pigs.
                    for (int i = 0; i < animalTypeRows.size(); i++) {
                        payforSheepQty += animalTypeRows.get(i).getPayforQty();
                        unpayforSheepQty += animalTypeRows.get(i).getDISPOSEQTY() - animalTypeRows.get(i).getPayforQty();
                        lengthLevel1SpeepQty += animalTypeRows.get(i).getLengthLevel1Qty();
                        lengthLevel2SheepQty += animalTypeRows.get(i).getLengthLevel2Qty();
                        lengthLevel3SheepQty += animalTypeRows.get(i).getLengthLevel3Qty();
                    }


                }


            }
            String trip = "";
            String pig = "";
            String pigUnit = "";
            String sheepUnit = "";
            String sheep = "";
            // The header counts checked bills, not animals: three checked rows give a count of 3
            // whatever their quantities.
            trip += "单据总数:" + checkedRows.size() + "张\n\n";
            // The pig section is built only if any pig total is non-zero, so it is dropped when no
            // pig rows are checked or every pig total comes to zero.
            if (payforPigQty != 0 || unpayforPigQty != 0 || lengthLevel1PigQty != 0 || lengthLevel2PigQty != 0 || lengthLevel3PigQty != 0) {

                pigUnit = "猪";
                pig = "\n\n理赔:" + payforPigQty + "头(猪)，非理赔:" + unpayforPigQty + "头(猪)\n\n"
                        + "0-55cm(含):" + lengthLevel1PigQty + "头(猪)\n\n"
                        + "55-100cm(含):" + lengthLevel2PigQty + "头(猪)\n\n"
                        + "100cm(不含)以上:" + lengthLevel3PigQty + "头(猪)";

            }
            // The sheep section follows the same rule as the pig section, using the sheep totals.
            if (payforSheepQty != 0 || unpayforSheepQty != 0 || lengthLevel1SpeepQty != 0 || lengthLevel2SheepQty != 0 || lengthLevel3SheepQty != 0) {
                sheepUnit = "羊";
                sheep = "\n\n理赔:" + payforSheepQty + "只(羊)，非理赔:" + unpayforSheepQty + "只(羊)\n\n"
                        + "0-55cm(含):" + lengthLevel1SpeepQty + "只(羊)\n\n"
                        + "55-100cm(含):" + lengthLevel2SheepQty + "只(羊)\n\n"
                        + "100cm(不含)以上:" + lengthLevel3SheepQty + "只(羊)";
            }

            // The four branches cover every pig/sheep combination, so showMessage is always set;
            // each trims the builder's last character, which is safe because at least one type
            // segment exists.
            String showMessage = "";
            if (TextUtils.isEmpty(pigUnit) && TextUtils.isEmpty(sheepUnit)) {
                showMessage = trip + builder.substring(0, builder.length() - 1) + "\n\n";
            } else if (!TextUtils.isEmpty(pigUnit) && TextUtils.isEmpty(sheepUnit)) {
                showMessage = trip + builder.substring(0, builder.length() - 1) + pig;
            } else if (TextUtils.isEmpty(pigUnit) && !TextUtils.isEmpty(sheepUnit)) {
                showMessage = trip + builder.substring(0, builder.length() - 1) + sheep;
            } else if (!TextUtils.isEmpty(pigUnit) && !TextUtils.isEmpty(sheepUnit)) {
                showMessage = trip + builder.substring(0, builder.length() - 1) + pig
                        + "\n\n" + sheep;
            }
            // The dialog only displays the summary; its button closes it and changes nothing.
            new AlertDialog.Builder(getActivity())
                    .setTitle("统计数据")
                    .setMessage(showMessage)
                    .setPositiveButton("确定", (dialog, which) -> {
                    })
                    .create()
                    .show();
        } else {
            // Unchecking here fires the select-all listener only if the box was checked; with no
            // rows checked, the size test there fails unless dataList is empty.
            cbCarAll.setChecked(false);
            DialogUtil.showBottomTip(getActivity(), "至少选一个");
        }

    }

    private void setListeners() {
        // Checking select-all puts the adapter in mode 1. Unchecking resets to mode 0 only while
        // every row is checked, so an uncheck caused by deselecting one item keeps the others:
        // with 3 rows all checked, deselecting one leaves 2 checked, so the reset is skipped.
        cbCarAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    adapter.setSelectMode(1);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.getCheckedRows().size() == dataList.size() && !b) {
                    adapter.setSelectMode(0);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        tvCarFeiTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStatistics();
            }
        });

        // After each item toggle, select-all mirrors whether every row is checked; CompoundButton
        // fires its listener only when the state actually changes.
        adapter.setCheckListener(new DaiShouJiAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int position, View v) {
                cbCarAll.setChecked(adapter.getCheckedRows().size() == dataList.size());
            }
        });
        // The gray background matches the unchecked confirm box at start; the listener below
        // switches it to blue while the box is checked.
        tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_gray);
        cbCarCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_blue);
                } else {
                    tvCarFei.setBackgroundResource(R.drawable.shape_ellipse_gray);
                }
            }
        });


        tvCarFei.setText("接收");
        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receiving is only possible while the confirm box is checked; otherwise the click
                // does nothing.
                if (cbCarCheck.isChecked()) {
                    if (adapter.getCheckedRows().size() > 0) {
                        //接收 OperationType=2
                        Intent intent = new Intent(getActivity(), ReceiveMarkCarActivity.class);
                        String ibill = "";
                        double totalnum = 0;
                        // IDs are joined with trailing commas and the last one is cut off, for
                        // example IDs 11 and 12 give "11,12"; totalqty is the sum of DISPOSEQTY
                        // over the same rows.
                        for (RowsBean row : adapter.getCheckedRows()) {
                            ibill += row.getID() + ",";
                            totalnum += row.getDISPOSEQTY();
                        }
                        intent.putExtra("billId", ibill.substring(0, ibill.length() - 1));
                        intent.putExtra("totalqty", totalnum);
                        intent.putExtra("OperationType", 2);
                        // A missing COLLECTIONOUID preference becomes 0; any stored value must
                        // parse as an int or parseInt throws.
                        int operation = Integer.parseInt(
                                TextUtils.isEmpty(PreferenceUtil.getString2("COLLECTIONOUID", getActivity()))
                                        ? "0"
                                        : PreferenceUtil.getString2("COLLECTIONOUID", getActivity()));

                        intent.putExtra("collect_user_agency", operation);

                        // qrDate is non-null here because rows can only be checked after a
                        // successful response, which also sets qrDate.
                        intent.putExtra("source_type", qrDate.getSource_type());
                        intent.putExtra("source_userid", qrDate.getSource_userid());
                        intent.putExtra("source_user_agency", qrDate.getSource_user_agency());
                        intent.putExtra("source_vehicle_id", qrDate.getSource_vehicle_id());

                        // Request code 101 is matched in onActivityResult, where result 102
                        // removes the received rows.
                        startActivityForResult(intent, 101);

                    } else {
                        DialogUtil.showBottomTip(getActivity(), "至少选择一个！");
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // Only result 102 for request 101 changes the list; any other result leaves it and the
        // selection untouched.
        if (requestCode == 101 && responseCode == 102) {
            //保存数据,刷新界面

            List<RowsBean> temp = new ArrayList<>();


            // The checked rows are read before dataList is replaced, so they still refer to the
            // rows that were just received.
            List<RowsBean> checkedRows = adapter.getCheckedRows();


                // Keeps each row whose BILLCODE matches no checked row, using the same
                // break-or-append pattern as the merge. Example: list [A,B,C] with B checked gives
                // [A,C]. With no checked rows the inner loop never runs and nothing is kept.
                for(int i = 0 ;i<dataList.size();i++){


                    for(int j = 0;j<checkedRows.size();j++){

                        if(checkedRows.get(j).getBILLCODE().equals(dataList.get(i).getBILLCODE())){
                            break;
                        }
                        if(j ==checkedRows.size()-1){
                            temp.add(dataList.get(i));
                        }


                    }
                }


               // The list is replaced in place rather than reassigned, since the adapter was built
               // with this same dataList reference.
               dataList.clear();
                dataList.addAll(temp);

            adapter.notifyDataSetChanged();
        }
    }





    /**
     * Starts repeating high-accuracy location every 3000 ms with caching off; the listener stops
     * it after the first successful fix.
     */
    private void initLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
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
    /**
     * The switch has no cases, so a click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
