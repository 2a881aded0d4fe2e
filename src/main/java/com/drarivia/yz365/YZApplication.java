/*
 * Sets up the app process: the plugin framework in attachBaseContext, then in onCreate location,
 * crash handling, crash reporting, push, OCR and a network fetch of lookup data. Static fields
 * hold the application instance, its context and the screen size, so other code can reach them
 * without being handed a Context. Two static activity lists let callers finish whole groups of
 * screens at once. The startup fetch chains two requests: it stores enum lists into Constant, then
 * stores a number derived from the server's date in preferences. Font scaling is forced back to 1
 * whenever resources are read.
 */
package com.drarivia.yz365;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.g;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsEnum;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.Jpush.JPushHelper;
import com.drarivia.yz365.utils.CrashHandler;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.LocationHelper;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.Constant;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YZApplication extends MultiDexApplication {
    /**
     * Set in onCreate and null before then, so static helpers that read it, such as
     * handleServerDate, must run after the application is created.
     */
    public static      YZApplication       instance;
    /**
     * Pixel size of the display, read once in onCreate by the private initScreenSize;
     * onConfigurationChanged does not refresh it after rotation.
     */
    public static      int                 screenWidth;
    public static      int                 screenHeight;
    private static     Context             appContext;
    /**
     * Entries are only removed when finishActivities clears the whole list, so every added
     * activity stays referenced until then.
     */
    private static     List<Activity>      activeActivities = new ArrayList<>(); // 保存所有启动的activity，便于结束所有启动的activity
    private static     List<Activity>      tempActivities   = new ArrayList<>(); // 保存临时需要销毁的Activity，如activity启动后立即销毁等。。。

    public static void addActivity(Activity activity) {  // 保存所有启动的activity
        activeActivities.add(activity);
    }

    /**
     * Calls finish on each stored activity, then empties the list; an activity added twice gets
     * finish called twice.
     */
    public static void finishActivities() { // 结束所有的activity
        for (Activity activity : activeActivities) {
            activity.finish();
        }
        if (activeActivities.size() != 0) activeActivities.clear();
    }

    public static void addTempActivity(Activity activity) {  // 保存所有临时销毁的activity
        tempActivities.add(activity);
    }

    /**
     * Same pattern as finishActivities but over the separate temporary list, so finishing one
     * group leaves the other list untouched.
     */
    public static void finishTempActivities() { // 结束所有的临时销毁的activity
        for (Activity activity : tempActivities) {
            activity.finish();
        }
        if (tempActivities.size() != 0) tempActivities.clear();
    }

    /**
     * Runs before onCreate. The options are built and both certificate signatures are added before
     * the application and options are handed to the plugin framework on the last line.
     */
    @Override
    protected  void  attachBaseContext(Context base) {
        super.attachBaseContext(base);

        /****** Plugin ******/
        g options = new g();
        options.b(true);
        options.c(true);
        options.a(true);

        // RePlugin通过RePlugin.addCertSignature将自己App的证书信息列入白名单
        RePlugin.addCertSignature("8933F10DF128A4E5AD3A297FE8DCCD79");
        RePlugin.addCertSignature("29C1A809E20D1575F6FD756D812B0C16");
        RePlugin.a_2.a(this, options);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(){
        super.onCreate();
        /****** Plugin ******/
        RePlugin.a_2.a();

        LocationHelper.initLocation(this);

        // instance and appContext must be assigned before fetchInitData, because its callbacks
        // show toasts with appContext and save through instance.
        instance = this;
        appContext =getApplicationContext();
        initScreenSize();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);

        /****** Bugly  ******/
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); // 初始化crashreport异常上报

        // Only enqueues requests; onCreate continues without waiting for the responses.
        fetchInitData();

        /****** JPush ******/
        JPushInterface.setDebugMode(true);   // 设置开启日志,发布时请关闭日志


        // JPush is initialised here only when the preference stored under the key 手机号码 is empty;
        // with a stored value this method skips it.
        if (TextUtils.isEmpty(PreferenceUtil.getString2("手机号码", this))) {
            JPushHelper.init(this, null, null);
        }

        // Requests the OCR access token once at startup, using the application context.
        OCR.getInstance(appContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken            result)     {
                handleAccessToken(result);
            }

            public void handleAccessToken(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {
            }
        }, getApplicationContext());



    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The memory event goes to the plugin framework only after the platform's own handling,
        // and the trim level below is passed on unchanged.
        RePlugin.a_2.b();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        RePlugin.a_2.a(level);
    }

    /**********************************公共部分********************************************************/

    public static void fetchInitData() {
        //初始化静态数据
        if (NetworkUtils.isNetworkConnected(appContext)) {
            // The server-date request is only sent from this success callback, so the two calls
            // never overlap. Any HTTP response, even one with no body, triggers it; a transport
            // failure shows only the toast.
            CallManager.getAPI().GetInsEnum().enqueue(new Callback<ResultGetInsEnum>() {
                @Override
                public void onResponse(Call<ResultGetInsEnum> call, Response<ResultGetInsEnum> response) {
                    ResultGetInsEnum rgie= response.body();
                    // On an empty body the earlier Constant values stay as they are.
                    if(rgie!= null){
                        Constant.insAnimal   = rgie.getINSAnimal();
                        Constant.insClause   = rgie.getINSClause();
                        Constant.insNoIDType = rgie.getINSNoIDType();
                        Constant.insType     = rgie.getINSType();
                        Log.i("TAG", "类型: "+ rgie.toString());
                        }
                        CallManager.getAPI().GetServerDate().enqueue(new Callback<ResultPublic>() {
                            @Override
                            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                                handleServerDate(response);
                            }

                            @Override
                            public void onFailure(Call<ResultPublic> call, Throwable t) {
                                Toast.makeText(appContext, "获取验证码失败,请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                }

                @Override
                public void onFailure(Call<ResultGetInsEnum> call, Throwable t) {
                    Toast.makeText(appContext, "获取枚举信息失败,请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection nothing is requested; the method is public and static, so it can
            // be called again once a network is available.
            Toast.makeText(appContext, "网络连接失败,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    // 根据服务器日期计算验证码并保存
    private static void handleServerDate(Response<ResultPublic> response) {
        // An empty body returns without touching any value already stored under 时间.
        ResultPublic rp = response.body();
        if (rp == null) {
            return;
        }

        // The server is expected to send the date as text in yyyy/MM/dd form, matching the format
        // below.
        if(!rp.isIsError()){
            String data = (String)rp.getData();
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date date = null;
            try {
                date = format.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so one is added to get the month as 1 to 12.
            month += 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int yANDm = year * month;
            // Integer division truncates: year 2000, month 12 and day 7 give 24000 / 7 = 3428. Day
            // is at least 1, so this never divides by zero.
            int temp = yANDm / day;
            Log.i("qwe", "验证码========" + temp);
            // Saved as a decimal string under the preference key 时间, through the static instance.
            PreferenceUtil.putString("时间", temp + "", YZApplication.instance);
        }
        else DialogUtil.showBottomTip(appContext, rp.getMessage());//显示错误信息
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext(){
        return appContext;
    }

    private void initScreenSize() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    /**
     * A changed font scale triggers getResources, which resets the resources' configuration before
     * the superclass handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        /****** Plugin ******/
        RePlugin.a_2.a(newConfig);
        //还原字体大小
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1 makes the resources fall back to a default configuration, so
        // text keeps its unscaled size. The check runs on every call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
