/*
 * Lets the user type a 15-character ear tag code, prefilled with a stored seven-character prefix,
 * and hands it back to the activity that started this one. The input is prefilled from the "seven"
 * preference only when that value has exactly seven characters. On commit the code is checked for
 * emptiness and length, then returned with result code 4.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.SecurityCodeView1;

public class InputEarMarkActivity2 extends BaseActivity {

    private LinearLayout commitLayout;
    private SecurityCodeView1 codeView;
    private ProgressDialog progressDialog;
    private TextView backView, titleView;
    private String earMark;
    private String entryFlag;

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        commitLayout = (LinearLayout) findView(R.id.ll_inputcode_commit);
        codeView = (SecurityCodeView1) findView(R.id.edt_inputcode_code);
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        titleView.setText("耳标录入");
        backView.setVisibility(View.VISIBLE);
        earMark = getIntent().getStringExtra("EarMark");//获取上个界面传过来的EarMark
        entryFlag = getIntent().getStringExtra("flag");
        String sevenNo = PreferenceUtil.getString2("seven", InputEarMarkActivity2.this);//获取偏好存储里面的七位

        if (TextUtils.isEmpty(sevenNo)) {//为空时不处理

        } else if (sevenNo.length() == 7) {//七位时预填到输入框
            codeView.setUpNumber(sevenNo);
        }
    }

    @Override
    public void initData() {
        setOnClick(commitLayout);
        setOnClick(backView);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv://返回键

                // Closes without setting a result, so the caller receives RESULT_CANCELED.
                KeyboardUtils.hideKeyboard(InputEarMarkActivity2.this);
                finish();//结束该类
                break;

            case R.id.ll_inputcode_commit://验证
                submitEarMark();
                break;
        }
    }


    private void submitEarMark() {
        String numcode = codeView.getEditText();//获取输入框的内容
        // Rejects empty input and any length other than 15 with a toast, and the screen stays
        // open.
        if (numcode.equals("")) {
            Toast.makeText(InputEarMarkActivity2.this, "请输入耳标号", Toast.LENGTH_SHORT).show();
        } else if (numcode.length() != 15) {
            Toast.makeText(InputEarMarkActivity2.this, "请输入正确耳标号", Toast.LENGTH_SHORT).show();
        } else {
            returnEarMark(codeView.getEditText());
        }
    }

    //返回
    private void returnEarMark(String earMark) {
        // setResult does not open the named class. The Intent only carries the "EarMark" extra
        // back to the caller's onActivityResult with result code 4.
        Intent intent = new Intent(InputEarMarkActivity2.this, ChoiceEarMarkActivity2.class);//我要去到哪里
        intent.putExtra("EarMark", earMark);//我要带什么东西过去
        InputEarMarkActivity2.this.setResult(4, intent);//返回结果
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }
}
