/*
 * Screen that lists the earmark entries handed over by the launching Intent, with a fixed title
 * and a back view that closes it. ButterKnife binds the views in onCreate. initView reads the list
 * and attaches a CollNoItemAdapter to the ListView. processOnclick finishes the activity when the
 * back view's id is clicked.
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
import com.drarivia.yz365.adapter.CollNoItemAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.TreatPlantBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionNoItemActivity extends BaseActivity{
    @Bind(R.id.lv_coll_no_item)
    ListView lvCollNoItem;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    /**
     * Starts as an empty list, but initView replaces it with whatever the Intent carries.
     */
    private List<TreatPlantBean.DataBean.EarmarksBean> earmarks=new ArrayList<>();
    private CollNoItemAdapter adapter;

    @Override
    public void initView() {
        // Unchecked cast of the "list" extra; if the extra is missing, the field becomes null and
        // the adapter is built over that null.
        earmarks= (List<TreatPlantBean.DataBean.EarmarksBean>) getIntent().getSerializableExtra("list");

        adapter=new CollNoItemAdapter(earmarks,this);
        lvCollNoItem.setAdapter(adapter);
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
    public void processOnclick(View v) {
        switch (v.getId()){
            // Only the back view's id is handled; clicks from any other view fall through the
            // switch and do nothing.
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
        return R.layout.activity_coll_no_item;
    }
}
