/*
 * Starts the JPush SDK and, when given, registers an alias and a tag set with it. Each request
 * takes the next value of one shared counter as its sequence number, so results reported later can
 * be matched to the request.
 */
package com.drarivia.yz365.Jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送初始化与别名、标签设置
 */
public class JPushHelper {
    private static int sequence;

    public static void init(Context context, String alias, Set<String> tags) {
        JPushInterface.init(context);
        if (alias != null || tags != null) {
            setAliasAndTags(context, alias, tags);
        }
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        if (alias != null) {
            JPushInterface.setAlias(context, ++sequence, alias);
        }
        if (tags != null) {
            JPushInterface.setTags(context, ++sequence, tags);
        }
    }
}
