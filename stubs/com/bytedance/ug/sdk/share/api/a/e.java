// Stand-in for the share library's download listener: start, progress, success, failure, cancel.
package com.bytedance.ug.sdk.share.api.a;

public interface e {
    void a();

    void a(int progress);

    void b();

    void a(Throwable throwable);

    void c();
}
