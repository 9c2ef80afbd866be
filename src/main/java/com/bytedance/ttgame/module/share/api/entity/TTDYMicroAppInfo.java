package com.bytedance.ttgame.module.share.api.entity;

/**
 * A Douyin mini app attached to a video share.
 */
public class TTDYMicroAppInfo {
}
