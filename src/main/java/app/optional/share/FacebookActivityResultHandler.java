/*
 * Passes activity results to the Facebook CallbackManager kept by CallbackManagerHolder, so that
 * pending Facebook callbacks can complete. Results are ignored while the holder returns no
 * manager.
 */
package app.optional.share;

import android.content.Intent;

import com.facebook.CallbackManager;

import app.base.ActivityResultHandler;

public class FacebookActivityResultHandler implements ActivityResultHandler {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = CallbackManagerHolder.getInstance().getCallbackManager();
        if (callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
