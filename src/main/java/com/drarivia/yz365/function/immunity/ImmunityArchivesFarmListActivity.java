/*
 * Shows a paged, searchable list of farm records and returns the one the user taps to the calling
 * activity. Every load goes through loadFarmList. It builds a request from the search box text,
 * the chosen search type and region values saved in preferences, sends it on an IO thread, and
 * appends the results to farmList on the main thread. The adapter holds this same farmList object,
 * so a clear or addAll followed by notifyDataSetChanged is what the screen shows. Resume,
 * pull-to-refresh and search restart at page 1, while load-more moves to the next page.
 */
package com.drarivia.yz365.function.immunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.ImmunityFarmInfo;
import com.drarivia.yz365.bean.immunity.KVforSearchComm;
import com.drarivia.yz365.bean.immunity.RequestComm;
import com.drarivia.yz365.bean.immunity.RequestImmunityArchivesFarmList;
import com.drarivia.yz365.bean.immunity.ResultCommBase;
import com.drarivia.yz365.bean.immunity.ResultMyModelBean;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.view.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImmunityArchivesFarmListActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView toolbarTitle;
    @Bind(R.id.sp_search_typ)
    Spinner spSearchTyp;
    @Bind(R.id.et_search_code)
    ClearEditText etSearchCode;
    @Bind(R.id.tv_search_code)
    TextView tvSearchCode;
    @Bind(R.id.rv_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout smartReceiveRecord;

    private ImmunityArchivesFarmListAdapter adapter;
    /**
     * Set by the spinner: 0 searches by farm name, 1 by contact person and 2 by phone number. The
     * adapter also uses it to pick which column to highlight.
     */
    private short searchType = 0;
    /**
     * One-based number of the most recently requested page; each page holds 10 records.
     */
    private short pageIndex = 1;
    private List<ImmunityFarmInfo> farmList = new ArrayList<>();

    private String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen rebuilds the list from page 1. This needs the adapter that
        // initView creates to exist already.
        farmList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        smartReceiveRecord.a(true);
        loadFarmList(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smartReceiveRecord != null) smartReceiveRecord.removeAllViews();
        farmList.clear();
    }

    @OnClick(R.id.get_back_tv)
    public void back(View v) {
        KeyboardUtils.hideKeyboard(ImmunityArchivesFarmListActivity.this);
        finish();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(5, 15, 0, 0));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ImmunityArchivesFarmListAdapter(farmList, ImmunityArchivesFarmListActivity.this, etSearchCode.getText().toString().trim(), searchType);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        toolbarTitle.setText("选择养殖场户");
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initData() {
        spSearchTyp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0–2 leave searchType unchanged. Changing the type only updates
                // the hint and takes effect on the next load, not immediately.
                if (position == 0) {
                    etSearchCode.setHint("输入场户名称");
                    searchType = 0;
                } else if (position == 1) {
                    etSearchCode.setHint("输入联系人");
                    searchType = 1;
                } else if (position == 2) {
                    etSearchCode.setHint("输入电话");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        smartReceiveRecord.a((c) this::onRefresh);
        smartReceiveRecord.a((a_2) this::onLoadMore);
        tvSearchCode.setOnClickListener(this::onSearchClick);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes farmList, the same list the adapter draws.
                Intent intent = new Intent();
                // Hands the tapped farm back under the extra key "chekfarm" with RESULT_OK, then
                // closes the screen.
                intent.putExtra("chekfarm", farmList.get(position));
                ImmunityArchivesFarmListActivity.this.setResult(Activity.RESULT_OK, intent);
                ImmunityArchivesFarmListActivity.this.finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void onRefresh(j refreshLayout) {
        farmList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadFarmList(pageIndex);
        smartReceiveRecord.a(true);
    }

    /**
     * The page number is raised before the request. If that page fails, loadFarmList lowers it
     * again, so the next load-more asks for the same page.
     */
    private void onLoadMore(j refreshLayout) {
        pageIndex += 1;
        loadFarmList(pageIndex);
    }

    private void onSearchClick(View view) {
        // Refuses only when both the last request's text and the current box text are empty.
        // Otherwise it restarts from page 1 with whatever the box now holds.
        if (TextUtils.isEmpty(searchText) && TextUtils.isEmpty(etSearchCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "搜索条件不能为空");
        } else {
            KeyboardUtils.hideKeyboard(ImmunityArchivesFarmListActivity.this);
            farmList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            loadFarmList(pageIndex);
            smartReceiveRecord.a(true);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_immunity_archives_list;
    }

    private void loadFarmList(int pageindex) {
        showLoading("数据加载中....");
        // Because the box is read on every load, load-more pages use its current text, even if it
        // was edited without tapping search.
        searchText = etSearchCode.getText().toString().trim();
        // The farm name goes into the constructor only for type 0; other types pass an empty name
        // and set the contact or phone below. Example: type 2 with text 138 sends an empty name,
        // phone 138 and size 10.
        RequestImmunityArchivesFarmList farmListInfo = new RequestImmunityArchivesFarmList(searchType == 0 ? searchText : "", pageindex, 10);
        if (searchType == 1) {
            farmListInfo.setLinkMan(searchText);
        } else if (searchType == 2) {
            farmListInfo.setPhoneNum(searchText);
        }
        // Integer.valueOf throws NumberFormatException if a stored region id is null or not a
        // decimal integer, so no request is sent in that case.
        farmListInfo.setRegisteredProvinceId(Integer.valueOf(PreferenceUtil.getString2("ProvinceID", ImmunityArchivesFarmListActivity.this)));
        farmListInfo.setRegisteredCityId(Integer.valueOf(PreferenceUtil.getString2("CityID", ImmunityArchivesFarmListActivity.this)));
        farmListInfo.setRegisteredCountyId(Integer.valueOf(PreferenceUtil.getString2("CountyID", ImmunityArchivesFarmListActivity.this)));
        KVforSearchComm kVforSearchComm = new KVforSearchComm();
        kVforSearchComm.setTownIds(PreferenceUtil.getString2("OuResponsibleArea", ImmunityArchivesFarmListActivity.this));
        farmListInfo.setParams(kVforSearchComm);
        // The token and wrapped request go to the API on an IO thread. The observer runs on the
        // main thread, so it can touch views and farmList directly.
        CallManager.getAPIForImmunity().ImmunityFarmList(PreferenceUtil.getString2("token", ImmunityArchivesFarmListActivity.this), new RequestComm(farmListInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull Object o) {
                onResult((ResultCommBase<ResultMyModelBean<List<ImmunityFarmInfo>>>) o);
            }


            public void onResult(@NotNull ResultCommBase<ResultMyModelBean<List<ImmunityFarmInfo>>> resultCommBase) {
                smartReceiveRecord.g();
                smartReceiveRecord.h();
                if (resultCommBase.isIsSuccess()) {
                    smartReceiveRecord.a(true);
                    // An empty page adds nothing and leaves the list as it was, but the adapter
                    // still receives the current keyword and type for highlighting.
                    if (!resultCommBase.getMyJsonModel().getMyModel().isEmpty()
                            ) {
                        farmList.addAll(resultCommBase.getMyJsonModel().getMyModel());
                    }
                    adapter.setKeyword(etSearchCode.getText().toString().trim());
                    adapter.setSearchType(searchType);
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back only a failed later page that is still the current one. If page 3
                    // fails while pageIndex is 3, pageIndex becomes 2 and the next load-more
                    // retries 3. If a refresh has since reset pageIndex to 1, nothing changes.
                    if (pageindex > 1 && pageIndex == pageindex) pageIndex--;
                    ToastUtils.showToast(ImmunityArchivesFarmListActivity.this, ValueUtil.isEmptyValue(resultCommBase.getMessage()) ? "拉取养殖场户列表，没有返回值！" : resultCommBase.getMessage());
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                smartReceiveRecord.g();
                smartReceiveRecord.h();
                if (pageindex > 1 && pageIndex == pageindex) pageIndex--;
                ToastUtils.showToast(ImmunityArchivesFarmListActivity.this, e.getMessage());
                // A stream ends with either onError or onComplete, so hideLoading runs once on
                // each path.
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

}
