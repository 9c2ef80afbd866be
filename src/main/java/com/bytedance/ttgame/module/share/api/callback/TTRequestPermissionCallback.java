/*
 * Reports a permission request's outcome: granted, or the permission that was denied.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface TTRequestPermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
