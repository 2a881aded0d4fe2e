/*
 * Shows the user's loss and supplement earmark records in a vertical list and lets them filter it
 * by a keyword. ButterKnife fills the @Bind view fields, and the base activity's hooks set up the
 * list, the title and the click handlers. onResume loads the unfiltered list each time the screen
 * comes to the front, and the query button loads it with the typed keyword. Both paths go through
 * loadRecords, which replaces the adapter with one built over the server's list and decides
 * whether the empty-result hint is shown.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetLossRecord;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.BaoSunHuanBiao.adapter.BuBiaoRecordAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuBiaoRecordActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.cet_bubiao_record)
    ClearEditText mEditText;
    @Bind(R.id.recyclerView_bubiao_record)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_hint_bubiao_record)
    TextView mNothing;
    @Bind(R.id.tv_query_bubiao_record)
    TextView mQuery;
    private BuBiaoRecordAdapter adapter;
    /**
     * Holds the list from the last successful load; each load replaces it rather than appending to
     * it.
     */
    private List<ResultGetLossRecord.DataBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bubiao_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated view binder, which looks each view up by
        // id.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void initListener() {
        mTitle.setText("报损补标记录");
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mQuery);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_query_bubiao_record:
                String query = mEditText.getText().toString();
                // Both branches pass the text as it stands, so an empty box sends "" exactly as
                // onResume does.
                if (TextUtils.isEmpty(query)) {
                    loadRecords("");
                } else {
                    loadRecords(query);
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with no keyword every time the screen returns to the front, even if the search
        // box still holds text.
        loadRecords("");
    }

    /**
     * 获取补标记录
     *
     * @param query 关键字
     */
    private void loadRecords(String query) {
        // Besides the three preference values and the keyword, the request always carries the
        // fixed arguments "7", "99" and "1".
        Call<ResultGetLossRecord> lossRecord = CallManager.getAPI().GetLossRecord(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("OuId", this), PreferenceUtil.getString2("RegionId", this), "7", query, "99", "1");
        DialogUtil.showLoading(this);
        lossRecord.enqueue(new Callback<ResultGetLossRecord>() {
            @Override
            public void onResponse(Call<ResultGetLossRecord> call, Response<ResultGetLossRecord> response) {
                DialogUtil.dismissProgress();
                ResultGetLossRecord bubiaoRecord = response.body();
                // A null body returns silently after the dialog closes, leaving the previous list
                // and hint unchanged.
                if (bubiaoRecord == null) {
                    return;
                }
                if (!bubiaoRecord.isIsError()) {

                    records = bubiaoRecord.getData();
                    // A new adapter is built on every successful load rather than updating the old
                    // one.
                    adapter = new BuBiaoRecordAdapter(BuBiaoRecordActivity.this, records);
                    mRecyclerView.setAdapter(adapter);
                    // The hint appears only when a keyword search returns nothing. For example, 0
                    // records with "123" in the box shows it, while 0 records with an empty box
                    // keeps it hidden.
                    if (records.size() > 0) {
                        mNothing.setVisibility(View.GONE);
                    } else {
                        if (mEditText.getText().toString() != null && mEditText.getText().toString().length() > 0) {
                            mNothing.setVisibility(View.VISIBLE);
                        } else {
                            mNothing.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The server's error message is logged and shown, and the list on screen is
                    // left as it was.
                    Log.i("TAG", "onResponse: " + bubiaoRecord.getMessage());
                    DialogUtil.showBottomTip(BuBiaoRecordActivity.this, bubiaoRecord.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetLossRecord> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BuBiaoRecordActivity.this, "请检查网络");
            }
        });
    }
}
