/*
 * Shows a checkable vertical list of DaiJieshouBean items handed in through the intent. Lets the
 * user select or clear them all, and on confirm stores the chosen IDs and closes. The four views
 * registered with setOnClick in initData are the ones processOnclick switches on. The list, the
 * adapter and selectAll stay in sync through the adapter's check mode. Only the IDs of the checked
 * items leave this screen, as one comma-joined string under the preference key "BillIDs".
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuJieshouAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.DaiJieshouBean;
import com.drarivia.yz365.utils.DividerItemDecoration2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收界面
 */
public class WuJieshouDetailActivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.rel_wu_detail_all)
    RelativeLayout relWuDetailAll;

    private List<DaiJieshouBean> dataList = new ArrayList<>();

    private WuJieshouAdapter adapter;
    @Bind(R.id.rv_wu_jieshou_detail)
    RecyclerView rvWuJieshouDetail;
    @Bind(R.id.tv_wu_detail_all)
    public CheckBox tvWuDetailAll;
    /**
     * Current select-all state. Clicks on the row and on the checkbox both flip it, and its value
     * picks the check mode the adapter gets next.
     */
    public boolean selectAll = false;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wuhaihua_jieshou;
    }


    @Override
    public void initView() {
        // The stored BillIDs value is read only to be logged and is not otherwise used here.
        String BillIDs = PreferenceUtil.getString2("BillIDs", this);
        Log.i("qwe", "" + BillIDs);
        // The caller must put a serializable List of DaiJieshouBean under the extra "list". The
        // adapter is built over that same list object, replacing the empty list from the field
        // initializer.
        dataList = (List<DaiJieshouBean>) getIntent().getSerializableExtra("list");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWuJieshouDetail.setLayoutManager(linearLayoutManager);
        rvWuJieshouDetail.addItemDecoration(new DividerItemDecoration2(5));
        adapter = new WuJieshouAdapter(dataList, this);
        rvWuJieshouDetail.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("待接收列表");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("确定");
    }


    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(tvWuDetailAll);
        setOnClick(relWuDetailAll);
        setOnClick(titleOther);

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.title_other:
                // The adapter decides which items count as checked. An empty result takes the
                // warning branch below, and the screen stays open.
                List<DaiJieshouBean> checkedItems = adapter.getCheckedItems();
                Log.i("qwe", "size==" + checkedItems.size());
                // IDs are joined with a trailing comma that is cut off before saving. For checked
                // IDs 3 and 7 the loop builds "3,7,", and substring(0, length - 1) stores "3,7".
                // The cut only runs when at least one ID was appended, so the string is never
                // empty there.
                String BillIDs = "";
                if (checkedItems.size() > 0) {

                    for (int i = 0; i < checkedItems.size(); i++) {
                        BillIDs += checkedItems.get(i).getID() + ",";
                    }
                    PreferenceUtil.putString("BillIDs", BillIDs.substring(0, BillIDs.length() - 1), this);
                    finish();
                } else {
                    DialogUtil.showWarningDialog(this, "请至少选择一个！");
                }

                break;
            // The row and the checkbox share the same toggle. When selectAll is true it sends mode
            // 2, clears the flag and unchecks the box. Otherwise it sends mode 1, sets the flag
            // and checks the box. notifyDataSetChanged redraws the visible rows so the new mode
            // shows.
            case R.id.rel_wu_detail_all:


                if (selectAll) {
                    adapter.setCheckMode(2);
                    adapter.notifyDataSetChanged();
                    selectAll = false;
                    tvWuDetailAll.setChecked(false);
                } else {
                    adapter.setCheckMode(1);
                    adapter.notifyDataSetChanged();
                    selectAll = true;
                    tvWuDetailAll.setChecked(true);
                }


                break;
            // A click on the checkbox toggles it by itself, so setChecked then forces the box to
            // match selectAll rather than trusting that toggle.
            case R.id.tv_wu_detail_all:
                if (selectAll) {
                    adapter.setCheckMode(2);
                    adapter.notifyDataSetChanged();
                    selectAll = false;
                    tvWuDetailAll.setChecked(false);
                } else {
                    adapter.setCheckMode(1);
                    adapter.notifyDataSetChanged();
                    selectAll = true;
                    tvWuDetailAll.setChecked(true);
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
