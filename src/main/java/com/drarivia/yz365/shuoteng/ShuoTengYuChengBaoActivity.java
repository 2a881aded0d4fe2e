/*
 * Shows a server-fetched, paged list of records filtered by a single search text, with a spinner
 * choosing which request field that text fills. onResume and the search button both clear rowList,
 * reset pageIndex to 1 and call fetchList. fetchList loads the first page and builds a new adapter
 * and LoadMoreWrapper around rowList. It also installs a scroll listener that increments pageIndex
 * and calls fetchNextPage when the list end is reached. fetchNextPage appends further pages to the
 * same rowList and sets the wrapper's load state. Its failure paths decrement pageIndex again so
 * the next scroll retries that page.
 */
package com.drarivia.yz365.shuoteng;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultShuoTengClassList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.piccpolicynew.PiccFarmSelectActivity;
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

public class ShuoTengYuChengBaoActivity extends BaseActivity {
    private Spinner searchSpinner;
    private ClearEditText searchEdit;
    private TextView searchButton;
    private RecyclerView listView;
    /**
     * Spinner position (0 to 3) set in initData; fetchList and fetchNextPage use it to pick which
     * of the four request filters receives the search text, and any other value sends all four
     * empty.
     */
    private int searchType;
    private ShuoTengYuChengBaoAdapter adapter;
    /**
     * The same list instance is handed to each ShuoTengYuChengBaoAdapter, so clear() and addAll()
     * here change what the adapter shows once it is notified.
     */
    private List<ResultShuoTengClassList.DataBean.RowsBean> rowList = new ArrayList<>();
    private TextView hintText;
    /**
     * One-based page number sent with every request; it is incremented before fetchNextPage and
     * decremented whenever that page fails, so it always names the last page actually appended.
     */
    private int pageIndex = 1;
    private LoadMoreWrapper loadMoreWrapper;
    private TextView titleText;
    private TextView backView;
    private TextView rightTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shuoteng_yuchengbao;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //再次进入页面刷新数据
        rowList.clear();
        pageIndex = 1;
        if (loadMoreWrapper != null){
            loadMoreWrapper.notifyDataSetChanged();
        }
        fetchList();
    }

    @Override
    public void initView() {
        backView = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        rightTitleView = (TextView) findView(R.id.title_other);
        searchSpinner = (Spinner) findView(R.id.sp_search_YuChengBao);
        searchEdit = (ClearEditText) findView(R.id.et_search_YuChengBao);
        searchButton = (TextView) findView(R.id.tv_search_YuChengBao);
        hintText = (TextView) findView(R.id.tv_hint_YuChengBao);
        listView = (RecyclerView) findView(R.id.lv_search_YuChengBao);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(10,10,0,0));
    }

    @Override
    public void initListener() {
        titleText.setText("兽药投保单列表");
        // The stored OuType must parse as an integer; values above 10 reveal the right title
        // button, which processOnclick turns into a farm-selection launch.
        if (Integer.parseInt(PreferenceUtil.getString2("OuType",this)) > 10) {
            rightTitleView.setVisibility(View.VISIBLE);
        }
    }

    // 查询生成的所有数据
    private void fetchList(){
        DialogUtil.showLoading(this);
        String suchdeathType = "";
        String applyname ="";
        String insurednum = "";
        String linkman = "";
        // Exactly one filter receives the text: for example searchType 1 sends the text as
        // insurednum and leaves suchdeathType, applyname and linkman empty.
        if (searchType == 0) {
            suchdeathType = searchEdit.getText().toString();
        } else if (searchType == 1) {
            insurednum = searchEdit.getText().toString();
        } else if (searchType == 2) {
            applyname = searchEdit.getText().toString();
        } else if (searchType == 3) {
            linkman = searchEdit.getText().toString();
        }
        String IsDownload = "1";
        // Each request asks the server for pageSize rows of page pageIndex.
        final int pageSize = 10;
        // enqueue is asynchronous; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks may touch views directly.
        CallManager.getAPI().GetShuoTengList(applyname,PreferenceUtil.getString2("OuType",this),PreferenceUtil.getString2("CountyID",this), linkman, suchdeathType,insurednum,IsDownload,pageSize,pageIndex).enqueue(new Callback<ResultShuoTengClassList>() {
            @Override
            public void onResponse(Call<ResultShuoTengClassList> call, Response<ResultShuoTengClassList> response) {
                DialogUtil.dismissProgress();
                ResultShuoTengClassList result = response.body();
                // Retrofit gives a null body for non-success HTTP responses or an empty payload;
                // the list is left as it was.
                if (result == null) {
                    Toast.makeText(ShuoTengYuChengBaoActivity.this, "未获取到对应数据！", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (!result.isIsError()) {
                    rowList.addAll(result.getData().getRows());
                    // A fresh adapter and wrapper are built on every first-page load, so the
                    // RecyclerView is rebuilt around the current rowList rather than reusing older
                    // wrappers.
                    adapter = new ShuoTengYuChengBaoAdapter(ShuoTengYuChengBaoActivity.this, rowList);
                    loadMoreWrapper = new LoadMoreWrapper(adapter);
                    listView.setAdapter(loadMoreWrapper);

                    // Listeners from earlier fetchList calls are removed first; otherwise each
                    // would fire its own onLoadMore and request extra pages.
                    listView.clearOnScrollListeners();
                    if (loadMoreWrapper.loadState != loadMoreWrapper.LOADING){
                        //设置上拉加载更多
                        listView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                            @Override
                            public void onLoadMore() {
                                // Once a page has come back empty the state is LOADING_END and
                                // scrolling stops requesting. This holds until the next fetchList
                                // replaces the wrapper.
                                if (loadMoreWrapper.loadState == loadMoreWrapper.LOADING_END){
                                    return;
                                } else {
                                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                                }

                                // With no rows on the first page there is nothing to page past, so
                                // the end state is set instead of requesting page 2.
                                if (rowList.size() == 0){
                                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                                } else {
                                    // Incremented before the call so fetchNextPage sends the next
                                    // page number, for example 1 becomes 2.
                                    pageIndex ++;
                                    fetchNextPage();
                                }
                            }
                        });
                    }

                    // The hint appears only when a non-empty search produced no rows; an empty
                    // list with an empty search box keeps it hidden.
                    if (rowList.size() > 0) {
                        hintText.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length() > 0) {
                            hintText.setVisibility(View.VISIBLE);
                        } else
                            hintText.setVisibility(View.GONE);
                    }
                } else {
                    // Server-reported error: the message is shown and rowList and pageIndex stay
                    // unchanged.
                    Log.i("TAG", "onResponse: "+result.getMessage());
                    DialogUtil.showBottomTip(ShuoTengYuChengBaoActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultShuoTengClassList> call, Throwable t) {
                DialogUtil.dismissProgress();
                // Network or parsing failure: the throwable's text is shown and the list is left
                // empty after the earlier reset.
                DialogUtil.showBottomTip(ShuoTengYuChengBaoActivity.this, t.toString());
            }
        });
    }

    // 加载下一页数据
    private void fetchNextPage() {
        DialogUtil.showLoading(this);
        String suchdeathType = "";
        String applyname ="";
        String insurednum = "";
        String linkman = "";
        if (searchType == 0) {
            suchdeathType = searchEdit.getText().toString();
        } else if (searchType == 1) {
            insurednum = searchEdit.getText().toString();
        } else if (searchType == 2) {
            applyname = searchEdit.getText().toString();
        } else if (searchType == 3) {
            linkman = searchEdit.getText().toString();
        }
        String IsDownload = "1";
        final int pageSize = 10;
        CallManager.getAPI().GetShuoTengList(applyname,PreferenceUtil.getString2("OuType",this),PreferenceUtil.getString2("CountyID",this), linkman, suchdeathType,insurednum,IsDownload,pageSize,pageIndex).enqueue(new Callback<ResultShuoTengClassList>() {
            @Override
            public void onResponse(Call<ResultShuoTengClassList> call, Response<ResultShuoTengClassList> response) {
                DialogUtil.dismissProgress();
                ResultShuoTengClassList result = response.body();
                if (result == null) {
                    // Rolling back the page number and reopening the state lets the next scroll
                    // retry the same page. For example, page 3 fails, pageIndex returns to 2 and
                    // the next onLoadMore asks for 3 again.
                    pageIndex--;
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    Toast.makeText(ShuoTengYuChengBaoActivity.this, "未获取到对应数据！", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (!result.isIsError()) {
                    rowList.addAll(result.getData().getRows());
                    // The state is set to complete first and then overridden to end when the page
                    // had no rows. For example, page 4 returning zero rows stops all further
                    // loads.
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    if (result.getData().getRows().size() == 0){
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                    }

                    if (rowList.size() > 0) {
                        hintText.setVisibility(View.GONE);
                    } else {
                        if (searchEdit.getText().toString().length() > 0) {
                            hintText.setVisibility(View.VISIBLE);
                        } else
                            hintText.setVisibility(View.GONE);
                    }
                } else {
                    // Same rollback as a null body, so an error does not skip a page.
                    pageIndex--;
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    Log.i("TAG", "onResponse: "+result.getMessage());
                    DialogUtil.showBottomTip(ShuoTengYuChengBaoActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultShuoTengClassList> call, Throwable t) {
                DialogUtil.dismissProgress();
                // A transport failure also rolls back the page so the next scroll retries it.
                pageIndex--;
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                DialogUtil.showBottomTip(ShuoTengYuChengBaoActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(searchButton);
        setOnClick(rightTitleView);
        // The selected position is stored as searchType and the hint text is updated for positions
        // 0 to 3; the next search reads searchType.
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    searchEdit.setHint("请输入养殖场户名");
                } else if (position == 1) {
                    searchEdit.setHint("请输入负责人");
                } else if (position == 2) {
                    searchEdit.setHint("请输入保单号");
                } else if (position == 3){
                    searchEdit.setHint("请输入保单名称");
                }
                searchType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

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
                // Same reset as onResume, so a new search starts from page 1 with an empty list
                // instead of appending to the old results.
                rowList.clear();
                pageIndex = 1;
                if (loadMoreWrapper != null){
                    loadMoreWrapper.notifyDataSetChanged();
                }
                fetchList();
                break;
            case R.id.title_other:
                // Both boolean extras are passed to PiccFarmSelectActivity.
                Intent intent = new Intent(this, PiccFarmSelectActivity.class);
                intent.putExtra("single", true);
                intent.putExtra("shuoteng", true);
                startActivity(intent);
                break;
                default:break;
        }
    }
}
