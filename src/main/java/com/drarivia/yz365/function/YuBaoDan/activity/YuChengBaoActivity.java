/*
 * Shows a paged list of insurance applications fetched with GetList, filtered by one search field
 * chosen in the spinner. Every onResume and every tap on search clear the list, reset page to 1
 * and call loadFirstPage. That method builds a fresh adapter and LoadMoreWrapper over the shared
 * items list and installs a scroll listener. Scrolling to the end advances page and calls
 * loadNextPage, which appends to the same list, rolls page back on any failure and marks the
 * wrapper finished when a page comes back empty. Pages are requested 10 items at a time.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.adapter.YuChengBaoAdapter;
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

public class YuChengBaoActivity extends BaseActivity {


    private TextView backView;
    private TextView titleView;
    private Spinner searchSpinner;
    private ClearEditText searchEdit;
    private TextView searchButton;
    private TextView hintView;
    private RecyclerView listView;
    private YuChengBaoAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Selects which filter the search text fills: 0 fills Insured (the default), 1 Contact, 2
     * CerNo, 3 FarmNo. Set by the spinner.
     */
    private int searchType;
    /**
     * The 1-based page last requested. It is advanced before each next-page load and moved back if
     * that load fails.
     */
    private int page = 1;
    private TextView rightTitleView;

    /**
     * The single list behind the adapter. It is cleared and refilled, never replaced, so an
     * adapter built on it sees later appends.
     */
    private List<ResultGetList.DataBean> items = new ArrayList<>();

    @Override
    protected void onResume() {
        // Reloads from page 1 whenever the screen comes to the front, including after returning
        // from FarmSelectActivity. Clearing first and notifying the old wrapper keeps stale rows
        // from being drawn while the request runs.
        super.onResume();
        items.clear();
        if(loadMoreWrapper!=null)
            loadMoreWrapper.notifyDataSetChanged();
        page=1;
        loadFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuchengbao;
    }

    @Override
    public void initView() {
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        rightTitleView = (TextView) findView(R.id.title_other);
        searchSpinner = (Spinner) findView(R.id.sp_search_YuChengBao);
        searchEdit = (ClearEditText) findView(R.id.et_search_YuChengBao);
        searchButton = (TextView) findView(R.id.tv_search_YuChengBao);
        hintView = (TextView) findView(R.id.tv_hint_YuChengBao);
        listView = (RecyclerView) findView(R.id.lv_search_YuChengBao);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(10, 10, 0, 0);
        listView.addItemDecoration(itemDecoration);

    }

    @Override
    public void initListener() {
        titleView.setText("投保单列表");
        // OuType is stored as a string and parsed here, and Integer.parseInt throws if it is not a
        // whole number. A value above 10 reveals the right title button that opens
        // FarmSelectActivity.
        int ouType = Integer.parseInt(PreferenceUtil.getString2("OuType", this));
        if(ouType>10){
            rightTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the current page and rebuilds the adapter chain on success. The four filter strings
     * start empty and only the one matching searchType gets the search text. For example,
     * searchType 2 with text "3301" sends CerNo="3301" and "" for the rest.
     */
    private void loadFirstPage() {
        Call<ResultGetList> call = null;
        String Contact = "";
        String Insured = "";
        String CerNo = "";
        String FarmNo = "";

        if (searchType == 3)
            FarmNo = searchEdit.getText().toString();
        else if (searchType == 2)
            CerNo = searchEdit.getText().toString();
        else if (searchType == 1)
            Contact = searchEdit.getText().toString();
        else Insured = searchEdit.getText().toString();
        // Arguments in order: the "时间" preference value, the user ID, the region flag (false if
        // never stored), then Insured, Contact, FarmNo, CerNo, page size 10 and the page number.
        call = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), PreferenceUtil.getBoolean2(this, "IsSowRegion", false), Insured, Contact, FarmNo, CerNo, 10, page);
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList response1 = response.body();
                if (response1 == null) {
                    DialogUtil.showBottomTip(YuChengBaoActivity.this, "请检查网络");
                    return;
                }
                if (!response1.isIsError()) {

                    // Items are appended rather than assigned because the caller has already
                    // cleared the list. A new adapter and wrapper replace the old ones on each
                    // first-page load.
                    items.addAll(response1.getData());
                    adapter= new YuChengBaoAdapter(YuChengBaoActivity.this, items);
                    loadMoreWrapper = new LoadMoreWrapper(adapter);

                    listView.setAdapter(loadMoreWrapper);

                    // Old scroll listeners are removed first. Otherwise each reload would add
                    // another listener, and one scroll could start several next-page loads.
                    listView.clearOnScrollListeners();
                    //监听上拉加载更多 (1: 加载中, 2: 加载完成, 3: 已到底)
                    if (loadMoreWrapper.loadState != 1)
                        listView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                            @Override
                            public void onLoadMore() {
                                // State 3 means the end was reached, so further scrolls do
                                // nothing. With an empty list there is nothing to page after, so
                                // it is marked ended straight away.
                                if (loadMoreWrapper.loadState != 3) {
                                    loadMoreWrapper.setLoadState(1);
                                    if (items.size() == 0) {
                                        loadMoreWrapper.setLoadState(3);
                                    } else {
                                        // Page is advanced before the request, and loadNextPage
                                        // undoes this on failure so the same page is retried on
                                        // the next scroll.
                                        page++;
                                        loadNextPage();
                                    }
                                }
                            }
                        });

                    // The hint appears only when a non-empty search returns nothing. An empty list
                    // with no search text keeps it hidden.
                    if (items.size() > 0) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length() > 0)
                            hintView.setVisibility(View.VISIBLE);
                        else
                            hintView.setVisibility(View.GONE);
                    }
                } else {
                    Log.i("TAG", "onResponse: " + response1.getMessage());

                    DialogUtil.showBottomTip(YuChengBaoActivity.this, response1.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(YuChengBaoActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Fetches the next page with the current filter and appends it to items. Every outcome returns
     * the wrapper to state 2 so loading can run again, except an empty page, which sets state 3
     * and stops paging.
     */
    private void loadNextPage() {
        Call<ResultGetList> call = null;
        String Contact = "";
        String Insured = "";
        String CerNo = "";
        String FarmNo = "";
        if (searchType == 3)
            FarmNo = searchEdit.getText().toString();
        else if (searchType == 2)
            CerNo = searchEdit.getText().toString();
        else if (searchType == 1)
            Contact = searchEdit.getText().toString();
        else Insured = searchEdit.getText().toString();
        call = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this), PreferenceUtil.getBoolean2(this, "IsSowRegion", false), Insured, Contact, FarmNo, CerNo, 10, page);
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList response1 = response.body();
                if (response1 == null) {
                    // Rolling page back makes the next scroll ask for the page that failed rather
                    // than skip it.
                    page--;
                    loadMoreWrapper.setLoadState(2);
                    DialogUtil.showBottomTip(YuChengBaoActivity.this, "请检查网络");
                    return;
                }
                if (!response1.isIsError()) {

                    items.addAll(response1.getData());
                    loadMoreWrapper.setLoadState(2);
                    // An empty page is the only end signal. With 10 per page, a full last page
                    // still costs one more empty request before the end is shown.
                    if (response1.getData().size() == 0) {
                        loadMoreWrapper.setLoadState(3);
                    }
                    if (items.size() > 0) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length() > 0)
                            hintView.setVisibility(View.VISIBLE);
                        else
                            hintView.setVisibility(View.GONE);
                    }

                } else {
                    page--;
                    loadMoreWrapper.setLoadState(2);
                    Log.i("TAG", "onResponse: " + response1.getMessage());

                    DialogUtil.showBottomTip(YuChengBaoActivity.this, response1.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                page--;
                loadMoreWrapper.setLoadState(2);
                DialogUtil.showBottomTip(YuChengBaoActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(searchButton);
        setOnClick(rightTitleView);
        // Only records the filter type and changes the hint; the list is not reloaded until search
        // is tapped or the screen resumes. Any position beyond 2 falls to the FarmNo filter.
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//被保险人
                    searchEdit.setHint("请输入被保险人");
                    searchType = 0;
                } else if (position == 1) {//负责人
                    searchEdit.setHint("请输入负责人");
                    searchType = 1;
                } else if (position == 2) {//证件号
                    searchEdit.setHint("请输入证件号");
                    searchType = 2;
                } else {//养殖户
                    searchEdit.setHint("请输入养殖户");
                    searchType = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_search_YuChengBao:
                // Same reset as onResume: clear the list, refresh the old wrapper, and start again
                // from page 1 with the current spinner choice and text.
                items.clear();
                if(loadMoreWrapper!=null)
                    loadMoreWrapper.notifyDataSetChanged();
                page=1;
                loadFirstPage();
                break;
            case R.id.title_other:
                startActivity(new Intent(YuChengBaoActivity.this, FarmSelectActivity.class));
                break;
        }
    }
}
