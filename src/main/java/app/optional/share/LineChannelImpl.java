/*
 * Share handler aimed at the LINE app package. Sharing delegates to shareToTargetApp, availability
 * is an install check, and unsupported content sets error code 10030 and returns false.
 */
package app.optional.share;

import android.content.Context;

import app.base.ShareModel;
import app.base.BaseAppShareHandler;
import app.base.AppUtils;

public class LineChannelImpl extends BaseAppShareHandler {

    public LineChannelImpl(Context context) {
        super(context);
    }

    protected String getTargetPackage() {
        return "jp.naver.line.android";
    }

    @Override
    public boolean share(ShareModel shareContent) {
        return shareToTargetApp(shareContent);
    }

    @Override
    protected boolean shareUnsupported(Context context, ShareModel shareContent) {
        errorCode = 10030;
        return false;
    }

    @Override
    public boolean isAvailable() {
        // Repeats the literal from getTargetPackage instead of calling it, so both places must
        // stay in sync.
        return AppUtils.isAppInstalled("jp.naver.line.android");
    }
}
