package com.bytedance.ttgame.module.share.api;

/**
 * The type of a panel item; the channels are TTShareItemType.
 */
public interface TTPanelItemType {
}
