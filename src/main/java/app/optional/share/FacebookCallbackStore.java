/*
 * Process-wide holder for a single CallbackManager. FacebookShareHandler sets it when constructed,
 * FacebookActivityHandler reads it for each activity result, and FacebookShareHandler.notifyResult
 * clears it after reporting.
 */
package app.optional.share;

import com.facebook.CallbackManager;

public class FacebookCallbackStore {

    private CallbackManager callbackManager;

    private FacebookCallbackStore() {}

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which is the
     * first getInstance call.
     */
    static class CallbackStoreHolder {

        private static FacebookCallbackStore INSTANCE = new FacebookCallbackStore();

        private CallbackStoreHolder() {}
    }

    public static FacebookCallbackStore getInstance() {
        return CallbackStoreHolder.INSTANCE;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void clearCallbackManager() {
        this.callbackManager = null;
    }
}
