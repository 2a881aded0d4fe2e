/*
 * Shows a paged, searchable list of insurance application records fetched ten at a time through
 * the GetList call from CallManager. onResume and the search button both empty dataList, reset
 * page to 1 and call loadData. On each first-page response, loadData builds a new adapter and
 * wrapper and installs a scroll listener that raises page and calls loadMoreData. loadMoreData
 * appends to the same dataList the adapter reads, and it rolls page back when a request fails. The
 * spinner only records searchType and changes the input hint, so a new type takes effect on the
 * next query.
 */
package com.drarivia.yz365.piccpolicynew;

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
import com.drarivia.yz365.API.resultBean.ResultGetList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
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

public class PiccYuChengBaoActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private Spinner searchTypeSpinner;
    private ClearEditText searchEditText;
    private TextView searchButton;

    private RecyclerView recyclerView;
    private PiccYuChengBaoAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Spinner position last reported. It picks which keyword argument of GetList receives the
     * search text, and it stays 0 until the spinner reports a selection.
     */
    private int searchType;
    /**
     * Passed to PiccYuChengBaoAdapter by reference, so appending here changes what the adapter
     * counts and binds. It is only cleared on resume or on a new search.
     */
    private List<ResultGetList.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page sent to GetList. The scroll listener raises it before loadMoreData, and
     * loadMoreData lowers it again when the request fails, so the next scroll asks for the same
     * page.
     */
    private int page = 1;//当前页码
    /**
     * Visible only when a search with non-empty text returns no rows.
     */
    private TextView hintView;

    /**
     * Every return to this screen restarts from page 1 with an empty list, so rows from an earlier
     * visit are never kept. The wrapper is null until the first successful response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //   将集合的数据清空
        dataList.clear();
        //   装饰者也刷新
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
        //   重置当前页数
        page = 1;
        //   重新请求数据源
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_yuchengbao;
    }

    @Override
    public void initView(){
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        rightView = (TextView) findView(R.id.title_other);
        searchTypeSpinner = (Spinner) findView(R.id.sp_search_YuChengBao);
        searchEditText = (ClearEditText) findView(R.id.et_search_YuChengBao);
        searchButton = (TextView) findView(R.id.tv_search_YuChengBao);
        hintView = (TextView) findView(R.id.tv_hint_YuChengBao);
        recyclerView = (RecyclerView) findView(R.id.lv_search_YuChengBao);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation( LinearLayoutManager.VERTICAL );
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
    }

    @Override
    public void initListener() {
        titleView.setText( "投保单列表" );
        // OuType must be stored as a decimal integer string, because parseInt throws otherwise.
        // Values above 10 reveal the right-hand title button, which opens
        // PiccYuChengBaoAddTypeActivity. The adapter applies the same threshold to its buttons.
        if (Integer.parseInt(PreferenceUtil.getString2("OuType", this)) > 10) {
            rightView.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // Only one slot gets the search text, chosen by searchType, and the rest stay empty.
        // Positions 2 and 3 cross over: 2 fills str3 and 3 fills str2. Position 4 shares the first
        // keyword argument with position 0 through the ternary below. Example: searchType 3 puts
        // the text in str2, which is the sixth GetList argument.
        String str = "", str1 = "", str2 = "", str3 = "", str4 = "";

        if (this.searchType == 0) {
            str = searchEditText.getText().toString();
        } else if (this.searchType == 1) {
            str1 = searchEditText.getText().toString();
        } else if (this.searchType == 2) {
            str3 = searchEditText.getText().toString();
        } else if (this.searchType == 3) {
            str2 = searchEditText.getText().toString();
        } else if (this.searchType == 4) {
            str4 = searchEditText.getText().toString();
        }
        // The arguments are the stored preferences under 时间 and ID, the IsSowRegion flag (false if
        // unset), the keyword, str1, str2, str3, a page size of 10 and the current page.
        Call<ResultGetList> resultSearch = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("ID", this),
                PreferenceUtil.getBoolean2(this, "IsSowRegion", false), (this.searchType == 4) ? str4 : str,
                str1, str2, str3, 10, page);

        // The loading dialog is dismissed on both the response path and the failure path.
        DialogUtil.showLoading(this);
        resultSearch.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList resultSearch = response.body();
                // Retrofit gives a null body for a non-2xx response. Here that only shows a toast,
                // and the list stays as it was.
                if (resultSearch == null) {
                    Toast.makeText(PiccYuChengBaoActivity.this, "未获取到对应数据！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!resultSearch.isIsError()) {
                    dataList.addAll(resultSearch.getData());
                    // A fresh adapter and wrapper are built on each first-page response around the
                    // same dataList. The scroll listener and loadMoreData then work through this
                    // latest loadMoreWrapper field.
                    adapter = new PiccYuChengBaoAdapter(PiccYuChengBaoActivity.this, dataList);
                    loadMoreWrapper = new LoadMoreWrapper(adapter);
                    recyclerView.setAdapter(loadMoreWrapper);
                    // Clearing first keeps a single endless-scroll listener, even though loadData
                    // runs on every resume and every search.
                    recyclerView.clearOnScrollListeners();
                    //   添加recyclerView的滑动监听
                    if (loadMoreWrapper.loadState != loadMoreWrapper.LOADING) {
                        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                            @Override
                            public void onLoadMore() {
                                // Once the end state is set, no further page is requested until a
                                // later loadData replaces the wrapper.
                                if (loadMoreWrapper.loadState == loadMoreWrapper.LOADING_END) {
                                    return;
                                }
                                //   1.设置正在加载中
                                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                                // An empty first page leaves nothing to continue, so the end state
                                // is set without raising page.
                                if (dataList.size() == 0) {
                                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                                    return;
                                }
                                // page is raised before the request, and loadMoreData lowers it
                                // again on any failure.
                                page++;
                                loadMoreData();
                            }
                        });
                    }

                    // A search with text that returns zero rows shows the hint. Zero rows with an
                    // empty box keeps the hint hidden.
                    if (dataList.size() > 0) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        if (searchEditText.getText().toString().length() > 0) {
                            hintView.setVisibility(View.VISIBLE);
                        } else {
                            hintView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A server-reported error leaves dataList and the adapter untouched and shows
                    // the server's message.
                    Log.i("TAG", "onResponse: " + resultSearch.getMessage());
                        DialogUtil.showBottomTip(PiccYuChengBaoActivity.this, resultSearch.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                // A transport failure shows the exception text, unlike loadMoreData, which shows a
                // fixed network message.
                DialogUtil.showBottomTip(PiccYuChengBaoActivity.this, t.toString());
            }
        });
    }
    //   加载更多的数据
    private void loadMoreData() {

        // Builds the same filter arguments as loadData from the current spinner position and text.
        // Changing either between pages therefore changes the query used for the next page.
        String str = "", str1 = "", str2 = "", str3 = "", str4 = "";

        if (this.searchType == 0) {
            str = searchEditText.getText().toString();
        } else if (this.searchType == 1) {
            str1 = searchEditText.getText().toString();
        } else if (this.searchType == 2) {
            str3 = searchEditText.getText().toString();
        } else if (this.searchType == 3) {
            str2 = searchEditText.getText().toString();
        } else if (this.searchType == 4) {
            str4 = searchEditText.getText().toString();
        }
        Call<ResultGetList> resultSearch = CallManager.getAPI().GetList(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("ID", this),
                PreferenceUtil.getBoolean2(this, "IsSowRegion", false), (this.searchType == 4) ? str4 : str,
                str1, str2, str3, 10, page);

        DialogUtil.showLoading(this);
        // Every failure path (null body, error flag, transport failure) decrements page and
        // returns the wrapper to LOADING_COMPLETE. This way the next scroll retries the same page
        // instead of skipping it.
        resultSearch.enqueue(new Callback<ResultGetList>() {
            @Override
            public void onResponse(Call<ResultGetList> call, Response<ResultGetList> response) {
                DialogUtil.dismissProgress();
                ResultGetList resultSearch = response.body();
                if (resultSearch == null) {
                    page--;
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    Toast.makeText(PiccYuChengBaoActivity.this, "未获取到对应数据！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!resultSearch.isIsError()) {
                    // Appends to the list the existing adapter already holds, so no adapter is
                    // rebuilt here.
                    dataList.addAll(resultSearch.getData());
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    // An empty page sets LOADING_END right after LOADING_COMPLETE, which makes
                    // onLoadMore stop. Example: with 25 records, pages 1 to 3 return 10, 10 and 5
                    // rows. A short page does not end paging, so page 4 is still requested,
                    // returns 0 rows and ends it.
                    if (resultSearch.getData().size() == 0) {
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                    }
                    if (dataList.size() > 0) {
                        hintView.setVisibility(View.GONE);
                    } else {
                        if (searchEditText.getText().toString().length() > 0) {
                            hintView.setVisibility(View.VISIBLE);
                        } else {
                            hintView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    page--;
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    Log.i("TAG", "onResponse: " + resultSearch.getMessage());
                        DialogUtil.showBottomTip(PiccYuChengBaoActivity.this, resultSearch.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetList> call, Throwable t) {
                DialogUtil.dismissProgress();
                page--;
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                DialogUtil.showBottomTip(PiccYuChengBaoActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initData(){
        // These three views are the ones whose ids processOnclick handles.
        setOnClick(backView);
        setOnClick(searchButton);
        setOnClick(rightView);
        //   选择器
        searchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    searchEditText.setHint("请输入被保险人");
                } else if (position == 1) {
                    searchEditText.setHint("请输入负责人");
                } else if (position == 2) {
                    searchEditText.setHint("请输入证件号");
                } else if (position == 3) {
                    searchEditText.setHint("请输入养殖户");
                } else if (position == 4) {
                    searchEditText.setHint("请输入保单名称");
                }
                // Positions above 4 would be stored as well, and loadData would then fill no
                // keyword slot, leaving every keyword argument empty.
                searchType = position;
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
                KeyboardUtils.hideKeyboard(this);//   如果有输入法显示，会收起
                finish();
                break;
            case R.id.tv_search_YuChengBao:
                // This is the same reset as onResume, so a new search always starts from an empty
                // list at page 1.
                dataList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                page = 1;
                loadData();
                break;
            case R.id.title_other:
                Intent intent = new Intent(PiccYuChengBaoActivity.this, PiccYuChengBaoAddTypeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
