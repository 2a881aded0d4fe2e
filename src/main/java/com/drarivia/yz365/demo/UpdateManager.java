/*
 * One shared instance holds update settings that callers chain in through the setters before
 * showing the prompt. Confirming installs an apk already in download2 on external storage when
 * apkExists is set and the file is there; otherwise it hands downloadUrl to ApkDownloader and
 * installs the downloaded file on the UI thread. Installing opens the package installer through a
 * FileProvider content URI.
 */
package com.drarivia.yz365.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用更新: 提示框, 下载到download2目录并安装
 */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();
    /**
     * -1 once the user postpones, which hides the prompt; 2 makes the prompt impossible to cancel.
     */
    private int checkBy;
    private String downloadUrl, description, apkName;
    private boolean apkExists;

    public static UpdateManager getInstance() {
        return instance;
    }

    public String getVersionName(Context context) {
        try {
            // Any failure to read the package info yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // The prompt shows unless the user chose "以后再说" for this session.
    public boolean shouldShowDialog(Context context) {
        return checkBy != -1;
    }

    public UpdateManager setCheckBy(int checkBy) {
        this.checkBy = checkBy;
        return this;
    }

    public UpdateManager setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateManager setDescription(String description) {
        this.description = description;
        return this;
    }

    public UpdateManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public UpdateManager setApkExists(boolean apkExists) {
        this.apkExists = apkExists;
        return this;
    }

    public void showUpdateDialog(final Activity activity) {
        // With checkBy 2 the back key and outside taps cannot dismiss the dialog, which leaves
        // only the two buttons.
        new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(description)
                .setPositiveButton("更新", (d, w) -> startUpdate(activity))
                .setNegativeButton("以后再说", (d, w) -> checkBy = -1)
                .setCancelable(checkBy != 2).show();
    }

    public void startUpdate(final Activity activity) {
        File apk = new File(Environment.getExternalStorageDirectory(), "download2/" + apkName);
        // Both conditions must hold: an apkExists flag with no file, or a file with the flag
        // unset, starts a download.
        if (apkExists && apk.exists()) {
            install(activity, apk);
            return;
        }
        ApkDownloader.getInstance().download(downloadUrl, "download2", new ApkDownloader.DownloadListener() {
            @Override
            public void onSuccess(final File file) {
                // Installing is posted to the activity's UI thread whatever thread calls
                // onSuccess.
                activity.runOnUiThread(() -> install(activity, file));
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onFailure2() {
            }
        });
    }

    private void install(Context context, File apk) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI; getUriForFile
        // needs the authority to match a FileProvider configured for the app.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, "com.drarivia.yz365.fileprovider", apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
