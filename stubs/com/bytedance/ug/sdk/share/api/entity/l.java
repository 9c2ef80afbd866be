// Stand-in for the share library's share result: code, detail code, extras, message, transaction, channel.
package com.bytedance.ug.sdk.share.api.entity;

import android.os.Bundle;

public class l {
    public int ab;
    public int ac;
    public Bundle ad;
    public String ae;
    public String af;
    public com.bytedance.ug.sdk.share.api.c.d ag;

    public l(int code, com.bytedance.ug.sdk.share.api.c.d channel) {
        ab = code;
        ag = channel;
    }

    /** Reports code for content to the content's event listener, and to the monitor. */
    public static void a(int code, h content) {
        l result = new l(code, content == null ? null : content.l());
        com.bytedance.ug.sdk.share.impl.d.a.a().a(result);
        if (content != null && content.a() != null) {
            content.a().a(result);
        }
    }
}
