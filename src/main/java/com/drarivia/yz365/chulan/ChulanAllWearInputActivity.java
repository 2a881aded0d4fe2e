/*
 * Lets the user type an earmark number, then opens ChulanAdminChiocEarActivity with it and passes
 * that screen's result back up. The first seven characters of the last scanned or entered earmark,
 * stored under "seven", prefill the input.
 */
package com.drarivia.yz365.chulan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.SecurityCodeView1;

public class ChulanAllWearInputActivity extends BaseActivity {

    private TextView                mReturn;
    private TextView                mTitle;
    private SecurityCodeView1       editText;
    private LinearLayout            btnScan;

    @Override
    public void initView() {
        btnScan = (LinearLayout) findView(R.id.ll_all_wear_input_commit);
        editText = (SecurityCodeView1) findView(R.id.edt_all_wear_input_code);
        mReturn = (TextView) findView(R.id.get_back_tv);
        mTitle = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        mTitle.setText("耳标录入");
        mReturn.setVisibility(View.VISIBLE);

        String earmarkCode = PreferenceUtil.getString2("seven", this);
        // Only a stored prefix of exactly seven characters is used to prefill the input.
        if (!TextUtils.isEmpty(earmarkCode) && earmarkCode.length() == 7) {
            editText.setUpNumber(earmarkCode);
        }
    }

    @Override
    public void initData() {
        setOnClick(btnScan);
        setOnClick(mReturn);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_all_wear_input_commit:
                submitCode();
                break;
            default:
                break;
        }
    }

    /**
     * 提交耳标码
     */
    private void submitCode() {
        String code = editText.getEditText();
        // Empty input and any length other than 15 get different warnings; only a 15-character
        // code proceeds.
        if (code.equals("")) {
            DialogUtil.showWarningDialog(ChulanAllWearInputActivity.this, "请输入耳标号");
        } else if (code.length() != 15) {
            DialogUtil.showWarningDialog(ChulanAllWearInputActivity.this, "请输入正确耳标号");
        } else {
            // The prefix is saved so the next visit to this screen or the scanner's input can
            // start from it.
            PreferenceUtil.putString("seven", code.substring(0, 7), ChulanAllWearInputActivity.this);
            Intent intent = new Intent(ChulanAllWearInputActivity.this, ChulanAdminChiocEarActivity.class);
            intent.putExtra("earmark", editText.getEditText());
            intent.putExtra("ID", getIntent().getStringExtra("ID"));
            // No type extra is passed, so the picker reads -1 and loads earmarks.
            startActivityForResult(intent, 80);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 81 from the picker is forwarded unchanged to this screen's caller, which checks
        // for 81 as well.
        if (requestCode == 80 && resultCode == 81) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_wear_input;
    }
}
