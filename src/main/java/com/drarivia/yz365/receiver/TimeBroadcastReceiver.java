/*
 * On every broadcast, asks the server for its date and stores a code derived from it under "时间";
 * QiniuUploader sends that value with uploads.
 */
package com.drarivia.yz365.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 每分钟的时间广播: 按服务器日期刷新请求校验码"时间"(年*月/日, 与启动页相同), 跨过零点后仍有效
 */
public class TimeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        CallManager.getAPI().GetServerDate().enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                try {
                    Calendar ca = Calendar.getInstance();
                    ca.setTime(new SimpleDateFormat("yyyy/MM/dd").parse((String) response.body().getData()));
                    // Calendar.MONTH counts from 0, hence the +1. The product year × month is
                    // divided by the day with integer division, so any remainder is dropped.
                    int code = ca.get(Calendar.YEAR) * (ca.get(Calendar.MONTH) + 1) / ca.get(Calendar.DAY_OF_MONTH);
                    PreferenceUtil.putString("时间", "" + code, context);
                } catch (Exception e) {
                    // A missing body or a date not in yyyy/MM/dd leaves the stored code unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
            }
        });
    }
}
