/*
 * Shows records fetched from the api/WHHReport/Getlist20201013 endpoint, filtered by at most one
 * of farm name, phone number or ID number, and opens the screens that create new records. The
 * spinner decides which filter the search text fills. Tapping the search box opens SearchActivity;
 * onActivityResult stores the returned text in the matching filter, and the following onResume
 * clears the list and reloads with it. loadBaoanList sends the request, parses the reply into
 * baoanResult and posts to handler, which shows the rows and toggles the no-results hint. Search
 * history is read from, and cleared in, the data_baoan preferences file.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.Fragment.SearchChulanFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.BaoanAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.BaoanBean;
import com.drarivia.yz365.function.baoanSMS.BaoAnSMSParseActivity;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class BaoAnActivity extends BaseActivity {
    /**
     * initView's instance only wraps the first, empty list; handler replaces it with a new adapter
     * after every successful load.
     */
    private BaoanAdapter adapter;
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Starts empty and is cleared before each reload. After a load it is the very list returned by
     * baoanResult.getData(), not this first instance.
     */
    private List<BaoanBean.DataBean> baoanList = new ArrayList<>();
    /**
     * Written in the request's success callback and read later in handler, so it always holds the
     * most recent parsed reply.
     */
    private BaoanBean baoanResult = new BaoanBean();
    /**
     * After a search result only one of phone, noId and farmName is non-empty, chosen by
     * searchType. All three start empty and are emptied by the delete icon, which gives the
     * unfiltered list.
     */
    private String phone = "";
    private String noId = "";
    private String farmName = "";
    private int searchType;//0 养殖场户名  1 电话号码 2 证件号
    /**
     * Created in initView; both request callbacks dismiss it.
     */
    private ProgressDialog progressDialog4;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rc_baoan)
    RecyclerView rcBaoan;
    @Bind(R.id.bt_new_baoan)
    Button btNewBaoan;
    @Bind(R.id.bt_new_baoan_SMS)
    Button btNewBaoanSMS;
    @Bind(R.id.bt_new_baoan_code)
    Button btNewBaoanCode;
    @Bind(R.id.sp_search_pasture)
    Spinner spinner;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_baoan)
    LinearLayout llBaoan;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;
    @Bind(R.id.flow_search)
    FlowLayout flowSearch;
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @Bind(R.id.ll_banan)
    LinearLayout llBanan;

    @Override
    protected void onResume() {
        super.onResume();
        SearchChulanFragment.toggleSoftInput(etSearch, false);
        // Clearing and notifying first empties the screen before the request runs. Because Android
        // calls onActivityResult before onResume, this reload already uses any filter set by a
        // search just returned.
        baoanList.clear();
        adapter.notifyDataSetChanged();
        loadBaoanList();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception, for instance a null list from getData(), is caught and leaves the
            // screen as it was.
            try {
                // A new adapter is built over the returned list rather than notifying the old one,
                // because the old adapter still holds the previous list object.
                baoanList = baoanResult.getData();
                adapter = new BaoanAdapter(BaoAnActivity.this, baoanList);
                rcBaoan.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The hint shows only when a search with text in the box returns no rows. An empty
                // list with an empty box keeps it hidden.
                if (baoanList.size() > 0)
                    tvSearchHint.setVisibility(View.GONE);
                else {
                    if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0) {
                        tvSearchHint.setVisibility(View.VISIBLE);
                    } else {
                        tvSearchHint.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void initView() {
        YZApplication.addActivity(this);
        progressDialog4 = new ProgressDialog(BaoAnActivity.this);
        loadSearchHistory();
        if (searchHistory.size() > 0) {
            relSearch.setVisibility(View.VISIBLE);
        }
        flowSearch.setTags(searchHistory);
        ivSearchDelete.setVisibility(View.GONE);
        // The box takes neither focus nor keyboard input; a tap reaches processOnclick, which gets
        // the text from SearchActivity instead.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        relSearch.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcBaoan.setLayoutManager(linearLayoutManager);
        rcBaoan.addItemDecoration(new DividerItemDecoration(10));
        rcBaoan.setHasFixedSize(true);
        // Attaching an adapter over the empty list here gives onResume an adapter to notify before
        // any data arrives.
        adapter = new BaoanAdapter(this, baoanList);
        rcBaoan.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("无害化报案");

    }

    private void loadBaoanList() {
        // pageSize 10000 with pageIndex 1 asks for every row on one page, so this screen has no
        // paging. Empty filter strings are still sent as parameters; ouType and userID come from
        // saved preferences.
        Map<String, String> map = new HashMap<>();
        map.put("ouType", PreferenceUtil.getString2("OuType", this));
        map.put("userID", PreferenceUtil.getString2("ID", this));
        map.put("noid", noId);
        map.put("phone", phone);
        map.put("farmName", farmName);
        map.put("pageSize", "10000");
        map.put("pageIndex", "1");
        Log.i("qwe", map.toString());

        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHReport/Getlist20201013", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json) throws Exception {
                Log.i("qwe", json);
                progressDialog4.dismiss();
                Gson gson = new Gson();
                // If isError is true nothing is posted, so the list stays as onResume cleared it
                // and no message appears.
                baoanResult = gson.fromJson(json, BaoanBean.class);
                if (!baoanResult.isIsError()) {
                    handler.sendEmptyMessage(0);
                }
            }

            // A network failure only closes the dialog; the list stays empty until the next
            // onResume or delete tap.
            @Override
            public void onFailure3(Request request, IOException e) {
                progressDialog4.dismiss();
            }
        });
    }

    /**
     * Reads a count under key "value", then strings under keys "1" to count; a count of 3 reads
     * keys "1", "2" and "3". A missing key yields the text "null", which is still added. This
     * class only reads and clears these entries.
     */
    private void loadSearchHistory() {
        SharedPreferences sp = getSharedPreferences("data_baoan", Context.MODE_PRIVATE);
        int count = sp.getInt("value", 0);
        for (int i = 1; i <= count; i++) {
            String value = sp.getString(i + "", "null");
            searchHistory.add(value);
        }
    }

    @Override
    public void initData() {
        tvSearch.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);
        setOnClick(btNewBaoan);
        setOnClick(btNewBaoanSMS);
        setOnClick(getBackTv);
        setOnClick(etSearch);
        setOnClick(ivSearchDelete);
        // Any spinner position past 1 falls through to the ID-number type. Changing the type
        // leaves existing filter values in place; only the next search result resets them.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    etSearch.setHint("请输入养殖场户名");
                    searchType = 0;
                } else if (i == 1) {
                    etSearch.setHint("请输入电话号");
                    searchType = 1;
                } else {
                    etSearch.setHint("请输入证件号");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.bt_new_baoan:
                startActivity(new Intent(this, ChioceFarmerctivity.class));
                break;
            case R.id.et_search:
                Intent intent = new Intent(BaoAnActivity.this, SearchActivity.class);
                intent.putExtra("type", "baoan");
                // Request code 4 is checked in onActivityResult, which also requires result code
                // 4.
                startActivityForResult(intent, 4);
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_new_baoan_SMS:
                startActivity(new Intent(this, BaoAnSMSParseActivity.class));
                break;
            case R.id.tv_clear_search:
                // Clears the whole data_baoan file, the count included, so the next
                // loadSearchHistory finds nothing; the in-memory history is cleared as well.
                SharedPreferences sp = getSharedPreferences("data_baoan", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.commit();
                relSearch.setVisibility(View.GONE);
                searchHistory.clear();
                break;
            case R.id.iv_search_delete:
                // Resets all three filters and reloads at once rather than waiting for onResume,
                // which gives the unfiltered list straight away.
                etSearch.setText("");
                farmName = "";
                phone = "";
                noId = "";
                baoanList.clear();
                adapter.notifyDataSetChanged();
                loadBaoanList();
                ivSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.bt_new_baoan_code:
                Intent intent1 = new Intent(BaoAnActivity.this, CaptureActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both codes equal to 4 and non-empty content changes anything. A
        // cancel or empty text keeps the previous filters, and no reload happens here because
        // onResume does it next.
        if (requestCode == 4 && resultCode == 4) {
            if (data.getStringExtra("content") != null && data.getStringExtra("content").length() > 0) {
                etSearch.setText(data.getStringExtra("content"));
                // For example, with searchType 1 and content X, phone becomes X and the other two
                // become empty, so the request filters by phone only.
                if (searchType == 0) {
                    farmName = data.getStringExtra("content");
                    phone = "";
                    noId = "";
                } else if (searchType == 1) {
                    phone = data.getStringExtra("content");
                    farmName = "";
                    noId = "";
                } else {
                    phone = "";
                    farmName = "";
                    noId = data.getStringExtra("content");
                }
                ivSearchDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through BaoAnActivity$$ViewBinder; every bound id must exist in
        // the current views or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baoan;
    }
}
