// Stand-in for the share library's share handler base: the target-app flow, which hands the content
// to the handler's target package with a share Intent.
package com.bytedance.ug.sdk.share.impl.j.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.api.entity.l;

public abstract class a implements c {
    protected Context a_3;
    /** The error code of the last failed step. */
    protected int b = 10014;

    public a(Context context) {
        a_3 = context;
    }

    /** The target app's package. */
    protected abstract String b();

    public void a(int code, h content) {
        l.a(code, content);
    }

    /** Shares by the content's type; a failure reports the code left in b. */
    protected boolean b(h content) {
        boolean shared = shareByType(content);
        if (!shared) {
            a(b, content);
        }
        return shared;
    }

    private boolean shareByType(h content) {
        if (!a()) {
            b = 10011;
            return false;
        }
        if (a_3 == null) {
            b = 10012;
            return false;
        }
        if (content == null) {
            b = 10013;
            return false;
        }
        switch (content.m()) {
            case a:
                return b(a_3, content);
            case b:
                return d(a_3, content);
            case c:
                return e(a_3, content);
            case d:
                return c(a_3, content);
            case e:
                return f(a_3, content);
            case f:
                b = 10070;
                return false;
            default:
                if (b(a_3, content) || d(a_3, content) || c(a_3, content) || e(a_3, content) || f(a_3, content)) {
                    return true;
                }
                b = 10014;
                return false;
        }
    }

    /** H5: the title and the link as text. */
    protected boolean b(Context context, h content) {
        if (TextUtils.isEmpty(content.f())) {
            b = 10022;
            return false;
        }
        String text = TextUtils.isEmpty(content.e()) ? content.f() : content.e() + " " + content.f();
        return send(context, content, text, null, "text/plain");
    }

    /** TEXT_IMAGE: the text (or title) with the image. */
    protected boolean c(Context context, h content) {
        if (TextUtils.isEmpty(text(content))) {
            b = 10031;
            return false;
        }
        return image(context, content, text(content), 10033, 10034);
    }

    /** TEXT: the text, or the title when there is none. */
    protected boolean d(Context context, h content) {
        if (TextUtils.isEmpty(text(content))) {
            b = 10041;
            return false;
        }
        return send(context, content, text(content), null, "text/plain");
    }

    /** IMAGE: a local image file, one fetched through the image config, or the bitmap saved. */
    protected boolean e(Context context, h content) {
        return image(context, content, null, 10051, 10055);
    }

    /** VIDEO: a local file, or one downloaded first (10066 when that fails). */
    protected boolean f(final Context context, final h content) {
        if (TextUtils.isEmpty(content.p())) {
            b = 10061;
            return false;
        }
        new com.bytedance.ug.sdk.share.impl.g.f().a(content, new com.bytedance.ug.sdk.share.impl.b.g_2() {
            @Override
            public void a(String path) {
                send(context, content, null, path, "video/*");
            }

            @Override
            public void a() {
                l.a(10066, content);
            }
        });
        return true;
    }

    private static String text(h content) {
        return TextUtils.isEmpty(content.h()) ? content.e() : content.h();
    }

    private boolean image(final Context context, final h content, final String text, int noImage, final int failed) {
        com.bytedance.ug.sdk.share.impl.g.c helper = new com.bytedance.ug.sdk.share.impl.g.c();
        if (!TextUtils.isEmpty(content.o())) {
            if (helper.a(content.o())) {
                return send(context, content, text, content.o(), "image/*");
            }
            helper.a(content, new com.bytedance.ug.sdk.share.impl.b.c() {
                @Override
                public void a(String path) {
                    send(context, content, text, path, "image/*");
                }

                @Override
                public void a() {
                    l.a(failed, content);
                }
            }, false);
            return true;
        }
        String path = content.d() == null ? null : helper.a(content.d());
        if (TextUtils.isEmpty(path)) {
            b = noImage;
            return false;
        }
        return send(context, content, text, path, "image/*");
    }

    /** Sends text and the file at path to the target app, and reports 10000. */
    private boolean send(Context context, h content, String text, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(b()).setType(type);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (path != null) {
            intent.putExtra(Intent.EXTRA_STREAM, com.bytedance.ug.sdk.share.impl.k.l.a(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        a(10000, content);
        return true;
    }
}
