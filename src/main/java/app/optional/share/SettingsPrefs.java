/*
 * Static helpers over one SharedPreferences file named "deep_link_settings_id", which
 * SettingsUpdater fills with server settings. The file is opened lazily on the first call that has
 * a non-null context and is cached for the process. Each method falls back to doing nothing
 * (putters) or returning the caller's default (getters) when the context is null, the file could
 * not be opened, or the key is empty. The scalar getters also return the default when the read
 * throws, for example a ClassCastException for a key stored with another type. The list and map
 * readers decode values stored as JSON array strings.
 */
package app.optional.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SharedPreferences包装类
 */
class SettingsPrefs {
    // 防止实例化
    private SettingsPrefs() { }

    /**
     * SharedPreferences实例
     */
    private static volatile SharedPreferences sPrefs = null;
    
    
    /**
     * Double-checked locking on the volatile field: only the first successful call's context opens
     * the file, and later contexts reuse the cached instance. If opening throws, sPrefs stays null
     * and the next call tries again.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        }
        if (sPrefs == null) {
            synchronized (SettingsPrefs.class) {
                if (sPrefs == null) {
                    try {
                        // MODE_PRIVATE keeps the file readable only by this app.
                        sPrefs = context.getSharedPreferences("deep_link_settings_id", Context.MODE_PRIVATE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sPrefs;
    }

    /**
     * 存储字符串
     * @param key 键
     * @param value 值
     */
    static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() updates the in-memory map at once and writes to disk asynchronously, reporting
        // no failure; the same holds for the other putters.
        editor.apply();
    }

    /**
     *  获取字符串
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 字符串
     */
    static String getString(Context context, String key, String defValue){
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        // Despite its name, defVal holds the value read, left at the default only if the read
        // throws; the same pattern repeats in the getters below.
        String defVal = defValue;
        try {
            defVal = prefs.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * 存储整形
     * @param key 键
     * @param value 值
     */
    static void putInt(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 取得整形
     *
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 整形值
     */
    static int getInt(Context context, String key, int defValue) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        int defVal = defValue;
        try {
            defVal = prefs.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * 存储长整形
     *
     * @param context 上下文
     * @param key 键
     * @param value 值
     */
    static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 取得长整形
     *
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 长整形值
     */
    static long getLong(Context context, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        long defVal = defValue;
        try {
            defVal = prefs.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }
    
    /**
     * 存储布尔值
     *
     * @param context 上下文
     * @param key 键
     * @param value 值
     */
    static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 取得布尔值
     *
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 布尔值
     */
    static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        boolean defVal = defValue;
        try {
            defVal = prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * 从SharedPreferences中读取字符串列表
     *
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 字符串列表
     */
    static List<String> getStringList(Context context, String key, List<String> defValue) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        // Unlike the scalar getters, this read is not wrapped in a try, so a non-string value
        // stored under key throws to the caller.
        String valueStr = prefs.getString(key, "");
        if (TextUtils.isEmpty(valueStr)) {
            return defValue;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(valueStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Invalid JSON or an empty array yields defValue, never an empty list. Elements go through
        // optString, so ["a",1,true] becomes "a", "1", "true".
        if (jsonArray != null && jsonArray.length() > 0) {
            List<String> retList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                retList.add(jsonArray.optString(i));
            }
            return retList;
        }
        return defValue;
    }

    /**
     * 从SharedPreferences中读取字符串Map
     *
     * @param context 上下文
     * @param key 键
     * @param defValue 缺省值
     * @return 字符串Map
     */
    static Map<String, String> getStringMap(Context context, String key, Map<String, String> defValue) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        String valueStr = prefs.getString(key, "");
        if (TextUtils.isEmpty(valueStr)) {
            return defValue;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(valueStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 数组非空时只返回一个空Map，不解析其中的内容
        if (jsonArray != null && jsonArray.length() > 0) {
            return new HashMap<String, String>();
        }
        // Invalid JSON, an empty array or a blank stored string all yield defValue.
        return defValue;
    }
}
