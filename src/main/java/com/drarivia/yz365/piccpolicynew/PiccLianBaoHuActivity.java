/*
 * Extends the joint-member screen with a visible title button that opens PiccFarmSelectActivity,
 * forwarding this screen's insID and InsRegionID with isLianBao 1; every other click goes to the
 * base class.
 */
package com.drarivia.yz365.piccpolicynew;

import android.content.Intent;
import android.view.View;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.LianBaoHuActivity;

/**
 * The members of a PICC collective policy: the joint-member list, plus "新增" to add a farm to the
 * policy (farm search, then the member register).
 */
public class PiccLianBaoHuActivity extends LianBaoHuActivity {

    @Override
    public void initListener() {
        // super runs first, so the base screen's own listeners are set before the button is added.
        super.initListener();
        View add = findView(R.id.title_other);
        add.setVisibility(View.VISIBLE);
        setOnClick(add);
    }

    @Override
    public void processOnclick(View v) {
        if (v.getId() != R.id.title_other) {
            super.processOnclick(v);
            return;
        }
        Intent intent = new Intent(this, PiccFarmSelectActivity.class);
        intent.putExtra("insID", getIntent().getStringExtra("insID"));
        // This is 0 when the extra is absent.
        intent.putExtra("InsRegionID", getIntent().getIntExtra("InsRegionID", 0));
        intent.putExtra("isLianBao", 1);
        startActivity(intent);
    }
}
