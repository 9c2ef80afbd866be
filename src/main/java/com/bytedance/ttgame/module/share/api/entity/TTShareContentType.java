/*
 * The kinds of content a share carries; TTShareModel.Builder falls back to ALL.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTShareContentType {
    ALL, TEXT, IMAGE, H5, TEXT_IMAGE, MINI_APP, VIDEO, FILE
}
