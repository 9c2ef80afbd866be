/*
 * Applies server settings and schedules the next refresh. startUpdate runs
 * SettingsFetcher.fetchSettings on a background thread. applySettings updates the clipboard switch
 * in DeepLinkApi, persists the values through SettingsPrefs, replaces any pending refresh message
 * with a new delayed one, and then processes cached URIs. When that message arrives on the main
 * looper, UpdateHandler calls startUpdate again.
 */
package app.optional.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings更新控制类
 */
public class SettingsUpdater {
    private static final String TAG = SettingsUpdater.class.getCanonicalName();

    /**
     * 定时更新Settings的主线程Handler
     */
    private static final Handler updateHandler = new UpdateHandler();

    /**
     * 收到更新消息时重新拉取Settings
     */
    static class UpdateHandler extends Handler {
        UpdateHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Acts only on the exact pair applySettings sends: what 37 with the settings-file name
            // as obj.
            if (msg.what == 37
                    && msg.obj instanceof String) {
                if ("deep_link_settings_id".equals(msg.obj.toString())) {
                    IDeepLinkDepend depend = DeepLinkDependProvider.getDepend();
                    if (depend != null) {
                        depend.logD(TAG, "updating settings regularly");
                    }
                    startUpdate();
                }
            }
        }
    }

    /**
     * 开始更新
     */
    public static void startUpdate() {
        IDeepLinkDepend depend = DeepLinkDependProvider.getDepend();
        if (depend != null) {
            depend.logD(TAG, "start to update Settings");
        }
        ThreadUtils.executeInBackground(new Runnable() {
            @Override
            public void run() {
                SettingsFetcher.fetchSettings();
            }
        });
    }

    /**
     * 解析后的数据应用，并存储在SharedPreferences中
     *
     * @param responseObject 服务器返回的数据
     */
    static void applySettings(JSONObject responseObject) {
        // The interval is in seconds. With the default 3600, the next refresh is posted 3,600,000
        // ms later.
        final long defaultInterval = 3600; // 默认更新间隔为3600s
        long updateInterval = responseObject.optLong("update_settings_interval", defaultInterval);

        // 更新是否禁止检测剪切板
        DeepLinkApi.setForbidCheckClipboard(
                responseObject.optBoolean("deeplink_forbid_check_clipboard", false));
        Context context = DeepLinkApi.getApplication();
        saveSettings(context, responseObject);

        // 首先移除之前的消息
        updateHandler.removeMessages(37, "deep_link_settings_id");
        // 向主线程发送新的消息
        Message msg = Message.obtain();
        msg.obj = "deep_link_settings_id";
        msg.what = 37;
        // Seconds are converted to milliseconds; a zero or negative interval makes the message due
        // immediately.
        updateHandler.sendMessageDelayed(msg, updateInterval * 1000);

        // 处理可能的缓存项
        DeepLinkCache.processCachedUris();
    }

    /**
     * 存储控制参数
     *
     * @param context Application上下文
     * @param responseObject 服务器返回的数据
     */
    private static void saveSettings(Context context, JSONObject responseObject) {
        if (context == null || responseObject == null) {
            return;
        }

        // Absent keys store their defaults, e.g. a missing deeplink_timeout writes 60000, so
        // earlier stored values are overwritten on every apply.
        int networkTimeout = responseObject.optInt("deeplink_timeout", 60000);
        long updateInterval = responseObject.optLong("update_settings_interval",
                3600L);
        boolean forbidCheckClipboard = responseObject.optBoolean("deeplink_forbid_check_clipboard", false);
        boolean sdkMonitorEnabled = responseObject.optBoolean("enable_sdk_monitor",
                true);
        boolean useDeviceFingerprint = responseObject.optBoolean("deeplink_device_fingerprint_ab",
                true);
        JSONArray deepLinkDomains = responseObject.optJSONArray("deeplink_domains");
        JSONArray fissionPatterns = responseObject.optJSONArray("deeplink_fission_patterns");

        SettingsPrefs.putInt(context, "deeplink_timeout", networkTimeout);
        SettingsPrefs.putLong(context, "update_settings_interval", updateInterval);
        SettingsPrefs.putBoolean(context, "deeplink_forbid_check_clipboard", forbidCheckClipboard);
        SettingsPrefs.putBoolean(context, "enable_sdk_monitor", sdkMonitorEnabled);
        SettingsPrefs.putBoolean(context, "deeplink_device_fingerprint_ab", useDeviceFingerprint);
        // The arrays are written only when present, so a response without them keeps the
        // previously stored lists.
        if (deepLinkDomains != null) {
            SettingsPrefs.putString(context, "deeplink_domains",
                    deepLinkDomains.toString());
        }

        if (fissionPatterns != null) {
            SettingsPrefs.putString(context, "deeplink_fission_patterns",
                    fissionPatterns.toString());
        }
    }

}
