/*
 * Passes image-load requests for a URL to an ITTShareImageConfig and wraps the listener in
 * ImageCallbackAdapter; with a null config the request is dropped and the listener is never
 * called.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareImageConfig;
import com.bytedance.ug.sdk.share.api.a.c;
import com.bytedance.ug.sdk.share.api.b.e;

public class ImageConfigAdapter implements e {
    private ITTShareImageConfig imageConfig;

    public ImageConfigAdapter(ITTShareImageConfig config) {
        this.imageConfig = config;
    }

    @Override
    public void a(String url, c listener) {
        if (imageConfig != null) {
            imageConfig.getImageBitmap(url, new ImageCallbackAdapter(listener));
        }
    }
}
