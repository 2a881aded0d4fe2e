/*
 * Shows a paged list of assignment records fetched from the server, with a keyword search and
 * pull-to-refresh in both directions. Every load goes through loadData, which requests page pageNo
 * filtered by the search box text and appends the returned rows to records, the list the adapter
 * draws. onResume, the search button and pull-down each clear records and reset pageNo to 1 before
 * loading, so the list restarts from the first page. Pull-up only advances pageNo and appends. The
 * title action opens FangyiFarmsActivity, and because onResume reloads, coming back from it
 * refreshes the list.
 */
package com.drarivia.yz365.fangyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.FarmAssignBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//防疫耳标发放记录
public class FangyiRecoredActivity extends BaseActivity{

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rv_record_fangyi)
    RecyclerView rvRecordFangyi;
    @Bind(R.id.refresh_record_fangyi)
    PullToRefreshScrollView refreshRecordFangyi;
    @Bind(R.id.et_search_not_upload_fragment)
    ClearEditText etSearchNotUploadFragment;
    @Bind(R.id.tv_search_not_upload_fragment)
    TextView tvSearchNotUploadFragment;
    @Bind(R.id.ll_not_upload_fragment)
    LinearLayout llNotUploadFragment;

    /**
     * Shared with the adapter by reference (passed at construction), so it is changed in place and
     * never reassigned; otherwise notifyDataSetChanged would not show the new rows.
     */
    private List<FarmAssignBean.DataBean.RowsBean> records=new ArrayList<>();
    private FangyiRecoedAdapter adapter;
    /**
     * 1-based page index sent with each request; it is set back to 1 whenever records is cleared,
     * so a first page is never appended onto old rows.
     */
    private int pageNo=1;
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the load makes every return to the screen show pages fresh from page 1,
        // instead of adding duplicate rows onto the old list.
        records.clear();
        pageNo=1;
        loadData();
    }
    @Override
    public void initView() {
        suchdeathsTv.setText("防疫耳标发放记录");
        titleOther.setText("新增");
        titleOther.setVisibility(View.VISIBLE);
        setupRecyclerView();
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), both handled by the
        // listener set in initData.
        refreshRecordFangyi.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void setupRecyclerView() {

        // Vertical scrolling is turned off for the RecyclerView, so the outer
        // PullToRefreshScrollView does the scrolling and receives the pull gestures at the top and
        // bottom.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvRecordFangyi.setLayoutManager(manager);

        rvRecordFangyi.addItemDecoration(new DividerItemDecoration(10));
    }
    @Override
    public void initListener() {

        // Built over the same records list that loadData fills; loadData's callback calls
        // notifyDataSetChanged on this adapter.
        adapter=new FangyiRecoedAdapter(records,FangyiRecoredActivity.this);
        rvRecordFangyi.setAdapter(adapter);
    }

    private void loadData(){
        // The dialog stays open until a callback dismisses it; both onResponse and onFailure do.
        DialogUtil.showProgress(FangyiRecoredActivity.this,"数据加载中...");
        // Sends the stored "ID" preference, the current search text, page size "10" and pageNo.
        // With pageNo 3, for example, the request asks for the third page of that size.
        Call<FarmAssignBean> call= CallManager.getAPI().FarmAssignList(
                PreferenceUtil.getString2("ID",FangyiRecoredActivity.this),
                etSearchNotUploadFragment.getText().toString(), true, "10", pageNo);
        call.enqueue(new retrofit2.Callback<FarmAssignBean>() {
            @Override
            public void onResponse(Call<FarmAssignBean> call, Response<FarmAssignBean> response) {
                DialogUtil.dismissProgress();
                // Ends the pull animation before the body checks, so the refresh view stops
                // spinning even on an empty or error response.
                refreshRecordFangyi.onRefreshComplete();
                if(response==null||response.body()==null){
                    return;
                }
                FarmAssignBean mData=response.body();
                // A server-reported error shows its message and leaves records unchanged, so the
                // current list stays on screen.
                if(mData.isIsError()){
                    DialogUtil.showBottomTip(FangyiRecoredActivity.this,mData.getMessage());
                    return;
                }
                // Rows are appended. After a pull-up to pageNo 2, the rows of page 1 stay and the
                // rows of page 2 follow them.
                records.addAll(mData.getData().getRows());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<FarmAssignBean> call, Throwable t) {
                refreshRecordFangyi.onRefreshComplete();
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(FangyiRecoredActivity.this,"请检查网络");
            }
        });
    }
    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FangyiRecoredActivity.this,FangyiFarmsActivity.class));
            }
        });
        tvSearchNotUploadFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from page 1 with the text now in the box, because loadData reads the
                // search field on every call.
                records.clear();
                pageNo=1;
                loadData();
            }
        });
        refreshRecordFangyi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo=1;
                records.clear();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up does not clear records, so the next page is appended below the loaded
                // rows and the current search text is reused.
                pageNo++;
                loadData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the ViewBinder's bind, where every lookup requires its id
        // to be present in the current layout.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain every id bound above.
        return R.layout.activity_record_fangyi;
    }

    @Override
    public void processOnclick(View v) {

    }


}
