// Stand-in for the share library's channel base: its context and share handler.
package com.bytedance.ug.sdk.share.impl.j;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.l;

public abstract class a_2 implements com.bytedance.ug.sdk.share.impl.j.b.a {
    protected Context a;
    protected com.bytedance.ug.sdk.share.impl.j.a.c b;

    public a_2(Context context) {
        a = context;
    }

    public void a(int code, h content) {
        l.a(code, content);
    }
}
