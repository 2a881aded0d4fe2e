/*
 * Handles JPush broadcasts: logs all extras, then dispatches on the intent action. When the extra
 * JSON holds every additional message field, a MessageBean is built and shown in
 * MessageNotifyActivity as soon as the notification arrives. Other notifications are routed on tap
 * through openNotification, either to survey screens for type 201, gated by the stored controller
 * list, or to a plain notify screen.
 */
package com.drarivia.yz365.Jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drarivia.yz365.activity.MessageNotifyActivity;
import com.drarivia.yz365.activity.NotifyActivity;
import com.drarivia.yz365.bean.MessageBean;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.function.siteSurvey.SurveyListActivity;
import com.drarivia.yz365.utils.DateUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
    	// Any exception, including one from a missing bundle, ends handling silently with no
    	// activity started.
    	try {
			Bundle bundle = intent.getExtras();
			String logString ="[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle);
			JPushLog.debug("jpush", logString);
			// Stays null unless every additional field below is present and well typed; later
			// branches use null to tell plain notifications from app messages.
			MessageBean messageBean = null;

			try {
				// getString and getInt throw when a key is missing, so one absent field leaves the
				// bean null and the failure is swallowed.
				JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				String msgType = jsonObject.getString("additionalMsgType");
				String msgContent = jsonObject.getString("additionalMsgContent");
				int msgId = jsonObject.getInt("additionalMsgID");
				String redirectUrl = jsonObject.getString("additionalRedirectUrl");
				String level = jsonObject.getString("additionalMsgLevel");
				messageBean= new MessageBean(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"),
						msgId,bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"),
						bundle.getString("cn.jpush.android.ALERT"),level,msgType,msgContent,redirectUrl,
						0, DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss"));
			} catch (Exception e) {}
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				JPushLog.debug("jpush", "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				JPushLog.debug("jpush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				handleCustomMessage(context,bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				JPushLog.debug("jpush", "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				JPushLog.debug("jpush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
				// App messages pop up as soon as they arrive; notifications without a bean get no
				// activity here and wait for the tap.
				if (messageBean != null) {
					Intent messageintent = new Intent(context, MessageNotifyActivity.class);
					messageintent.putExtra("bean",messageBean);
					// starting an activity from a receiver needs a new task
					messageintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(messageintent);
				}
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				JPushLog.debug("jpush", "[MyReceiver] 用户点击打开了通知");
				// Tapping only routes when there is no bean, since bean messages were already
				// shown on arrival.
				if (messageBean == null) {
					openNotification(context, bundle);
				}
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				JPushLog.debug("jpush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				JPushLog.warn("jpush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				JPushLog.debug("jpush", "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}
		
	}

	/**
	 * Reads msgType from the extra; a value other than 201 opens nothing, while a missing key or
	 * malformed JSON falls to the catch below.
	 */
	public void openNotification(Context context, Bundle bundle){
		try {
			JSONObject extra = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
			if(extra.getString("msgType").equals("201")) {
				// Controller 4 opens the survey detail in check mode for the bill and insurance
				// type; otherwise the survey list opens.
				if (hasSurveyPermission(context)) {
					Intent in = new Intent(context, SurveyInfoActivity.class);
					Log.i("asd", "printBundleData: " + extra.getString("billcode") + extra.getString("instype"));

					in.putExtra("BILLCODE", extra.getString("billcode"));
					in.putExtra("INSURTYPE", extra.getString("instype"));
					in.putExtra("isCheck", true);
					// NEW_TASK is required when starting from a receiver context; CLEAR_TOP drops
					// any activities above an existing instance.
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(in);

				} else {
					Intent in = new Intent(context, SurveyListActivity.class);
					in.putExtra("isVisibile", "gone");
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(in);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			// Fallback for untyped notifications: shows the notification title and alert text.
			Intent mainAct = new Intent(context, NotifyActivity.class);
			mainAct.putExtra("title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
			mainAct.putExtra("content", bundle.getString("cn.jpush.android.ALERT"));
			mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(mainAct);
		}
	}

	// true when the stored controller list contains 4
	private boolean hasSurveyPermission(Context context){
		ArrayList<Integer> controllerIds = new ArrayList<Integer>();
		String controllers =  PreferenceUtil.getString2("Controllers", context);
		String[] strArray = controllers.split(",");
		// Splitting an empty string yields one empty element, so the empty check keeps parseInt
		// from failing; "1,4" gives [1, 4] and true.
		if (!controllers.equals("") && strArray.length > 0) {
			for (String value : strArray) {
				controllerIds.add(Integer.parseInt(value));
			}
		}
		if(controllerIds.contains(4)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Builds a log-only dump of the bundle, one line per key, expanding the extra JSON into one
	 * line per inner key.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// These keys hold an int and a boolean, so they need typed getters; getString would
			// give null for them.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals("cn.jpush.android.EXTRA")){
				// A missing or empty extra is logged once and skipped rather than parsed.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					JPushLog.info("jpush", "This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String extraKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								extraKey + " - " + json.optString(extraKey) + "]");
					}
				} catch (JSONException e) {
					JPushLog.error("jpush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Custom messages get no handling beyond the log line written before this call.
	 */
	private void handleCustomMessage(Context context,Bundle bundle){

	}


}
