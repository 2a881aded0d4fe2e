/*
 * Installs itself as the process-wide handler for uncaught exceptions, keeping whichever handler
 * was installed before. On a crash it records the app's version and the public Build fields in a
 * map. It then writes a timestamped stack trace to a per-phone-number log file on external
 * storage, keeping older entries below the new one. Finally it passes the exception on to the
 * earlier handler. init must run before any crash, because the device info step needs its context
 * and the forwarding needs the handler it saves.
 */
package com.drarivia.yz365.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.drarivia.yz365.YZApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 捕获全局异常
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context context;
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Set by init. It stays null if no handler was installed before, and then the exception is not
     * forwarded.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; // 异常处理默认类

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {

        // Built once under the class lock. The outer check skips locking after the first call, and
        // the nested block re-enters the same monitor.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    synchronized (CrashHandler.class) {
                        instance = new CrashHandler();
                    }
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The current handler is read before it is replaced, so the chain to it is kept.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false on every path, so when a previous handler exists the
        // exception always reaches it after the log is written.
        if (!handleException(e)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e); // 系统默认处理类保存日志，并结束进程
            }
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException eInterruptedException) {
                eInterruptedException.printStackTrace();
            }

            // 结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义异常处理，保存日志文件
     *
     * @param e 未捕获的异常
     * @return false，交给默认处理类继续处理
     */
    private boolean handleException(final Throwable e) {
        // A null throwable skips logging and goes straight to the default handler.
        if (e == null) {
            return false;
        }
        // 启动一个带Looper的线程
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();

        // 收集设备信息
        collectDeviceInfo();

        // 保存日志文件
        saveCrashLog(e);

        return false;
    }

    /**
     * 收集设备信息
     *
     * @return: void
     */
    private void collectDeviceInfo() {
        // Uses the context stored by init; a crash before init has no context to read here.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // An empty or null versionName is stored as the text "null".
                String versionName = TextUtils.isEmpty(packageInfo.versionName) ? "null"
                        : packageInfo.versionName;
                String versionCode = packageInfo.versionCode + "";

                // versionName、versionCode
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }

            // 通过反射获取Build类的成员变量
            Field[] fields = Build.class.getFields();
            if ((fields != null) && (fields.length > 0)) {
                for (Field field : fields) {
                    field.setAccessible(true);
                    try {
                        deviceInfo.put(field.getName(), field.get(null).toString());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup jumps here before the Build loop runs, so no Build fields
            // are collected in that case.
            e.printStackTrace();
        }
    }

    /**
     * 保存日志文件,位置为外部存储的/yz365/log/crash_手机号码.txt
     *
     * @param ex 异常
     * @return: void
     */
    private void saveCrashLog(Throwable ex) {
        final StringBuilder sb = new StringBuilder();

        // 1、使用StringWriter写字符串
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // The full trace goes into an in-memory writer. The loop then prints each cause in the
        // chain as well, until getCause returns null.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();

        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        // 获取整理格式的异常信息
        printWriter.close();
        // The PrintWriter was closed first so the StringWriter holds all the text before toString.
        String result = stringWriter.toString();
        // Each entry starts with a local timestamp line in yyyy-MM-dd HH:mm:ss form.
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n");
        sb.append(result);

        // 2、使用文件保存，新日志在前，旧日志在后
        String phone_num = PreferenceUtil.getString2("手机号码", YZApplication.getContext());
        // The file name comes from the saved phone number, so each number gets its own log file;
        // the value is used exactly as returned.
        String fileName = "crash_" + phone_num + ".txt";
        // 如果sdcard可用，保存到sdcard中
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // This runs only when external storage is mounted; otherwise nothing is written and
            // the entry is lost.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yz365/log/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File log = new File(path + fileName);
            // The old content goes after the new entry, separated by a newline, and the whole file
            // is rewritten. So the file only grows and the newest crash is always at the top.
            if (log.exists()) {
                String content = FileUtils.readFileText(log.getAbsolutePath());
                sb.append("\n" + content);
            }

            FileOutputStream fos = null;
            try {
                // The stream is not in append mode, so it replaces the file with the combined
                // text, and getBytes uses the platform default charset. A write error is only
                // printed, and the method then returns.
                fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }

            }
        }
    }
}
