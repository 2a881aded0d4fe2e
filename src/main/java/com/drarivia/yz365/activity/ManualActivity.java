/*
 * Screen where the user types a code by hand and passes it on according to the int extra "type".
 * For 12, 13 and 14 the text goes back to the caller as the "result" extra with the type as result
 * code; for 100 it also returns the incoming lat and lon; for 101 it opens ReceiveMarkActivity
 * with the text and a combined location. initViews sets the title and, for 13 and 14, hides the
 * bound top image and bottom text. Two views come from ButterKnife, the rest from findViewById.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.KeyboardUtils;

/**
 * 输入单据编号的界面
 */

public class ManualActivity extends Activity implements View.OnClickListener {

    private String inputText;
    private Button submitBtn;
    private TextView backTv;
    private TextView titleTv;
    private EditText inputEt;
    @Bind(R.id.tv_manual_bottom)
    TextView tvManualBottom;
    @Bind(R.id.iv_manual_top)
    ImageView ivManualTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        backTv = (TextView) findViewById(R.id.get_back_tv);
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        //获取各种编号  收货单、交接码、场户identify_number
        titleTv.setText("输入单据编号");
        // The default title above stays when type is missing (read as 0) or is anything other than
        // 13 or 14.
        if (getIntent().getIntExtra("type",0)==13) {
            titleTv.setText("输入交接码");
            tvManualBottom.setVisibility(View.GONE);
            ivManualTop.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("type",0)==14) {
            titleTv.setText("输入场户身份码");
            titleTv.setText("输入场户身份码");
            tvManualBottom.setVisibility(View.GONE);
            ivManualTop.setVisibility(View.GONE);
        }
        inputEt = (EditText) findViewById(R.id.manual_et);

        submitBtn = (Button) findViewById(R.id.manual_but);
        submitBtn.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.manual_but:
                // The text is taken exactly as typed, empty included; nothing is checked before it
                // is passed on.
                inputText = inputEt.getText().toString();
                if(getIntent().getIntExtra("type",0)==100){
                 Intent intent = new Intent();
                 intent.putExtra("result", inputText);
                 // Concatenating with "" turns a missing lat or lon extra into the text "null".
                 intent.putExtra("lat", ""+getIntent().getStringExtra("lat"));
                 intent.putExtra("lon", ""+getIntent().getStringExtra("lon"));
                 // The result code is 100 itself, not RESULT_OK, so the caller's result handler
                 // receives 100.
                 setResult(100, intent);
                 finish();
                }else if(getIntent().getIntExtra("type",0)==101){
                    Intent intent = new Intent(this, ReceiveMarkActivity.class);
                    intent.putExtra("result", inputText);
                    // Location is lat and lon joined by a comma, e.g. "30.5,114.3"; a missing part
                    // reads "null".
                    intent.putExtra("location", ""+getIntent().getStringExtra("lat")+","+getIntent().getStringExtra("lon"));
                    startActivity(intent);
                    // Finishing after startActivity replaces this screen, so back from
                    // ReceiveMarkActivity does not return here.
                    finish();
                }else if (getIntent().getIntExtra("type",0)==13){
                    //交接码
                    Intent intent=new Intent();
                    intent.putExtra("result", inputText);
                    setResult(13,intent);
                    finish();
                }else if (getIntent().getIntExtra("type",0)==12){
                    Intent intent=new Intent();
                    intent.putExtra("result", inputText);
                    setResult(12,intent);
                    finish();
                }else if(getIntent().getIntExtra("type",0)==14){
                    //身份码
                    Intent intent=new Intent();
                    intent.putExtra("result", inputText);
                    setResult(14,intent);
                    finish();
                }

                // Any other type value, 0 included, matches no branch, so the tap does nothing and
                // the screen stays open.
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, finish included; the
        // null check covers a missing input service.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
