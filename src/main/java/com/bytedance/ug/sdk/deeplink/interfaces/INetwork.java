package com.bytedance.ug.sdk.deeplink.interfaces;

import java.util.Map;

/**
 * The HTTP client the library's requests go through; each call blocks, so it runs off the main thread.
 */
public interface INetwork {
    /** GET; the body read is at most maxLength bytes. */
    String get(String url, Map<String, String> headers, boolean addCommonParams, long maxLength) throws Exception;

    String post(String url, Map<String, String> headers, byte[] data, boolean compress, String contentType,
            boolean addCommonParams) throws Exception;
}
