/*
 * Shows a paged, pull-to-refresh list of records for a date range, grouped by date under a column
 * header row. onCreateView reads type and the date range from the arguments, falling back to one
 * month ending today, then calls one of two endpoints chosen by type. Each success callback parses
 * the JSON into the shared response field and signals handler, which appends the page to rows and
 * rebuilds items with one YijiaoBean per distinct datetime for the adapter. Pull-down clears
 * everything and reloads page 1, while pull-up fetches the next page only while the last reply
 * reported more.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.YijiaoItemActivity;
import com.drarivia.yz365.adapter.YijiaoAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.bean.YijiaoBean;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import android.text.TextUtils;

public class YijiaoTongjiFragment extends Fragment {

    @Bind(R.id.lv_yijiao)
    PullToRefreshListView lvYijiao;

    /**
     * Page number sent with each request; it starts at 1, is reset to 1 on pull-down and goes up
     * by one on each pull-up while hasMore is true.
     */
    private int  pageIndex = 1;
    /**
     * Date groups handed to the adapter; the code only clears and refills this list and never
     * reassigns it.
     */
    List<YijiaoBean> items = new ArrayList<>();
    /**
     * Last parsed server reply, written by the load callbacks and read by handler, so handler must
     * run only after a successful parse has stored it.
     */
    private CollectionMarkListBean response = new CollectionMarkListBean();
    /**
     * Havemore flag from the latest reply; it is false until the first reply arrives.
     */
    private boolean hasMore;
    private View headerView;
    private int type;
    private YijiaoAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * Every row received since the last reset, across all pages; items is rebuilt from this whole
     * list each time a page arrives.
     */
    private List<CollectionMarkListBean.DataBean.RowsBean> rows = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Appends rather than replaces, so earlier pages stay in the list after a pull-up.
            rows.addAll(response.getData().getRows());
            hasMore = response.getData().isHavemore();
           try{

            lvYijiao.onRefreshComplete();
           if (rows.size() == 0) {
                Toast.makeText(getActivity(), "没有查询到结果", Toast.LENGTH_SHORT).show();
            }
         if (rows.size()==0) {
                Toast.makeText(getActivity(), "没有查询到结果", Toast.LENGTH_SHORT).show();
            } else {
                YijiaoBean bean = new YijiaoBean();

                // group rows by date, one YijiaoBean per distinct date
                bean.setDateTime(rows.get(0).getDatetime());
                bean.setList(new ArrayList<CollectionMarkListBean.DataBean.RowsBean>());
                // Groups from earlier pages are discarded here and rebuilt, because rows still
                // holds those pages.
                items.clear();
                items.add(bean);
                // Example with row datetimes A, A, B: items starts as [A]. Both A rows match index
                // 0. For B, index 0 differs and is the last index, so a B bean is appended. The
                // inner loop then reaches it at index 1 and adds the row. The result is A with two
                // rows and B with one.
                for (int i = 0; i < rows.size(); i++) {
                    for (int j = 0; j < items.size(); j++) {
                        if (rows.get(i).getDatetime().equals(items.get(j).getDateTime())) {
                            items.get(j).getList().add(rows.get(i));
                        } else if (j == items.size() - 1) {
                            bean = new YijiaoBean();
                            bean.setDateTime(rows.get(i).getDatetime());
                            bean.setList(new ArrayList<CollectionMarkListBean.DataBean.RowsBean>());
                            items.add(bean);
                        }
                    }
                }


                // The column header stays hidden until at least one row has arrived.
                headerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
           }catch (Exception e){

           }

        }
    };
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yijiao, null);
        ButterKnife.bind(this, view);

        // Arguments are optional; without them type stays 0, so loadPastList is used, and the
        // dates take the default below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            startDate = bundle.getString("start");
            endDate = bundle.getString("end");
        }
        Log.i("qwe",type+"------type------"+startDate+endDate);
        // With no start date, the range runs from one month before today to today, both in the
        // yyyy年MM月dd日 pattern that parseStartDate expects.
        if (TextUtils.isEmpty(startDate)||startDate.length()==0) {
            SimpleDateFormat dformat = new SimpleDateFormat("yyyy年MM月dd日");
            endDate = dformat.format(new Date());
            startDate = dformat.format(parseStartDate(endDate).getTime());
        }
        rows.clear();
        items.clear();

        // A type of 6 selects the factory table endpoint and any other value selects the past
        // list; the same choice is repeated on refresh and in the header label.
        if (type == 6) {
            loadFactoryTable();
        } else {
            loadPastList();
        }

        lvYijiao.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new YijiaoAdapter(items, getActivity());

        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_yijiao, null);
        headerView.setLayoutParams(headerParams);
        // The header is added to the inner ListView before setAdapter is called, which older
        // ListView versions require.
        lvYijiao.getRefreshableView().addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        TextView tvDate = (TextView) headerView.findViewById(R.id.tv_item_yijiao_date);
        if (type == 6) {
            tvDate.setText("接收日期");
        } else {
            tvDate.setText("移交日期");
        }
        headerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
        });
        lvYijiao.setAdapter(adapter);
        lvYijiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Drops every loaded page and shows the empty list at once, then reloads from page
                // 1.
                rows.clear();
                items.clear();
                adapter.notifyDataSetChanged();
                pageIndex=1;
                if (type == 6) {
                    loadFactoryTable();
                } else {
                    loadPastList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    pageIndex=pageIndex+1;
                    if (type == 6) {
                        loadFactoryTable();
                    } else {
                        loadPastList();
                    }
                } else {
                    // With no more pages, no request is sent; after 1000 ms the refresh indicator
                    // is stopped and a toast is shown.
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
                Intent intent = new Intent(getActivity(), YijiaoItemActivity.class);
                // Subtracting 2 skips the two header rows that come before the first date group in
                // this list.
                intent.putExtra("date", items.get(position-2).getDateTime());
                intent.putExtra("type", type);
                intent.putExtra("shoujipoint","point");
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view reference when the view is destroyed, since the fragment object
        // can outlive its view.
        ButterKnife.unbind(this);
    }
    /**
     * Parses a date in the yyyy年MM月dd日 pattern and returns a Calendar one month earlier; any other
     * format throws IllegalArgumentException with the input in the message.
     */
    public static Calendar parseStartDate(String startDate) {

        SimpleDateFormat dformat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date;
        try {
            date = dformat.parse(startDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return previousMonth(c);
        } catch (ParseException e) {

            throw new IllegalArgumentException(
                    "Invalid date format(yyyy年MM月dd日): " + startDate);
        }
    }
    public static Calendar previousMonth(Calendar calendar) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar c = (Calendar) calendar.clone();
        // Calendar.add clamps the day when the earlier month is shorter, so day 31 of a month that
        // follows a 30-day month becomes day 30.
        c.add(Calendar.MONTH, -1);
        return c;
    }


    /**
     * Requests the past list for startDate to endDate, sent as bdate and ndate, with code and
     * loginID read from PreferenceUtil.
     */
    private void loadPastList(){
        Map<String,String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间",getActivity()));
        params.put("loginID",PreferenceUtil.getString2("手机号码", getActivity()));
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize","10000");
        params.put("bdate",startDate );
        params.put("ndate",endDate);
        Log.i("QWE",params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/CollectionPoint/GetPastList", params, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe",response);
                Gson gson = new Gson();
                YijiaoTongjiFragment.this.response = gson.fromJson(response, CollectionMarkListBean.class);

                // An error reply shows the server's message and skips handler, so rows and items
                // stay unchanged.
                if (YijiaoTongjiFragment.this.response.isIsError()) {
                    Toast.makeText(getActivity(), YijiaoTongjiFragment.this.response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure3(Request request1, IOException e) {
                showLoadFailure();
            }
        });
    }

    /**
     * Posts to handler, so the list and the toast are touched on the handler's thread whichever
     * thread reports the failure.
     */
    private void showLoadFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                lvYijiao.onRefreshComplete();
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same flow as loadPastList against the factory table endpoint, which takes the
     * dates as b and n.
     */
    private void loadFactoryTable(){
        Map<String,String> params = new HashMap<>();
        params.put("code",PreferenceUtil.getString2("时间",getActivity()));
        params.put("loginID",PreferenceUtil.getString2("手机号码",getActivity()));
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize","10000");
        params.put("b",startDate);
        params.put("n",endDate);
        Log.i("QWE",params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetTable", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe",response);
                Gson gson = new Gson();
                YijiaoTongjiFragment.this.response = gson.fromJson(response, CollectionMarkListBean.class);
                if (YijiaoTongjiFragment.this.response.isIsError()) {
                    Toast.makeText(getActivity(), YijiaoTongjiFragment.this.response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onFailure3(Request request1, IOException e) {
                showLoadFailure();
            }
        });
    }
}
