// Stand-in for the share library's monitor config: the library calls it to set up monitoring,
// report events, send SDK logs and print its log lines.
package com.bytedance.ug.sdk.share.api.config;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareMonitorEvent;

import org.json.JSONObject;

import java.util.List;

public interface ShareMonitorConfig {
    void monitorEvent(String aid, ShareMonitorEvent logData);

    void initMonitor(Context context, String aid, JSONObject header, List<String> configUrls, List<String> reportUrls);

    void sendEvent(String event, JSONObject param);

    void printLog(int level, String tag, String msg);
}
