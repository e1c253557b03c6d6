/*
 * Wraps one private SharedPreferences file, "vue_share". The typed getter or setter is chosen from
 * the runtime class of the value or default passed in. put and get give generic key access, gets
 * reads many string keys at once, and getAdInfo and getUserInfo read JSON strings stored under
 * fixed keys and turn them into beans through GsonUtil. Every method opens the file again from the
 * given Context, so this class holds no state of its own.
 */
package vue.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vue.mouble.Bean.AdInfo;
import vue.mouble.Bean.UserInfo;

// 本地存储，按默认值的类型存取
public class SPUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("vue_share", Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long go to their typed setters; anything else is cast to String,
     * so a Double or any other object throws ClassCastException. apply() makes the value visible
     * to readers at once and writes it to disk in the background.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * The default's class picks both the getter and the boxed type returned, e.g. get(ctx, "n", 0)
     * returns an Integer. A default that is none of the four falls through to getString, and a
     * null default reads a string with null as the fallback.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    // 取多个值
    public static Map<String, String> gets(Context context, List<String> keys) {
        // Keys that are missing map to "", duplicate keys collapse into one entry, and every key
        // is read as a string.
        Map<String, String> map = new HashMap<>();
        for (String key : keys) {
            map.put(key, sp(context).getString(key, ""));
        }
        return map;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    public static AdInfo getAdInfo(Context context) {
        return GsonUtil.GsonToBean(sp(context).getString("advertising", null), AdInfo.class);
    }

    public static UserInfo getUserInfo(Context context) {
        return GsonUtil.GsonToBean(sp(context).getString("userinfoJson", null), UserInfo.class);
    }
}
