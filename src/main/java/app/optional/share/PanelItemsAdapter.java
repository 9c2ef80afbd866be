/*
 * Passes the library's panel-data callbacks (g_2) on to a TTPanelItemsCallback. Both hooks convert
 * the library share content into a TTShareModel, let the callback reset it, then write the model
 * back into the same content object with ShareDataMapper.fillShareContent. Any change the callback
 * makes to the model therefore lands in the library content. A null callback skips all of this.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.callback.TTPanelItemsCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ug.sdk.share.api.c.a_2;

import java.util.List;

/**
 * 分享渠道列表相关回调接口
 * 适配器
 */

public class PanelItemsAdapter implements com.bytedance.ug.sdk.share.api.a.g_2 {
    private TTPanelItemsCallback callback;

    public PanelItemsAdapter(TTPanelItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (callback != null) {
            // This hook calls resetPanelItemServerData, while a() below calls
            // resetPanelItemOriginalData. Otherwise the two are identical, and in both the fill
            // has to come after the reset so the reset values are the ones copied back.
            TTShareModel ttShareModel = ShareDataMapper.toShareModel(shareContent);
            callback.resetPanelItemServerData(ttShareModel);
            ShareDataMapper.fillShareContent(ttShareModel, shareContent);
        }

    }

    @Override
    public void a(com.bytedance.ug.sdk.share.api.entity.h shareContent) {
        if (callback != null) {
            TTShareModel ttShareModel = ShareDataMapper.toShareModel(shareContent);
            callback.resetPanelItemOriginalData(ttShareModel);
            ShareDataMapper.fillShareContent(ttShareModel, shareContent);
        }
    }

    @Override
    public void a(com.bytedance.ug.sdk.share.impl.ui.a.d panel, List<List<a_2>> items) {

    }
}
