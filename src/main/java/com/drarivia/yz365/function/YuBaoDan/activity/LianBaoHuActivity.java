/*
 * Shows a searchable list of union users fetched from a remote API. initData reads the institution
 * id and region id from the launching intent, and the spinner listener sets which field the typed
 * text filters on. Both onResume and the search button call searchUsers, which enqueues an
 * asynchronous Retrofit call. Each successful response rebuilds the RecyclerView adapter from the
 * returned list and both ids, and toggles the empty-result hint.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetUnionUserList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.adapter.LianBaoHuAdapter;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LianBaoHuActivity extends BaseActivity {
    private TextView backTv;
    private TextView titleTv;
    private RecyclerView recyclerView;
    private Spinner spinner;
    private TextView searchTv;
    private ClearEditText searchEt;
    private TextView hintTv;
    private String insId;
    /**
     * Selected filter field: 0 for farmName, 1 for farmer, 2 for idCode. Written by the spinner
     * listener and read by searchUsers to decide which request parameter carries the typed text.
     */
    private int searchType;
    private int regionId;
    /**
     * Replaced on every successful response, together with adapter, so both always reflect the
     * latest search.
     */
    private List<ResultGetUnionUserList.DataBean> dataList;
    private LianBaoHuAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the search each time the activity returns to the foreground, so the list is
        // refreshed with the current text and search type.
        searchUsers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lianbaohu;
    }

    @Override
    public void initView() {
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        spinner = (Spinner) findView(R.id.sp_search_LianBaoHu);
        searchEt = (ClearEditText) findView(R.id.et_search_LianBaoHu);
        searchTv = (TextView) findView(R.id.tv_search_LianBaoHu);
        hintTv = (TextView) findView(R.id.tv_hint_LianBaoHu);
        recyclerView = (RecyclerView) findView(R.id.lv_search_LianBaoHu);
        //纵向列表布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置分隔线
        recyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
    }

    @Override
    public void initData() {
        insId = getIntent().getStringExtra("insID");
        // Falls back to 0 when the launching intent has no InsRegionID extra; the value is handed
        // unchanged to each new adapter.
        regionId = getIntent().getIntExtra("InsRegionID", 0);
        titleTv.setText("联保户");
    }

    @Override
    public void initListener() {
        setOnClick(backTv);
        setOnClick(searchTv);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 and 1 are matched explicitly, so any other position is treated
                // as a certificate-number search (type 2).
                if (position == 0) {
                    searchEt.setHint("请输入养殖户");
                    searchType = 0;
                } else if (position == 1) {
                    searchEt.setHint("请输入负责人");
                    searchType = 1;
                } else {
                    searchEt.setHint("请输入证件号");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(LianBaoHuActivity.this);
                finish();
                break;
            case R.id.tv_search_LianBaoHu:
                searchUsers();
                break;
            default:
                break;
        }
    }

    private void searchUsers() {
        String farmName = "";
        String farmer = "";
        String idCode = "";
        // Exactly one of the three filters receives the text and the other two are sent as empty
        // strings. For example, type 1 with text "abc" sends farmName "", farmer "abc", idCode "".
        if (searchType == 2) {
            idCode = searchEt.getText().toString();
        } else if (searchType == 1) {
            farmer = searchEt.getText().toString();
        } else {
            farmName = searchEt.getText().toString();
        }
        Log.i("qwe", insId);
        // The first three arguments come from stored preferences, with IsSowRegion defaulting to
        // false when it was never stored.
        Call<ResultGetUnionUserList> getUnionUserList = CallManager.getAPI().GetUnionUserList(PreferenceUtil.getString2("时间", LianBaoHuActivity.this), PreferenceUtil.getString2("ID", LianBaoHuActivity.this), PreferenceUtil.getBoolean2(LianBaoHuActivity.this, "IsSowRegion", false), insId, farmName, farmer, idCode, 100, 1);
        getUnionUserList.enqueue(new Callback<ResultGetUnionUserList>() {
            @Override
            public void onResponse(Call<ResultGetUnionUserList> call, Response<ResultGetUnionUserList> response) {
                // In Retrofit, body() is null for a non-2xx response or an empty body, so such
                // replies get the same network toast as a transport failure.
                ResultGetUnionUserList data = response.body();
                if (data == null) {
                    Toast.makeText(LianBaoHuActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!data.isIsError()) {
                    Log.i("qwe", data.toString());
                    dataList = data.getData();
                    // A fresh adapter is built and attached on each success rather than updating
                    // the old one. The current insId and regionId are set on it before it is
                    // attached.
                    adapter = new LianBaoHuAdapter(LianBaoHuActivity.this, dataList);
                    adapter.setInsId(insId);
                    adapter.setInsRegionId(regionId);
                    recyclerView.setAdapter(adapter);
                    // The hint shows only when the result is empty and the user actually typed a
                    // query. An empty query that returns nothing leaves it hidden.
                    if (dataList.size() > 0) {
                        hintTv.setVisibility(View.GONE);
                    } else {
                        if (searchEt.getText().toString() != null && searchEt.getText().toString().length() > 0) {
                            hintTv.setVisibility(View.VISIBLE);
                        } else {
                            hintTv.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // The server flagged an error, so its message is logged and shown as a toast,
                    // and the current list is left as it was.
                    Log.i("TAG", "onResponse: " + data.getMessage());
                    Toast.makeText(LianBaoHuActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultGetUnionUserList> call, Throwable t) {
                // Network or conversion failure; the list is left unchanged.
                Toast.makeText(LianBaoHuActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
