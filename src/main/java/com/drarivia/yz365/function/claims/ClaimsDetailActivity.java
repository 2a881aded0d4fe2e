/*
 * Shows the claim rows for one insured item. It reads ids from its starting intent, requests the
 * matching list from the server and fills a RecyclerView through ClaimsDetailAdapter. initListener
 * enqueues the request and then creates the adapter. The rows list is one instance shared by the
 * response callback, which appends to it, and by the adapter, which reads it. A loading dialog
 * covers the request and is dismissed on both reply and failure; server errors and network
 * failures appear as a bottom tip.
 */
package com.drarivia.yz365.function.claims;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClaimsListBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimsDetailActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_claims_no)
    TextView tvClaimsNo;
    @Bind(R.id.rv_claims)
    RecyclerView rvClaims;
    @Bind(R.id.refresh_claims)
    PullToRefreshScrollView refreshClaims;
    private ClaimsDetailAdapter adapter;
    /**
     * Handed by reference to the adapter, so rows added here appear once notifyDataSetChanged is
     * called. The field is never reassigned.
     */
    private List<ClaimsListBean.DataBean.RowsBean> rows = new ArrayList<>();
    private String insId = "";
    private String farmId = "";
    private String outType = "";
    private int insType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_claims_detail;
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("理赔详情");
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvClaims.setLayoutManager(manager);
        rvClaims.addItemDecoration(new DividerItemDecoration(20, 0, 20, 20));
    }

    @Override
    public void initListener() {
        // Extras may be absent. A missing string extra comes back null, which loadClaims sends as
        // an empty string, and a missing insType defaults to 0.
        insId = getIntent().getStringExtra("insID");
        farmId = getIntent().getStringExtra("farmId");
        outType = getIntent().getStringExtra("outype");
        insType = getIntent().getIntExtra("insType", 0);
        // This only enqueues the request. The adapter must be assigned before the response
        // callback runs, because the callback calls notifyDataSetChanged on it.
        loadClaims();
        adapter = new ClaimsDetailAdapter(rows, this);
        rvClaims.setAdapter(adapter);
    }

    private void loadClaims() {
        DialogUtil.showLoading(this);
        // TextUtils.isEmpty is true for both null and "", so no id argument is ever null. For
        // example, a missing farmId extra is sent as "".
        CallManager.getAPI().GetHarmlessList(TextUtils.isEmpty(insId) ? "" : insId
                , TextUtils.isEmpty(farmId) ? "" : farmId
                , TextUtils.isEmpty(outType) ? "" : outType
                , insType)
                .enqueue(new Callback<ClaimsListBean>() {
                    @Override
                    public void onResponse(Call<ClaimsListBean> call, Response<ClaimsListBean> response) {
                        DialogUtil.dismissProgress();
                        // Retrofit gives a null body for a non-success HTTP reply. In that case
                        // only the dialog is closed, and the list and the empty-state view stay
                        // unchanged.
                        if (response != null && response.body() != null) {
                            ClaimsListBean bean = response.body();
                            if (bean.isIsError()) {
                                DialogUtil.showBottomTip(ClaimsDetailActivity.this, bean.getMessage());
                            } else {
                                // Rows are appended, not replaced. The empty-state text is then
                                // hidden if the list holds at least one row and shown if it holds
                                // none.
                                rows.addAll(bean.getData().getRows());
                                if (rows.size() > 0) {
                                    tvClaimsNo.setVisibility(View.GONE);
                                } else {
                                    tvClaimsNo.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ClaimsListBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ClaimsDetailActivity.this, "请检查网络");
                    }
                });
    }

    @Override
    public void initData() {

        // The activity itself is the click listener, and the back id is handled in processOnclick.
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
        // Binds the @Bind fields against the activity's current content view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }
}
