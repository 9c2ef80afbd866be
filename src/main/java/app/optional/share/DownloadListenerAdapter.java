/*
 * Relays download events from the OnTTDownloadListener interface to a wrapped listener of type e,
 * sending each of the five events to one of its methods. Every relay is skipped when the wrapped
 * listener is null, so a null constructor argument turns the adapter into a silent sink.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

/**
 * 下载回调接口
 * 适配器
 */
public class DownloadListenerAdapter implements OnTTDownloadListener {
    private com.bytedance.ug.sdk.share.api.a.e listener;

    public DownloadListenerAdapter(com.bytedance.ug.sdk.share.api.a.e listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            // The progress value goes to the a(int) overload, not to the no-arg a() that onStart
            // uses. The two share a name and are told apart only by argument type.
            listener.a(progress);
        }
    }

    @Override
    public void onSuccessed() {
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (listener != null) {
            listener.a(throwable);
        }
    }

    @Override
    public void onCanceled() {
        if (listener != null) {
            listener.c();
        }
    }
}
