package com.bytedance.ttgame.module.share.api.entity;

/**
 * A Douyin anchor attached to a video share.
 */
public class TTDYAnchorAppInfo {
}
