/*
 * Shows stock records grouped by operation date in a vertical list that does not scroll by itself.
 * On view creation it binds the views, installs the layout manager and calls loadStoreTable with
 * empty county and town filters. loadStoreTable shows a progress dialog and enqueues an
 * asynchronous API call for the stored OuId. Its response callback replaces wuDetailList, rebuilds
 * groupedList through groupByDate and installs a new WuDetailChangAdapter. Tapping a row opens
 * WuChuliItemActivity with that date group's entries; because groupByDate appends to the shared
 * groupedList field, the callback clears that list before each rebuild.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuChuliItemActivity;
import com.drarivia.yz365.bean.ListWuDetailBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KuCunFragment extends Fragment {


    @Bind(R.id.rv_wu_detail)
    RecyclerView rvWuDetail;

    private List<WuDetailBean> wuDetailList = new ArrayList<>();
    private List<ListWuDetailBean> groupedList = new ArrayList<>();
    private WuDetailChangAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kucun, null);
        ButterKnife.bind(this, view);

        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically by itself.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvWuDetail.setLayoutManager(manager);
        // On the first creation adapter is still null, so this listener is only attached when an
        // adapter is left over from an earlier load; the response callback attaches its own
        // listener to every new adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(new WuDetailChangAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(getActivity(), WuChuliItemActivity.class);
                    intent.putExtra("list", (Serializable) groupedList.get(position).getList());
                    startActivityForResult(intent, 1);
                }
            });
        }
        // Empty county and town strings are passed, so the first load is not narrowed by either
        // filter value.
        loadStoreTable("", "");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getActivity());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Requests records for the OuId stored in preferences, filtered by county and town. The
     * progress dialog is dismissed on each path: a null body, a successful response and a failure.
     */
    public void loadStoreTable(String county, String town) {

        DialogUtil.showProgress(getActivity(), "数据加载中...");
        // The map repeats the call's arguments and is only written to the log under tag qwe.
        Map<String, String> params = new HashMap<>();
        params.put("ouid", PreferenceUtil.getString2("OuId", getActivity()));
        params.put("startDate", "");
        params.put("endDate", "");
        params.put("countyID", county);
        params.put("townID", town);
        Log.i("qwe", params.toString());
        // Retrofit on Android delivers these callbacks on the main thread, so the callback can
        // touch rvWuDetail and show dialogs directly.
        CallManager.getAPI().GetStoreTable(PreferenceUtil.getString2("OuId", getActivity()), county, town, "", "").enqueue(new Callback<List<WuDetailBean>>() {
            @Override
            public void onResponse(Call<List<WuDetailBean>> call, Response<List<WuDetailBean>> response) {
                // With a null body the earlier list and adapter stay on screen unchanged.
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    return;
                }
                Log.i("qwe", new Gson().toJson(response.body()));
                DialogUtil.dismissProgress();
                wuDetailList = response.body();

                // groupByDate appends to groupedList, so without this clear a reload would show
                // every group twice. If the response is an empty list, groupedList stays empty and
                // the new adapter shows no rows.
                groupedList.clear();
                if (wuDetailList.size() >0){
                    // groupByDate returns the same groupedList object it filled, so this
                    // assignment keeps the reference that the adapter receives.
                    groupedList = groupByDate(wuDetailList);
                }
                // Each response builds a new adapter, so the click listener has to be attached
                // again here; the listener reads groupedList by position when the row is tapped.
                adapter = new WuDetailChangAdapter(groupedList, getActivity());
                rvWuDetail.setAdapter(adapter);
                adapter.setOnItemClickListener(new WuDetailChangAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), WuChuliItemActivity.class);
                        intent.putExtra("list", (Serializable) groupedList.get(position).getList());
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 1);
                    }
                });
            }

            // On failure the list is left as it was and a bottom tip asks the user to check the
            // network.
            @Override
            public void onFailure(Call<List<WuDetailBean>> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络！");

            }
        });
    }


    /**
     * Groups entries by getOperDate in order of first appearance and returns the groupedList field
     * it appended to. Input must be non-empty with non-null dates. Equal dates share one group even
     * when not adjacent; for example, dates d1,d1,d2 give d1 with 2 entries and d2 with 1.
     */
    public List<ListWuDetailBean> groupByDate(List<WuDetailBean> wuDetailList) {
        ListWuDetailBean wuDetail = new ListWuDetailBean();
        wuDetail.setDate(wuDetailList.get(0).getOperDate());
        wuDetail.setList(new ArrayList<WuDetailBean>());
        // Seeds one group with the first entry's date so the inner loop has a group to compare
        // against; the first entry itself is added by the loop, not here.
        groupedList.add(wuDetail);
        for (int i = 0; i < wuDetailList.size(); i++) {
            for (int j = 0; j < groupedList.size(); j++) {
                if (wuDetailList.get(i).getOperDate().equals(groupedList.get(j).getDate())) {
                    groupedList.get(j).getList().add(wuDetailList.get(i));
                    break;
                } else {
                    // A new group is appended when the last group does not match, which makes the
                    // size grow, so the loop goes on to j+1, reaches the new group and adds the
                    // entry there in the same pass. For dates d1,d2 at i=1: j=0 does not match and
                    // is the last index, so d2 is appended; j=1 then matches and the entry is
                    // added.
                    if (j == groupedList.size() - 1) {//最后一个
                        ListWuDetailBean listWuDetail = new ListWuDetailBean();
                        listWuDetail.setDate(wuDetailList.get(i).getOperDate());
                        listWuDetail.setList(new ArrayList<WuDetailBean>());
                        groupedList.add(listWuDetail);
                    }
                }
            }
        }
        return groupedList;
    }
}
