/*
 * Paged task list with two modes chosen by the Intent's "type" extra: type 1 loads release history
 * through getJydjList, and any other value loads on-site inspection records through getWhhclList.
 * Each resume resets to page 1, applies the mode's title and button, and fires the first request.
 * The pull-to-refresh scroll view then either reloads page 1 or appends the next page. Responses
 * append to the shared dataList and rebuild the adapter, whose item clicks open a detail screen
 * for the tapped row.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetMyTaskList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.MyTaskAdapter;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaiBiaoListActivity extends Activity {
    @Bind(R.id.bt_daibiaolist)
    Button btDaibiaolist;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private MyTaskAdapter adapter;
    private TextView backTv, titleTv;
    /**
     * Read once in initViews. 1 selects release-history mode; the default 0 from a missing extra
     * falls into inspection mode.
     */
    private int type;
    /**
     * Accumulates rows across pages. The adapter is built over this same list, so clearing it and
     * notifying the adapter empties the view.
     */
    List<ResultGetMyTaskList.DataBean> dataList = new ArrayList<>();
    @Bind(R.id.scroll_daibiao)
    PullToRefreshScrollView scrollDaibiao;
    /**
     * Page last requested. It is reset to 1 on resume and on pull-down, and incremented before
     * each pull-up request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daibiaolist);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs on first show and on every return from a detail or scan screen, so the list is rebuilt
     * from page 1 each time. A new list object is assigned instead of clearing the old one. An
     * adapter from an earlier load therefore keeps its old list until the next successful response
     * builds a new adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataList=new ArrayList<>();
        page = 1;
        setupByType();
        setListeners();
    }

    private void setListeners() {
        scrollDaibiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts over: page goes back to 1 and the rows are dropped before the
                // request, so the response is not appended to stale rows.
                page = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (type == 1) {
                    loadJydjList(10, 1);
                } else {
                    loadWhhclList(10, 1);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page. From page 1, the first pull-up requests page 2
                // with size 10, and its rows are appended.
                page++;
                if (type == 1) {
                    loadJydjList(10, page);
                } else {
                    loadWhhclList(10, page);
                }
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(DaiBiaoListActivity.this);
                finish();
            }
        });
        btDaibiaolist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(DaiBiaoListActivity.this, CaptureActivity.class);
                // Removes these stored keys before every launch of the capture screen, so values
                // from an earlier run are gone when it opens.
                PreferenceUtil.removeKey("编号",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("耳标号",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("上传耳标",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("耳标数量",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("省份",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("继续",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("Amount",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("sub",DaiBiaoListActivity.this);
                PreferenceUtil.removeKey("EarmarkNumbers",DaiBiaoListActivity.this);

                intent.putExtra("type",type);
                intent.putExtra("isCK", false);

                Log.i("SL", "onClick: "+type);
                startActivity(intent);
            }
        });
    }

    /**
     * Picks the title, the button label and the stored "show_up" flag from type, then shows the
     * blocking progress dialog and requests page 1. Whichever callback of that request runs
     * dismisses the dialog.
     */
    private void setupByType() {
        if (type == 1) {
            titleTv.setText("出栏历史记录");
            btDaibiaolist.setText("戴标");
            PreferenceUtil.putBoolean(DaiBiaoListActivity.this,"show_up",false);
            showProgress();
            // In release-history mode the scan button is hidden, so the capture screen can only be
            // reached from inspection mode.
            btDaibiaolist.setVisibility(View.GONE);
            loadJydjList(10, 1);

        } else {
            titleTv.setText("现场查勘记录");
            btDaibiaolist.setText("查勘");
            PreferenceUtil.putBoolean(DaiBiaoListActivity.this,"show_up",true);
            showProgress();
            loadWhhclList(10, 1);
        }
    }

    private void initViews() {
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        recyclerView = (RecyclerView) findViewById(R.id.lv_daibiaolist);
        backTv = (TextView) findViewById(R.id.get_back_tv);
        // The dialog cannot be cancelled by back or an outside touch. It stays up until
        // hideProgress runs from a response or failure callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        type = getIntent().getIntExtra("type", 0);
        scrollDaibiao.setMode(PullToRefreshBase.Mode.BOTH);//都可以刷新
        // Vertical scrolling is switched off in the RecyclerView, so the enclosing pull-to-refresh
        // scroll view does all the scrolling of the list.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//不能在滚动
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    /**
     * Requests one page of release history, filtered by the stored "时间" and "ID" preferences. On
     * success the rows are appended and a fresh adapter is set over the whole list, so every page
     * rebuilds the adapter instead of inserting items.
     */
    private void loadJydjList(int pageSize, int page) {
        String time = PreferenceUtil.getString2("时间", this);
        String id = PreferenceUtil.getString2("ID", this);
        Log.i("qwe", id+ pageSize+ page);
        CallManager.getAPI().getJydjList(time, id, pageSize, page).enqueue(new Callback<ResultGetMyTaskList>() {
            @Override
            public void onResponse(Call<ResultGetMyTaskList> call, Response<ResultGetMyTaskList> response) {
                hideProgress();
                ResultGetMyTaskList resultGetMyTaskList = response.body();
                // An empty body still ends the refresh state, so the pull indicator does not stay
                // active; the progress dialog was already hidden above.
                if (resultGetMyTaskList == null) {
                    scrollDaibiao.onRefreshComplete();
                    return;
                }
                Log.i("qwe", resultGetMyTaskList.toString());

                if (!resultGetMyTaskList.isIsError()) {

                    dataList.addAll(resultGetMyTaskList.getData());
                    Log.i("qwe", dataList.size()+"-------");

                    adapter = new MyTaskAdapter(DaiBiaoListActivity.this, dataList, type);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {

                            if (type == 1) {
                                Intent intent = new Intent(DaiBiaoListActivity.this, QuarantineDetailActivity.class);
                                intent.putExtra("id", dataList.get(pos).getID());
                                intent.putExtra("type", type);
                                startActivity(intent);
                            } else {
                                // Only rows with an empty ServiceScore open the QR screen, passing
                                // ID, type and item 1. Tapping a row that has a score does
                                // nothing.
                                if (dataList.get(pos).getServiceScore().equals("")) {
                                    Intent intent = new Intent(DaiBiaoListActivity.this, ShowQRCodeActivity.class);
                                    intent.putExtra("ID", dataList.get(pos).getID());
                                    intent.putExtra("type", type);
                                    intent.putExtra("item", 1);
                                    startActivity(intent);
                                }
                            }

                        }

                        @Override
                        public void onItemLongClick(View view, int pos) {

                        }
                    });
                } else {
                    Toast.makeText(DaiBiaoListActivity.this, resultGetMyTaskList.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only the exact message "无权限" disables and greys the scan button; any other
                    // error message is only shown as a toast.
                    if (resultGetMyTaskList.getMessage().equals("无权限")) {
                        btDaibiaolist.setEnabled(false);
                        btDaibiaolist.setBackgroundColor(Color.GRAY);
                    }

                }

                // Reached on both the success and the error branch, so the pull indicator stops
                // after any non-null body.
                scrollDaibiao.onRefreshComplete();


            }

            @Override
            public void onFailure(Call<ResultGetMyTaskList> call, Throwable t) {
                // The failure path mirrors the empty-body path: the dialog is hidden and the
                // refresh ended, plus a toast asking to check the network.
                hideProgress();
                scrollDaibiao.onRefreshComplete();
                Toast.makeText(DaiBiaoListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request, append and adapter rebuild as loadJydjList, but for inspection records. Here a
     * row click in inspection mode opens ChaKanDetailActivity with the row's id. An error message
     * only shows a toast and leaves the button alone.
     */
    private void loadWhhclList(int pageSize, int page) {
        String time = PreferenceUtil.getString2("时间", this);
        String id = PreferenceUtil.getString2("ID", this);
        CallManager.getAPI().getWhhclList(time, id, pageSize, page).enqueue(new Callback<ResultGetMyTaskList>() {
            @Override
            public void onResponse(Call<ResultGetMyTaskList> call, Response<ResultGetMyTaskList> response) {
                hideProgress();
                ResultGetMyTaskList body = response.body();
                if (body == null) {
                    scrollDaibiao.onRefreshComplete();
                    return;
                }
                Log.i("QWE", body.toString());
                if (!body.isIsError()) {
                    dataList.addAll(body.getData());

                    adapter = new MyTaskAdapter(DaiBiaoListActivity.this, dataList, type);
                    recyclerView.setAdapter(adapter);

                    adapter.setListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {

                            if (type == 1) {
                                Intent intent = new Intent(DaiBiaoListActivity.this, QuarantineDetailActivity.class);
                                intent.putExtra("id", dataList.get(pos).getID());
                                intent.putExtra("type", type);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(DaiBiaoListActivity.this, ChaKanDetailActivity.class);
                                intent.putExtra("id", dataList.get(pos).getID());
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onItemLongClick(View view, int pos) {

                        }
                    });
                } else {
                    Toast.makeText(DaiBiaoListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
                scrollDaibiao.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ResultGetMyTaskList> call, Throwable t) {
                hideProgress();
                scrollDaibiao.onRefreshComplete();
                Toast.makeText(DaiBiaoListActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Avoids showing a dialog that is already visible. setupByType calls this before each
     * first-page load, while pull refreshes rely on the pull indicator instead.
     */
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Called at the start of every callback, including failures. After a pull refresh no dialog is
     * open, so this dismisses nothing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
