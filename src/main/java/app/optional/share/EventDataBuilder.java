/*
 * Builds the JSON payloads for deep-link events, each with growth_deepevent set to "1".
 */
package app.optional.share;

import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import org.json.JSONObject;

public class EventDataBuilder {

    EventDataBuilder(){}

    /**
     * The action time is stored as a string of whole seconds, so 123456789 ms becomes "123456". A
     * failure is logged and whatever was already put is returned.
     */
    public static JSONObject buildEventData(DeepLinkType type) {
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(DeepLinkEventNames.ACT_URI, DeepLinkApi.getActionUri());
            eventData.put(DeepLinkEventNames.ACT_URI_TYPE, type.toString());
            eventData.put(DeepLinkEventNames.ACT_TIME, String.valueOf(System.currentTimeMillis() / 1000));
            eventData.put(DeepLinkEventNames.GROWTH_DEEPEVENT, "1");
        } catch (Throwable e) {
            DeepLinkLogger.logError("DeepLinkApi", "EventData getSchemeParams error", e);
        }
        return eventData;
    }

    /**
     * Null or empty data is stored as an empty string, so the data key is always present.
     */
    static JSONObject buildTokenEventData(String data) {
        JSONObject eventData = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            data = "";
        }
        try {
            eventData.put(DeepLinkEventNames.DATA, data);
            eventData.put(DeepLinkEventNames.GROWTH_DEEPEVENT, "1");
        } catch (Throwable e) {
            DeepLinkLogger.logError("DeepLinkApi", "EventData getTokenParams error", e);
        }
        return eventData;
    }
}
