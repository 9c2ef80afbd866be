/*
 * Logs an analytics event and then forwards it to the dependency registered with DeepLinkApi. When
 * no dependency is registered, the event is only logged.
 */
package app.optional.share;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import org.json.JSONObject;

public class EventReporter {
    public EventReporter() {
    }

    public static void reportEvent(String eventName, JSONObject jsonObject) {
        DeepLinkLogger.logDebug("DeepLinkApi", "onEvent event=" + eventName + ",jsonObject=" + jsonObject);
        if (null != DeepLinkApi.getDeepLinkDepend()) {
            DeepLinkApi.getDeepLinkDepend().onEvent(eventName, jsonObject);
        }

    }
}
