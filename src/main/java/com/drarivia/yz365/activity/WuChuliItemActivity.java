/*
 * Shows a fixed list of WuDetailBean rows under the title "库存明细"; the rows and a type flag arrive
 * in the launching Intent. initView reads the "list" and "type" extras into WuChuliItemAdapter.
 * initListener sets up the title and the back button. initData gives the "确定" button its action,
 * which returns result code 1 to the caller. The back button finishes without setting a result, so
 * the caller sees RESULT_CANCELED (0) instead.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuChuliItemAdapter;
import com.drarivia.yz365.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WuChuliItemActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_wu_item)
    RecyclerView lvWuItem;
    /**
     * Starts empty, but initView replaces it with whatever list the Intent carries.
     */
    private List<WuDetailBean> itemList = new ArrayList<>();
    WuChuliItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wu_chuli_item;
    }

    @Override
    public void initView() {
        // Returning false stops the RecyclerView from scrolling vertically on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvWuItem.setLayoutManager(layoutManager);
        // Unchecked cast: the caller must put a Serializable List of WuDetailBean under "list". If
        // the extra is absent, null is handed to the adapter.
        itemList = (List<WuDetailBean>) getIntent().getSerializableExtra("list");
        // If the caller gives no "type" extra, the adapter receives 0.
        adapter = new WuChuliItemAdapter(itemList, this, getIntent().getIntExtra("type", 0));
        lvWuItem.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("库存明细");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("确定");
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initData() {
        // Result code 1 is how the caller tells confirmation apart from leaving through the back
        // button.
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, and findRequiredView needs the layout's
        // views to exist by then.
        ButterKnife.bind(this);
    }
}
