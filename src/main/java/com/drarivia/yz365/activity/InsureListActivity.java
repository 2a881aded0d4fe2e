/*
 * Lists acceptance records from an InsureBean that the caller passes serialized in the intent.
 * Tapping a row opens the next step and closes this screen. The "type" extra decides the next
 * step: 1 stores the row's ID in preferences and opens the quarantine screen; any other value
 * opens ear-tag selection with the row's amount. Both exits by back clear saved preference keys,
 * but only the hardware back key also clears "Amount".
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.InsureListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.InsureBean;
import com.drarivia.yz365.chulan.QuarantineActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class InsureListActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_insure)
    ListView lvInsure;
    /**
     * Replaced in initView by the serialized "InsureBean" extra; its data list backs the adapter.
     */
    private InsureBean insureBean = new InsureBean();
    private InsureListAdapter adapter;
    private List<InsureBean.DataBean> dataList = new ArrayList<InsureBean.DataBean>();
    /**
     * Read from the "type" extra with a default of 0, so any caller that omits it gets the
     * ear-selection path.
     */
    private int listType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurelist;
    }

    @Override
    public void initView() {
        insureBean = (InsureBean) getIntent().getSerializableExtra("InsureBean");
        listType = getIntent().getIntExtra("type", 0);
        dataList = insureBean.getData();
        adapter = new InsureListAdapter(dataList, this);
        lvInsure.setAdapter(adapter);

        lvInsure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listType == 1) {
                    // QuarantineActivity receives the chosen ID only through the "受理单" preference,
                    // not through the intent, so the key must be written before it starts.
                    PreferenceUtil.putString("受理单", dataList.get(position).getID(), InsureListActivity.this);
                    startActivity(new Intent(InsureListActivity.this, QuarantineActivity.class));
                } else {
                    Intent intent = new Intent(InsureListActivity.this, ChioceEarActivity.class);
                    intent.putExtra("Amount", dataList.get(position).getAmount());
                    // Fixed values passed on to ChioceEarActivity with the row's amount: type 103
                    // and isCK true.
                    intent.putExtra("type", 103);
                    intent.putExtra("isCK", true);
                    startActivity(intent);
                }
                // Runs after either branch, so this list never stays on the back stack under the
                // next screen.
                InsureListActivity.this.finish();
            }
        });
    }

    @Override
    public void initListener() {
        getBackTv.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("受理记录");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                PreferenceUtil.removeKey("编号", InsureListActivity.this);
                KeyboardUtils.hideKeyboard(InsureListActivity.this);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears both "编号" and "Amount", while the toolbar back label clears only "编号". Returning
        // false for every key leaves other keys unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceUtil.removeKey("编号", InsureListActivity.this);
            PreferenceUtil.removeKey("Amount", InsureListActivity.this);
            finish();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated InsureListActivity$$ViewBinder once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
