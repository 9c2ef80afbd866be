// Stand-in for the share library's video file callback: a local path, or a failure.
package com.bytedance.ug.sdk.share.impl.b;

public interface g_2 {
    void a(String path);

    void a();
}
