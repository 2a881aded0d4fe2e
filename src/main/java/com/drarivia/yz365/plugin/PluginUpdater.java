/*
 * Each checkUpdate call starts its own thread, which reads the plugin description from the XML
 * URL. It downloads the package to files/plugins/<name>.apk when the version stored under
 * plugin_version_<name> differs or the file is missing. It then records the version and posts the
 * callback to the main thread.
 */
package com.drarivia.yz365.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarivia.yz365.bean.ArPluginBean;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.UpdateXmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 插件更新: 读取插件XML, 版本变化时下载插件包到files/plugins, 就绪后在主线程回调
 */
public class PluginUpdater {
    private static final PluginUpdater instance = new PluginUpdater();

    public interface UpdateCallback {
        void onPluginReady(String pluginName, String packageName, String versionName);
    }

    public static PluginUpdater getInstance() {
        return instance;
    }

    public void checkUpdate(final Context context, final String xmlUrl, final UpdateCallback callback) {
        new Thread(() -> {
            try {
                final ArPluginBean info = UpdateXmlParser.parseArPlugin(xmlUrl);
                String key = "plugin_version_" + info.getName();
                File apk = new File(new File(context.getFilesDir(), "plugins"), info.getName() + ".apk");
                if (!info.getVersion().equals(PreferenceUtil.getString2(key, context)) || !apk.exists()) {
                    apk.getParentFile().mkdirs();
                    try (InputStream in = new URL(info.getUrl()).openStream(); FileOutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    // The version is recorded only after the file is completely written, so a
                    // download that throws is retried on the next check.
                    PreferenceUtil.putString(key, info.getVersion(), context);
                }
                // The callback is posted whether or not a download happened, with title, name and
                // version in that order.
                new Handler(Looper.getMainLooper()).post(() -> callback.onPluginReady(info.getTitle(), info.getName(), info.getVersion()));
            } catch (Exception e) {
                // On any exception the callback is never called; the failure is only logged.
                Log.e("PluginUpdater", "plugin update failed: " + e);
            }
        }).start();
    }
}
