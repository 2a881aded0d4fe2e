/*
 * Offers two buttons: one opens PiccFarmSelectActivity with the extra single set to true, the
 * other opens PiccCollectivelyActivity. Any choice, back included, finishes this screen, so
 * pressing back in the next screen skips it.
 */
package com.drarivia.yz365.piccpolicynew;

import android.content.Intent;
import android.view.View;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;

/**
 * Asks how a new PICC policy is taken out: a single farm (farm search, then the single register) or a
 * collective policy.
 */
public class PiccYuChengBaoAddTypeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_yuchengbao_add_type;
    }

    /**
     * The layout needs no view setup and no data; only clicks are handled.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        setOnClick(findView(R.id.get_back_tv));
        setOnClick(findView(R.id.btn_add_type_single));
        setOnClick(findView(R.id.btn_add_type_collective));
    }

    @Override
    public void initData() {
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_type_single:
                startActivity(new Intent(this, PiccFarmSelectActivity.class).putExtra("single", true));
                finish();
                break;
            case R.id.btn_add_type_collective:
                startActivity(new Intent(this, PiccCollectivelyActivity.class));
                finish();
                break;
            // This case covers get_back_tv and any other registered view.
            default:
                finish();
                break;
        }
    }
}
