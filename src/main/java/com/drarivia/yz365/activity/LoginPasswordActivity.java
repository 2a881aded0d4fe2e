/*
 * Lets the user change the login password. onClick checks the old, new and repeated new password
 * fields in order and, only when all are filled and the two new entries match, calls
 * updatePassword. That method sends both passwords with two values read from preferences through
 * CallManager's UpdatePwd call and handles the asynchronous reply, closing the screen when the
 * server reports no error. Long pressing any of the three fields toggles it between two input
 * types. The views are bound in onCreate and unbound in onDestroy.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.LoginpasswordBean;
import com.drarivia.yz365.bean.resultBean.UploadPasswordBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPasswordActivity extends AppCompatActivity {
    private Context context;
    @Bind(R.id.get_back_tv)
    TextView get_back_tv;
    @Bind(R.id.et_login_password_old)
    EditText et_login_password_old;
    @Bind(R.id.et_login_password_new)
    EditText et_login_password_new;
    @Bind(R.id.et_login_password_renew)
    EditText et_login_password_renew;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
    }

    /**
     * 修改登录密码
     */
    private void updatePassword(String oldpwd,String newpwd){
        // Both values come from preferences under the keys shown and, with the two passwords, make
        // up the request body.
        String userid_time = PreferenceUtil.getString2("时间", this);
        String phoneNumber = PreferenceUtil.getString2("手机号码", this);
        LoginpasswordBean loginpasswordBean = new LoginpasswordBean(userid_time,phoneNumber,oldpwd,newpwd);
        // enqueue runs the request off the main thread; Retrofit on Android calls onResponse or
        // onFailure back on the main thread, which is what lets them show Toasts and call finish.
        Call<UploadPasswordBean> call = CallManager.getAPI().UpdatePwd(loginpasswordBean);
        Log.i("asd", "initDate: "+phoneNumber+"---"+userid_time);
        call.enqueue(new Callback<UploadPasswordBean>() {
            /**
             * Invoked for a received HTTP response.
             * <p>
             * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(Call<UploadPasswordBean> call, Response<UploadPasswordBean> response) {
                // Retrofit leaves body() null for a non-2xx status, so a server error and a
                // missing body both end in the else branch with the same tip.
                if(response.body()!=null){
                    UploadPasswordBean uploadPasswordBean = response.body();
                    Log.i("asd", "onResponse: "+uploadPasswordBean.toString());
                    // isIsError false means success: the server's message is shown and the screen
                    // closes; otherwise the message is shown and the fields stay for another try.
                    if(uploadPasswordBean.isIsError()==false){
                        Toast.makeText(LoginPasswordActivity.this, uploadPasswordBean.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(LoginPasswordActivity.this,uploadPasswordBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }else{
                    DialogUtil.showBottomTip(LoginPasswordActivity.this,"请检查网络1");
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            @Override
            public void onFailure(Call<UploadPasswordBean> call, Throwable t) {
                // Reached when no HTTP response arrived at all, such as a network failure, or when
                // building the request or reading the reply threw; the tip differs from the
                // null-body one only by its trailing digit.
                DialogUtil.showBottomTip(LoginPasswordActivity.this,"请检查网络2");
            }
        });
    }

    @OnClick({R.id.bt_login_password_submit, R.id.get_back_tv})
    void onClick(View view) {
        // One handler serves both the submit button and the back text, so it dispatches on view
        // id.
        switch (view.getId()) {
            case R.id.bt_login_password_submit:
                // Checks stop at the first problem, so one error shows per tap: an empty field
                // takes focus and shows its own error, while a mismatch shows a Toast. Example:
                // old filled, new "abc", repeat "abd" passes the empty checks and stops at the
                // mismatch. Spaces count as content.
                if("".equals(et_login_password_old.getText().toString())){
                    et_login_password_old.requestFocus();
                    et_login_password_old.setError("请填写旧密码");
                }else if("".equals(et_login_password_new.getText().toString())){
                    et_login_password_new.requestFocus();
                    et_login_password_new.setError("请填写新密码");
                }else if("".equals(et_login_password_renew.getText().toString())){
                    et_login_password_renew.requestFocus();
                    et_login_password_renew.setError("请再次填写新密码");
                }else if(!et_login_password_new.getText().toString().equals(et_login_password_renew.getText().toString())){
                    Toast.makeText(context, "新密码不一致", Toast.LENGTH_SHORT).show();
                }else {
                    // Only reached when all three fields are non-empty and the two new entries are
                    // equal.
                    updatePassword(et_login_password_old.getText().toString(),et_login_password_new.getText().toString());
                }
                break;
            case R.id.get_back_tv:
                finish();
                break;
        }
    }

    @OnLongClick({R.id.et_login_password_old, R.id.et_login_password_new, R.id.et_login_password_renew})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.et_login_password_old:
                // 129 is 0x81 in decimal, so a field of type 0x81 switches to 0x91 and any other
                // type, 0x91 included, switches to 0x81; repeated long presses alternate. The
                // cursor then goes after the last character, e.g. to 6 for a six-character entry.
                int inputType = et_login_password_old.getInputType();
                int length = et_login_password_old.length();
                if (inputType == 129) {
                    et_login_password_old.setInputType(0x00000091);
                    et_login_password_old.setSelection(length);
                } else {
                    et_login_password_old.setInputType(0x00000081);
                    et_login_password_old.setSelection(length);
                }
                break;
            case R.id.et_login_password_new:
                int tp = et_login_password_new.getInputType();
                int lk = et_login_password_new.length();
                if (tp == 129) {
                    et_login_password_new.setInputType(0x00000091);
                    et_login_password_new.setSelection(lk);
                } else {
                    et_login_password_new.setInputType(0x00000081);
                    et_login_password_new.setSelection(lk);
                }
                break;
            case R.id.et_login_password_renew:
                int type = et_login_password_renew.getInputType();
                int mk = et_login_password_renew.length();
                if (type == 129) {
                    et_login_password_renew.setInputType(0x00000091);
                    et_login_password_renew.setSelection(mk);
                } else {
                    et_login_password_renew.setInputType(0x00000081);
                    et_login_password_renew.setSelection(mk);
                }
                break;
        }
        // Returning true consumes the long press, so the field's default long-press action, such
        // as text selection, does not start.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields through the view binder once the activity is gone, so they no
        // longer point at its views.
        ButterKnife.unbind(this);
    }
}
