/*
 * Lets the user pick one of two scan options and opens the screen for that option. Only a "type"
 * extra of 1 does anything. In that case a tap saves "1" or "2" under CODE_MODE_PLQRCODE, starts
 * the chosen screen with list, number and ID copied from the incoming intent, and finishes this
 * screen. It reuses the chooser layout of ChoiceModeActivity.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.siteSurvey.AllWearActivity;
import com.drarivia.yz365.utils.PreferenceUtil;

public class ChoicePLQRcodeActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rb_choice_1)
    ImageView rbChoice1;
    @Bind(R.id.rb_choice_2)
    ImageView rbChoice2;
    @Bind(R.id.bt_choice_1)
    Button btChoice1;
    @Bind(R.id.bt_choice_2)
    Button btChoice2;
    /**
     * Read from "type" in initView. Any value other than 1, including the default 0 when the extra
     * is missing, matches no inner case, so option taps do nothing.
     */
    private int mode;
    private int choice = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here, after super.onCreate, and must come before any use of the @Bind
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choise_mode;
    }

    @Override
    public void initView() {
        mode = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        // Header text is the same scan-method prompt as in ChoiceModeActivity.
        suchdeathsTv.setText("选择扫码方式");
        getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        // All five views send their taps to processOnclick.
        setOnClick(getBackTv);
        setOnClick(btChoice1);
        setOnClick(btChoice2);
        setOnClick(rbChoice1);
        setOnClick(rbChoice2);

    }

    @Override
    public void processOnclick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The option 1 button and image are handled in separate cases. Like the image case
            // below, this one also forwards "farmId".
            case R.id.bt_choice_1:
                choice = 1;
                switch (mode) {
                    case 1:
                        // Stores "1". Option 2 below stores "2" under the same key, so the latest
                        // tap replaces the earlier choice.
                        PreferenceUtil.putString("CODE_MODE_PLQRCODE", "" + choice, this);
                        intent = new Intent(this, OpenPLQrReadEarMarkActivity.class);
                        intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                        intent.putExtra("number", getIntent().getStringExtra("number"));
                        intent.putExtra("ID", getIntent().getStringExtra("ID"));
                        intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                        startActivityForResult(intent, 0x53);
                        finish();
                        break;
                }
                break;
            case R.id.rb_choice_1:
                choice = 1;
                switch (mode) {
                    case 1:
                        PreferenceUtil.putString("CODE_MODE_PLQRCODE", "" + choice, this);
                        intent = new Intent(this, OpenPLQrReadEarMarkActivity.class);
                        intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                        intent.putExtra("number", getIntent().getStringExtra("number"));
                        intent.putExtra("ID", getIntent().getStringExtra("ID"));
                        intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                        startActivityForResult(intent, 0x53);
                        finish();
                        break;
                }
                break;
            case R.id.rb_choice_2:
            case R.id.bt_choice_2:
                choice = 2;
                switch (mode) {
                    case 1:
                        PreferenceUtil.putString("CODE_MODE_PLQRCODE", "" + choice, this);
                        // Option 2 opens AllWearActivity with list, number and ID but, unlike
                        // option 1, no farmId.
                        intent = new Intent(this, AllWearActivity.class);
                        intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                        intent.putExtra("number", getIntent().getStringExtra("number"));
                        intent.putExtra("ID", getIntent().getStringExtra("ID"));
                        startActivityForResult(intent, 0x53);
                        finish();
                        break;
                }
                break;
            case R.id.get_back_tv:
                // Back closes the chooser and stores nothing.
                finish();
                break;
        }
    }
}
