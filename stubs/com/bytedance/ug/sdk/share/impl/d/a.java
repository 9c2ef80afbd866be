// Stand-in for the share library's settings: app, config, current activity, keys, monitoring.
package com.bytedance.ug.sdk.share.impl.d;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.entity.ShareMonitorEvent;
import com.bytedance.ug.sdk.share.api.entity.l;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    public Application app;
    public o config;
    private WeakReference<Activity> activity;

    public static a a() {
        return INSTANCE;
    }

    /** Sets the library up with its config and starts monitoring, with URLs on the network host. */
    public void a(Application app, o config) {
        this.app = app;
        this.config = config;
        if (config.monitorConfig == null) {
            return;
        }
        String host = config.networkConfig == null ? null : config.networkConfig.a();
        List<String> settingsUrls = new ArrayList<>();
        List<String> reportUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(host)) {
            settingsUrls.add(host + "/monitor/appmonitor/v2/settings");
            reportUrls.add(host + "/monitor/collect/");
        }
        JSONObject header = new JSONObject();
        try {
            header.put("aid", appId());
        } catch (JSONException ignored) {
        }
        config.monitorConfig.initMonitor(app, appId(), header, settingsUrls, reportUrls);
    }

    /** Reports a share result to the monitor (status 0 shared, 1 not) and to the app's event log. */
    public void a(l result) {
        if (config == null || config.monitorConfig == null) {
            return;
        }
        String channel = com.bytedance.ug.sdk.share.api.c.d.a(result.ag);
        JSONObject category = new JSONObject();
        try {
            category.put("channel", channel).put("code", result.ab);
        } catch (JSONException ignored) {
        }
        config.monitorConfig.monitorEvent(appId(),
                new ShareMonitorEvent("ug_sdk_share_result", result.ab == 10000 ? 0 : 1, category, null, null));
        config.monitorConfig.printLog(4, "ShareSdk", "share result " + result.ab + " on " + channel);
        config.monitorConfig.sendEvent("ug_sdk_share_result", category);
    }

    private String appId() {
        String appId = config == null || config.appConfig == null ? null : config.appConfig.a();
        return appId == null ? "" : appId;
    }

    public void a(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The activity of the running share, or null. */
    public Activity w() {
        return activity == null ? null : activity.get();
    }

    public String n() {
        return key("messenger_page_id");
    }

    public String j() {
        return key("twitter_key");
    }

    public String k() {
        return key("twitter_secret");
    }

    private String key(String name) {
        JSONObject keys = config == null || config.keyConfig == null ? null : config.keyConfig.a();
        return keys == null ? null : keys.optString(name, null);
    }
}
