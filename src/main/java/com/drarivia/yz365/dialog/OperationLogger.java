/*
 * Sends operation log entries to the server through CallManager's addLog call. The four shorthand
 * methods all delegate to addLog2, which reads the preferences stored under 时间 and ID, stamps the
 * current time, joins system, device and model info, and enqueues the request without waiting.
 * Responses, failures and exceptions only go to Logcat, so callers never learn whether an entry
 * was saved.
 */
package com.drarivia.yz365.dialog;

import android.content.Context;
import android.util.Log;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.LogBean;
import com.drarivia.yz365.activity.LoginActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DeviceInfo;
import com.drarivia.yz365.utils.DeviceUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperationLogger {
    /**
     * Held weakly so the logger does not keep a screen alive; once the context is collected,
     * entries are silently dropped.
     */
    private WeakReference<Context> contextRef;// 上下文

    public OperationLogger(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void log(String comment) { addLog2(comment); }

    public void record(String comment) { addLog2(comment); }

    public void logOperation(String comment) { addLog2(comment); }

    public void addRecord(String comment) { addLog2(comment); }

    public void addLog2(String comment) {
        try {
            if (contextRef == null) return;

            Context context = contextRef.get();
            if (context == null)
                return;

            String text = PreferenceUtil.getString2("时间", context);
            String eid = PreferenceUtil.getString2("ID", context);
            String currentTime = getCurrentTime();
            String deviceInfo = DeviceInfo.getDeviceInfo();
            String systemInfo = DeviceUtils.getSystemInfo(context);

            LogBean bean = new LogBean(text, new LogBean.Log("VISIT",currentTime,
                    eid, 31, comment, systemInfo + "," + deviceInfo + "," + LoginActivity.getDeviceModel()));
            CallManager.getAPI().addLog(bean).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i("qwe", "onResponse: 日志");
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.i("qwe", "onFailure: 日志");
                }
            });

        } catch (Exception e) {
            Log.i("qwe", "addLog: 日志接口");
        }

    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // A new formatter per call means none is shared between threads; the pattern gives year,
        // month and day with Chinese unit characters, then 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
}
