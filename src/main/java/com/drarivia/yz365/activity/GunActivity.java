/*
 * Shows a scanner-gun screen whose button opens CaptureActivity_1 with type 1; the back view hides
 * the keyboard and finishes.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.zxing.gun.CaptureActivity_1;

public class GunActivity extends BaseActivity {

    private TextView backTv;
    private TextView titleTv;
    private Button gunButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gun;
    }

    @Override
    public void initView() {
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        gunButton = (Button) findView(R.id.btn_gun);
    }

    @Override
    public void initData() {
        // Only the title is set here; the button text comes from the layout.
        titleTv.setText("扫描枪");
    }

    @Override
    public void initListener() {
        setOnClick(backTv);
        setOnClick(gunButton);

    }


    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_gun:
                // Passes type 1 to CaptureActivity_1. This screen is not finished, so returning
                // from the capture screen lands back here.
                Intent intent = new Intent(this, CaptureActivity_1.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
