/*
 * Shows a paged list of DingSun records for the stored user, filtered by a status radio group and
 * an optional start and end date chosen in a bottom popup. The filters, the page number and the
 * list live in fields shared by all handlers. Every filter change, pull-to-refresh and onResume
 * resets pageIndex to 1, clears dataList and calls loadDingSunList. Load-more only increments
 * pageIndex, so the next response is appended. loadDingSunList sends status, startDate, endDate
 * and pageIndex with a page size of 10 and adds the returned items to dataList, the list the
 * adapter was given.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultDingSunList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.TaiBaoDingSunListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.MultiRadioGroup;
import com.drarivia.yz365.view.datepicker.DatePicker2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 太保定损列表
 */
public class TaiBaoDingSunListActivity extends BaseActivity {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshRecord;
    @Bind(R.id.rv_record)
    RecyclerView rvRecord;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.raGroup)
    RadioGroup raGroup;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * Starts at 0, the same value rb_go_no sets, until a status button is checked.
     */
    private int status;//状态筛选
    /**
     * Both dates are null until a date is picked or a quick range is chosen, and become empty
     * strings after clearing; they are sent to the API in whatever state they are in, as year,
     * month and day joined by '-' with month and day passed through padTwoDigits.
     */
    private String startDate;//开始时间
    private String endDate;//结束时间

    private DatePicker2 datePicker;//时间选择器

    //存放数据的集合
    private List<ResultDingSunList.DataBean> dataList = new ArrayList<>();
    private TaiBaoDingSunListAdapter adapter;
    /**
     * 1-based page number; reset to 1 whenever the list is cleared and incremented only by
     * load-more.
     */
    private int pageIndex = 1;//分页
    /**
     * Replaced by each showDatePopup call; dismissPopup and confirmFilter dismiss whichever popup
     * was created last.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one on every return to the screen; adapter is dereferenced here, so
        // initListener must already have created it.
        dataList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadDingSunList();
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any change of checked button reloads from page one; an id other than the two handled
        // leaves status unchanged but still triggers the reload.
        raGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_go:
                    status = 1;
                    break;
                case R.id.rb_go_no:
                    status = 0;
                    break;
            }
            pageIndex = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadDingSunList();
        });

        tvTime.setOnClickListener(v -> showDatePopup(v));
        // The casts pick which overload of a each lambda is passed to, so one becomes the refresh
        // handler and the other the load-more handler.
        refreshRecord.a((com.scwang.smartrefresh.layout.c.c) refreshLayout -> onRefresh(refreshLayout));
        refreshRecord.a((com.scwang.smartrefresh.layout.c.a_2) refreshLayout -> onLoadMore(refreshLayout));
    }


    //显示选择框
    private void showDatePopup(final View v) {
        View view = View.inflate(this, R.layout.popup_ding_sun_time, null);
        // Fixed popup height in pixels, not scaled by screen density.
        int height = 1100;
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the whole activity window while the popup is open; the dismiss listener below
        // restores alpha 1 however the popup closes, including outside touches.
        setWindowAlpha(TaiBaoDingSunListActivity.this, 0.5f);//设置背景透明度（变暗）
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        // This later call replaces the white ColorDrawable set above as the popup background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below its final position to zero offset
        // over 200 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        popupWindow.showAtLocation((View) findViewById(R.id.all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);

        //初始化控件
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final TextView tvStart = (TextView) view.findViewById(R.id.tv_start);
        final TextView tvEnd = (TextView) view.findViewById(R.id.tv_end);
        final MultiRadioGroup radioGroupMore = (MultiRadioGroup) view.findViewById(R.id.radioGroupMore);
        TextView tvClan = (TextView) view.findViewById(R.id.tv_clan);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);

        // Pre-fills the last chosen range so reopening the popup shows it; null dates show as
        // empty text.
        tvStart.setText(startDate);//填充开始时间
        tvEnd.setText(endDate);//填充结束时间

        ivClose.setOnClickListener(v1 -> dismissPopup(v1));//关闭选择框
        tvStart.setOnClickListener(v12 -> pickStartDate(tvStart, v12));//选择开始时间
        tvEnd.setOnClickListener(v13 -> pickEndDate(tvEnd, v13));//选择结束时间

        //快速选择
        radioGroupMore.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                // Buttons 1 and 2 set 7 and 14 days back from today; buttons 3 to 6 set 1, 3, 6
                // and 12 months back.
                switch (checkedId) {
                    case R.id.radioBtn1:
                        setQuickRange(0, 7, tvStart, tvEnd);
                        break;
                    case R.id.radioBtn2:
                        setQuickRange(0, 14, tvStart, tvEnd);
                        break;
                    case R.id.radioBtn3:
                        setQuickRange(1, 1, tvStart, tvEnd);
                        break;
                    case R.id.radioBtn4:
                        setQuickRange(1, 3, tvStart, tvEnd);
                        break;
                    case R.id.radioBtn5:
                        setQuickRange(1, 6, tvStart, tvEnd);
                        break;
                    case R.id.radioBtn6:
                        setQuickRange(1, 12, tvStart, tvEnd);
                        break;
                }
            }
        });

        //清空
        tvClan.setOnClickListener(v14 -> clearDateFilter(radioGroupMore, tvStart, tvEnd, v14));
        //确定
        tvSure.setOnClickListener(v15 -> confirmFilter(v15));

    }


    //设置窗口背景透明度
    private void resetWindowAlpha() {
        setWindowAlpha(TaiBaoDingSunListActivity.this, 1f);
    }

    //关闭选择框
    private void dismissPopup(View v) {
        popupWindow.dismiss();
    }

    //选择开始时间
    private void pickStartDate(TextView tvStart, final View v) {
        long cur = System.currentTimeMillis();
        // Only dates between these two bounds can be picked, and the picker opens on the current
        // time.
        final long min = com.drarivia.yz365.view.datepicker.DateUtils.parseDate("1949-01-01", false);
        long max = com.drarivia.yz365.view.datepicker.DateUtils.parseDate("2099-01-01", false);

        datePicker = new DatePicker2(TaiBaoDingSunListActivity.this, new DatePicker2.OnDateSelectListener() {
            @Override
            public void onDateSelected(long mills) {
                String startTime = com.drarivia.yz365.view.datepicker.DateUtils.formatDate(mills, false);
                // Splits the formatted date on '-' and rebuilds it with month and day passed
                // through padTwoDigits; fewer than three parts would throw
                // ArrayIndexOutOfBoundsException and a non-numeric part NumberFormatException.
                String[] split = startTime.split("-");
                startDate = split[0] + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(Integer.valueOf(split[1])) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(Integer.valueOf(split[2]));
                tvStart.setText(startDate);
            }
        }, min, max);//最小、最大日期
        datePicker.setCancelable(false);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        datePicker.show(cur);//设置当前选择的日期
    }

    //选择结束时间
    private void pickEndDate(TextView tvStart, final View v) {
        long cur = System.currentTimeMillis();
        final long min = com.drarivia.yz365.view.datepicker.DateUtils.parseDate("1949-01-01", false);
        long max = com.drarivia.yz365.view.datepicker.DateUtils.parseDate("2099-01-01", false);

        datePicker = new DatePicker2(TaiBaoDingSunListActivity.this, new DatePicker2.OnDateSelectListener() {
            @Override
            public void onDateSelected(long mills) {
                String startTime = com.drarivia.yz365.view.datepicker.DateUtils.formatDate(mills, false);
                String[] split = startTime.split("-");
                endDate = split[0] + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(Integer.valueOf(split[1])) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(Integer.valueOf(split[2]));
                tvStart.setText(endDate);
            }
        }, min, max);//最小、最大日期
        datePicker.setCancelable(false);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        datePicker.show(cur);//设置当前选择的日期
    }

    /**
     * 快速选取时间区间
     */
    private void setQuickRange(int type, int num, TextView tvStart, TextView tvEnd) {
        // The end date is always today; the start is today moved back by num days (type 0) or num
        // months (type 1), and stays today for any other type.
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        tvEnd.setText(year + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits((month + 1)) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(day));//日期回显
        endDate = year + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits((month + 1)) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(day);
        switch (type) {
            case 0://天
                // The lenient Calendar normalizes negative days: on the 3rd with num 7 the field
                // becomes -4, which resolves to the 26th of the previous month when that month has
                // 30 days.
                c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - num);//开始时间为当前时间向前num天
                break;
            case 1://月
                // Negative months roll into the prior year, e.g. month index 1 minus 3 gives -2,
                // which is index 10 of last year; a day the target month lacks, such as 31,
                // overflows into the following month.
                c.set(Calendar.MONTH, month - num);//开始时间为当前时间向前num个月
                break;
        }

        startDate = c.get(Calendar.YEAR) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits((c.get(Calendar.MONTH) + 1)) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(c.get(Calendar.DAY_OF_MONTH));
        tvStart.setText(c.get(Calendar.YEAR) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits((c.get(Calendar.MONTH) + 1)) + "-" + com.drarivia.yz365.utils.DateUtils.padTwoDigits(c.get(Calendar.DAY_OF_MONTH)));//日期回显
    }

    /**
     * 设置窗口背景透明度
     */
    private void setWindowAlpha(Context context, float apha) {
        Activity mActivity = (Activity) context;
        WindowManager.LayoutParams layoutParams = mActivity.getWindow()
                .getAttributes();// 获取窗口的布局参数
        layoutParams.alpha = apha;// 设置透明度。1f----0f(不透明----全透明)
        mActivity.getWindow().setAttributes(layoutParams);// 设置窗口参数
    }

    /**
     * 清空
     */
    private void clearDateFilter(MultiRadioGroup radioGroupMore, TextView tvStart, TextView tvEnd, View v) {
        radioGroupMore.clearCheck();
        startDate = "";
        endDate = "";
        tvStart.setText("");
        tvEnd.setText("");
    }

    //确定选择的时间条件
    private void confirmFilter(View v) {
        // Applies the popup's dates by reloading from page one, then closes the popup.
        pageIndex = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadDingSunList();
        popupWindow.dismiss();
    }

    //刷新
    private void onRefresh(j refresh) {
        //清空
        dataList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadDingSunList();
    }

    //加载
    private void onLoadMore(j refresh) {
        // Moves to the next page; loadDingSunList appends its items after those already in
        // dataList.
        pageIndex++;
        loadDingSunList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tai_bao_dingsun;
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("定损确认列表");
        setupRecyclerView();
    }

    /**
     * init RecyclerView
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(layoutManager);
        rvRecord.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));

    }

    @Override
    public void initListener() {
        // Receives the dataList field; every clear or addAll in this class is followed by
        // notifyDataSetChanged.
        adapter = new TaiBaoDingSunListAdapter(this, dataList);
        rvRecord.setAdapter(adapter);
    }

    @Override
    public void processOnclick(View v) {

    }

    //请求定损列表
    private void loadDingSunList() {
        DialogUtil.showProgress(TaiBaoDingSunListActivity.this, "数据加载中...");
        // Sends the stored 时间 and ID preferences, the status and date filters, the current page
        // and a page size of "10"; the request runs asynchronously, so the progress dialog stays
        // up until one of the callbacks dismisses it.
        CallManager.getAPI().GetDingSun(PreferenceUtil.getString2("时间", TaiBaoDingSunListActivity.this),
                PreferenceUtil.getString2("ID", TaiBaoDingSunListActivity.this),
                status, startDate, endDate,
                pageIndex, "10").enqueue(new Callback<ResultDingSunList>() {

            @Override
            public void onResponse(Call<ResultDingSunList> call, Response<ResultDingSunList> response) {
                DialogUtil.dismissProgress();
                // g() and h() run on both the success and the failure path before any result is
                // handled.
                refreshRecord.g();
                refreshRecord.h();
                // A null body only dismisses the progress; an error flag shows the server message,
                // otherwise the items are appended, which requires getData to be non-null.
                if (response != null && response.body() != null) {
                    if (response.body().isIsError()) {
                        DialogUtil.showBottomTip(TaiBaoDingSunListActivity.this, response.body().getMessage().toString());
                    } else {
                        dataList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        // Checks the accumulated list, so an empty later page shows no toast while
                        // earlier items remain.
                        if (dataList.isEmpty()) {
                            ToastUtils.showToast(TaiBaoDingSunListActivity.this, "未查询到符合条件的数据！");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDingSunList> call, Throwable t) {
                refreshRecord.g();
                refreshRecord.h();
                DialogUtil.dismissProgress();
                // A network failure keeps whatever dataList already holds and only shows the tip.
                DialogUtil.showBottomTip(TaiBaoDingSunListActivity.this, "请检查网络");
            }
        });
    }


}
