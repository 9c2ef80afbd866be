/*
 * Handler tied to InstagramChannelProvider.PACKAGE_NAME. It sends share requests through the
 * inherited b(content), and its c path always fails after storing 10030 in the inherited field b.
 */
package app.optional.share;

import android.content.Context;

/**
 * 分享处理类
 */
public class InstagramShareHandler extends com.bytedance.ug.sdk.share.impl.j.a.a {

    public InstagramShareHandler(Context context) {
        super(context);
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        return b(shareContent);
    }

    protected String b() {
        return InstagramChannelProvider.PACKAGE_NAME;
    }

    // 不支持该分享方式
    @Override
    protected boolean c(Context context, com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        b = 10030;
        return false;
    }

    @Override
    public boolean a() {
        // Availability is n.a applied to the same package name that b() returns.
        return com.bytedance.ug.sdk.share.impl.k.n.a(b());
    }
}
