/*
 * Login screen that sends the typed user name and password, together with device identifiers and
 * the app version, to the login API, then stores the returned account details in preferences.
 * getLayoutId checks a stored login marker and, when it is present, opens MainActivity and
 * finishes. initView must run before initListener and initData, because those two use the views it
 * looks up. A tap on the login button goes through attemptLogin to doLogin, which enqueues the
 * request. A successful response whose login id matches the typed name writes the marker and the
 * password, so the next launch skips this screen.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.LoginBean;
import com.drarivia.yz365.API.resultBean.ResultLogin;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DeviceUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldLoginActivity extends BaseActivity {

  private Button loginButton;
  private EditText userNameEdit;
  private EditText passwordEdit;
  private CheckBox savePasswordBox;
  /**
   * Mirrors the checkbox state. initListener seeds it and the listener set in initData keeps it in
   * step.
   */
  private boolean savePassword = false;
  private ProgressDialog progressDialog;
  private int retryCount = 0;
  private TextView versionText;
  /**
   * Filled in doLogin from the package info and sent with the request. It stays null if the
   * package lookup throws.
   */
  private String versionName;

  /**
   * Requested as one batch with request code 1 whenever any of the four checks in initView fails.
   */
  private static String[] PERMISSIONS = {
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.READ_PHONE_STATE
  };


  @Override
  public int getLayoutId() {
    // equals is called on the returned value, so this relies on getString2 never returning null.
    // When the marker is present, the activity still returns the layout id after starting
    // MainActivity and calling finish.
    if(PreferenceUtil.getString2("Login", this).equals("登录")){//查看登录状态
      Intent it = new Intent(OldLoginActivity.this, MainActivity.class);
      startActivity(it);
      finish();
    }
    return R.layout.activity_login;
  }

  @Override
  public void initView() {

    // The request is not awaited, so the views are set up straight away. A missing phone-state
    // permission only shows up later, when getDeviceId2 returns null at login.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
      ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    loginButton = (Button) this.findView(R.id.Login_btn);
    userNameEdit = (EditText) this.findView(R.id.login_uesrName);
    passwordEdit = (EditText) this.findView(R.id.login_password);
    savePasswordBox = (CheckBox) this.findView(R.id.cb_login_savePassword);
    versionText = (TextView) this.findView(R.id.tv_personal_login_appversoncode);
    // Back and outside touches cannot close the dialog, so it stays up until hideLoading dismisses
    // it from a response callback.
    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);//点击窗口外不消失
  }

    @Override
    public void initListener() {
        // Prefills the field with the login id that a successful login stores under this same key.
        String user = PreferenceUtil.getString2("手机号码", this);
        if (!TextUtils.isEmpty(user)) {
            userNameEdit.setText(user);
        }

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versoncode = info.versionName;//获取软件版本号
        versionText.setText("当前软件版本号：" + versoncode);
        // Seeds savePassword from the checkbox's initial state.
        savePassword = savePasswordBox.isChecked();
    }

    @Override
    public void initData() {
        // Clicks arrive in processOnclick. versionText is registered but has no case there, so
        // tapping it does nothing.
        setOnClick(loginButton);
        setOnClick(versionText);

        savePasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                savePassword = isChecked;
            }
        });
    }


    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.Login_btn:
                this.attemptLogin();
                break;
        }
    }

    private void attemptLogin() {
        // With no connection the method returns without showing any message.
        if(NetworkUtils.isNetworkConnected(this)) {
            doLogin();
        }
    }

    private void doLogin(){
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo info = pm
                    .getPackageInfo(this.getPackageName(), 0);
            versionName  = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The stored time value is passed into the request unchanged.
        String time = PreferenceUtil.getString2("时间",OldLoginActivity.this);
        final String userName = userNameEdit.getText().toString();
        final String password = passwordEdit.getText().toString();

        // The empty-field check runs first, then the device id check. getDeviceId2 is called again
        // when the request is built.
        if(userName.equals("") || password.equals("")) {
            Toast.makeText(OldLoginActivity.this,"用户名密码不能为空",Toast.LENGTH_LONG).show();
        } else if (getDeviceId2() == null){
            DialogUtil.showBottomTip(OldLoginActivity.this, "请打开读取手机号权限");
        } else{
            // The dialog is shown before enqueue, and every path through both callbacks ends in
            // hideLoading.
            showProgress();
            Call<ResultLogin> call = CallManager.getAPI().Login(new LoginBean(time,userName,password,getDeviceId2(), DeviceUtils.getDeviceId(this),versionName));
            call.enqueue(new Callback<ResultLogin>() {
                @Override
                public void onResponse(Call<ResultLogin> call, Response<ResultLogin> response) {
                    // Retrofit's body() is null for a non-2xx response, and this case gets the
                    // same message as a transport failure.
                    ResultLogin data = response.body();
                    if (data == null) {
                        hideLoading();
                        Toast.makeText(OldLoginActivity.this,"请检查网络",Toast.LENGTH_LONG).show();
                        return;
                    }
                    Log.i("asd", "onResponse: "+versionName);
                    Log.i("qwe", data.toString());
                        // The account fields are read from getData() only when isIsError is false.
                        if(!data.isIsError()){
                            Integer ID = data.getData().getID();
                            Integer OuId = data.getData().getOuId();
                            String ouName = data.getData().getOuName();
                            String loginId = data.getData().getLoginId();
                            String mobile = data.getData().getMobile();
                            String name = data.getData().getName();
                            boolean isSowRegion = data.getData().isSowRegion();

                            // Numbers are stored as strings through + "", so 12 becomes "12" and a
                            // null Integer becomes "null".
                            PreferenceUtil.putString("ID",ID+"",OldLoginActivity.this);
                            PreferenceUtil.putString("OuId", OuId + "", OldLoginActivity.this);
                            PreferenceUtil.putString("监督名称", ouName, OldLoginActivity.this);
                            PreferenceUtil.putString("手机号码", loginId, OldLoginActivity.this);
                            PreferenceUtil.putString("mobile",mobile,OldLoginActivity.this);
                            PreferenceUtil.putString("name",name,OldLoginActivity.this);
                            PreferenceUtil.putString("RegionId", String.valueOf(data.getData().getRegionId()), OldLoginActivity.this);
                            PreferenceUtil.putString("UserResponsibleArea", data.getData().getUserResponsibleArea(), OldLoginActivity.this);
                            PreferenceUtil.putString("OuResponsibleArea", data.getData().getOuResponsibleArea(), OldLoginActivity.this);
                            PreferenceUtil.putString("ResponsibleArea", data.getData().getResponsibleArea(), OldLoginActivity.this);
                            PreferenceUtil.putString("ProvinceID", data.getData().getProvinceID() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("CityID", data.getData().getCityID() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("CountyID", data.getData().getCountyID() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("CollectionArea", data.getData().getCollectionArea() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("COLLECTIONOUID", data.getData().getCOLLECTIONOUID() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("RoleId", data.getData().getRoleId() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("WhhFactoryOuID", data.getData().getFactoryOuId() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("RegionCode", data.getData().getRegionCode() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("OuType", data.getData().getOuType() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("OuChannel", data.getData().getOuChannel() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("ParentId", data.getData().getParentId() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("RrgionType", data.getData().getRrgionType() + "", OldLoginActivity.this);
                            PreferenceUtil.putString("Controllers", data.getData().getControllers().trim(), OldLoginActivity.this);
                            PreferenceUtil.putBoolean(OldLoginActivity.this, "IsSowRegion", isSowRegion);
                            PreferenceUtil.putBoolean(OldLoginActivity.this, "IsCanUseQRCode", data.getData().isCanUseQRCode());
                            PreferenceUtil.putBoolean(OldLoginActivity.this, "isDefaultPassword", data.getData().isDefaultPassword());//是否提示改密码
                            // All the account keys above are already written even if this check
                            // fails. Only the marker, the password and the switch to MainActivity
                            // depend on the returned login id matching the typed name.
                            if(userName.equals(data.getData().getLoginId())){
                                // Writing this marker makes getLayoutId skip the login screen on
                                // the next launch.
                                PreferenceUtil.putString("Login","登录",OldLoginActivity.this);
                                // The password is saved whatever the checkbox state, because
                                // savePassword is not consulted here.
                                PreferenceUtil.putString("SavePassword", password,OldLoginActivity.this);
                                hideLoading();
                                startActivity(new Intent(OldLoginActivity.this, MainActivity.class));
                                finish();
                            }else{
                                hideLoading();
                                Toast.makeText(OldLoginActivity.this,"用户不存在",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            hideLoading();
                            Toast.makeText(OldLoginActivity.this,"请检查用户名和密码是否正确",Toast.LENGTH_LONG).show();
                        }
                    }
                @Override
                public void onFailure(Call<ResultLogin> call, Throwable t) {
                    // Retrofit calls this for transport errors such as no connection or a timeout.
                    // The message matches the empty-body case.
                    Log.i("TAG",t.toString());
                    hideLoading();
                    Toast.makeText(OldLoginActivity.this,"请检查网络",Toast.LENGTH_LONG).show();
                }

            });

        }
    }

    /**
     * Returns the telephony device id, or null when getDeviceId throws. A null returned by
     * getDeviceId itself is passed through the same way.
     */
    private String getDeviceId2() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String deviceId = tm.getDeviceId();
            return deviceId;
        } catch (Exception e) {
            return null;
        }
    }
@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding runs after super.onCreate. The views of this screen are looked up with findView in
    // initView, not through @Bind.
    ButterKnife.bind(this);
  }
    public void showProgress() {
        // Does nothing if the dialog is already showing, so a second call does not show it again
        // or change its message.
        if(progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("正在登录....");
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog is absent or already hidden, so every callback path can
        // call it without checking first.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
