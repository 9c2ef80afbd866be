/*
 * Hands back a loaded bitmap, or reports that loading failed.
 */
package com.bytedance.ttgame.module.share.api.callback;

import android.graphics.Bitmap;

public interface TTGetImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
