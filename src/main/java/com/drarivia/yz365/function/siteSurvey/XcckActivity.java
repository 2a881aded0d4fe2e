/*
 * Lists regions fetched from the server for a region id and query time kept in preferences, and
 * opens the survey list for a tapped entry. onCreate binds the views, then initData reads the
 * preferences, creates resultList and sets up the list. That setup triggers the first load and
 * wires the refresh callbacks. loadProvinces sends an asynchronous request and appends the
 * returned entries to resultList before handing it to the adapter. Refresh and load-more both
 * clear the list and fetch it again. Taps index into resultList.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultDataBean;
import com.drarivia.yz365.API.resultBean.ResultGetProvince;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.siteSurvey.adapter.ProvinceRvAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XcckActivity extends AppCompatActivity implements ProvinceRvAdapter.ProvinceClickListener {

    @Bind(R.id.rv_xcck)
    RecyclerView rv_xcck;

    @Bind(R.id.refreshLayout)
    j refreshLayout;

    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;


    private ProvinceRvAdapter adapter;
    private Context context;
    /**
     * regionId stays 0 and queryTime stays null when the matching preference is empty, and those
     * defaults are sent with the request.
     */
    private int regionId;
    private String queryTime;
    private List<ResultDataBean> resultList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcck);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.get_back_tv)
    public void back(View view) {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    private void initData() {
        context = this;
        mTitle.setText("城市列表");
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("RegionId", context))) {
            // parseInt throws NumberFormatException if the stored value is not a plain integer,
            // for example "12a".
            regionId = Integer.parseInt(PreferenceUtil.getString2("RegionId", context));
        }
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", this))) {
            queryTime = PreferenceUtil.getString2("时间", this);
        }
        // resultList must exist before any response arrives, because responses append to it.
        resultList = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new ProvinceRvAdapter(context);
        adapter.setProvinceClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_xcck.setLayoutManager(layoutManager);
        rv_xcck.setAdapter(adapter);
        // loadProvinces only enqueues the request, so wiring the refresh callbacks afterwards
        // still happens before any response is handled.
        loadProvinces();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Both pull-to-refresh and load-more reload the full list
        refreshLayout.b(new c() {
            @Override
            public void onRefresh(j layout) {
                // The list is cleared before reloading because the response appends with addAll;
                // without the clear, each refresh would duplicate every entry.
                resultList.clear();
                loadProvinces();
                layout.h(2000);
            }
        });
        refreshLayout.b(new a_2() {
            @Override
            public void onLoadMore(j layout) {
                resultList.clear();
                loadProvinces();
                layout.g(2000);
            }
        });
    }

    public void loadProvinces() {
        DialogUtil.showLoading(this);
        // Retrofit on Android delivers these callbacks on the main thread, so they can update the
        // adapter and dialogs directly.
        CallManager.getAPI().GetProvince(regionId, queryTime).enqueue(new Callback<ResultGetProvince>() {
            @Override
            public void onResponse(Call<ResultGetProvince> call, Response<ResultGetProvince> response) {
                // The loading dialog is dismissed first on every response path, including the
                // null-body path.
                DialogUtil.dismissProgress();
                ResultGetProvince body = response.body();
                // Retrofit's body() is null for an unsuccessful HTTP response, which is reported
                // like a network failure.
                if (body == null) {
                    DialogUtil.showBottomTip(XcckActivity.this, "网络请求失败，稍后再试");
                    return;
                }
                // A false isIsError marks success. On error, the server's message is shown and the
                // list is left as it was.
                if (!body.isIsError()) {
                    if(resultList != null) {
                        resultList.addAll(body.getData());
                        adapter.setRegions(resultList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    DialogUtil.showBottomTip(XcckActivity.this, body.getMessage());


                }
            }

            @Override
            public void onFailure(Call<ResultGetProvince> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(XcckActivity.this, "网络请求失败，稍后再试");
            }
        });
    }

    @Override
    public void onProvinceClick(int position) {
        // Ignores positions outside the current list. For example, if the list was cleared for a
        // refresh, size is 0, and a tap at position 3 returns here.
        if (position < 0 || position >= resultList.size()) {
            return;
        }
        // Passes the tapped entry's region type and id under the extras "type" and "id".
        Intent intent = new Intent(this, SurveyListActivity.class);
        intent.putExtra("type", resultList.get(position).getRegionType());
        intent.putExtra("id", resultList.get(position).getRegionID());
        startActivity(intent);
    }
}
