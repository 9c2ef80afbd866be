// Stand-in for the share library's panel action listener: item click, shown, dismissed.
package com.bytedance.ug.sdk.share.api.a;

import com.bytedance.ug.sdk.share.api.c.a_2;
import com.bytedance.ug.sdk.share.api.entity.h;

public interface f {
    void a(a_2 item);

    boolean a(a_2 item, h content, d listener);

    void a();

    void a(boolean isItemClicked);
}
