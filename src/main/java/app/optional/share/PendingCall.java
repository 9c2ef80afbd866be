/*
 * Holds the arguments of a deferred setCallUri call: the URI, its send flag and an optional
 * app-link callback. Only the callback can change, so DeepLinkCache.detachCallbacks can clear it
 * while the entry stays queued.
 */
package app.optional.share;

import android.net.Uri;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;

/**
 * 代表setCallUri()调用未来的表示
 */
public class PendingCall {

    private Uri uri;

    private boolean sendFlag;

    private CallBackForAppLink callback;

    public PendingCall(Uri uri, boolean sendFlag, CallBackForAppLink callback) {
        this.uri = uri;
        this.sendFlag = sendFlag;
        this.callback = callback;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSendFlag() {
        return sendFlag;
    }

    public CallBackForAppLink getCallback() {
        return callback;
    }

    public void setCallback(CallBackForAppLink callback) {
        this.callback = callback;
    }
}
