// Stand-in for the share library's share params: the extras JSON, never null and written in place.
package com.bytedance.ug.sdk.share.api.entity;

import org.json.JSONObject;

public class j {
    private final JSONObject extra = new JSONObject();

    public JSONObject a() {
        return extra;
    }
}
