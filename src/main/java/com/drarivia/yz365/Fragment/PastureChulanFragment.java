/*
 * Shows a vertical list of SearchChulanBean.DataBean items through ChulanBaodanAdapter.
 * onCreateView inflates the layout, binds the view field and calls initRecyclerView.
 * initRecyclerView sets a vertical layout manager, the app's DividerItemDecoration built with 10,
 * fixed size, and an adapter over dataList. onDestroyView unbinds the view field.
 */
package com.drarivia.yz365.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.ChulanBaodanAdapter;
import com.drarivia.yz365.bean.SearchChulanBean;
import com.drarivia.yz365.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：牧场出栏列表
 */


public class PastureChulanFragment extends Fragment {

    @Bind(R.id.rv_pasture_chulan)
    RecyclerView rvPastureChulan;
    /**
     * Handed to the adapter by reference; it starts empty.
     */
    private List<SearchChulanBean.DataBean> dataList = new ArrayList<>();
    private ChulanBaodanAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pasture_chulan, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPastureChulan.setLayoutManager(linearLayoutManager);
        rvPastureChulan.addItemDecoration(new DividerItemDecoration(10));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself when items change.
        rvPastureChulan.setHasFixedSize(true);
        adapter = new ChulanBaodanAdapter(dataList, getActivity());
        rvPastureChulan.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvPastureChulan; it stays null until onCreateView binds it again.
        ButterKnife.unbind(this);
    }
}
