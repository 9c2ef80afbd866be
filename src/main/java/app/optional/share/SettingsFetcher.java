/*
 * Appends app id, device id and SDK version query parameters to settingsUrl, fetches it through
 * whatever INetwork the registry holds, and applies only the object under the data key.
 */
package app.optional.share;

import android.net.Uri;

import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the deep-link settings ({"data": {...}}) and hands them to SettingsUpdater.
 */
class SettingsFetcher {
    /** The settings server; a setting, so that a build or a test points it elsewhere. */
    static String settingsUrl = DeepLinkConstants.HOST + "/zlink/settings";

    private SettingsFetcher() {}

    static void fetchSettings() {
        INetwork network = ServiceRegistry.getService(INetwork.class);
        // Until something registers INetwork, as DeepLinkInitializer.init does, a fetch does
        // nothing.
        if (network == null) {
            return;
        }
        Uri.Builder builder = Uri.parse(settingsUrl).buildUpon();
        IDeepLinkDepend depend = DeepLinkDependProvider.getDepend();
        // Without a depend, the aid and did parameters are left out and only the SDK version is
        // sent.
        if (depend != null) {
            builder.appendQueryParameter(DeepLinkConstants.AID_KEY, depend.getAppId());
            builder.appendQueryParameter(DeepLinkConstants.DID_KEY, depend.getDeviceId());
        }
        builder.appendQueryParameter(DeepLinkConstants.SDK_VERSION_KEY, DeepLinkConstants.SDK_VERSION);
        try {
            // The response is capped at 100 * 1024 = 102400 bytes. Bad JSON, a missing data object
            // or a network error is logged and swallowed, and applySettings is then not called.
            String body = network.get(builder.toString(), new HashMap<String, String>(), true, 100 * 1024L);
            SettingsUpdater.applySettings(new JSONObject(body).getJSONObject(DeepLinkConstants.DATA_KEY));
        } catch (Throwable e) {
            DeepLinkLogger.logError("DeepLinkApi", "SettingsFetcher fetch settings error", e);
        }
    }
}
