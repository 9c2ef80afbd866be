package com.bytedance.ttgame.module.share.api.depend;

import org.json.JSONObject;

/**
 * The HTTP client of the share library's requests.
 */
public interface ITTShareNetworkConfig {
    String getHost();

    String executeGet(int timeout, String uri) throws Exception;

    String executePost(int timeout, String uri, JSONObject params) throws Exception;

    /** The HTTP status an exception of executeGet or executePost carries; 0 when none. */
    int checkResponseException(Throwable e);
}
