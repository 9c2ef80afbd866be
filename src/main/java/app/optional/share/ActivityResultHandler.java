/*
 * Forwards activity results to the CallbackManager held in CallbackManagerHolder, so a dialog
 * registered on that manager gets its outcome. When the holder is empty, the result is dropped.
 */
package app.optional.share;

import android.content.Intent;

import com.facebook.CallbackManager;

/**
 *
 * Facebook share activity result handler
 */
public class ActivityResultHandler implements com.bytedance.ug.sdk.share.impl.j.b.c {

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = CallbackManagerHolder.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
