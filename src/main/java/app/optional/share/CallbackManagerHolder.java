/*
 * Keeps one process-wide CallbackManager slot. MessengerShareHandler stores its manager here,
 * ActivityResultHandler reads it, and notifyResult empties it after reporting, so only the most
 * recently stored manager receives results.
 */
package app.optional.share;

import com.facebook.CallbackManager;

/**
 * Facebook callback manager holder
 */
public class CallbackManagerHolder {

    private CallbackManager callbackManager;

    private CallbackManagerHolder() {

    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * the JVM's class initialization makes that creation thread-safe.
     */
    static class InstanceHolder {
        private InstanceHolder() {
        }

        private static CallbackManagerHolder instance = new CallbackManagerHolder();
    }

    public static CallbackManagerHolder getInstance() {
        return InstanceHolder.instance;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void clear() {
        callbackManager = null;
    }
}
