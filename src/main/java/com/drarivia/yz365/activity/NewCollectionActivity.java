/*
 * Hosts a CaptureFragment in frame_new_collection and passes on the type and vehicle id from the
 * launching intent. It also sets the title text and finishes when the back view is clicked.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.CaptureFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;

public class NewCollectionActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.frame_new_collection)
    FrameLayout frameNewCollection;
    private CaptureFragment captureFragment;

    @Override
    public void initView() {
        showCaptureFragment();
    }

    /**
     * Each call makes a new fragment, and replace removes whatever the frame held, so only this
     * CaptureFragment sits in frame_new_collection after the commit.
     */
    private void showCaptureFragment() {
        captureFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        // Both extras fall back to 0 when absent, so the fragment always gets both int keys. For
        // example, an intent carrying only type 3 yields type 3 and vehicleID 0.
        bundle.putInt("type", getIntent().getIntExtra("type",0));
        bundle.putInt("vehicleID", getIntent().getIntExtra("vehicleID",0));
        captureFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_new_collection, captureFragment).commit();
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("扫描接收");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        if (v.getId()==R.id.get_back_tv){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_collection;
    }

}
