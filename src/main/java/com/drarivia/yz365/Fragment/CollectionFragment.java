/*
 * Shows a paged list of collection points inside a pull-to-refresh layout. onResume and
 * pull-to-refresh load page 1, and pulling up loads the next page. loadData sends a GET with two
 * stored preference values, pageIndex and a page size of 10, then parses the reply with Gson into
 * markListBean. On success it posts an empty message to updateHandler, which adds the parsed rows
 * to the rows list the adapter shows. loadMode decides whether that update replaces the list or
 * appends to it, and pageIndex is stepped back after a failed load past page 1.
 */
package com.drarivia.yz365.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.CollectionListAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述：收集点列表，支持下拉刷新和分页加载
 */
public class CollectionFragment extends Fragment {
    @Bind(R.id.smart_dyjjl)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.lv_collection)
    ListView lvCollection;
    /**
     * Page number sent to the server, starting at 1. Load-more raises it, refresh and onResume
     * reset it to 1, and a failed load past page 1 lowers it by one.
     */
    private int pageIndex = 1;
    /**
     * Holds the latest parsed reply. updateHandler reads it when it runs, so it appends whatever
     * page was parsed last.
     */
    private CollectionMarkListBean markListBean = new CollectionMarkListBean();
    /**
     * The adapter is given this same list, so changes here show once notifyDataSetChanged is
     * called.
     */
    private List<CollectionMarkListBean.DataBean.RowsBean> rows = new ArrayList<>();
    private CollectionListAdapter adapter;
    /**
     * Applies a loaded page. With loadMode "init" the old rows are dropped first, so a refresh
     * replaces the list; "more" appends, e.g. page 2's 10 rows after page 1's 10 give 20.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(loadMode.equals("init")){
                rows.clear();
            }
            rows.addAll(markListBean.getData().getRows());
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Set to "init" by refresh and "more" by load-more. onResume leaves it unchanged but clears
     * rows itself, so appending there still shows only page 1.
     */
    String loadMode = "init";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, layout params declared on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, view);
        // The adapter is built before any load runs. updateHandler later fills rows and calls
        // notifyDataSetChanged on it.
        adapter = new CollectionListAdapter(rows, getActivity(), 0);
        lvCollection.setAdapter(adapter);
        setupRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and reloaded from page 1, so returning to the screen neither
        // duplicates rows nor shows only the last page loaded.
        rows.clear();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they stay null until the next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadMode = "init";
                pageIndex = 1;
                loadData();
                // The refresh indicator is closed right away rather than when the reply arrives,
                // because loadData only starts an asynchronous request.
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMode = "more";
                pageIndex++;
                loadData();
                // Closes the load-more footer after 2000 ms, whether or not the reply has come by
                // then.
                layout.finishLoadMore(2000);
            }
        });
    }


    private void loadData() {
        Map map = new HashMap();
        map.put("code", PreferenceUtil.getString2("时间", getActivity()));
        map.put("loginID", PreferenceUtil.getString2("手机号码", getActivity()));
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        Log.i("QWE", map.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/CollectionPoint/GetOnhand", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String data) throws Exception {
                Log.i("qwe", data);
                Gson gson = new Gson();
                markListBean = gson.fromJson(data, CollectionMarkListBean.class);
                // On a server-reported error, a toast is shown, rows stay as they were and the
                // page is asked for again next time.
                if (markListBean.isIsError()) {
                    // The rollback only happens past page 1, so pageIndex never drops below 1. For
                    // example, a failed load of page 3 leaves it at 2, and the next load-more asks
                    // for 3 again.
                    if (pageIndex > 1) pageIndex--;
                    Toast.makeText(getActivity(), markListBean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The rows list is changed only inside updateHandler, which reads the
                    // markListBean assigned just above.
                    updateHandler.sendEmptyMessage(0);
                }
            }

            // On a failure rows are unchanged, a message is shown and the page is asked for
            // again next time.
            @Override
            public void onFailure3(Request request, IOException e) {
                if (pageIndex > 1) pageIndex--;
                // The fragment may have been detached by the time the reply arrives, so
                // getActivity() is checked before the toast.
                if (getActivity() != null) Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
