// Stand-in for the share library's monitor event: a service name and status with its data.
package com.bytedance.ug.sdk.share.api.entity;

import org.json.JSONObject;

public class ShareMonitorEvent {
    private final String serviceName;
    private final int status;
    private final JSONObject category;
    private final JSONObject metric;
    private final JSONObject extraJson;

    public ShareMonitorEvent(String serviceName, int status, JSONObject category, JSONObject metric, JSONObject extraJson) {
        this.serviceName = serviceName;
        this.status = status;
        this.category = category;
        this.metric = metric;
        this.extraJson = extraJson;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getCategory() {
        return category;
    }

    public JSONObject getMetric() {
        return metric;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }
}
