/*
 * KakaoTalk share channel that wraps a KakaoChannelImpl handler. Before delegating, share checks
 * that the app is installed. If it is not, share reports error 10011, shows a not-installed toast
 * and returns false.
 */
package app.optional.share;

import android.content.Context;

import com.bytedance.ttgame.module.share.impl.R;

import app.base.ShareModel;
import app.base.BaseShareChannel;
import app.base.ShareToastUtils;

public class KakaoChannel extends BaseShareChannel {

    public KakaoChannel(Context context) {
        super(context);
        this.shareHandler = new KakaoChannelImpl(context);
    }

    public boolean share(ShareModel shareContent) {
        if (!isAvailable()) {
            notifyError(10011, shareContent);
            ShareToastUtils.showToast(context, 203, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_kakao_not_install);
            return false;
        }
        return this.shareHandler.share(shareContent);
    }

    public boolean isAvailable() {
        // A missing handler counts as unavailable, so share then takes the error path instead of
        // dereferencing null.
        return this.shareHandler == null ? false : this.shareHandler.isAvailable();
    }
}
