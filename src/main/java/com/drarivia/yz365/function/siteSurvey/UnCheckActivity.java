/*
 * Screen listing the current user's survey records from the server, one page of ten at a time,
 * filtered by a keyword (farm or phone number, picked in the spinner), a town picked in a
 * slide-out grid and an optional date. Each fresh load (onResume, search, confirm in the menu,
 * item click) clears records, sets page to 1 and calls loadList. Its response goes through the
 * handler, which appends the page and attaches the adapter listeners. Scrolling to the end raises
 * page and calls loadMore, which appends directly. Each page first passes through filterUploaded,
 * which drops bills that the local database has as type 2. Checked records are joined into one ID
 * string and sent with the last location fix to request a QR code, shown in CodeActivity.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetNotCheckList;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.GetQrCodeData;
import com.drarivia.yz365.bean.GetQrCodeDataRequest;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.adapter.SurveyRecordAdapter;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnCheckActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.gv_sml_survey_list)
    NoScrollGridView mGridViewSml;
    @Bind(R.id.btn_sml_survey_list)
    Button mOKSml;
    @Bind(R.id.sp_search)
    Spinner mSpinner;
    @Bind(R.id.et_search)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search)
    TextView mSearch;
    @Bind(R.id.tv_screening_uploaded)
    TextView mScreening;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_hint_uploaded)
    TextView mNothing;
    @Bind(R.id.lv_search_uploaded)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_car_fei_total)
    TextView tvCarFeiTotal;
    @Bind(R.id.tv_car_fei)
    TextView tvCarFei;
    @Bind(R.id.ll_car_fei_foot)
    RelativeLayout llCarFeiFoot;
    @Bind(R.id.sm_survey_uploaded)
    SlideMenuLayout mSlideMenuLayout;
    @Bind(R.id.tv_yijiao_start)
    TextView tvYijiaoStart;
    @Bind(R.id.ll_time)
    RelativeLayout llTime;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    private TownGridAdapter2 townAdapter;

    /**
     * Holds the ID of the town checked when the menu's confirm button was last pressed, as a
     * string, or "" when none is checked. It is sent unchanged as the town parameter of every list
     * request.
     */
    private String selectedTownId = "";
    /**
     * Never changed in the shown code, so every request sends true and the adapter is always
     * editable.
     */
    private boolean isAll = true;
    List<ResultGetRegion.DataBean> townList;//乡镇数据
    /**
     * Page index sent to the server, starting at 1. Every fresh load resets it to 1, and
     * onLoadMore raises it by one just before loadMore.
     */
    private int page = 1;
    SurveyRecordAdapter recordAdapter;
    /**
     * The same list object is given to recordAdapter, so all changes here show in the list only
     * after notifyDataSetChanged. Item positions from the adapter index into this list.
     */
    private List<ResultGetNotCheckList.DataBean> records = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    private DividerItemDecoration divider;
    /**
     * The last page returned by loadList. Only loadList sets it, so loadMore pages never replace
     * it.
     */
    List<ResultGetNotCheckList.DataBean> notCheckList;
    /**
     * Both stay 0.0 until the first successful location fix. They hold the values after
     * CoordinateUtils.convert and are sent as strings in the QR request.
     */
    private double longitude;
    private double latitude;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * billCodes is the comma-joined list of record IDs built by the tvCarFei click handler. The
     * request also carries a stored preference value and the current coordinates, which are still
     * 0.0 if no fix has arrived yet.
     */
    private void requestQrCode(String billCodes){
        DialogUtil.showProgress(this,"二维码生成中..");
        GetQrCodeDataRequest getQrCodeDataRequest = new GetQrCodeDataRequest(PreferenceUtil.getString2("时间",this),billCodes, longitude + "", latitude + "", 1, 0, "", 0);
        Call<GetQrCodeData> repos = CallManager.getAPI().GetQrCodeData(getQrCodeDataRequest);
        Log.i("qwe", new Gson().toJson(getQrCodeDataRequest));
        repos.enqueue(new Callback<GetQrCodeData>() {
            @Override
            public void onResponse(Call<GetQrCodeData> call, Response<GetQrCodeData> response) {
                DialogUtil.dismissProgress();
                GetQrCodeData getQrCode = response.body();
                if (getQrCode != null) {
                    Log.i("qwe", new Gson().toJson(getQrCode));
                    // Only a body with isIsError false opens CodeActivity, with type 5 and the
                    // returned data as "id". An error body shows its message, and a null body
                    // (such as a non-2xx response) shows the network tip.
                    if (!getQrCode.isIsError()){
                        Intent intent = new Intent(UnCheckActivity.this, CodeActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("id", getQrCode.getData());
                        UnCheckActivity.this.startActivity(intent);
                    }else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(UnCheckActivity.this,getQrCode.getMessage());
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(UnCheckActivity.this,"请检查网络");
                }
            }
            @Override
            public void onFailure(Call<GetQrCodeData> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(UnCheckActivity.this,"请检查网络");
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_uncheck;
    }

    /**
     * Seeds year/month/day with today so the date picker opens on the current date. It then wires
     * the list: SurveyRecordAdapter is wrapped in LoadMoreWrapper, which is what the RecyclerView
     * shows, so refreshes must notify the wrapper. It ends by starting the location client.
     */
    @Override
    public void initView() {
        suchdeathsTv.setText("查勘记录");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));

        recordAdapter = new SurveyRecordAdapter(this, records, 1);
        recordAdapter.setEditable(isAll);

        mRecyclerView.addItemDecoration(divider);
        loadMoreWrapper = new LoadMoreWrapper(recordAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
        // 加载状态：1 加载中，2 加载完成，3 没有更多
        if (loadMoreWrapper.loadState != 1) {
            mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // 设置正在加载更多
                    if (loadMoreWrapper.loadState != 3) {
                        loadMoreWrapper.setLoadState(1);
                        if (notCheckList.size() == 0) {
                            loadMoreWrapper.setLoadState(3);
                        } else {
                            page++;
                            loadMore();
                        }
                    }
                }
            });
        }
        mSlideMenuLayout.setAllowTogging(true);
        mGridViewSml.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The application context is passed so the location client does not hold this activity.
        // Updates arrive in locationListener, and initLocation sets the options and starts it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        initLocation();
    }

    /**
     * Wires all click handlers and, as a side effect, starts the request for the town list that
     * fills the slide-menu grid.
     */
    @Override
    public void initListener() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //乡镇
        CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", UnCheckActivity.this))
                .enqueue(new Callback<ResultGetRegion>() {
                    @Override
                    public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                        ResultGetRegion townResult = response.body();
                        if (townResult == null) {
                            return;
                        }
                        // The town data is stored in townList and the grid is built in the
                        // handler's case 0. A failed call is ignored with no tip, so the grid then
                        // just stays empty.
                        if (!townResult.isIsError()) {
                            townList = townResult.getData();
                            handler.sendEmptyMessage(0);
                        } else {
                            DialogUtil.showBottomTip(UnCheckActivity.this, townResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetRegion> call, Throwable t) {

                    }
                });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as onResume: clear the shared list, notify the wrapper, go back to
                // page 1 and reload with the current keyword, town and date.
                records.clear();
                if (loadMoreWrapper != null)
                    loadMoreWrapper.notifyDataSetChanged();
                page = 1;
                loadList();
            }
        });
        //日期选择
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the last date picked (or today from initView). month is zero-based, as
                // in Calendar.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        UnCheckActivity.this, dateSetListener, year, month, day);
                datePickerDialog.show();
            }
        });
        // Clearing the date text means the next load sends "" as the date filter.
        tvClear.setOnClickListener(this::clearDate);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // searchType decides which request parameter carries the search text: 0 puts it in
                // the name parameter, 1 in the phone parameter, and the other parameter gets "".
                if (position == 0) {
                    mClearEditText.setHint("请输入养殖场户");
                    searchType = 0;
                } else if (position == 1) {
                    mClearEditText.setHint("请输入手机号");
                    searchType = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(UnCheckActivity.this);
                mSlideMenuLayout.d();
            }
        });
        mOKSml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop does not stop at the first match, so if several towns are checked the
                // last one in grid order wins. For example, checked items with IDs 3 and 7 give
                // "7". With none checked the ID is "", which removes the town filter.
                selectedTownId = "";
                if (townAdapter != null) {
                    List<TownItemBean> list = townAdapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            selectedTownId = "" + list.get(i).getId();
                        }
                    }
                }
                mSlideMenuLayout.b();
                mSlideMenuLayout.f();
                records.clear();
                if (loadMoreWrapper != null)
                    loadMoreWrapper.notifyDataSetChanged();
                page = 1;
                loadList();
            }
        });
        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check makes billCodes non-empty, so cutting the last character is safe.
                // For example, IDs 12 and 15 build "12,15," and the substring gives "12,15".
                if(recordAdapter.getCheckedItems().size()>0){
                    Iterator<ResultGetNotCheckList.DataBean> iterator = recordAdapter.getCheckedItems().iterator();
                    String billCodes =  "";
                    while (iterator.hasNext()){
                        billCodes =  billCodes + iterator.next().getID()+",";
                    }
                    requestQrCode(billCodes.substring(0,billCodes.length()-1));
                }else {
                    DialogUtil.showBottomTip(UnCheckActivity.this,"至少选择一个！");
                }
            }
        });
    }

    /**
     * Matches the View.OnClickListener signature so it can be used as a method reference. The view
     * argument is not used.
     */
    private void clearDate(View view) {
        tvYijiaoStart.setText("");
    }

    /**
     * Last date chosen in the picker, with month zero-based. Only the text of tvYijiaoStart is
     * sent to the server, not these fields.
     */
    int year;
    int month;
    int day;
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.day = day;
        this.month = month;
        // month is shifted by one for display only. For example, a picker month of 0 becomes 1 in
        // the text, while the stored field keeps 0.
        tvYijiaoStart.setText(new StringBuffer().append(year).append("年").append((month + 1))
                .append("月").append(day).append("日"));
    }

    @Override
    public void processOnclick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through the generated UnCheckActivity$$ViewBinder. It must run
        // before any code that reads those view fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the location client before the activity goes away. The null
        // check covers the case where initView never created it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Messages 0 (town list ready) and 1 (first page ready) are posted from the Retrofit
     * callbacks, so the view updates run from this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<TownItemBean> list = new ArrayList<>();
                    // Every town starts unchecked. The grid items keep the server's id and name,
                    // which the confirm button later reads back through townAdapter.
                    for (int i = 0; i < townList.size(); i++) {
                        list.add(new TownItemBean(townList.get(i).getId(), townList.get(i).getName(), false));
                    }
                    try {
                        townAdapter = new TownGridAdapter2(UnCheckActivity.this, list);
                        // Looks the grid up again by ID before setting the adapter. Any exception
                        // while building or attaching the adapter is swallowed, which leaves the
                        // grid empty.
                        mGridViewSml = (NoScrollGridView) findViewById(R.id.gv_sml_survey_list);
                        mGridViewSml.setAdapter(townAdapter);
                    } catch (Exception ignored) {
                    }
                    break;
                case 1:
                    if (recordAdapter != null && mRecyclerView != null) {
                        // Appends the filtered first page to the shared list. State 2 (load
                        // complete) lets onLoadMore fire again.
                        records.addAll(filterUploaded(notCheckList));
                        loadMoreWrapper.setLoadState(2);
                        recordAdapter.notifyDataSetChanged();
                        loadMoreWrapper.notifyDataSetChanged();
                        // Both listeners are attached again on every message 1. An item click
                        // removes that bill code's survey row, picture list and earmark list from
                        // the local database, then reloads from page 1.
                        recordAdapter.setOnItemClickListener(new SurveyRecordAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                DBManager.getInstance(UnCheckActivity.this).deleteOne(records.get(position).getBILLCODE());
                                DBManager.getInstance(UnCheckActivity.this).deletePicList(records.get(position).getBILLCODE());
                                DBManager.getInstance(UnCheckActivity.this).deleteEarmarkList(records.get(position).getBILLCODE());
                                records.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                page = 1;
                                loadList();
                            }
                        });
                        recordAdapter.setOnCheckChangeListener(new SurveyRecordAdapter.CheckChangeListener() {
                            @Override
                            public void onCheckChanged(View view, int position, boolean isChecked) {
                                List<ResultGetNotCheckList.DataBean> listChecks = recordAdapter.getCheckedItems();
                                if (listChecks!=null&&listChecks.size()>0){
                                    // sum is an int while each parsed value is a double, so each
                                    // += casts the running total back to int. For example,
                                    // quantities "3" and "2.5" give 3, then (int)(3 + 2.5) = 5. A
                                    // quantity that does not parse adds 0.
                                    int sum =0;
                                    for (int i=0;i<listChecks.size();i++){
                                        try {
                                            sum+=Double.parseDouble(listChecks.get(i).getDISPOSEQTY());
                                        }catch (Exception e){
                                            sum+=0;
                                        }
                                    }
                                    tvCarFeiTotal.setText("单据"+listChecks.size()+"条，病死畜"+sum+"头");
                                }else {
                                    tvCarFeiTotal.setText("单据0条，病死畜0头");
                                }
                            }
                        });
                        // An empty first page removes the divider and shows the empty hint
                        // instead.
                        if (records.size() > 0) {
                            mNothing.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.removeItemDecoration(divider);
                            mNothing.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 0 searches by farm name, 1 by phone number. The spinner listener sets it, and both request
     * builders read it.
     */
    int searchType = 0;

    @Override
    public void onResume() {
        // Reloads from page 1 on every resume, including the first after onCreate and each return
        // from CodeActivity or another screen.
        super.onResume();
        records.clear();
        if (loadMoreWrapper != null)
            loadMoreWrapper.notifyDataSetChanged();
        page = 1;
        loadList();
    }

    /**
     * Sends the current user ID, the search text in the slot that searchType selects, the selected
     * town, the date text, isAll, a page size of "10" and page. A loading dialog stays up until
     * the response or the failure.
     */
    private void loadList() {
        String userId = PreferenceUtil.getString2("ID", this);
        Call<ResultGetNotCheckList> call = CallManager.getAPI().GetCheckedListByUserIDTemp(userId,
                searchType == 0 ? mClearEditText.getText().toString() : "", selectedTownId,
                searchType == 1 ? mClearEditText.getText().toString() : "",
                tvYijiaoStart.getText().toString(), isAll, "10", page);
        Log.i("qwe", userId + "----" + selectedTownId + "--" + isAll + "--" + "10" + "--" + page);
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                DialogUtil.dismissProgress();
                ResultGetNotCheckList resultGetNotCheckList = response.body();
                if (resultGetNotCheckList != null) {
                    Log.i("qwe", new Gson().toJson(resultGetNotCheckList));
                    if (!resultGetNotCheckList.isIsError()) {
                        // The page is not appended here. The handler's case 1 appends it,
                        // refreshes the wrapper and shows the empty hint when needed.
                        notCheckList = resultGetNotCheckList.getData();
                        handler.sendEmptyMessage(1);
                    } else {
                        Log.i("TAG", "onResponse: " + resultGetNotCheckList.getMessage());
                        DialogUtil.showBottomTip(UnCheckActivity.this, resultGetNotCheckList.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(UnCheckActivity.this, "获取信息失败");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                DialogUtil.dismissProgress();
                Log.i("qwe", "onFailure: " + t.toString());
                DialogUtil.showBottomTip(UnCheckActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Sends the same query as loadList for the already raised page, but shows no loading dialog.
     * The response appends to records directly instead of going through the handler.
     */
    private void loadMore() {
        Call<ResultGetNotCheckList> call = CallManager.getAPI().GetCheckedListByUserIDTemp(PreferenceUtil.getString2("ID", this),
                searchType == 0 ? mClearEditText.getText().toString() : "", selectedTownId,
                searchType == 1 ? mClearEditText.getText().toString() : "",
                tvYijiaoStart.getText().toString(), isAll, "10", page);
        call.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                DialogUtil.dismissProgress();
                ResultGetNotCheckList resultGetNotCheckList = response.body();
                if (resultGetNotCheckList != null) {
                    Log.i("qwe", new Gson().toJson(resultGetNotCheckList));
                    if (!resultGetNotCheckList.isIsError()) {
                        List<ResultGetNotCheckList.DataBean> list = resultGetNotCheckList.getData();
                        records.addAll(filterUploaded(list));
                        // Load complete first, then "no more" when the raw page is empty. The
                        // emptiness test runs on the list before filtering, so a page that
                        // filterUploaded empties does not stop paging.
                        loadMoreWrapper.setLoadState(2);
                        if (list.size() == 0) {
                            loadMoreWrapper.setLoadState(3);
                        }
                    } else {
                        Log.i("TAG", "onResponse: " + resultGetNotCheckList.getMessage());
                        DialogUtil.showBottomTip(UnCheckActivity.this, resultGetNotCheckList.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(UnCheckActivity.this, "获取信息失败");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                DialogUtil.dismissProgress();
                Log.i("qwe", "onFailure: " + t.toString());
                DialogUtil.showBottomTip(UnCheckActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            setDate(year, month, dayOfMonth);
        }
    };

    @NonNull
    private List<ResultGetNotCheckList.DataBean> filterUploaded(List<ResultGetNotCheckList.DataBean> list) {
        List<SurveyInfo> surveyInfos = DBManager.getInstance(this).
                queryList();
        if (surveyInfos.size() > 0) {
            List<ResultGetNotCheckList.DataBean> filters = new ArrayList<>();
            for (int i = 0; i < surveyInfos.size(); i++) {
                if (surveyInfos.get(i).getUserId() == null || surveyInfos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", this))) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getBILLCODE().trim().equals(surveyInfos.get(i).getBillCode().trim())
                                && (surveyInfos.get(i).getType() != null && surveyInfos.get(i).getType() == 2)) {
                            filters.add(list.get(j));
                        }
                    }
                }
            }
            list.removeAll(filters);
        }
        return list;
    }

    /**
     * On the first successful fix (error code 0) it stores the converted latitude and longitude,
     * then stops the client, so later fixes are not applied. Errors are only logged, and updates
     * continue at the set interval until a fix succeeds.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                int errorCode = location.getErrorCode();
                if (errorCode == 0) {
                    latitude = CoordinateUtils.convert(location.getLatitude());
                    longitude = CoordinateUtils.convert(location.getLongitude());
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + errorCode + ", errInfo:"
                            + location.getErrorInfo());

                }
            }
        }
    };

    /**
     * Continuous high-accuracy mode, with mock locations off and caching off, taking a fix every
     * 3000 ms. In practice it runs only until locationListener stops the client after the first
     * good fix.
     */
    private void initLocation() {
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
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
}
