/*
 * Helpers for reading and writing org.json objects that tolerate null. Each method does nothing,
 * or returns null, when the object is null or the key is empty. Exceptions are caught and their
 * stack trace printed, so callers never have to handle them.
 */
package app.optional.share;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private JsonUtils() {
    }

    /**
     * The value type picks the overload: JSONObject, String, long or int. Under org.json rules,
     * putting a null JSONObject or String removes the key instead of storing null.
     */
    public static void put(JSONObject target, String key, JSONObject value) {
        if (target != null && !TextUtils.isEmpty(key)) {
            try {
                target.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public static void put(JSONObject target, String key, String value) {
        if (target != null && !TextUtils.isEmpty(key)) {
            try {
                target.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public static void put(JSONObject target, String key, long value) {
        if (target != null && !TextUtils.isEmpty(key)) {
            try {
                target.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public static void put(JSONObject target, String key, int value) {
        if (target != null && !TextUtils.isEmpty(key)) {
            try {
                target.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns null in three cases: bad arguments, a missing key, or a value that is not an object.
     * Callers cannot tell these cases apart.
     */
    public static JSONObject getJSONObject(JSONObject source, String key) {
        if (source != null && !TextUtils.isEmpty(key)) {
            JSONObject result = null;

            try {
                result = source.optJSONObject(key);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Unlike getJSONObject, this returns null only for a null source or an empty key. A missing
     * key gives an empty string from optString, and non-string values are converted, so a stored
     * number 5 comes back as "5".
     */
    public static String getString(JSONObject source, String key) {
        if (source != null && !TextUtils.isEmpty(key)) {
            String result = null;

            try {
                result = source.optString(key);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return result;
        } else {
            return null;
        }
    }
}
