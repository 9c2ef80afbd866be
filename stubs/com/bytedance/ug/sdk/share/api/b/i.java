// Stand-in for the share library's network config: host, GET, POST, error code of an exception.
package com.bytedance.ug.sdk.share.api.b;

import org.json.JSONObject;

public interface i {
    String a();

    String a(int timeout, String uri) throws Exception;

    String a(int timeout, String uri, JSONObject params) throws Exception;

    int a(Throwable e);
}
