/*
 * Shows a paged pull-to-refresh list of rows fetched over HTTP, ten per page. The intent extra
 * "type" chooses the source: 6 calls GetTable, and any other value calls a movement endpoint. Both
 * loaders parse into the shared listBean and post message 0. The handler then appends rows,
 * records hasMore and refreshes the adapter. Pulling down clears the rows and restarts at page 1.
 * Pulling up asks for the next page only when the last response said more exists. A failed request
 * rolls the page number back, so the next pull asks for the same page again.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.CollectionListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class YijiaoItemActivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_yijiaoitem)
    PullToRefreshListView lvYijiaoItem;
    private CollectionListAdapter adapter;
    /**
     * One-based page number sent as "pageIndex". For example, after page 2 loads a pull-up asks
     * for 3, and if that request fails it drops back to 2.
     */
    private int pageIndex = 1;
    /**
     * Holds the most recently parsed response, which handleMessage reads rather than receiving the
     * data in the message.
     */
    private CollectionMarkListBean listBean = new CollectionMarkListBean();
    private List<CollectionMarkListBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Comes from the last successful response and starts false, so a pull-up before any page
     * arrives only shows the no-more-data toast.
     */
    private boolean hasMore;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yijiaoitem;
    }

    @Override
    public void initView() {


        // A missing "type" extra defaults to 0, which takes the movement branch.
        type = getIntent().getIntExtra("type", 0);

        if (type == 6) {
            loadTableData();
        } else {
            loadMoveData();
        }

        // Mode.BOTH turns on both pull-down, which reloads, and pull-up, which loads the next
        // page.
        lvYijiaoItem.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CollectionListAdapter(rows, this,type);
        lvYijiaoItem.setAdapter(adapter);


        lvYijiaoItem.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the reload makes page 1 replace the list instead of being
                // appended to the old rows.
                rows.clear();
                // reload from the first page
                pageIndex = 1;

                if (type == 6) {
                    loadTableData();
                } else {
                    loadMoveData();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    pageIndex++;
                    if (type == 6) {
                        loadTableData();
                    } else {
                        loadMoveData();
                    }
                } else {

                    // No request is made on this path, so the pull-up indicator has to be stopped
                    // here.
                    lvYijiaoItem.onRefreshComplete();
                    Toast.makeText(YijiaoItemActivity.this, "没有更多数据!", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    private void loadTableData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", PreferenceUtil.getString2("时间", YijiaoItemActivity.this));
        params.put("loginID", PreferenceUtil.getString2("手机号码", YijiaoItemActivity.this));
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "10");
        // Both b and n carry the same "date" extra.
        params.put("b", getIntent().getStringExtra("date"));
        params.put("n", getIntent().getStringExtra("date"));

        Log.i("QWE", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetTable", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json) throws Exception {
                lvYijiaoItem.onRefreshComplete();
                Log.i("qwe", json);

                Gson gson = new Gson();
                listBean = gson.fromJson(json, CollectionMarkListBean.class);

                // An error response only shows its message. No message is posted, so rows and
                // hasMore keep their previous values.
                if (listBean.isIsError()) {
                    Toast.makeText(YijiaoItemActivity.this, listBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    handler.sendEmptyMessage(0);

                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                lvYijiaoItem.onRefreshComplete();
                // The page number never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Toast.makeText(YijiaoItemActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadMoveData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", PreferenceUtil.getString2("时间", YijiaoItemActivity.this));
        // A missing "vehicleID" extra is sent as "0".
        params.put("vehicleID", String.valueOf(getIntent().getIntExtra("vehicleID", 0)));
        // The extra "shoujipoint" equal to "point" both adds loginID here and selects the
        // CollectionPoint endpoint below. Any other value, or no extra, uses the Vehicle endpoint
        // without loginID.
        if (getIntent().getStringExtra("shoujipoint") != null && getIntent().getStringExtra("shoujipoint").equals("point")) {
            params.put("loginID", PreferenceUtil.getString2("手机号码", YijiaoItemActivity.this));
        }
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "10");
        params.put("bdate", getIntent().getStringExtra("date"));
        params.put("ndate", getIntent().getStringExtra("date"));

        Log.i("QWE", params.toString());
        if (getIntent().getStringExtra("shoujipoint") != null && getIntent().getStringExtra("shoujipoint").equals("point")) {

            apiPath = "api/CollectionPoint/GetPastList";
        } else {

            apiPath = "api/Vehicle/GetHasMove";
        }
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + apiPath, params, new HttpHelper.ResponseCallback() {

            @Override
            public void onSuccess(String json) throws Exception {
                Log.i("qwe", json);
                lvYijiaoItem.onRefreshComplete();
                Gson gson = new Gson();
                listBean = gson.fromJson(json, CollectionMarkListBean.class);

                if (listBean.isIsError()) {
                    Toast.makeText(YijiaoItemActivity.this, listBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    handler.sendEmptyMessage(0);

                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                lvYijiaoItem.onRefreshComplete();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Toast.makeText(YijiaoItemActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Set on every loadMoveData call just before the request is built.
     */
    private String apiPath;


    /**
     * Created with the default constructor while the activity is instantiated, so messages are
     * handled on the main thread, where the list and adapter can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            hasMore = listBean.getData().isHavemore();

            // 停止刷新
            lvYijiaoItem.onRefreshComplete();

            // New rows are appended to the list the adapter already holds, so notifyDataSetChanged
            // is enough to show them.
            rows.addAll(listBean.getData().getRows());
            adapter.notifyDataSetChanged();

        }
    };


    /**
     * The title depends on type having already been read from the intent in initView.
     */
    @Override
    public void initListener() {
        if (type == 6) {

            suchdeathsTv.setText("接收详情");
        } else {
            suchdeathsTv.setText("移交详情");

        }
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);


    }

    @Override
    public void processOnclick(View v) {
        if (v.getId() == R.id.get_back_tv) {
            // The soft keyboard is hidden before the activity closes.
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
