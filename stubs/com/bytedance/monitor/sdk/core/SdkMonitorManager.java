// Stand-in for the monitor SDK's entry: one recording SdkMonitor per aid, set up by init.
package com.bytedance.monitor.sdk.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkMonitorManager {
    private static final Map<String, SdkMonitor> MONITORS = new HashMap<>();

    public static synchronized SdkMonitor getInstance(String aid) {
        SdkMonitor monitor = MONITORS.get(aid);
        if (monitor == null) {
            monitor = new SdkMonitor();
            MONITORS.put(aid, monitor);
        }
        return monitor;
    }

    public static void setConfigUrls(String aid, List<String> urls) {
        getInstance(aid).configUrls = urls;
    }

    public static void setReportUrls(String aid, List<String> urls) {
        getInstance(aid).reportUrls = urls;
    }

    public static void setConfigUrl(String aid, List<String> urls) {
        setConfigUrls(aid, urls);
    }

    public static void setReportUrl(String aid, List<String> urls) {
        setReportUrls(aid, urls);
    }

    public static void init(Context context, String aid, JSONObject header, SdkMonitor.CommonParamsProvider provider) {
        getInstance(aid).header = header;
        getInstance(aid).commonParams = provider.getCommonParams();
    }

    public static void init(Context context, String aid, JSONObject header, SdkMonitor.ParamsProvider provider) {
        getInstance(aid).header = header;
        getInstance(aid).commonParams = provider.getCommonParams();
    }
}
