/*
 * Lets the user pick one of two reading modes and passes the caller's data on to the matching
 * reader screen. initView reads the integer extra "type". Then, only when type is 1,
 * processOnclick saves the chosen mode under CODE_MODE_QRCODE and copies the incoming extras onto
 * a new Intent. Mode 1 targets OpenQrReadEarMarkActivity and mode 2 targets
 * HarmlessReadEarMarkActivity; the screen starts the target and closes itself. All three branches
 * build the same set of extras, so a new extra must be added to each of them.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PreferenceUtil;

public class ChoiceQRcodeActivity extends BaseActivity {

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
     * Holds the last chosen mode, 1 or 2, starting at 1. It is written to preferences as text, so
     * mode 2 is stored as "2".
     */
    private int choiceMode = 1;
    /**
     * Copied from the launching Intent, and a missing extra gives 0. Every branch in
     * processOnclick acts only when this is 1.
     */
    private int type;
    /**
     * Read again from the launching Intent inside each branch just before use. It decides whether
     * weight or length is forwarded.
     */
    private String insuranceClause;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choise_mode;
    }

    @Override
    public void initView() {
        // With any type other than 1, tapping a choice only updates choiceMode and the screen
        // stays open.
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("选择扫码方式");
        getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        // Registers the five clickable views, and each of these ids has a case in processOnclick.
        // rb_choice_2 and bt_choice_2 share one case.
        setOnClick(getBackTv);
        setOnClick(btChoice1);
        setOnClick(btChoice2);
        setOnClick(rbChoice1);
        setOnClick(rbChoice2);
    }

    @Override
    public void processOnclick(View v) {

        switch (v.getId()) {
            case R.id.get_back_tv://返回
                finish();
                break;
            // The first image leads to the same screen with the same extras as bt_choice_1, only
            // without that branch's log line.
            case R.id.rb_choice_1:
                choiceMode = 1;
                if (type == 1) {
                    // The mode is stored before navigating, so it persists after this screen
                    // finishes; here the stored value is the string "1".
                    PreferenceUtil.putString("CODE_MODE_QRCODE", "" + choiceMode, ChoiceQRcodeActivity.this);
                    Intent intent = new Intent(this, OpenQrReadEarMarkActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", getIntent().getStringExtra("location"));
                    intent.putExtra("address", getIntent().getStringExtra("address"));
                    intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                    intent.putParcelableArrayListExtra("allData", getIntent().getParcelableArrayListExtra("allData"));
                    intent.putExtra("ID", getIntent().getStringExtra("ID"));
                    intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                    intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
                    // IsCB is forwarded as an int, and -1 is sent when the caller supplied none.
                    intent.putExtra("IsCB", getIntent().getIntExtra("IsCB", -1));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("insuranceClause", getIntent().getStringExtra("insuranceClause"));
                    insuranceClause = getIntent().getStringExtra("insuranceClause");
                    // Only the exact string "1" selects weight. Null or any other value, for
                    // example "0", forwards length instead, so the reader receives one of the two
                    // and never both.
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", getIntent().getStringExtra("weight"));
                    } else {
                        intent.putExtra("length", getIntent().getStringExtra("length"));
                    }
                    startActivity(intent);
                    // Finishing removes this chooser, so going back from the reader returns to
                    // whatever launched the chooser.
                    finish();
                }
                break;
            // Both the second image and the second button fall through to this case, choosing mode
            // 2 and HarmlessReadEarMarkActivity.
            case R.id.rb_choice_2:
            case R.id.bt_choice_2:
                choiceMode = 2;
                if (type == 1) {
                    // Writes "2", the only branch whose stored mode differs from the other two.
                    PreferenceUtil.putString("CODE_MODE_QRCODE", "" + choiceMode, ChoiceQRcodeActivity.this);
                    Intent intent = new Intent(this, HarmlessReadEarMarkActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", getIntent().getStringExtra("location"));
                    intent.putExtra("address", getIntent().getStringExtra("address"));
                    intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                    intent.putParcelableArrayListExtra("allData", getIntent().getParcelableArrayListExtra("allData"));
                    intent.putExtra("ID", getIntent().getStringExtra("ID"));
                    intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                    intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
                    intent.putExtra("IsCB", getIntent().getIntExtra("IsCB", -1));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("insuranceClause", getIntent().getStringExtra("insuranceClause"));
                    insuranceClause = getIntent().getStringExtra("insuranceClause");
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", getIntent().getStringExtra("weight"));
                    } else {
                        intent.putExtra("length", getIntent().getStringExtra("length"));
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            // Repeats the rb_choice_1 branch and also logs the forwarded title.
            case R.id.bt_choice_1:
                choiceMode = 1;
                if (type == 1) {
                    PreferenceUtil.putString("CODE_MODE_QRCODE", "" + choiceMode, ChoiceQRcodeActivity.this);
                    Intent intent = new Intent(this, OpenQrReadEarMarkActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("number", getIntent().getStringExtra("number"));
                    intent.putExtra("location", getIntent().getStringExtra("location"));
                    intent.putExtra("address", getIntent().getStringExtra("address"));
                    intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                    intent.putParcelableArrayListExtra("allData", getIntent().getParcelableArrayListExtra("allData"));
                    intent.putExtra("ID", getIntent().getStringExtra("ID"));
                    intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                    intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
                    intent.putExtra("IsCB", getIntent().getIntExtra("IsCB", -1));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    Log.i("asd", "ChoiceQRcodeActivity: title " + getIntent().getStringExtra("title"));
                    intent.putExtra("insuranceClause", getIntent().getStringExtra("insuranceClause"));
                    insuranceClause = getIntent().getStringExtra("insuranceClause");
                    if (insuranceClause != null && insuranceClause.equals("1")) {
                        intent.putExtra("weight", getIntent().getStringExtra("weight"));
                    } else {
                        intent.putExtra("length", getIntent().getStringExtra("length"));
                    }
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields through ChoiceQRcodeActivity$$ViewBinder after the base
        // class's onCreate has run.
        ButterKnife.bind(this);
    }
}
