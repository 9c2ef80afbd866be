/*
 * Permission stages reported through the share event callback's permission event.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTSharePermissionType {
    SHOW, DENIED, GRANTED
}
