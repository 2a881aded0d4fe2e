/*
 * Compares a hard-coded version string with the installed app's version name and, when they
 * differ, prepares an update through the UpdateManager singleton. checkUpdate picks a check mode:
 * 1 when the manager says a dialog should be shown, 0 otherwise, or 2 when the update is forced.
 * It then takes the APK file name from the download URL and records whether that file already
 * exists in download2 on external storage. Finally it either shows the update dialog or starts the
 * update directly. onCreate runs this check immediately, in forced mode.
 */
package com.drarivia.yz365.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.io.File;

/**
 * 远程下载，检查版本
 */

public class DemoActivity extends AppCompatActivity {

    private Context context;
    private String appVersion = "1.3.0";
    private String downloadUrl = "http://203.0.113.10:8092/download/app.apk";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //检查更新(上下文, 版本, 下载链接, 描述信息, 是否强制更新)
        checkUpdate(this, appVersion, downloadUrl, "更新了养殖365\n修复已知bug", true);
    }

    /**
     * 检查更新app
     *
     * @param activity      上下文(Activity)
     * @param currentVision 版本
     * @param response      下载链接
     * @param description   文件描述
     * @param isForce       是否强制更新
     */
    public void checkUpdate(Activity activity, String currentVision, String response, String description, boolean isForce) {
        /**
         * 判断当前版本和服务器版本做比较，如果当前的版本号和服务器的版本号不一样，跳转更新
         */
        if (!currentVision.equals(UpdateManager.getInstance().getVersionName(activity))) {
            // Mode 1 means a dialog is shown and 0 means it is skipped; isForce overrides both
            // with 2.
            int checkBy = UpdateManager.getInstance().shouldShowDialog(activity) ? 1 : 0;
            //便于测试强制更新
            if (isForce) {
                checkBy = 2;
            }
            // This is the same download2 folder that UpdateActivity2 uses as its savePath.
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download2/";
            File fi = new File(fileName);
            if (!fi.exists()) {
                fi.mkdir();
            }
            //获得apk文件名
            String apkName = response.substring(response.lastIndexOf("/") + 1, response.length());
            //文件名不能正常读取 或者不以apk结尾，则自动生成文件名
            if (apkName == null || TextUtils.isEmpty(apkName) || !apkName.contains(".apk")) {
                // Falls back to the package name followed by ".apk" whenever the URL segment does
                // not contain ".apk".
                apkName = activity.getPackageName() + ".apk";
            }
            File apk = new File(fileName + apkName);
            UpdateManager.getInstance()
                    .setCheckBy(checkBy)
                    /** 下载连接*/
                    .setDownloadUrl(response)
                    /** 描述信息*/
                    .setDescription(description)
                    /** 下载apk的名称*/
                    .setApkName(apkName)
                    /** apk文件是否已存在*/
                    .setApkExists(apk.exists());
            // The dialog appears only in mode 1 while the APK is not yet on disk; an existing
            // file, mode 0 or mode 2 all go straight to startUpdate.
            if (checkBy == 1 && !apk.exists()) {
                UpdateManager.getInstance().showUpdateDialog(activity);
            } else {
                UpdateManager.getInstance().startUpdate(activity);
            }
        }
    }

}
