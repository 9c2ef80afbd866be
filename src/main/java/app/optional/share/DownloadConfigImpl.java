/*
 * Starts one background thread per download, which copies the response stream into the target file
 * in 8 KB chunks. Every listener event is posted through one main-thread handler, so the listener
 * hears the events in the order they were posted. Cancellation is shared state: onCancelDownload
 * adds the target File to a synchronized set, and the copying thread checks for it and removes it
 * before writing each chunk.
 */
package app.optional.share;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a url into dir/fileName on a background thread. The listener hears start, progress in
 * percent, then success, failure or, after onCancelDownload, cancel, on the main thread; a failed
 * or cancelled download leaves no file.
 */
public class DownloadConfigImpl implements ITTShareDownloadConfig {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<File> cancelled = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void onDownloadFile(String url, String dir, String fileName, OnTTDownloadListener listener) {
        File target = new File(dir, fileName);
        // Drops any cancel left over from an earlier download of the same file, so that cancel
        // cannot stop this one. A cancel that arrives after the last chunk is read has no effect,
        // and it stays in the set until the next call for that file.
        cancelled.remove(target);
        mainHandler.post(listener::onStart);
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                long total = connection.getContentLengthLong();
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled.remove(target)) {
                            out.close();
                            target.delete();
                            mainHandler.post(listener::onCanceled);
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // total is -1 when the server sends no length, and then no progress is
                            // posted. With 8192 bytes done of 32768 this gives 25, and the long
                            // product keeps large files from overflowing.
                            int progress = (int) (done * 100 / total);
                            mainHandler.post(() -> listener.onProgress(progress));
                        }
                    }
                }
                mainHandler.post(listener::onSuccessed);
            } catch (Exception e) {
                target.delete();
                mainHandler.post(() -> listener.onFailed(e));
            }
        }).start();
    }

    @Override
    public void onCancelDownload(String url, String dir, String fileName) {
        cancelled.add(new File(dir, fileName));
    }
}
