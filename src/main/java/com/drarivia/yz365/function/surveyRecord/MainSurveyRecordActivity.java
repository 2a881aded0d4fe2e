/*
 * Shows a paged, filterable list of survey records for the stored user ID. initView prepares the
 * list layout and loads towns into the side menu's grid. initListener wraps the record adapter in
 * a LoadMoreWrapper. onResume, the search button and the menu's confirm button each clear
 * recordList, set pageIndex to 1 and call loadRecords, which requests ten rows using the current
 * town, keyword and date strings and appends them. Each response can install an endless-scroll
 * listener that increments pageIndex and calls loadRecords again. The side menu collects a town
 * and a date range, held as ints until confirm turns them into request strings.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetAreaCheckList;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查勘list
 */
public class MainSurveyRecordActivity extends BaseActivity {
    /**
     * Views assigned by ButterKnife.bind in onCreate; they are null before that and after
     * unbinding, and each id must match the binder's lookups.
     */
    @Bind(R.id.gv_sml_main_survey_record)
    NoScrollGridView mSMGridView;
    @Bind(R.id.btn_sml_main_survey_record)
    Button mSMOK;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.et_search_main_survey_record)
    ClearEditText mSearchFarm;
    @Bind(R.id.tv_search_main_survey_record)
    TextView mSearch;
    @Bind(R.id.tv_screening_main_survey_record)
    TextView mScreen;
    @Bind(R.id.tv_hint_main_survey_record)
    TextView mHintNothing;
    @Bind(R.id.lv_search_main_survey_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.sm_main_survey_record)
    SlideMenuLayout mSlideMenuLayout;

    @Bind(R.id.tv_start_main_survey_record)
    TextView tvStart;
    @Bind(R.id.rl_start_main_survey_record)
    RelativeLayout rl_start;
    @Bind(R.id.tv_end_main_survey_record)
    TextView tvEnd;
    @Bind(R.id.rl_end_main_survey_record)
    RelativeLayout rl_end;

    private MainSurveyRecordAdapter recordAdapter;
    private TownGridAdapter2 townAdapter;
    /**
     * The same instance is handed to recordAdapter in initListener, so clear() and addAll() here
     * change what the adapter shows once notified; the field is never reassigned.
     */
    private List<ResultGetAreaCheckList.DataBean.DataListBean> recordList = new ArrayList<>();
    private DividerItemDecoration dividerItemDecoration;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Rows of the most recent successful page only; onLoadMore reads its size to decide whether to
     * ask for another page, and it is null until the first response.
     */
    private List<ResultGetAreaCheckList.DataBean.DataListBean> resultList;
    /**
     * Page number sent with each request, starting at 1 and reset to 1 wherever recordList is
     * cleared, so page 2's rows land after page 1's.
     */
    private int pageIndex = 1;
    /**
     * Empty until the confirm button finds a checked town; neither the search button nor onResume
     * resets it, so a confirmed town stays in later requests.
     */
    private String townId = "";
    /**
     * Sent as year-month-day with the month already 1-based and no zero padding. Both dates are
     * cleared when the search button starts a new query, so later pages of a confirmed range
     * keep it.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Hold a 0-based month, as Calendar and DatePickerDialog use, and get +1 only when shown or
     * turned into strings; all six stay 0 until the screening button or a picker sets them.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout views can be looked up; a missing
        // required id makes the bind fail.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_survey_record;
    }

    @Override
    public void initView() {
        mTitle.setText("查勘记录");
        mSMGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSlideMenuLayout.setAllowTogging(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));

        // Each returned region becomes an unchecked TownItemBean with its id and name. townAdapter
        // is created only on a non-error result, so it stays null after an error result or a
        // failure, which the confirm button checks.
        CallManager.getAPI().GetTownList(PreferenceUtil.getString2("ID", this)).enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion resultGetRegion = response.body();
                if (resultGetRegion == null) {
                    return;
                }
                if (!resultGetRegion.isIsError()) {
                    List<ResultGetRegion.DataBean> data = resultGetRegion.getData();
                    List<TownItemBean> itemBeen = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        itemBeen.add(new TownItemBean(data.get(i).getId(), data.get(i).getName(), false));
                    }
                    townAdapter = new TownGridAdapter2(MainSurveyRecordActivity.this, itemBeen);
                    mSMGridView.setAdapter(townAdapter);
                } else {
                    DialogUtil.showBottomTip(MainSurveyRecordActivity.this, resultGetRegion.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });
    }

    /**
     * Runs on first show and on every return to the screen, discarding loaded pages and reloading
     * page 1 with whatever town, keyword and dates are current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recordList != null) {
            recordList.clear();
        }
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void initListener() {
        // Adapter and wrapper must exist before the first response, because loadRecords' callback
        // notifies both and reads loadMoreWrapper's state.
        recordAdapter = new MainSurveyRecordAdapter(this, recordList);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        loadMoreWrapper = new LoadMoreWrapper(recordAdapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
    }

    /**
     * 按当前筛选条件加载一页查勘记录
     */
    private void loadRecords() {
        String keyWords = mSearchFarm.getText().toString();
        if(TextUtils.isEmpty(mSearchFarm.getText())){
            keyWords = "";
        }

        String startTime = startDate;
        String endTime = endDate;

        // The loading dialog shown here is dismissed in both onResponse and onFailure.
        DialogUtil.showLoading(MainSurveyRecordActivity.this);
        Call<ResultGetAreaCheckList> getAreaCheckList;

        if (PreferenceUtil.getString2("RrgionType", MainSurveyRecordActivity.this).equals("3")) {
            getAreaCheckList = CallManager.getAPI().GetAreaCheckList(PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ID", this), townId, keyWords, startTime, endTime, pageIndex, 10);
        } else {
            getAreaCheckList = CallManager.getAPI().GetAreaCheckList(PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ID", this), townId, keyWords, startTime, endTime, pageIndex, 10);
        }
        Log.i("qwe", PreferenceUtil.getString2("OuType", this) + "--" + PreferenceUtil.getString2("RegionId", this) + "--"
                + PreferenceUtil.getString2("RrgionType", MainSurveyRecordActivity.this) + "--" + townId + "--" + keyWords + "--"
                + startTime + "--" + endTime + "--" + pageIndex + "--10");
        getAreaCheckList.enqueue(new Callback<ResultGetAreaCheckList>() {
            @Override
            public void onResponse(Call<ResultGetAreaCheckList> call, Response<ResultGetAreaCheckList> response) {
                DialogUtil.dismissProgress();
                ResultGetAreaCheckList resultGetAreaCheckList = response.body();
                if (resultGetAreaCheckList != null) {
                    if (!resultGetAreaCheckList.isIsError()) {
                        // The rows are appended rather than replacing the list, so recordList
                        // grows with every page fetched since the last clear.
                        resultList = resultGetAreaCheckList.getData().getDataList();
                        recordList.addAll(resultList);
                        //判断是否是最后一页
                        if (resultList.size() == 0) {
                            // An empty page sets state 3, which makes onLoadMore return at once;
                            // the next query that returns rows moves the state back to 1.
                            loadMoreWrapper.setLoadState(3);
                        } else if (loadMoreWrapper.loadState == 3) {
                            // A new query that returns rows opens paging again.
                            loadMoreWrapper.setLoadState(1);
                        }

                        Log.i("qwe", resultList.toString());
                        recordAdapter.notifyDataSetChanged();
                        loadMoreWrapper.notifyDataSetChanged();

                        //判断正在加载
                        if (loadMoreWrapper.loadState != 1) {
                            // Removing existing listeners before adding one keeps a single endless
                            // listener on the list; this block is skipped when the state is 1.
                            mRecyclerView.clearOnScrollListeners();
                            mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                                @Override
                                public void onLoadMore() {
                                    //判断是没有数据了
                                    if (loadMoreWrapper.loadState == 3)
                                        return;
                                    loadMoreWrapper.setLoadState(1);
                                    //没有数据了
                                    if (resultList.size() == 0) {
                                        loadMoreWrapper.setLoadState(3);
                                    } else {
                                        // The next page uses the same town, keywords and dates.
                                        pageIndex++;
                                        loadRecords();
                                    }
                                }
                            });
                        }
                        //判断是第一页就没数据(隐藏分割线,显示“暂无数据”)
                        if (recordList.size() > 0) {
                            mHintNothing.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.removeItemDecoration(dividerItemDecoration);
                            mHintNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        DialogUtil.showBottomTip(MainSurveyRecordActivity.this, resultGetAreaCheckList.getMessage());
                    }
                } else {
                    DialogUtil.showBottomTip(MainSurveyRecordActivity.this, "数据为null");
                }
            }

            @Override
            public void onFailure(Call<ResultGetAreaCheckList> call, Throwable t) {
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public void initData() {
        // Clicks on these five views go through setOnClick and arrive in processOnclick.
        setOnClick(mReturn);
        setOnClick(mSearch);
        setOnClick(mSMOK);
        setOnClick(rl_start);
        setOnClick(rl_end);
        mScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press of the screening button resets both ranges to today, dropping any
                // unconfirmed picks, before calling d() on the slide menu.
                Calendar ca = Calendar.getInstance();
                startYear = ca.get(Calendar.YEAR);
                startMonth = ca.get(Calendar.MONTH);
                startDay = ca.get(Calendar.DAY_OF_MONTH);
                endYear = ca.get(Calendar.YEAR);
                endMonth = ca.get(Calendar.MONTH);
                endDay = ca.get(Calendar.DAY_OF_MONTH);
                // Labels show the month plus one, so a Calendar month of 0 appears as 1月.
                tvStart.setText(new StringBuffer().append(startYear).append("年").append(startMonth + 1).append("月").append(startDay).append("日"));
                tvEnd.setText(new StringBuffer().append(endYear).append("年").append(endMonth + 1).append("月").append(endDay).append("日"));
                mSlideMenuLayout.d();
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(MainSurveyRecordActivity.this);
                finish();
                break;
            case R.id.tv_search_main_survey_record:
                //点击搜索按钮，重新从服务器取数据
                startDate = "";
                endDate = "";
                recordList.clear();
                pageIndex = 1;
                loadRecords();
                break;
            case R.id.btn_sml_main_survey_record:
                // townId is reset first, so confirming with nothing checked sends an empty town.
                // The loop keeps the last checked item, so if the items at indexes 2 and 5 are
                // both checked, index 5's id is used.
                townId = "";
                recordList.clear();
                pageIndex = 1;
                if (townAdapter != null) {
                    List<TownItemBean> itemBeens = townAdapter.getItems();
                    for (int i = 0; i < itemBeens.size(); i++) {
                        if (itemBeens.get(i).isCheck()) {
                            townId = "" + itemBeens.get(i).getId();
                        }
                    }
                }
                // The ints become request strings only here, so choosing dates in the pickers
                // without confirming changes the labels but not the query.
                startDate = startYear + "-" + (startMonth + 1) + "-" + startDay;
                endDate = endYear + "-" + (endMonth + 1) + "-" + endDay;

                mSlideMenuLayout.b();
                mSlideMenuLayout.f();
                loadRecords();
                break;
            case R.id.rl_end_main_survey_record:
                // The picker opens at the stored end values, and its listener writes the choice
                // back through setEndDate.
                DatePickerDialog dialog1 = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
                dialog1.show();
                break;
            case R.id.rl_start_main_survey_record:
                DatePickerDialog dialog = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
                dialog.show();
                break;
        }
    }
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            setStartDate(year, month, dayOfMonth);
        }
    };
    /**
     * Only stores the picker's values and refreshes the label; the new start date reaches a
     * request after the confirm button copies it into startDate.
     */
    public void setStartDate(int year, int month, int day) {
        this.startYear = year;
        this.startDay = day;
        this.startMonth = month;
        tvStart.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
    }

    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            setEndDate(year, month, dayOfMonth);
        }
    };
    /**
     * Mirrors setStartDate for the end date; the query sees it only after confirm.
     */
    public void setEndDate(int year, int month, int day) {
        this.endYear = year;
        this.endDay = day;
        this.endMonth = month;
        tvEnd.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
    }




    @Override
    public void onBackPressed() {
        // When either c() or g() returns true, Back makes the same b() then f() calls as the
        // confirm button; the activity closes only when both return false.
        if (mSlideMenuLayout.c() || mSlideMenuLayout.g()) {
            mSlideMenuLayout.b();
            mSlideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }
}
