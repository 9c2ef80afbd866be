// Stand-in for the AppLog event SDK: it records each event with its params.
package com.ss.android.common.lib;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLogNewUtils {
    public static final List<String> events = new ArrayList<>();

    public static void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
    }
}
