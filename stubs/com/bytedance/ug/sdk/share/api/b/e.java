// Stand-in for the share library's image config: loads a bitmap from a url or path.
package com.bytedance.ug.sdk.share.api.b;

public interface e {
    void a(String url, com.bytedance.ug.sdk.share.api.a.c listener);
}
