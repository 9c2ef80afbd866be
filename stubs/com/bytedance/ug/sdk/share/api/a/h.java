// Stand-in for the share library's permission request callback: granted, or denied.
package com.bytedance.ug.sdk.share.api.a;

public interface h {
    void a();

    void a(String denied);
}
