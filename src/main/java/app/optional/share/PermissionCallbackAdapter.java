/*
 * Passes the outcome of a permission request from TTRequestPermissionCallback to a wrapped
 * callback of type h: a grant goes to the no-arg a(), a denial goes to a(String) with the denied
 * permission. Nothing is passed on when the wrapped callback is null.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTRequestPermissionCallback;

/**
 * 申请权限回调接口
 * 适配器
 */
public class PermissionCallbackAdapter implements TTRequestPermissionCallback {
    private com.bytedance.ug.sdk.share.api.a.h callback;

    public PermissionCallbackAdapter(com.bytedance.ug.sdk.share.api.a.h callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        if (callback != null) {
            callback.a();
        }
    }

    @Override
    public void onDenied(String permission) {
        if (callback != null) {
            callback.a(permission);
        }
    }
}
