// Stand-in for the share library's video file helper: a local video as it is, a remote one downloaded
// through the download config to shared storage, once the permission config allows writing there.
package com.bytedance.ug.sdk.share.impl.g;

import android.Manifest;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.share.api.b.o;
import com.bytedance.ug.sdk.share.api.entity.d;
import com.bytedance.ug.sdk.share.api.entity.e;
import com.bytedance.ug.sdk.share.api.entity.h;
import com.bytedance.ug.sdk.share.impl.b.g_2;

import java.io.File;

public class f {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final Handler main = new Handler(Looper.getMainLooper());

    public void a(final h content, final g_2 callback) {
        if (!com.bytedance.ug.sdk.share.impl.k.f.a(content.p())) {
            callback.a(content.p());
            return;
        }
        com.bytedance.ug.sdk.share.impl.d.a settings = com.bytedance.ug.sdk.share.impl.d.a.a();
        if (settings.config.permissionConfig.a(settings.app, PERMISSION)) {
            download(content, callback);
            return;
        }
        permission(content, e.a);
        settings.config.permissionConfig.a(settings.w(), new String[]{PERMISSION}, content,
                new com.bytedance.ug.sdk.share.api.a.h() {
                    @Override
                    public void a() {
                        permission(content, e.c);
                        download(content, callback);
                    }

                    @Override
                    public void a(String denied) {
                        permission(content, e.b);
                        callback.a();
                    }
                });
    }

    private void permission(h content, e event) {
        if (content.a() != null) {
            content.a().a(event, content, PERMISSION);
        }
    }

    private void download(final h content, final g_2 callback) {
        final String url = content.p();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        final File file = new File(dir, "share_" + Integer.toHexString(url.hashCode()) + ".mp4");
        o config = com.bytedance.ug.sdk.share.impl.d.a.a().config;
        config.downloadConfig.a(content, url, dir.getPath(), file.getName(), new com.bytedance.ug.sdk.share.api.a.e() {
            @Override
            public void a() {
                status(d.a, null);
            }

            @Override
            public void a(int progress) {
            }

            @Override
            public void b() {
                status(d.b, () -> callback.a(file.getPath()));
            }

            @Override
            public void a(Throwable throwable) {
                status(d.c, callback::a);
            }

            @Override
            public void c() {
                status(d.d, callback::a);
            }

            /** Tells the content's listener, then goes on, on the main thread. */
            private void status(d status, Runnable next) {
                main.post(() -> {
                    if (content.a() != null) {
                        content.a().a(status, url, content);
                    }
                    if (next != null) {
                        next.run();
                    }
                });
            }
        });
    }
}
