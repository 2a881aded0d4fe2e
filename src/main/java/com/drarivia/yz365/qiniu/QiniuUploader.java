/*
 * Uploads one file as a multipart POST to the app's api/Upload endpoint. The static upload adapts
 * an UploadCallback onto the StatusCallback overload, which sends the file with its key and the
 * stored "时间" code and then reads the JSON reply.
 */
package com.drarivia.yz365.qiniu;

import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 图片上传: 文件以key上传到应用的上传接口(api/Upload), 回调返回文件地址
 */
public class QiniuUploader {
    private static final QiniuUploader instance = new QiniuUploader();

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String error);
    }

    public static QiniuUploader getInstance() {
        return instance;
    }

    /**
     * This static entry point reports results through onSuccess and onFailure.
     */
    public static void upload(String path, String key, final UploadCallback callback) {
        instance.upload(path, key, new StatusCallback() {
            @Override
            public void onResult(String url) {
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    public void upload(String path, String key, final StatusCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // This is the same value TimeBroadcastReceiver stores from the server date, and the server
        // receives it as code.
        params.put("code", PreferenceUtil.getString2("时间", YZApplication.getContext()));
        params.put("key", key);
        params.put("f", new File(path));
        HttpHelper.postMultipart(BaseUrlProvider.getBaseUrl() + "api/Upload", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Expects a JSON object: when isError is true, message holds the reason; otherwise
                // data holds the file's address.
                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                if (json.get("isError").getAsBoolean()) {
                    callback.onFailure(json.get("message").getAsString());
                } else {
                    callback.onResult(json.get("data").getAsString());
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                // A transport failure reports only the exception's message, which may be null.
                callback.onFailure(e.getMessage());
            }
        });
    }
}
