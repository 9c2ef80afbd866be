/*
 * Process-wide wrapper around one SharedPreferences file. The single instance is created lazily,
 * with double-checked locking, on the first getInstance or getInstanceNamed call. Writes use
 * apply, so they are persisted asynchronously. Reads return the given default, or false, when the
 * file could not be opened or the key is empty.
 */
package app.optional.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    /**
     * Stays null if the first construction had a null context, an empty name, or failed to open
     * the file. After that, every read returns its default and every write is ignored.
     */
    private static SharedPreferences preferences;
    /**
     * Declared volatile so that other threads see a fully constructed instance through the
     * unsynchronized first null check.
     */
    private static volatile PreferenceStore instance;
    private static final String defaultSpName = "zlink_sdk_sp.prefs";

    private PreferenceStore(Context context, String spName) {
        if (context != null && !TextUtils.isEmpty(spName)) {
            try {
                preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    public static PreferenceStore getInstance(Context context) {
        // Passes the same name as defaultSpName, but written as a literal.
        return getInstanceNamed(context, "zlink_sdk_sp.prefs");
    }

    /**
     * The name only matters on the first call. Once the instance exists, a later call with a
     * different spName still gets the store bound to the first file.
     */
    public static PreferenceStore getInstanceNamed(Context context, String spName) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context, spName);
                }
            }
        }

        return instance;
    }

    public void putString(String key, String value) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences != null && !TextUtils.isEmpty(key) ? preferences.getString(key, defaultValue) : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public boolean getBoolean(String key) {
        return preferences != null && !TextUtils.isEmpty(key) ? preferences.getBoolean(key, false) : false;
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences != null && !TextUtils.isEmpty(key) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }
}
