/*
 * Lets the user type an earmark by hand and checks it with the server's supplement-earmark
 * validation call. A valid earmark either opens BuBiaoListActivity or goes back to the caller. The
 * base activity's hooks set up the views and prefill the input from a saved preference. The commit
 * click runs checkInput, which calls validateEarmark only for a 15-character entry. The launching
 * intent's "isFirst" extra picks the outcome: 1 returns the earmark with result code 322, and any
 * other value forwards the "data" and "list" extras plus the earmark to the list screen.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsByEarmark;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.SecurityCodeView1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuBiaoManualActivity extends BaseActivity {
    private SecurityCodeView1 codeInput;
    private TextView backView, titleView;
    private LinearLayout commitLayout;
    private ResultGetInsByEarmark earmarkData = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }

    @Override
    public void initView() {
        commitLayout = (LinearLayout) findView(R.id.ll_inputcode_commit);
        codeInput = (SecurityCodeView1) findView(R.id.edt_inputcode_code);
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        titleView.setText("耳标录入");
        backView.setVisibility(View.VISIBLE);//把返回键显示出来
        // The stored "seven" value is prefilled only when it is exactly 7 characters; an empty
        // value or one of any other length leaves the input blank.
        String seven = PreferenceUtil.getString2("seven", this);
        if (!TextUtils.isEmpty(seven) && seven.length() == 7) {
            codeInput.setUpNumber(seven);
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
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.ll_inputcode_commit:
                checkInput();
                break;
        }
    }

    //检查输入的耳标是否正确
    private void checkInput() {
        String input = codeInput.getEditText();
        // Both an empty entry and any length other than 15 end in a toast and never reach the
        // server; for example, 14 characters shows the second message.
        if (input.equals("")) {
            Toast.makeText(this, "请输入耳标号", Toast.LENGTH_SHORT).show();
        } else {
            if (input.length() == 15) {
                validateEarmark(input);
            } else {
                Toast.makeText(this, "请输入正确耳标号", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //验证耳标号是否正确
    private void validateEarmark(final String earmark) {
        // The request sends the "时间" and "OuId" preference values with the earmark. The loading
        // dialog is shown before enqueue and dismissed first in both callbacks.
        Call<ResultPublic> call = CallManager.getAPI().ValidateSupplementEarmark(PreferenceUtil.getString2("时间", this), earmark, PreferenceUtil.getString2("OuId", this));
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic rp = response.body();
                // A null body is reported like a network failure, and the screen stays open so the
                // user can edit and retry.
                if (rp == null) {
                    DialogUtil.showBottomTip(BuBiaoManualActivity.this, "获取耳标信息失败,请检查网络");
                    return;
                }
                if (!rp.isIsError()) {
                    // getIntExtra falls back to -1 when the caller passed no "isFirst" extra, so
                    // only an explicit 1 takes the return-result branch.
                    if (getIntent().getIntExtra("isFirst", -1) != 1) {
                        Intent intent = new Intent(BuBiaoManualActivity.this, BuBiaoListActivity.class);
                        intent.putExtra("data", getIntent().getSerializableExtra("data"));
                        intent.putExtra("list", getIntent().getStringArrayListExtra("list"));
                        intent.putExtra("earmark", earmark);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("earmark", earmark);
                        // 322 is the result code that ScanNewEarmarkActivity waits for, under
                        // request code 321, before it passes the earmark on to its own caller.
                        setResult(322, intent);
                        finish();
                    }
                } else {
                    // The server's own message is shown and the activity stays open for another
                    // attempt.
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(BuBiaoManualActivity.this, rp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BuBiaoManualActivity.this, "获取耳标信息失败,请检查网络");
            }
        });
    }
}
