// Stand-in for the share library's channel: shares a content, and tells whether it can.
package com.bytedance.ug.sdk.share.impl.j.b;

import com.bytedance.ug.sdk.share.api.entity.h;

public interface a {
    boolean a(h content);

    boolean a();
}
