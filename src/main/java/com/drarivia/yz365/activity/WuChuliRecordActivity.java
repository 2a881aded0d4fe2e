/*
 * Lists disposal records page by page in a pull-to-refresh list and lets the user filter them by
 * county and town in a slide-in panel. initView starts the first record page and the county
 * request together. loadRecords asks for 10 rows at pageIndex using countyId and townId, and the
 * handler appends the returned rows to records. loadCounties fills countyList and, if it has
 * entries, builds the panel in showFilterDialog. Picking a county there calls loadTowns, which
 * fills townList and townNames. Pressing OK clears records and reloads from page 1 with the chosen
 * ids.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFactorys;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuChuliRecordAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.WuChuliRecordBean;
import com.drarivia.yz365.function.siteSurvey.adapter.DefaultSelectAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WuChuliRecordActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_wu_record)
    PullToRefreshListView lvWuRecord;
    private View headView;
    @Bind(R.id.SlideMenu_coll)
    SlideMenuLayout slideMenuLayout;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * One-based page number sent with each request; pull-up raises it before loading, a failed
     * load lowers it again, and pull-down or OK resets it to 1.
     */
    private int pageIndex = 1;
    private WuChuliRecordAdapter recordAdapter;
    /**
     * Holds the most recent page response; its isHavemore flag decides whether pull-up fetches
     * another page, and the handler reads its rows.
     */
    private WuChuliRecordBean recordBean = new WuChuliRecordBean();
    /**
     * Rows gathered across all loaded pages; the adapter shares this list, so it is changed in
     * place and the adapter is notified afterwards.
     */
    private List<WuChuliRecordBean.RowsBean> records = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_wu_chuli_record;
    }

    @Override
    public void initView() {

        // The request is enqueued, so its callback runs after initView returns, by which time
        // recordAdapter and the list below are set up.
        loadRecords();
        loadCounties(); //加载所有管辖区域
        slideMenuLayout.setAllowTogging(true);//允许开启
        titleOther.setText("筛选");
        titleOther.setVisibility(View.VISIBLE);
        // BOTH lets pull-down reload from the first page and pull-up request the next page.
        lvWuRecord.setMode(PullToRefreshBase.Mode.BOTH);
        AbsListView.LayoutParams view = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headView = LayoutInflater.from(this).inflate(R.layout.head_wu_chuli, null);
        headView.setLayoutParams(view);
        // The header is added before setAdapter, which ListView needs on older Android versions.
        lvWuRecord.getRefreshableView().addHeaderView(headView);
        recordAdapter = new WuChuliRecordAdapter(records, this);
        lvWuRecord.setAdapter(recordAdapter);
        lvWuRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stale rows are cleared and shown as gone at once, before page 1 is requested
                // again.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A new page is fetched only when the last response reported more; for example,
                // pageIndex 2 becomes 3. Otherwise a toast appears after 500 ms and the refresh
                // indicator is closed inside that posted runnable.
                if (recordBean != null && recordBean.isHavemore()) {
                    pageIndex++;
                    loadRecords();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(WuChuliRecordActivity.this, "没有更多了!", Toast.LENGTH_SHORT)
                                    .show();
                            lvWuRecord.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
    }

    private void loadRecords() {
        DialogUtil.showProgress(this, "数据加载中...");
        Map<String, String> records = new HashMap<>();
        records.put("ouid", PreferenceUtil.getString2("OuId", this));
        records.put("pageSize", "10");
        records.put("pageIndex", pageIndex + "");
        Log.i("qwe", records.toString() + "");
        // Sends OuId from preferences, the current countyId and townId (empty strings when no
        // filter is chosen), a page size of 10 and the current pageIndex.
        Call<WuChuliRecordBean> call=CallManager.getAPI().GetDisposedTable_Seven(PreferenceUtil.getString2("OuId", this),
                countyId,
                townId,
                10, pageIndex);
        call.enqueue(new Callback<WuChuliRecordBean>() {
            @Override
            public void onResponse(Call<WuChuliRecordBean> call, Response<WuChuliRecordBean> response) {
                // With no body, recordBean and records are left as they were; only the progress
                // dialog and the refresh indicator are closed.
                if(response.body()==null) {
                    DialogUtil.dismissProgress();
                    lvWuRecord.onRefreshComplete();
                    return;
                }
                recordBean = response.body();
                // The body is stored in recordBean first, because the handler reads it when the
                // empty message arrives.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(Call<WuChuliRecordBean> call, Throwable t) {
                // Undoes the pull-up increment so the same page is asked for next time; page 1 is
                // never lowered below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                DialogUtil.dismissProgress();
                lvWuRecord.onRefreshComplete();
                DialogUtil.showBottomTip(WuChuliRecordActivity.this, "请检查网络");

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            records.addAll(recordBean.getRows() != null ? recordBean.getRows() : new ArrayList<>());
            DialogUtil.dismissProgress();
            tvNodata.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
            lvWuRecord.onRefreshComplete();
            recordAdapter.notifyDataSetChanged();
        }
    };

    List<String> townNames = new ArrayList<>();
    List<String> countyNames = new ArrayList<>();
    /**
     * Full town entries for the selected county; townNames holds their names in the same order for
     * the adapter.
     */
    List<ResultGetRegion.DataBean> townList = new ArrayList<>();
    /**
     * countyId and townId are empty when no filter is chosen, and loadRecords sends them exactly
     * as they are.
     */
    String countyId = "";
    String townId = "";
    private List<ResultFactorys.DataBean> countyList = new ArrayList<>();
    /**
     * Created in showFilterDialog; loadTowns creates one only if it is still null.
     */
    DefaultSelectAdapter townAdapter;
    RecyclerView townRecycler;

    @Override
    public void initListener() {
        suchdeathsTv.setText("处理记录");
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The panel's close and OK buttons make the same slideMenuLayout call.
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.d();
            }
        });
    }

    /**
     * Inflates the filter panel into layoutRight; the only caller is loadCounties, after it
     * receives a non-empty county list. Both grids have three columns, and the county grid shows
     * countyList's short names in order.
     */
    private void showFilterDialog() {
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_collection_chang, null);
        layoutRight.addView(dialog);
        /** 筛选区域相关开始 */
        RecyclerView recyclerXian = (RecyclerView) dialog.findViewById(R.id.rv_chang_xian);
        townRecycler = (RecyclerView) dialog.findViewById(R.id.rv_chang_town);
        countyNames.clear();
        countyNames = new ArrayList<>(Stream.of(countyList).map((Function<ResultFactorys.DataBean, String>) (bean) -> {
            return bean.getShortName();
        }).collect(Collectors.toList()));
        // The selection starts empty on each build, so no filter applies until the user picks one.
        countyId = "";
        townId = "";
        recyclerXian.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerXian.addItemDecoration(new DividerItemDecoration(10, 10, 20, 20));
        DefaultSelectAdapter adapterXian = new DefaultSelectAdapter(countyNames, this);
        recyclerXian.setAdapter(adapterXian);
        adapterXian.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a county clears the town selection first, because towns of the previous
                // county no longer apply. The tapped name is then matched against countyList, and
                // single() expects exactly one county with that short name.
                townAdapter.setSelectedPosition(-1);
                townId = "";
                countyId = ((ResultFactorys.DataBean) Stream.of(countyList).filter((Predicate<ResultFactorys.DataBean>) (bean) -> {
                    return bean.getShortName().equals(countyNames.get(position));
                }).single()).getRegionID();
                // The town grid is refilled only when this asynchronous request returns.
                loadTowns(countyId);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        townNames.clear();
        GridLayoutManager townManager = new GridLayoutManager(this, 3);
        townRecycler.setLayoutManager(townManager);
        townRecycler.addItemDecoration(new DividerItemDecoration(10, 10, 20, 20));
        townAdapter = new DefaultSelectAdapter(townNames, this);
        townRecycler.setAdapter(townAdapter);
        townAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Finds the town whose name matches the tapped entry; single() expects exactly one
                // match. Its id is turned into a string, so an id of 12 becomes "12".
                townId = "" + ((ResultGetRegion.DataBean) Stream.of(townList).filter((Predicate<ResultGetRegion.DataBean>) (bean) -> {
                    return bean.getName().equals(townNames.get(position));
                }).single()).getId();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.bt_yijiao_close);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_chang_select_cancel);
        TextView only = (TextView) dialog.findViewById(R.id.tv_chang_select_ok);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.d();
            }
        });

        // Clears both selections, the town names and both ids, but loads nothing; the list changes
        // only when OK is pressed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterXian.setSelectedPosition(-1);
                townNames.clear();
                townAdapter.notifyDataSetChanged();
                townAdapter.setSelectedPosition(-1);
                townId="";
                countyId="";
            }
        });
        only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are removed first so filtered pages are not mixed with earlier results,
                // then loading restarts at page 1 with the current ids.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadRecords();
                slideMenuLayout.d();
            }
        });

    }

    /**
     * Sends the "时间" and OuId preferences. A successful, non-empty reply is appended to countyList
     * and then builds the panel; an error flag or an empty list only shows a tip.
     */
    private void loadCounties() {
        DialogUtil.showLoading(this);
        Call<ResultFactorys> call = CallManager.getAPI().GetFactory(
                PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("OuId", this));
        Log.i("asd", PreferenceUtil.getString2("时间", this) + PreferenceUtil.getString2("OuId", this));
        call.enqueue(new Callback<ResultFactorys>() {
            @Override
            public void onResponse(Call<ResultFactorys> call, Response<ResultFactorys> response) {
                DialogUtil.dismissProgress();
                ResultFactorys result = response.body();
                // A null body is reported to the user as a network problem.
                if (countyList != null && result != null) {
                    Log.i("qwe", new Gson().toJson(result));
                    if (!result.isIsError()) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            countyList.addAll(result.getData());
                            showFilterDialog();
                        } else {
                            DialogUtil.showBottomTip(WuChuliRecordActivity.this, "无管辖区域");
                        }
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(WuChuliRecordActivity.this, result.getMessage());
                    }

                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(WuChuliRecordActivity.this, "请检查网络");
                }
            }

            @Override
            public void onFailure(Call<ResultFactorys> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuChuliRecordActivity.this, "网络请求失败，稍后再试");
            }
        });
    }

    @Override
    public void processOnclick(View v) {

    }

    /**
     * 传递id获取下级乡镇
     *
     * @param id
     */
    private void loadTowns(String id) {
        // Shows a loading dialog and requests the towns for the given region id together with the
        // "时间" preference. The callback always dismisses the dialog, whatever the outcome.
        DialogUtil.showLoading(this);
        Call<ResultGetRegion> call = CallManager.getAPI().GetRegion(PreferenceUtil.getString2("时间", this),
                id);
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                DialogUtil.dismissProgress();
                ResultGetRegion result = response.body();
                if (result != null) {
                    Log.i("qwe", new Gson().toJson(result));
                    if (!result.isIsError()) {
                        // Both town lists are replaced, not appended to, so switching counties
                        // shows only the new county's towns. townNames is refilled in place
                        // because the adapter holds that same list.
                        townList.clear();
                        townList.addAll(result.getData());
                        if (townAdapter == null) {
                            townAdapter = new DefaultSelectAdapter(townNames, WuChuliRecordActivity.this);
                            townRecycler.setAdapter(townAdapter);
                        }
                        townNames.clear();
                        townNames.addAll(Stream.of(townList).map((Function<ResultGetRegion.DataBean, String>) (bean) -> {
                            return bean.getName();
                        }).collect(Collectors.toList()));
                        townAdapter.notifyDataSetChanged();

                    } else {
                        DialogUtil.showBottomTip(WuChuliRecordActivity.this, result.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(WuChuliRecordActivity.this, "无法获取乡镇，请检查网络");
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuChuliRecordActivity.this, "无法获取乡镇，请检查网络");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same binding step as on the item screen: the @Bind fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

}
