// Stand-in for the share library's share event listener: download, permission and result events.
package com.bytedance.ug.sdk.share.api.a;

import com.bytedance.ug.sdk.share.api.entity.d;
import com.bytedance.ug.sdk.share.api.entity.e;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.l;

public interface i {
    void a(d status, String url, h content);

    void a(e permissionType, h content, String permission);

    void a(l result);
}
