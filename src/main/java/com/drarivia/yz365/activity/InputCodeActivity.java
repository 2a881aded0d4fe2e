/*
 * Lets the user type a 15-character ear-tag number into a SecurityCodeView1 and routes it by the
 * type extra the activity was started with. Types 4 and 5 hand the number back to the caller as a
 * result. Type 6 validates it with the server and, on success, appends it to the locally stored
 * chulan list. Every other type except 21 opens InquireEarMarkActivity. On the return and inquiry
 * paths the first 7 characters are saved under the preference key seven and prefilled into the
 * input later. Server replies reach the UI through a Handler, and the shared message field carries
 * the text to show.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanBean;
import com.drarivia.yz365.function.ear.InquireEarMarkActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.view.SecurityCodeView1;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入耳标号 页面
 */
public class InputCodeActivity extends BaseActivity implements SecurityCodeView1.InputCompleteListener {
    private SecurityCodeView1 codeView;
    private LinearLayout commitLayout;
    private String earMark;
    /**
     * Taken from the intent's type extra, 0 if absent, and used to pick the branch in
     * submitEarMark.
     */
    private int launchType;

    /**
     * Written by the Retrofit callback before each sendEmptyMessage, and read by the handler's
     * case 1 when it builds the confirm dialog.
     */
    String message = "";
    private ProgressDialog progressDialog;
    private TextView titleText;    //标题
    private TextView backText;    //返回按钮

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }

    @Override
    public void initView() {
        commitLayout = (LinearLayout) findView(R.id.ll_inputcode_commit);
        codeView = (SecurityCodeView1) findView(R.id.edt_inputcode_code);
        codeView.setInputCompleteListener(this);
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        launchType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initListener() {
        titleText.setText("耳标录入");
        backText.setVisibility(View.VISIBLE);

        // The stored prefix is prefilled here only when it has exactly 7 characters.
        String seven = PreferenceUtil.getString2("seven", this);
        if (!TextUtils.isEmpty(seven)) {
            if (seven.length() == 7) {
                codeView.setUpNumber(seven);
            }
        }
    }

    @Override
    public void initData() {
        setOnClick(commitLayout);
        setOnClick(backText);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_inputcode_commit:
                submitEarMark();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    private void submitEarMark() {
        // 提交耳标信息
        String ear = codeView.getEditText();
        // The checks run in order: empty first, then any length other than 15. Only a 15-character
        // number reaches the type branches.
        if (ear.equals("")) {
            Toast.makeText(this, "请输入耳标号", Toast.LENGTH_SHORT).show();
        } else if (ear.length() != 15) {
            Toast.makeText(this, "请输入正确耳标号", Toast.LENGTH_SHORT).show();
        } else {
            // Types 4 and 5 return the number to the caller with result code 1 under the earmark
            // extra, store its 7-character prefix, and close the screen.
            if (launchType == 4 || launchType == 5) {
                earMark = codeView.getEditText();
                Intent intent = new Intent();
                intent.putExtra("earmark", earMark);
                PreferenceUtil.putString("seven", earMark.substring(0, 7), this);
                InputCodeActivity.this.setResult(1, intent);
                finish();
            } else if (launchType == 21) {
                // 类型21不做处理
            } else if (launchType == 6) {
                //录入耳标校验接口
                earMark = codeView.getEditText();
                validateEarMark(earMark);
            } else {
                // Any other type opens the inquiry screen, stores the prefix and clears the input,
                // so this screen stays ready for the next number.
                earMark = codeView.getEditText();
                Intent intent = new Intent(InputCodeActivity.this, InquireEarMarkActivity.class);
                intent.putExtra("earMark", earMark);
                startActivity(intent);
                PreferenceUtil.putString("seven", earMark.substring(0, 7), this);
                codeView.clear();
            }
        }
    }


    private void validateEarMark(final String mark) {
        // The check sends the values stored under the preference keys 时间 and InsId along with the
        // mark.
        Call<ResultPublic> resultPublicCall = CallManager.getAPI().ValidateEarmark(PreferenceUtil.getString2("时间", this), mark, PreferenceUtil.getString2("InsId", this));
        DialogUtil.showProgress(this, "正在检验耳标...");
        Log.i("qwe", PreferenceUtil.getString2("时间", this) + "--" + mark + "--" + PreferenceUtil.getString2("InsId", this));
        resultPublicCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic dataBean = response.body();
                // A missing body is reported as a network problem through handler message 1, the
                // same way as onFailure.
                if (dataBean == null) {
                    message = "请检查网络";
                    handler.sendEmptyMessage(1);
                    return;
                }
                Log.i("qwe", dataBean.toString());
                // On success message holds the mark, though handler case 0 reads the earMark field
                // instead. On a server error message holds the server's own text.
                if (!dataBean.isIsError()){
                    message = mark;
                    handler.sendEmptyMessage(0);
                } else {
                    message = dataBean.getMessage();
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                message = "请检查网络";
                handler.sendEmptyMessage(1);
                Log.i("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Turns the callback outcome into UI actions. what 0 records the validated mark in the stored
     * list; what 1 shows message in a confirm dialog whose button closes the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<ChulanBean> list = PreferenceUtil.getChulanList("chulan", InputCodeActivity.this);
                    if (list != null && list.size()>0) {
                        // Scans the stored entries in order. A match shows a warning and stops
                        // without saving. Reaching the last index with no match appends the mark
                        // with an empty code, saves the list and closes. For a list of 3 entries
                        // with no match, the append happens when i is 2, after that entry has also
                        // been compared.
                        for (int i=0; i< list.size();i++){
                            if (list.get(i).getEarmark().equals(earMark)){
                                DialogUtil.showWarningDialog(InputCodeActivity.this,"已添加过该耳标！");
                                break;
                            }
                            if (i == list.size()-1){
                                ChulanBean cb = new ChulanBean();
                                cb.setEarmark(earMark);
                                cb.setCode("");
                                list.add(cb);
                                PreferenceUtil.putChulanList("chulan", list, InputCodeActivity.this);
                                finish();
                                break;
                            }
                        }
                    } else {
                        // A null or empty list starts a new one, and its first entry gets the code
                        // single instead of an empty code.
                        list = new ArrayList<>();
                        ChulanBean cb = new ChulanBean();
                        cb.setEarmark(earMark);
                        cb.setCode("single");
                        list.add(cb);
                        PreferenceUtil.putChulanList("chulan", list, InputCodeActivity.this);
                        finish();
                    }
                    break;
                case 1:
                    DialogUtil.showConfirmDialog(InputCodeActivity.this, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps any text the user has already entered, so the stored prefix is applied only to an
        // empty input. Here any non-empty prefix is accepted, unlike the 7-character check in
        // initListener.
        if (codeView.getEditText().length() != 0) {
            return;
        }
        String seven = PreferenceUtil.getString2("seven", this);
        if (!TextUtils.isEmpty(seven)) {
            codeView.setUpNumber(seven);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only if it exists and is currently showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
