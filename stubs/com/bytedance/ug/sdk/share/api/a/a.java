// Stand-in for the share library's share interceptor, handed in with a direct share.
package com.bytedance.ug.sdk.share.api.a;

import com.bytedance.ug.sdk.share.api.entity.h;

public interface a {
    boolean b();

    boolean a();

    boolean a(h content, d listener);
}
