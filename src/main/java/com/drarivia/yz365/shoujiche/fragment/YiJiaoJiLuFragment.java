/*
 * Shows records for a date range in a pull-to-refresh list, grouped by date. onCreateView reads
 * the type, range and vehicle id from the arguments, defaults the range to the past month, and
 * calls loadData. loadData sends a paged request and stores the reply in result; handler then
 * appends its rows and rebuilds dateGroups from all rows gathered so far. Pull-down clears both
 * lists and resets page, and pull-up fetches the next page only while hasMore is set. Tapping a
 * group opens a detail screen for that group's date.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.YijiaoItemActivity;
import com.drarivia.yz365.bean.resultBean.DateYijiaoBean;
import com.drarivia.yz365.bean.resultBean.YiJiaoJiLuBean;
import com.drarivia.yz365.shoujiche.adapter.YijiaoJiLuAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.util.text.TextCheck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YiJiaoJiLuFragment extends Fragment {

    @Bind(R.id.lv_yijiao)
    PullToRefreshListView lvYijiao;

    /**
     * Page to request next; starts at defaultPage, rises on pull-up and drops back in onFailure so
     * a failed page is asked for again.
     */
    private int page =1;

    private View headerView;
    private Context context;
    /**
     * Last successful reply; onResponse stores it before posting to handler, which reads it when
     * the message runs.
     */
    private YiJiaoJiLuBean result;
    /**
     * Taken from each successful reply; pull-up only requests another page while this is true.
     */
    private boolean hasMore;

    /**
     * Stays null when the stored preference is empty, and is then sent as null in the request.
     */
    private String time;

    private int type;
    private String startDate;
    private String endDate;
    final int defaultPage =1;
    /**
     * One entry per distinct date, rebuilt from rows after every successful load; item clicks
     * index into it.
     */
    List<DateYijiaoBean> dateGroups = new ArrayList<>();
    /**
     * Every row received since the last reset; each page is appended, so it grows with each
     * pull-up.
     */
    private List<YiJiaoJiLuBean.DataBean.RowsBean> rows = new ArrayList<>();
    private YijiaoJiLuAdapter adapter;
    private int vehicleId;

    /**
     * Returns the given yyyy年MM月dd日 date moved back one month, so the 20th of a month gives the
     * 20th of the month before; text in any other form raises IllegalArgumentException.
     */
    public static Calendar parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date1 = simpleDateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            calendar = previousMonth(calendar);
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + date);
        }

    }

    public static Calendar previousMonth(Calendar cal) {
        // Cloning first leaves the caller's calendar unchanged.
        cal = (Calendar) cal.clone();
        cal.add(Calendar.MONTH, -1);
        return cal;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yijiao, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        //初始化时间
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", context))) {
            time = PreferenceUtil.getString2("时间", context);
        }
        //初始化类型,开始时间,结束时间
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            startDate = arguments.getString("start");
            endDate = arguments.getString("end");
            // Without arguments, type and vehicleId stay 0 and the range falls to the default
            // below.
            vehicleId = getArguments().getInt("vehicleID");

        }
        Log.i("qwe", type + "------type------" + startDate + endDate);
        // Without a start date the range becomes the month ending today; an end date passed
        // without a start is replaced by today.
        if (TextCheck.isEmpty(startDate)||startDate.length()==0){
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
            endDate =format1.format(new Date());//现在 这一天时间
            Calendar lastMonth = parseDate(endDate); //调用parseDate（）方法处理字符串格式，同时进行日历的翻月操作
            String newData = format1.format(lastMonth.getTime());//得到日历后余格式化
            startDate = newData;
        }
        rows.clear();
        dateGroups.clear();
        // The reply is handled later through enqueue and handler, so the adapter and listeners set
        // up below exist by then.
        loadData();
        // BOTH enables pull-down for a fresh reload and pull-up for the next page.
        lvYijiao.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new YijiaoJiLuAdapter(dateGroups, context);

        AbsListView.LayoutParams headerLp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_yijiao, null);
        headerView.setLayoutParams(headerLp);
        lvYijiao.getRefreshableView().addHeaderView(headerView);
        // Stays hidden until handler finds at least one row.
        headerView.setVisibility(View.GONE);

        TextView tv_date = (TextView) headerView.findViewById(R.id.tv_item_yijiao_date);
        tv_date.setText("移交日期");
        // 头部视图消费点击,不触发列表项点击
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //设置适配器
        lvYijiao.setAdapter(adapter);
        //加载数据
        lvYijiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting over: both lists are emptied and page reset, so the first page is
                // fetched again and nothing is appended twice.
                rows.clear();
                dateGroups.clear();
                page = defaultPage;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // With no further page, the refresh indicator closes after one second and a
                    // toast reports there is no more data.
                    lvYijiao.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvYijiao.onRefreshComplete();
                            Toast.makeText(getActivity(), "没有更多数据!", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
        lvYijiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转
                Intent i = new Intent(getActivity(), YijiaoItemActivity.class);
                // Subtracting two turns the list position into a dateGroups index, skipping the
                // rows above the first group, one of which is headerView.
                i.putExtra("date", dateGroups.get(position - 2).getDateTime());
                i.putExtra("type", type);
                i.putExtra("vehicleID",vehicleId);
                Log.i("lvYijiao", dateGroups.get(position - 2).getDateTime() + "==========" + type);
                startActivity(i);
            }
        });
        return view;
    }

    private void loadData() {
        DialogUtil.showLoading(getActivity());
        // The request carries time, vehicleId, the current page and the date range.
        Call<YiJiaoJiLuBean> call = CallManager.getAPI().GetYJjl(time,vehicleId, page,"10000", startDate, endDate);
        call.enqueue(new Callback<YiJiaoJiLuBean>() {
            @Override
            public void onResponse(Call<YiJiaoJiLuBean> call, Response<YiJiaoJiLuBean> response) {
                DialogUtil.dismissProgress();
                result = response.body();
                // A reply without a body is handled as a failed request.
                if (result == null) {
                    onFailure(call, null);
                    return;
                }
                // An error reply only shows the server's message, and only while the fragment is
                // attached to an activity.
                if (!result.isIsError()) {
                    handler.sendEmptyMessage(0);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<YiJiaoJiLuBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
                // Undoes the page++ of a failed pull-up so the next pull-up asks for the same page
                // again; page never goes below defaultPage.
                if (page > defaultPage) {
                    page--;
                }
                // lvYijiao is null once the view is unbound, so a late failure skips closing the
                // indicator.
                if (lvYijiao != null) {
                    lvYijiao.onRefreshComplete();
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Adds this page to the rows already held, so grouping covers every page loaded since
            // the last reset.
            rows.addAll(result.getData().getRows());
            hasMore = result.getData().isHavemore();
            try {
                lvYijiao.onRefreshComplete();
                if (rows.size() == 0) {
                    Toast.makeText(getActivity(), "没有查询到结果", Toast.LENGTH_SHORT).show();

                } else {
                    // Groups are rebuilt from scratch on every load, seeded with the first row's
                    // date.
                    dateGroups.clear();
                    DateYijiaoBean dateYijiaoBean = new DateYijiaoBean();
                    dateYijiaoBean.setDateTime(rows.get(0).getDatetime());
                    dateYijiaoBean.setList(new ArrayList<YiJiaoJiLuBean.DataBean.RowsBean>());
                    dateGroups.add(dateYijiaoBean);

                    // A row whose date fails to match the last group adds a new group, and the
                    // inner loop then reaches that group and adds the row. For dates A, A, B: the
                    // first two rows join group A; the third misses A, so group B is created and
                    // the row is added to it on the next pass.
                    for (int i = 0; i < rows.size(); i++) {
                        for (int j = 0; j < dateGroups.size(); j++) {
                            if (rows.get(i).getDatetime().equals(dateGroups.get(j).getDateTime())) {
                                //添加到原分组中
                                dateGroups.get(j).getList().add(rows.get(i));
                            } else {
                                if (j == dateGroups.size()-1) {
                                    DateYijiaoBean dateYijiaoBean1 = new DateYijiaoBean();
                                    dateYijiaoBean1.setDateTime(rows.get(i).getDatetime());
                                    dateYijiaoBean1.setList(new ArrayList<YiJiaoJiLuBean.DataBean.RowsBean>());
                                    dateGroups.add(dateYijiaoBean1);
                                }
                            }
                        }
                    }
                    // The header is shown and the adapter notified only when at least one row
                    // exists.
                    headerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lvYijiao, which onFailure checks before closing the indicator.
        ButterKnife.unbind(this);
    }
}
