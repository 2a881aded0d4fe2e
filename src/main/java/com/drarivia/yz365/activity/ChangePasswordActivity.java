/*
 * Runs a password reset flow based on a phone number and a verification code. The fields are used
 * by their content, not their names: etLoginPasswordOld holds the phone number, etLoginPasswordNew
 * the code, and etLoginPasswordRenew and Renew2 the new password twice. Tapping etAgentSendCode
 * checks the phone length, starts a 60-second countdown that disables that button, and asks the
 * server to send a code. Tapping save validates the fields and submits the change. Both requests
 * carry the stored 时间 preference, and an error reply cancels the countdown so the button works
 * again.
 */
package com.drarivia.yz365.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ModifyPasswordRequest;
import com.drarivia.yz365.bean.SendVerificationCodeRequest;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_login_password_old)
    TextView tvLoginPasswordOld;
    @Bind(R.id.et_login_password_old)
    EditText etLoginPasswordOld;
    @Bind(R.id.tv_login_password_new)
    TextView tvLoginPasswordNew;
    @Bind(R.id.et_login_password_new)
    EditText etLoginPasswordNew;
    @Bind(R.id.et_agent_send_code)
    TextView etAgentSendCode;
    @Bind(R.id.tv_login_password_renew)
    TextView tvLoginPasswordRenew;
    @Bind(R.id.et_login_password_renew)
    EditText etLoginPasswordRenew;
    @Bind(R.id.tv_login_password_renew2)
    TextView tvLoginPasswordRenew2;
    @Bind(R.id.et_login_password_renew2)
    EditText etLoginPasswordRenew2;
    @Bind(R.id.lin_login_password)
    LinearLayout linLoginPassword;
    @Bind(R.id.tv_change_password_save)
    TextView tvChangePasswordSave;
    /**
     * Created in initView and shared by the send-code click and both response handlers. It must be
     * built before etAgentSendCode can be clicked.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("重置密码");
        // onTick shows whole seconds by integer division; for example, 45300 ms left shows as 45秒.
        countDownTimer = new CountDownTimer(60000, 1000) {  // 60秒倒计时，1秒的间隔
            @Override
            public void onTick(long millisUntilFinished) {
                if (etAgentSendCode != null) {  // 避免空指针，增加一个非空判断
                    etAgentSendCode.setText((millisUntilFinished / 1000) + "秒");
                    // Every tick sets the button disabled again, so it stays off for the whole
                    // count.
                    etAgentSendCode.setEnabled(false);  // 设为不可点击状态
                }
            }

            @Override
            public void onFinish() {
                if (etAgentSendCode != null) {
                    etAgentSendCode.setText("再次发送");
                    etAgentSendCode.setEnabled(true);  // 设为可点击状态
                }
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etAgentSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button checks for exactly 11 characters. The save path only checks
                // that the phone field is not empty.
                if (isPhoneNumberInvalid(etLoginPasswordOld.getText().toString())) {
                    etLoginPasswordOld.setError("请输入正确的手机号");
                    etLoginPasswordOld.requestFocus();
                } else {
                    // The countdown starts before any reply arrives. If the server reports an
                    // error, sendVerificationCode cancels it and re-enables the button.
                    countDownTimer.start();
                    sendVerificationCode();
                }

            }
        });
        tvChangePasswordSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in field order and stop at the first problem, so each tap marks
                // at most one field. The password comparison is reached only when all four fields
                // are filled.
                if ("".equals(etLoginPasswordOld.getText().toString())) {
                    etLoginPasswordOld.requestFocus();
                    etLoginPasswordOld.setError("请填写手机号");
                } else if ("".equals(etLoginPasswordNew.getText().toString())) {
                    etLoginPasswordNew.requestFocus();
                    etLoginPasswordNew.setError("请填写验证码");
                } else if ("".equals(etLoginPasswordRenew.getText().toString())) {
                    etLoginPasswordRenew.requestFocus();
                    etLoginPasswordRenew.setError("请填写新密码");
                } else if ("".equals(etLoginPasswordRenew2.getText().toString())) {
                    etLoginPasswordRenew2.requestFocus();
                    etLoginPasswordRenew2.setError("请填写新密码");
                } else if (!etLoginPasswordRenew.getText().toString().equals(etLoginPasswordRenew2.getText().toString())) {
                    DialogUtil.showBottomTip(ChangePasswordActivity.this, "两次输入密码不一致");
                } else {
                    modifyPassword();
                }

            }
        });
    }

    private void modifyPassword() {
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        DialogUtil.showLoading(this);
        // After the stored 时间 value, the request takes the phone number, then the new password
        // from etLoginPasswordRenew, then the code from etLoginPasswordNew.
        CallManager.getAPI().ModifyPassword(new ModifyPasswordRequest(PreferenceUtil.getString2("时间", ChangePasswordActivity.this),
                etLoginPasswordOld.getText().toString(), etLoginPasswordRenew.getText().toString(), etLoginPasswordNew.getText().toString())).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic rp = response.body();
                // With Retrofit, body() is null for a non-successful HTTP reply. Handling then
                // ends silently once the dialog has closed.
                if (rp != null) {
                    Log.i("qwe", new Gson().toJson(rp));
                    // An error reply resets the send button so the user can ask for a fresh code
                    // before retrying.
                    if (rp.isIsError()) {
                        countDownTimer.cancel();
                        etAgentSendCode.setEnabled(true);
                        etAgentSendCode.setText("再次发送");
                        DialogUtil.showBottomTip(ChangePasswordActivity.this, rp.getMessage());
                    } else {
                        // On success, the screen closes only when the user confirms the dialog.
                        DialogUtil.showConfirmDialog(ChangePasswordActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChangePasswordActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Returns true only when number has exactly length characters; for example, "12345" with
     * length 11 gives false. The isEmpty check changes the result only when length is 0, where an
     * empty string would otherwise pass.
     */
    public boolean isLengthValid(String number, int length) {
        if (number.isEmpty()) {
            return false;
        } else {
            if (number.length() != length) {
                return false;
            } else {
                return true;
            }
        }
    }

    //判断输入的电话号码是否不合法
    public boolean isPhoneNumberInvalid(String number) {
        // Only the count of characters is checked, so any 11-character string passes, whether or
        // not it is all digits.
        return !isLengthValid(number, 11);
    }

    @Override
    public void processOnclick(View v) {

    }

    /**
     * Sends the stored 时间 value, the phone number from etLoginPasswordOld and the constant 1.
     * Unlike modifyPassword, it shows no loading dialog.
     */
    private void sendVerificationCode() {
        CallManager.getAPI().SendVerificationCode(new SendVerificationCodeRequest(PreferenceUtil.getString2("时间", ChangePasswordActivity.this), etLoginPasswordOld.getText().toString(), 1)).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic rp = response.body();
                if (rp != null) {
                    Log.i("qwe", new Gson().toJson(rp));
                    // On success the countdown keeps running, so the button stays disabled until
                    // onFinish re-enables it.
                    if (!rp.isIsError()) {
                        ToastUtils.showToast(ChangePasswordActivity.this, "验证码发送成功");
                    } else {
                        countDownTimer.cancel();
                        etAgentSendCode.setEnabled(true);
                        etAgentSendCode.setText("再次发送");
                        DialogUtil.showBottomTip(ChangePasswordActivity.this, rp.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // A network failure shows the exception message but leaves the countdown running,
                // so the button stays disabled until the 60 seconds end.
                DialogUtil.showBottomTip(ChangePasswordActivity.this, t.getMessage());
            }
        });
    }
}
