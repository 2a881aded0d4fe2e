/*
 * Shows a paged, searchable list of ResultGetNotCheckList rows fetched for the current user, with
 * a slide-out town filter and a checked-only flag sent with each query. Retrofit callbacks store
 * each result in a field and post a message to the handler, which appends the page to records
 * after dropping rows the local database marks as type 2, then refreshes the adapter wrapped by
 * LoadMoreWrapper. Every full reload clears records and resets pageIndex to 1, while scrolling to
 * the end fetches the next page. In selection mode the user can tick rows and request a QR code
 * for them, sending the position captured by the AMap location client started in onCreateView.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadedFragment extends Fragment {

    @Bind(R.id.et_search_uploaded)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_uploaded)
    TextView mSearch;
    @Bind(R.id.tv_hint_uploaded)
    TextView mNothing;
    @Bind(R.id.lv_search_uploaded)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_screening_uploaded)
    TextView mScreening;
    @Bind(R.id.sm_survey_uploaded)
    SlideMenuLayout mSlideMenuLayout;
    @Bind(R.id.gv_sml_survey_list)
    NoScrollGridView mGridViewSml;
    @Bind(R.id.btn_sml_survey_list)
    Button mOKSml;
    @Bind(R.id.tv_selectOver_uploaded)
    TextView mIsCheck;
    @Bind(R.id.tv_received_uploaded)
    TextView mNoCheck;

    @Bind(R.id.tv_car_fei_total)
    TextView tvCarFeiTotal;
    @Bind(R.id.tv_car_fei)
    TextView tvCarFei;

    @Bind(R.id.ll_car_fei_foot)
    RelativeLayout llCarFeiFoot;

    /**
     * Holds the page most recently returned to loadList, and is null until that first response
     * arrives. onLoadMore checks its size to decide whether to ask for another page.
     */
    List<ResultGetNotCheckList.DataBean> uploadedList;
    List<ResultGetRegion.DataBean> townList;
    SurveyRecordAdapter recordAdapter;
    View rootView;//缓存Fragment view
    private DividerItemDecoration divider;
    /**
     * Town id sent with every list query. It is empty until the filter's OK button finds a checked
     * town, and it is reset to empty each time that button is pressed.
     */
    private String townId = "";
    private TownGridAdapter2 townAdapter;
    /**
     * Sent as a query parameter with every list request and changed by the two toggle buttons. It
     * also sets the adapter's editable mode once, at view creation.
     */
    private boolean checkedOnly = true;

    /**
     * One-based page number sent with each request. Every full reload resets it to 1, and only the
     * scroll listener increments it.
     */
    private int pageIndex = 1;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Holds all rows shown so far and is passed to SurveyRecordAdapter at creation. It is cleared
     * before each full reload and appended to page by page.
     */
    private List<ResultGetNotCheckList.DataBean> records = new ArrayList<ResultGetNotCheckList.DataBean>();

    /**
     * Both coordinates stay 0.0 until the location listener receives its first successful fix, so
     * a QR request made earlier sends "0.0" for them.
     */
    private double longitude;
    private double latitude;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Builds one unchecked grid item per town, keeping its id and name.
                    List<TownItemBean> townItemBeens = new ArrayList<>();
                    for (int i = 0; i < townList.size(); i++) {
                        TownItemBean townItemBean = new TownItemBean(townList.get(i).getId(), townList.get(i).getName(), false);
                        townItemBeens.add(townItemBean);
                    }
                    try {
                        townAdapter = new TownGridAdapter2(getActivity(), townItemBeens);
                        // Looks the grid up again from the cached rootView instead of relying on
                        // the bound field.
                        mGridViewSml = (NoScrollGridView) rootView.findViewById(R.id.gv_sml_survey_list);
                        mGridViewSml.setAdapter(townAdapter);
                    } catch (Exception e) {
                        // failures while setting up the town grid are ignored
                    }
                    break;
                case 1:
                    // Unbinding in onDestroyView nulls mRecyclerView, so a response that arrives
                    // after that is dropped here instead of touching a destroyed view.
                    if (recordAdapter == null) {
                        return;
                    }
                    if (mRecyclerView == null) {
                        return;
                    }

                    // Only loadList posts this message, and every caller of loadList clears
                    // records first, so this append builds the first page from scratch after
                    // locally handled rows are filtered out.
                    records.addAll(removeLocallyHandled(uploadedList));

                    recordAdapter.notifyDataSetChanged();
                    loadMoreWrapper.notifyDataSetChanged();
                    recordAdapter.setOnItemClickListener(new SurveyRecordAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Clicking a row deletes the local entry, its picture list and its
                            // earmark list, all keyed by the row's BILLCODE, then reloads from
                            // page 1 so the list reflects the change.
                            DBManager.getInstance(getActivity()).deleteOne(records.get(position).getBILLCODE());
                            DBManager.getInstance(getActivity()).deletePicList(records.get(position).getBILLCODE());
                            DBManager.getInstance(getActivity()).deleteEarmarkList(records.get(position).getBILLCODE());

                            records.clear();
                            pageIndex = 1;
                            loadList();
                        }
                    });

                    recordAdapter.setOnCheckChangeListener(new SurveyRecordAdapter.CheckChangeListener() {
                        @Override
                        public void onCheckChanged(View view, int position, boolean state) {
                            // Recomputes the footer summary from every checked item, not just the
                            // one whose state changed.
                            List<ResultGetNotCheckList.DataBean> checkedItems = recordAdapter.getCheckedItems();
                            if (checkedItems != null && checkedItems.size() > 0) {
                                int total = 0;
                                for (int i = 0; i < checkedItems.size(); i++) {
                                    try {
                                        // Each quantity is parsed as a double and the running sum
                                        // is truncated to int after every addition, while
                                        // unparseable values add nothing. For example, "2.5" gives
                                        // (int)2.5 = 2, then "1.7" gives (int)(2 + 1.7) = 3.
                                        total = (int) (total + Double.parseDouble(checkedItems.get(i).getDISPOSEQTY()));
                                    } catch (Exception ex) {
                                        total += 0;
                                    }
                                }
                                tvCarFeiTotal.setText("单据" + checkedItems.size() + "条，病死畜" + total + "头");
                            } else {
                                tvCarFeiTotal.setText("单据0条，病死畜0头");
                            }
                        }
                    });

                    // With no rows the divider is removed and the empty hint is shown; otherwise
                    // the hint is hidden.
                    if (records.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.removeItemDecoration(divider);
                        mNothing.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uploaded, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_search_uploaded);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        recordAdapter = new SurveyRecordAdapter(getActivity(), records);
        recordAdapter.setEditable(checkedOnly);
        mRecyclerView.addItemDecoration(divider);

        // The wrapper, not recordAdapter, becomes the RecyclerView's adapter, and recordAdapter is
        // reached through it, which is why updates notify the wrapper as well.
        loadMoreWrapper = new LoadMoreWrapper(recordAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
        if (loadMoreWrapper.loadState != 1) {
            mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore() {
                    // Once the wrapper's state is 3, scroll-end events request nothing more.
                    if (loadMoreWrapper.loadState != 3) {
                        loadMoreWrapper.setLoadState(1);
                        // uploadedList holds the first page fetched by loadList. If it was empty
                        // the state becomes 3; otherwise pageIndex advances and loadMore fetches
                        // that page.
                        if (uploadedList.size() == 0) {
                            loadMoreWrapper.setLoadState(3);
                        } else {
                            pageIndex++;
                            loadMore();
                        }
                    }
                }
            });
        }

        rootView = view;
        mSlideMenuLayout.setAllowTogging(true);
        mGridViewSml.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Created with the application context and started at once, so the listener can fill
        // latitude and longitude before requestQrCode needs them.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        startLocation();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fetches the town list for the user id stored under preference "ID". Data is handed to
        // the handler on success and a server error shows its message, while a null body or a
        // network failure is ignored.
        Call<ResultGetRegion> call = CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", getActivity()));
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion body = response.body();
                if (body == null) {
                    return;
                }
                if (!body.isIsError()) {
                    townList = body.getData();
                    handler.sendEmptyMessage(0);
                } else {
                    DialogUtil.showBottomTip(getActivity(), body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });

        // Search restarts from page 1, using the current text in the search box as the key.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                records.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                pageIndex = 1;
                loadList();
            }
        });

        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                mSlideMenuLayout.d();
            }
        });

        mOKSml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before scanning so that no checked town means an empty town id. If several
                // towns are checked, the last one in grid order wins.
                townId = "";
                if (townAdapter != null) {
                    List<TownItemBean> townItemBeens = townAdapter.getItems();
                    for (int i = 0; i < townItemBeens.size(); i++) {
                        if (townItemBeens.get(i).isCheck()) {
                            townId = townItemBeens.get(i).getId() + "";
                        }
                    }
                }
                mSlideMenuLayout.b();
                mSlideMenuLayout.f();
                // Applying the filter then reloads from page 1 with the new town id.
                records.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                pageIndex = 1;
                loadList();
            }
        });

        mIsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes only the flag and the button backgrounds. The list is not reloaded until
                // the next search, filter, resume or row click.
                checkedOnly = true;
                mIsCheck.setBackgroundResource(R.drawable.shape_grid_true);
                mNoCheck.setBackgroundResource(R.drawable.shape_grid_falsee);
            }
        });

        mNoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedOnly = false;
                mNoCheck.setBackgroundResource(R.drawable.shape_grid_true);
                mIsCheck.setBackgroundResource(R.drawable.shape_grid_falsee);
            }
        });

        tvCarFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects an "id," piece for each checked row and, for each checked row with
                // checkSign 0, a line naming its FARMNAME. Any such line blocks the QR request and
                // is shown instead.
                String ids = "";
                if (recordAdapter.getCheckedItems().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (ResultGetNotCheckList.DataBean dataBean : recordAdapter.getCheckedItems()) {
                        ids += dataBean.getID() + ",";
                        if (dataBean.getCheckSign() == 0) {
                            stringBuilder.append("养殖场户");
                            stringBuilder.append(dataBean.getFARMNAME());
                            stringBuilder.append("的单据未被签字。");
                            stringBuilder.append("\r\n");
                        }
                    }
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        // Strips the trailing comma, so IDs 5 and 8 give "5,8," and then "5,8".
                        // This branch is reached only with at least one checked row, so the string
                        // is never empty here.
                        requestQrCode(ids.substring(0, ids.length() - 1));
                    } else {
                        DialogUtil.showBottomTip(getActivity(), stringBuilder.toString());
                    }
                } else {
                    DialogUtil.showBottomTip(getActivity(), "至少选择一个！");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards the loaded rows and reloads page 1, so returning from another
        // screen shows fresh data.
        records.clear();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
        pageIndex = 1;
        loadList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the handler checks for. The location client is
        // stopped and destroyed because it is created along with this view.
        ButterKnife.unbind(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Toggles the adapter's check mode and the footer holding the total and the QR button. It does
     * nothing before onCreateView has created recordAdapter.
     */
    public void setSelectionMode(boolean state) {
        if (recordAdapter != null) {
            recordAdapter.setCheckMode(state);
            recordAdapter.notifyDataSetChanged();
            loadMoreWrapper.notifyDataSetChanged();
            llCarFeiFoot.setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }

    private void requestQrCode(String Ids) {
        DialogUtil.showProgress(getActivity(), "二维码生成中..");
        // The request combines preference values, the last location fix as strings, and the user
        // id parsed as int. Integer.parseInt throws NumberFormatException if the stored ID is not
        // a decimal integer.
        GetQrCodeDataRequest getQrCodeDataRequest = new GetQrCodeDataRequest(PreferenceUtil.getString2("时间", getActivity()), Ids, longitude + "", latitude + "", 1, Integer.parseInt(PreferenceUtil.getString2("ID", getActivity())), PreferenceUtil.getString2("OuId", getActivity()), 0);
        Call<GetQrCodeData> call = CallManager.getAPI().GetQrCodeData(getQrCodeDataRequest);
        Log.i("qwe", new Gson().toJson(getQrCodeDataRequest));
        call.enqueue(new Callback<GetQrCodeData>() {
            @Override
            public void onResponse(Call<GetQrCodeData> call, Response<GetQrCodeData> response) {
                DialogUtil.dismissProgress();
                GetQrCodeData resData = response.body();
                if (resData != null) {
                    Log.i("qwe", new Gson().toJson(resData));
                    if (!resData.isIsError()) {
                        // On success the returned data is passed to CodeActivity as the "id"
                        // extra, together with type 5.
                        Intent intent = new Intent(getActivity(), CodeActivity.class);
                        intent.putExtra("type", 5);
                        intent.putExtra("id", resData.getData());
                        startActivity(intent);
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(getActivity(), resData.getMessage());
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

    private void loadList() {
        String key = mClearEditText.getText().toString();
        String userid = PreferenceUtil.getString2("ID", getActivity());
        // Requests page pageIndex with page size "10", filtered by the search key, townId and
        // checkedOnly. The result goes to uploadedList and the handler rather than being applied
        // here.
        Call<ResultGetNotCheckList> call = CallManager.getAPI().GetCheckedListByUserID(userid, key, townId, checkedOnly, "10", pageIndex);
        Log.i("qwe", userid + "--" + key + "--" + townId + "--" + checkedOnly + "--" + "10" + "--" + pageIndex);
        // A loading dialog is shown only for this first-page request, and the callback dismisses
        // it through dismissProgress.
        DialogUtil.showLoading(getActivity());
        call.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                DialogUtil.dismissProgress();
                ResultGetNotCheckList body = response.body();
                if (body != null) {
                    Log.i("qwe", new Gson().toJson(body));

                    if (!body.isIsError()) {
                        uploadedList = body.getData();
                        handler.sendEmptyMessage(1);
                    } else {
                        Log.i("TAG", "onResponse: " + body.getMessage());
                        DialogUtil.showBottomTip(getActivity(), body.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(getActivity(), "获取信息失败");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                DialogUtil.dismissProgress();
                Log.i("qwe", "onFailure: " + t.toString());
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    /**
     * Fetches page pageIndex with the same filters as loadList, but appends straight to records in
     * the callback instead of going through the handler. It shows no dialog, though it still calls
     * dismissProgress.
     */
    private void loadMore() {
        String key = mClearEditText.getText().toString();
        Call<ResultGetNotCheckList> call = CallManager.getAPI().GetCheckedListByUserID(PreferenceUtil.getString2("ID", getActivity()),
                key, townId, checkedOnly, "10", pageIndex);

        call.enqueue(new Callback<ResultGetNotCheckList>() {
            @Override
            public void onResponse(Call<ResultGetNotCheckList> call, Response<ResultGetNotCheckList> response) {
                DialogUtil.dismissProgress();
                ResultGetNotCheckList body = response.body();
                if (body != null) {
                    Log.i("qwe", new Gson().toJson(body));

                    if (!body.isIsError()) {
                        List<ResultGetNotCheckList.DataBean> list = body.getData();
                        // removeLocallyHandled filters list in place, so the size check below sees
                        // the page after local rows are removed.
                        records.addAll(removeLocallyHandled(list));
                        // State 2 is set after each page, then state 3 if the page came back
                        // empty, which stops the scroll listener from asking for more.
                        loadMoreWrapper.setLoadState(2);
                        if (list.size() == 0) {
                            loadMoreWrapper.setLoadState(3);
                        }
                    } else {
                        Log.i("TAG", "onResponse: " + body.getMessage());
                        DialogUtil.showBottomTip(getActivity(), body.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(getActivity(), "获取信息失败");
                }
            }

            @Override
            public void onFailure(Call<ResultGetNotCheckList> call, Throwable t) {
                DialogUtil.dismissProgress();
                Log.i("qwe", "onFailure: " + t.toString());
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    @NonNull
    private List<ResultGetNotCheckList.DataBean> removeLocallyHandled(List<ResultGetNotCheckList.DataBean> filterList) {
        // Rows in the local database decide which server rows to hide; an empty local table leaves
        // filterList untouched.
        List<SurveyInfo> surveyInfos = DBManager.getInstance(getActivity()).queryList();
        if (surveyInfos.size() > 0) {
            List<ResultGetNotCheckList.DataBean> removeList = new ArrayList<>();
            for (int i = 0; i < surveyInfos.size(); i++) {
                // Local rows saved under another user id are skipped, while rows with a null user
                // id still count.
                if (surveyInfos.get(i).getUserId() != null && !surveyInfos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", getActivity()))) {
                    continue;
                }

                // A server row is removed when its trimmed BILLCODE equals the local row's trimmed
                // bill code and the local type is 2. For example, local " B100 " of type 2 hides
                // server row "B100", but type 1 or null keeps it.
                for (int j = 0; j < filterList.size(); j++) {
                    if (filterList.get(j).getBILLCODE().trim().equals(surveyInfos.get(i).getBillCode().trim())
                            && surveyInfos.get(i).getType() != null && surveyInfos.get(i).getType() == 2) {
                        removeList.add(filterList.get(j));
                    }
                }
            }
            // Removes the matches from the passed list itself, which is also the list returned, so
            // the caller's list object changes.
            filterList.removeAll(removeList);
        }
        return filterList;
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {

                // Error code 0 marks a usable fix, and only then are the coordinates stored.
                if (amapLocation.getErrorCode() == 0) {

                    latitude = CoordinateUtils.convert(amapLocation.getLatitude());//获取纬度
                    longitude = CoordinateUtils.convert(amapLocation.getLongitude());//获取经度
                    // Stops updates after the first good fix, even though the client was
                    // configured for repeated updates every 3000 ms.
                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * Configures and starts locationClient, so it must run after onCreateView has created the
     * client and attached the listener.
     */
    private void startLocation() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        locationOption.setInterval(3000);
        //设置是否开启wifi扫描，如果设置为false时同时会停止主动刷新wifi，如果设置为true,wifi信息会几秒更新一次
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

}
