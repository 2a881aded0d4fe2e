/*
 * Shows four buttons that each log in with a fixed account, plus a back button that closes the
 * screen. A click goes through processOnclick to login, which builds a LoginBean from a stored
 * time value, the account, the device id, device info and the app version name, and sends it
 * asynchronously. On a successful reply the callback clears the previous user's cached data,
 * writes the new user's profile into preferences, and opens MainActivity when the returned login
 * id matches the one sent. ButterKnife.bind in onCreate fills the view fields, so any code that
 * touches them depends on that call having run.
 */
package com.drarivia.yz365.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.LoginBean;
import com.drarivia.yz365.API.resultBean.ResultLogin;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DeviceUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherLoginActivity extends BaseActivity {

    @Bind(R.id.tv_other_baoxian)
    TextView tvOtherBaoxian;
    @Bind(R.id.tv_other_shouyi)
    TextView tvOtherShouyi;
    @Bind(R.id.tv_other_shoujidian)
    TextView tvOtherShoujidian;
    @Bind(R.id.tv_other_wuhaihua)
    TextView tvOtherWuhaihua;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * login refreshes this on each call. If the package lookup fails it keeps its earlier value,
     * which is null before any successful lookup, and that value is still sent.
     */
    private String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Dereferences a bound view, so it relies on the view binding having already happened.
        suchdeathsTv.setText("切换账户");
    }

    @Override
    public void initData() {
        // Registers five views for clicks. processOnclick handles exactly these ids, and the
        // switch has no default, so any other id does nothing.
        setOnClick(getBackTv);
        setOnClick(tvOtherBaoxian);
        setOnClick(tvOtherShouyi);
        setOnClick(tvOtherShoujidian);
        setOnClick(tvOtherWuhaihua);
    }

    @Override
    public void processOnclick(View v) {
        // Each account button maps to one fixed login id, and all four use the same password
        // argument.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_other_baoxian:
                login("13800000001", "PASSWORD_PLACEHOLDER");
                break;
            case R.id.tv_other_shouyi:
                login("13800000002", "PASSWORD_PLACEHOLDER");
                break;
            case R.id.tv_other_shoujidian:
                login("13800000003", "PASSWORD_PLACEHOLDER");
                break;
            case R.id.tv_other_wuhaihua:
                login("13800000004", "PASSWORD_PLACEHOLDER");
                break;
        }
    }

    /**
     * Precondition: both arguments are non-null, since equals is called on them. An empty value
     * only shows a toast and sends nothing, although the version lookup and the preference read
     * still run first. Retrofit on Android delivers the callback on the main thread, which lets it
     * show toasts and start activities directly.
     */
    private void login(final String loginId, final String password) {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String time = PreferenceUtil.getString2("时间", this);
        if (loginId.equals("") || password.equals("")) {
            Toast.makeText(this, "用户名密码不能为空", Toast.LENGTH_LONG).show();
        } else {
            CallManager.getAPI().Login(new LoginBean(time, loginId, password, getDeviceId2(), DeviceUtils.getDeviceInfo(this), versionName)).enqueue(new Callback<ResultLogin>() {

                @Override
                public void onResponse(Call<ResultLogin> call, Response<ResultLogin> response) {
                    // Retrofit returns a null body for a non-2xx response, so a server error gets
                    // the same network message as a failed connection.
                    ResultLogin body = response.body();
                    if (body == null) {
                        Toast.makeText(OtherLoginActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Log.i("TAG", body.toString());
                    if (!body.isIsError()) {
                        // The file name uses the ID still stored from the previous login, so this
                        // step must run before ID is overwritten below. For example, with a stored
                        // ID of 7 the cleared file is SP_ReceiveMarkBean_List7. commit writes
                        // synchronously.
                        SharedPreferences pre = getSharedPreferences("SP_ReceiveMarkBean_List" + PreferenceUtil.getString2("ID", OtherLoginActivity.this), MODE_PRIVATE);// MODE_PRIVATE 为可读写
                        pre.edit().clear().commit();// 清空已查询耳标

                        // Drops values tied to the previous user so they are not read under the
                        // new account.
                        PreferenceUtil.removeKey("QRcode", OtherLoginActivity.this);
                        PreferenceUtil.removeKey("编号", OtherLoginActivity.this);
                        PreferenceUtil.removeKey("Amount", OtherLoginActivity.this);
                        PreferenceUtil.removeKey("EarmarkNumbers", OtherLoginActivity.this);
                        PreferenceUtil.putString("Login", "登录", OtherLoginActivity.this);
                        // Numeric fields are stored as strings through + "", so 15 is saved as
                        // "15", and readers must parse them back.
                        PreferenceUtil.putString("ID", body.getData().getID() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("OuId", body.getData().getOuId() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("监督名称", body.getData().getOuName(), OtherLoginActivity.this);
                        PreferenceUtil.putString("手机号码", body.getData().getLoginId(), OtherLoginActivity.this);
                        PreferenceUtil.putString("name", body.getData().getName(), OtherLoginActivity.this);
                        PreferenceUtil.putString("RegionId", String.valueOf(body.getData().getRegionId()), OtherLoginActivity.this);
                        PreferenceUtil.putString("UserResponsibleArea", body.getData().getUserResponsibleArea(), OtherLoginActivity.this);
                        PreferenceUtil.putString("OuResponsibleArea", body.getData().getOuResponsibleArea(), OtherLoginActivity.this);
                        PreferenceUtil.putString("ProvinceID", body.getData().getProvinceID() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("CityID", body.getData().getCityID() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("CountyID", body.getData().getCountyID() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("CollectionArea", body.getData().getCollectionArea() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("RoleId", body.getData().getRoleId() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("RegionCode", body.getData().getRegionCode() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("OuType", body.getData().getOuType() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("ParentId", body.getData().getParentId() + "", OtherLoginActivity.this);
                        PreferenceUtil.putString("RrgionType", body.getData().getRrgionType() + "", OtherLoginActivity.this);
                        // Controllers is trimmed before it is stored. IsSowRegion is the only
                        // field saved as a boolean.
                        PreferenceUtil.putString("Controllers", body.getData().getControllers().trim(), OtherLoginActivity.this);
                        boolean isSowRegion = body.getData().isSowRegion();
                        PreferenceUtil.putBoolean(OtherLoginActivity.this, "IsSowRegion", isSowRegion);

                        // The profile has already been saved when this check runs. Only a matching
                        // returned login id opens MainActivity and finishes this screen; a
                        // mismatch keeps the user here with a toast.
                        if (loginId.equals(body.getData().getLoginId())) {
                            startActivity(new Intent(OtherLoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            Toast.makeText(OtherLoginActivity.this, "用户不存在", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(OtherLoginActivity.this, "请检查用户名和密码是否正确", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultLogin> call, Throwable t) {
                    Log.i("TAG", t.toString());
                    Toast.makeText(OtherLoginActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    // 设备的 IMEI
    private String getDeviceId2() {
        // Reads the device id from the telephony service; login sends it as the device identifier
        // in LoginBean.
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the fields up in this activity's view hierarchy, so it needs the content view to
        // exist already. After this call the seven view fields are non-null.
        ButterKnife.bind(this);

    }
}
