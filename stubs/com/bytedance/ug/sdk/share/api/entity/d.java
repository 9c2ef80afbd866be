// Stand-in for the share library's download status: a START, b SUCCESS, c FAILED, d CANCELED.
package com.bytedance.ug.sdk.share.api.entity;

public enum d {
    a, b, c, d
}
