/*
 * Told when the share panel shows, an item is clicked, and it closes.
 */
package com.bytedance.ttgame.module.share.api.panel;

public interface OnTTPanelActionCallback {
    void onPanelShow();

    void onPanelClick(ITTPanelItem item);

    void onPanelDismiss(boolean isItemClicked);
}
