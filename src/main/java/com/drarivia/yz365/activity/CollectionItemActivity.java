/*
 * Shows the ear tags of one receipt. initView takes the list passed in the launching Intent under
 * the extra list and hands it to a ReceiveMarkAdapter on the ListView. The title is set to 接收详情,
 * and the back label finishes the activity.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.ReceiveMarkAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ReceiveMarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收详情 - 耳标列表
 */
public class CollectionItemActivity extends BaseActivity {
	@Bind(R.id.lv_receivemark)
	ListView lvReceivemark;
	@Bind(R.id.get_back_tv)
	TextView getBackTv;
	@Bind(R.id.suchdeaths_tv)
	TextView suchdeathsTv;
	@Bind(R.id.toolbar)
	LinearLayout toolbar;

	private ReceiveMarkAdapter adapter;
	/**
	 * The initial empty list is replaced in initView by the list from the Intent.
	 */
	private List<ReceiveMarkBean.DataBean.EarmarksBean> earmarks = new ArrayList<>();

	@Override
	public void initView() {
		// The cast is unchecked, so the element type of the extra is not verified here.
		earmarks = (List<ReceiveMarkBean.DataBean.EarmarksBean>) getIntent().getSerializableExtra("list");
		adapter = new ReceiveMarkAdapter(earmarks, this);
		lvReceivemark.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		suchdeathsTv.setText("接收详情");
	}

	@Override
	public void initData() {
		setOnClick(getBackTv);
	}

	@Override
	public void processOnclick(View view) {
		switch (view.getId()) {
			case R.id.get_back_tv:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_collection_item;
	}

}
