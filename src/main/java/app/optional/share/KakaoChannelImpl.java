/*
 * Share handler aimed at the KakaoTalk package. Sharing delegates to shareToTargetApp,
 * availability is an install check, and unsupported content sets error code 10030 and returns
 * false.
 */
package app.optional.share;

import android.content.Context;

import app.base.ShareModel;
import app.base.BaseAppShareHandler;
import app.base.AppUtils;

public class KakaoChannelImpl extends BaseAppShareHandler {

    public KakaoChannelImpl(Context context) {
        super(context);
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
    public boolean isAvailable(){
        // Checks the same package name that getTargetPackage returns, written out literally, so
        // the two strings have to be changed together.
        return AppUtils.isAppInstalled("com.kakao.talk");
    }

    protected String getTargetPackage() {
        return "com.kakao.talk";
    }
}
