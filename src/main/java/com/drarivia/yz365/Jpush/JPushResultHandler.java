/*
 * Receives JPush alias and tag operation results through one shared instance and writes each to
 * the log under the tag "jpush". An error code of zero logs at info level with "ok"; any other
 * code logs at error level with the code appended.
 */
package com.drarivia.yz365.Jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签/别名操作结果: 写入日志
 */
public class JPushResultHandler {
    private static final JPushResultHandler instance = new JPushResultHandler();

    public static JPushResultHandler getInstance() {
        return instance;
    }

    private void log(String what, JPushMessage message) {
        // The sequence is the number the request was sent with, so this line can be paired with
        // the setAlias or setTags call that caused it.
        String text = what + " seq=" + message.getSequence() + " alias=" + message.getAlias() + " tags=" + message.getTags();
        if (message.getErrorCode() == 0) {
            JPushLog.info("jpush", text + " ok");
        } else {
            JPushLog.error("jpush", text + " error " + message.getErrorCode());
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) { log("tags", message); }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) { log("check tag", message); }

    public void onAliasOperatorResult(Context context, JPushMessage message) { log("alias", message); }
}
