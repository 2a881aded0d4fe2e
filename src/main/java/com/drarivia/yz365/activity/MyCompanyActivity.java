/*
 * Shows the static mycompany_activity layout under a fixed title; the back text, its only
 * listener, hides the keyboard and closes the screen.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.KeyboardUtils;

public class MyCompanyActivity extends Activity implements View.OnClickListener{
    private TextView backTv;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycompany_activity);
        // Looked up before initViews, which uses both views right away.
        backTv = (TextView) findViewById(R.id.get_back_tv);
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);

        initViews();
    }

    private void initViews() {
        backTv.setOnClickListener(this);
        titleTv.setText("闪联简介");
    }

    @Override
    public void onClick(View v) {
        // Only the back text is registered with this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }
}
