// Stand-in for the host SDK's permission mediator: it asks the activity for permissions and routes
// the answer, which the game passes back through dispatchPermissionResult, to the pending request.
package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.util.SparseArray;

public class PermissionMediator {
    public interface Listener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final SparseArray<Listener> PENDING = new SparseArray<>();
    private static int nextRequestCode = 0x5000;

    public static synchronized void requestPermissions(Activity activity, String[] permissions, Listener listener) {
        int requestCode = nextRequestCode++;
        PENDING.put(requestCode, listener);
        activity.requestPermissions(permissions, requestCode);
    }

    public static void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Listener listener;
        synchronized (PermissionMediator.class) {
            listener = PENDING.get(requestCode);
            PENDING.remove(requestCode);
        }
        if (listener != null) {
            listener.onResult(permissions, grantResults);
        }
    }
}
