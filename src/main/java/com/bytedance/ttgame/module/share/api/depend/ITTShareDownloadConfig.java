package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

/**
 * Downloads a file (a video to share) into the given folder under the given name.
 */
public interface ITTShareDownloadConfig {
    void onDownloadFile(String url, String dir, String fileName, OnTTDownloadListener listener);

    void onCancelDownload(String url, String dir, String fileName);
}
