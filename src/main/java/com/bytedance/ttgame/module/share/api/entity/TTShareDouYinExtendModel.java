/*
 * Read-only holder of a video share's extras: the hashtags, mini app info and anchor info are set
 * once in the constructor and only read afterwards.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.ArrayList;

/**
 * Douyin's extras of a video share: hashtags, a mini app and an anchor.
 */
public class TTShareDouYinExtendModel {
    /**
     * Final fixes the reference, not the list; getHashTag hands out this same list, so callers can
     * still change its items.
     */
    private final ArrayList<String> hashTag;
    private final TTDYMicroAppInfo dyMicroAppInfo;
    private final TTDYAnchorAppInfo dyAnchorAppInfo;

    public TTShareDouYinExtendModel(ArrayList<String> hashTag, TTDYMicroAppInfo dyMicroAppInfo, TTDYAnchorAppInfo dyAnchorAppInfo) {
        this.hashTag = hashTag;
        this.dyMicroAppInfo = dyMicroAppInfo;
        this.dyAnchorAppInfo = dyAnchorAppInfo;
    }

    public ArrayList<String> getHashTag() {
        return hashTag;
    }

    public TTDYMicroAppInfo getDyMicroAppInfo() {
        return dyMicroAppInfo;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }
}
