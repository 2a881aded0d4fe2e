/*
 * Lets the user type an ear tag number and hands it back to the calling activity. On start the
 * code view may be prefilled from the stored preference "seven"; the commit button validates the
 * entry and, if it is 15 characters, returns it under the extra "EarTag" with result code 4, while
 * the back button leaves without a result being set here.
 */
package com.drarivia.yz365.function.haireartag.activity;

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

public class AllWearInputActivity2 extends BaseActivity {
    private LinearLayout commitLayout;
    private SecurityCodeView1 codeView;
    private TextView titleView,returnView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_wear_input;
    }



    @Override
    public void initView() {
        commitLayout = (LinearLayout) findView(R.id.ll_all_wear_input_commit);
        codeView = (SecurityCodeView1) findView(R.id.edt_all_wear_input_code);
        returnView=(TextView)findView(R.id.get_back_tv);
        titleView=(TextView)findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        titleView.setText("耳标录入");
        returnView.setVisibility(View.VISIBLE);
        String codeStr = PreferenceUtil.getString2("seven", this);
        // 预填已保存的 7 位耳标前缀
        if (!TextUtils.isEmpty(codeStr) && codeStr.length() == 7) {
            codeView.setUpNumber(codeStr);
        }
    }

    @Override
    public void initData() {

        setOnClick(commitLayout);
        setOnClick(returnView);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_wear_input_commit:
              commitEartag();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Empty input shows 请输入耳标号; any length other than 15 shows 请输入正确耳标号, so for example 14
     * characters stops here and the activity stays open.
     */
    private void commitEartag() {
        String number = codeView.getEditText();
        if (number.equals("")) {
            DialogUtil.showWarningDialog(this, "请输入耳标号");
            return;
        }

        if (number.length() != 15) {
            DialogUtil.showWarningDialog(this, "请输入正确耳标号");
            return;
        }
        returnEartag(codeView.getEditText());
    }

    private void returnEartag(String earTag){
        Intent intent=new Intent();
        intent.putExtra("EarTag",earTag);
        // The caller must check for result code 4, not RESULT_OK, to read the tag.
        setResult(4,intent);
        finish();
    }
}
