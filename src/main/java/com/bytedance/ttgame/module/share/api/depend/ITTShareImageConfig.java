/*
 * Loads the bitmap behind an image url and reports it through a callback.
 */
package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;

public interface ITTShareImageConfig {
    void getImageBitmap(String url, TTGetImageCallback callback);
}
