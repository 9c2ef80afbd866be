// Stand-in for the monitor SDK's per-app monitor: records its events and what SdkMonitorManager set up.
package com.bytedance.monitor.sdk.core;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkMonitor {
    public interface CommonParamsProvider {
        String getSessionId();

        Map<String, String> getCommonParams();
    }

    public interface ParamsProvider {
        String getExtraInfo();

        Map<String, String> getCommonParams();
    }

    public final List<String> events = new CopyOnWriteArrayList<>();
    public List<String> configUrls;
    public List<String> reportUrls;
    public JSONObject header;
    public Map<String, String> commonParams;

    public void monitorStatusAndEvent(String serviceName, int status, JSONObject category, JSONObject extra) {
        events.add(serviceName + " " + status + " " + category + " " + extra);
    }

    public void monitorStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject metric) {
        events.add(serviceName + " " + status + " " + category + " " + metric);
    }
}
