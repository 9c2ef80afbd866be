/*
 * Receives share-panel events from the library's f interface, passes them to an
 * OnTTPanelActionCallback and sends analytics logs through SdkCoreData. A click wraps the library
 * item in a PanelItem for the callback, may switch the held TTShareModel to the "sdk" strategy,
 * and logs "click_share". A dismiss logs "cancel_share_panel" whether or not a callback is set.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ug.sdk.share.api.c.a_2;

import org.json.JSONObject;

public class PanelActionListener implements com.bytedance.ug.sdk.share.api.a.f {

    private OnTTPanelActionCallback panelCallback;
    private TTShareModel shareModel = null;

    public PanelActionListener(OnTTPanelActionCallback callback, TTShareModel shareModel) {
        this.panelCallback = callback;
        this.shareModel = shareModel;
    }


    @Override
    public void a(a_2 item) {
        if (panelCallback != null) {
            panelCallback.onPanelClick(new PanelItem(item));
        }
        // Only items whose e() is constant h of d change the strategy. The change is made on the
        // model passed to the constructor, so whoever holds that model sees "sdk" afterwards.
        if (item.e() == com.bytedance.ug.sdk.share.api.c.d.h && shareModel != null) {
            shareModel.setShareStrategy("sdk");
        }

        try {
            JSONObject params = new JSONObject();
            // e() is cast to d before its channel string is read. A ClassCastException or JSON
            // error here is caught below, which skips the log but not the click callback that has
            // already run.
            params.put("channel", com.bytedance.ug.sdk.share.api.c.d.a((com.bytedance.ug.sdk.share.api.c.d) item.e()));
            params.put("from", "panel");
            SdkCoreData.getInstance().sendLog("click_share", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns false without touching its arguments, so shareProxyFinishListener is never
     * invoked here.
     */
    @Override
    public boolean a(a_2 item, com.bytedance.ug.sdk.share.api.entity.h shareContent, com.bytedance.ug.sdk.share.api.a.d shareProxyFinishListener) {
        return false;
    }

    @Override
    public void a() {
        if (panelCallback != null) {
            panelCallback.onPanelShow();
        }

    }

    @Override
    public void a(boolean isItemClicked) {
        if (panelCallback != null) {
            panelCallback.onPanelDismiss(isItemClicked);
        }
        // This log is sent for every dismiss, whatever isItemClicked is and even when
        // panelCallback is null.
        SdkCoreData.getInstance().sendLog("cancel_share_panel", new JSONObject());
    }
}
