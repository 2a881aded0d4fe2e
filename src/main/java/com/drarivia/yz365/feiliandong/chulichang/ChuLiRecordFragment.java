/*
 * Lists disposal records page by page in a pull-to-refresh list that has a header row and an
 * empty-data label. loadRecords requests page pageNo with a keyword and status, stores the
 * response in recordBean and signals handler. handler then appends recordBean's rows to records
 * and refreshes the adapter. Pull-down reloads page 1 with the last keyword and status. Pull-up
 * asks for the next page only while recordBean reports more; otherwise it shows a short notice.
 * loadRecords is public and saves the filter it is given, so later refreshes repeat that filter.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuChuliRecordAdapter;
import com.drarivia.yz365.bean.WuChuliRecordBean;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChuLiRecordFragment extends Fragment {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_wu_record)
    PullToRefreshListView lvWuRecord;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * 1-based page number; pull-down sets it back to 1 and pull-up adds one.
     */
    private int pageNo=1;
    /**
     * Holds the latest response; it starts as a non-null empty bean, so the pull-up check has an
     * object before the first load returns.
     */
    private WuChuliRecordBean recordBean=new WuChuliRecordBean();
    private WuChuliRecordAdapter adapter;
    /**
     * Shared with the adapter; it is cleared on refresh and appended to in handleMessage.
     */
    private List<WuChuliRecordBean.RowsBean> records=new ArrayList<>();
    private View headerView;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A null rows list is treated as empty, so a response without rows still updates the
            // no-data label.
            List<WuChuliRecordBean.RowsBean> mData=
                    recordBean.getRows() != null ? recordBean.getRows() :
                            new ArrayList<WuChuliRecordBean.RowsBean>();
            records.addAll(mData);
            // The label depends on the total, not on this page. A refresh that returns no rows
            // leaves records at size 0, so the label becomes visible.
            tvNodata.setVisibility(records.size()>0?View.GONE:View.VISIBLE);
            // With no records the header is removed too, leaving only the label. initViews is the
            // only place that adds the header, so once removed it stays off until the view is
            // built again.
            if(records.size()==0){
                ListView listView=lvWuRecord.getRefreshableView();
                if(listView.getHeaderViewsCount()>0){
                    listView.removeHeaderView(headerView);
                }
            }
            // The progress dialog and pull animation end only after the rows are in records.
            DialogUtil.dismissProgress();
            lvWuRecord.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wu_chuli_record, null);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getActivity());
    }

    public void initViews(){

        toolbar.setVisibility(View.GONE);
        // The first load starts before the adapter exists. loadRecords checks adapter for null
        // when clearing, and the response reaches handler later, after initViews has set the
        // adapter.
        loadRecords(true,"","");


        lvWuRecord.setMode(PullToRefreshBase.Mode.BOTH);
        // Gives the header full width and its own height as a list item.
        AbsListView.LayoutParams params= new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView=LayoutInflater.from(getActivity()).inflate(R.layout.head_wu_chuli,null);
        headerView.setLayoutParams(params);
        // Added before setAdapter, which older Android versions require for list headers.
        lvWuRecord.getRefreshableView().addHeaderView(headerView);

        adapter=new WuChuliRecordAdapter(records,getActivity());
        lvWuRecord.setAdapter(adapter);
        lvWuRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadRecords(true,keyword,status);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isHavemore from the latest response decides whether to page; when it is false,
                // pageNo stays unchanged and no request is sent.
                if (recordBean != null && recordBean.isHavemore()) {
                    pageNo++;
                    loadRecords(false,keyword,status);

                } else {
                    // The toast and onRefreshComplete run 500 ms later on the main thread, after
                    // the pull callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "没有更多了!", Toast.LENGTH_SHORT).show();
                            lvWuRecord.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
    }
    /**
     * The last filter given to loadRecords; pull-down and pull-up pass these back in to repeat it.
     */
    String keyword="";
    String status="";
    public void loadRecords(final boolean isRefresh,String keyword,String status){

       // A refresh empties the list and redraws at once, so old rows disappear while the request
       // runs. loadRecords does not reset pageNo itself; the pull-down handler sets it to 1 before
       // calling.
       if(isRefresh){
           records.clear();
           if(adapter!=null){
               adapter.notifyDataSetChanged();
           }
       }
        this.keyword=keyword;
        this.status=status;
        DialogUtil.showProgress(getActivity(),"数据加载中...");
        // Sends the stored "OuId" preference, the keyword, the status, a page size of 10 and
        // pageNo.
        Call<WuChuliRecordBean> call= CallManager.getAPI().GetDisposedTable_Seven(
                PreferenceUtil.getString2("OuId",getActivity()),keyword,status,10,pageNo);
        // Logs the request parameters under the tag "qwe".
        Log.i("qwe",PreferenceUtil.getString2("OuId",getActivity())+"--"+keyword+"--"+status+"--");
        call.enqueue(new retrofit2.Callback<WuChuliRecordBean>() {
            @Override
            public void onResponse(Call<WuChuliRecordBean> call, Response<WuChuliRecordBean> response) {

                // handler is not signalled for an empty body, so the dialog and the refresh are
                // ended here, and records stays as it was.
                if(response.body()==null){
                    DialogUtil.dismissProgress();
                    lvWuRecord.onRefreshComplete();
                    return;
                }

                // Stored before the message is sent, so handleMessage and the next pull-up both
                // see this response.
                recordBean =response.body();
                handler.sendEmptyMessage(0);

            }

            @Override
            public void onFailure(Call<WuChuliRecordBean> call, Throwable t) {
                // On failure, records and recordBean keep their previous contents.
                DialogUtil.dismissProgress();
                lvWuRecord.onRefreshComplete();
                DialogUtil.showBottomTip(getActivity(),"请检查网络");

            }
        });
    }
}
