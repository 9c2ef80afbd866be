/*
 * Opens a path that starts with / as a local file and anything else as a URL, decodes it on a new
 * thread, and posts either the bitmap or a failure to the main thread.
 */
package app.optional.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;
import com.bytedance.ttgame.module.share.api.depend.ITTShareImageConfig;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a bitmap from a url or a file path on a background thread, and answers on the main thread.
 */
public class ImageConfigImpl implements ITTShareImageConfig {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void getImageBitmap(String url, TTGetImageCallback callback) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                // decodeStream returns null for data it cannot decode, and an exception also
                // leaves bitmap null, so both cases end in onFailed.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed();
                }
            });
        }).start();
    }
}
