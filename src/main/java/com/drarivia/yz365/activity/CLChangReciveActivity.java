/*
 * Shows a paged, pull-to-refresh list from api/Vehicle/GetRegistrListByBatch, limited to the
 * intent's batchCode when one is given. Pulling down clears the list and reloads page 1; pulling
 * up asks for the next page only when the last reply said more exist. loadRecords builds the query
 * and shows a loading dialog. On success it stores the reply in listResult and posts to
 * refreshHandler, which appends the rows, records hasMore and ends the refresh.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.CollectionNoPCItemAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.GetRegistrListByBatchBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CLChangReciveActivity extends AppCompatActivity {
    private int batchType;
    private CollectionNoPCItemAdapter adapter;

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_clchangitem)
    PullToRefreshListView lvYijiaoItem;
    private Context context;
    /**
     * Set from each reply; while false, a pull-up sends no request and only ends the refresh with
     * a toast.
     */
    private boolean hasMore;
    /**
     * 1-based page to request. Pull-down resets it to 1 and pull-up adds 1 before loading.
     */
    private int pageIndex = 1;
    private GetRegistrListByBatchBean listResult = new GetRegistrListByBatchBean();
    private List<GetRegistrListByBatchBean.DataBean.RowsBean> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recive);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    public void initView() {
        suchdeathsTv.setText("接收详情");
        // Calling this before the adapter exists works because refreshHandler, which uses adapter,
        // runs as a later main-thread message, after initView returns.
        loadRecords();
        lvYijiaoItem.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CollectionNoPCItemAdapter(items, this, batchType);
        lvYijiaoItem.setAdapter(adapter);
        lvYijiaoItem.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Emptying items first makes page 1 replace the old rows rather than add to them.
                items.clear();
                pageIndex = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    // For example, after page 2 with hasMore true, a pull-up asks for page 3 of 10
                    // rows.
                    pageIndex++;
                    loadRecords();
                } else {
                    // With no more pages, the indicator is closed and the toast shown after one
                    // second, and no request is sent.
                    lvYijiaoItem.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvYijiaoItem.onRefreshComplete();
                            Toast.makeText(context, "没有更多数据!", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
    }

    private void loadRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("code", PreferenceUtil.getString2("时间", context));
        // batchCode is sent only when the intent carries one; otherwise the query has just code
        // and paging.
        if (getIntent().getStringExtra("batchCode") != null) {
            map.put("batchCode", getIntent().getStringExtra("batchCode"));
        }
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");
        Log.i("QWE", map.toString());
        DialogUtil.showLoading(context);
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Vehicle/GetRegistrListByBatch", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json) throws Exception {
                Log.i("qwe", json);
                Gson gson = new Gson();
                listResult = gson.fromJson(json, GetRegistrListByBatchBean.class);
                DialogUtil.dismissProgress();
                // On an error reply the indicator is closed and the server's message toasted.
                // pageIndex keeps any increment from the pull-up that made this request.
                if (listResult.isIsError()) {
                    lvYijiaoItem.post(new Runnable() {
                        @Override
                        public void run() {
                            lvYijiaoItem.onRefreshComplete();
                        }
                    });
                    Toast.makeText(context, listResult.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    refreshHandler.sendEmptyMessage(0);

                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // A network failure shows a bottom tip, closes the dialog and ends the refresh,
                // leaving items unchanged.
                DialogUtil.showBottomTip(context, "请检查网络");
                DialogUtil.dismissProgress();
                lvYijiaoItem.post(new Runnable() {
                    @Override
                    public void run() {
                        lvYijiaoItem.onRefreshComplete();
                    }
                });
            }
        });
    }

    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hasMore = listResult.getData().isHasMore();
            lvYijiaoItem.onRefreshComplete();
            // Rows are appended, so pages add up: page 1 and page 2 of 10 rows each leave 20
            // items.
            items.addAll(listResult.getData().getRows());
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * The view binder also wires this method to the back view, through its debounced listener.
     */
    @OnClick(R.id.get_back_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }
}
