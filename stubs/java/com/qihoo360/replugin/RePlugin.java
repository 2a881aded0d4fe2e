// Stand-in for the RePlugin plug-in host (com.qihoo360.replugin.RePlugin, not served): no plug-in can be installed here, so every plug-in reports as not installed and nothing starts.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class RePlugin {
    private static final List<String> certSignatures = new ArrayList<>();

    public static void addCertSignature(String signature) {
        certSignatures.add(signature);
    }

    public static boolean isPluginInstalled(String pluginName) {
        // Always false here; RePlugin answers whether the plug-in is installed.
        return false;
    }

    public static Intent createIntent(String pluginName, String activityClass) {
        return new Intent().setComponent(new ComponentName(pluginName, activityClass));
    }

    public static boolean startActivity(Context context, Intent intent) {
        // Starts nothing here and returns false; RePlugin opens the plug-in's activity.
        return isPluginInstalled(intent.getComponent() == null ? null : intent.getComponent().getPackageName());
    }

    /** The host application's lifecycle hooks. */
    public static class a_2 {
        private static g config;

        public static void a(Application application, g options) {
            config = options;
        }

        public static void a() {
        }

        public static void b() {
        }

        public static void a(int level) {
        }

        public static void a(Configuration newConfig) {
        }
    }
}
