/*
 * Reports a download's start and progress, then its success, failure or cancellation.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface OnTTDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccessed();

    void onFailed(Throwable throwable);

    void onCanceled();
}
