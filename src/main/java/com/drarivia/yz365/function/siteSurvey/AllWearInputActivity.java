/*
 * Lets the user type a 15-character earmark into a code view and opens AdminChiocEarActivity with
 * it, plus the extras this screen received. The code view is prefilled with the seven-character
 * prefix the scanner last stored under "seven". Views are looked up in initView and used by
 * initListener and processOnclick. A result code 81 from the earmark screen is passed back, and
 * this screen finishes, which lets AllWearActivity relay it further.
 */
package com.drarivia.yz365.function.siteSurvey;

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

import java.util.ArrayList;

public class AllWearInputActivity extends BaseActivity {
    private SecurityCodeView1 codeView;
    private LinearLayout commitLayout;
    private TextView backView;
    private TextView titleView;

    @Override
    public void initView() {
        commitLayout = (LinearLayout) findView(R.id.ll_all_wear_input_commit);
        codeView = (SecurityCodeView1) findView(R.id.edt_all_wear_input_code);
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        titleView.setText("耳标录入");
        backView.setVisibility(View.VISIBLE);
        // Prefilled only when the stored value has exactly seven characters, as AllWearActivity
        // saves from a 15-character scan.
        String number = PreferenceUtil.getString2("seven", this);
        if (!TextUtils.isEmpty(number) && number.length() == 7) {
            codeView.setUpNumber(number);
        }
    }

    @Override
    public void initData() {
        setOnClick(commitLayout);
        setOnClick(backView);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                this.finish();
                break;
            case R.id.ll_all_wear_input_commit:
                checkCommitCondition();
                break;
            default:
                break;
        }
    }


    /**
     * An empty entry gets one warning, any other length but 15 another, e.g. 14 digits shows
     * "请输入正确耳标号", and only 15 proceeds.
     */
    private void checkCommitCondition() {
        String earmark = codeView.getEditText();
        if (earmark.equals("")) {
            DialogUtil.showWarningDialog(this, "请输入耳标号");
        } else if (earmark.length() != 15) {
            DialogUtil.showWarningDialog(this, "请输入正确耳标号");
        } else {
            goToAdminEar(codeView.getEditText());
        }
    }


    private void goToAdminEar(String earmark) {
        Intent intent = new Intent(this, AdminChiocEarActivity.class);
        intent.putExtra("earmark", earmark);
        intent.putExtra("ID", getIntent().getStringExtra("ID"));
        intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
        intent.putExtra("IsPay", getIntent().getIntExtra("IsPay", 0));
        intent.putExtra("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
        intent.putExtra("number", getIntent().getStringExtra("number"));
        intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
        // The new list is always empty, so the incoming "list" extra is what gets forwarded.
        ArrayList<String> list = new ArrayList<>();
        intent.putStringArrayListExtra("list", list.size() <= 0 ? getIntent().getStringArrayListExtra("list") : list);
        startActivityForResult(intent, 80);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 80 with result 81 is relayed, which AllWearActivity in turn receives under its
        // request code 82.
        if (requestCode == 80 && resultCode == 81) {
            setResult(resultCode, data);
            this.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_wear_input;
    }
}
