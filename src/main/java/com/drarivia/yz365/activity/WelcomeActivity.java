/*
 * Runs the full-screen splash screen and decides whether the server must be contacted before
 * login. onCreate resets the one-time tip flags and calls checkServerDate, which goes straight to
 * navigateToLogin when the stored "时间" value matches a number computed from today's local date.
 * Otherwise it loads the insurance enumerations into Constant and then fetches the server date,
 * and saveServerDate stores the same number computed from that date before navigating. A failed
 * request or an empty body shows showErrorDialog, whose button finishes this activity.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //透明状态栏，使欢迎界面全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置自己的风格
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.welcome_activity);
        resetOneTimeTips();
        checkServerDate();//检测验证码，如果不同就请求网络
    }

    /**
     * 重置一次性提示
     */
    private void resetOneTimeTips() {
        // Each key is read with a default of true and written as true only when that read gives
        // true, so a key that reads false is left as it is.
        if (PreferenceUtil.getBoolean2(this, "erbiaoruku", true)) {
            PreferenceUtil.putBoolean(this, "erbiaoruku", true);
        }
        if (PreferenceUtil.getBoolean2(this, "erbiaofafang", true)) {
            PreferenceUtil.putBoolean(this, "erbiaofafang", true);
        }
        if (PreferenceUtil.getBoolean2(this, "jianyichulan", true)) {
            PreferenceUtil.putBoolean(this, "jianyichulan", true);
        }
        if (PreferenceUtil.getBoolean2(this, "xianchangchakan", true)) {
            PreferenceUtil.putBoolean(this, "xianchangchakan", true);
        }
        if(PreferenceUtil.getBoolean2(this,"bingsixu",true)){
            PreferenceUtil.putBoolean(this,"bingsixu",true);
        }
        if(PreferenceUtil.getBoolean2(this,"chulichang",true)){
            PreferenceUtil.putBoolean(this,"chulichang",true);
        }
        if(PreferenceUtil.getBoolean2(this,"muzhubiaoheyan",true)){
            PreferenceUtil.putBoolean(this,"muzhubiaoheyan",true);
        }
        if(PreferenceUtil.getBoolean2(this,"muzhuchengbao",true)){
            PreferenceUtil.putBoolean(this,"muzhuchengbao",true);
        }
        if(PreferenceUtil.getBoolean2(this,"muchangdingwei",true)){
            PreferenceUtil.putBoolean(this,"muchangdingwei",true);
        }
        if(PreferenceUtil.getBoolean2(this,"erbiaohexiao",true)){
            PreferenceUtil.putBoolean(this,"erbiaohexiao",true);
        }
        if(PreferenceUtil.getBoolean2(this,"wuhaihuabaoan",true)){
            PreferenceUtil.putBoolean(this,"wuhaihuabaoan",true);
        }
        if(PreferenceUtil.getBoolean2(this,"chulichangchuli",true)){
            PreferenceUtil.putBoolean(this,"chulichangchuli",true);
        }
    }

    /**
     * 检测是否访问网络服务器时间,判断验证码是否为当天验证码
     */
    public void checkServerDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12; saveServerDate does the
        // same, so both numbers are computed alike.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //如果年,月,日计算后等于本地保存的值，证明今天已经访问网络
        if ((PreferenceUtil.getString2("时间", WelcomeActivity.this)).equals("" + year * month / day)) {
            navigateToLogin();
        } else {
            // The date request is made only inside a successful enum response, so the date value
            // is saved only after Constant holds the enums.
            CallManager.getAPI().GetInsEnum().enqueue(new Callback<ResultGetInsEnum>() {
                @Override
                public void onResponse(Call<ResultGetInsEnum> call, Response<ResultGetInsEnum> response) {
                    // A response with no body, as Retrofit gives for an error status, is treated
                    // the same as a network failure.
                    ResultGetInsEnum rgie = response.body();
                    if (null == rgie) {
                        showErrorDialog();
                    } else {
                        Constant.insAnimal = rgie.getINSAnimal();
                        Constant.insClause = rgie.getINSClause();
                        Constant.insNoIDType = rgie.getINSNoIDType();
                        Constant.insType = rgie.getINSType();
                        Log.i("TAG", "类型: " + rgie.toString());
                        CallManager.getAPI().GetServerDate().enqueue(new Callback<ResultPublic>() {
                            @Override
                            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                                saveServerDate(response);
                            }

                            @Override
                            public void onFailure(Call<ResultPublic> call, Throwable t) {
                                showErrorDialog();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResultGetInsEnum> call, Throwable t) {
                    Log.i("TAG", "类型:baishi  ");
                    showErrorDialog();
                }
            });
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch, and its only button finishes this
     * activity, so the splash does not go on to login after a failure.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
        View nodata = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView tv = (TextView) nodata.findViewById(R.id.tv_dialog_nopermisson_msg);
        tv.setText("获取验证码失败,请检查网络");
        builder.setView(nodata)
                .setTitle("提示");

        final AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WelcomeActivity.this.finish();
            }
        })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 欢迎界面跳转到登录界面
     */
    private void navigateToLogin() {
        // The handler is created on the main thread and fires once after 1500 ms; it starts
        // LoginActivity and finishes the splash so that back does not return to it.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                WelcomeActivity.this.finish();
            }

        };
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * 保存服务器日期到本地
     */
    private void saveServerDate(Response<ResultPublic> response) {
        if (response.body() == null) {
            showErrorDialog();
            return;
        }
        // The server date is parsed as "yyyy/MM/dd", and its year, month and day feed the same
        // (year * month) / day formula that checkServerDate compares against.
        String date = (String) response.body().getData();
        Date epoch;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            epoch = sdf.parse(date);
        } catch (ParseException e) {
            epoch = null;
            e.printStackTrace();
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(epoch);
        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH) + 1;
        int currentDay = ca.get(Calendar.DAY_OF_MONTH);
        int countDate = currentYear * currentMonth / currentDay;
        Log.i("SL", "验证码: " + countDate);
        // Saving the value under "时间" is what lets a later launch on the same day skip straight to
        // login.
        PreferenceUtil.putString("时间", "" + countDate, WelcomeActivity.this);
        navigateToLogin();
    }
}
