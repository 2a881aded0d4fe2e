/*
 * Lets the user type a 15-character ear tag number by hand, checks it with the server and, if the
 * server accepts it and this screen's caller does not already have it, returns it to the caller.
 * The caller passes the tags it already holds ("data"), the record ID, a paid flag and a
 * signed-farm flag as intent extras. A tap on the commit layout runs commit() for the length
 * check, then submitEarMark() for the network call. The result comes back through a modal progress
 * dialog and one of two alert dialogs. The first seven characters of each submitted tag are saved
 * so the next entry can start pre-filled.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarCheckBean;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.SecurityCodeView1;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手动录入耳标号
 */

public class InputEarMarkActivity extends BaseActivity {
    /**
     * Tapped to submit the typed tag; wired in initData through setOnClick, which routes to
     * processOnclick.
     */
    private LinearLayout commitLayout;
    /**
     * Custom input for the tag; getEditText() returns the typed text and setUpNumber() pre-fills
     * leading characters.
     */
    private SecurityCodeView1 codeView;
    /**
     * Created in initView as non-cancelable by touch or back, so the user cannot dismiss it while
     * a check is in flight.
     */
    private ProgressDialog progressDialog15;
    private TextView backTv, titleTv;
    /**
     * Tags the caller already holds, read from the "data" extra and used to reject duplicates
     * after the server accepts a tag.
     */
    private ArrayList<String> existingEarMarks;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }

    @Override
    public void initView() {
        this.progressDialog15 = new ProgressDialog(this);
        this.progressDialog15.setCanceledOnTouchOutside(false);
        this.progressDialog15.setCancelable(false);
        this.commitLayout = (LinearLayout) this.findView(R.id.ll_inputcode_commit);
        this.codeView = (SecurityCodeView1) this.findView(R.id.edt_inputcode_code);
        this.backTv = (TextView) findView(R.id.get_back_tv);
        this.titleTv = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        this.titleTv.setText("耳标录入");
        this.backTv.setVisibility(View.VISIBLE);
        existingEarMarks = getIntent().getStringArrayListExtra("data");
        // The prefix saved by submitEarMark under "seven" is only applied when it is exactly 7
        // characters, matching the substring(0, 7) taken there.
        String savedPrefix = PreferenceUtil.getString2("seven", this);
        if (!TextUtils.isEmpty(savedPrefix) && savedPrefix.length() == 7)
            this.codeView.setUpNumber(savedPrefix);
    }

    @Override
    public void initData() {
        this.setOnClick(this.commitLayout);
        this.setOnClick(this.backTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                this.finish();
                break;
            case R.id.ll_inputcode_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String code = this.codeView.getEditText();

        // An empty entry and a wrong-length entry get different toasts; only exactly 15 characters
        // go on to the server.
        if (code.equals("")) {
            Toast.makeText(this, "请输入耳标号", Toast.LENGTH_SHORT).show();
            return;
        } else if (code.length() != 15) {
            Toast.makeText(this, "请输入正确耳标号", Toast.LENGTH_SHORT).show();
            return;
        }
        submitEarMark(this.codeView.getEditText());
    }

    //提交耳标号
    private void submitEarMark(final String earMark) {

        // Keeps the first seven characters for pre-filling next time; for example,
        // "123456789012345" stores "1234567". The length check in commit() guarantees substring(0,
        // 7) is in range.
        PreferenceUtil.putString("seven", earMark.substring(0, 7), this);
        EarCheckBean checkBean = new EarCheckBean(PreferenceUtil.getString2("时间", this), earMark,
                getIntent().getIntExtra("IsPay", 0), getIntent().getStringExtra("ID"));
        Call<ResultPublic> call;
        // A positive "IsSignFarm" extra sends the check to the getAPIForEar3 service; zero or a
        // missing extra uses getAPIForEar2.
        if (getIntent().getIntExtra("IsSignFarm", 0) > 0) {
            call = CallManager.getAPIForEar3().check(checkBean);
        } else {
            call = CallManager.getAPIForEar2().check(checkBean);
        }
        Log.i("qwe", new Gson().toJson(checkBean));
        showLoading("");
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                hideLoading();
                ResultPublic rp = response.body();
                if (rp == null) {
                    showMessageDialog("请检查网络!");
                    return;
                }
                if (!rp.isIsError()) {
                    // The duplicate check runs only after the server has accepted the tag, so a
                    // repeated tag still costs a request.
                    if (!existingEarMarks.contains(earMark)) {
                        Intent intent = new Intent();
                        intent.putExtra("earMark", codeView.getEditText());
                        // Result code 2 with the "earMark" extra is what the caller reads in
                        // onActivityResult; the activity only closes when the success dialog is
                        // confirmed.
                        setResult(2, intent);
                        new OperationLogger(InputEarMarkActivity.this).log("手动输入：" + earMark);
                        showSuccessDialog("添加成功");
                    } else {
                        showMessageDialog("您已经添加了该耳标!");
                    }
                } else {
                    showMessageDialog(rp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                hideLoading();
                showMessageDialog("请检查网络!");
            }
        });
    }


    //提示对话框
    private void showMessageDialog(String message) {
        android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tvDialogNopermissonMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvDialogNopermissonMsg.setText(message);
        adb.setView(view).setTitle("提示");
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog ad = adb.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    /**
     * Unlike showMessageDialog, confirming here calls finish(), which delivers the result set
     * before it to the caller.
     */
    private void showSuccessDialog(String message) {
        android.app.AlertDialog.Builder adb = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView tvDialogNopermissonMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvDialogNopermissonMsg.setText(message);
        adb.setView(view).setTitle("提示");
        adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        android.app.AlertDialog ad = adb.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    @Override
    public void showLoading(String message) {
        // The isShowing checks make showLoading and hideLoading safe to call twice in a row.
        if (this.progressDialog15 != null && !this.progressDialog15.isShowing()) {
            this.progressDialog15.setMessage(message);
            this.progressDialog15.show();
        }
    }

    @Override
    public void hideLoading() {
        if (this.progressDialog15 != null && this.progressDialog15.isShowing()) {
            this.progressDialog15.dismiss();
        }
    }
}
