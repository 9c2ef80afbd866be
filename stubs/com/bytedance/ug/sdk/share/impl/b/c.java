// Stand-in for the share library's image file callback: a local path, or a failure.
package com.bytedance.ug.sdk.share.impl.b;

public interface c {
    void a(String path);

    void a();
}
