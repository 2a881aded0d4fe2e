/*
 * Lists the payment records for one insurance id sent by ClaimsDetailAdapter, using a ListView and
 * ClaimsRecordAdapter. initListener reads the id, enqueues the request and then creates the
 * adapter over the shared rows list. The response callback appends to that list and notifies the
 * adapter. A loading dialog spans the request, and server errors and network failures appear as a
 * bottom tip.
 */
package com.drarivia.yz365.function.claims;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClaimsRecordBean;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimsRecordActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_record_claims)
    ListView lvRecordClaims;
    private ClaimsRecordAdapter adapter;
    private List<ClaimsRecordBean.DataBean.RowsBean> rows = new ArrayList<>();
    private String insId = "";

    @Override
    public int getLayoutId() {return R.layout.activity_record_claims;}

    @Override
    public void initView() {
        suchdeathsTv.setText("理赔记录");
    }

    @Override
    public void initListener() {
        // Passed to GetPayList as read, so a missing extra is sent as null.
        insId = getIntent().getStringExtra("insId");
        loadRecords();
        adapter = new ClaimsRecordAdapter(rows,this);
        lvRecordClaims.setAdapter(adapter);
    }

    private void loadRecords() {
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetPayList(insId)
                .enqueue(new Callback<ClaimsRecordBean>() {
                    @Override
                    public void onResponse(Call<ClaimsRecordBean> call, Response<ClaimsRecordBean> response) {
                        DialogUtil.dismissProgress();
                        // With no body, only the dialog is dismissed and the list stays as it was.
                        if (response != null && response.body() != null) {
                            ClaimsRecordBean bean = response.body();
                            if (bean.isIsError()){
                                DialogUtil.showBottomTip(ClaimsRecordActivity.this,bean.getMessage());
                            }else{
                                // Appends to the list the adapter holds, so notifyDataSetChanged
                                // makes the ListView redraw with the new rows. This screen has no
                                // empty-state view.
                                rows.addAll(bean.getData().getRows());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ClaimsRecordBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ClaimsRecordActivity.this,"请检查网络");
                    }
                });
    }

    @Override
    public void initData() {

        getBackTv.setOnClickListener(this);

    }

    @Override
    public void processOnclick(View v) {

        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields against the current content view, which must already be set.
        ButterKnife.bind(this);
    }
}
