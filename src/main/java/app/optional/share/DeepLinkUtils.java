package app.optional.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;

import java.util.List;

/**
 * Reads the settings that SettingsUpdater stores, and the connectivity.
 */
class DeepLinkUtils {
    private DeepLinkUtils() {}

    /** The app-link hosts ("deeplink_domains"); null when the settings give none. */
    static List<String> getHostList(Context context) {
        return SettingsPrefs.getStringList(context, "deeplink_domains", null);
    }

    /** The invite-code patterns ("deeplink_fission_patterns"); null when the settings give none. */
    static List<String> getRegexList(Context context) {
        return SettingsPrefs.getStringList(context, "deeplink_fission_patterns", null);
    }

    static boolean isMonitorEnabled(Context context) {
        return SettingsPrefs.getBoolean(context, "enable_sdk_monitor", true);
    }

    /** The device-fingerprint switch: whether the deferred deep link is fetched. */
    static boolean isDeferredCheckNeeded(Context context) {
        return SettingsPrefs.getBoolean(context, "deeplink_device_fingerprint_ab", true);
    }

    static boolean shouldSkipClipboard(Context context) {
        return DeepLinkApi.isForbidCheckClipboard()
                || SettingsPrefs.getBoolean(context, "deeplink_forbid_check_clipboard", false);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
