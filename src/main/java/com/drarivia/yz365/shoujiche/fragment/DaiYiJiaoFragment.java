/*
 * Shows a paged ListView of DaiYiJiaoBean rows for one vehicle, with pull-to-refresh and
 * load-more. onResume and refresh reset to page 1 in init mode, and load-more advances the page in
 * more mode. loadData requests ten rows for the stored time, vehicle and page. A successful body
 * is stored in response and handed to handler, which replaces or extends dataList according to
 * loadMode and refreshes the adapter.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.CollectionMarkListBean;
import com.drarivia.yz365.bean.resultBean.DaiYiJiaoBean;
import com.drarivia.yz365.shoujiche.adapter.DaiYiJiaoAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaiYiJiaoFragment extends Fragment {
	private int pageIndex= 1;
	private CollectionMarkListBean markList = new CollectionMarkListBean();
	@Bind(R.id.lv_collection)
	ListView lvCollection;
	@Bind(R.id.smart_dyjjl)
	SmartRefreshLayout refreshLayout;

	private Context context;
	private String time;
	private int vehicleId;

	private List<DaiYiJiaoBean.DataBean.RowsBean> dataList =new ArrayList<>();
	private DaiYiJiaoBean response;

	private DaiYiJiaoAdapter adapter;


	/**
	 * Read only when a response arrives, so the mode set by the latest refresh or load-more
	 * decides whether that response replaces the list or is appended.
	 */
	String loadMode ="init";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collection,null);
		ButterKnife.bind(this,view);

		context = getActivity();
		// The adapter gets dataList itself, so the handler's clear and addAll show up after
		// notifyDataSetChanged.
		adapter=new DaiYiJiaoAdapter(dataList,context,0);
		lvCollection.setAdapter(adapter);

		setupRefreshLayout();

		return view;
	}



	private void setupRefreshLayout() {
		refreshLayout.a(new c() {
			@Override
			public void onRefresh(j refreshLayout) {
				loadMode ="init";
				pageIndex =1;
				loadData();
				refreshLayout.m();
			}
		});
		refreshLayout.a(new a_2() {
			@Override
			public void onLoadMore(j refreshLayout) {
				loadMode="more";
				pageIndex++;
				loadData();
				refreshLayout.g(2000);
			}
		});
	}

    @Override
    public void onResume() {
        super.onResume();
        // Clears and reloads from page 1, replacing the list.
        loadMode ="init";
        pageIndex =1;
        dataList.clear();
        loadData();
    }

    private void loadData(){
		// time keeps its last value, null at first, when the stored string is empty.
		if(!TextUtils.isEmpty(PreferenceUtil.getString2("时间",context))){
			time= PreferenceUtil.getString2("时间",context);
		}
		// Needs fragment arguments; a missing vehicleID key yields 0.
		vehicleId= getArguments().getInt("vehicleID");
		DialogUtil.showLoading(getActivity());
		Log.i("asd","code:" +time+"vehicleID:" + vehicleId +"--pageIndex:" + pageIndex+"结束" );
		CallManager.getAPI().GetDYJjl(time,vehicleId,pageIndex,10).enqueue(new Callback<DaiYiJiaoBean>() {
			@Override
			public void onResponse(Call<DaiYiJiaoBean> call, Response<DaiYiJiaoBean> response) {
				DialogUtil.dismissProgress();
				DaiYiJiaoFragment.this.response=response.body();
				// A null body, such as from an unsuccessful HTTP status, gets the same network tip
				// as a failed call.
				if(DaiYiJiaoFragment.this.response != null){
					if(!DaiYiJiaoFragment.this.response.isIsError()){
						handler.sendEmptyMessage(0);
					}else{
						DialogUtil.showBottomTip(getActivity(),DaiYiJiaoFragment.this.response.getMessage());
					}
				}else {
					DialogUtil.showBottomTip(getActivity(),"请检查网络");
				}
			}

			@Override
			public void onFailure(Call<DaiYiJiaoBean> call, Throwable t) {
				DialogUtil.dismissProgress();
				DialogUtil.showBottomTip(getActivity(),"请检查网络");
			}
		});

    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Created while the fragment is constructed, so it handles messages on that thread's looper.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(loadMode.equals("init")){

				// Init mode drops earlier pages first; more mode keeps them and appends, e.g. page
				// 2 adds rows 11 to 20 after the first ten.
				dataList.clear();
			}
			dataList.addAll(response.getData().getRows());
			adapter.notifyDataSetChanged();
		}
	};


}
