/*
 * Entry screen where a user types an earmark number. The number is checked in two server steps.
 * First GetInsByEarmark fetches the policy behind the earmark. Then the handler passes the policy
 * ID, the co-owner ID and the earmark to ValidateLossEarmark. The loading dialog opened before the
 * first call stays up across both calls and is closed on whichever step ends the chain. On a
 * successful check the "isFirst" extra decides the next step: without it, a new BaoSunListActivity
 * opens; with 1, the earmark is returned to the caller as an activity result.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报损补标—输入界面。
 */
public class BaoSunManualActivity extends BaseActivity {
    private LinearLayout commitLayout;
    private SecurityCodeView1 codeView;
    private TextView backView, titleView;


    private ArrayList<String> dataList;
    /**
     * Set only when GetInsByEarmark succeeds. It is read later in validateEarmark's success path,
     * so it belongs to the same earmark being validated.
     */
    private ResultGetInsByEarmark earmarkResult = null;

    /**
     * Message what 1 carries the values found by the first query. The second network call is made
     * from handleMessage, after the first callback has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The bundle keys must match those written in queryEarmark: "insID", "unionID" and
                // "earmark".
                Bundle data = msg.getData();
                validateEarmark(data.getString("insID"), data.getString("unionID"), data.getString("earmark"));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputcode;
    }

    @Override
    public void initView() {
        commitLayout = (LinearLayout) findView(R.id.ll_inputcode_commit);
        codeView = (SecurityCodeView1) findView(R.id.edt_inputcode_code);
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
    }

    @Override
    public void initListener() {
        titleView.setText("耳标录入");

        backView.setVisibility(View.VISIBLE);

        dataList = getIntent().getStringArrayListExtra("data");
        // A stored value is used to prefill the code view only when it is exactly 7 characters
        // long. A missing, empty or differently sized value leaves the field blank.
        String seven = PreferenceUtil.getString2("seven", this);
        //检验数据
        if (!TextUtils.isEmpty(seven) && seven.length() == 7) {
            codeView.setUpNumber(seven);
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
            default:
                break;
        }
    }


    private void checkInput() {
        String earmark = codeView.getEditText();
        // Input is checked in order. Empty input gives "请输入耳标号". Any length other than 15, such as
        // 14 characters, gives "请输入正确耳标号". Only a 15-character value is queried.
        if (earmark.equals("")) {
            Toast.makeText(BaoSunManualActivity.this, "请输入耳标号", Toast.LENGTH_SHORT).show();
        } else if (earmark.length() != 15) {
            Toast.makeText(BaoSunManualActivity.this, "请输入正确耳标号", Toast.LENGTH_SHORT).show();
        } else {
            queryEarmark(codeView.getEditText());
        }
    }


    /**
     * 根据耳标号查询投保信息
     */
    private void queryEarmark(final String earmark) {
        // The user identifier for the API is read from the "时间" preference key. The same key is
        // used again in validateEarmark.
        String userID = PreferenceUtil.getString2("时间", this);
        Call<ResultGetInsByEarmark> getInsByEarmarkCall = CallManager.getAPI().GetInsByEarmark(userID, earmark);
        DialogUtil.showLoading(this);
        getInsByEarmarkCall.enqueue(new Callback<ResultGetInsByEarmark>() {
            @Override
            public void onResponse(Call<ResultGetInsByEarmark> call, Response<ResultGetInsByEarmark> response) {
                ResultGetInsByEarmark resultGetInsByEarmark = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response. That case closes
                // the dialog here, because validateEarmark will not run to close it.
                if (resultGetInsByEarmark == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(BaoSunManualActivity.this, "获取耳标信息失败,请检查网络");
                    return;
                }
                // On success the dialog is deliberately left open, since the validation call
                // continues the same loading state.
                if (!resultGetInsByEarmark.isIsError()) {
                    earmarkResult = resultGetInsByEarmark;
                    Message msg = handler.obtainMessage(1);
                    Bundle bundle = new Bundle();
                    bundle.putString("insID", resultGetInsByEarmark.getData().getID());
                    int type = (int) resultGetInsByEarmark.getData().getINSUREDUSERTYPE();
                    //如果是共有人的保单，则返回的id为共有人的id
                    //如果不是共有人，则id为空
                    String ouid = type == 2 ? resultGetInsByEarmark.getData().getUnionUser().get(0).getId() : "";
                    bundle.putString("unionID", ouid);
                    bundle.putString("earmark", earmark);
                    msg.setData(bundle);
                    // The validation is handed to the handler instead of being called directly.
                    // The results travel in the message bundle.
                    handler.sendMessage(msg);
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(BaoSunManualActivity.this, resultGetInsByEarmark.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetInsByEarmark> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BaoSunManualActivity.this, "获取耳标信息失败,请检查网络");
            }
        });
    }


    /**
     * 验证耳标是否可报损补标，同时将验证通过的结果传到下一界面
     */
    private void validateEarmark(String insID, String ouid, final String earmark) {
        Call<ResultPublic> validateLossEarmark = CallManager.getAPI().ValidateLossEarmark(PreferenceUtil.getString2("时间", this),
                earmark, insID, ouid);
        validateLossEarmark.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // The loading dialog opened in queryEarmark is closed here whatever the response,
                // which ends the two-step chain.
                DialogUtil.dismissProgress();
                ResultPublic body = response.body();
                if (body == null) {
                    DialogUtil.showBottomTip(BaoSunManualActivity.this, "耳标检查失败,请检查网络");
                    return;
                }
                if (!body.isIsError()) {
                    // A missing "isFirst" extra gives -1, which takes the path that opens a new
                    // list screen.
                    int isFirst = getIntent().getIntExtra("isFirst", -1);
                    // isFirst 不为 1 时跳转到报损耳标列表
                    if (isFirst != 1) {
                        Intent intent = new Intent(BaoSunManualActivity.this, BaoSunListActivity.class);
                        intent.putExtra("data", earmarkResult);
                        intent.putExtra("earmark", earmark);
                        startActivity(intent);
                        // This screen is finished, so going back from the list does not return to
                        // the input.
                        BaoSunManualActivity.this.finish();
                    } else {
                        //否则仅返回耳标号
                        Intent intent = new Intent();
                        intent.putExtra("earmark", earmark);
                        // The earmark is returned under the "earmark" key with result code 0x142,
                        // and this screen closes.
                        setResult(0x142, intent);
                        BaoSunManualActivity.this.finish();
                    }

                } else {
                    DialogUtil.showBottomTip(BaoSunManualActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BaoSunManualActivity.this, "耳标检查失败,请检查网络");
            }

        });
    }
}
