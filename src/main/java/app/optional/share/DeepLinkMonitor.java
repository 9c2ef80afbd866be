/*
 * Sends monitoring events through a monitor SDK instance set up by init. When monitoring is
 * disabled or init has not completed, they go through the host depend's monitorStatusAndDuration
 * instead. Each report method returns early without a depend, then adds sdk_version and app_id to
 * the metric JSON and passes a fixed event name to reportStatus; all but the background-upload
 * report also add a total_duration measured from startTime.
 */
package app.optional.share;

import android.app.Application;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

import com.bytedance.monitor.sdk.core.SdkMonitor;
import com.bytedance.monitor.sdk.core.SdkMonitorManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 监控工具类
 */
public class DeepLinkMonitor {

    /**
     * Key under which the config URL, report URL and monitor instance are registered; init and
     * reportStatus must use the same value.
     */
    private static final String monitorAid = "3358";

    //已经初始化
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private DeepLinkMonitor() {
    }


    /**
     * Returns without initializing when there is no depend or monitoring is disabled, which leaves
     * initialized false so reports fall back to the depend. Config and report URLs are registered
     * before init is called.
     */
    public static void init(Application application) {
        IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();
        if (deepLinkDepend == null) {
            return;
        }
        if (!DeepLinkUtils.isMonitorEnabled(DeepLinkApi.getApplication())) { //不允许监控
            return;
        }
        String did = deepLinkDepend.getDeviceId();
        String aid = deepLinkDepend.getAppId();
        List<String> settingsUrlList = deepLinkDepend.getMonitorConfigUrl();
        List<String> reportUrlList = deepLinkDepend.getMonitorReportUrl();

        JSONObject baseInfo = new JSONObject();
        JsonUtils.put(baseInfo, "device_id", did);
        JsonUtils.put(baseInfo, "host_aid", aid);
        JsonUtils.put(baseInfo, "app_version", "0.0.1");
        //针对该aid应该一致的部分，如果有变，可以在appendBaseInfo方法中添加。

        SdkMonitor.ParamsProvider defaultCallback = new SdkMonitor.ParamsProvider() {
            @Override
            public String getExtraInfo() {
                return null;
            }

            @Override
            public Map<String, String> getCommonParams() {
                return new HashMap<>();
            }

        };

        SdkMonitorManager.setConfigUrl(monitorAid, settingsUrlList);
        SdkMonitorManager.setReportUrl(monitorAid, reportUrlList);
        SdkMonitorManager.init(application, monitorAid, baseInfo, defaultCallback);
        initialized.compareAndSet(false, true);

    }

    /**
     * 追加 sdk 版本与 app_id
     */
    private static void appendBaseInfo(JSONObject jsonObject) {
        JsonUtils.put(jsonObject, "sdk_version", DeepLinkConstants.SDK_VERSION);
        if (DeepLinkDependProvider.getDepend() != null) {
            JsonUtils.put(jsonObject, "app_id", DeepLinkDependProvider.getDepend().getAppId());
        }
    }

    private static void reportStatus(String name, int status, JSONObject category, JSONObject metric) {
        // Both checks matter: monitoring can be enabled while init returned early or has not run
        // yet, and then the depend receives the event.
        if (DeepLinkUtils.isMonitorEnabled(DeepLinkApi.getApplication()) && initialized.get()) {
            SdkMonitorManager.getInstance(monitorAid).monitorStatusAndDuration(name, status, category, metric);
        } else {
            IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();
            if (deepLinkDepend != null) {
                deepLinkDepend.monitorStatusAndDuration(name, status, category, metric);
            }
        }
    }

    public static void reportRegister(int status, JSONObject jsonObject, long startTime) {
        if (DeepLinkDependProvider.getDepend() == null) {
            return;
        }
        JSONObject timeJsonObject = new JSONObject();
        // Example: startTime 1000 and a current time of 1250 give total_duration 250. The timing
        // object is passed as the category and the caller's JSON as the metric.
        JsonUtils.put(timeJsonObject, "total_duration", System.currentTimeMillis() - startTime);
        appendBaseInfo(jsonObject);
        reportStatus("ug_deeplink_register", status, timeJsonObject, jsonObject);
    }

    static void reportClipboard(int status, JSONObject jsonObject, long startTime) {
        if (DeepLinkDependProvider.getDepend() == null) {
            return;
        }

        JSONObject timeJsonObject = new JSONObject();
        JsonUtils.put(timeJsonObject, "total_duration", System.currentTimeMillis() - startTime);
        appendBaseInfo(jsonObject);

        reportStatus("ug_deeplink_clipboard", status, timeJsonObject, jsonObject);
    }

    public static void reportParseZlink(int status, JSONObject jsonObject, long startTime) {
        if (DeepLinkDependProvider.getDepend() == null) {
            return;
        }

        JSONObject timeJsonObject = new JSONObject();
        JsonUtils.put(timeJsonObject, "total_duration", System.currentTimeMillis() - startTime);
        appendBaseInfo(jsonObject);

        reportStatus("ug_deeplink_parse_zlink", status, timeJsonObject, jsonObject);
    }

    static void reportFingerprint(int status, JSONObject jsonObject, long startTime) {
        if (DeepLinkDependProvider.getDepend() == null) {
            return;
        }
        JSONObject timeJsonObject = new JSONObject();
        JsonUtils.put(timeJsonObject, "total_duration", System.currentTimeMillis() - startTime);
        appendBaseInfo(jsonObject);
        reportStatus("ug_deeplink_fingerprint", status, timeJsonObject, jsonObject);
    }

    /**
     * Unlike the other report methods, the caller's JSON is sent as the category, base info goes
     * into a new metric object, no duration is added and the status is always FLAG_ENABLED.
     */
    static void reportBackgroundUpload(JSONObject jsonObject) {
        if (DeepLinkDependProvider.getDepend() == null) {
            return;
        }

        JSONObject metricJsonObject = new JSONObject();
        appendBaseInfo(metricJsonObject);
        reportStatus("ug_deeplink_background_upload", DeepLinkConstants.FLAG_ENABLED, jsonObject, metricJsonObject);
    }

}
