package com.drarivia.yz365.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.bean.UpdateNotify;

/**
 * 更新公告: 读取公告XML, flag为1且该版本公告未显示过时弹出一次
 */
public class UpdateNotifyManager {
    private static final UpdateNotifyManager instance = new UpdateNotifyManager();

    public static UpdateNotifyManager getInstance() {
        return instance;
    }

    public void checkUpdate(final Activity activity) {
        new Thread(() -> {
            try {
                final UpdateNotify notify = UpdateXmlParser.parseNotify(CallManager.notify_path);
                if (!"1".equals(notify.getFlag()) || String.valueOf(notify.getVersion()).equals(PreferenceUtil.getString2("notify_version", activity))) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    PreferenceUtil.putString("notify_version", notify.getVersion(), activity);
                    new AlertDialog.Builder(activity).setTitle(notify.getTitle()).setMessage(notify.getDescription()).setPositiveButton("确定", null).show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
