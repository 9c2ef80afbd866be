/*
 * Share handler aimed at the Instagram app package. Sharing delegates to the base class's
 * shareToTargetApp, and availability is an install check on that package. Unsupported content sets
 * error code 10030 and reports failure.
 */
package app.optional.share;

import android.content.Context;

import app.base.ShareModel;
import app.base.BaseAppShareHandler;
import app.base.AppUtils;

public class InstagramChannelImpl extends BaseAppShareHandler {

    public InstagramChannelImpl(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareModel shareContent) {
        return shareToTargetApp(shareContent);
    }

    protected String getTargetPackage() {
        return "com.instagram.android";
    }

    @Override
    protected boolean shareUnsupported(Context context, ShareModel shareContent) {
        // The Kakao and Line handlers set this same code for unsupported content.
        errorCode = 10030;
        return false;
    }

    @Override
    public boolean isAvailable() {
        return AppUtils.isAppInstalled(this.getTargetPackage());
    }
}
