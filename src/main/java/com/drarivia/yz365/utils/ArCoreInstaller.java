/*
 * Downloads one of four fixed APK files through the system DownloadManager, then hands the
 * finished file to the package installer. The type given to the constructor (0 to 3) picks the URL
 * and file name in startDownload. It also picks which of the four receiver fields
 * registerReceivers fills and unregisterReceivers releases, so one instance serves one package. A
 * caller sets the callback, registers the receiver and then starts the download. The receiver
 * matches each completion broadcast against the stored downloadId, and handleDownloadComplete
 * reports the file location through the callback; that value is what installApk takes.
 */
package com.drarivia.yz365.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.drarivia.yz365.base.ResultCallback;

import java.io.File;
import java.util.List;

public class ArCoreInstaller {
    private static String googleArCoreUrl = "http://downloads.example/arcore/release_GoogleARCoreService_1.0_1.apk";
    private static String huaweiArCoreUrl = "http://downloads.example/arcore/release_HuaWeiARCoreService_1.0_1.apk";
    private static String googlePlayArUrl = "http://downloads.example/arcore/Google_Play_Services_for_AR_1.38.0.apk";
    private static String engineServerUrl = "http://downloads.example/arcore/arengineserver_4_0_3.apk";
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. It stays -1 until startDownload has run, and while it is -1 the
     * receivers ignore every broadcast.
     */
    private long downloadId = -1;
    private BroadcastReceiver googleReceiver;
    private BroadcastReceiver huaweiReceiver;
    private BroadcastReceiver googlePlayReceiver;
    private BroadcastReceiver engineReceiver;
    /**
     * Selects the package for every method: 0 to 3 map to the four URLs and receiver fields, and
     * any other value matches none of the branches.
     */
    private int type = -1;
    /**
     * Set through setCallback and called directly by handleDownloadComplete, so it has to be set
     * before this download's completion broadcast arrives.
     */
    private ResultCallback callback;

    public ArCoreInstaller(int _type) {
        type = _type;
    }

    /**
     * 检查指定包名的应用是否已安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setCallback(ResultCallback _callback) {
        callback = _callback;
    }

    /**
     * The manager is kept in a field because handleDownloadComplete queries it later with the same
     * id. Each type saves under a fixed name; for example, type 3 writes arengineserver_4_0_3.apk.
     */
    public void startDownload(Context context) {
        String fileUrl = null;
        String name = null;
        if (type == 0) {
            fileUrl = googleArCoreUrl;
            name = "GoogleARCoreService.apk";
        } else if (type == 1) {
            fileUrl = huaweiArCoreUrl;
            name = "HuaWeiARCoreService.apk";
        } else if (type == 2) {
            fileUrl = googlePlayArUrl;
            name = "GooglePlayServicesforAR_1_38_0.apk";
        } else if (type == 3) {
            fileUrl = engineServerUrl;
            name = "arengineserver_4_0_3.apk";
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        // Allows both Wi-Fi and mobile data, including roaming, and leaves a notification after
        // the download completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(name);
        request.setDescription("正在下载中……，请耐心等待");
        // The target lies in the app-specific external downloads directory, which is removed
        // together with the app.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        request.setDestinationUri(Uri.fromFile(file));
        String path = file.getAbsolutePath();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so this id is what lets
        // the receiver pick out this one.
        downloadId = downloadManager.enqueue(request);

    }

    /**
     * Registering before startDownload ensures a fast completion broadcast is not missed. Each
     * receiver reacts only when the broadcast's download id equals downloadId, so other downloads
     * are ignored.
     */
    public void registerReceivers(Context context) {
        IntentFilter releaseFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (type == 0) {
            googleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // The -1 checks drop broadcasts that carry no id, and any that arrive before
                    // startDownload has set downloadId.
                    if (id != -1 && downloadId != -1) {
                        if (id == downloadId) {
                            handleDownloadComplete(context);
                        }
                    }
                }
            };
            context.registerReceiver(googleReceiver, releaseFilter);
        } else if (type == 1) {
            huaweiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (id != -1 && downloadId != -1) {
                        if (id == downloadId) {
                            handleDownloadComplete(context);
                        }
                    }
                }
            };
            context.registerReceiver(huaweiReceiver, releaseFilter);
        } else if (type == 2) {
            googlePlayReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (id != -1 && downloadId != -1) {
                        if (id == downloadId) {
                            handleDownloadComplete(context);
                        }
                    }
                }
            };
            context.registerReceiver(googlePlayReceiver, releaseFilter);
        } else if (type == 3) {
            engineReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (id != -1 && downloadId != -1) {
                        if (id == downloadId) {
                            handleDownloadComplete(context);
                        }
                    }
                }
            };
            context.registerReceiver(engineReceiver, releaseFilter);
        }
    }

    /**
     * Only the receiver belonging to the current type is released, and only if registerReceivers
     * created it.
     */
    public void unregisterReceivers(Context context) {
        if (type == 0 && googleReceiver != null) {
            context.unregisterReceiver(googleReceiver);
        }
        if (type == 1 && huaweiReceiver != null) {
            context.unregisterReceiver(huaweiReceiver);
        }
        if (type == 2 && googlePlayReceiver != null) {
            context.unregisterReceiver(googlePlayReceiver);
        }
        if (type == 3 && engineReceiver != null) {
            context.unregisterReceiver(engineReceiver);
        }
    }

    /**
     * Silences the lint check on passing getColumnIndex results, which can be -1, straight into
     * getString and getInt.
     */
    @SuppressLint("Range")
    private void handleDownloadComplete(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Looks up the row for downloadId. An empty cursor means the manager no longer knows the
        // download, and the method returns without calling the callback.
        Cursor cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            cursor.close(); // 记得关闭Cursor
            return;
        }
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        } else {
            path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        }
        // 下载的文件到本地的目录
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused and pending are reported as failures and running is ignored. Success passes
            // the location on and unregisters this receiver, so later broadcasts are no longer
            // handled. Failed reports a failure.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    callback.onFailure("下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    callback.onFailure("下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    callback.onSuccess(path);
                    unregisterReceivers(context);
                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    callback.onFailure("下载失败");
                    cursor.close();
                    break;
            }
        }
    }

    public void installApk(Context context, String savePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uriForDownloadFile = null;
            File file = new File(Uri.parse(savePath).getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
                uriForDownloadFile = FileProvider.getUriForFile(context, "com.drarivia.yz365.fileprovider", file);
            } else {
                uriForDownloadFile = Uri.fromFile(file);
            }
            intent.setDataAndType(uriForDownloadFile, "application/vnd.android.package-archive");
            List<ResolveInfo> resInfoList = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants the URI explicitly to every activity that can handle the install intent, in
            // addition to the flag set on the intent.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uriForDownloadFile, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
