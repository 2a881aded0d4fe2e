/*
 * Downloads a file over HTTP with one shared OkHttp client and streams it into a folder on
 * external storage, reporting progress, success or failure to a listener supplied by the caller.
 * getInstance creates the single instance on first use. download enqueues the request, so every
 * listener callback runs on an OkHttp background thread, never on the UI thread. The response body
 * is copied in 2048-byte chunks into a file named after the last path segment of the URL, inside
 * the directory prepared by createSaveDirectory.
 */
package com.drarivia.yz365.demo;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {
    private static ApkDownloader instance;
    /**
     * Every download reuses this client, so its connection pool and threads are shared across
     * calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    private ApkDownloader() {
    }

    //下载逻辑在子线程中进行
    public void download(final String url, final String path, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; onFailure covers connection errors, while onResponse receives
        // every HTTP reply, including error statuses.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure2();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                byte[] bytes = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is reported as a failure before anything is written to
                    // disk.
                    if (!response.isSuccessful()) {
                        listener.onFailure2();
                        return;
                    }
                    String localPath = createSaveDirectory(path);
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed unchanged to onProgress as total.
                    long total = response.body().contentLength();
                    File file = new File(localPath, getFileName(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int len = 0;
                    // onProgress fires after every chunk with the running byte count; for example,
                    // a 5000-byte body reports 2048, 4096 and then 5000.
                    while ((len = is.read(bytes)) != -1) {
                        fos.write(bytes, 0, len);
                        sum += len;
                        listener.onProgress(sum, total);
                    }
                    fos.flush();
                    // onSuccess is called only after the whole stream has been read and flushed;
                    // the finally block then closes both streams and ignores any close errors.
                    listener.onSuccess(file);
                } catch (Exception e) {
                    listener.onFailure2();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns the absolute path of path under the external storage root, creating directories on
     * the way, or null when external storage is not mounted.
     */
    private String createSaveDirectory(String path) throws IOException {
        String localPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //获取表示外部存储区域的公共绝对路径
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            //在该存储区域创建下载文件夹名称
            File file = new File(externalStorageDirectory, path);
            //在创建该文件夹
            if (!file.mkdirs())
                //创建该文件则为空文件
                file.createNewFile();
            localPath = file.getAbsolutePath();
            Log.e("savePath", localPath);
        }
        return localPath;
    }

    /**
     * Takes everything after the last slash; a string without a slash is returned whole, and one
     * ending in a slash gives an empty name.
     */
    private String getFileName(String path) {
        int start = path.lastIndexOf("/");
        return path.substring(start + 1);
    }

    /**
     * All three callbacks arrive on a background thread, so an implementation has to switch to the
     * UI thread before touching views.
     */
    public interface DownloadListener {
        void onSuccess(File file);

        void onProgress(long current, long total);

        void onFailure2();
    }

}
