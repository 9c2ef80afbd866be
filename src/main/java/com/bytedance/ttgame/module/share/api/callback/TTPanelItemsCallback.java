package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * Lets the game change the shared content when the panel resets it to the server's or the original data.
 */
public interface TTPanelItemsCallback {
    void resetPanelItemServerData(TTShareModel shareModel);

    void resetPanelItemOriginalData(TTShareModel shareModel);
}
