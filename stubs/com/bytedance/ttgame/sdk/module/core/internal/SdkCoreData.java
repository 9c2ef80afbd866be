// Stand-in for the host SDK's core data: the app context, the SDK config, and the SDK log, which it records.
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();

    public final List<String> sentLogs = new ArrayList<>();
    private Context appContext;
    private SdkConfig config;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SdkConfig sdkConfig) {
        appContext = context.getApplicationContext();
        config = sdkConfig;
    }

    public Context getAppContext() {
        return appContext;
    }

    public SdkConfig getConfig() {
        return config;
    }

    public void sendLog(String event, JSONObject params) {
        sentLogs.add(event + " " + params);
    }
}
