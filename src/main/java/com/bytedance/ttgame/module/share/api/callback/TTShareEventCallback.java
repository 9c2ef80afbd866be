package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * The game's share events: the result, and the permission and download steps on the way.
 */
public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    void onPermissionGrantedEvent(TTSharePermissionType permissionType, TTShareModel shareContent, String permission);

    void onDownloadEvent(TTShareDownloadStatus downloadEvent, String url, TTShareModel shareContent);
}
