/*
 * Asks the server for its current time through Retrofit and passes the callback a labelled string.
 * Whenever no server value is available, it falls back to the device clock. One OkHttpClient is
 * shared by all calls, while each request builds its own Retrofit instance and service on top of
 * it.
 */
package com.drarivia.yz365.utils;

import android.content.Context;

import com.drarivia.yz365.API.APIService;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;

import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 服务器时间同步工具类
 */
public class ServerTimeSync {
    /**
     * Bypasses any system proxy and gives up after 3 seconds for connecting, reading or writing,
     * so the fallback to local time comes quickly when the server is unreachable.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .build();
    public static void requestServerTime(Context context, TimeCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CallManager.getBaseUrl() + "api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient) // 使用无代理、3秒超时的httpClient
                .build();

        APIService service = retrofit.create(APIService.class);
        // Runs asynchronously. On Android, Retrofit delivers both callbacks on the main thread.
        service.GetServerDate().enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // A missing body, as with a non-2xx status, gives the device time. The label
                // prefix tells the receiver which source the text came from.
                if (response == null || response.body() == null) {
                    String localTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                            .format(new Date());
                    callback.onTimeReceived("本机时间：" + localTime);
                    return;
                }

                // The data field is cast to String, and a null value also falls back to the device
                // time.
                String serverTime = (String) response.body().getData();
                if (serverTime != null) {
                    callback.onTimeReceived("服务器时间：" + serverTime);
                } else {
                    String localTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                            .format(new Date());
                    callback.onTimeReceived("本机时间：" + localTime);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                String localTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        .format(new Date());
                callback.onTimeReceived("本机时间：" + localTime);
            }
        });
    }
}
