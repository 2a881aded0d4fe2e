/*
 * Shows a paged, searchable list of immunity records for the signed-in user's area. On create it
 * first requests an access token. When the server grants it, the token is saved to preferences and
 * onResume runs. From then on, refresh, search, load-more and every return to the screen end in
 * loadArchives, which builds a request from the spinner's search type, the search field and the
 * stored region values. Each returned page is appended to archivesList, which the adapter reads
 * directly. pageIndex tracks the page last asked for, and rollBackPage steps it back when a later
 * page fails.
 */
package com.drarivia.yz365.function.immunity;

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
import com.drarivia.yz365.bean.immunity.ImmunityArchivesInfo;
import com.drarivia.yz365.bean.immunity.KVforSearchComm;
import com.drarivia.yz365.bean.immunity.RequestComm;
import com.drarivia.yz365.bean.immunity.RequestImmunityArchivesList;
import com.drarivia.yz365.bean.immunity.RequestToken;
import com.drarivia.yz365.bean.immunity.ResultCommBase;
import com.drarivia.yz365.bean.immunity.ResultMyModelBean;
import com.drarivia.yz365.bean.immunity.ResultToken;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StringUtil;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.view.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImmunityArchivesListActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView toolbarTitle;
    @Bind(R.id.title_other)
    TextView toolbarRight;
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

    private ImmunityArchivesListAdapter adapter;
    private String token;
    /**
     * Set by the spinner: 0 searches by farm name, 1 by contact person and 2 by phone number. It
     * is only read by the next loadArchives, so changing the spinner alone does not reload
     * anything.
     */
    private short searchType = 0;
    /**
     * The last page requested, counted from 1. onLoadMore raises it before asking. Refresh, search
     * and onResume reset it to 1.
     */
    private short pageIndex = 1;
    /**
     * The adapter holds this same list object, so every clear or addAll here is followed by
     * notifyDataSetChanged to keep the rows in step.
     */
    private List<ImmunityArchivesInfo> archivesList = new ArrayList<>();
    /**
     * Holds the trimmed field text captured by the last loadArchives call, not the live contents
     * of the field.
     */
    private String searchKeyword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchToken();
    }

    @Override
    public void onResume() {
        super.onResume();
        archivesList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        smartReceiveRecord.a(true);
        // On the first resume the token request is still in flight and token is empty, so nothing
        // loads. handleToken calls onResume again once the token is set.
        if (StringUtil.isNotEmpty(token)) {
            loadArchives(pageIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smartReceiveRecord != null) {
            smartReceiveRecord.removeAllViews();
        }
        archivesList.clear();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_immunity_archives_list;
    }


    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(5, 15, 0, 0));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ImmunityArchivesListAdapter(archivesList, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        toolbarTitle.setText("免疫档案列表");
        toolbarRight.setText("新增");
    }


    @Override
    public void initData() {
        toolbarRight.setOnClickListener(view -> openAddArchives(view));
        spSearchTyp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectItem, long id) {
                // Only positions 0 to 2 are handled; any other position keeps the previous hint
                // and searchType.
                if (selectItem == 0) {
                    etSearchCode.setHint("输入场户名称");
                    searchType = 0;
                } else if (selectItem == 1) {
                    etSearchCode.setHint("输入联系人");
                    searchType = 1;
                } else if (selectItem == 2) {
                    etSearchCode.setHint("输入电话");
                    searchType = 2;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The casts to c and a_2 pick which overload of a receives each lambda, registering
        // onRefresh and onLoadMore as the layout's two callbacks.
        smartReceiveRecord.a((c) refreshLayout -> onRefresh(refreshLayout));
        smartReceiveRecord.a((a_2) refreshLayout -> onLoadMore(refreshLayout));
        tvSearchCode.setOnClickListener(view -> search(view));
    }

    private void openAddArchives(View view) {
        Intent intent = new Intent(this, AddImmunityArchivesActivity.class);
        startActivity(intent);
    }


    private void onRefresh(j refreshLayout) {
        archivesList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadArchives(pageIndex);
        smartReceiveRecord.a(true);
    }

    private void onLoadMore(j refreshLayout) {
        // The increment happens before the request, so pageIndex already names the page in flight.
        pageIndex++;
        loadArchives(pageIndex);
    }

    /**
     * Steps pageIndex back when the page that just failed is still the current one, so the next
     * load-more asks for it again.
     */
    private void rollBackPage(int failedPage) {
        // Example: load-more asks for page 3 and it fails while pageIndex is still 3, so pageIndex
        // drops to 2 and the next load-more asks for 3 again. If a refresh has reset pageIndex to
        // 1 in the meantime, 1 ≠ 3 and nothing changes. Page 1 is never stepped back, so pageIndex
        // stays at least 1.
        if (failedPage > 1 && pageIndex == failedPage) {
            pageIndex--;
        }
    }

    private void search(View view) {
        // The search goes ahead when either the last loaded keyword or the current text is
        // non-empty. Example: after a farm-name search, clearing the field and tapping search
        // still passes, and loadArchives then sends an empty keyword, returning the unfiltered
        // list.
        if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(etSearchCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "搜索条件不能为空");
        } else {
            KeyboardUtils.hideKeyboard(this);
            archivesList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            loadArchives(pageIndex);
            smartReceiveRecord.a(true);
        }
    }

    @OnClick(R.id.get_back_tv)
    public void back(View view) {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void processOnclick(View v) {

    }


    private void fetchToken() {
        showLoading("数据加载中....");
        RequestToken requestValue = new RequestToken();
        // Integer.valueOf throws NumberFormatException if the stored ID is not a decimal integer.
        requestValue.setSSOUserID(Integer.valueOf(PreferenceUtil.getString2("ID", this)));
        requestValue.setLoginName(PreferenceUtil.getString2("手机号码", this));
        requestValue.setUserName(PreferenceUtil.getString2("name", this));
        RequestToken.ApiUserModelBean api = new RequestToken.ApiUserModelBean();
        api.setAccountID(Integer.valueOf(PreferenceUtil.getString2("ID", this)));
        api.setClientType(25);
        api.setServerType(0);
        requestValue.setApiUserModel(api);
        CallManager.getForToken().getToken(requestValue)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    public void onNext(@NotNull Object result) {
                        handleToken((ResultToken) result);
                    }

                    public void onError(@NotNull Throwable throwable) {
                        ToastUtils.showToast(ImmunityArchivesListActivity.this, throwable.getMessage());
                        hideLoading();
                    }

                    public void onComplete() {
                        hideLoading();
                    }

                    public void handleToken(@NotNull ResultToken resultToken) {
                        // Only code 200 stores the token and shows the add button; any other code
                        // loads nothing. onComplete or onError hides the loading indicator either
                        // way.
                        if (resultToken.getCode() == 200) {
                            token = resultToken.getToken();
                            toolbarRight.setVisibility(View.VISIBLE);
                            // loadArchives reads the token from preferences under this key rather
                            // than from the field, so the token is saved here before onResume
                            // runs.
                            PreferenceUtil.putString("token", token, ImmunityArchivesListActivity.this);
                            // 获取令牌后重新加载列表
                            onResume();
                        }
                    }
                });
    }


    private void loadArchives(int pageIndex) {
        showLoading("数据加载中....");
        searchKeyword = etSearchCode.getText().toString().trim();
        KVforSearchComm kvforSearchComm = new KVforSearchComm();
        // Requests both status values the adapter renders, where 0 is pending review and 1 is
        // reviewed.
        kvforSearchComm.setStatus("0,1");
        kvforSearchComm.setTownIds(PreferenceUtil.getString2("OuResponsibleArea", this));
        // The farm-name argument gets the keyword only for type 0; types 1 and 2 put it in the
        // contact or phone field instead. Pages hold 10 rows.
        RequestImmunityArchivesList request = new RequestImmunityArchivesList(null, searchType == 0 ? searchKeyword : "", null, pageIndex, 10);
        if (searchType == 1) {
            request.setLinkMan(searchKeyword);
        } else if (searchType == 2) {
            request.setPhoneNumber(searchKeyword);
        }
        request.setProvinceId(Integer.valueOf(PreferenceUtil.getString2("ProvinceID", this)));
        request.setCityId(Integer.valueOf(PreferenceUtil.getString2("CityID", this)));
        request.setCountyId(Integer.valueOf(PreferenceUtil.getString2("CountyID", this)));
        request.setParams(kvforSearchComm);
        RequestComm requestComm = new RequestComm(request);
        CallManager.getAPIForImmunity().ImmunityArchivesList(
                PreferenceUtil.getString2("token", this),
                requestComm
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    public void onNext(@NotNull Object result) {
                        handleResult((ResultCommBase) result);
                    }

                    public void onError(@NotNull Throwable throwable) {
                        smartReceiveRecord.g();
                        smartReceiveRecord.h();
                        // The parameter pageIndex shadows the field, so this passes the page that
                        // was requested. rollBackPage compares it with the field's current value.
                        rollBackPage(pageIndex);
                        ToastUtils.showToast(ImmunityArchivesListActivity.this, throwable.getMessage());
                        hideLoading();
                    }

                    public void onComplete() {
                        hideLoading();
                    }

                    public void handleResult(@NotNull ResultCommBase<ResultMyModelBean<List<ImmunityArchivesInfo>>> result) {
                        smartReceiveRecord.g();
                        smartReceiveRecord.h();
                        if (result.isIsSuccess()) {
                            smartReceiveRecord.a(true);
                            // An empty page adds nothing and leaves pageIndex advanced, but the
                            // adapter is still notified.
                            if (!result.getMyJsonModel().getMyModel().isEmpty()) {
                                archivesList.addAll(result.getMyJsonModel().getMyModel());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure reported by the server is handled like a network error for
                            // paging. The page is stepped back, and the toast shows the server
                            // message, or a fixed message when that is empty.
                            rollBackPage(pageIndex);
                            ToastUtils.showToast(ImmunityArchivesListActivity.this, ValueUtil.isEmptyValue(result.getMessage()) ? "拉取免疫档案列表，没有返回值！" : result.getMessage());
                        }
                    }
                });
    }
}
