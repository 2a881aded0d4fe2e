// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface, not served): push is an outside service, so calls record state; alias and tag results come back to the app's receiver as the SDK's RECEIVE_MESSAGE broadcast; no push is ever delivered by itself.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * Here the alias is only kept and answered at once with no error; the JPush SDK sends it to
     * its servers and reports their answer later.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        result(context, sequence, newAlias, null);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags;
        result(context, sequence, null, newTags);
    }

    /** The operation's result, to the app's JPushMessageReceiver. */
    private static void result(Context context, int sequence, String alias, Set<String> tags) {
        Intent i = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(context.getPackageName());
        i.putExtra("sequence", sequence).putExtra("alias", alias);
        if (tags != null) i.putStringArrayListExtra("tags", new ArrayList<>(tags));
        context.sendBroadcast(i);
    }
}
