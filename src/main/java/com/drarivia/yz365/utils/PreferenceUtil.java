package com.drarivia.yz365.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.drarivia.yz365.bean.ChulanBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用设置存储(所有设置共用一个SharedPreferences文件)
 */
public class PreferenceUtil {
    public static final String FILE = "config";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString2(String key, Context ctx) {
        return sp(ctx).getString(key, "");
    }

    public static String getString(String key, Context ctx) {
        return getString2(key, ctx);
    }

    public static void putString(String key, String value, Context ctx) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context ctx, String key, boolean def) {
        return sp(ctx).getBoolean(key, def);
    }

    public static boolean getBoolean(Context ctx, String key, boolean def) {
        return getBoolean2(ctx, key, def);
    }

    public static void removeKey(String key, Context ctx) {
        sp(ctx).edit().remove(key).apply();
    }

    public static void remove(String key, Context ctx) {
        removeKey(key, ctx);
    }

    public static void clearAll(Context ctx) {
        sp(ctx).edit().clear().apply();
    }

    // Maps keep their key and value types (Integer ids, String codes), so they are stored serialized.
    public static void putMap(Context ctx, String key, Map map) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new HashMap(map));
            out.close();
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <K, V> Map<K, V> getMap(Context ctx, String key) {
        String encoded = getString2(key, ctx);
        try {
            if (encoded.length() > 0) {
                return (Map<K, V>) new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP))).readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public static void putList(String key, List<ChulanBean> list, Context ctx) {
        putChulanList(key, list, ctx);
    }

    public static void putList(Context ctx, String key, List list) {
        putChulanList(key, list, ctx);
    }

    public static List<ChulanBean> getList(String key, Context ctx) {
        return getList(ctx, key, ChulanBean.class);
    }

    public static List<ChulanBean> getChulanList(String key, Context ctx) {
        return getList(ctx, key, ChulanBean.class);
    }

    public static <T> List<T> getList(Context ctx, String key, Class<T> cls) {
        List<T> list = gson.fromJson(getString2(key, ctx), TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static void putChulanList(String key, Object value, Context ctx) {
        if (value == null) {
            removeKey(key, ctx);
        } else {
            putString(key, gson.toJson(value), ctx);
        }
    }
}
