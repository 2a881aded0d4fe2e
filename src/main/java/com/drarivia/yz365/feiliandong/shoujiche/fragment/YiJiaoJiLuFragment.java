/*
 * Shows a paged, pull-to-refresh list of records fetched through CallManager's GetMoveRecord call
 * for one vehicle and date range. onCreateView reads the range and vehicle from the arguments and
 * a saved time from preferences, defaults the range to the last month, then loads page one.
 * loadRecords stores the reply in the response field and signals the handler, which appends its
 * rows to the list shared with DaiShouJiAdapter and records the more-pages flag. Refresh resets to
 * page one; load-more advances the page only while that flag is set.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.bean.resultBean.DaiShouJiBean;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**已提交记录
 * */
public class YiJiaoJiLuFragment extends Fragment {
    private int type;
    private int vehicleId;
    private String startDate;
    private String endDate;

    /**
     * The page sent with each request starts at 1. Load-more raises it, refresh resets it to
     * firstPage, and a failure steps it back.
     */
    private int pageNo =1;
    final int firstPage=1;
    /**
     * Holds the preference value under the key 时间. It stays null when that value is empty or
     * absent, and is sent as it stands.
     */
    private String savedTime;
    /**
     * Set from each reply and read by load-more to decide whether another page is requested.
     */
    private boolean hasMore;
    private DividerItemDecoration divider;
    private Context context;
    /**
     * The same list instance is handed to the adapter, so rows are added and cleared here and the
     * adapter is only notified.
     */
    private List<RowsBean> rows=new ArrayList<>();
    private DaiShouJiAdapter adapter;
    @Bind(R.id.rv_yijiao_fei)
    RecyclerView mRecyclerView;
    @Bind(R.id.smart_yijiao_fei)
    SmartRefreshLayout smartYijiaoFei;

    /**
     * Holds the latest reply body. It is set in onResponse and read by the handler, so the handler
     * must only run after a non-error reply has been stored.
     */
    private DaiShouJiBean response;
    //解析接受的Josn数据到主线程
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Rows are appended rather than replaced. Page one arrives after rows was cleared, so
            // later pages extend it.
            rows.addAll(response.getData().getRows());
            hasMore = response.getData().isHavemore();
            try {
                // A size of zero here means the whole result is empty, not just this page.
                if (rows.size() == 0) {
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "没有查询到结果", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yijiao_fei, null);
        ButterKnife.bind(this,view);
        context = getActivity();

        if (!TextUtils.isEmpty(PreferenceUtils.getString("时间", context))) {
            savedTime=PreferenceUtils.getString("时间", context);
        }
        Bundle arguments = getArguments();
        if(arguments!=null){
            type = arguments.getInt("type");
            startDate = arguments.getString("start");
            endDate = arguments.getString("end");
            vehicleId = getArguments().getInt("vehicleID");
        }
        Log.i("qwe",type+"------type------"+startDate+endDate);

        // With no start given, the range runs from the same day one month ago to today, both in
        // the 年月日 pattern. A given start keeps the given end, which may be null.
        if (TextUtils.isEmpty(startDate) || startDate.length() == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                endDate = sdf.format(new Date());
                // parseChineseDate already subtracts the month, so the returned calendar is the
                // start date.
                Calendar calendar = parseChineseDate(endDate);
                startDate = sdf.format(calendar.getTime());
            }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置线性布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //自定义分割线
        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(divider);

        // Clears the list before the first load so that a recreated view does not keep rows from
        // an earlier one.
        rows.clear();
        loadRecords();
        adapter = new DaiShouJiAdapter(context, rows, false);
        mRecyclerView.setAdapter(adapter);
        smartYijiaoFei.a(new c() {
            @Override
            public void onRefresh(j refreshLayout) {
                // Emptying the list and resetting the page before reloading makes the handler's
                // append yield only page one.
                rows.clear();
                pageNo=firstPage;
                loadRecords();
            }
        });

        smartYijiaoFei.a(new com.scwang.smartrefresh.layout.c.a_2() {
            @Override
            public void onLoadMore(j refreshLayout) {
                // Without more pages, a task posted on the list view runs after one second and
                // shows the no-more-data toast.
                if (hasMore) {
                    pageNo++;
                    loadRecords();
                } else {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartYijiaoFei.h();
                            Toast.makeText(getActivity(), "没有更多数据!", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
        return view;
    }

    /**
     * Works on a clone, so the caller's calendar is unchanged. Calendar.add clamps the day: the
     * 31st becomes the 30th when the previous month has 30 days.
     */
    public static Calendar minusOneMonth(Calendar calendar){
        Calendar tempStart = (Calendar) calendar.clone();
        tempStart.add(Calendar.MONTH,-1);
        return tempStart;
    }

    /**
     * Parses text in the 年月日 pattern and returns that date one month earlier. Unparsable text
     * becomes an IllegalArgumentException naming the input.
     */
    public static Calendar parseChineseDate(String yyyyMMdd){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar tempEnd = Calendar.getInstance();
        try {
            Date endDate = inputFormat.parse(yyyyMMdd);
            tempEnd.setTime(endDate);
            return minusOneMonth(tempEnd);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): "+ yyyyMMdd);
        }

    }
    /**
     * Shows the loading dialog and requests page pageNo with the current range and savedTime; both
     * callbacks dismiss the dialog first.
     */
    private void loadRecords() {
        DialogUtils.showLoading(getActivity());
        CallManager.getAPI()
                .GetMoveRecord(savedTime, vehicleId, pageNo, "10000", startDate, endDate)
                .enqueue(new Callback<DaiShouJiBean>() {
                    @Override
                    public void onResponse(Call<DaiShouJiBean> call, Response<DaiShouJiBean> response) {
                        DialogUtils.dismissLoading();
                        // The view fields are nulled in onDestroyView, so a reply that arrives
                        // after that stops here.
                        if (smartYijiaoFei == null) return;
                        smartYijiaoFei.h();
                        smartYijiaoFei.g();
                        YiJiaoJiLuFragment.this.response = response.body();
                        // A null body, as Retrofit gives for a non-2xx reply, leaves the list
                        // unchanged.
                        if(YiJiaoJiLuFragment.this.response==null) return;
                        Log.i("qwe",new Gson().toJson(YiJiaoJiLuFragment.this.response));
                        // Only non-error replies reach the handler. An error reply shows its
                        // message and adds nothing.
                        if (!YiJiaoJiLuFragment.this.response.isIsError()) {
                            handler.sendEmptyMessage(0);
                        } else {
                            Toast.makeText(getActivity(), YiJiaoJiLuFragment.this.response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DaiShouJiBean> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        // Undoes the load-more increment so that a retry asks for the same page;
                        // page one is never lowered.
                        if (pageNo > firstPage) pageNo--;
                        if (smartYijiaoFei == null) return;
                        smartYijiaoFei.h();
                        smartYijiaoFei.g();
                        DialogUtils.showMessage(getActivity(), "请检查网络");
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定
        ButterKnife.unbind(this);
    }
}
