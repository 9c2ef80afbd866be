package com.bytedance.ug.sdk.deeplink;

import org.json.JSONObject;

import java.util.List;

/**
 * What the game lends the deep-link library: its ids and schemes, its log and event sinks, and the
 * handling of the links and parameters found.
 */
public interface IDeepLinkDepend {
    String getAppId();

    String getDeviceId();

    /** The schemes of this app's deep links, e.g. "mygame". */
    List<String> getSchemeList();

    /** Returns true when the game took the deep link read from the clipboard. */
    boolean dealWithClipboard(String text);

    /** The zlink data of an invitation, handed on once per install. */
    boolean processCustomParameter(JSONObject zlinkData);

    void onEvent(String eventName, JSONObject params);

    void logD(String tag, String message);

    void logE(String tag, String message, Throwable e);

    /** Receives the monitor reports while the library's own monitor is off. */
    void monitorStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject metric);

    List<String> getMonitorConfigUrl();

    List<String> getMonitorReportUrl();
}
