/*
 * Handler for package com.kakao.talk that routes share requests to the inherited b(content). Its c
 * path always fails after storing 10030 in the inherited field b. a() is n.a applied to the
 * package name.
 */
package app.optional.share;

import android.content.Context;

/**
 * 分享处理类
 */
public class KakaoShareHandler extends com.bytedance.ug.sdk.share.impl.j.a.a {

    public KakaoShareHandler(Context context) {
        super(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        return b(shareContent);
    }

    @Override
    protected boolean c(Context context, com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        b = 10030;
        return false;
    }

    @Override
    public boolean a() {
        // Uses the package literal directly rather than calling b(), which returns the same
        // string.
        return com.bytedance.ug.sdk.share.impl.k.n.a("com.kakao.talk");
    }

    protected String b() {
        return "com.kakao.talk";
    }
}
