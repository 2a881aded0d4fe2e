package com.drarivia.yz365.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp请求工具类: url为完整地址, 回调在主线程执行
 */
public class HttpHelper {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseCallback {
        void onSuccess(String response) throws Exception;

        default void onFailure3(Request request, IOException e) {
            onFailure(request, e);
        }

        default void onFailure(Request request, IOException e) {
        }
    }

    public static void get(String url, Map<String, String> params, ResponseCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callback);
    }

    public static void request(String url, Map<String, String> params, ResponseCallback callback) {
        get(url, params, callback);
    }

    public static void post2(String url, Map<String, ?> params, ResponseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    public static void postMultipart(String url, Map<String, Object> params, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File f = (File) e.getValue();
                body.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static void enqueue(final Request request, final ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callback.onFailure3(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final String body = response.body().string();
                mainHandler.post(() -> {
                    try {
                        callback.onSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure3(request, new IOException(e));
                    }
                });
            }
        });
    }
}
