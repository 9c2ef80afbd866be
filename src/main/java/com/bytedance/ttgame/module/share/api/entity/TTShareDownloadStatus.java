/*
 * Download stages reported through the share event callback's download event.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTShareDownloadStatus {
    START, SUCCESS, FAILED, CANCELED
}
