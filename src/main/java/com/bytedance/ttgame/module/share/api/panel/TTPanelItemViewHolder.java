package com.bytedance.ttgame.module.share.api.panel;

import android.view.View;

/**
 * The view of a panel item.
 */
public class TTPanelItemViewHolder {
    public View itemView;
}
