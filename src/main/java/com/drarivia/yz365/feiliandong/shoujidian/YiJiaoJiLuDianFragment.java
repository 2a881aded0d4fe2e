/*
 * Shows a paged list of record rows for a date range, fetched from the server, reloaded by
 * pull-down and extended by pull-up. onCreateView reads the stored time value and the range from
 * the arguments, falls back to the month ending today, wires up the list and starts the first
 * load. Each load is an async call whose body is kept in the shared result field. The callback
 * then posts to a handler, which appends that body's rows to the list the adapter holds and
 * updates hasMore.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.RowsBean;
import com.drarivia.yz365.bean.resultBean.DaiShouJiBean;
import com.drarivia.yz365.feiliandong.shoujiche.adapter.DaiShouJiAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import retrofit2.Call;
import retrofit2.Response;

public class YiJiaoJiLuDianFragment extends Fragment {

    @Bind(R.id.rv_yijiao_fei)
    RecyclerView mRecyclerView;
    @Bind(R.id.smart_yijiao_fei)
    SmartRefreshLayout smartYijiaoFei;
    private Context context;
    private DividerItemDecoration divider;
    private String time;
    private int vehicleId;
    private String startDate;
    private String endDate;
    private DaiShouJiAdapter adapter;
    /**
     * A 1-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Stays false until a response says otherwise, so a pull-up before the first response only
     * shows the no-more toast.
     */
    private boolean hasMore;
    private int type;
    final int defaultType = 1;
    /**
     * The single list the adapter is built over; it is cleared and appended in place, then the
     * adapter is notified.
     */
    private List<RowsBean> rows = new ArrayList<>();
    /**
     * Written by the callback just before the handler message is posted, and read by the handler
     * when that message runs.
     */
    private DaiShouJiBean result;

    /**
     * Each message appends the current result's rows. After a refresh cleared the list, only the
     * fresh page shows; after load-more, earlier pages stay and the new page is added. Exceptions
     * from notifying or toasting are caught and ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rows.addAll(result.getData().getRows());
            hasMore = result.getData().isHavemore();
            try {
                if (rows.size() == 0) {
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "没有查询到结果", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Returns a Calendar one month before the parsed date, not the date itself. Text that does not
     * parse becomes IllegalArgumentException.
     */
    public static Calendar parseDate(String src) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        java.util.Date date = null;
        try {
            date = sdf.parse(src);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return previousMonth(c);
        } catch (ParseException pe) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日)" + ": " + src);
        }
    }

    /**
     * Works on a clone, so the caller's Calendar is unchanged. Calendar.add clamps the day to the
     * shorter month, so the 31st maps to the 30th when the month before has 30 days.
     */
    public static Calendar previousMonth(Calendar dt) {
        // 用于日期减法操作
        Calendar cld = (Calendar) dt.clone();
        cld.add(Calendar.MONTH, -1);
        return cld;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yijiao_fei, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            time = PreferenceUtil.getString2("时间", context);
        }
        Bundle arguments = getArguments();
        // Missing arguments leave both dates null, which triggers the default range below.
        if (arguments != null) {
            type = arguments.getInt("type");
            startDate = arguments.getString("start");
            endDate = arguments.getString("end");
            vehicleId = getArguments().getInt("vehicleID");
        }
        Log.i("qwe", type + "------type------" + startDate + endDate);
        // endDate becomes today and startDate one month earlier: endDate is formatted, parsed back
        // and shifted. An end date passed without a start date is overwritten too.
        if (TextUtils.isEmpty(startDate) || startDate.length() == 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            endDate = simpleDateFormat.format(new Date());
            startDate = simpleDateFormat.format(parseDate(endDate).getTime());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(divider);
        // The first load is queued before the adapter exists. Retrofit delivers the callback later
        // on the main thread, and that callback then goes through the handler, so the adapter is
        // set by the time rows are notified.
        rows.clear();
        loadRecords();
        adapter = new DaiShouJiAdapter(context, rows, false);
        mRecyclerView.setAdapter(adapter);
        smartYijiaoFei.a(new c() {
            @Override
            public void onRefresh(j refreshlayout) {
                rows.clear();
                page = 1;
                loadRecords();
            }
        });
        // With hasMore false, a one-second delayed runnable runs the same layout call used after
        // each response, then shows the toast.
        smartYijiaoFei.a(new com.scwang.smartrefresh.layout.c.a_2() {
            @Override
            public void onLoadMore(j refreshlayout) {
                if (hasMore) {
                    page++;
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
     * Every load shows the loading dialog, and both callback paths dismiss it. The collection id
     * preference is parsed as an int, with 0 used when it is empty; a non-numeric stored value
     * makes parseInt throw before any request is sent.
     */
    private void loadRecords() {
        DialogUtil.showLoading(getActivity());
        CallManager.getAPI().GetMoveRecordPoint(time, Integer.parseInt(!TextUtils.isEmpty(PreferenceUtil.getString2("COLLECTIONOUID", getActivity())) ? PreferenceUtil.getString2("COLLECTIONOUID", getActivity()) : "0"), page, "10000", startDate, endDate).enqueue(new retrofit2.Callback<DaiShouJiBean>() {
            @Override
            public void onResponse(Call<DaiShouJiBean> call, Response<DaiShouJiBean> response) {
                // The dialog and both refresh-layout calls run before the body check, so they
                // happen on every response while the view exists, including one with a null body.
                DialogUtil.dismissProgress();
                // Once onDestroyView has unbound the views, this field is null, so a late response
                // stops here and touches no views.
                if (smartYijiaoFei == null) {
                    return;
                }
                smartYijiaoFei.h();
                smartYijiaoFei.g();
                result = response.body();
                if (result == null) {
                    return;
                }
                // Only a non-error body reaches the handler; an error body shows its server
                // message and adds no rows.
                if (!result.isIsError()) {
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DaiShouJiBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                if (smartYijiaoFei == null) {
                    return;
                }
                smartYijiaoFei.h();
                smartYijiaoFei.g();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
