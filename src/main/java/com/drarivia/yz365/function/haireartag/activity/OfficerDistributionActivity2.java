/*
 * Shows a paged, searchable list of records from the GetList call. A spinner picks one of four
 * fields to search by. loadData reads the search text into that field and requests one page of 20
 * rows. On success it stores the page in newDataList and posts message 0. The handler merges that
 * page into dataList, which the adapter shows. loadMode and page are shared state: onResume,
 * pull-to-refresh, load-more and the search button each set them before calling loadData. onResume
 * uses the adapter, so initView must have run before it.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.FarmSelectActivity;
import com.drarivia.yz365.function.haireartag.adapter.DistributionAdapter2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：验标员投保单列表
 */

public class OfficerDistributionActivity2 extends BaseActivity {
    private TextView backTv, titleTv, rightTv;
    private Spinner searchSpinner;
    private ClearEditText searchEt;
    private TextView searchTv;
    private TextView hintTv;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private Context context;
    /**
     * Until the spinner reports a selection this stays 0, so the first search uses the first
     * field.
     */
    private int searchType;// 0被保险人；1负责人；2证件号；3养殖户
    private DistributionAdapter2 adapter;
    /**
     * "init" makes the next result replace the list. Any other value, such as "more", appends to
     * it.
     */
    private String loadMode = "init";
    /**
     * Pages are counted from 1. Load-more increments the page and every other reload resets it to
     * 1.
     */
    private int page = 1;

    private List<ResultGetList.DataBean> dataList = new ArrayList<>();
    /**
     * Holds only the most recent response page. Each success replaces it, and the handler copies
     * it into dataList.
     */
    private List<ResultGetList.DataBean> newDataList = new ArrayList<>();
    /**
     * This no-argument Handler is created with the activity, so message 0 runs on the main thread,
     * where the adapter may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // In init mode old rows are cleared here, when the new page arrives, not when
                    // the request is sent.
                    if (loadMode.equals("init"))
                        dataList.clear();
                    dataList.addAll(newDataList);
                    adapter.notifyDataSetChanged();
                    // The hint shows only for an empty list while search text is present. An empty
                    // list with no search text keeps the hint hidden.
                    if (dataList.size() > 0) {
                        hintTv.setVisibility(View.GONE);
                    } else {
                        if (searchEt.getText().toString().length() > 0) {
                            hintTv.setVisibility(View.VISIBLE);
                        } else {
                            hintTv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground clears the visible rows at once and reloads from page 1.
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadMode = "init";
        page = 1;
        loadData();
    }

    @Override
    public void initView() {
        context = this;
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        rightTv = (TextView) findView(R.id.title_other);
        searchSpinner = (Spinner) findView(R.id.sp_search_distribution);
        searchEt = (ClearEditText) findView(R.id.et_search_distribution);
        searchTv = (TextView) findView(R.id.tv_search_distribution);
        hintTv = (TextView) findView(R.id.tv_hint_distribution);
        recyclerView = (RecyclerView) findView(R.id.lv_search_distribution);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_fpeb);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
        adapter = new DistributionAdapter2(context, dataList);
        recyclerView.setAdapter(adapter);
        setRefreshListener();
    }

    private void setRefreshListener() {
        // Pull-to-refresh restarts the list in init mode at page 1.
        refreshLayout.a(new c() {
            @Override
            public void onRefresh(j refreshLayout) {
                loadMode = "init";
                page = 1;
                loadData();
                refreshLayout.m();
            }
        });
        refreshLayout.a(new a_2() {
            @Override
            public void onLoadMore(j refreshLayout) {
                // Load-more moves to the next page before requesting it. For example, after pages
                // 1 and 2 it asks for page 3 and appends up to 20 rows.
                loadMode = "more";
                page++;
                loadData();
                refreshLayout.g(2000);
            }
        });
    }

    @Override
    public void initListener() {
        titleTv.setText("投保单列表");
        // The stored "OuType" value is parsed as an integer, and parseInt throws if it is not a
        // decimal number. Above 10, the title's right button appears, and it opens
        // FarmSelectActivity.
        if (Integer.parseInt(PreferenceUtil.getString2("OuType", this)) > 10) {
            rightTv.setVisibility(View.VISIBLE);
        }

    }

    private void loadData() {
        // Exactly one of the four search arguments gets the text and the rest stay empty strings.
        // For example, searchType 2 with text "123" sends certNo "123" and three empty fields.
        String searchName = "";
        String peopleName = "";
        String loginName = "";
        String certNo = "";
        if (searchType == 3) {
            searchName = searchEt.getText().toString();
        } else if (searchType == 2) {
            certNo = searchEt.getText().toString();
        } else if (searchType == 1) {
            loginName = searchEt.getText().toString();
        } else {
            peopleName = searchEt.getText().toString();
        }

        // Besides the search fields, the request sends the stored "时间" and "ID" strings, the
        // IsSowRegion flag (default false), a page size of 20 and the current page.
        Call<ResultGetList> getList = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), PreferenceUtil.getBoolean2(this, "IsSowRegion", false), peopleName, loginName, searchName, certNo, 20, page);
        getList.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList result = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response. In that case the
                // status message is shown and the list is left as it was.
                if (result == null) {
                    DialogUtil.showBottomTip(OfficerDistributionActivity2.this, response.message());
                    return;
                }
                // Only a response without the error flag reaches the list. Otherwise its message
                // is logged and shown as a tip.
                if (!result.isIsError()) {
                    newDataList = result.getData();
                    handler.sendEmptyMessage(0);
                } else {
                    Log.i("TAG", "onResponse: " + result.getMessage());
                    DialogUtil.showBottomTip(OfficerDistributionActivity2.this, result.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                // A network failure shows a tip and leaves the list and page unchanged.
                DialogUtil.showBottomTip(OfficerDistributionActivity2.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        setOnClick(backTv);
        setOnClick(searchTv);
        setOnClick(rightTv);

        // Positions 0 to 2 map to their own search type and any later position maps to 3. A
        // selection only changes the hint and the type; it does not reload.
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    searchEt.setHint("请输入被保险人");
                    searchType = 0;
                } else if (position == 1) {
                    searchEt.setHint("请输入负责人");
                    searchType = 1;
                } else if (position == 2) {
                    searchEt.setHint("请输入证件号");
                    searchType = 2;
                } else {
                    searchEt.setHint("请输入养殖户");
                    searchType = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_officer_distribution;
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_search_distribution:
                // Search starts a fresh result set from page 1 using the current spinner type and
                // text.
                loadMode = "init";
                page = 1;
                loadData();
                break;
            case R.id.title_other:
                startActivity(new Intent(this, FarmSelectActivity.class));
                break;
        }
    }
}
