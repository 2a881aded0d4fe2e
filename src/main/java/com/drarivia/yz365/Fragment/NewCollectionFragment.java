/*
 * Lists the items waiting to be collected for one town, ten per page, through a Retrofit call. The
 * town comes from the arguments. initRecyclerView wraps the list adapter in loadMoreWrapper, which
 * the RecyclerView actually shows. onResume and the search button both clear dataList, reset to
 * page 1, set the wrapper's state to 2 and call loadWaitCollection. loadWaitCollection shows a
 * loading dialog, appends the first page and attaches an endless-scroll listener. Each scroll to
 * the end then raises pageIndex and calls loadMoreCollection, until an empty page sets state 3,
 * which the listener checks to stop paging.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CollectionActivity;
import com.drarivia.yz365.adapter.NewCollectionListAdapter;
import com.drarivia.yz365.adapter.listener.EndlessRecyclerOnScrollListener;
import com.drarivia.yz365.adapter.wrapper.LoadMoreWrapper;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.NewCollectionBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：等待收集
 */

public class NewCollectionFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.et_search_survey_list)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_survey_list)
    TextView mQuery;
    @Bind(R.id.tv_screening_survey_list)
    TextView mScreening;
    @Bind(R.id.tv_hint_survey_list)
    TextView mNothing;
    @Bind(R.id.lv_search_survey_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_new_collection)
    TextView tvNewCollection;
    /**
     * Shared with the adapter by reference. It is cleared before every first-page load, and pages
     * are appended to it.
     */
    private List<NewCollectionBean.DataBean> dataList = new ArrayList<>();

    /**
     * Page number sent with each request. It is reset to 1 for a new search, raised by the scroll
     * listener and lowered after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Town filter read from the arguments and sent unchanged with every request.
     */
    private String town = "";
    private LoadMoreWrapper loadMoreWrapper;
    private DividerItemDecoration itemDecoration;
    private NewCollectionListAdapter adapter;
    /**
     * Handler of the hosting CollectionActivity, set in onAttach. The screening button sends it
     * message 4.
     */
    private Handler parentHandler;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPoints = new ArrayList<>();
    /**
     * On message 0, shows tvNewCollection with a fixed label if collectionPoints has entries,
     * otherwise hides it.
     */
    @SuppressLint("HandlerLeak")
    private Handler hintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (collectionPoints != null && collectionPoints.size() > 0) {
                    tvNewCollection.setText("查勘完毕和收集点已收集");
                    tvNewCollection.setVisibility(View.VISIBLE);
                } else {
                    tvNewCollection.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CollectionActivity) {
            parentHandler = ((CollectionActivity) activity).handler;
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_collection, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        dataList.clear();
        pageIndex = 1;
        // Puts the wrapper back in state 2 before a fresh load, so a state 3 left from the
        // previous list does not block paging of the new one.
        loadMoreWrapper.setLoadState(2);
        loadWaitCollection();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void bindListeners() {
        mScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentHandler.sendEmptyMessage(4);
            }
        });
        mQuery.setOnClickListener(this);
        tvNewCollection.setOnClickListener(this);

    }

    private void initRecyclerView() {
        // The fragment must be created with arguments, since getArguments() is used directly; a
        // missing "town" key yields null.
        town = getArguments().getString("town");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        adapter = new NewCollectionListAdapter(getActivity(), dataList);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The wrapper is what the RecyclerView shows, so both it and the inner adapter are
        // notified after data changes.
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        mRecyclerView.setAdapter(loadMoreWrapper);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A search restarts paging the same way onResume does, using the current text in the
            // search box.
            case R.id.tv_search_survey_list:
                dataList.clear();
                pageIndex = 1;
                loadMoreWrapper.setLoadState(2);
                loadWaitCollection();
                break;
        }

    }

    private void loadWaitCollection() {
        Log.i("qwe", "townsBuilder.toString(): " + town);
        String ouType = PreferenceUtil.getString2("OuType", getActivity());
        String keyword = mClearEditText.getText().toString();
        // An empty search box is sent as an empty keyword.
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            keyword = "";
        }
        // Arguments are the stored ID, OuType, keyword, town, a page size of "10" and the page
        // number. loadMoreCollection builds the same call.
        Call<NewCollectionBean> getWaitCollection
                = CallManager.getAPI().GetWaitCollection(PreferenceUtil.getString2("ID", getActivity()),
                ouType, keyword, town, "10", String.valueOf(pageIndex));
        Log.i("qwe", PreferenceUtil.getString2("ID", getActivity())
                + "--" + ouType + "--" + keyword + "--" + town + "--" + 10 + "--" + String.valueOf(pageIndex));
        // The loading dialog appears only for first-page loads. It is dismissed in onResponse, or
        // in onFailure while the activity is not finishing.
        DialogUtil.showLoading(getActivity());
        getWaitCollection.enqueue(new Callback<NewCollectionBean>() {
            @Override
            public void onResponse(Call<NewCollectionBean> call, Response<NewCollectionBean> response) {
                DialogUtil.dismissProgress();
                NewCollectionBean body = response.body();
                if (body == null) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");

                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(body);
                    Log.i("qwe", json);
                    if (!body.isIsError()) {
                        final List<NewCollectionBean.DataBean> list = body.getData();
                        // Appends rather than replaces; callers clear dataList first, so the first
                        // page lands in an empty list.
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        loadMoreWrapper.notifyDataSetChanged();
                        // The old scroll listener is removed before a new one is added, so
                        // repeated first-page loads do not stack listeners. This is skipped while
                        // the state is 1, the state the listener sets just before paging.
                        if (loadMoreWrapper.loadState != 1) {
                            mRecyclerView.clearOnScrollListeners();
                            mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                                @Override
                                public void onLoadMore() {
                                    // The listener captures list, the first page's rows. If that
                                    // page was empty, state 3 is set and no request is sent.
                                    // Otherwise each scroll to the end raises pageIndex, e.g. from
                                    // 1 to 2, and fetches that page.
                                    if (loadMoreWrapper.loadState != 3) {
                                        loadMoreWrapper.setLoadState(1);
                                        if (list.size() == 0) {
                                            loadMoreWrapper.setLoadState(3);
                                        } else {
                                            pageIndex++;
                                            loadMoreCollection();
                                        }
                                    }

                                }

                            });
                        }

                        // When no rows came back at all, the divider is removed and the empty hint
                        // is shown.
                        if (dataList.size() > 0) {
                            mNothing.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.removeItemDecoration(itemDecoration);
                            mNothing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.i("TAG", "onResponse: " + body.getMessage());
                        DialogUtil.showBottomTip(getActivity(), body.getMessage());
                    }

                }

            }


            @Override
            public void onFailure(Call<NewCollectionBean> call, Throwable t) {
                // The divider, dialog and network tip are only touched while the activity is not
                // finishing.
                if (!getActivity().isFinishing()) {
                    mRecyclerView.removeItemDecoration(itemDecoration);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }
            }
        });
    }

    /**
     * Fetches the page in pageIndex for the same filters and appends it to dataList, without a
     * loading dialog.
     */
    private void loadMoreCollection() {
        String ouType = PreferenceUtil.getString2("OuType", getActivity());
        String keyword = mClearEditText.getText().toString();
        if (TextUtils.isEmpty(mClearEditText.getText())) {
            keyword = "";
        }
        Call<NewCollectionBean> getWaitCollection
                = CallManager.getAPI().GetWaitCollection(PreferenceUtil.getString2("ID", getActivity()),
                ouType, keyword, town, "10", String.valueOf(pageIndex));
        Log.i("qwe", PreferenceUtil.getString2("ID", getActivity())
                + "--" + ouType + "--" + keyword + "--" + town + "--" + 10 + "--" + String.valueOf(pageIndex));
        getWaitCollection.enqueue(new Callback<NewCollectionBean>() {
            @Override
            public void onResponse(Call<NewCollectionBean> call, Response<NewCollectionBean> response) {
                NewCollectionBean body = response.body();
                if (body == null) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                    return;
                }

                if (!body.isIsError()) {
                    Log.i("TAG", "getMore body.getData()" + body.getData().size());
                    final List<NewCollectionBean.DataBean> list = body.getData();
                    dataList.addAll(list);
                    // Returning to state 2 lets the scroll listener ask for the next page. An
                    // empty page then sets state 3, e.g. if page 4 returns 0 rows, paging stops
                    // with pageIndex at 4.
                    loadMoreWrapper.setLoadState(2);

                    if (list.size() == 0) {
                        loadMoreWrapper.setLoadState(3);
                    }

                } else {
                    Log.i("TAG", "onResponse: " + body.getMessage());
                    DialogUtil.showBottomTip(getActivity(), body.getMessage());
                }


            }

            @Override
            public void onFailure(Call<NewCollectionBean> call, Throwable t) {
                // A failed page is not counted: pageIndex drops back, e.g. from 3 to 2, and state
                // 2 lets the next scroll ask for page 3 again.
                pageIndex--;
                loadMoreWrapper.setLoadState(2);
                if (!getActivity().isFinishing()) {
                    DialogUtil.showBottomTip(getActivity(), "请检查网络");
                }
            }
        });
    }
}
