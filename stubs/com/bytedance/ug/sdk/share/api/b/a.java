// Stand-in for the share library's app config: app id, device id, extra config, page opener.
package com.bytedance.ug.sdk.share.api.b;

import android.content.Context;

import org.json.JSONObject;

public interface a {
    String a();

    String b();

    JSONObject c();

    void a(Context context, String url);
}
