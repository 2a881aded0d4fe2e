// Stand-in for JPush's JPushMessageReceiver (not served): the receiver apps extend for tag/alias results; it receives the alias/tag results the JPushInterface stand-in sends.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        java.util.List<String> tags = intent.getStringArrayListExtra("tags");
        // Error code is always 0 here; JPush's receiver gets the server's code, nonzero on
        // failure.
        JPushMessage m = new JPushMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"), tags == null ? null : new java.util.LinkedHashSet<>(tags), 0);
        if (tags != null) onTagOperatorResult(context, m);
        else onAliasOperatorResult(context, m);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
