/*
 * Shows claim totals for one bill. initListener flattens the earmark lists passed in the intent
 * and posts them with the bill id to the ClaimGroup API. It then fills the list and two totals
 * from the reply. The bound views must be in place before it runs. A loading dialog opens before
 * the request and is closed in both callbacks, and the back view finishes the screen.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.StatisticsAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClaimGroupBean;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.TongjiBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatisticsActivity extends BaseActivity {

    /**
     * Receives every list from the intent's "data" map, appended one after another; it becomes the
     * earmark payload of the request.
     */
    private List<EarmarkInfoBean> earmarks = new ArrayList<>();
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)

    TextView mTitle;
    @Bind(R.id.tv_total_statistics)
    TextView mTotal;
    @Bind(R.id.lv_tj)
    ListView lvTj;
    @Bind(R.id.tv_amount6_statistics)
    TextView mAmount6;
    private String billId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        mTitle.setText("查勘统计");
        billId = getIntent().getStringExtra("billId");
        // The "data" extra must be present and hold no null lists, or the loop below throws; a map
        // {a:[e1,e2], b:[e3]} yields three earmarks.
        Map<String, List<EarmarkInfoBean>> dataBeen = (Map<String, List<EarmarkInfoBean>>) getIntent().getSerializableExtra("data");
        for (String key : dataBeen.keySet()) {
            earmarks.addAll(dataBeen.get(key));
        }
        // billId is null if the intent lacks it, since getStringExtra returns null for a missing
        // key.
        ClaimGroupBean claimGroupBean = new ClaimGroupBean(PreferenceUtil.getString2("时间", this), 1, billId, earmarks);

        Log.i("qwe", new Gson().toJson(claimGroupBean));
        Call<TongjiBean> call = CallManager.getAPI().ClaimGroup(claimGroupBean);
        DialogUtil.showLoading(this);
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        call.enqueue(new Callback<TongjiBean>() {
            @Override
            public void onResponse(Call<TongjiBean> call, Response<TongjiBean> response) {
                DialogUtil.dismissProgress();
                TongjiBean body = response.body();
                // A null body, as for a non-2xx reply, just closes the dialog; a body with its
                // error flag set shows its message instead.
                if (body == null || body.isIsError()) {
                    if (body != null) {
                        DialogUtil.showBottomTip(StatisticsActivity.this, body.getMessage());
                    }
                } else {
                    Log.i("qwe", new Gson().toJson(body));
                    StatisticsAdapter statisticsAdapter = new StatisticsAdapter(body.getData().getClaimGroup(), StatisticsActivity.this);
                    lvTj.setAdapter(statisticsAdapter);
                    // Unit suffixes are appended to the totals, so a quantity of 12 shows as
                    // "12头".
                    mTotal.setText(body.getData().getTotalClaimQuantity() + "头");
                    mAmount6.setText(body.getData().getTotalClaimAmount() + "元");
                }

            }

            @Override
            public void onFailure(Call<TongjiBean> call, Throwable t) {
                // On a network or parsing failure nothing is shown, so the views keep what the
                // layout gave them.
                Log.i("qwe", t.toString());
                DialogUtil.dismissProgress();
            }
        });
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void processOnclick(View v) {
        // Only the back view's id is handled, and mReturn is the only view passed to setOnClick;
        // the keyboard is hidden before the activity finishes.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

}
