/*
 * Shows a checkable list of records for the receive step (intent extra "type" equal to 1) or the
 * process step (any other value), and hands the choice back through preferences. initData starts
 * one request; its callback stores the rows in receiveList or processList and posts message 1 or 2
 * to handler, which attaches the matching adapter and sets the select-all box. The box and its
 * surrounding row share the allSelected flag to switch the adapter's mode. Confirming saves the
 * checked rows' IDs, summed quantities and bill codes under "ids", "animalCount" and "danju", then
 * closes; "danju" is read back on the next load.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.ChuliSignAdapter;
import com.drarivia.yz365.adapter.JieshouSignAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.GetNotSignBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration2;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JieshouChuliDetailActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_wu_detail_all)
    public CheckBox tvWuDetailAll;
    @Bind(R.id.rel_wu_detail_all)
    RelativeLayout relWuDetailAll;
    @Bind(R.id.rv_wu_jieshou_detail)
    RecyclerView rvWuJieshouDetail;
    /**
     * Mirrors the select-all box: the handler recomputes it after each load, and the toggle clicks
     * flip it.
     */
    public boolean allSelected = true;
    /**
     * Receive rows (type 1). This stays null until a request returns a body, and the confirm and
     * toggle branches treat null or empty as nothing to select.
     */
    private List<GetNotSignBean.HarmlessDataListBean> receiveList;
    /**
     * Process rows, filled by loadProcessList under the same rules as receiveList.
     */
    private List<GetNotSignBean.HarmlessDataListBean> processList;
    /**
     * Each adapter is created only inside handler, so it is null until the matching response has
     * arrived.
     */
    private JieshouSignAdapter receiveAdapter;
    private ChuliSignAdapter processAdapter;
    /**
     * Read from the intent in initData; 1 picks the receive list, request and title, and every
     * other value picks the process ones.
     */
    private int type;

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * builds the activity, so its messages run on that thread, where the views may be touched.
     * Message 1 shows receiveList and message 2 shows processList.
     */
    @SuppressLint("HandlerLeak")
    public android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new adapter is built on every message 1, replacing any adapter set
                    // earlier.
                    receiveAdapter = new JieshouSignAdapter(receiveList, JieshouChuliDetailActivity.this);
                    rvWuJieshouDetail.setAdapter(receiveAdapter);
                    // The box starts checked when nothing is saved under "danju", or when the
                    // saved comma-separated count equals the row count. For example, a saved
                    // "A01,A02" against two rows checks the box, but against three rows unchecks
                    // it.
                    if (receiveList != null && PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this) != null && PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this).length() > 0) {
                        if (PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this).split(",").length == receiveList.size()) {
                            tvWuDetailAll.setChecked(true);
                            allSelected = true;
                        } else {
                            tvWuDetailAll.setChecked(false);
                            allSelected = false;
                        }
                    } else {
                        tvWuDetailAll.setChecked(true);
                        allSelected = true;
                    }
                    break;
                case 2:
                    processAdapter = new ChuliSignAdapter(processList, JieshouChuliDetailActivity.this);
                    rvWuJieshouDetail.setAdapter(processAdapter);
                    // Same rule as message 1, applied to processList and its adapter.
                    if (processList != null && PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this) != null && PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this).length() > 0) {
                        if (PreferenceUtil.getString2("danju", JieshouChuliDetailActivity.this).split(",").length == processList.size()) {
                            tvWuDetailAll.setChecked(true);
                            allSelected = true;
                        } else {
                            tvWuDetailAll.setChecked(false);
                            allSelected = false;
                        }
                    } else {
                        tvWuDetailAll.setChecked(true);
                        allSelected = true;
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jieshouchuli_detail;
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is absent, which leads to the process branch.
        type = getIntent().getIntExtra("type", 0);
        Log.i("qwe", type + "");
        // Returning false from canScrollVertically stops the list from scrolling vertically on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWuJieshouDetail.setLayoutManager(linearLayoutManager);
        rvWuJieshouDetail.addItemDecoration(new DividerItemDecoration2(5));
        if (type == 1) {
            loadReceiveList();
        } else {
            loadProcessList();
        }
    }

    private void loadProcessList() {
        // Same query as loadReceiveList except billflag "15". The map repeats the arguments given
        // to GetNotSign so they can be logged.
        Map<String, String> params = new HashMap<>();
        params.put("ouid", PreferenceUtil.getString2("WhhFactoryOuID", this));
        params.put("billflag", "15");
        params.put("hsData", "true");
        params.put("page", "true");
        params.put("pageSize", "1000");
        params.put("pageNumber", "1");
        params.put("statistics", "true");
        Log.i("qwe", params.toString());
        // Asks for page 1 with a page size of 1000 in a single call.
        CallManager.getAPI().GetNotSign(PreferenceUtil.getString2("WhhFactoryOuID", this), "15", "true", "true", "1000", "1", "true").enqueue(new Callback<GetNotSignBean>() {
            @Override
            public void onResponse(Call<GetNotSignBean> call, Response<GetNotSignBean> response) {
                GetNotSignBean bean = response.body();
                Log.i("qwe", new Gson().toJson(bean));
                // With no body, no message is posted, so no adapter is attached and processList
                // keeps its previous value.
                if (bean == null) {
                    return;
                }
                processList = bean.getHarmlessDataList();
                // Message 2 hands the stored rows to handler, which builds the adapter and sets
                // the box.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(Call<GetNotSignBean> call, Throwable t) {
                DialogUtil.dismissDialog();
                DialogUtil.showDialog(JieshouChuliDetailActivity.this, "请检查网络");
            }
        });
    }

    private void loadReceiveList() {
        // Identical to loadProcessList apart from billflag "14" and the target list and message
        // number.
        Map<String, String> params = new HashMap<>();
        params.put("ouid", PreferenceUtil.getString2("WhhFactoryOuID", this));
        params.put("billflag", "14");
        params.put("hsData", "true");
        params.put("page", "true");
        params.put("pageSize", "1000");
        params.put("pageNumber", "1");
        params.put("statistics", "true");
        Log.i("qwe", params.toString());
        CallManager.getAPI().GetNotSign(PreferenceUtil.getString2("WhhFactoryOuID", this), "14", "true", "true", "1000", "1", "true").enqueue(new Callback<GetNotSignBean>() {
            @Override
            public void onResponse(Call<GetNotSignBean> call, Response<GetNotSignBean> response) {
                GetNotSignBean bean = response.body();
                Log.i("qwe", new Gson().toJson(bean));
                // A missing body leaves receiveList unchanged and posts nothing.
                if (bean == null) {
                    return;
                }
                receiveList = bean.getHarmlessDataList();
                // Message 1 makes handler build the receive adapter from receiveList.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Call<GetNotSignBean> call, Throwable t) {
                DialogUtil.dismissDialog();
                DialogUtil.showDialog(JieshouChuliDetailActivity.this, "请检查网络");
            }
        });
    }

    @Override
    public void initView() {
        // Depends on type, which initData fills from the intent; while type is still 0, the
        // process title is shown.
        if (type == 1) {
            suchdeathsTv.setText("接收明细");
        } else {
            suchdeathsTv.setText("处理明细");
        }
        // The title_other view becomes the confirm action handled in processOnclick.
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("确定");
    }

    @Override
    public void initListener() {
        // The four ids registered here are exactly the cases handled in processOnclick.
        setOnClick(getBackTv);
        setOnClick(titleOther);
        setOnClick(tvWuDetailAll);
        setOnClick(relWuDetailAll);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.title_other:

                // With rows present, the adapter's checked items are saved and the screen closes.
                // With no rows it just closes, leaving earlier saved values in place.
                if (type == 1) {
                    if (receiveList != null && receiveList.size() > 0) {
                        // receiveAdapter exists here because receiveList is only set right before
                        // message 1 is posted, and that message builds the adapter.
                        List<GetNotSignBean.HarmlessDataListBean> checkedItems = receiveAdapter.getCheckedItems();
                        Log.i("qwe", "size==" + checkedItems.size());
                        if (checkedItems.size() > 0) {
                            String ids = "";
                            String danju = "";
                            int animalCount = 0;
                            // Each pass appends the ID and bill code with a trailing comma and
                            // adds DISPOSEQTY. For checked rows with IDs 7 and 9, codes A and B,
                            // and quantities 3 and 4, this gives "7,9,", "A,B," and 7; the
                            // substring calls below drop the final comma.
                            for (int i = 0; i < checkedItems.size(); i++) {
                                ids += checkedItems.get(i).getID() + ",";
                                animalCount += checkedItems.get(i).getDISPOSEQTY();
                                danju += checkedItems.get(i).getBILLCODE() + ",";
                            }
                            // The size check above guarantees at least one trailing comma to cut
                            // off.
                            PreferenceUtil.putString("ids", ids.substring(0, ids.length() - 1), this);
                            PreferenceUtil.putString("animalCount", animalCount + "", this);
                            PreferenceUtil.putString("danju", danju.substring(0, danju.length() - 1), this);
                            finish();
                        } else {
                            // Nothing checked: the toast is shown and the screen stays open.
                            DialogUtil.showToast(this, "请至少选择一个！");
                        }
                    } else {
                        finish();
                    }
                } else {
                    // Same confirm logic as the receive branch, using processList and
                    // processAdapter.
                    if (processList != null && processList.size() > 0) {
                        List<GetNotSignBean.HarmlessDataListBean> checkedItems = processAdapter.getCheckedItems();
                        Log.i("qwe", "size==" + checkedItems.size());
                        if (checkedItems.size() > 0) {
                            String ids = "";
                            String danju = "";
                            int animalCount = 0;
                            for (int i = 0; i < checkedItems.size(); i++) {
                                ids += checkedItems.get(i).getID() + ",";
                                animalCount += checkedItems.get(i).getDISPOSEQTY();
                                danju += checkedItems.get(i).getBILLCODE() + ",";
                            }
                            PreferenceUtil.putString("ids", ids.substring(0, ids.length() - 1), this);
                            PreferenceUtil.putString("animalCount", animalCount + "", this);
                            PreferenceUtil.putString("danju", danju.substring(0, danju.length() - 1), this);
                            finish();
                        } else {
                            DialogUtil.showToast(this, "请至少选择一个！");
                        }
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_wu_detail_all:

                // Leaving the all-selected state sets adapter mode 2, and entering it sets mode 1.
                // notifyDataSetChanged redraws the rows for the new mode. Because a click on a
                // CheckBox toggles it by itself, setChecked forces the box to match allSelected.
                // With no rows the click changes nothing.
                if (type == 1) {
                    if (receiveList != null && receiveList.size() > 0) {
                        if (allSelected) {
                            receiveAdapter.setMode(2);
                            receiveAdapter.notifyDataSetChanged();
                            allSelected = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            receiveAdapter.setMode(1);
                            receiveAdapter.notifyDataSetChanged();
                            allSelected = true;
                            tvWuDetailAll.setChecked(true);
                        }
                    }
                } else {
                    if (processList != null && processList.size() > 0) {
                        if (allSelected) {
                            processAdapter.setMode(2);
                            processAdapter.notifyDataSetChanged();
                            allSelected = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            processAdapter.setMode(1);
                            processAdapter.notifyDataSetChanged();
                            allSelected = true;
                            tvWuDetailAll.setChecked(true);
                        }
                    }
                }
                break;
            case R.id.rel_wu_detail_all:

                // A click on the surrounding row runs the same toggle as the box, so either target
                // flips the selection.
                if (type == 1) {
                    if (receiveList != null && receiveList.size() > 0) {
                        if (allSelected) {
                            receiveAdapter.setMode(2);
                            receiveAdapter.notifyDataSetChanged();
                            allSelected = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            receiveAdapter.setMode(1);
                            receiveAdapter.notifyDataSetChanged();
                            allSelected = true;
                            tvWuDetailAll.setChecked(true);
                        }
                    }
                } else {
                    if (processList != null && processList.size() > 0) {
                        if (allSelected) {
                            processAdapter.setMode(2);
                            processAdapter.notifyDataSetChanged();
                            allSelected = false;
                            tvWuDetailAll.setChecked(false);
                        } else {
                            processAdapter.setMode(1);
                            processAdapter.notifyDataSetChanged();
                            allSelected = true;
                            tvWuDetailAll.setChecked(true);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder; before this call returns, those
        // fields are null.
        ButterKnife.bind(this);
    }
}
