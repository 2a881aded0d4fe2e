/*
 * Shows a paged list of records fetched from a server, filtered by whichever of three text filters
 * the spinner selects. Tapping the search field opens another screen; non-empty text returned from
 * it fills one of insName, linkMan or noid, and the reload in onResume uses it. loadData sends the
 * filters with pageNumber, stores the parsed reply in searchResult and posts message 0 or 1 to
 * handler. The handler appends the page to resultList, refreshes the adapter and ends the pull
 * indicator. Pull-down clears resultList and restarts at page 1; pull-up asks for the next page,
 * and a failed load steps pageNumber back.
 */
package com.drarivia.yz365.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.NewChuLanActivity;
import com.drarivia.yz365.activity.SearchActivity;
import com.drarivia.yz365.adapter.ChulanBaodanAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.SearchChulanBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SearchChulanFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.sp_search_pasture)
    Spinner spinner;//切换“投保人”、“联系人”、“证件号”搜索方式的Spinner
    @Bind(R.id.et_search)
    ClearEditText etSearch;//搜索输入框
    @Bind(R.id.tv_search)
    ImageView tvSearch;//新建
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;//清空历史
    @Bind(R.id.flow_search)
    FlowLayout flowSearch;//显示历史纪录的流式布局
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;//搜索历史区域
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;//无搜索结果时的提示
    @Bind(R.id.lv_search)
    RecyclerView lvSearch;
    @Bind(R.id.pull_search_chulan)
    PullToRefreshScrollView pullSearchChulan;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    private List<String> historyList = new ArrayList<>();//搜索的历史记录
    private List<SearchChulanBean.DataBean> resultList = new ArrayList<>();//存搜索出的结果集
    private SearchChulanBean searchResult = new SearchChulanBean();
    private ChulanBaodanAdapter chulanAdapter;
    /**
     * Set only by the spinner listener; onActivityResult uses it to decide which of the three
     * filter strings receives the returned text.
     */
    private int searchType;//0，1，2，代表三种搜索方式
    private boolean inputFocused;
    /**
     * After a search at most one of these three filters is non-empty; all three empty means an
     * unfiltered load.
     */
    String linkMan = "";
    String noid = "";
    String insName = "";
    /**
     * One-based page sent to the server; it stays at 1 or above because the failure path only
     * decrements when it is above 1.
     */
    private int pageNumber = 1;

    @Override
    public void onResume() {
        super.onResume();
        toggleSoftInput(etSearch, false);
        // Clearing before the load matters because the handler appends, so without it every resume
        // would add page 1 again below the old rows. Returning from either launched screen passes
        // through here and reloads from page 1.
        resultList.clear();
        pageNumber = 1;
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_chulan, null);
        // Binding has to come before initViews and initListeners, which both use the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        initListeners();
        return view;
    }

    private void initViews() {
        tvSearch.setImageResource(R.drawable.newcode);
        ivSearchDelete.setVisibility(View.GONE);
        // With both focus flags off, a tap does not start typing but reaches onClick, which opens
        // the search screen.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        relSearch.setVisibility(View.GONE);
        // A layout manager that refuses vertical scrolling, so the list never scrolls itself and
        // vertical drags are left to the views around it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSearch.setLayoutManager(linearLayoutManager);
        lvSearch.addItemDecoration(new DividerItemDecoration(10));
        lvSearch.setHasFixedSize(true);
        // Created after resultList exists; the adapter receives that list, which the handler later
        // fills before calling notifyDataSetChanged.
        chulanAdapter = new ChulanBaodanAdapter(resultList, getActivity());
        lvSearch.setAdapter(chulanAdapter);
    }

    /**
     * Fetches one page using the current filters and pageNumber. On network failure, or an error
     * flag in the response, the list stays as it was and the pull indicator is ended.
     */
    private void loadData() {
        DialogUtil.showProgress(getActivity(), "搜索中...");
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString("时间", getActivity()));//时间
        params.put("regionType", PreferenceUtil.getString("RrgionType", getActivity()));//行政级别
        params.put("regionid", PreferenceUtil.getString("RegionId", getActivity()));//用户所属行政区
        params.put("responsibleArea", PreferenceUtil.getString("OuResponsibleArea", getActivity()));//用户所属责任区域
        params.put("noid", noid);//证件号
        params.put("linkMan", linkMan);//联系人
        params.put("insName", insName);//投保人
        // Ten rows per page. pageNumber is sent as text, so after two pull-ups from the start it
        // sends "3".
        params.put("pageSize", "10");//每页数量
        params.put("pageNumber", pageNumber + "");//页码
        // The stored boolean goes out as the string "true" or "false", with false passed as the
        // default.
        params.put("sowRegion", PreferenceUtil.getBoolean(getActivity(), "IsSowRegion", false) + "");

        Log.i("qwe", params.toString());
        // Neither callback updates the list views. They dismiss the progress dialog and report 0
        // or 1 to handler, where 1 means failure or an error flag.
        HttpHelper.request(BaseUrlProvider.getBaseUrl() + "api/jydj/GetInsList", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DialogUtil.dismissProgress();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(String result) throws Exception {
                Log.i("qwe", result);
                DialogUtil.dismissProgress();
                Gson gson = new Gson();
                // The parsed reply is kept in a field because handler reads it later, when message
                // 0 is processed.
                searchResult = gson.fromJson(result, SearchChulanBean.class);
                if (!searchResult.isIsError())
                    handler.sendEmptyMessage(0);
                else
                    handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Built with no Looper argument, so it runs messages on the looper of the thread that creates
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A failed load (message 1) steps the page number back and only ends the pull
            // indicator.
            if (msg.what == 1 && pageNumber > 1) {
                pageNumber--;
            }
            // A reply that arrives after the view is gone (its fields unbound) changes no view.
            if (pullSearchChulan == null) {
                return;
            }
            // Ended before the failure return, so the indicator stops whichever way the load went.
            pullSearchChulan.onRefreshComplete();
            if (msg.what == 1) {
                return;
            }
            // Appends rather than replaces; callers that start over clear resultList first.
            resultList.addAll(searchResult.getData());
            chulanAdapter.notifyDataSetChanged();

            // The hint appears only when the list is empty and the search field shows text. An
            // empty list with no filter text shows no hint.
            if (resultList.size() > 0) {
                tvSearchHint.setVisibility(View.GONE);
            } else {
                if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0)
                    tvSearchHint.setVisibility(View.VISIBLE);
                else
                    tvSearchHint.setVisibility(View.GONE);
            }
        }
    };

    public void initListeners() {
        // BOTH enables pull-down, handled as a restart, and pull-up, handled as the next page.
        pullSearchChulan.setMode(PullToRefreshBase.Mode.BOTH);
        tvSearch.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map 0 to insName, 1 to linkMan and any other position to noid,
                // matching onActivityResult. Changing the mode triggers no load and leaves the
                // current filters as they are; it affects only the next returned text.
                if (position == 0) {
                    etSearch.setHint("请输入投保人");
                    searchType = 0;
                } else if (position == 1) {
                    etSearch.setHint("请输入联系人");
                    searchType = 1;
                } else {
                    etSearch.setHint("请输入证件号");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        pullSearchChulan.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Cleared first because the handler appends the reply.
                resultList.clear();
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Incremented before the request; the handler undoes it if the load fails.
                pageNumber++;
                loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the handler checks before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts the field back to unfocusable, so the next tap again opens the search screen
        // instead of typing.
        inputFocused = false;
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        toggleSoftInput(etSearch, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_search:
                // Clears every entry in the data_chulan preferences file, then hides the history
                // area and empties the in-memory list.
                SharedPreferences preferences = getActivity().getSharedPreferences("data_chulan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                // commit writes synchronously, so the stored data is gone before the click
                // returns.
                editor.commit();
                relSearch.setVisibility(View.GONE);
                historyList.clear();
                break;
            case R.id.et_search:
                // Request code 2 is the one onActivityResult accepts; the type extra is passed as
                // "chulan".
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("type", "chulan");
                startActivityForResult(i, 2);
                break;
            case R.id.tv_search:
                // No result is awaited here; onResume reloads the list from page 1 on return.
                startActivity(new Intent(getActivity(), NewChuLanActivity.class));
                break;
            case R.id.iv_search_delete:
                // Dropping all three filters makes the next load unfiltered, from page 1.
                etSearch.setText("");
                insName = "";
                linkMan = "";
                noid = "";
                resultList.clear();
                pageNumber = 1;
                loadData();
                // Stays hidden until onActivityResult receives a non-empty search text.
                ivSearchDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 2 is handled, and absent or empty content changes
        // nothing.
        if (requestCode == 2 && resultCode == 2) {
            if (data.getStringExtra("content") != null && data.getStringExtra("content").length() > 0) {
                etSearch.setText(data.getStringExtra("content"));
                // Example: with searchType 1 and content "abc", linkMan becomes "abc" while
                // insName and noid are cleared, so only one filter is sent.
                if (searchType == 0) {
                    linkMan = "";
                    insName = data.getStringExtra("content");
                    noid = "";
                } else if (searchType == 1) {
                    linkMan = data.getStringExtra("content");
                    insName = "";
                    noid = "";
                } else {
                    linkMan = "";
                    insName = "";
                    noid = data.getStringExtra("content");
                }
                // Shows the button that drops the filter and reloads.
                ivSearchDelete.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows or hides the keyboard for view 300 ms later on a Timer thread. Hiding uses the view's
     * window token, so the view should still be attached when the task runs.
     */
    // Gives the field focus and opens the keyboard, or clears the focus and hides it.
    public static void setEditTextFocus(EditText view, boolean focus) {
        // Focus changes at once, while the keyboard follows after the Timer delay.
        if (focus) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }
        toggleSoftInput(view, focus);
    }

    public static void toggleSoftInput(final EditText view, final boolean open) {
        // Each call makes its own Timer. The InputMethodManager call runs on the Timer's thread,
        // not on the calling thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (open) inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                else inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 300);
    }
}
