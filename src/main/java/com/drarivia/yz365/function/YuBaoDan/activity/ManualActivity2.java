/*
 * Lets the user type a pack or box number instead of scanning it. The "type" extra chooses pack
 * (0) or box (1), sets the title and prefills the number last saved for that type. On confirm, the
 * trimmed input must be non-empty, exactly 19 characters long and contain a '-'. It is then
 * forwarded to ChoiceEarMarkActivity or ChoiceBoxActivity and saved to preferences, and this
 * screen closes.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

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

public class ManualActivity2 extends BaseActivity {
    /**
     * Values of the "type" intent extra, which select the pack or box branch in both initData and
     * processOnclick.
     */
    private static final int TYPE_PACK = 0;
    private static final int TYPE_BOX = 1;
    private TextView backTv;
    private TextView titleTv;
    private Button confirmBtn;
    private EditText inputEt;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.manual_activity;
    }

    @Override
    public void initView() {
        backTv = (TextView) findViewById(R.id.get_back_tv);
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        inputEt = (EditText) findViewById(R.id.manual_et);
        confirmBtn = (Button) findViewById(R.id.manual_but);
    }

    @Override
    public void initData() {
        // Defaults to -1 when the extra is absent. Then neither branch matches, so there is no
        // title and no prefill, and confirm does nothing after validation.
        type = getIntent().getIntExtra("type", -1);
        String oldHao = null;
        if (type == TYPE_PACK) {
            titleTv.setText("输入盒编号");
            oldHao = PreferenceUtil.getString2("packbiaohao", this);
        } else if (type == TYPE_BOX) {
            titleTv.setText("输入箱编号");
            oldHao = PreferenceUtil.getString2("boxbiaohao", this);
        }
        // TextUtils.isEmpty also covers a null oldHao, which is the case when no type matched or
        // nothing was saved yet.
        if (!TextUtils.isEmpty(oldHao)) {
            inputEt.setText(oldHao);
            // Places the cursor after the prefilled text so the user can keep typing or delete
            // from the end.
            inputEt.setSelection(oldHao.length());
        }
    }

    @Override
    public void initListener() {
        setOnClick(confirmBtn);
        setOnClick(backTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.manual_but:
                // Trimming happens before validation, so leading and trailing spaces never count
                // toward the 19-character length.
                String input = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    DialogUtil.showWarningDialog(this, "您没有输入任何内容");
                    return;
                }
                // Any trimmed length other than 19 is rejected, e.g. an 18-character entry only
                // gets a bottom tip.
                if (input.length() != 19) {
                    DialogUtil.showBottomTip(this, "请输入的正确盒(箱)号");
                    return;
                }
                if (type == TYPE_PACK) {
                    if (input.contains("-")) {
                        Intent intent = new Intent(this, ChoiceEarMarkActivity.class);
                        // When the launching tag is 6, only type 6 and the id are forwarded.
                        // Otherwise the account extras are passed on, with the two int values
                        // defaulting to -1 if missing.
                        if(getIntent().getIntExtra("tag", 0) == 6) {
                            intent.putExtra("type", 6);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                        } else {
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                        }
                        intent.putExtra("result", input);

                        startActivity(intent);
                        finish();
                        // finish() only schedules the close, so this write still runs; the saved
                        // number prefills the field next time this type is opened.
                        PreferenceUtil.putString("packbiaohao", input, this);
                    } else {
                        DialogUtil.showBottomTip(this, "您输入的不是盒号");
                    }
                } else if (type == TYPE_BOX) {
                    if (input.contains("-")) {
                        Intent intent = new Intent(this, ChoiceBoxActivity.class);
                        if(getIntent().getIntExtra("tag", 0) == 6) {
                            intent.putExtra("type", 6);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                        } else {
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                        }
                        intent.putExtra("result", input.trim());
                        startActivity(intent);
                        finish();
                        // The box number is stored under its own key, separate from the pack
                        // number.
                        PreferenceUtil.putString("boxbiaohao", input, this);
                    } else {
                        DialogUtil.showBottomTip(this, "您输入的不是箱号");
                    }
                }
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(ManualActivity2.this);
                finish();
                break;
        }
    }
}
