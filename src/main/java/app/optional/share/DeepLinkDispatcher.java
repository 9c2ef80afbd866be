/*
 * Delivers clipboard and schema results on the main thread, running them directly when already
 * there and posting them otherwise. Clipboard text goes to the host depend first and then to the
 * fission callback; when either reports it handled the text, the original clipboard item is
 * removed.
 */
package app.optional.share;

import android.text.TextUtils;

import com.bytedance.ug.sdk.deeplink.CallBackForAppLink;
import com.bytedance.ug.sdk.deeplink.CallBackForCheckClipboard;
import com.bytedance.ug.sdk.deeplink.IDeepLinkDepend;

/**
 * 调度类
 */
public class DeepLinkDispatcher {

    private DeepLinkDispatcher() {
    }

    public static void dispatchClipboard(final String text, final String originText) {
        if (ThreadUtils.isMainThread()) {
            handleClipboard(text, originText);
        } else {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    handleClipboard(text, originText);
                }
            });
        }
    }

    private static void handleClipboard(String text, String originText) {
        boolean dispatch = false;
        IDeepLinkDepend deepLinkDepend = DeepLinkDependProvider.getDepend();

        // The host depend is skipped for empty text, but the fission callback is still called with
        // it. The || short-circuits, so when the host already handled the text the fission
        // callback is not called.
        if (deepLinkDepend != null && !TextUtils.isEmpty(text)) {
            dispatch = deepLinkDepend.dealWithClipboard(text);
        }
        CallBackForCheckClipboard callback = DeepLinkDependProvider.getFissionCallback();
        if (callback != null) {
            dispatch = dispatch || callback.dealWithClipboard(text, false);
        }

        // Removal uses originText, the raw clipboard string, not the decoded text.
        if (dispatch && !TextUtils.isEmpty(originText)) {
            ClipboardHandler.getInstance().removeClipboardItem(originText);
        }


    }

    public static void dispatchSchema(final CallBackForAppLink callback, final String scheme) {
        // A null callback drops the schema without any report.
        if (callback == null) return;
        if (ThreadUtils.isMainThread()) {
            callback.dealWithSchema(scheme);
        } else {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.dealWithSchema(scheme);
                }
            });
        }
    }

}
