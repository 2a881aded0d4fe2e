/*
 * Lets the user pick or type a server base address, store it and restart the app with it. initView
 * fills lvBase with a fixed list of addresses. initData makes a tap on a list row copy its address
 * into etBase. A tap on tvBaseInfo wipes the preferences except for a few kept values, stores
 * etBase's text as BASE_URL, relaunches the app's launch activity and finishes this screen.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ChangeBaseUrlActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.et_base)
    ClearEditText etBase;
    @Bind(R.id.tv_base_info)
    TextView tvBaseInfo;
    @Bind(R.id.lv_base)
    ListView lvBase;
    /**
     * Backing list for the ArrayAdapter. The item click indexes it by the tapped position, so it
     * must stay in the same order as the adapter's rows.
     */
    List<String> baseUrls = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_base_url;
    }

    @Override
    public void initView() {
        // Each call appends all three entries, so running initView twice would list every address
        // twice.
        baseUrls.add("http://pda.example/");
        baseUrls.add("http://192.168.200.202:7002/");
        baseUrls.add("http://192.168.200.16:9000/");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, baseUrls);
        lvBase.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("切换URL");
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only fills the text box. Nothing is stored until tvBaseInfo is tapped, so the
                // copied address can still be edited first.
                etBase.setText(baseUrls.get(position));
            }
        });
        tvBaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // These values are read before clearAll, because clearAll would erase them.
                    // They are written back afterwards, so only these keys and BASE_URL survive
                    // the wipe.
                    String time = PreferenceUtil.getString2("时间", ChangeBaseUrlActivity.this);
                    String baseUrl = etBase.getText().toString();
                    String sjhm = PreferenceUtil.getString2("手机号码", ChangeBaseUrlActivity.this);
                    String SavePassword = PreferenceUtil.getString2("Password", ChangeBaseUrlActivity.this);
                    PreferenceUtil.clearAll(ChangeBaseUrlActivity.this);
                    PreferenceUtil.putString("时间", time, ChangeBaseUrlActivity.this);
                    PreferenceUtil.putString("BASE_URL", baseUrl, ChangeBaseUrlActivity.this);
                    PreferenceUtil.putString("手机号码", sjhm, ChangeBaseUrlActivity.this);
                    PreferenceUtil.putString("SavePassword", SavePassword, ChangeBaseUrlActivity.this);
                    PackageManager pm = getPackageManager();
                    // getLaunchIntentForPackage returns null when the package has no launch
                    // activity. In that case addFlags throws, and the catch only logs the
                    // exception.
                    Intent   intent = pm.getLaunchIntentForPackage(getPackageName());
                    // CLEAR_TOP brings the launch activity back on top of the task instead of
                    // stacking a second copy above the activities still open.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    YZApplication.finishTempActivities();
                } catch (Exception e) {
                    Log.i("qwe", e.toString());
                }
                // finish sits outside the try, so this screen closes whether the relaunch worked
                // or threw.
                finish();

            }
        });
    }

    @Override
    public void processOnclick(View v) {

    }
}
