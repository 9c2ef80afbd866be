// Stand-in for the share library's share handler: shares a content, and tells whether it can.
package com.bytedance.ug.sdk.share.impl.j.a;

import com.bytedance.ug.sdk.share.api.entity.h;

public interface c {
    boolean a(h content);

    boolean a();
}
