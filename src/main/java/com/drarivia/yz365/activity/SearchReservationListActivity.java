/*
 * Searches reservation records by one of three fields and shows them in a paged list with
 * pull-to-refresh. A spinner picks the field. searchReservations sends the box text as that one
 * filter, with the page number, to a server list endpoint. A successful reply is parsed with Gson
 * into reservationResult, and handler then appends its rows to reservations and rebuilds the
 * adapter. A fresh search (on resume, on pull down or on a search tap) first clears the list and
 * resets pageNumber to 1, while pull up only raises pageNumber, so results build up page by page.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.ReservationListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.ReservationBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SearchReservationListActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.et_search_ablesow)
    ClearEditText etSearchAblesow;
    @Bind(R.id.tv_search_ablesow)
    TextView tvSearchAblesow;
    @Bind(R.id.lv_search_ablesow)
    RecyclerView lvSearchAblesow;
    @Bind(R.id.sp_search_ablesow)
    Spinner spinner;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.pull_ablesow)
    PullToRefreshScrollView pullAblesow;
    /**
     * Sent as pageNo. Starts at 1, is reset to 1 by every fresh search and goes up by one on each
     * pull up.
     */
    private int pageNumber = 1;
    /**
     * Written by onSuccess and read by handler; handler takes no data from its message, only from
     * this field.
     */
    private ReservationBean reservationResult = new ReservationBean();
    private ReservationListAdapter reservationAdapter;
    private ProgressDialog progressDialog21;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            reservations.addAll(reservationResult.getData());
            reservationAdapter = new ReservationListAdapter(reservations, SearchReservationListActivity.this);
            lvSearchAblesow.setAdapter(reservationAdapter);
            reservationAdapter.notifyDataSetChanged();
            // The empty hint shows only when no rows are held and the box has text, for example a
            // name that matched nothing; with an empty box and no rows it stays hidden.
            if (reservations.size() > 0) {
                tvSearchHint.setVisibility(View.GONE);
            } else {
                if (etSearchAblesow.getText().toString() != null
                        && etSearchAblesow.getText().toString().length() > 0) {
                    tvSearchHint.setVisibility(View.VISIBLE);
                } else {
                    tvSearchHint.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Every row shown so far, across all fetched pages; cleared before page 1 is fetched and
     * appended to by handler.
     */
    private List<ReservationBean.DataBean> reservations = new ArrayList<>();
    /**
     * Set to 0, 1 or 2 from the spinner position and decides which request filter carries the
     * text; stays 0 until the spinner reports a selection.
     */
    private int searchType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_ablesow;
    }

    @Override
    public void initView() {
        progressDialog21 = new ProgressDialog(this);
        // BOTH turns on pull down (restart at page 1) and pull up (next page); both are handled in
        // initData.
        pullAblesow.setMode(PullToRefreshBase.Mode.BOTH);
        //Layout管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //重写方法，解决禁用recycleview的滑动事件
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSearchAblesow.setLayoutManager(layoutManager);
        lvSearchAblesow.addItemDecoration(new DividerItemDecoration(10));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 map straight to types 0 and 1, and every other position
                // becomes type 2, so extra spinner entries would also search by noid.
                if (i == 0) {
                    etSearchAblesow.setHint("请输入被保险人姓名");
                    searchType = 0;
                } else if (i == 1) {
                    etSearchAblesow.setHint("请输入联系人");
                    searchType = 1;
                } else {
                    etSearchAblesow.setHint("请输入证件号");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Searches on every resume with the current text, from page 1 on an empty list. On first
        // launch the box is empty, so all three filters go out empty.
        reservations.clear();
        pageNumber = 1;
        searchReservations();
    }

    /**
     * Only the chosen filter carries the text, and the other two go as empty strings. For example,
     * type 1 with text in the box sends linkMan set to that text, policyName and noid empty,
     * pageNo from pageNumber and pageSize 10. accountID and code are read through PreferenceUtil.
     */
    private void searchReservations() {
        String noid = "";
        String linkman = "";
        String policyname = "";
        if(searchType==2){
            noid = etSearchAblesow.getText().toString();
        }else if(searchType==1){
            linkman = etSearchAblesow.getText().toString();
        }else {
            policyname = etSearchAblesow.getText().toString();
        }
        String url = BaseUrlProvider.getBaseUrl() + "api/Assign/GetSowPolicyList";
        Map<String, String> map = new HashMap<String, String>();
        map.put("accountID", PreferenceUtil.getString2("ID", this));
        map.put("policyName", policyname);
        map.put("linkMan", linkman);
        map.put("noid", noid);
        map.put("pageNo", pageNumber + "");
        map.put("pageSize", "10");
        map.put("code", PreferenceUtil.getString2("时间", this));
        Log.i("qwe", map.toString());
        // The dialog opens before the request and is closed in both callbacks; showLoading does
        // nothing if a dialog is already up.
        showLoading("正在搜索...");
        HttpHelper.get(url, map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                hideLoading();
                pullAblesow.onRefreshComplete();
                Log.i("qwe", response);
                Gson gson = new Gson();
                reservationResult = gson.fromJson(response, ReservationBean.class);
                // On an error reply the message is toasted only when the box has text, so a search
                // with an empty box shows nothing. No rows are appended in this branch.
                if (reservationResult.isIsError() == true) {
                    if (!TextUtils.isEmpty(etSearchAblesow.getText()) && etSearchAblesow.getText().length() > 0) {
                        Toast.makeText(SearchReservationListActivity.this, reservationResult.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // The dialog is closed and the pull ends. The list and pageNumber stay as they were.
                hideLoading();
                pullAblesow.onRefreshComplete();
            }
        });
    }


    @Override
    public void initListener() {
        suchdeathsTv.setText("搜索预保清单");
        getBackTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(tvSearchAblesow);
        pullAblesow.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                reservations.clear();
                pageNumber = 1;
                searchReservations();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Adds one to pageNumber without clearing, so handler appends the next page below
                // the rows already held; after one search and two pull-ups, for example, pageNo 3
                // is requested.
                pageNumber++;
                searchReservations();
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        // A search tap with an empty box only shows a toast. With text in the box it toggles the
        // keyboard away and runs a fresh search from page 1.
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_search_ablesow:
                if (!TextUtils.isEmpty(etSearchAblesow.getText())) {
                    InputMethodManager imm = (InputMethodManager) SearchReservationListActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    reservations.clear();
                    pageNumber = 1;
                    searchReservations();
                    return;
                } else {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, and every method here that
        // touches those views needs this to have run.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading(String msg) {
        // Skips when the dialog is not built yet or is already showing, so overlapping searches
        // share one dialog and the first reply to arrive closes it.
        if (progressDialog21 != null) {
            if (!progressDialog21.isShowing()) {
                progressDialog21.setMessage(msg);
                progressDialog21.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog21 != null) {
            if (progressDialog21.isShowing()) {
                progressDialog21.dismiss();
            }
        }
    }

}
