/*
 * Hosts a CaptureFragment in frame_new_chulan under a fixed title, with a back view that finishes
 * the activity. initView shows the fragment, initListener sets the title text, and initData
 * registers the back view, whose clicks reach processOnclick.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.Fragment.CaptureFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PreferenceUtil;

public class NewChuLanActivity extends BaseActivity {


    @Bind(R.id.frame_new_chulan)
    FrameLayout frameNewChulan;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    private CaptureFragment captureFragment;

    @Override
    public void initView() {
        showCaptureFragment();
    }

    /**
     * The fragment is created and added only while the field is null, so a later call reuses the
     * same instance. hideFragment and show then run in one transaction, which leaves that instance
     * shown.
     */
    private void showCaptureFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (captureFragment == null) {
            captureFragment = new CaptureFragment();
            Bundle bundle = new Bundle();
            // The preference key is removed just before a new fragment is built, so the key is
            // absent when that fragment starts.
            PreferenceUtil.removeKey("受理单", this);
            // 11 is stored as a Serializable Integer, and a reader calling getInt("type") still
            // gets 11, because Bundle casts the stored value to Integer.
            bundle.putSerializable("type", 11);
            captureFragment.setArguments(bundle);
            transaction.add(R.id.frame_new_chulan, captureFragment);
        }
        hideFragment(transaction);
        transaction.show(captureFragment);
        transaction.commit();
    }


    /**
     * captureFragment is the only fragment handled here, so the fragment hidden is the same one
     * that show makes visible right after.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (captureFragment != null) {
            transaction.hide(captureFragment);
        }
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("扫描二维码");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        if(v.getId() == R.id.get_back_tv){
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
        return R.layout.activity_new_chulan;
    }

}
