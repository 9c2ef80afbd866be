/*
 * Share object for WhatsApp. b() names the package com.whatsapp, a() checks that package with n.a,
 * and a(content) hands content to the inherited b(content) overload, whose result it returns.
 */
package app.optional.share;

import android.content.Context;

/**
 * WhatsApp分享类
 */
public class WhatsAppShare extends com.bytedance.ug.sdk.share.impl.j.a.a {

    public WhatsAppShare(Context context) {
        super(context);
    }

    @Override
    protected String b() {
        return "com.whatsapp";
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // Calls the one-argument b(content) overload, not the no-arg b() that returns the package
        // name.
        return b(shareContent);
    }

    @Override
    public boolean a() {
        return com.bytedance.ug.sdk.share.impl.k.n.a(b());
    }
}
