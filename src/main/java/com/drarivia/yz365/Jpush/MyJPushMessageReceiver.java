/*
 * Forwards each JPush tag, tag-check and alias operation result to the shared JPushResultHandler
 * singleton, then passes the same message on to the base receiver's own handling.
 */
package com.drarivia.yz365.Jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	
	@Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		// The handler runs first, so it sees the result before the base class processes it.
		JPushResultHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    	JPushResultHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    	JPushResultHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
