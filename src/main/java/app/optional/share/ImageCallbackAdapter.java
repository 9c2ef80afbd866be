/*
 * Relays the result of an image fetch from the TTGetImageCallback side to a wrapped callback of
 * type c: a bitmap goes to a(Bitmap), a failure goes to the no-arg a(). Both are dropped when the
 * wrapped callback is null.
 */
package app.optional.share;

import android.graphics.Bitmap;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;

/**
 * 获取图片回调接口
 * 适配器
 */
public class ImageCallbackAdapter implements TTGetImageCallback {
    private com.bytedance.ug.sdk.share.api.a.c callback;

    public ImageCallbackAdapter(com.bytedance.ug.sdk.share.api.a.c callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (callback != null) {
            callback.a(bitmap);
        }
    }

    @Override
    public void onFailed() {
        if (callback != null) {
            callback.a();
        }
    }
}
