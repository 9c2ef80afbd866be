/*
 * Forwards an activity result to the CallbackManager held in FacebookCallbackStore, so the
 * callback FacebookShareHandler registered on its share dialog receives it. When the store has
 * been cleared, nothing happens.
 */
package app.optional.share;

import android.content.Intent;

import com.facebook.CallbackManager;

public class FacebookActivityHandler implements com.bytedance.ug.sdk.share.impl.j.b.c {
    public FacebookActivityHandler() {
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = FacebookCallbackStore.getInstance().getCallbackManager();
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
