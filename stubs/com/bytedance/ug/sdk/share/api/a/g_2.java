// Stand-in for the share library's panel items listener: reset hooks and the items shown.
package com.bytedance.ug.sdk.share.api.a;

import com.bytedance.ug.sdk.share.api.c.a_2;
import com.bytedance.ug.sdk.share.api.entity.h;

import java.util.List;

public interface g_2 {
    void b(h content);

    void a(h content);

    void a(com.bytedance.ug.sdk.share.impl.ui.a.d panel, List<List<a_2>> items);
}
