/*
 * Mostly static screen: it shows one of two image resources and a fixed title, and its back view
 * hides the keyboard, finishes the activity and removes a stored preference key. The views are
 * looked up by hand after setContentView, so the layout must contain all three ids before
 * setupViews uses them.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

public class CredentialActivity extends Activity {
    private ImageView credentialImg;
    private TextView backTv;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credential_activity);
        credentialImg = (ImageView) findViewById(R.id.credential_img);
        backTv = (TextView) findViewById(R.id.get_back_tv);
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        titleTv.setText("微信公众号");
        setupViews();
    }

    private void setupViews() {
        // Exact string match: only this one base URL shows vx_c. Every other value, even the same
        // host written differently, shows vx.
        if(BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
            credentialImg.setImageResource(R.drawable.vx_c);
        } else {
            credentialImg.setImageResource(R.drawable.vx);
        }
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(CredentialActivity.this);
                finish();
                PreferenceUtil.removeKey("系统时间", CredentialActivity.this);
            }
        });
    }
}
