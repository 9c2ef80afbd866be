// Stand-in for the share library's image file helper: local check, bitmap loading through the image
// config, and bitmaps saved to files.
package com.bytedance.ug.sdk.share.impl.g;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class c {
    /** Whether path is a file on this device. */
    public boolean a(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Fetches the content's image and hands the path of a local copy (this stand-in makes no gallery copy). */
    public void a(h content, final com.bytedance.ug.sdk.share.impl.b.c callback, boolean toGallery) {
        a(content, new com.bytedance.ug.sdk.share.impl.b.b() {
            @Override
            public void a(Bitmap bitmap) {
                String path = c.this.a(bitmap);
                if (path == null) {
                    callback.a();
                } else {
                    callback.a(path);
                }
            }

            @Override
            public void a() {
                callback.a();
            }
        });
    }

    /** Saves bitmap to a file in the external cache; its path, or null. */
    public String a(Bitmap bitmap) {
        File file = new File(com.bytedance.ug.sdk.share.impl.d.a.a().app.getExternalCacheDir(),
                "share_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Loads the content's bitmap, or the one at its image url through the image config, on the main thread. */
    public void a(h content, final com.bytedance.ug.sdk.share.impl.b.b callback) {
        if (content.d() != null) {
            callback.a(content.d());
            return;
        }
        com.bytedance.ug.sdk.share.api.b.e imageConfig = com.bytedance.ug.sdk.share.impl.d.a.a().config.imageConfig;
        if (imageConfig == null || TextUtils.isEmpty(content.o())) {
            callback.a();
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        imageConfig.a(content.o(), new com.bytedance.ug.sdk.share.api.a.c() {
            @Override
            public void a(Bitmap bitmap) {
                main.post(() -> callback.a(bitmap));
            }

            @Override
            public void a() {
                main.post(callback::a);
            }
        });
    }
}
