/*
 * Describes one share-panel entry: a label by resource id or string, an icon by resource id or
 * url, its item type, view binding and click handling.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * An item of the share panel.
 */
public interface ITTPanelItem {
    void onItemClick(TTPanelItemViewHolder viewHolder, TTPanelItemType itemType, TTShareModel shareModel);

    void setItemView(TTPanelItemViewHolder viewHolder);

    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    TTPanelItemType getItemType();
}
