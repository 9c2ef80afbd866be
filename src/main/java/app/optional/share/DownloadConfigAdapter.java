/*
 * Forwards download and cancel requests to an ITTShareDownloadConfig, and wraps the incoming
 * listener in DownloadListenerAdapter so results from onDownloadFile reach it through the
 * game-side callback type.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ug.sdk.share.api.a.e;
import com.bytedance.ug.sdk.share.api.b.c;
import com.bytedance.ug.sdk.share.api.entity.h;

public class DownloadConfigAdapter implements c {

    private ITTShareDownloadConfig downloadConfig;

    public DownloadConfigAdapter(ITTShareDownloadConfig config){
        this.downloadConfig = config;
    }

    @Override
    public void a(h content, String url, String dir, String fileName, final e listener) {
        // When the adapter was built with a null config, both overrides do nothing, so the
        // listener is never called.
        if (downloadConfig != null) {
            downloadConfig.onDownloadFile(url, dir, fileName, new DownloadListenerAdapter(listener));
        }
    }

    @Override
    public void a(h content, String url, String dir, String fileName) {
        if (downloadConfig != null) {
            downloadConfig.onCancelDownload(url, dir, fileName);
        }
    }
}
