/*
 * Line share handler that gives its base class the Line package name through b() and passes each
 * share to the inherited b(shareContent). Availability, from a(), is whatever n.a returns for that
 * package.
 */
package app.optional.share;

import android.content.Context;

/**
 *
 * 分享到Line
 */
public class LineShareHandler extends com.bytedance.ug.sdk.share.impl.j.a.a {

    private static final String PACKAGE_NAME_LINE = "jp.naver.line.android";

    public LineShareHandler(Context context) {
        super(context);
    }

    @Override
    protected String b() {
        return PACKAGE_NAME_LINE;
    }

    @Override
    public boolean a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        return b(shareContent);
    }

    @Override
    protected boolean c(Context context, com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        // This override always fails: it stores 10030 in the inherited code field b and returns
        // false.
        b = 10030;
        return false;
    }

    @Override
    public boolean a() {
        return com.bytedance.ug.sdk.share.impl.k.n.a(PACKAGE_NAME_LINE);
    }
}
