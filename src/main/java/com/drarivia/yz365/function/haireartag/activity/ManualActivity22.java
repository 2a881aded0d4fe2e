/*
 * Lets the user type a bag number (type 0) or a box number (type 1) by hand, checks it, and passes
 * it on to the matching choice screen along with the extras this screen was started with. The type
 * comes from the launching intent. initListener uses it to set the title and to prefill the last
 * number saved for that type. processOnclick requires trimmed input that is not empty, is exactly
 * 19 characters long and contains a hyphen. It then opens ChoiceEarMarkActivity2 or
 * ChoiceBoxActivity2, closes this screen and saves the input as the new prefill. initView must run
 * before initListener, because initListener writes to titleTv and inputEt.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

public class ManualActivity22 extends BaseActivity {
    private TextView backTv, titleTv;
    private EditText inputEt;
    private Button confirmBtn;
    /**
     * The launching intent's "type" extra sets this value. When that extra is missing it is -1, so
     * no title is set, nothing is prefilled, and a valid entry does nothing on confirm.
     */
    private int type;//0袋，1箱

    @Override
    public void initView() {
        backTv = (TextView) findViewById(R.id.get_back_tv);
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        inputEt = (EditText) findViewById(R.id.manual_et);
        confirmBtn = (Button) findViewById(R.id.manual_but);

    }

    @Override
    public void initListener() {

        type = getIntent().getIntExtra("type", -1);
        String savedNumber = null;
        if (type == 0) {
            titleTv.setText("输入袋编号");
            // Each type has its own preference key, so bag and box numbers are remembered
            // separately.
            savedNumber = PreferenceUtil.getString2("packbiaohao", this);
        } else if (type == 1) {
            titleTv.setText("输入箱编号");
            savedNumber = PreferenceUtil.getString2("boxbiaohao", this);
        }
        // A saved number is only restored when it is non-empty. The cursor goes to the end of the
        // text, for example index 19 for a full 19-character number.
        if (!TextUtils.isEmpty(savedNumber)) {
            inputEt.setText(savedNumber);
            inputEt.setSelection(savedNumber.length());
        }

    }

    @Override
    public void initData() {
        setOnClick(confirmBtn);
        setOnClick(backTv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.manual_activity;
    }

    @Override
    public void processOnclick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.manual_but:
                // Trimming keeps surrounding spaces from counting toward the 19 characters. For
                // example, " A-...", 20 characters with one leading space, passes as 19.
                String input = inputEt.getText().toString().trim();
                if(TextUtils.isEmpty(input)){
                    DialogUtil.showWarningDialog(this,"您没有输入任何内容");
                }else if (input.length()!=19){
                    DialogUtil.showBottomTip(this,"请输入的正确袋号");
                }else {
                    if (type == 0) {
                        if (input.contains("-")) {
                            intent = new Intent(this, ChoiceEarMarkActivity2.class);
                            // The caller's extras are passed on unchanged. A missing int extra is
                            // sent on as -1.
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            intent.putExtra("result", input);
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                            intent.putExtra("insuredname", getIntent().getStringExtra("insuredname"));
                            startActivity(intent);
                            finish();
                            // finish() does not end this method, so the input is still saved as
                            // the bag prefill after the next screen has been started.
                            PreferenceUtil.putString("packbiaohao", input, this);
                        } else {
                            DialogUtil.showBottomTip(this, "您输入的不是盒号");
                        }

                    } else if (type == 1) {

                        if (input.contains("-")) {
                            intent = new Intent(this, ChoiceBoxActivity2.class);
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            // input was already trimmed, so this trim gives back the same string.
                            intent.putExtra("result", input.trim());
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                            intent.putExtra("insuredname", getIntent().getStringExtra("insuredname"));
                            startActivity(intent);
                            finish();
                            // This saves the box prefill under its own key, separate from the bag
                            // number.
                            PreferenceUtil.putString("boxbiaohao", input, this);
                        } else {
                            DialogUtil.showBottomTip(this, "您输入的不是箱号");
                        }

                    }
                }
                break;
        }

    }
}
