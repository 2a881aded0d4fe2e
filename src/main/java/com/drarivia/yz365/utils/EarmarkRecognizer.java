/*
 * Reads an ear tag number from a camera frame through the native Decode.GetYUVNumber. It keeps the
 * last result, and in one variant a bitmap of the frame, in static fields and reports the outcome
 * through a callback. It also turns a list of LengthInfo records into the upload JSON, escaping
 * each text value with Gson.
 */
package com.drarivia.yz365.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.drarivia.yz365.bean.LengthInfo;
import com.google.gson.Gson;

import java.util.List;

import sl.bar.Decode;

public class EarmarkRecognizer {

    /**
     * Shared across all calls. After a miss it holds a fixed message instead of a number.
     */
    public static String lastResult;
    /**
     * Set to null by recognizeEarmark and to a frame bitmap by recognizeEarmarkWithBitmap; a miss
     * leaves it as it was.
     */
    public static Bitmap lastBitmap;

    /**
     * Every method has a default, so an implementer may override either onSuccess/onFailure or
     * onDecoded/onNotDecoded; by default the first pair forwards to the second.
     */
    public interface RecognizeCallback {
        default void onSuccess(String result, Bitmap bitmap) {
            onDecoded(result, bitmap);
        }

        default void onDecoded(String result, Bitmap bitmap) {
        }

        default void onFailure() {
            onNotDecoded();
        }

        default void onNotDecoded() {
        }
    }

    // 识别耳标，不获取截图
    public static void recognizeEarmark(byte[] data, int previewWidth, int previewHeight, RecognizeCallback callback) {
        try {
            // The frame's height is passed before its width. An empty string means no tag was
            // found.
            String result = Decode.GetYUVNumber(data, previewHeight, previewWidth, 400, 240, 480, 480);
            if (result.isEmpty()) {
                lastResult = "未找到耳标!";
                callback.onFailure();
            } else {
                lastResult = result;
                lastBitmap = null;
                callback.onSuccess(lastResult, lastBitmap);
            }
        } catch (Exception e) {
            // Exceptions and Errors from decoding or from the callback are only logged, so the
            // callback may see neither outcome. A null result also ends up here, through isEmpty.
            Log.d("qwe", e.toString());
        } catch (Error e) {
            Log.d("qwe", e.toString());
        }
    }

    // 识别耳标并获取当前帧截图
    public static void recognizeEarmarkWithBitmap(byte[] data, int previewWidth, int previewHeight, RecognizeCallback callback) {
        try {
            String result = Decode.GetYUVNumber(data, previewHeight, previewWidth, 400, 240, 480, 480);
            if (result.isEmpty()) {
                lastResult = "未找到耳标!";
                callback.onFailure();
            } else {
                lastResult = result;
                // The bitmap is built only on success, from the same YUV data at the preview's
                // width and height.
                lastBitmap = ImageUtils.yuvToBitmap(data, previewWidth, previewHeight);
                callback.onSuccess(lastResult, lastBitmap);
            }
        } catch (Exception e) {
            // Only Exception is caught here, so an Error from the native call propagates to the
            // caller.
            Log.d("jni", e.getMessage());
        }
    }

    /**
     * Every value, numbers included, is written as a JSON string. For example, weight "12.50" is
     * parsed to 12.5 and emitted as "weight":"12.5". An empty list gives {"data":[]}.
     */
    public static String buildUploadJson(List<LengthInfo> photoList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"data\":[");
        for (int i = 0; i < photoList.size(); i++) {
            stringBuilder.append("{\"earmark\":\"");
            stringBuilder.append(escapeJson(photoList.get(i).getEarmark()));
            stringBuilder.append("\",\"weight\":\"");
            // Weight and length map "" to 0.0. Money has no such check, so an empty or non-numeric
            // money throws NumberFormatException to the caller.
            if (photoList.get(i).getWeight().equals("")) {
                stringBuilder.append(0.0);
            } else {
                stringBuilder.append(Float.parseFloat(photoList.get(i).getWeight()));
            }
            stringBuilder.append("\",\"length\":\"");
            if (photoList.get(i).getLength().equals("")) {
                stringBuilder.append(0.0);
            } else {
                stringBuilder.append(Float.parseFloat(photoList.get(i).getLength()));
            }
            stringBuilder.append("\",\"img_uri\":\"");
            stringBuilder.append(escapeJson(photoList.get(i).getImgPath()));
            stringBuilder.append("\",\"location\":\"");
            stringBuilder.append(escapeJson(photoList.get(i).getLocation()));
            stringBuilder.append("\",\"take_date\":\"");
            stringBuilder.append(escapeJson(photoList.get(i).getDate()));
            stringBuilder.append("\",\"money\":\"");
            stringBuilder.append(Float.parseFloat(photoList.get(i).getMoney()));
            stringBuilder.append("\",\"report\":\"");
            stringBuilder.append(escapeJson(photoList.get(i).getReport()));
            stringBuilder.append("\"}");
            stringBuilder.append(",");
        }
        // 去掉末尾多余的逗号
        if (photoList.size() > 0) {
            // Each record ends with a comma, so the last one is removed here. The size check stops
            // "[" from being deleted when the list is empty.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]}");
        String json = stringBuilder.toString();
        Log.i("TAG", "json: " + json);
        return json;
    }

    /** The value as the inside of a JSON string: Gson quotes and escapes it, and the quotes go. */
    private static String escapeJson(Object value) {
        // String.valueOf turns null into the text null. Gson escapes quotes, backslashes and, by
        // default, HTML characters such as < and >. For example, a"b becomes a\"b once the outer
        // quotes are cut off.
        String quoted = new Gson().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }
}
