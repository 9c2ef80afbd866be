// Stand-in for the share library's key config: the channels' keys as JSON.
package com.bytedance.ug.sdk.share.api.b;

import org.json.JSONObject;

public interface g_2 {
    JSONObject a();
}
