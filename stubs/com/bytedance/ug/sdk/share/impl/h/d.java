// Stand-in for the share library's share state: the running share's event listener.
package com.bytedance.ug.sdk.share.impl.h;

import com.bytedance.ug.sdk.share.api.a.i;

public class d {
    private static final d INSTANCE = new d();

    private i listener;

    public static d a() {
        return INSTANCE;
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public i f() {
        return listener;
    }

    public void g() {
        listener = null;
    }
}
