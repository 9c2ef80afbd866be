/*
 * Thread helpers: a main-thread check, posting work to the main thread, and running work in the
 * background. Posting uses DeepLinkApi's handler, or a new main-looper Handler when none is set.
 * Background work goes to an IExecutor looked up in ServiceRegistry.
 */
package app.optional.share;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.deeplink.DeepLinkApi;
import com.bytedance.ug.sdk.deeplink.interfaces.IExecutor;

public class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        // Compares the calling thread's looper with the main looper. A worker thread without a
        // looper gets null here, so it is reported as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMainThread(Runnable task) {
        if (task != null) {
            Handler handler = DeepLinkApi.getHandler();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }

            handler.post(task);
        }
    }

    public static void executeInBackground(Runnable task) {
        if (task != null) {
            // If no executor is registered, the task is dropped rather than run inline. A failure
            // while handing the task to the executor is only printed.
            IExecutor iExecutor = ServiceRegistry.getService(IExecutor.class);

            try {
                if (iExecutor != null) {
                    iExecutor.execute(task);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
